/*
 * Wraps a native whiteboard handle behind the RtcWhiteboard API and relays native events back to
 * an app listener. Nearly every API method forwards to a statically imported WBNative function
 * with mNativeHandle, turning enum arguments into their int values and int results into QResult.
 * Opening attaches a RtcWbView, either directly or through a PanoCoursePageView, and adds view
 * callbacks that pass surface events to native code; it also starts the RtcWbDrawer. close, leave,
 * stop and destroy undo this. Surface events and drawer actions make this instance's whiteboard
 * current and afterward restore whichever one was current before.
 */
package video.pano.meet.impl.whiteboard;

import static video.pano.rtc.impl.whiteboard.WBNative.*;

import android.graphics.Color;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import video.pano.meet.api.Constants.QResult;
import video.pano.meet.api.Constants.WBClearType;
import video.pano.meet.api.Constants.WBDrawEventType;
import video.pano.meet.api.Constants.WBFillType;
import video.pano.meet.api.Constants.WBFontStyle;
import video.pano.meet.api.Constants.WBHtmlState;
import video.pano.meet.api.Constants.WBImageScalingMode;
import video.pano.meet.api.Constants.WBImageState;
import video.pano.meet.api.Constants.WBRoleType;
import video.pano.meet.api.Constants.WBSnapshotMode;
import video.pano.meet.api.Constants.WBToolType;
import video.pano.meet.api.PanoCoursePageView;
import video.pano.meet.api.RtcWbView;
import video.pano.meet.api.RtcWhiteboard;
import video.pano.rtc.impl.GestureHandler;
import video.pano.rtc.impl.GlobalRef;
import video.pano.rtc.impl.whiteboard.RtcWbCallbackImpl;
import video.pano.rtc.impl.whiteboard.RtcWbDrawer;
import video.pano.rtc.impl.whiteboard.WBDocContentsImpl;
import video.pano.rtc.impl.whiteboard.WBDocConvertConfigImpl;
import video.pano.rtc.impl.whiteboard.WBDocExtContentsImpl;
import video.pano.rtc.impl.whiteboard.WBDocExtHtmlImpl;
import video.pano.rtc.impl.whiteboard.WBDocInfoImpl;

/**
 * Implements both the public API and the native callback interface, so one object is the command
 * target and the event sink for one whiteboard id.
 */
public class RtcWhiteboardImpl implements RtcWhiteboard, RtcWbCallbackImpl {

    /**
     * Native handle, zeroed by destroy; after that, methods that check it return OK without
     * calling native code.
     */
    private long mNativeHandle;
    /**
     * Id of the whiteboard this instance drives; it is the switch target around surface events and
     * drawer actions.
     */
    private final String mWhiteboardId;
    private final RtcWbDrawer mWbDrawer;
    /**
     * App listener; while it is null, the forwarding methods drop native events.
     */
    private RtcWhiteboard.Callback mWbCallback;
    /**
     * Per-file cache, filled lazily by getFileInfo and emptied only by destroy.
     */
    private final Map<String, WBDocInfo> mDocInfoMap = new HashMap<>();
    /**
     * Background as a packed ARGB int, white by default; it is applied to a course page whenever a
     * view is opened.
     */
    private int mBgColor = Color.WHITE;
    /**
     * Course page the board is shown in, if any; either open overload sets it and close does not
     * clear it.
     */
    private PanoCoursePageView mView;
    private RtcWbView mWbView;
    /**
     * Kept so close can remove exactly the callback that open added.
     */
    private RtcWbView.Callback mViewCallback;
    /**
     * Whether the drawer should run while a view is attached; it starts true and only
     * enableUIResponse changes it.
     */
    private boolean mEnableDrawer;
    /**
     * Whiteboard that was current when a drawer action began, restored when the action ends.
     */
    private String mOldWhiteboardId;

