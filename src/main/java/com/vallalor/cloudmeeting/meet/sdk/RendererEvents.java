/*
 * Callbacks a renderer raises for a view surface: one when its first frame is drawn, and one when
 * frame size or rotation changes.
 */
package com.vallalor.cloudmeeting.meet.sdk;

import com.vallalor.cloudmeeting.meet.sdk.third_party.p.RtcViewSurface;

public interface RendererEvents
{
    public void onFirstFrameRendered(final RtcViewSurface view);

    public void onFrameResolutionChanged(final RtcViewSurface view, final int width, final int height, final int rotation);
}
