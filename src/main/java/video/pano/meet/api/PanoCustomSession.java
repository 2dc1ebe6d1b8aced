/*
 * Declares a joinable session with a user roster, byte-valued properties and a message service.
 * Results of these operations are reported through a single callback whose methods all default to
 * no-ops, so implementers override only the events they need.
 */
package video.pano.meet.api;

public interface PanoCustomSession {

    Constants.QResult join();
    Constants.QResult leave();
    Constants.QResult close();

    int getUserCount();
    long[] getUserList();

    Constants.QResult setProperty(String key, byte[] value);

    PanoMessage getMessageService();

    Constants.QResult setCallback(PanoCustomSession.Callback callback);
    interface Callback {
        default void onSessionStateChanged(State newState, Constants.QResult qResult) {}
        default void onSessionUserChanged(SessionUserAction[] actions){}
        default void onSessionPropertyChanged(PropertyAction[] actions){}
        default void onSessionPropertyResult(String propName, Constants.QResult qResult){}
    }

    /**
     * Each state carries a fixed integer code, from Idle = 0 to Error = 3, which getValue returns.
     */
    enum State {
        Idle(0),
        Joined(1),
        Left(2),
        Error(3);

        private final int value;
        State(int value) {
            this.value = value;
        }
        public int getValue() {
            return value;
        }
    }

    class SessionUserAction {
        public long userId;
        public Constants.ActionType actionType;
    }

    /**
     * Reports one property change: the name, its bytes and the kind of change.
     */
    class PropertyAction {
        public String propName;
        public byte[] propValue;
        public Constants.ActionType actionType;
    }
}