    RtcWhiteboardImpl(long nativeHandle, String whiteboardId) {
        mNativeHandle = nativeHandle;
        mWhiteboardId = whiteboardId;
        // The drawer callback routes touch events from the attached view into the drawer's gesture
        // handler and brackets each drawing action with a whiteboard switch.
        mWbDrawer = new RtcWbDrawer(nativeHandle, whiteboardId, new RtcWbDrawer.Callback() {
            @Override
            public void onGestureHandlerAdd(GestureHandler gestureHandler) {
                if (mWbView != null) {
                    // Each touch event on the view goes to the gesture handler, and the listener
                    // returns whatever handleEvent returns.
                    mWbView.setRtcTouchListener((view, event) -> gestureHandler.handleEvent(event));
                }
            }

            @Override
            public void onGestureHandlerRemove() {
                if (mWbView != null) {
                    // Clearing the listener stops touches from reaching a handler the drawer has
                    // removed.
                    mWbView.setRtcTouchListener(null);
                }
            }

            @Override
            public void onActionBegin() {
                // Saves the current whiteboard so onActionEnd can restore it; onActionEnd switches
                // back to whatever this field holds, so it depends on this having run first.
                mOldWhiteboardId = getCurrentWhiteboardId();
                WBSwitch(mNativeHandle, mWhiteboardId);
            }

            @Override
            public void onActionEnd() {
                WBSwitch(mNativeHandle, mOldWhiteboardId);
            }
        });
        mEnableDrawer = true;
        // Registers this object for native events; the RtcWbCallbackImpl methods below forward
        // them to mWbCallback.
        WBSetCallback(mNativeHandle, this);
    }

    // RtcWhiteboard

    @Override
    public QResult setCallback(RtcWhiteboard.Callback callback) {
        // Only stores the listener; passing null stops forwarding of later events.
        mWbCallback = callback;
        return QResult.OK;
    }

    @Override
    public QResult setRoleType(WBRoleType roleType) {
        return QResult.valueOf(WBSetRoleType(mNativeHandle, roleType.getValue()));
    }

    @Override
    public QResult open(RtcWbView view) {
        // Native open happens first, and the callback below then feeds this view's surface
        // lifecycle to native code.
        WBOpen(mNativeHandle, view);
        view.addCallback(mViewCallback = new RtcWbView.Callback() {
            @Override
            public void onViewReady(int width, int height) {
                // The current whiteboard is saved, this board is made current for the surface
                // call, then the saved one is restored, so a view event leaves the native
                // selection as it found it.
                String wbId = getCurrentWhiteboardId();
                WBSwitch(mNativeHandle, mWhiteboardId);
                WBSurfaceReady(mNativeHandle, view.getHolder().getSurface());
                WBSwitch(mNativeHandle, wbId);
            }

            @Override
            public void onViewSizeChanged(int width, int height) {
                // Size changes go to native code under the same save, switch and restore bracket.
                String wbId = getCurrentWhiteboardId();
                WBSwitch(mNativeHandle, mWhiteboardId);
                WBUpdateViewSize(mNativeHandle, width, height);
                WBSwitch(mNativeHandle, wbId);
            }

            @Override
            public void onViewDestroyed() {
                // Loss of the surface is reported with this board current as well.
                String wbId = getCurrentWhiteboardId();
                WBSwitch(mNativeHandle, mWhiteboardId);
                WBSurfaceDestroyed((mNativeHandle));
                WBSwitch(mNativeHandle, wbId);
            }
        });
        mWbView = view;
        // Only a PanoCoursePageView parent gets the background color and is remembered in mView;
        // any other parent is ignored.
        ViewParent parent = mWbView.getParent();
        if (parent instanceof PanoCoursePageView) {
            PanoCoursePageView page = (PanoCoursePageView) parent;
            page.setBackgroundColor(mBgColor);
            mView = page;
        }
        // The drawer starts only if UI response is enabled; enableUIResponse starts it later if it
        // is re-enabled while this view is attached.
        if (mEnableDrawer) {
            mWbDrawer.start(GlobalRef.applicationContext, view);
        }
        // A view that is already ready has its surface passed to native code here, and that result
        // is returned; otherwise OK is returned and onViewReady hands the surface over later. This
        // direct call is not wrapped in a whiteboard switch.
        if (view.isViewReady()) {
            return QResult.valueOf(WBSurfaceReady(mNativeHandle, view.getHolder().getSurface()));
        }
        return QResult.OK;
    }

    @Override
    public QResult open(PanoCoursePageView view) {
        mView = view;
        WBOpen(mNativeHandle, view);
        // The course page must have an attached RtcWbView, because wbView is dereferenced right
        // after.
        RtcWbView wbView = mView.getAttachRtcWbView();
        mWbView = wbView;
        wbView.addCallback(mViewCallback = new RtcWbView.Callback() {
            @Override
            public void onViewReady(int width, int height) {
                String wbId = getCurrentWhiteboardId();
                WBSwitch(mNativeHandle, mWhiteboardId);
                WBSurfaceReady(mNativeHandle, wbView.getHolder().getSurface());
                WBSwitch(mNativeHandle, wbId);
            }

            @Override
            public void onViewSizeChanged(int width, int height) {
                String wbId = getCurrentWhiteboardId();
                WBSwitch(mNativeHandle, mWhiteboardId);
                WBUpdateViewSize(mNativeHandle, width, height);
                WBSwitch(mNativeHandle, wbId);
            }

            @Override
            public void onViewDestroyed() {
                String wbId = getCurrentWhiteboardId();
                WBSwitch(mNativeHandle, mWhiteboardId);
                WBSurfaceDestroyed((mNativeHandle));
                WBSwitch(mNativeHandle, wbId);
            }
        });
        // Unlike the RtcWbView overload, the course page always gets the background color here,
        // since it is the view passed in.
        view.setBackgroundColor(mBgColor);
        if (mEnableDrawer) {
            mWbDrawer.start(GlobalRef.applicationContext, wbView);
        }
        // As in the other overload, a surface that is already ready is passed on immediately.
        if (wbView.isViewReady()) {
            return QResult.valueOf(WBSurfaceReady((mNativeHandle), wbView.getHolder().getSurface()));
        }
        return QResult.OK;
    }

