/*
 * Serializable value object that bundles a ConnectState, a bind-type flag and a controller name.
 * Its public fields are set by the constructor and can still be changed later.
 */
package com.vallalor.cloudmeeting.service.rooms.remotecontrol;

import java.io.Serializable;

public class ConnectInfo implements Serializable {
    public ConnectState state;
    public boolean isBindTypeDevice; //手机 or 云洽用户
    public String controllerName;

    public ConnectInfo(ConnectState state, boolean isBindTypeDevice, String controllerName) {
        this.state = state;
        this.isBindTypeDevice = isBindTypeDevice;
        this.controllerName = controllerName;
    }
}
