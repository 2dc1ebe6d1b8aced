/*
 * Runs a deferred IPermission action when storage permission is granted, and shows the bridge's
 * storage permission dialog when it is denied.
 */
package com.pelronor.hybird.md.engine.bridge;

import com.pelronor.hybird.md.engine.util.PermissionUtils;

public class StoragePermissionListener implements PermissionUtils.OnPermissionListener {
    public final JSBridge bridge;
    public final IPermission permission;

    public StoragePermissionListener(JSBridge bridge, IPermission permission) {
        this.bridge = bridge;
        this.permission = permission;
    }

    @Override
    public void onPermissionGranted() {
        permission.onPermissionGranted();
    }

    @Override
    public void onPermissionDenied(String[] deniedPermissions) {
        // On denial the wrapped action never runs and the caller gets no callback; only the dialog
        // appears.
        bridge.showPermissionDialog("存储权限", "");
    }
}
