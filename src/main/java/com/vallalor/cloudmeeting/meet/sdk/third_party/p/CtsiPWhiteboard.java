/*
 * Adapts the SDK's whiteboard interface onto the meeting library's whiteboard, forwarding each
 * call to the library's current RtcWhiteboard and relaying its callbacks, after logging, to a
 * CtsiWhiteboardEventHandler. Calls must come in order: the constructor keeps the meeting, init
 * builds the course page view and a placeholder handler, and open fetches the current whiteboard,
 * attaches it to that view and configures it. Most other methods dereference mRtcWhiteboard
 * without a check, so they need open (or setRoleType) to have run first. Tool, fill and clear
 * enums are mapped by constant name or by switch, and result codes by numeric value.
 */
package com.vallalor.cloudmeeting.meet.sdk.third_party.p;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants;
import com.vallalor.cloudmeeting.meet.sdk.CtsiLogging;
import com.vallalor.cloudmeeting.meet.sdk.CtsiWhiteboard;
import com.vallalor.cloudmeeting.meet.sdk.CtsiWhiteboardEventHandler;
import com.vallalor.cloudmeeting.meet.sdk.WhiteboardType;

import java.util.List;

import video.pano.meet.api.Constants;
import video.pano.meet.api.PanoCoursePageView;
import video.pano.meet.api.PanoMeeting;
import video.pano.meet.api.PanoWhiteboard;
import video.pano.meet.api.RtcWbView;
import video.pano.meet.api.RtcWhiteboard;

public class CtsiPWhiteboard implements CtsiWhiteboard, RtcWhiteboard.Callback {
    private final static String TAG = "CtsiPanoWhiteboard";

    private Context mContext;
    private CtsiWhiteboardEventHandler mEventHandler;
    /**
     * Null until open or setRoleType assigns it; both replace it with whatever the service reports
     * as current, and close leaves the reference in place.
     */
    private RtcWhiteboard mRtcWhiteboard;
    private PanoCoursePageView mPanoCoursePageView;
    private PanoMeeting mPanoMeeting;

    /**
     * Set only in onContentUpdated and never reset, so onInitReady fires at most once per
     * instance, even across a later close and open.
     */
    private boolean isWhiteBoardInitReady = false;


    /**
     * Only the meeting is stored; the context passed here is not kept, and init is what sets up
     * the context, view and handler.
     */
    public CtsiPWhiteboard(Context context, PanoMeeting panoMeeting) {
        mPanoMeeting = panoMeeting;
    }

    @Override
    public void init(Context context) {
        // With a null context the view and handler stay null, so a later open fails when it asks
        // the view for its RtcWbView.
        if (context == null)
            return;
        mContext = context;
        mPanoCoursePageView = new PanoCoursePageView(mContext);
        // The anonymous class has an empty body, so each method of the handler interface must have
        // a default body; it lets callbacks that arrive before setCallback land somewhere.
        mEventHandler = new CtsiWhiteboardEventHandler() {
        };
    }

    @Override
    public void open(String whiteboardId) {
        PanoWhiteboard panoWhiteboard = mPanoMeeting.getWhiteboardService();

        // A null or empty id keeps whichever whiteboard the service already has as current.
        if (!TextUtils.isEmpty(whiteboardId)) {
            panoWhiteboard.switchWhiteboard(whiteboardId);
        }

        // Read after any switch, so the field holds the whiteboard just switched to.
        mRtcWhiteboard = panoWhiteboard.getCurrentWhiteboard();
        RtcWbView rtcWbView = mPanoCoursePageView.getAttachRtcWbView();
        mRtcWhiteboard.open(rtcWbView);
        mRtcWhiteboard.enableScaleMove(true);
        // Every open starts the local user as a viewer; setRoleType raises the role afterwards.
        mRtcWhiteboard.setRoleType(Constants.WBRoleType.Viewer);
        // A fixed 1600 by 900 (16:9) vision area, with limited set on the config.
        RtcWhiteboard.WBVisionConfig config = new RtcWhiteboard.WBVisionConfig();
        config.width = 1600;
        config.height = 900;
        config.limited = true;
        mRtcWhiteboard.initVision(config);
        mRtcWhiteboard.setCallback(this);
    }

