/*
 * Toast defaults: only text toasts reach ToastUtil, the resource-id overload has an empty body.
 */
package pub.ydl.android.base;

import pub.ydl.android.util.ToastUtil;

public interface IToast {
    default void showToast(int res){
    }
    default void showToast(String text){
        ToastUtil.showShortToast(text);
    }
}
