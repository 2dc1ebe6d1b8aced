/*
 * Accumulated quad corner positions, defaulting to the unit square (0,0),(1,0),(0,1),(1,1) in
 * top-left, top-right, bottom-left, bottom-right order, without mirroring.
 */
package video.pano.meet.video;

public class TotalQuadTransformParam {
    public float mXTopLeft = 0.0f;
    public float mYTopLeft = 0.0f;
    public float mXTopRight = 1.0f;
    public float mYTopRight = 0.0f;
    public float mXBottomLeft = 0.0f;
    public float mYBottomLeft = 1.0f;
    public float mXBottomRight = 1.0f;
    public float mYBottomRight = 1.0f;
    public boolean mMirror = false;
}