    @Override
    public QResult close() {
        // The drawer is stopped only if it is meant to be running; when UI response is disabled,
        // enableUIResponse has already stopped it.
        if (mEnableDrawer) {
            mWbDrawer.stop();
        }
        if (mWbView != null) {
            // A course page parent is closed along with the board.
            ViewParent parent = mWbView.getParent();
            if (parent != null && parent instanceof PanoCoursePageView) {
                PanoCoursePageView coursePageView = (PanoCoursePageView) parent;
                coursePageView.close();
            }
            // Removing the callback before dropping mWbView keeps later surface events of that
            // view from reaching this board.
            mWbView.removeCallback(mViewCallback);
            mViewCallback = null;
            mWbView = null;
        }
        // Native teardown runs only while the handle is live; the surface is destroyed before the
        // board is closed, and the close result is what gets returned.
        if (mNativeHandle != 0) {
            WBSurfaceDestroyed((mNativeHandle));
            return QResult.valueOf(WBClose(mNativeHandle));
        }
        return QResult.OK;
    }

    @Override
    public QResult leave() {
        // close runs first, so the view and drawer are detached before the native leave; the
        // result of close is discarded.
        close();
        if (mNativeHandle != 0) {
            return QResult.valueOf(WBLeave((mNativeHandle)));
        }
        return QResult.OK;
    }

    @Override
    public QResult stop() {
        // Same order as leave: detach first, then the native stop, whose result is returned.
        close();
        if (mNativeHandle != 0) {
            return QResult.valueOf(WBStop((mNativeHandle)));
        }
        return QResult.OK;
    }

    @Override
    public QResult importFrom(String path) {
        // With a zero handle nothing is imported and OK is still returned; exportTo behaves the
        // same.
        if (mNativeHandle != 0) {
            return QResult.valueOf(WBImport((mNativeHandle), path));
        }
        return QResult.OK;
    }

    @Override
    public QResult exportTo(String path) {
        if (mNativeHandle != 0) {
            return QResult.valueOf(WBExport((mNativeHandle), path));
        }
        return QResult.OK;
    }

    long getNativeHandle() {
        return mNativeHandle;
    }

    /**
     * Package-private teardown: detaches the view via close, drops the cached file info and zeroes
     * the handle, so later guarded calls do nothing.
     */
    void destroy() {
        close();
        mDocInfoMap.clear();
        mNativeHandle = 0;
    }

    @Override
    public String getCurrentWhiteboardId() {
        // Returns the native side's current whiteboard id, which can differ from mWhiteboardId;
        // the switch brackets above save and restore this value.
        return WBGetCurrentWhiteboardId(mNativeHandle);
    }

    @Override
    public QResult setCurrentScaleFactor(float scale) {
        return QResult.valueOf(WBSetCurrentScaleFactor(mNativeHandle, scale));
    }

    @Override
    public int getCurrentPageNumber() {
        return WBGetCurrentPageNumber(mNativeHandle);
    }

    @Override
    public int getTotalNumberOfPages() {
        return WBGetTotalNumberOfPages(mNativeHandle);
    }

    @Override
    public float getCurrentScaleFactor() {
        return WBGetCurrentScaleFactor(mNativeHandle);
    }

    @Override
    public float getCurrentMinScaleFactor() {
        return WBGetCurrentMinScaleFactor(mNativeHandle);
    }

    @Override
    public float getCurrentMaxScaleFactor() {
        return WBGetCurrentMaxScaleFactor(mNativeHandle);
    }

    @Override
    public QResult setBackgroundImage(String path) {
        // Applies the image to the page that is current when this is called.
        return QResult.valueOf(WBSetBackgroundImage(mNativeHandle, path, getCurrentPageNumber()));
    }

