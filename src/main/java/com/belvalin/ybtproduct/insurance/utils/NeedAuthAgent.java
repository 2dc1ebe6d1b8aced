/*
 * Tells a subclass whether the user's own cached record is authenticated, by calling onPassCheck
 * or onNeedAuth. If nothing is cached yet, it first runs DefaultInsuranceAgent to load the list,
 * which stores self in the cache, and then reads the cache again.
 */
package com.belvalin.ybtproduct.insurance.utils;

import android.content.Context;

import com.belvalin.ybtproduct.insurance.data.PersonInfoEntity;

import java.util.List;

import retrofit.client.Header;

public abstract class NeedAuthAgent {

    private Context context;

    public NeedAuthAgent(Context context){
        this.context = context;
    }

    public void check(){
        if(InsuranceUtils.getSelf(context)!=null){
            PersonInfoEntity self = InsuranceUtils.getSelf(context);
            if (self != null) {
                if (self.isAuth()) {
                    onPassCheck(self);
                } else {
                    onNeedAuth(self);
                }
            }
        } else {
            new DefaultInsuranceAgent(context){

                @Override
                protected void onGetDataSuccess(PersonInfoEntity personInfoEntity) {
                    // Reading the cache works here because DefaultInsuranceAgent saves self before
                    // it calls onGetDataSuccess. If self is still missing, for example after an
                    // empty list, neither callback runs.
                    PersonInfoEntity self = InsuranceUtils.getSelf(NeedAuthAgent.this.context);
                    if (self != null) {
                        if (self.isAuth()) {
                            onPassCheck(self);
                        } else {
                            onNeedAuth(self);
                        }
                    }
                }

                // Errors are dropped, so a failed load, like a user who is not logged in, ends the
                // check without any callback.
                @Override
                protected void onGetDataError(int statusCode, List<Header> headers, int errorCode, String msg, Throwable t) {

                }
            }.getData();
        }
    }

    protected abstract void onPassCheck(PersonInfoEntity personInfoEntity);

    protected abstract void onNeedAuth(PersonInfoEntity personInfoEntity);
}
