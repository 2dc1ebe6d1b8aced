/*
 * Contract for a whiteboard panel that opens from a URL. It closes either fully or minimised,
 * reports visibility, scale and owner, and takes a callback, a role, cursor settings and a touch
 * listener.
 */
package com.vallalor.cloudmeeting.meet.ui.view;

import android.view.View;

import com.vallalor.cloudmeeting.meet.sdk.WhiteboardType;

public interface IWhiteboardView {
    void open(String url);
    void close(boolean isMinimize);
    boolean isVisible();
    long getUserId();
    void close();
    void onConfigurationChanged();
    void setWhiteboardCallBack( WhiteboardView.WhiteboardCallBack callBack);
    void setRoleType(WhiteboardType.WBRoleType roleType);
    void releaseView(boolean isExit);
    void enableShowCursor(boolean enableShowCursor);

    void setUerInfo(long userId);
    void updateAudioButton();
    float getCurrentScaleFactor();

    void initTouchListener();

    void setBoardOnTouchListener(View.OnTouchListener touchListener);
}
