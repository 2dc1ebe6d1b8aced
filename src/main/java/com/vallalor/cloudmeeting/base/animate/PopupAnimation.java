package com.vallalor.cloudmeeting.base.animate;

/** How a popup enters and leaves: scale + fade from the centre or a corner. */
public enum PopupAnimation {
    ScaleAlphaFromCenter,
    ScaleAlphaFromLeftTop,
    ScaleAlphaFromRightTop,
    ScaleAlphaFromLeftBottom,
    ScaleAlphaFromRightBottom
}
