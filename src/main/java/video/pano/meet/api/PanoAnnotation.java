package video.pano.meet.api;

public interface PanoAnnotation {

    /**
     * No mode uses code 1, so send getValue(), not ordinal().
     */
    enum AnnoScalingMode
    {
        Fit(0),
        CropFill(2); // view size 全屏填充

        private final int value;

        private AnnoScalingMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Codes start at 1, so ordinal() is always one lower than getValue().
     */
    enum ExternalAnnoMode
    {
        Default(1), // sync by reaction syncing
        AutoSync(2), // sync by cursor and draws
        ScreenShareSend(3), // sync screen draws to remote
        ScreenShareRecv(4); // syn scrren draws by remote

        private final int value;

        private ExternalAnnoMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
   }

    /**
     * Both methods have empty defaults, so implementers override only what they need.
     */
    interface Callback {
        default void onAnnoRoleChanged(Constants.WBRoleType role) {}
        default void onSnapshotComplete(Constants.QResult result, String path) {}
    }

    Constants.QResult setCallback(Callback callback);

    /**
     * Controlling attach/detach of annotation views to/from the PanoLabelView
     * - Attach
     *   - For local video/screen-share, always attach
     *   - For remote video/screen-share, only attach when you have grant draw-role from the user.
     * - Detach
     *   - When camera stop/destroy; or screen share stop/destroy.
     *   - When disconnected from pano service. If your reconnect strategy, need re-attach when reconnected.
     * Attach to label view and start/stop draw interaction with the View
     */
    Constants.QResult startAnnotation(RtcWbView view);
    /**
     * Pairs with startAnnotation. Per the notes above, call it when the camera or share stops, or
     * on disconnect.
     */
    Constants.QResult stopAnnotation();

    /**
     * Get attached PanoLabelView, return null if not attached.
     */
    PanoLabelView getAttachedLabelView();

    /**
     * Set aspect size for export or snapshot. 0 -- for auto aspect
     */
    Constants.QResult setAspectSize(int width, int height);

    /**
     * Set scaling mode
     */
    Constants.QResult setScalingMode(AnnoScalingMode scalingMode);

    /**
     * Only for screen-share annotation. Set ExternalAnnoMode for screen-share annotation
     * Default: free draws pass-through
     * AutoSync: cursor and free draws will pass-through automatically
     * ScreenShareSend: for screen-share cast
     * ScreenShareRecv: for screen-share receive
     */
    Constants.QResult setExtAnnoMode(ExternalAnnoMode mode);

    /**
     * Enable draw shape/viewer sync.
     * While enable is false:
     *  - You can still draw local, but not sync draws to others.
     *      And no viewer response display either.
     *  - You can clear draws locally.
     */
    Constants.QResult enableUIResponse(boolean enable);

    /**
     * While set to false:
     * - You can still draw local
     * - Still trigger onDrawStart callback to update UI.
     * @return success if return OK. otherwise flipped back.
     */
    Constants.QResult enableLocalRender(boolean showDraw);

    /**
     * Takes the colour as four float components; the overload below takes a single packed int.
     */
    Constants.QResult setColor(float r, float g, float b, float a);
    Constants.QResult setColor(int color);
    Constants.QResult setFillType(Constants.WBFillType fillType);
    Constants.QResult setFillColor(int fillColor);

    Constants.QResult enableShowDraws(boolean display);

    Constants.QResult setVisible(boolean visible);
    /**
     * user aid cache. just avoid caching it youself!
     */
    Constants.QResult enableShowRemoteCursor(boolean enable, PanoLabelView labelView);
    Constants.QResult enableCursorPosSync(boolean enable);

    Constants.QResult setFontStyle(Constants.WBFontStyle fontStyle);
    Constants.QResult setFontSize(int fontSize);
    Constants.QResult setLineWidth(int lineWidth);

    Constants.QResult setToolType(Constants.WBToolType type);
    /**
     * A tool code with no matching constant reads as WBToolType.None through
     * WBToolType.valueOf(int).
     */
    Constants.WBToolType getToolType();
    /**
     * Changes to the role are reported through Callback.onAnnoRoleChanged.
     */
    Constants.QResult setRoleType(Constants.WBRoleType roleType);

    Constants.QResult undo();
    Constants.QResult redo();

    Constants.QResult clearContents();
    /**
     * Clears only the contents drawn by the given uid, unlike clearContents().
     */
    Constants.QResult clearUserContents(long uid);

    Constants.QResult snapshot(String imageFileName);
}
