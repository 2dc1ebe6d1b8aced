// Stand-in for the J2C container's JS bridge API (com.quarotra.jsbridge, part of the Neusoft J2C
// hybrid container, which no registry serves): a native handler a page calls by name.
package com.quarotra.jsbridge;

public interface HyyBridgeHandler {
    void handler(String data, HyyCallBackFunction function);
}