    @Override
    public void setRoleType(WhiteboardType.WBRoleType roleType) {
        // Unlike open, this method checks the service for null and does nothing if it is missing.
        PanoWhiteboard panoWhiteboard = mPanoMeeting.getWhiteboardService();
        if (panoWhiteboard == null)
            return;

        // Refetches the current whiteboard, so this works even before open and follows any switch
        // made elsewhere.
        mRtcWhiteboard = panoWhiteboard.getCurrentWhiteboard();
        // Admin maps to Admin and Attendee to Attendee; every other role, null included, becomes
        // Viewer.
        mRtcWhiteboard.setRoleType(roleType == WhiteboardType.WBRoleType.Admin ? Constants.WBRoleType.Admin :
                (roleType == WhiteboardType.WBRoleType.Attendee ? Constants.WBRoleType.Attendee :
                        Constants.WBRoleType.Viewer));
    }

    @Override
    public void close() {
        // A no-op before any open has assigned the field.
        if (null != mRtcWhiteboard) {
            mRtcWhiteboard.close();
        }
    }

    @Override
    public void setCallback(CtsiWhiteboardEventHandler handler) {
        // A null handler here makes the relaying callbacks below throw, except onContentUpdated,
        // which checks for null.
        mEventHandler = handler;
    }

    @Override
    public void setBackgroundColor(int color) {
        mRtcWhiteboard.setBackgroundColor(color);
    }

    @Override
    public CtsiConstants.QResult setBackgroundColor(float r, float g, float b, float a) {
        // The library's result is converted through getQResult by its numeric value.
        return getQResult(mRtcWhiteboard.setBackgroundColor(r, g, b, a));
    }

    @Override
    public void setForegroundColor(int color) {
        mRtcWhiteboard.setForegroundColor(color);
    }

    @Override
    public void setFillColor(int color) {
        mRtcWhiteboard.setFillColor(color);
    }

    @Override
    public FrameLayout getCoursePageView() {
        return mPanoCoursePageView;
    }

    @Override
    public void enableUIResponse(boolean bEnable) {
        // The toggle happens inside the log argument, so the call always runs and its result's
        // name is what gets logged.
        CtsiLogging.d(TAG, "enableUIResponse:" + bEnable + ", " + mRtcWhiteboard.enableUIResponse(bEnable).name());
    }

    @Override
    public void setToolType(WhiteboardType.WBToolType toolType) {
        // Mapping is by constant name, so both enums need identically named constants; an
        // unmatched name makes Enum.valueOf throw IllegalArgumentException.
        Constants.WBToolType wbToolType = Enum.valueOf(Constants.WBToolType.class, toolType.name());
        mRtcWhiteboard.setToolType(wbToolType);
    }

    @Override
    public void setLineWidth(int width) {
        // This setter alone among the tool setters returns quietly when no whiteboard has been
        // opened.
        if (mRtcWhiteboard == null)
            return;
        mRtcWhiteboard.setLineWidth(width);
    }

    @Override
    public void setFillType(WhiteboardType.WBFillType fillType) {
        // Same name-based mapping as setToolType, with the same exception for an unmatched name.
        Constants.WBFillType wbFillType = Enum.valueOf(Constants.WBFillType.class, fillType.name());
        mRtcWhiteboard.setFillType(wbFillType);
    }

    @Override
    public void setFontSize(int size) {
        mRtcWhiteboard.setFontSize(size);
    }

    @Override
    public void undo() {
        mRtcWhiteboard.undo();
    }

    @Override
    public void redo() {
        mRtcWhiteboard.redo();
    }

    @Override
    public void addPage(boolean autoSwitch) {
        mRtcWhiteboard.addPage(autoSwitch);
    }

