// Stand-in for the Neusoft J2C hybrid container (com.neusoft.si.j2clib, a vendor library no registry
// serves): an activity holding one TenView, a WebView whose pages call native handlers registered
// by name (a page calls them through the "J2CBridge" JavaScript interface, or callHandler).
package com.neusoft.si.j2clib.webview.inters;

import android.app.Activity;

/** The container a TenView lives in. */
public interface J2CContainerInterface {
    Activity getContainerActivity();
}
