package pub.ydl.android.permission;

/**
 * Gets the sorted result of one request. A single result can call both onPermissionRejected and
 * onNeverAsk.
 */
public interface OnRequestPermissionCallback {

    /**
     * 授予了所有权限
     */
    void onAllPermissionGranted();

    /**
     * 存在被拒绝回调，但是没有永久拒绝
     *
     * @param permissions 被拒绝的权限
     */
    void onPermissionRejected(String... permissions);

    /**
     * 永久拒绝，需要引导用户打开app授权功能
     *
     * @param permissions 被永久拒绝的权限
     */
    void onNeverAsk(String... permissions);

}
