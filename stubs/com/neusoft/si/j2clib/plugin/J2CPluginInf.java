// Stand-in for the Neusoft J2C hybrid container's plug-in base (com.neusoft.si.j2clib.plugin): a
// plug-in registers its native handlers on a TenWebView and may take activity results.
package com.neusoft.si.j2clib.plugin;

import android.content.Context;
import android.content.Intent;

import com.neusoft.si.j2clib.webview.views.TenWebView;

public abstract class J2CPluginInf {

    protected Context mContext;
    protected TenWebView mTenWebView;

    public abstract void registerWebviewFunc(Context context, TenWebView tenWebView);

    public void pluginOnActivityResult(int requestCode, int resultCode, Intent data, TenWebView webView, Context activity) {
    }
}
