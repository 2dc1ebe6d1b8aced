// Stand-in for the J2C container's JS bridge API (com.quarotra.jsbridge, part of the Neusoft J2C
// hybrid container, which no registry serves): the answer a handler gives back to the page.
package com.quarotra.jsbridge;

public interface HyyCallBackFunction {
    void onCallBack(String data);
}
