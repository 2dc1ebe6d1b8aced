// Stand-in for the J2C container's runtime-permission helper (com.neusoft.ncp.j2c.android.permission):
// the answer to a permission request.
package com.neusoft.ncp.j2c.android.permission;

public interface Action<T> {
    void onAction(T data);
}
