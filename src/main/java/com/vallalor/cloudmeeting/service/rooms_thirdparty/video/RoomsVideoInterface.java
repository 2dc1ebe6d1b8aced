/*
 * Describes one video input of a room device: channel, name, alias, id and three flags for PTZ
 * support, electronic PTZ and auto framing. It is a plain serializable holder whose toString lists
 * every field.
 */
package com.vallalor.cloudmeeting.service.rooms_thirdparty.video;

import java.io.Serializable;

public class RoomsVideoInterface implements Serializable {
    private int chn;
    private String name;
    private String alias;
    private String id;
    /**
     * All three flags start false, and only the seven-argument constructor or the setters turn
     * them on.
     */
    private boolean  isSupportPTZ = false;
    private boolean  isElectronPTZ = false;
    private boolean isEnableAutoFraming = false;

    /**
     * Leaves chn at 0 and name, alias and id null, so code reading them must allow for null.
     */
    public RoomsVideoInterface() {
    }

    /**
     * Sets only channel and name; alias and id stay null until their setters are called.
     */
    public RoomsVideoInterface(int chn, String name) {
        this.chn = chn;
        this.name = name;
    }

    public RoomsVideoInterface(int chn, String name, String alias, String id, boolean isSupportPTZ, boolean isElectronPTZ, boolean isEnableAutoFraming) {
        this.chn = chn;
        this.name = name;
        this.alias = alias;
        this.id = id;
        this.isSupportPTZ = isSupportPTZ;
        this.isElectronPTZ = isElectronPTZ;
        this.isEnableAutoFraming = isEnableAutoFraming;
    }

    public int getChn() {
        return chn;
    }

    public void setChn(int chn) {
        this.chn = chn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSupportPTZ() {
        return isSupportPTZ;
    }

    public void setSupportPTZ(boolean supportPTZ) {
        isSupportPTZ = supportPTZ;
    }

    public boolean isElectronPTZ() {
        return isElectronPTZ;
    }

    public void setElectronPTZ(boolean electronPTZ) {
        isElectronPTZ = electronPTZ;
    }

    public boolean isEnableAutoFraming() {
        return isEnableAutoFraming;
    }

    public void setEnableAutoFraming(boolean enableAutoFraming) {
        isEnableAutoFraming = enableAutoFraming;
    }

    @Override
    public String toString() {
        return "RoomsVideoInterface{" +
                "chn=" + chn +
                ", name='" + name + '\'' +
                ", alias='" + alias + '\'' +
                ", id='" + id + '\'' +
                ", isSupportPTZ=" + isSupportPTZ +
                ", isElectronPTZ=" + isElectronPTZ +
                ", isEnableAutoFraming=" + isEnableAutoFraming +
                '}';
    }
}
