/*
 * Holds one process-wide mute flag in a lazily created singleton, with plain unsynchronized get
 * and set.
 */
package app.meeting.status;

public class MeetingPageStatus {

    private static final String TAG = "MeetingPageStatus";
    private boolean mute;

    private MeetingPageStatus() {
    }

    public static MeetingPageStatus getInstance(){
        return MeetingPageStatusHolder.mInstance;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean getMute(){
        return mute;
    }

    private static class MeetingPageStatusHolder{
        /**
         * The holder class initializes on the first getInstance call, creating the instance once.
         */
        private static final MeetingPageStatus mInstance = new MeetingPageStatus();
    }
}
