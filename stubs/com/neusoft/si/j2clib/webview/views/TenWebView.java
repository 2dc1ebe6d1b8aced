// Stand-in for the Neusoft J2C hybrid container (com.neusoft.si.j2clib, a vendor library no registry
// serves): an activity holding one TenView, a WebView whose pages call native handlers registered
// by name (a page calls them through the "J2CBridge" JavaScript interface, or callHandler).
package com.neusoft.si.j2clib.webview.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quarotra.jsbridge.HyyBridgeHandler;
import com.quarotra.jsbridge.HyyCallBackFunction;

import java.util.LinkedHashMap;
import java.util.Map;

public class TenWebView extends WebView {

    private final Map<String, HyyBridgeHandler> handlers = new LinkedHashMap<>();

    public TenWebView(Context context) {
        super(context);
        init();
    }

    public TenWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
        addJavascriptInterface(this, "J2CBridge");
    }

    public void registerHandler(String name, HyyBridgeHandler handler) {
        handlers.put(name, handler);
    }

    public boolean hasHandler(String name) {
        return handlers.containsKey(name);
    }

    /** A page's call of a native handler; the answer goes to window.J2CBridgeCallback(name, data). */
    @JavascriptInterface
    public boolean callHandler(final String name, String data) {
        HyyBridgeHandler handler = handlers.get(name);
        if (handler == null) {
            return false;
        }
        handler.handler(data, new HyyCallBackFunction() {
            @Override
            public void onCallBack(String answer) {
                loadUrl("javascript:window.J2CBridgeCallback && window.J2CBridgeCallback('" + name + "'," + answer + ")");
            }
        });
        return true;
    }
}