    @Override
    public QResult setBackgroundImage(String path, int pageNo) {
        return QResult.valueOf(WBSetBackgroundImage(mNativeHandle, path, pageNo));
    }

    @Override
    public QResult setToolType(WBToolType toolType) {
        if (mWbView != null) {
            // With no tool selected the view passes touches through; any other tool turns
            // pass-through off.
            mWbView.setPassThrough(toolType == WBToolType.None);
        }
        return QResult.valueOf(WBSetToolType(mNativeHandle, toolType.getValue()));
    }

    @Override
    public WBToolType getToolType() {
        // Native values that match no tool map to WBToolType.None.
        return ToWBToolType(WBGetToolType(mNativeHandle));
    }

    @Override
    public RtcWbView getAttachedRtcWbView() {
        return mWbView;
    }

    @Override
    public PanoCoursePageView getAttachedCoursePageView() {
        return mView;
    }

    @Override
    public QResult setLineWidth(int width) {
        return QResult.valueOf(WBSetLineWidth(mNativeHandle, width));
    }

    @Override
    public QResult setFillType(WBFillType fillType) {
        return QResult.valueOf(WBSetFillType(mNativeHandle, fillType.getValue()));
    }

    @Override
    public QResult setFillColor(int color) {
        // Unpacks an ARGB int into floats from 0 to 1. Example: 0x80FF0000 gives r = 255/255 =
        // 1.0, g = 0, b = 0 and a = 128/255 ≈ 0.502.
        float r = ((color & 0xff0000) >> 16) / 255.f;
        float g = ((color & 0xff00) >> 8) / 255.f;
        float b = (color & 0xff) / 255.f;
        // The unsigned shift matters for alpha: any color with alpha 0x80 or more is a negative
        // int, and a signed shift would give a negative alpha.
        float a = (color >>> 24) / 255.f;
        return setFillColor(r, g, b, a);
    }

    @Override
    public QResult setFillColor(float red, float green, float blue, float alpha) {
        return QResult.valueOf(WBSetFillColor(mNativeHandle, red, green, blue, alpha));
    }

    @Override
    public QResult setForegroundColor(int color) {
        // Same ARGB unpacking as setFillColor(int).
        float r = ((color & 0xff0000) >> 16) / 255.f;
        float g = ((color & 0xff00) >> 8) / 255.f;
        float b = (color & 0xff) / 255.f;
        float a = (color >>> 24) / 255.f;
        return setForegroundColor(r, g, b, a);
    }

    @Override
    public QResult setForegroundColor(float red, float green, float blue, float alpha) {
        return QResult.valueOf(WBSetForegroundColor(mNativeHandle, red, green, blue, alpha));
    }

    @Override
    public QResult setBackgroundColor(int color) {
        // Same unpacking; the float overload then packs the color back into an int for the view.
        float r = ((color & 0xff0000) >> 16) / 255.f;
        float g = ((color & 0xff00) >> 8) / 255.f;
        float b = (color & 0xff) / 255.f;
        float a = (color >>> 24) / 255.f;
        return setBackgroundColor(r, g, b, a);
    }

    @Override
    public QResult setBackgroundColor(float red, float green, float blue, float alpha) {
        // Each component is scaled to 0..255 and truncated, and & 0xFF keeps it within 8 bits.
        // Example: alpha 0.502 gives 128.01, which truncates to 128 (0x80).
        int r = (int) (red * 255) & 0xFF;
        int g = (int) (green * 255) & 0xFF;
        int b = (int) (blue * 255) & 0xFF;
        int a = (int) (alpha * 255) & 0xFF;

        // Packed as ARGB so it can go straight to setBackgroundColor on the page; for example a =
        // 0x80, r = 0xFF and g = b = 0 give 0x80FF0000.
        mBgColor = (a << 24) | (r << 16) | (g << 8) | b;
        // The stored color is applied to a course page parent now, and on the next open if no view
        // is attached.
        if (mWbView != null) {
            ViewParent parent = mWbView.getParent();
            if (parent instanceof PanoCoursePageView) {
                PanoCoursePageView page = (PanoCoursePageView) parent;
                page.setBackgroundColor(mBgColor);
            }
        }
        // Native code receives the original floats, not the truncated 8-bit values.
        return QResult.valueOf(WBSetBackgroundColor(mNativeHandle, red, green, blue, alpha));
    }

    @Override
    public QResult setBackgroundImageScalingMode(WBImageScalingMode scalingMode) {
        return QResult.valueOf(WBSetBackgroundImageScalingMode(mNativeHandle, scalingMode.getValue()));
    }

