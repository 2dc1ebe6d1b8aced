package com.belvalin.ybtproduct.jtcweb.subs.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.neusoft.si.j2clib.webview.views.TenWebView;

/**
 * The app's WebView of the J2C container (layout app_ten_webview).
 */
public class AppTenWebView extends TenWebView {

    public AppTenWebView(Context context) {
        super(context);
    }

    public AppTenWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
