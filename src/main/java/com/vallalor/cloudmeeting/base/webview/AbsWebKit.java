/*
 * Builds a FrameLayout around a web page: it inflates common_web_view and, during construction,
 * sets up an AgentWeb builder inside web_view_container. The builder takes the indicator,
 * settings, w0, f1, JavaScript bridge and its name, and an optional error view from overridable
 * methods, and uses built-in fallbacks when these return null or empty. Construction stops at a
 * prepared state held in webPreparer. loadUrl passes a URL to that state and stores the resulting
 * AgentWeb, which callJsMethod, loadJavascript and reload need and skip while it is null. On
 * detach, agentWeb.b() and agentWeb.r().onDestroy() are called if a page was loaded.
 */
package com.vallalor.cloudmeeting.base.webview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.vallalor.agentweb.AgentWeb;
import com.vallalor.agentweb.BaseIndicatorView;
import com.vallalor.agentweb.DefaultWebClient;
import com.vallalor.agentweb.f1;
import com.vallalor.agentweb.w0;
import com.vallalor.agentweb.x;
import com.vallalor.cloudmeeting.mobilesdk.R;

/**
 * WebView 基类
 */
public abstract class AbsWebKit extends FrameLayout {
    /**
     * Fallback bridge, registered when getJavascriptInterface returns null.
     */
    private final EmptyJavascriptBridge jsBridge;
    /**
     * Fallback used when getWebViewClient returns null.
     */
    private final f1 webViewClient;
    /**
     * Fallback used when getWebChromeClient returns null.
     */
    private final w0 webChromeClient;

    /**
     * Fallback used when getCustomIndicator returns null.
     */
    private final CommonIndicator indicator;

    /**
     * Assigned in initAgentWeb and reused by every loadUrl call.
     */
    protected AgentWeb.f webPreparer;

    /**
     * Null until loadUrl runs, and replaced by each later loadUrl call.
     */
    protected AgentWeb agentWeb;

    public AbsWebKit(Context context) {
        this(context, null);
    }

    public AbsWebKit(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here. initAgentWeb calls the abstract getters from inside this
     * constructor, before the subclass's own field initializers have run, so overrides must not
     * depend on subclass fields.
     */
    public AbsWebKit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        jsBridge = new EmptyJavascriptBridge();
        webChromeClient = new w0() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        };
        webViewClient = new f1() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        };
        indicator = new CommonIndicator(getContext());
        // Must come after the four fallback fields are assigned, because the builder picks them
        // when an override returns null; calling it earlier would hand the builder null instead.
        initAgentWeb();
    }


    private int getLayoutResource() {
        return R.layout.common_web_view;
    }

    /**
     * The context must be an Activity because of the cast at the start of the builder chain; any
     * other context throws ClassCastException. Each getter is called twice, once for the null test
     * and once for the value, so overrides should return the same object each time. Example: a
     * getJavascriptInterfaceName of null or "" registers the bridge as "android".
     */
    protected void initAgentWeb() {
        // Attaches the inflated layout to this view so that findViewById below can locate
        // web_view_container.
        inflate(getContext(), getLayoutResource(), this);
        LinearLayout container = (LinearLayout) findViewById(R.id.web_view_container);

        AgentWeb.c builder = AgentWeb.a((Activity) getContext())
                .a(
                        container,
                        new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                        )
                )
                .a(getCustomIndicator() == null ? indicator : getCustomIndicator())
                .a(getAgentWebSettings())
                .a(getWebChromeClient() == null ? webChromeClient : getWebChromeClient())
                .a(getWebViewClient() == null ? webViewClient : getWebViewClient())
                .a(!TextUtils.isEmpty(getJavascriptInterfaceName()) ? getJavascriptInterfaceName() : "android",
                        getJavascriptInterface() == null ? jsBridge : getJavascriptInterface());
        // Only when a subclass supplies an error view are it, STRICT_CHECK and DERECT added; with
        // null these three calls are skipped.
        View errorView = getErrorView();
        if (errorView != null) {
            builder.a(errorView)
                    .a(AgentWeb.SecurityType.STRICT_CHECK)
                    .a(DefaultWebClient.OpenOtherPageWays.DERECT).c();
        }

        // No URL is passed here; loading starts only when loadUrl calls webPreparer.a.
        webPreparer = builder
                .b()
                .b();
    }

    /**
     * 加载 URL
     */
    public void loadUrl(String url) {
        // Each call stores whatever webPreparer.a returns and replaces the earlier reference.
        agentWeb = webPreparer.a(url);
    }

    /**
     * Does nothing before loadUrl; params are handed to agentWeb.m().a in the order given.
     */
    protected void callJsMethod(String methodName, String... params) {
        if (agentWeb != null) {
            agentWeb.m().a(methodName, params);
        }
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return agentWeb.a(keyCode, event);
    }

    /**
     * Does nothing before loadUrl has run.
     */
    public void reload() {
        if (agentWeb != null) {
            agentWeb.q().a().reload();
        }
    }

    protected void loadJavascript(String script) {
        if (agentWeb != null) {
            agentWeb.m().b(script);
        }
    }

    /**
     * super runs first; if loadUrl never ran, neither cleanup call is made.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (agentWeb != null) {
            agentWeb.b();
            agentWeb.r().onDestroy();
        }
    }

    /**
     * 设置 JavaScript 功能接口
     * 返回 null 时将使用一个空的JavaScript接口
     *
     * @return JavascriptBridge，可为 null
     */
    protected abstract JavascriptBridge getJavascriptInterface();

    /**
     * JavaScript 功效接口名称
     * 返回空时名称会是 "android"
     *
     * @return String，可为 null
     */
    protected abstract String getJavascriptInterfaceName();

    /**
     * 配置 {@link x}
     * 默认使用 {@link com.vallalor.agentweb.a_2#b()}
     *
     * @return x
     */
    protected x getAgentWebSettings() {
        return com.vallalor.agentweb.a_2.b();
    }

    /**
     * 设置错误页面
     * 返回 null 时将使用默认显示
     *
     * @return View，可为 null
     */
    protected abstract View getErrorView();

    /**
     * 添加 {@link w0}
     * 返回 null 时将使用默认的 {@link #webChromeClient}
     */
    protected abstract w0 getWebChromeClient();

    /**
     * 添加 {@link f1}
     * 返回 null 时将使用默认的 {@link #webViewClient}
     */
    protected abstract f1 getWebViewClient();

    /**
     * 用于 agentWeb 的加载的一个附加 indicator 。返回 null 时使用 {@link CommonIndicator}
     */
    protected abstract BaseIndicatorView getCustomIndicator();

    /**
     * Its one annotated method, callAndroid, is what page script can reach under the interface
     * name when no subclass bridge is given.
     */
    private static class EmptyJavascriptBridge implements JavascriptBridge {
        private final Handler handler;

        public EmptyJavascriptBridge() {
            // Bound to the main looper, so posted work runs on the UI thread rather than the
            // thread that invokes @JavascriptInterface methods.
            this.handler = new Handler(Looper.getMainLooper());
        }

        @JavascriptInterface
        public void callAndroid(String data) {
            handler.post(() -> {
            });
        }
    }
}