    @Override
    public QResult setFontStyle(WBFontStyle fontStyle) {
        return QResult.valueOf(WBSetFontStyle(mNativeHandle, fontStyle.getValue()));
    }

    @Override
    public QResult setFontSize(int fontSize) {
        return QResult.valueOf(WBSetFontSize(mNativeHandle, fontSize));
    }

    @Override
    public QResult addStamp(WBStamp stamp) {
        // Only the stamp's id, path and resizable flag reach native code.
        return QResult.valueOf(WBAddStamp(mNativeHandle, stamp.stampId, stamp.path, stamp.resizable));
    }

    @Override
    public QResult setStamp(String stampId) {
        return QResult.valueOf(WBSetStamp(mNativeHandle, stampId));
    }

    @Override
    public QResult undo() {
        return QResult.valueOf(WBUndo(mNativeHandle));
    }

    @Override
    public QResult redo() {
        return QResult.valueOf(WBRedo(mNativeHandle));
    }

    @Override
    public QResult addPage(boolean goToPage) {
        return QResult.valueOf(WBAddPage(mNativeHandle, goToPage));
    }

    @Override
    public QResult insertPage(int pageNo, boolean goToPage) {
        return QResult.valueOf(WBInsertPage(mNativeHandle, pageNo, goToPage));
    }

    @Override
    public QResult removePage(int pageNo) {
        // This overload always passes false for goToPage.
        return QResult.valueOf(WBRemovePage(mNativeHandle, pageNo, false));
    }

    @Override
    public QResult removePage(int pageNo, boolean goToPage) {
        return QResult.valueOf(WBRemovePage(mNativeHandle, pageNo, goToPage));
    }

    @Override
    public QResult gotoPage(int pageNo) {
        return QResult.valueOf(WBGotoPage(mNativeHandle, pageNo));
    }

    @Override
    public QResult prevPage() {
        return QResult.valueOf(WBPrevPage(mNativeHandle));
    }

    @Override
    public QResult nextPage() {
        return QResult.valueOf(WBNextPage(mNativeHandle));
    }

    @Override
    public QResult prevStep() {
        return QResult.valueOf(WBPrevStep(mNativeHandle));
    }

    @Override
    public QResult nextStep() {
        return QResult.valueOf(WBNextStep(mNativeHandle));
    }

    @Override
    public QResult addImageFile(String src) {
        return QResult.valueOf(WBAddImage(mNativeHandle, src));
    }

    @Override
    public QResult addAudioFile(String src) {
        return QResult.valueOf(WBAddAudio(mNativeHandle, src));
    }

    @Override
    public QResult addVideoFile(String src) {
        return QResult.valueOf(WBAddVideo(mNativeHandle, src));
    }

    @Override
    public String addBackgroundImages(List<String> images) {
        return WBAddBackgroundImages(mNativeHandle, images);
    }

    @Override
    public String addH5File(String path, String url) {
        return WBAddH5File(mNativeHandle, path, url);
    }

    @Override
    public String addDoc(WBDocContents contents) {
        // Copies the public contents into the native transfer object; a null url list becomes an
        // empty array, so native code never receives a null array.
        WBDocContentsImpl internal = new WBDocContentsImpl();
        internal.name = contents.name;
        if (contents.urls != null) {
            internal.urls = contents.urls.toArray(new String[contents.urls.size()]);
        } else {
            internal.urls = new String[0];
        }
        if (contents.thumbUrls != null) {
            internal.thumbUrls = contents.thumbUrls.toArray(new String[contents.thumbUrls.size()]);
        } else {
            internal.thumbUrls = new String[0];
        }
        internal.docId = contents.docId;
        // type must be set, because getValue is called on it without a check.
        internal.type = contents.type.getValue();

        return WBAddDoc(mNativeHandle, internal);
    }

    @Override
    public String addDoc(WBDocExtHtml ext) {
        // Same copying as addDoc(WBDocContents); a null thumbnail list becomes an empty array.
        WBDocExtHtmlImpl internal = new WBDocExtHtmlImpl();
        internal.name = ext.name;
        internal.url = ext.url;
        if (ext.thumbUrls != null) {
            internal.thumbUrls = ext.thumbUrls.toArray(new String[ext.thumbUrls.size()]);
        } else {
            internal.thumbUrls = new String[0];
        }
        return WBAddDocWithExtHtml(mNativeHandle, internal);
    }

    @Override
    public String addDoc(WBDocExtContents contents) {
        // Only the name, page count and size are copied.
        WBDocExtContentsImpl internal = new WBDocExtContentsImpl();
        internal.name = contents.name;
        internal.totalPages = contents.totalPages;
        internal.width = contents.width;
        internal.height = contents.height;
        return WBAddDocWithExtContents(mNativeHandle, internal);
    }

