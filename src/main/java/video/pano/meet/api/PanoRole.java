package video.pano.meet.api;

/**
 * The RTC role APIs.
 *
 * You can use RTC Role to collaborate between different users.
 * When you try to manipulate role, you should known the two concepts that are Holder and Waiter.
 * 1. Holder: The owner of role.It can transfer authority to others.
 * Also be grabbed by other users and become Waiter.
 * 2. Waiter: The user who interested in role and subscribe notification from the system.It need to
 * grab when Holder release ownership.Or assigned by Holder.Or Apply when there is no Holder.
 *
 * @see video.pano.meet.api.PanoMeeting.Callback
 */
public interface PanoRole {
    /**
     * Call-back used with PanoRole interface.
     */
    interface Callback {
        /**
         * Role subscribe result
         *
         * @param roleId
         * @param errCode result of the subscription
         */
        default void onRoleSubscribeResult(String roleId, Constants.QResult errCode) {
        }

        /**
         * The role result callback
         *
         * @param type
         * @param roleId
         * @param errCode result of role state
         */
        default void onRoleActionResult(RoleAction type, String roleId, Constants.QResult errCode) {
        }

        /**
         * The role is granted to user
         *
         * @param roleId
         * @param userId
         */
        default void onRoleAssigned(String roleId, long userId) {
        }

        /**
         * The role is revoked from user
         *
         * @param roleId
         * @param userId
         */
        default void onRoleRevoked(String roleId, long userId) {
        }

        /**
         * The role status changed
         *
         * @param roleId
         * @param errCode
         * @param userIds
         */
        default void onRoleStatusChanged(String roleId, int errCode, long[] userIds) {
        }
    }

    /**
     *
     * The role action code
     */
    enum RoleAction {
        /**
         * Role action values start at 1, so no constant has the value 0. getValue returns these
         * numbers, and the same constants are reported back through onRoleActionResult as type.
         */
        Acquire(1), ///< The role is not hold, now get this role.
        Assign(2), ///< Assign this role to other.
        Release(3), ///< Give up the role.
        Grab(4), ///< Grab the role from the user who hold this role.
        /**
         * Revoke matches revoke(), which takes the role from its current holder.
         */
        Revoke(5);


        /**
         * The stored value is always ordinal() + 1. For example, Acquire has ordinal 0 and value
         * 1, and Revoke has ordinal 4 and value 5. Use getValue, not ordinal(), wherever the
         * numeric code matters.
         */
        private final int value;

        RoleAction(int value) {
            this.value = value;
        }

        /**
         * This returns the explicit action code from 1 to 5, which is not the ordinal.
         */
        public int getValue() {
            return value;
        }
    }

    /**
     * Subscribes the status change of a role. You will be called back latter.
     *
     * @param roleId
     * @return QResult
     * @see #setCallback(Callback) meeting role callback
     */
    Constants.QResult subscribeStatusChange(String roleId);

    /**
     * Sets role general callback
     *
     * @param callback
     * @return QResult
     */
    Constants.QResult setCallback(Callback callback);

    /**
     * Acquires a role.
     * You will be called back with onRoleActionResult. If you success, you will be the holder of this role.
     *
     * @param roleId The ID of the role.
     * @param data The data you want to share with other users.
     * @return QResult
     */
    Constants.QResult acquire(String roleId, String data);

    /**
     * Assigns a role. You will be called back with onRoleAssigned and onRoleActionResult. You must
     * be the holder of this role when you call this method.
     *
     * @param roleId The ID of the role.
     * @param data The data you want to share with other users.
     * @param to The assignee.
     * @return QResult
     *
     * @see #setCallback(Callback)
     */
    Constants.QResult assign(String roleId, String data, long to);

    /**
     * Releases a role. You will be called back with onRoleActionResult. You must
     * be the holder of this role when you call this method.
     *
     * @param roleId The ID of the role.
     * @return QResult
     */
    Constants.QResult release(String roleId);

    /**
     * Grabs a role from others. You will be called back with onRoleActionResult. If you success, you
     * will became the holder of this role.
     *
     * @param roleId The ID of the role.
     * @param data The data you want to share with other users. It need to be a UTF8 encoded string or
     *             NULL.
     * @param from The last holder.
     * @return QResult
     *
     * @see #setCallback(Callback)
     */
    Constants.QResult grab(String roleId, String data, long from);

    /**
     * Revokes a role from the current holder.
     * You will be called back with onRoleActionResult.
     *
     * @param roleId The ID of the role.
     * @param data The data you want to share with other users. It need to be a UTF8 encoded string or
     *             NULL.
     * @param holderId The last holder.
     * @return QResult
     *
     * @see #setCallback(Callback)
     */
    Constants.QResult revoke(String roleId, String data, long holderId);
}
