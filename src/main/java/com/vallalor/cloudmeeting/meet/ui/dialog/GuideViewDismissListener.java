/*
 * Called by a guide when it is dismissed so its manager can advance.
 */
package com.vallalor.cloudmeeting.meet.ui.dialog;

public interface GuideViewDismissListener {
    public void guideViewDismiss();
}
