// Stand-in for Just-AgentWeb 4.x, which the project uses under a renamed, obfuscated package that
// no registry serves (names as the code calls them: see AgentWeb.java for the mapping).
package com.vallalor.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

/** AgentWeb's default settings (AgentWebSettingsImpl): JavaScript, DOM storage, zoom off. */
public class a_2 implements x {
    public static a_2 b() {
        return new a_2();
    }

    @Override
    public x a(WebView webView) {
        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setSupportZoom(false);
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        return this;
    }
}
