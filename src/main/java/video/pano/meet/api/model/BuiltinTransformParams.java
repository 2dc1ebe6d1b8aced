/*
 * Plain mutable holder for transform settings: an enable flag, a reset flag, x/y scaling, three
 * rotations and two projections, with scaling defaulting to 1 and the rest to 0.
 */
package video.pano.meet.api.model;

public class BuiltinTransformParams {
    public boolean enable = false;
    public boolean bReset = false;
    public float xScaling = 1.0f;
    public float yScaling = 1.0f;
    public float xRotation = 0.0f;
    public float yRotation = 0.0f;
    public float zRotation = 0.0f;
    public float xProjection = 0.0f;
    public float yProjection = 0.0f;
}