    @Override
    public void insertPage(int page, boolean autoSwitch) {
        mRtcWhiteboard.insertPage(page, autoSwitch);
    }

    @Override
    public void removePage(int page) {
        mRtcWhiteboard.removePage(page);
    }

    @Override
    public void removePage(int page, boolean autoSwitchPage) {
        mRtcWhiteboard.removePage(page, autoSwitchPage);
    }

    @Override
    public void gotoPage(int page) {
        mRtcWhiteboard.gotoPage(page);
    }

    @Override
    public int getCurrentPageNumber() {
        return mRtcWhiteboard.getCurrentPageNumber();
    }

    @Override
    public int getTotalNumberOfPages() {
        return mRtcWhiteboard.getTotalNumberOfPages();
    }

    @Override
    public float getCurrentScaleFactor() {
        return mRtcWhiteboard.getCurrentScaleFactor();
    }

    @Override
    public float getCurrentMinScaleFactor() {
        return mRtcWhiteboard.getCurrentMinScaleFactor();
    }

    @Override
    public float getCurrentMaxScaleFactor() {
        return mRtcWhiteboard.getCurrentMaxScaleFactor();
    }

    @Override
    public String getCurrentWhiteboardId() {
        return mRtcWhiteboard.getCurrentWhiteboardId();
    }

    @Override
    public List<String> enumerateFiles() {
        return mRtcWhiteboard.enumerateFiles();
    }

    @Override
    public void nextPage() {
        mRtcWhiteboard.nextPage();
    }

    @Override
    public void prevPage() {
        mRtcWhiteboard.prevPage();
    }

    @Override
    public void nextStep() {
        mRtcWhiteboard.nextStep();
    }

    @Override
    public void prevStep() {
        mRtcWhiteboard.prevStep();
    }

    private CtsiConstants.QResult getQResult(Constants.QResult result) {
        // Looks up the SDK result carrying the same numeric value as the library's result.
        return CtsiConstants.QResult.valueOf(result.getValue());
    }

    @Override
    public CtsiConstants.QResult addStamp(WhiteboardType.WBStamp stamp) {
        // Copies the id, image path and resizable flag into the library's own stamp type before
        // adding it.
        RtcWhiteboard.WBStamp wbStamp = new RtcWhiteboard.WBStamp();
        wbStamp.stampId = stamp.stampId;
        wbStamp.path = stamp.path;
        wbStamp.resizable = stamp.resizable;
        return getQResult(mRtcWhiteboard.addStamp(wbStamp));
    }

    @Override
    public CtsiConstants.QResult setStamp(String id) {
        return getQResult(mRtcWhiteboard.setStamp(id));
    }

    @Override
    public void clearContents(boolean currentPageOnly, WhiteboardType.WBClearType clearType) {
        Constants.WBClearType wbClearType;
        // Switching on a null clearType throws NullPointerException; any constant not listed falls
        // back to clearing everything.
        switch (clearType) {
            case All:
                wbClearType = Constants.WBClearType.All;
                break;
            case Draws:
                wbClearType = Constants.WBClearType.Draws;
                break;
            case BackgroundImage:
                wbClearType = Constants.WBClearType.BackgroundImage;
                break;
            default:
                wbClearType = Constants.WBClearType.All;
        }
        mRtcWhiteboard.clearContents(currentPageOnly, wbClearType);
    }

    @Override
    public void clearUserContents(long uid, boolean currentPageOnly, WhiteboardType.WBClearType clearType) {
        Constants.WBClearType wbClearType;
        // Same mapping as clearContents, but the clear is limited to content from the given user
        // id.
        switch (clearType) {
            case All:
                wbClearType = Constants.WBClearType.All;
                break;
            case Draws:
                wbClearType = Constants.WBClearType.Draws;
                break;
            case BackgroundImage:
                wbClearType = Constants.WBClearType.BackgroundImage;
                break;
            default:
                wbClearType = Constants.WBClearType.All;
        }
        mRtcWhiteboard.clearUserContents(uid, currentPageOnly, wbClearType);
    }

