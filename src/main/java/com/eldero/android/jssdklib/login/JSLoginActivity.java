/*
 * Hosts a Cordova web page used as a login screen, with a configurable top bar, back, close and
 * refresh controls, and an error panel. Callers start it through the static intentActivity
 * helpers, which pack the options into Intent extras and park the FrLoginCallback in a static
 * field. initView reads the extras back and loads the URL. The flow ends either through a local
 * broadcast carrying a JSON result, which reports loginSuccess, or through a close, back or
 * special URL, which reports loginCancel. A custom web view client routes scheme links, document
 * downloads and back URLs, and toggles the error panel.
 */
package com.eldero.android.jssdklib.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.eldero.android.jssdklib.R;
import com.eldero.android.jssdklib.intent.MyDownLoadListener;
import com.eldero.android.user.FrLoginCallback;
import com.eldero.android.utils.Constant;
import com.eldero.android.utilslibrary.BarUtils;
import com.eldero.android.utilslibrary.StringUtils;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONException;
import org.json.JSONObject;

public class JSLoginActivity extends CordovaActivity{

    // 标题
    public static final String TITLE = "TITLE";
    // URL
    public static final String URL = "URL";

    // 是否需要分享
    public static final String HAS_SHARE = "HAS_SHARE";

    // 分享标题
    public static final String SHARE_TITLE = "SHARE_TITLE";

    // 分享简介
    public static final String SHARE_TEXT = "SHARE_TEXT";

    // 分享链接
    public static final String SHARE_URL = "SHARE_URL";

    // 分享图片
    public static final String IMAGE_PATH = "IMAGE_PATH";
    // 分享图片
    public static final String IMAGE_URL = "IMAGE_URL";
    // 为"1"时返回键直接关闭窗口
    public static final String ISGOBACK = "ISGOBACK";
    // 为"1"时隐藏标题栏
    public static final String TOP_TYOE = "TOP_TYOE";

    /**
     * Static so that it carries over from the starter's call into the new activity instance. A
     * later intentActivity call replaces it, including with null from the five-argument overload.
     */
    private static  FrLoginCallback loginCallback;
    private TextView title_txt;
    private ImageView top_close_iv,login_back_iv;
    private SystemWebView webView;

    private String url="";
    private String title ="";
    private String ename ="";
    private String isgoback = "";
    private String topType = "";
    private boolean hasShare = false;
    private String shareTitle = "";
    private String shareText = "";
    private String shareUrl = "";
    private String imagePath = "";
    private String imageUrl = "";
    /**
     * Set by both onReceivedError paths and read in onPageFinished to choose between the web view
     * and the error panel; only the refresh button resets it.
     */
    private boolean isError = false;
    private RelativeLayout errorRl;
    /**
     * The last failing URL, loaded by refresh when non-empty. Nothing clears it, so refresh keeps
     * returning to the last failed URL even after later successful navigation.
     */
    private String reloadUrl;


    private DefaultBroadcastReceiver receiver;

    /**
     * 以回调形式开启登录窗口
     * @param context
     * @param url
     * @param topType
     * @param callback
     */
    public static void intentActivityCallBack(Activity context, String url,String topType, FrLoginCallback callback){
        // Only the URL, top type and callback are meaningful here; the title, back flag and share
        // options get empty or false values.
        intentActivity(context,url,"","",topType,false,"","","","","",callback);
    }

    /**
     * 开启登录窗口
     * @param context
     * @param url
     * @param title
     * @param isgoback
     * @param topType
     */
    public static void intentActivity(Activity context, String url, String title,String isgoback,String topType){
        // Passes a null callback, which also clears any callback left behind by an earlier start.
        intentActivity(context,url,title,isgoback,topType,false,"","","","","",null);
    }

    /**
     * 以回调形式开启登录窗口
     * @param context
     * @param url
     * @param title
     * @param isgoback
     * @param topType
     * @param hasShare
     * @param shareTitle
     * @param shareText
     * @param shareUrl
     * @param imagePath
     * @param imageUrl
     * @param callback
     */
    public static void intentActivity(Activity context, String url, String title, String isgoback, String topType, boolean hasShare,
                                      String shareTitle, String shareText, String shareUrl, String imagePath, String imageUrl,FrLoginCallback callback) {
        Intent intent = new Intent();
        intent.setClass(context, JSLoginActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE,title);
        intent.putExtra(ISGOBACK,isgoback);
        intent.putExtra(TOP_TYOE,topType);
        intent.putExtra(HAS_SHARE,hasShare);
        intent.putExtra(SHARE_TITLE,shareTitle);
        intent.putExtra(SHARE_TEXT,shareText);
        intent.putExtra(SHARE_URL,shareUrl);
        intent.putExtra(IMAGE_PATH,imagePath);
        intent.putExtra(IMAGE_URL,imageUrl);
        // Stored before startActivity so that the new activity's receiver and close paths can find
        // it.
        loginCallback = callback;
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before init() so that the web view engine built there reads the user-agent suffix.
        preferences.set("AppendUserAgent", Constant.AppendUserAgent);
        // The layout must be in place before init(), because makeWebView, called from init(),
        // looks up the web view inside it.
        setContentView(R.layout.js_login_webview);
        super.init();

        // Runs after init() because the listeners and loadUrl need webView and appView already
        // built.
        initView();
    }

