/*
 * Holds the user's meeting preferences as a plain bean that MeetingSettingStore converts to JSON
 * and back with Gson. Defaults come from the field initializers plus the constructor, which
 * switches camera and microphone on when DeviceUtils.isRooms() is true. The setters only assign
 * fields and fire no BaseObservable change notifications.
 */
package app.meeting.setting;

import androidx.databinding.BaseObservable;

import com.jess.arms.utils.DeviceUtils;

public class MeetingSetting extends BaseObservable {

    /**
     * Gson maps these fields by name, so renaming one makes previously saved values for it load as
     * the default instead.
     */
    private boolean openMicrophone = false;
    private boolean openCamera = false;
    private boolean showParticipants = false;
    private boolean showToolbar = false;

    private boolean disablePip;
    private boolean beautiful;

    private String virtualBackground;
    private String backgroundPath;

    /**
     * Mirroring and auto-join start enabled; every other boolean starts false unless the
     * constructor changes it, and both strings start null.
     */
    private boolean mirror = true;
    private boolean msgNoNotify = false;
    private boolean autoJoinEnabled = true;

    /**
     * Gson builds the object through this no-argument constructor before applying stored values,
     * so the Rooms defaults survive only for fields absent from the saved JSON.
     */
    public MeetingSetting() {
        if (DeviceUtils.isRooms()) {
            openCamera = true;
            openMicrophone = true;
        }
    }


    public String getBackgroundPath() {
        return backgroundPath;
    }

    public void setBackgroundPath(String backgroundPath) {
        this.backgroundPath = backgroundPath;
    }

    public void setBeautiful(boolean beautiful) {
        this.beautiful = beautiful;
    }

    public String getVirtualBackground() {
        return virtualBackground;
    }

    public void setVirtualBackground(String background) {
        this.virtualBackground = background;
    }

    public void setDisablePip(boolean disablePip) {
        this.disablePip = disablePip;
    }

    public boolean isBeautiful() {
        return beautiful;
    }

    public void setShowToolbar(boolean showToolbar) {
        this.showToolbar = showToolbar;
    }

    public boolean isDisablePip() {
        return disablePip;
    }

    public void setShowParticipants(boolean showParticipants) {
        this.showParticipants = showParticipants;
    }

    public boolean isShowToolbar() {
        return showToolbar;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public boolean isShowParticipants() {
        return showParticipants;
    }

    public void setMsgNoNotify(boolean msgNoNotify) {
        this.msgNoNotify = msgNoNotify;
    }

    public boolean isMirror() {
        return mirror;
    }

    public void setOpenCamera(boolean openCamera) {
        this.openCamera = openCamera;
    }

    public boolean isMsgNoNotify() {
        return msgNoNotify;
    }

    public void setOpenMicrophone(boolean openMicrophone) {
        this.openMicrophone = openMicrophone;
    }

    public boolean isOpenCamera() {
        return openCamera;
    }

    public void setAutoJoinEnabled(boolean autoJoinEnabled) {
        this.autoJoinEnabled = autoJoinEnabled;
    }

    public boolean isOpenMicrophone() {
        return openMicrophone;
    }

    public boolean isAutoJoinEnabled() {
        return autoJoinEnabled;
    }

    @Override
    public String toString() {
        // Leaves out showParticipants, showToolbar, backgroundPath and autoJoinEnabled, so log
        // output does not show those values.
        return "Setting{"
                + "openMicrophone=" + openMicrophone
                + ", openCamera=" + openCamera
                + ", disablePip=" + disablePip
                + ", beautiful=" + beautiful
                + ", virtualBackground='" + virtualBackground + '\''
                + ", mirror=" + mirror
                + ", msgNoNotify=" + msgNoNotify
                + '}';
    }
}
