// Stand-in for the e-social-security-card SDK's address book (essclib.pingan.ai.request.biap.Biap):
// the SDK's pages are under the base URL given to EsscSDK.init.
package essclib.pingan.ai.request.biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;

public class Biap {

    private static final Biap INSTANCE = new Biap();

    public static Biap getInstance() {
        return INSTANCE;
    }

    private String base() {
        String base = EsscSDK.getInstance().getBaseUrl();
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    /** The SDK's main page. */
    public String getMainUrl() {
        return base() + "/essc/index.html";
    }

    /** The SDK's password check page. */
    public String getPwdValidate() {
        return base() + "/essc/pwdValidate.html";
    }
}
