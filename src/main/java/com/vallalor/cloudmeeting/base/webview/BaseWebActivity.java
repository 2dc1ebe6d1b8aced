/*
 * Shows one web page in a full-size container below a title bar, reading its URL, title,
 * fullscreen flag and orientation from intent extras. onCreate applies status-bar styling and the
 * requested orientation before the base class runs. initData then wires the title bar and builds
 * agentWeb in a single chain that ends by loading getUrl(). The f1 and w0 callbacks update the
 * title text and, in fullscreen mode, hide the title bar after the first page finishes. Subclasses
 * change behaviour through protected factory methods such as createJsBridge, createWebSettings and
 * getUrl, and the lifecycle callbacks forward pause, resume and destroy to agentWeb.r().
 */
package com.vallalor.cloudmeeting.base.webview;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallalor.agentweb.AgentWeb;
import com.vallalor.agentweb.BaseIndicatorView;
import com.vallalor.agentweb.DefaultWebClient;
import com.vallalor.agentweb.WebIndicator;
import com.vallalor.agentweb.f1;
import com.vallalor.agentweb.w0;
import com.vallalor.agentweb.x;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * 基类 WebActivity
 */
public class BaseWebActivity extends BaseActivity {
    /**
     * Intent extra keys, read by getUrl, getTitleParam, isFullscreen and getScreenOrientation.
     */
    public static final String PARAM_URL = "param_url";
    public static final String PARAM_TITLE = "param_title";
    public static final String PARAM_FULLSCREEN = "param_fullscreen";
    public static final String PARAM_SCREEN_ORIENTATION = "param_screen_orientation";

    protected AgentWeb agentWeb;
    private TextView titleView;
    private String title;

    private FrameLayout titleBar;

    /**
     * Cleared by the first onPageFinished, so the fullscreen title-bar hide happens once even when
     * later pages finish.
     */
    private boolean firstLoad = true;

    /**
     * Each constant's string is matched exactly against the PARAM_SCREEN_ORIENTATION extra; ALL is
     * the fallback and requests no orientation.
     */
    public enum ScreenOrientation {
        LANDSCAPE("LANDSCAPE"), PORTRAIT("PORTRAIT"), ALL("ALL");

        public String orientation;

        private ScreenOrientation(String orientation) {
            this.orientation = orientation;
        }
    }

