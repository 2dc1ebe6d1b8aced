// Stand-in for the vivo Push SDK (com.vivo.push.ups.UPSRegisterCallback).
package com.vivo.push.ups;

public interface UPSRegisterCallback {
    void onResult(TokenResult result);
}
