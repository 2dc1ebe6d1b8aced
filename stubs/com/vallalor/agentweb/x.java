// Stand-in for Just-AgentWeb 4.x, which the project uses under a renamed, obfuscated package that
// no registry serves (names as the code calls them: see AgentWeb.java for the mapping).
package com.vallalor.agentweb;

import android.webkit.WebView;

/** AgentWeb's web settings (IAgentWebSettings): a(webView) applies them. */
public interface x {
    x a(WebView webView);
}
