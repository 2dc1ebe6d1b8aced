// Stand-in for the vivo Push SDK (com.vivo.push.ups.UPSTurnCallback).
package com.vivo.push.ups;

public interface UPSTurnCallback {
    void onResult(CodeResult result);
}
