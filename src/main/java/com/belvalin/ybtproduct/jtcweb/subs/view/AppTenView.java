/*
 * Adds native functions that the page shown in the container can call. genAndInitWebview supplies
 * the custom web view, and registerNativeMethod4J2C binds the beacon plug-in and several named
 * bridge handlers to it. Each handler answers the page by loading a javascript: URL that calls a
 * J2C callback with one string argument. getToken gathers the logged-in person, the first
 * associated person and the stored tokens into one JSON string. The container activity forwards
 * activity results to the beacon plug-in through pluginOnActivityResult.
 */
package com.belvalin.ybtproduct.jtcweb.subs.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.ServiceFactory;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;
import com.quarotra.jsbridge.HyyBridgeHandler;
import com.quarotra.jsbridge.HyyCallBackFunction;
import com.neusoft.si.base.core.utils.JsonUtil;
import com.neusoft.si.j2clib.webview.inters.J2CContainerInterface;
import com.neusoft.si.j2clib.webview.views.TenView;
import com.neusoft.si.j2clib.webview.views.TenWebView;
import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.base.ui.DrugLoadingDialog;
import com.belvalin.ybtproduct.base.utils.StrUtil;
import com.belvalin.ybtproduct.city.utils.CityUtils;
import com.belvalin.ybtproduct.function.account.LoginModel;
import com.belvalin.ybtproduct.jtcweb.data.PersonInfo;
import com.belvalin.ybtproduct.jtcweb.data.PersonInfoBase;
import com.belvalin.ybtproduct.jtcweb.subs.activity.AppSiWebViewActivity;
import com.belvalin.ybtproduct.jtcweb.subs.webview.AppTenWebView;
import com.quarotra.neusoft.si.j2cplugin_ibeaconbc.plugin.J2CPluginIbeaconbc;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppTenView extends TenView {
    /**
     * Set in registerNativeMethod4J2C; every handler loads its answer into this web view.
     */
    TenWebView myWebView;
    /**
     * Handlers cast this to AppSiWebViewActivity and to Activity, so the view has to sit inside
     * that container.
     */
    Context context;
    /** Set while the super constructor registers the handlers, so it has no initializer. */
    J2CPluginIbeaconbc ibeaconPlugin;
    private DrugLoadingDialog loadingDialog;

    public AppTenView(J2CContainerInterface pro, Context activity, JSONObject params) {
        super(pro, activity, params);
        context = activity;
        loadingDialog = DrugLoadingDialog.createProgrssDialog(context);
    }

    public AppTenView(Context context) {
        super(context);
        this.context = context;
        loadingDialog = DrugLoadingDialog.createProgrssDialog(context);
    }

    public AppTenView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadingDialog = DrugLoadingDialog.createProgrssDialog(context);
    }


    /**
     * 返回自己生成的app_ten_webview
     */
    @Override
    protected TenWebView genAndInitWebview(LayoutInflater inflater) {
        // The root of app_ten_webview must be an AppTenWebView, or this cast throws
        // ClassCastException.
        return (AppTenWebView) inflater.inflate(R.layout.app_ten_webview, null);
    }

    /**
     * 在这里注册native方法给h5调用
     */
    @Override
    protected void registerNativeMethod4J2C() {
        // The base registrations run first, and the handlers below are added on top of them.
        super.registerNativeMethod4J2C();
        myWebView = this.getTenWebView();
        // pluginOnActivityResult uses this instance, so it can only run after this method has set
        // the field.
        ibeaconPlugin = new J2CPluginIbeaconbc();
        ibeaconPlugin.registerWebviewFunc(getmContext(), myWebView);

        myWebView.registerHandler("Native.requestGetToken4Nanning", new HyyBridgeHandler() {
            @Override
            public void handler(String paramJsonString, HyyCallBackFunction function) {
                String content_token = null;
                try {
                    // If building the token fails, the trace is printed and the page gets no
                    // callback at all.
                    content_token = getToken();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // The token JSON reaches the page as the single string argument of the callback.
                String injectUrl = "javascript:J2C.onGetTokenSuccessed4NanNing('" + content_token + "')";
                myWebView.loadUrl(injectUrl);
            }
        });

        myWebView.registerHandler("Native.requestISLogin", new HyyBridgeHandler() {
            @Override
            public void handler(String paramJsonString, HyyCallBackFunction function) {
                //始终返回yes
                String injectUrl = "javascript:J2C.requestISLoginSuccessed('" + "yes" + "')";
                myWebView.loadUrl(injectUrl);
            }
        });

        myWebView.registerHandler("Native.requestCurCity", new HyyBridgeHandler() {
            @Override
            public void handler(String paramJsonString, HyyCallBackFunction function) {
                JSONObject retObj = new JSONObject();
                // The page receives a JSON text such as {"cityCode":…,"cityName":…}, with both
                // values taken from CityUtils.
                retObj.put("cityCode", CityUtils.getCityId(context));
                retObj.put("cityName", CityUtils.getCityName(context));
                String injectUrl = "javascript:J2C.requestCurCitySuccessed('" + retObj.toJSONString() + "')";
                myWebView.loadUrl(injectUrl);
            }
        });

        // Finishing the activity closes the whole container, not only the current page.
        myWebView.registerHandler("Native.closeSelf", new HyyBridgeHandler() {
            @Override
            public void handler(String paramJsonString, HyyCallBackFunction function) {
                ((AppSiWebViewActivity) context).finish();
            }
        });
        myWebView.registerHandler("Native.openThirdApp", new HyyBridgeHandler() {
            @Override
            public void handler(String paramJsonString, HyyCallBackFunction function) {
                JSONObject paramsObj = JSONObject.parseObject(paramJsonString);
                String url = paramsObj.getString("url");
                try {
                    // An empty or missing url sends no callback to the page.
                    if (StrUtil.isNotEmpty(url)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // When no app handles the URI, startActivity throws
                        // ActivityNotFoundException, which lands in the catch below.
                        context.startActivity(intent);
                        JSONObject retObj = new JSONObject();
                        // Code "0" tells the page the app was opened.
                        retObj.put("code", "0");
                        String injectUrl = "javascript:J2C.openThirdAppCallback('" + retObj.toJSONString() + "')";
                        myWebView.loadUrl(injectUrl);
                    }
                } catch (Exception e) {
                    JSONObject retObj = new JSONObject();
                    // Code "1" with a message tells the page the target app is missing; the same
                    // text is also shown as a toast.
                    retObj.put("code", "1");
                    retObj.put("msg", context.getString(R.string.jtc_prompt_not_install));
                    String injectUrl = "javascript:J2C.openThirdAppCallback('" + retObj.toJSONString() + "')";
                    myWebView.loadUrl(injectUrl);
                    Toast.makeText(context, context.getString(R.string.jtc_prompt_not_install), Toast.LENGTH_SHORT).show();
                }
            }
        });

        myWebView.registerHandler("Native.openAliPayVerify", new HyyBridgeHandler() {
            @Override
            public void handler(String paramJsonString, HyyCallBackFunction function) {
                JSONObject paramObj = JSONObject.parseObject(paramJsonString);
                String url = paramObj.getString("url");
                String certifyId = paramObj.getString("certifyId");
                JSONObject param = new JSONObject();
                param.put("url", url);
                param.put("certifyId", certifyId);
                // bizcode is fixed; only url and certifyId come from the page.
                param.put("bizcode", "FACE_ALIPAY_SDK");

                // The cast requires context to be an Activity.
                ServiceFactory.build()
                        .startService((Activity) context, param, new ICallback() {
                            @Override
                            public void onResponse(Map<String, String> result) {
                                // Only resultStatus is passed back; any other entries of the
                                // result map are dropped.
                                String resultStatus = result.get("resultStatus");
                                JSONObject resultObj = new JSONObject();
                                resultObj.put("resultStatus", resultStatus);
                                String injectUrl = "javascript:J2C.openAliPayVerifyCallback('" + resultObj.toJSONString() + "')";
                                myWebView.loadUrl(injectUrl);
                            }
                        });
            }
        });
    }

    /** Hands an activity result of the container to the plug-in registered on this view. */
    public void pluginOnActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes along the web view and context so the plug-in can answer the page itself.
        ibeaconPlugin.pluginOnActivityResult(requestCode, resultCode, data, myWebView, getmContext());
    }

    /**
     * Builds the payload for the page: both tokens from the stored login credentials, plus the
     * person info cut down to at most one associated person and given exactly one family-expand
     * entry.
     */
    public String getToken() throws Exception {
        PersonInfo personInfo = LoginModel.Instance(context).transferUserToPersonInfo();
        // With no person info the wrapper still carries both tokens, and its person field stays
        // null.
        if (personInfo != null) {
            personInfo.setToken_type("bearer");
            // 只保留第一个关联人
            List<PersonInfo.AssociatedPerson> persons = new ArrayList<>();
            PersonInfo.AssociatedPerson firstPerson = null;
            // Example: three associated persons leave a list holding only the first; none leaves
            // an empty list, and the expand entry gets an empty aid and personNo.
            if (personInfo.getAssociatedPersons() != null && personInfo.getAssociatedPersons().size() > 0) {
                firstPerson = personInfo.getAssociatedPersons().get(0);
                persons.add(firstPerson);
            }
            personInfo.setAssociatedPersons(persons);
            List<PersonInfo.FamilyExpand> familyExpands = new ArrayList<>();
            PersonInfo.FamilyExpand expand = new PersonInfo.FamilyExpand();
            expand.setAid(firstPerson != null ? String.valueOf(firstPerson.getId()) : "");
            // The ID number comes from the login account, not from the associated person.
            expand.setIdCardNo(LoginModel.getLoginAccount());
            expand.setPersonNo(firstPerson != null ? firstPerson.getPersonNumber() : "");
            expand.setAuthLevel(LoginModel.readGFUserLevel().toString());
            familyExpands.add(expand);
            personInfo.setFamilyexpand(familyExpands);
        }
        // 读取登录凭证中的Token
        String accessToken = LoginModel.readLoginAuthDTO().getToken();
        String refreshToken = LoginModel.readLoginAuthDTO().getRefreshToken();
        PersonInfoBase update = new PersonInfoBase();
        update.setToken(accessToken);
        update.setRefreshToken(refreshToken);
        update.setPersonInfo(personInfo);
        // JsonUtil.encode turns the wrapper into a JSONObject, and its string form is returned.
        JSONObject info = JsonUtil.encode(update);
        return info.toString();
    }
}
