// Stand-in for Just-AgentWeb 4.x, which the project uses under a renamed, obfuscated package that
// no registry serves (names as the code calls them: see AgentWeb.java for the mapping).
package com.vallalor.agentweb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A WebView set up in a parent view. Names as the code calls them: a(activity|fragment) = with,
 * b.a(parent, lp) = setAgentWebParent, c.a(...) = the use* / set* options, c.c() =
 * interceptUnkownUrl, c.b() = createAgentWeb, f.b() = ready, f.a(url) = go; on the AgentWeb:
 * a(keyCode, event) = handleKeyEvent, b() = clearWebCache, m() = getJsAccessEntrace (a = quickCallJs,
 * b = callJs), p() = getUrlLoader (a = reload), q() = getWebCreator (a = getWebView), r() =
 * getWebLifeCycle.
 */
public class AgentWeb {
    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final WebView webView;

    private AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static b a(Activity activity) {
        return new b(activity);
    }

    public static b a(Fragment fragment) {
        return new b(fragment.requireActivity());
    }

    public static class b {
        private final Activity activity;

        b(Activity activity) {
            this.activity = activity;
        }

        public c a(ViewGroup parent, ViewGroup.LayoutParams lp) {
            return new c(activity, parent, lp);
        }
    }

    public static class c {
        final Activity activity;
        final ViewGroup parent;
        final ViewGroup.LayoutParams lp;
        BaseIndicatorView indicator;
        x settings = a_2.b();
        WebChromeClient chromeClient;
        WebViewClient viewClient;
        View errorView;
        final Map<String, Object> jsInterfaces = new LinkedHashMap<>();

        c(Activity activity, ViewGroup parent, ViewGroup.LayoutParams lp) {
            this.activity = activity;
            this.parent = parent;
            this.lp = lp;
        }

        public c a(BaseIndicatorView indicator) {
            this.indicator = indicator;
            return this;
        }

        public c a(x settings) {
            this.settings = settings;
            return this;
        }

        public c a(w0 chromeClient) {
            this.chromeClient = chromeClient;
            return this;
        }

        public c a(f1 viewClient) {
            this.viewClient = viewClient;
            return this;
        }

        public c a(String name, Object jsInterface) {
            jsInterfaces.put(name, jsInterface);
            return this;
        }

        public c a(View errorView) {
            this.errorView = errorView;
            return this;
        }

        public c a(SecurityType type) {
            return this;
        }

        public c a(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        public c c() {
            return this;
        }

        public f b() {
            return new f(this);
        }
    }

    public static class f {
        private final c options;
        private WebView webView;

        f(c options) {
            this.options = options;
        }

        public f b() {
            if (webView != null) {
                return this;
            }
            c o = options;
            FrameLayout frame = new FrameLayout(o.activity);
            webView = new WebView(o.activity);
            frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
            if (o.errorView != null) {
                o.errorView.setVisibility(View.GONE);
                frame.addView(o.errorView, new FrameLayout.LayoutParams(-1, -1));
            }
            if (o.indicator != null) {
                frame.addView(o.indicator, o.indicator.a());
            }
            o.settings.a(webView);
            for (Map.Entry<String, Object> e : o.jsInterfaces.entrySet()) {
                webView.addJavascriptInterface(e.getValue(), e.getKey());
            }
            webView.setWebViewClient(new ViewClient(o));
            webView.setWebChromeClient(new ChromeClient(o));
            o.parent.addView(frame, o.lp);
            return this;
        }

        public AgentWeb a(String url) {
            b();
            if (url != null) {
                webView.loadUrl(url);
            }
            return new AgentWeb(webView);
        }
    }

    private static final class ViewClient extends WebViewClient {
        private final c o;

        ViewClient(c o) {
            this.o = o;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (o.errorView != null) {
                o.errorView.setVisibility(View.GONE);
            }
            if (o.viewClient != null) {
                o.viewClient.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return o.viewClient != null && o.viewClient.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (o.viewClient != null) {
                o.viewClient.onPageFinished(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request.isForMainFrame() && o.errorView != null) {
                o.errorView.setVisibility(View.VISIBLE);
            }
            if (o.viewClient != null) {
                o.viewClient.onReceivedError(view, request, error);
            }
        }
    }

    private static final class ChromeClient extends WebChromeClient {
        private final c o;

        ChromeClient(c o) {
            this.o = o;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (o.indicator != null) {
                if (newProgress >= 100) {
                    o.indicator.b();
                } else {
                    o.indicator.show();
                    o.indicator.setProgress(newProgress);
                }
            }
            if (o.chromeClient != null) {
                o.chromeClient.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (o.chromeClient != null) {
                o.chromeClient.onReceivedTitle(view, title);
            }
        }
    }

    public boolean a(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public AgentWeb b() {
        webView.clearCache(true);
        return this;
    }

    public JsAccess m() {
        return new JsAccess(webView);
    }

    public UrlLoader p() {
        return new UrlLoader(webView);
    }

    public WebCreator q() {
        return new WebCreator(webView);
    }

    public WebLifeCycle r() {
        return new WebLifeCycle(webView);
    }

    public static final class JsAccess {
        private final WebView webView;

        JsAccess(WebView webView) {
            this.webView = webView;
        }

        /** Calls window[method](params...) in the page, params as JS strings. */
        public void a(String method, String... params) {
            StringBuilder sb = new StringBuilder("javascript:").append(method).append('(');
            for (int i = 0; params != null && i < params.length; i++) {
                if (i > 0) {
                    sb.append(',');
                }
                sb.append('\'').append(params[i] == null ? "" : params[i].replace("'", "\\'")).append('\'');
            }
            b(sb.append(')').toString());
        }

        public void b(String script) {
            webView.evaluateJavascript(script.startsWith("javascript:") ? script.substring(11) : script, null);
        }
    }

    public static final class UrlLoader {
        private final WebView webView;

        UrlLoader(WebView webView) {
            this.webView = webView;
        }

        public void a() {
            webView.reload();
        }
    }

    public static final class WebCreator {
        private final WebView webView;

        WebCreator(WebView webView) {
            this.webView = webView;
        }

        public WebView a() {
            return webView;
        }
    }

    public static final class WebLifeCycle {
        private final WebView webView;

        WebLifeCycle(WebView webView) {
            this.webView = webView;
        }

        public void onResume() {
            webView.onResume();
        }

        public void onPause() {
            webView.onPause();
        }

        public void onDestroy() {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
    }
}
