/*
 * Shows a web page in a Cordova web view, with a top bar for back, close, refresh and an optional
 * share icon. Callers start it through intentActivity, which packs the page URL, title and options
 * into Intent extras. onCreate sets the user agent preference and the layout before Cordova's
 * init, which builds the view through makeWebView and createViews. initView then reads the extras
 * and loads the URL. MyWebViewClient intercepts some URLs, and it shares isError and reloadUrl
 * with the refresh button so that a failed load shows the error overlay and can be retried.
 */
package com.eldero.android.jssdklib.intent;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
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

import androidx.appcompat.app.AlertDialog;

import com.eldero.android.jssdklib.R;
import com.eldero.android.utils.Constant;
import com.eldero.android.widget.statusbar.StatusBarCompat;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

public class WebviewActivity extends CordovaActivity {

    public static final String URL = "URL";//必须
    public static final String TITLE = "TITLE";//必须
    public static final String ISGOBACK = "ISGOBACK";//非必须，"1"：直接退出当前页面
    /**
     * The name is spelled as it stands and is used as the extra key, so callers must use this
     * exact constant.
     */
    public static final String TOP_TYOE = "TOP_TYOE";//非必须,1：不显示顶部topView，默认0显示

    public static final String HAS_SHARE = "HAS_SHARE";
    public static final String SHARE_TITLE = "SHARE_TITLE";
    public static final String SHARE_TEXT = "SHARE_TEXT";
    public static final String SHARE_URL = "SHARE_URL";
    public static final String IMAGE_PATH = "IMAGE_PATH";
    public static final String IMAGE_URL = "IMAGE_URL";

    private String url = "";
    private String title = "";
    private String ename = "";
    private String isgoback = "";
    private String topType = "";
    /**
     * Only hasShare affects the screen, by showing the share icon. The other share fields are
     * stored from the Intent and not read in this class.
     */
    private boolean hasShare = false;
    private String shareTitle = "";
    private String shareText = "";
    private String shareUrl = "";
    private String imagePath = "";
    private String imageUrl = "";

    private TextView title_txt;
    private ImageView top_close_iv;
    private RelativeLayout errorRl;

    /**
     * Set by onReceivedError and cleared by the refresh button. onPageFinished reads it to show or
     * hide the error overlay.
     */
    private boolean isError = false;
    /**
     * The last failing URL is never cleared, so later refreshes keep loading it.
     */
    private String reloadUrl;

    /**
     * Assigned in makeWebView during super.init(), before initView or createViews use it.
     */
    private SystemWebView webView;

    /**
     * Convenience overload with sharing off and every share field empty.
     */
    public static void intentActivity(Activity context, String url, String title, String isgoback, String topType) {

        intentActivity(context, url, title, isgoback, topType, false, "", "", "", "", "");
    }

