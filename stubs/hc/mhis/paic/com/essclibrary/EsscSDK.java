// Stand-in for the national e-social-security-card SDK (hc.mhis.paic.com.essclibrary.EsscSDK).
// init records the SDK's base URL and the colours the app sets; the real SDK opens its own
// screens on that server, which a run here never calls: startSdk only records the page asked for,
// and what the user does on that screen is given by a run (deliverResult), as the screen reports it.
package hc.mhis.paic.com.essclibrary;

import android.content.Context;

import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

public class EsscSDK {

    private static volatile EsscSDK instance;

    private final String baseUrl;
    private String titleColor;
    private boolean titleDarkIcons;
    private String textColor;
    private String backIconColor;
    private String lastStartUrl;
    private ESSCCallBack callBack;

    private EsscSDK(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public static synchronized void init(Context context, String baseUrl) {
        instance = new EsscSDK(baseUrl);
    }

    public static EsscSDK getInstance() {
        if (instance == null) {
            throw new IllegalStateException("EsscSDK.init was not called");
        }
        return instance;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setTitleColor(String color, boolean darkIcons) {
        this.titleColor = color;
        this.titleDarkIcons = darkIcons;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTextColor(String color) {
        this.textColor = color;
    }

    public void setBackIconColor(String color) {
        this.backIconColor = color;
    }

    /** The real SDK opens url in its screen and reports through callBack. */
    public void startSdk(Context context, String url, ESSCCallBack callBack) {
        this.lastStartUrl = url;
        this.callBack = callBack;
    }

    /** The open SDK screen reports its result (JSON, e.g. {"actionType":"009",...}) to the app. */
    public void deliverResult(String resultJson) {
        ESSCCallBack cb = callBack;
        if (cb != null) {
            cb.onESSCResult(resultJson);
        }
    }

    public String getLastStartUrl() {
        return lastStartUrl;
    }

    public void closeSDK() {
        this.callBack = null;
    }
}
