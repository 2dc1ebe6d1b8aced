/*
 * Holder interface with no methods of its own; its nested SignalCallback reports a PTZ camera mode
 * change as a boolean.
 */
package com.vallalor.cloudmeeting.service.rooms_thirdparty;

public interface RoomsThirdPartyCallback {
    interface SignalCallback {
        /**
         * 摄像头转台状态变化
         */
        void onPTZCameraModeChanged(boolean isOpen);

    }
}