    public static void intentActivity(Activity context, String url, String title, String isgoback, String topType, boolean hasShare, String shareTitle,
                                      String shareText, String shareUrl, String imagePath, String imageUrl) {

        Intent intent = new Intent();
        intent.setClass(context, WebviewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        intent.putExtra(ISGOBACK, isgoback);
        intent.putExtra(TOP_TYOE, topType);

        intent.putExtra(HAS_SHARE, hasShare);
        intent.putExtra(SHARE_TITLE, shareTitle);
        intent.putExtra(SHARE_TEXT, shareText);
        intent.putExtra(SHARE_URL, shareUrl);
        intent.putExtra(IMAGE_PATH, imagePath);
        intent.putExtra(IMAGE_URL, imageUrl);

        // Started from the given Activity's context, so the new screen joins that activity's task.
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before super.init() so that the engine created there picks up the appended user
        // agent.
        preferences.set("AppendUserAgent", Constant.AppendUserAgent);
        // The layout must be in place before init, because makeWebView looks up cordova_webview in
        // it.
        setContentView(R.layout.jssdk_webview);
        super.init();

        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.jssdk_layout_top));
        initView();
    }


    public void initView() {
        //得到传递过来的Intent对象
        Intent intent = getIntent();
        // getStringExtra returns null for a missing extra, replacing the "" defaults. For example,
        // a missing TOP_TYOE leaves topType null, which still shows the bar.
        if (intent != null) {
            url = intent.getStringExtra(URL);
            title = intent.getStringExtra(TITLE);
            isgoback = intent.getStringExtra(ISGOBACK);
            topType = intent.getStringExtra(TOP_TYOE);

            hasShare = intent.getBooleanExtra(HAS_SHARE, false);
            shareTitle = intent.getStringExtra(SHARE_TITLE);
            shareText = intent.getStringExtra(SHARE_TEXT);
            shareUrl = intent.getStringExtra(SHARE_URL);
            imagePath = intent.getStringExtra(IMAGE_PATH);
            imageUrl = intent.getStringExtra(IMAGE_URL);
        }

        // Loads through CordovaActivity into appView, which init has already created.
        loadUrl(url);

        /* 异常页 */
        errorRl = (RelativeLayout) findViewById(R.id.error_rl);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without attaching and then added explicitly, so errorRl holds exactly this one
        // child.
        View errorView = inflater.inflate(R.layout.jssdk_webview_errorview, errorRl, false);
        errorRl.addView(errorView);

        RelativeLayout topRela = (RelativeLayout) findViewById(R.id.top_rl);
        // Only "1" hides the bar. Any other value, including null, shows it.
        topRela.setVisibility("1".equals(topType) ? View.GONE : View.VISIBLE);

        top_close_iv = (ImageView) findViewById(R.id.top_close_iv);
        title_txt = (TextView) findViewById(R.id.webview_title);
        title_txt.setText(title);

        ImageView share_img = (ImageView) findViewById(R.id.top_share_iv);
        // INVISIBLE rather than GONE keeps the icon's space, so the other top bar items don't
        // shift.
        share_img.setVisibility(hasShare ? View.VISIBLE : View.INVISIBLE);

        top_close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.top_refresh_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first so that the next onPageFinished hides the overlay unless the
                // reload fails again.
                isError = false;
                // Prefers the URL recorded by onReceivedError. Otherwise it reloads the current
                // page.
                if (reloadUrl != null && !"".equals(reloadUrl)) {
                    webView.loadUrl(reloadUrl);
                } else {
                    webView.reload();
                }

            }
        });
        findViewById(R.id.top_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "1" closes the screen even when the web view has history.
                if ("1".equals(isgoback)) {
                    finish();
                } else if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected CordovaWebView makeWebView() {
        webView = (SystemWebView) findViewById(R.id.cordova_webview);
        // Removes these named JavaScript bridges from the view before Cordova wraps it.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        // Wide viewport with overview mode lays the page out at its declared width and zooms out
        // to fit the screen.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSavePassword(false);
        // Pages loaded over HTTPS may not load HTTP subresources.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
    }

    @Override
    protected void createViews() {
        // super is not called, so the web view stays where the jssdk_webview layout put it.
        appView.getView().requestFocusFromTouch();

        // Replaces the engine's client with a subclass that defers to SystemWebViewClient for URLs
        // it doesn't handle.
        webView.setWebViewClient(new MyWebViewClient((SystemWebViewEngine) appView.getEngine()));
        webView.setDownloadListener(new MyDownLoadListener(this));
    }

    private class MyWebViewClient extends SystemWebViewClient {
        MyWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {

            // The URL is parsed as an intent URI. Clearing the component and selector and adding
            // BROWSABLE leaves the system to choose an app that accepts browsable links. Parse
            // errors and a missing handler are printed and ignored, and true stops the web view
            // from loading the URL.
            if (url.contains("alipays:")) {
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            } else if (url.endsWith(".xls") || url.endsWith(".doc") || url.endsWith(".ppt") || url.endsWith(".pdf")
                    || url.endsWith(".xlsx") || url.endsWith(".docx") || url.endsWith(".pptx")
                    || url.endsWith(".rar") || url.endsWith(".zip")) {
                new AlertDialog.Builder(WebviewActivity.this).setTitle("是否下载此附件？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialogInterface.dismiss();
                                // Hands the file URL to whichever app handles ACTION_VIEW. A
                                // missing handler is not caught here.
                                Intent i = new Intent("android.intent.action.VIEW", Uri.parse(url));
                                startActivity(i);

                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {

                                dialogInterface.dismiss();
                            }
                        }).show();
                return true;
            } else if (url.endsWith("jpg") || url.endsWith("png")) {

                return false;
            } else if (url.endsWith("/back")) {
                finish();
                return true;

            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs for every finished load, so the overlay tracks the most recent result of
            // isError.
            if (isError) {
                errorRl.setVisibility(View.VISIBLE);
            } else {
                errorRl.setVisibility(View.GONE);
            }

            // A null view skips only the close button and title updates. The overlay has already
            // been set.
            if (view == null) {
                return;
            }

            // The close button appears only when there is history to go back through.
            if (view.canGoBack()) {
                top_close_iv.setVisibility(View.VISIBLE);
            } else {
                top_close_iv.setVisibility(View.INVISIBLE);
            }

            // The page's own title is used only when the caller passed none.
            if (TextUtils.isEmpty(title)) {
                title_txt.setText(view.getTitle());
            }

        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Records the failure for the refresh button. onPageFinished for this load then shows
            // the overlay.
            reloadUrl = failingUrl;
            isError = true;
        }
    }

}
