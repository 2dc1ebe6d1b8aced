/*
 * Declares showing a toast from either a text message or an int ID.
 */
package app.meeting.toast;

public interface ToastDisplay {

    void showToast(String msg);

    void showToast(int msgId);
}