    /**
     * Returned by getPageClient; a subclass that overrides that method loses the first-load
     * title-bar handling below.
     */
    private final f1 pageClient = new f1() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // In fullscreen the title bar stays visible until the first page finishes, then GONE
            // removes it so it takes no layout space.
            if (firstLoad) {
                firstLoad = false;
                if (isFullscreen()) {
                    titleBar.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * Returned by getChromeClient; it replaces the intent title with the page's own title.
     */
    private final w0 chromeClient = new w0() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);

            // Null or empty page titles keep the title from the intent; titleView is null until
            // initData assigns it.
            if (!TextUtils.isEmpty(title) && titleView != null) {
                titleView.setText(title);
            }
        }
    };

    /**
     * Called while the agentWeb chain in initData is still being built, so agentWeb is null at
     * this point. The refresh listener reads the field only when clicked, and by then the
     * assignment has finished.
     */
    private View createErrorView() {
        View errorView = LayoutInflater.from(this).inflate(R.layout.base_web_error_page, null);

        //只有全屏的时候才提供 title
        View titleLine = errorView.findViewById(R.id.title_line);
        titleLine.setVisibility(isFullscreen() ? View.VISIBLE : View.GONE);

        View refreshLine = errorView.findViewById(R.id.refresh_line);
        refreshLine.setOnClickListener(v -> agentWeb.p().a());

        View backTitle = errorView.findViewById(R.id.title_left_back);
        // The error page has its own back control, which closes the activity just as the title
        // bar's back button does.
        backTitle.setOnClickListener(v -> finish());

        return errorView;
    }

    /**
     * WebView 配置
     */
    protected x createWebSettings() {
        return com.vallalor.agentweb.a_2.b();
    }

    /**
     * 创建 indicator
     */
    protected BaseIndicatorView createIndicator() {
        return new WebIndicator(this);
    }

    /**
     * Also stores the extra in title as a side effect; returns null when the extra is missing.
     */
    protected String getTitleParam() {
        return title = getIntent().getStringExtra(PARAM_TITLE);
    }

    /**
     * 创建错误页参数
     */
    protected ErrorPageParams createErrorPageParams() {
        return new ErrorPageParams(R.layout.base_web_error_page, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Defaults to false when the extra is absent. It is read from the intent on every call,
     * including in onCreate before super.onCreate.
     */
    protected Boolean isFullscreen() {
        return getIntent().getBooleanExtra(PARAM_FULLSCREEN, false);
    }

    /**
     * The returned object is the only bridge registered, so a subclass that overrides this loses
     * h5ClosePage unless its own bridge provides it.
     */
    protected JavascriptBridge createJsBridge() {
        return new CloseJavascriptBridge();
    }

    protected int getLayoutId() {
        return R.layout.activity_base_web;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar = (FrameLayout) findViewById(R.id.title_line);

        LinearLayout container = ((LinearLayout) findViewById(R.id.web_view_container));

        ImageView backView = (ImageView) findViewById(R.id.title_left_back);
        backView.setOnClickListener(v -> finish());
        titleView = (TextView) findViewById(R.id.title_name);
        titleView.setText(getTitleParam());

        // The cast requires titleBar's parent in the layout to be a LinearLayout. Outside
        // fullscreen the top margin is reset to 0; in fullscreen the margin from the layout is
        // kept.
        if (!isFullscreen()) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleBar.getLayoutParams();
            layoutParams.topMargin = 0;
            titleBar.setLayoutParams(layoutParams);
        }

        // The container is filled in both directions. The page is exposed to JavaScript as
        // "android", so it can call android.h5ClosePage().
        agentWeb = AgentWeb.a(this)
                .a(
                        container,
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                )
                .a(createIndicator())
                .a(createWebSettings())
                .a(getChromeClient())
                .a(getPageClient())
                .a("android", createJsBridge())
                .a(createErrorView())
                .a(AgentWeb.SecurityType.STRICT_CHECK)
                .a(DefaultWebClient.OpenOtherPageWays.DERECT)
                .c()
                .b()
                .b()
                .a(getUrl());

    }

    /**
     * Returns getLayoutId, so subclasses change the layout by overriding that method. The layout
     * must still contain title_line, web_view_container, title_left_back and title_name for
     * initData.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return getLayoutId();
    }

    protected String getUrl() {
        return getIntent().getStringExtra(PARAM_URL);
    }

    protected w0 getChromeClient() {
        return chromeClient;
    }

    protected f1 getPageClient() {
        return pageClient;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Window flags and orientation are applied before super.onCreate runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        View decorView = getWindow().getDecorView();
        // ORs the light-status-bar flag into the existing flags, asking for dark status-bar icons
        // while keeping flags already set.
        int option = decorView.getWindowSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(option);

        if (isFullscreen()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .init();
        }

        // ALL matches neither branch, so no orientation is requested and the system default stays.
        ScreenOrientation orientation = getScreenOrientation();
        if (orientation == ScreenOrientation.PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (orientation == ScreenOrientation.LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        super.onCreate(savedInstanceState);
    }

    /**
     * super.onDestroy runs first; the null check covers an activity destroyed before initData
     * assigned agentWeb.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (agentWeb != null) {
            agentWeb.b();
            agentWeb.r().onDestroy();
        }
    }

    /**
     * Events that agentWeb.a reports as handled stop here; all others go to the default Activity
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (agentWeb.a(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // agentWeb.r() is paused before super.onPause, and resumed before super.onResume below.
        agentWeb.r().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        agentWeb.r().onResume();
        super.onResume();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * The comparison is exact and case-sensitive. Example: "LANDSCAPE" gives LANDSCAPE, while
     * "landscape" or a missing extra falls through to ALL.
     */
    protected ScreenOrientation getScreenOrientation() {
        String orientationName = getIntent().getStringExtra(PARAM_SCREEN_ORIENTATION);
        if (orientationName != null) {
            ScreenOrientation portrait = ScreenOrientation.PORTRAIT;
            if (orientationName.equals(portrait.orientation)) {
                return portrait;
            }
            ScreenOrientation landscape = ScreenOrientation.LANDSCAPE;
            if (orientationName.equals(landscape.orientation)) {
                return landscape;
            }
        }
        return ScreenOrientation.ALL;
    }

    protected static class ErrorPageParams {
        int layoutId;
        int height;

        public ErrorPageParams(int layoutId, int height) {
            this.layoutId = layoutId;
            this.height = height;
        }
    }

    /**
     * Non-static so that h5ClosePage can call the enclosing activity's finish.
     */
    protected class CloseJavascriptBridge implements JavascriptBridge {
        private final Handler handler;

        public CloseJavascriptBridge() {
            this.handler = new Handler(Looper.getMainLooper());
        }

        @JavascriptInterface
        public void h5ClosePage() {
            // Methods exposed to JavaScript are not called on the main thread, so finish is posted
            // to the main looper.
            handler.post(() -> finish());
        }
    }
}