    /**
     *  初始化界面
     */
    public void initView(){
        // 注册登录广播
        registerLoginBroadCast();
        Intent intent = getIntent();
        if(null != intent){
            // A missing extra comes back as null and replaces the empty-string default. The flag
            // tests below use "1".equals(...), so a null flag simply counts as not set.
            url = intent.getStringExtra(URL);
            title = intent.getStringExtra(TITLE);
            isgoback = intent.getStringExtra(ISGOBACK);
            topType = intent.getStringExtra(TOP_TYOE);
            hasShare = intent.getBooleanExtra(HAS_SHARE,false);
            shareTitle = intent.getStringExtra(SHARE_TITLE);
            shareText = intent.getStringExtra(SHARE_TEXT);
            shareUrl = intent.getStringExtra(SHARE_URL);
            imagePath = intent.getStringExtra(IMAGE_PATH);
            imageUrl = intent.getStringExtra(IMAGE_URL);
        }
        loadUrl(url);
        errorRl = (RelativeLayout) findViewById(R.id.error_rl);
        // Inflated with attachToRoot false and then added explicitly, so the error view takes the
        // container's layout parameters and is attached only once.
        View errorView = LayoutInflater.from(this).inflate(R.layout.jssdk_webview_errorview, errorRl, false);
        errorRl.addView(errorView);
        RelativeLayout topRL = (RelativeLayout) findViewById(R.id.top_rl);
        login_back_iv = (ImageView) findViewById(R.id.login_back_iv);
        RelativeLayout.LayoutParams layoutParams =  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pushes the floating back icon below the status bar; the icon is hidden a few lines
        // further on, and only its click handler stays wired.
        layoutParams.setMargins(0, BarUtils.getStatusBarHeight(),0,0);
        login_back_iv.setLayoutParams(layoutParams);
        // With top type "1", both the bar and the status bar are hidden; any other value,
        // including null, keeps the bar visible.
        topRL.setVisibility("1".equals(topType)?View.GONE : View.VISIBLE);
        if("1".equals(topType)){
            BarUtils.hideStatusBar(this,true);
        }else{
            // 白色状态栏
            BarUtils.setStatusBarColor(this,-1,true);
        }
        login_back_iv.setVisibility(View.GONE);
        top_close_iv = (ImageView) findViewById(R.id.top_close_iv);
        title_txt = (TextView) findViewById(R.id.webview_title);
        title_txt.setText(title);
        ImageView share = (ImageView) findViewById(R.id.top_share_iv);
        // INVISIBLE rather than GONE keeps the icon's space in the bar when sharing is off.
        share.setVisibility(hasShare?View.VISIBLE:View.INVISIBLE);
        top_close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelBack();
            }
        });

        login_back_iv.setOnClickListener(v -> cancelBack());

        ImageView refresh = (ImageView) findViewById(R.id.top_refresh_iv);
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the flag first lets the next onPageFinished show the web view again
                // unless a new error arrives during the reload.
                isError = false;
                if(reloadUrl!=null&&!"".equals(reloadUrl)){
                    webView.loadUrl(reloadUrl);
                }else{
                    webView.reload();
                }

            }
        });

        ImageView back = (ImageView) findViewById(R.id.top_back_iv);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // With isgoback "1" the back icon always closes the screen; otherwise it walks
                    // the web history and closes only when no history is left.
                    if("1".equals(isgoback)){
                        cancelBack();
                    }else{
                        if(webView.canGoBack()){
                            webView.goBack();
                        }else{
                            cancelBack();
                        }
                    }

            }
        });
    }


    /**
     * Reports cancel only while a callback is stored and then nulls it, so a second call just
     * finishes again without a second loginCancel.
     */
    private void cancelBack() {
        if(loginCallback != null){
            loginCallback.loginCancel();
            loginCallback = null;
        }
        finish();
    }

    /**
     * 注册登录广播接收器
     */
    private void registerLoginBroadCast() {
        receiver = new DefaultBroadcastReceiver();
        IntentFilter filter = new IntentFilter("action.broadcast.login");
        // Registered on the local broadcast manager, so only broadcasts sent within this app reach
        // it; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    @Override
    public void onBackPressed() {
        // The hardware back key first pops web history, like the top back icon but without the
        // isgoback shortcut.
        if(webView.canGoBack()){
            webView.goBack();
        }else{
            super.onBackPressed();
            cancelBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销广播接收器
        if(receiver != null){
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    protected CordovaWebView makeWebView() {
        // Called from init(). Wraps the layout's own SystemWebView for Cordova instead of letting
        // Cordova create one, and keeps it in webView for the rest of the class.
        webView = (SystemWebView) findViewById(R.id.cordova_webview);
        // Removes three named JavaScript interfaces from the web view so that page script cannot
        // call them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Compatibility mode lets an HTTPS page load some HTTP sub-resources, such as images, that
        // the strict mode would block.
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
    }

    @Override
    protected void createViews() {
        // Overrides Cordova's default view setup, so the layout set in onCreate stays as the
        // content view and only focus, the client and the download listener are applied.
        appView.getView().requestFocusFromTouch();
        // The client is built from appView's engine, so it can only be attached here, after init()
        // has created that engine.
        webView.setWebViewClient(new MyWebViewClient((SystemWebViewEngine) appView.getEngine()));
        webView.setDownloadListener(new MyDownLoadListener(this));
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        isError = true;
        String errorUrl = preferences.getString("errorUrl", null);
        if ((errorUrl != null) && !(failingUrl.equals(errorUrl)) && (appView != null)) {
            // Load URL on UI thread
            final String finalErrorUrl = errorUrl;
            runOnUiThread(() -> appView.showWebPage(finalErrorUrl, false, true, null));
        }
    }

    /**
     * Decides per URL whether the web view navigates, and switches between the page and the error
     * panel after each load.
     */
    private class MyWebViewClient extends SystemWebViewClient {

        MyWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            // URLs containing this scheme are parsed as intent URIs and handed to the system.
            // Component and selector are cleared, so the page can only reach browsable activities
            // by action and data. A failure is only logged, and the web view still does not
            // navigate.
            if (url.contains("alipays:")) {
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }else if(url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt") || url.endsWith(".pdf")
                    ||url.endsWith(".xlsx") || url.endsWith(".docx") || url.endsWith(".pptx") || url.endsWith(".rar")|| url.endsWith(".zip")) {
                // Documents and archives are matched by suffix only, so a URL with a query after
                // the extension falls through. On confirm, the URL goes to an external ACTION_VIEW
                // handler and the web view never loads it.
                new AlertDialog.Builder(JSLoginActivity.this).setTitle("是否下载此附件？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                return true;
            }else if(url.endsWith("jpg") || url.endsWith("png")){
                // URLs ending in jpg or png load in the web view itself and skip the base client's
                // handling.
                return false;
            }else if(url.endsWith("/back")||url.endsWith("/JSLoginBack")){
                // A page can end the flow by navigating to a URL ending in /back or /JSLoginBack,
                // which reports cancel and closes the screen.
                cancelBack();
                return true;
            }else{
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // isError was set by onReceivedError during this same load, so the panel choice
            // reflects the page that just finished.
            if (isError) {
                webView.setVisibility(View.GONE);
                errorRl.setVisibility(View.VISIBLE);
            } else {
                webView.setVisibility(View.VISIBLE);
                errorRl.setVisibility(View.GONE);
            }
            if(null == view){
                return;
            }
            // The close icon appears only once there is history, because with no history the back
            // icon already closes the screen.
            if(view.canGoBack()){
                top_close_iv.setVisibility(View.VISIBLE);
            }else{
                top_close_iv.setVisibility(View.INVISIBLE);
            }
            // An explicit title from the extras wins; otherwise the page's own title fills the bar
            // after each load.
            if(TextUtils.isEmpty(title)){
                title_txt.setText(view.getTitle());
            }

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Remembers where loading failed, for the refresh button.
            reloadUrl = failingUrl;
            isError = true;
        }
    }


    class DefaultBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent == null){
                return;
            }
            // The result extra is a JSON string. An empty or missing result is ignored, and the
            // screen stays open.
            if("action.broadcast.login".equals(intent.getAction()) ){
                String result = intent.getStringExtra("result");
                if(!StringUtils.isEmpty(result)){
                    if(loginCallback != null){
                        try {
                            // For example, a result of {"token":"x"} reaches loginSuccess as that
                            // object. Malformed JSON reports success with null and then rethrows,
                            // so the callback is not cleared on that path.
                            loginCallback.loginSuccess(new JSONObject(result));
                        } catch (JSONException e) {
                            loginCallback.loginSuccess(null);
                            throw new RuntimeException(e);
                        }
                        loginCallback = null;
                    }
                    // The screen closes on any non-empty result, even when no callback was
                    // registered.
                    finish();
                }
            }
        }
    }

}
