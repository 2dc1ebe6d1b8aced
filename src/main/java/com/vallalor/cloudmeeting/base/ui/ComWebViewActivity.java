/*
 * Activity that shows one web page in a WebView under a title bar with a back button. init
 * resolves a WebBean (title and URL) from the int "type" extra through getWebBean, or else from a
 * serialized WebBean under the "url" extra. It finishes at once when neither yields one. It then
 * configures the WebView, loads the URL, sends .pdf downloads to an external viewer and shows the
 * bean's title.
 */
package com.vallalor.cloudmeeting.base.ui;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.databinding.ActivityCommonWebBinding;

import com.vallalor.cloudmeeting.base.environment.EnvironmentConfig;
import com.vallalor.cloudmeeting.main.base.BaseActivity;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;

/**
 * 用于展示html文档页面
 */
public class ComWebViewActivity extends BaseActivity<ActivityCommonWebBinding> {
    public final static String NEED_RED_TITLE_STYLE_EXTRA = "needRedTitleStyle";
    public final static String URL_EXTRA = "url";
    public final static int TYPE_PRIVACY_POLICY = 1;//隐私协议
    public final static int TYPE_USER_AGREEMENT = 2;//用户协议
    public final static int TYPE_COMMON_PROBLEM = 3;//常见问题
    public final static int TYPE_BASIC_PRIVACY_POLICY = 4;//隐私政策简述
    public final static int TYPE_FIVE= 5;

    public final static int TYPE_SIX= 6;
    private WebView webView;

    /**
     * Builds the title from a string resource and the URL by appending a fixed page path to an
     * EnvironmentConfig base. For the privacy policy and user agreement, DeviceUtils.isGlobal()
     * switches to the _intl page with lang=tc on fallbackWebUrl instead of portalUrl. Any other
     * type, including -1 for a missing extra and TYPE_FIVE or TYPE_SIX, returns null.
     */
    private WebBean getWebBean(final int type){
        if(type==TYPE_PRIVACY_POLICY){//使用隐私政策
            if(DeviceUtils.isGlobal()){
                return new WebBean(ArmsUtils.getString(this, R.string.privacy_policy),
                        String.format("%s/privacyPolicy_intl.html?lang=tc", EnvironmentConfig.fallbackWebUrl));
            }
            return  new WebBean(ArmsUtils.getString(this, R.string.privacy_policy),
                    String.format("%s/privacyPolicy.html",EnvironmentConfig.portalUrl));
        }

        if(type==TYPE_BASIC_PRIVACY_POLICY){
            return  new WebBean(ArmsUtils.getString(this, R.string.privacy_policy_basic),
                    String.format("%s/basicPrivacyPolicy.html",EnvironmentConfig.portalUrl));
        }

        if(type==TYPE_USER_AGREEMENT){//用户协议
            if(DeviceUtils.isGlobal()){
                return  new WebBean(ArmsUtils.getString(this, R.string.user_services_agreement),
                        String.format("%s/userServiceProtocol_intl.html?lang=tc", EnvironmentConfig.fallbackWebUrl));
            }
            return new WebBean(ArmsUtils.getString(this, R.string.user_services_agreement),
                    String.format("%s/userServiceProtocol.html",EnvironmentConfig.portalUrl));
        }
        if(type==TYPE_COMMON_PROBLEM){//常见问题
            return new WebBean(ArmsUtils.getString(this, R.string.common_problem),
                    String.format("%s/WeChatShare/#/QA",EnvironmentConfig.portalUrl));
        }

        return null;
    }


    /**
     * Removes three named JavaScript interfaces, turns off file access, file-URL access and
     * password saving, and enables JavaScript and DOM storage. It reads the webView field, so it
     * must run after that field is assigned and before loadUrl.
     */
    private void initWebView(){
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
    }

    @Override
    protected void init() {
        View decorView = this.getWindow().getDecorView();
        int  option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        // ORing the light-status-bar flag into the current flags keeps any flags already set while
        // switching the status-bar icons to the dark variant.
        decorView.setSystemUiVisibility(decorView.getWindowSystemUiVisibility() | option);


        int bindType = getIntent().getIntExtra("type",-1);

        WebBean webBean = getWebBean(bindType);
        if(webBean==null){
            // The key matches URL_EXTRA; the extra must hold a WebBean, since the cast fails for
            // any other Serializable.
            WebBean bean =(WebBean)getIntent().getSerializableExtra("url");
            if(bean==null){
                finish();
                return;
            }else{
               webBean=bean;
            }
        }
        binding.titleLeftBack.setOnClickListener(view->{
            finish();
        });
        //加载网页
        webView = binding.webView;
        initWebView();
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.i("lihua","onReceivedError:"+request.getUrl().toString());
                // Hides the view only when the failing request is for the main frame, i.e. the page
                // itself. Failed sub-resources leave the page visible.
                if(request.isForMainFrame()) {
                    view.setVisibility(View.INVISIBLE);
                }
            }
        });
        Log.i("lihua","webBean.getUrl():"+webBean.getUrl());
        webView.loadUrl(webBean.getUrl());//网络上地址

        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            // The match is case-sensitive and on the whole URL, so only links ending exactly in
            // .pdf open in another app; any other download is ignored.
            if (url.endsWith(".pdf")) {
                Intent i = new Intent("android.intent.action.VIEW");
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });

        binding.titleName.setText(webBean.getTitle());

    }


}
