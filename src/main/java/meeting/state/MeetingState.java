/*
 * Holds two process-wide flags about the meeting page, ready and active, in one instance. The
 * holder class creates it on the first getInstance call. Both flags start false, and reset clears
 * both.
 */
package meeting.state;

public class MeetingState {

    /**
     * Is the meeting page ready
     **/
    private boolean ready;

    /**
     * Whether the meeting page is active
     **/
    private boolean active;

    private static class InstanceHolder {
        private static final MeetingState INSTANCE = new MeetingState();
    }

    private MeetingState() {

    }

    public static MeetingState getInstance() {
        return MeetingState.InstanceHolder.INSTANCE;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean getReady() {
        return this.ready;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean getActive() {
        return this.active;
    }

    public void reset() {
        this.active = false;
        this.ready = false;
    }
}
