/*
 * Mutable holder for one quad transform step: the quad index (TopLeft by default), its x and y
 * deltas, and enable, reset and mirror flags.
 */
package video.pano.meet.api.model;

import video.pano.meet.api.Constants;

public class QuadTransformParams {
    public boolean enable = false;
    public boolean bReset = false;
    public Constants.QuadIndex index = Constants.QuadIndex.TopLeft;
    public float xDeltaAxis = 0.0f;
    public float yDeltaAxis = 0.0f;
    public boolean bMirror = false;
}
