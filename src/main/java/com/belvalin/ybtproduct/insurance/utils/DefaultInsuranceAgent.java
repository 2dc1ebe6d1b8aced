/*
 * Loads the logged-in user's list of insured people and picks one person to report. It also writes
 * the "self" and "selected" entries into InsuranceUtils' per-user cache. A subclass calls getData
 * and receives exactly one of two callbacks: onGetDataSuccess with the chosen person (or null for
 * an empty list), or onGetDataError. If the user is not logged in, or the client cannot be
 * created, neither callback runs.
 */
package com.belvalin.ybtproduct.insurance.utils;

import android.content.Context;
import android.widget.Toast;

import com.fasterxml.jackson.core.type.TypeReference;
import com.belvalin.ybtproduct.base.http.HttpHelper;
import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.base.net.NRestAdapter;
import com.belvalin.ybtproduct.base.utils.LogUtil;
import com.belvalin.ybtproduct.base.utils.StrUtil;
import com.belvalin.ybtproduct.core.net.cookie.PersistentCookieStore;
import com.belvalin.ybtproduct.function.account.LoginModel;
import com.belvalin.ybtproduct.insurance.data.PersonInfoEntity;
import com.belvalin.ybtproduct.insurance.net.InsuranceNetOperate;

import java.util.List;

import retrofit.client.Header;

public abstract class DefaultInsuranceAgent {

    private Context context;

    public DefaultInsuranceAgent(Context context){
        this.context = context;
    }

    public void getData() {
        // Apart from the logged-in case, this method returns silently, so callers waiting for a
        // callback get nothing.
        if (LoginModel.hasLogin()){
            getDefaultInsurance();
        }
    }

    /**
     * 根据登录用户获取其首选的缴纳社保人员
     */
    private void getDefaultInsurance() {
        PersistentCookieStore cookieStore = new PersistentCookieStore(context);
        // A fresh client backed by a persistent cookie store is built on every call.
        InsuranceNetOperate netOperate = new NRestAdapter<>(context, HttpHelper.loadBaseHttpUrl(context), InsuranceNetOperate.class).setCookie(cookieStore).create();
        if (netOperate == null) return;
        netOperate.getList(new NCallback<List<PersonInfoEntity>>(context,new TypeReference<List<PersonInfoEntity>>(){}) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, List<PersonInfoEntity> response) {
                PersonInfoEntity defaultPersonInfoEntity = null;
                PersonInfoEntity selfPersonInfoEntity = null;

                // For an empty list, the cache entries written earlier are left as they are.
                if (response == null || response.isEmpty()) {   // 无参保人
                    onGetDataSuccess(null);
                    return;
                }

                // An entry with relation "0" is cached as self, and an entry marked isDef is
                // cached as selected. If several entries match, each one is saved in turn and the
                // last one stays.
                for (PersonInfoEntity personInfoEntity : response) {
                    if ("0".equals(personInfoEntity.getRelation())) {
                        InsuranceUtils.saveSelf(DefaultInsuranceAgent.this.context, personInfoEntity);
                        selfPersonInfoEntity = personInfoEntity;
                    }
                    if (personInfoEntity.isDef()) { // 默认参保人
                        InsuranceUtils.saveInsurance(DefaultInsuranceAgent.this.context, personInfoEntity);
                        defaultPersonInfoEntity = personInfoEntity;
                    }
                }
                // With no default entry, the first entry is used. For example, a list [A (relation
                // "1"), B (relation "2")] caches A as selected, and also as self because no entry
                // has relation "0", and then reports A.
                if (defaultPersonInfoEntity == null) {
                    PersonInfoEntity personInfoEntity = response.get(0);
                    InsuranceUtils.saveInsurance(DefaultInsuranceAgent.this.context, personInfoEntity);
                    if (selfPersonInfoEntity == null) {
                        InsuranceUtils.saveSelf(DefaultInsuranceAgent.this.context, personInfoEntity);
                    }
                    onGetDataSuccess(personInfoEntity);
                } else {
                    onGetDataSuccess(defaultPersonInfoEntity);
                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int errorCode, String msg, Throwable t) {
                // A toast is shown only for error codes -9 to 9 that come with a non-empty
                // message. Every failure is still logged and passed on.
                if (errorCode > -10 && errorCode < 10 && StrUtil.isNotEmpty(msg)) {
                    Toast.makeText(DefaultInsuranceAgent.this.context, msg, Toast.LENGTH_LONG).show();
                }

                LogUtil.e(DefaultInsuranceAgent.class, msg);
                onGetDataError(statusCode, headers, errorCode, msg, t);
            }
        });
    }

    protected abstract void onGetDataSuccess(PersonInfoEntity personInfoEntity);

    protected abstract void onGetDataError(int statusCode, List<Header> headers, int errorCode, String msg, Throwable t);

}