    @Override
    public String createDoc(List<String> imagePaths) {
        return WBCreateDocWithImages(mNativeHandle, imagePaths);
    }

    @Override
    public String createDoc(String filePath) {
        return WBCreateDocWithFilePath(mNativeHandle, filePath);
    }

    @Override
    public String createDoc(String filePath, WBDocConvertConfig wbDocConvertConfig) {
        // Copies each config field into the native type; the type enum is passed as its int value.
        WBDocConvertConfigImpl internal = new WBDocConvertConfigImpl();
        internal.setType(wbDocConvertConfig.type.getValue());
        internal.setNeedThumb(wbDocConvertConfig.needThumb);
        internal.setLifeType(wbDocConvertConfig.lifeType);
        internal.setMeta(wbDocConvertConfig.meta);
        return WBCreateDocWithConfig(mNativeHandle, filePath, internal);
    }

    @Override
    public QResult deleteDoc(String docId) {
        return QResult.valueOf(WBDeleteDoc(mNativeHandle, docId));
    }

    @Override
    public QResult switchDoc(String docId) {
        return QResult.valueOf(WBSwitchDoc(mNativeHandle, docId));
    }

    @Override
    public QResult saveDocToImages(String docId, String path) {
        return QResult.valueOf(WBSaveDocToImages(mNativeHandle, docId, path));
    }

    @Override
    public List<String> enumerateFiles() {
        // A null array from native code becomes an empty list; otherwise the ids are copied into a
        // modifiable ArrayList.
        String[] fileIds = WBEnumFiles(mNativeHandle);
        if (fileIds == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(fileIds));
    }

    @Override
    public String getCurrentFileId() {
        return WBGetCurrentFileId(mNativeHandle);
    }

    @Override
    public WBDocInfo getFileInfo(String fileId) {
        // The first lookup for an id queries native code and caches the result. Later lookups
        // return the cached WBDocInfo without asking native code again, so changes after the first
        // call stay unseen until destroy clears the map.
        if (mDocInfoMap.get(fileId) == null) {
            WBDocInfoImpl internal = new WBDocInfoImpl();
            // Native code fills the WBDocInfoImpl passed in, and its fields are then copied into
            // the public type.
            WBGetFileInfo(mNativeHandle, fileId, internal);
            WBDocInfo info = new WBDocInfo();
            info.fileId = internal.getFileID();
            info.name = internal.getName();
            info.creator = internal.getCreator();
            info.type = internal.getType();
            info.docId = internal.getDocId();
            mDocInfoMap.put(fileId, info);
        }
        return mDocInfoMap.get(fileId);
    }

    @Override
    public QResult sendMessageToExternalHtml(String url, String data) {
        return QResult.valueOf(WBSendMessageToExternalHtml(mNativeHandle, url, data));
    }

    @Override
    public QResult clearContents(boolean includeStampInfo, WBClearType clearType) {
        return QResult.valueOf(WBClearContents(mNativeHandle, includeStampInfo, clearType.getValue()));
    }

    @Override
    public QResult clearUserContents(long userId, boolean includeStampInfo, WBClearType clearType) {
        return QResult.valueOf(WBClearUserContents(mNativeHandle, userId, includeStampInfo, clearType.getValue()));
    }

    @Override
    public QResult clearDocContents(String docId, WBClearType clearType) {
        return QResult.valueOf(WBClearDocContents(mNativeHandle, docId, clearType.getValue()));
    }

    @Override
    public QResult snapshot(WBSnapshotMode mode, String savePath) {
        return QResult.valueOf(WBSnapshot(mNativeHandle, mode.getValue(), savePath));
    }

    @Override
    public QResult initVision(WBVisionConfig config) {
        // Passes the config's width, height and limited flag.
        return QResult.valueOf(WBInitVision(mNativeHandle, config.width, config.height, config.limited));
    }

    @Override
    public QResult resetVision() {
        return QResult.valueOf(WBResetVision(mNativeHandle));
    }

    @Override
    public QResult startShareVision() {
        return QResult.valueOf(WBStartShareVision(mNativeHandle));
    }

    @Override
    public QResult stopShareVision() {
        return QResult.valueOf(WBStopShareVision(mNativeHandle));
    }

    @Override
    public QResult startFollowVision() {
        return QResult.valueOf(WBStartFollowVision(mNativeHandle));
    }

    @Override
    public QResult stopFollowVision() {
        return QResult.valueOf(WBStopFollowVision(mNativeHandle));
    }