    @Override
    public void snapshot(String fileName) {
        // Always uses the View snapshot mode; the outcome arrives later through
        // onSnapshotComplete.
        mRtcWhiteboard.snapshot(Constants.WBSnapshotMode.View, fileName);
    }

    @Override
    public void onAddBackgroundImages(Constants.QResult qResult, String fileId) {
        // Background image, image state, role change and message callbacks are only logged and not
        // passed to the handler.
        CtsiLogging.d(TAG, "onAddBackgroundImages:" + qResult.name());
    }

    @Override
    public void onUserJoined(long userId, String userName) {
        CtsiLogging.d(TAG, "onUserJoined:" + userId + ", " + userName);
        // The join, leave, page, scale and snapshot callbacks are relayed to whichever handler is
        // current.
        mEventHandler.onUserJoined(userId, userName);
    }

    @Override
    public void onUserLeft(long userId) {
        CtsiLogging.d(TAG, "onUserLeft:" + userId);
        mEventHandler.onUserLeft(userId);
    }

    @Override
    public void onPageNumberChanged(int cur, int total) {
        CtsiLogging.d(TAG, "onPageNumberChanged cur:" + cur + ", total " + total);
        mEventHandler.onPageNumberChanged(cur, total);
    }

    @Override
    public void onImageStateChanged(String url, Constants.WBImageState wbImageState) {
        CtsiLogging.d(TAG, "onImageStateChanged url:" + url + ", " + wbImageState.name());
    }

    @Override
    public void onViewScaleChanged(float scale) {
        CtsiLogging.d(TAG, "onViewScaleChanged:" + scale);
        mEventHandler.onViewScaleChanged(scale);
    }

    @Override
    public void onSnapshotComplete(Constants.QResult qResult, String filename) {
        CtsiLogging.d(TAG, "onSnapshotComplete:" + filename + ", " + qResult.name());
        // Repeats getQResult's numeric-value mapping inline before handing the result on.
        mEventHandler.onSnapshotComplete(CtsiConstants.QResult.valueOf(qResult.getValue()), filename);
    }

    @Override
    public void onRoleTypeChanged(Constants.WBRoleType wbRoleType) {
        CtsiLogging.d(TAG, "onRoleTypeChanged:" + wbRoleType.name());
    }

    @Override
    public void onContentUpdated() {
        CtsiLogging.d(TAG, "onContentUpdated:");
        // 保证通知初始化OK , 只有一次
        if (!isWhiteBoardInitReady) {
            isWhiteBoardInitReady = true;
            if (null != mEventHandler) {
                mEventHandler.onInitReady();
            }
        }
    }

    @Override
    public void onMessage(long userId, byte[] bytes) {
        CtsiLogging.d(TAG, "onMessage:" + userId);
    }

    @Override
    public void enableScaleMove(boolean bEnable) {
        mRtcWhiteboard.enableScaleMove(bEnable);
    }

    @Override
    public void enableShowRemoteCursor(boolean bEnable) {
        CtsiLogging.d(TAG, "enableShowRemoteCursor:" + bEnable);
        mRtcWhiteboard.enableShowRemoteCursor(bEnable);
    }

    @Override
    public void enableCursorPosSync(boolean bEnable) {
        CtsiLogging.d(TAG, "enableCursorPosSync:" + bEnable);
        mRtcWhiteboard.enableCursorPosSync(bEnable);
    }

    @Override
    public void setZOrderMediaOverlay(boolean bMedia) {
        // Reaches the view through the whiteboard, so it needs open; open attached the course page
        // view's RtcWbView, so after open this and setOnTouchListener act on the same view.
        mRtcWhiteboard.getAttachedRtcWbView().setZOrderMediaOverlay(bMedia);
    }

    @Override
    public void setOnTouchListener( View.OnTouchListener listener){
        // Goes through the course page view rather than the whiteboard, so only init is needed
        // beforehand.
        mPanoCoursePageView.getAttachRtcWbView().setOnTouchListener(listener);
    }
}
