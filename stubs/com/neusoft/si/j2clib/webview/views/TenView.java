// Stand-in for the Neusoft J2C hybrid container (com.neusoft.si.j2clib, a vendor library no registry
// serves): an activity holding one TenView, a WebView whose pages call native handlers registered
// by name (a page calls them through the "J2CBridge" JavaScript interface, or callHandler).
package com.neusoft.si.j2clib.webview.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.neusoft.si.j2clib.webview.inters.J2CContainerInterface;

public class TenView extends FrameLayout {

    /** Set when a back press should go straight to the container instead of the page history. */
    public boolean BACK_REPLACE_FLAG = false;

    private Context mContext;
    private J2CContainerInterface container;
    private JSONObject params;
    private TenWebView tenWebView;

    public TenView(J2CContainerInterface pro, Context activity, JSONObject params) {
        super(activity);
        this.mContext = activity;
        this.container = pro;
        this.params = params != null ? params : new JSONObject();
        tenWebView = genAndInitWebview(LayoutInflater.from(activity));
        addView(tenWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        registerNativeMethod4J2C();
        String url = this.params.getString("url");
        if (url != null && !url.isEmpty()) {
            tenWebView.loadUrl(url);
        }
    }

    public TenView(Context context) {
        super(context);
        this.mContext = context;
    }

    public TenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    protected TenWebView genAndInitWebview(LayoutInflater inflater) {
        return new TenWebView(getContext());
    }

    /** The container's own handlers; subclasses add theirs after calling this. */
    protected void registerNativeMethod4J2C() {
    }

    public TenWebView getTenWebView() {
        return tenWebView;
    }

    public Context getmContext() {
        return mContext;
    }

    public JSONObject getParams() {
        return params;
    }

    public J2CContainerInterface getContainer() {
        return container;
    }

    /** Back: the page's history first, then the container closes. */
    public void tellBackPressed() {
        if (!BACK_REPLACE_FLAG && tenWebView != null && tenWebView.canGoBack()) {
            tenWebView.goBack();
        } else if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }
}
