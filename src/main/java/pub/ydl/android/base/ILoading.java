/*
 * Loading-indicator contract; the no-argument showLoading passes a null message.
 */
package pub.ydl.android.base;

public interface ILoading {

    void dismissLoading();

    default void showLoading() {
        showLoading(null);
    }

    void showLoading(String message);

}
