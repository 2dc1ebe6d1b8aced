package video.pano.meet.api;

/**
 * Every call returns a Constants.QResult. Results of state changes arrive later through Callback.
 */
public interface PanoGroup {

    Constants.QResult setCallback(PanoGroup.Callback callback);

    Constants.QResult joinGroup(String groupId, PanoGroup.JoinParams joinParams);

    Constants.QResult dismissGroup(String groupId);
    Constants.QResult leaveGroup(String groupId);

    Constants.QResult subscribeGroup(String groupId);
    Constants.QResult unsubscribeGroup(String groupId);

    Constants.QResult observeGroup(String groupId);
    Constants.QResult unobserveGroup(String groupId);

    Constants.QResult observeAllGroups();
    Constants.QResult unobserveAllGroups();

    Constants.QResult setDefaultGroup(String groupId);

    Constants.QResult inviteGroupUsers(String groupId, long[] userIds);

    /**
     * Fixed integers are Idle 0, Joined 1 and Error 2. Unlike PanoCustomSession.State, there is no
     * Left value.
     */
    enum State {
        Idle(0),
        Joined(1),
        Error(2);

        private final int value;
        State(int value) {
            this.value = value;
        }
        public int getValue() {
            return value;
        }
    }

    /**
     * Options for joinGroup. Only userData is carried.
     */
    class JoinParams {
        public String userData;
    }

    /**
     * One entry per attendee change. actionType gives the kind of change and userData travels with
     * it.
     */
    class GroupUserAction {
        public long userId;
        public String userData;
        public Constants.ActionType actionType;
    }

    /**
     * Group notification callback
     */
    interface Callback {
        /**
         * @param groupId Specify group ID
         * @param state Status of the local attendee within the group
         * @param qResult Result code
         */
        default void onGroupStateChanged(String groupId, State state, Constants.QResult qResult){}

        /**
         * @param groupId Specify group ID
         * @param userActions Change in group attendees
         */
        default void onGroupUserChanged(String groupId, PanoGroup.GroupUserAction[] userActions){}

        /**
         * @param groupId Specify group ID
         * @param qResult Result code
         */
        default void onGroupDismissConfirm(String groupId, Constants.QResult qResult){}


        /**
         * @param groupId The group ID to which you are invited
         * @param inviterId The attendee who invites you to the group
         */
        default void onGroupInviteIndication(String groupId, long inviterId){}

        /**
         * @param groupId The group to observe
         * @param qResult Result code
         */
        default void onGroupObserveConfirm(String groupId, Constants.QResult qResult){}

        /**
         * @param groupId The new default group
         */
        default void onGroupDefaultChanged(String groupId){}
    }
}
