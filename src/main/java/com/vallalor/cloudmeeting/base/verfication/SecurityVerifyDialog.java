/*
 * Shows a dialog that loads a verification web page in an AgentWeb container and passes the page's
 * outcome to a VerifyCallback. initView binds the layout, rounds its corners and loads a URL built
 * from the environment's web base, the app version and bizCode. The page's JavaScript calls the
 * JsInterface methods, which post to the main thread to dismiss the dialog and report the result.
 * bizCode survives recreation through the saved state but the callback does not, so a recreated
 * dialog dismisses without reporting.
 */
package com.vallalor.cloudmeeting.base.verfication;

import android.content.DialogInterface;
import android.graphics.Outline;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.databinding.SecurityVerificationDialogBinding;

import com.vallalor.agentweb.AgentWeb;
import com.vallalor.agentweb.BaseIndicatorView;
import com.vallalor.cloudmeeting.base.dialog.BaseDialogFragment;
import com.vallalor.cloudmeeting.base.environment.EnvironmentConfig;
import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.base.utils.ThreadUtils2;
import com.vallalor.cloudmeeting.base.webview.JavascriptBridge;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.jess.arms.utils.DeviceUtils;

import pub.ydl.android.util.ToastUtil;

public class SecurityVerifyDialog extends BaseDialogFragment {
    private SecurityVerificationDialogBinding binding;
    private AgentWeb agentWeb;
    private String bizCode;
    private VerifyCallback callback;

    /**
     * Used when the dialog is rebuilt: bizCode comes back from the saved state, the callback stays
     * null.
     */
    public SecurityVerifyDialog(){
    }

    /**
     * callback may be null, in which case a verdict from the page only dismisses the dialog.
     */
    public SecurityVerifyDialog(String bizCode, VerifyCallback callback){
        super();
        this.bizCode = bizCode;
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Falls back to the constructor value when the key is absent from the saved state.
            bizCode = savedInstanceState.getString("bizCode", bizCode);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("bizCode", bizCode);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.dialog_security_verification;
    }

    @Override
    protected void initView() {
        super.initView();
        binding = SecurityVerificationDialogBinding.bind(mRootView);
        binding.rootLayout.setClipToOutline(true);
        // The outline is an 8dp rounded rectangle sized to the view when the outline is queried;
        // with clipToOutline set, the web content is clipped to it.
        binding.rootLayout.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
               //设置弹窗圆角
                outline.setRoundRect(0,0,view.getWidth(),view.getHeight(),
                        DeviceUtils.dpToPixel(getContext(),8.0F));
            }
        });

        if (mRootView != null){
            // A click delivered to the root view closes the dialog without calling the callback.
            mRootView.setOnClickListener(v -> {
                this.dismiss();
            });
        }
        loadVerifyPage();
    }

    private BaseIndicatorView createLoadingView() {
        return new SecurityVerifyLoading(getContext());
    }

    private JsInterface createJsInterface(){
        return new JsInterface();
    }
    private String buildVerifyUrl(){
        // For example, a bizCode of login yields
        // <webUrl>/manMachine.html?clientType=android&version=<versionName>&bizCode=login, with
        // bizCode appended as given.
        return EnvironmentConfig.webUrl + "/manMachine.html" + "?clientType=android&version=" + DeviceUtils.getVersionName() + "&bizCode=" + bizCode;
    }

    private View createErrorView(){
        // Inflated with no parent, so the layout_ attributes on the XML root are not applied here.
        return LayoutInflater.from(getContext()).inflate(R.layout.verify_web_error_page,null);
    }

    private void loadVerifyPage() {
        String url = buildVerifyUrl();
        AppLogger.info("AppSdk", "人机验证Url--->" + url);
        agentWeb = AgentWeb.a(this)
                .a(binding.rootLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .a(createLoadingView())
                .a("Android", createJsInterface())
                .a(createErrorView())
                .b()
                .b()
                .a(buildVerifyUrl());
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // agentWeb is set only once initView has loaded the page, so a view destroyed before that
        // skips the teardown.
        if (agentWeb != null){
            agentWeb.r().onDestroy();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

    }
    protected   class JsInterface implements JavascriptBridge {

        @JavascriptInterface
        public void closeVerifyDialog(){
            // JavascriptInterface methods run on a background thread, so the dismiss is posted to
            // the main handler.
            ThreadUtils2.getMainHandler().post(() -> dismiss());
        }

        @JavascriptInterface
        public void onVerifyResult(boolean result,String cipher){
            // 回到主线程
            ThreadUtils2.getMainHandler().post(() -> {
                // Dismisses before reporting. A true result such as ("abc") becomes onResult(true,
                // "abc", null); on failure cipher is passed as the error argument and is also
                // toasted, as an empty toast when it is null.
                SecurityVerifyDialog.this.dismiss();
                if (callback != null){
                    if (result){
                        callback.onResult(true,cipher,null);
                    }else {
                        callback.onResult(false,null, cipher);// 失败返回的是错误信息
                        ToastUtil.showShortToast(cipher == null ? "" : cipher);
                    }
                }
            });
        }
    }

}