    @Override
    public QResult syncVision() {
        return QResult.valueOf(WBSyncVision(mNativeHandle));
    }

    @Override
    public QResult sendMessage(long userid, byte[] data) {
        return QResult.valueOf(WBSendMessage(mNativeHandle, userid, data));
    }

    @Override
    public QResult broadcastMessage(byte[] data) {
        return QResult.valueOf(WBBroadcastMessage(mNativeHandle, data));
    }

    @Override
    public QResult setFileCachePath(String path) {
        return QResult.valueOf(WBSetFileCachePath(mNativeHandle, path));
    }

    @Override
    public QResult enableUIResponse(boolean enable) {
        // The drawer is started or stopped only when the state actually changes and a view is
        // attached; with no view, only the flag is updated and the next open acts on it.
        if (enable && !mEnableDrawer) {
            if (mWbView != null) {
                mWbDrawer.start(GlobalRef.applicationContext, mWbView);
            }
        } else if (!enable && mEnableDrawer) {
            if (mWbView != null) {
                mWbDrawer.stop();
            }
        }

        if (mView != null) {
            // Touch handling on the course page follows the flag even when the state did not
            // change.
            mView.enableTouchEvent(enable);
        }

        // Recorded last, so the transition checks above compare against the previous value.
        mEnableDrawer = enable;
        return QResult.OK;
    }

    @Override
    public QResult enableShowDraws(boolean enable) {
        return QResult.valueOf(WBEnableShowDraws(mNativeHandle, enable));
    }

    @Override
    public QResult enableScaleMove(boolean enable) {
        return QResult.valueOf(WBEnableScaleMove(mNativeHandle, enable));
    }

    @Override
    public QResult enableAutoSelected(boolean enable) {
        return QResult.valueOf(WBEnableAutoSelected(mNativeHandle, enable));
    }

    @Override
    public QResult enableCursorPosSync(boolean enable) {
        return QResult.valueOf(WBEnableCursorPosSync(mNativeHandle, enable));
    }

    @Override
    public QResult enableShowRemoteCursor(boolean enable) {
        return QResult.valueOf(WBEnableShowRemoteCursor(mNativeHandle, enable));
    }

    // RtcWbCallbackImpl

    @Override
    public void onStatusSynced() {
        // Each native event is forwarded only if a listener is set; events that arrive without one
        // are discarded.
        if (mWbCallback != null) {
            mWbCallback.onStatusSynced();
        }
    }

    @Override
    public void onPageNumberChanged(int currentPage, int totalPageCount) {
        if (mWbCallback != null) {
            mWbCallback.onPageNumberChanged(currentPage, totalPageCount);
        }
    }

    @Override
    public void onImageStateChanged(String url, int state) {
        if (mWbCallback != null) {
            // The native int state is mapped to the enum; unknown values become LoadFail.
            mWbCallback.onImageStateChanged(url, ToWBImageState(state));
        }
    }

    @Override
    public void onHtmlStateChanged(String docId, String url, int state) {
        if (mWbCallback != null) {
            // Unknown HTML states become LoadTimeout.
            mWbCallback.onHtmlStateChanged(docId, url, ToWBHtmlState(state));
        }
    }

    @Override
    public void onViewScaleChanged(float currentScale) {
        if (mWbCallback != null) {
            mWbCallback.onViewScaleChanged(currentScale);
        }
    }

    @Override
    public void onRoleTypeChanged(int roleType) {
        if (mWbCallback != null) {
            // Unknown role values become Attendee.
            mWbCallback.onRoleTypeChanged(ToWBRoleType(roleType));
        }
    }

    @Override
    public void onContentUpdated() {
        if (mWbCallback != null) {
            mWbCallback.onContentUpdated();
        }
    }

    @Override
    public void onSnapshotComplete(int code, String path) {
        if (mWbCallback != null) {
            // Native result codes are wrapped in QResult before forwarding, as in the other
            // code-carrying events.
            mWbCallback.onSnapshotComplete(QResult.valueOf(code), path);
        }
    }

    @Override
    public void onMessage(long userid, byte[] data) {
        if (mWbCallback != null) {
            mWbCallback.onMessage(userid, data);
        }
    }

    @Override
    public void onAddBackgroundImages(int code, String json) {
        if (mWbCallback != null) {
            mWbCallback.onAddBackgroundImages(QResult.valueOf(code), json);
        }
    }

    @Override
    public void onAddH5File(int code, String json) {
        if (mWbCallback != null) {
            mWbCallback.onAddH5File(QResult.valueOf(code), json);
        }
    }

