// Stand-in for the e-social-security-card SDK's result listener
// hc.mhis.paic.com.essclibrary.listener.ESSCCallBack.
package hc.mhis.paic.com.essclibrary.listener;

public interface ESSCCallBack {
    void onESSCResult(String result);
}