    @Override
    public void onDocTranscodeStatus(int code, String docId, int status, int progress) {
        if (mWbCallback != null) {
            mWbCallback.onDocTranscodeStatus(QResult.valueOf(code), docId, status, progress);
        }
    }

    @Override
    public void onCreateDoc(int code, String docId) {
        if (mWbCallback != null) {
            mWbCallback.onCreateDoc(QResult.valueOf(code), docId);
        }
    }

    @Override
    public void onDeleteDoc(int code, String docId) {
        if (mWbCallback != null) {
            mWbCallback.onDeleteDoc(QResult.valueOf(code), docId);
        }
    }

    @Override
    public void onSwitchDoc(int code, String docId) {
        if (mWbCallback != null) {
            mWbCallback.onSwitchDoc(QResult.valueOf(code), docId);
        }
    }

    @Override
    public void onSaveDoc(int code, String docId, String json) {
        if (mWbCallback != null) {
            mWbCallback.onSaveDoc(QResult.valueOf(code), docId, json);
        }
    }

    @Override
    public void onDocThumbnailReady(String docId, String[] wbids) {
        if (mWbCallback != null) {
            // Arrays.asList gives a fixed-size list backed by the array received from native code.
            mWbCallback.onDocThumbnailReady(docId, Arrays.asList(wbids));
        }
    }

    @Override
    public void onExternalHtmlMessageReceived(String url, String message) {
        if (mWbCallback != null) {
            mWbCallback.onExternalHtmlMessageReceived(url, message);
        }
    }

    @Override
    public void onVisionShareStarted(long userId) {
        if (mWbCallback != null) {
            mWbCallback.onVisionShareStarted(userId);
        }
    }

    @Override
    public void onVisionShareStopped(long userId) {
        if (mWbCallback != null) {
            mWbCallback.onVisionShareStopped(userId);
        }
    }

    @Override
    public void onUserJoined(long userId, String role) {
        if (mWbCallback != null) {
            mWbCallback.onUserJoined(userId, role);
        }
    }

    @Override
    public void onUserLeft(long userId) {
        if (mWbCallback != null) {
            mWbCallback.onUserLeft(userId);
        }
    }

    @Override
    public void onUndoStatusChanged(boolean on) {
        if (mWbCallback != null) {
            mWbCallback.onUndoStatusChanged(on);
        }
    }

    @Override
    public void onRedoStatusChanged(boolean on) {
        if (mWbCallback != null) {
            mWbCallback.onRedoStatusChanged(on);
        }
    }

    @Override
    public void onDrawEvent(int type) {
        if (mWbCallback != null) {
            // A new event object is built on each call, and only when a listener exists.
            WBDrawEvent event = new WBDrawEvent();
            event.type = ToWBDrawEventType(type);
            mWbCallback.onDrawEvent(event);
        }
    }

    // private

    private WBImageState ToWBImageState(int state) {
        // Linear search over the enum values; the default is returned when no constant's value
        // matches.
        WBImageState wbImageState = WBImageState.LoadFail;
        for (WBImageState s : WBImageState.values()) {
            if (s.getValue() == state) {
                wbImageState = s;
                break;
            }
        }
        return wbImageState;
    }

    private WBHtmlState ToWBHtmlState(int state) {
        WBHtmlState wbHtmlState = WBHtmlState.LoadTimeout;
        for (WBHtmlState s : WBHtmlState.values()) {
            if (s.getValue() == state) {
                wbHtmlState = s;
                break;
            }
        }
        return wbHtmlState;
    }

    private WBRoleType ToWBRoleType(int roleType) {
        WBRoleType wbRoleType = WBRoleType.Attendee;
        for (WBRoleType t : WBRoleType.values()) {
            if (t.getValue() == roleType) {
                wbRoleType = t;
                break;
            }
        }
        return wbRoleType;
    }

    /**
     * Unknown tool values map to None, the same value that turns on view pass-through in
     * setToolType.
     */
    private static WBToolType ToWBToolType(int type) {
        WBToolType toolType = WBToolType.None;
        for (WBToolType t : WBToolType.values()) {
            if (t.getValue() == type) {
                toolType = t;
                break;
            }
        }
        return toolType;
    }

    private WBDrawEventType ToWBDrawEventType(int type) {
        // Unknown event types fall back to DrawStart.
        WBDrawEventType drawEventType = WBDrawEventType.DrawStart;
        for (WBDrawEventType t : WBDrawEventType.values()) {
            if (t.getValue() == type) {
                drawEventType = t;
                break;
            }
        }
        return drawEventType;
    }
}
