/*
 * Routes per-view requests keyed by a viewId to Java view objects found through the PanoMeeting
 * engine. The id is cut at its last "-" to get a whiteboard or annotation id, and the attached
 * view for that id handles the request. Most operations target a PanoCoursePageView and do nothing
 * when no whiteboard or view is found. Cursor operations fall back to an annotation's
 * PanoLabelView. The two static methods send snapshot and URL results back through CoursePageJni.
 */
package video.pano.rtc.impl.whiteboard;

import video.pano.engine.CoursePageJni;

import video.pano.meet.api.PanoAnnotation;
import video.pano.meet.api.PanoCoursePageView;
import video.pano.meet.api.PanoLabelView;
import video.pano.meet.api.PanoMeeting;
import video.pano.meet.api.RtcWbView;
import video.pano.meet.api.RtcWhiteboard;

public class PanoCoursePageFactory {
    /**
     * Passed to the page, media and PDF open calls so the view is tied to this native handle.
     */
    private long mNativeHandle;
    private PanoMeeting mEngine;


    public PanoCoursePageFactory(long nativeHandle,  PanoMeeting engine) {
        mNativeHandle = nativeHandle;
        mEngine = engine;
    }

    /**
     * Strips the suffix after the last dash: "wb1-page-3" becomes "wb1-page", while an id with no
     * dash is used whole. A null viewId throws here, and an unknown whiteboard yields null.
     */
    private RtcWbView getRtcWbViewById(String viewId) {
        int index = viewId.lastIndexOf("-");
        String wbId = viewId;
        if (index != -1) {
            wbId = viewId.substring(0, index);
        }
        RtcWhiteboard wb = mEngine.getWhiteboardService().getWhiteboard(wbId);
        if (wb != null) {
            return wb.getAttachedRtcWbView();
        }
        return null;
    }

    /**
     * Same id parsing as getRtcWbViewById, but returns the whiteboard's attached course page view,
     * which may itself be null.
     */
    private PanoCoursePageView getPanoCoursePageViewById(String viewId) {
        int index = viewId.lastIndexOf("-");
        String wbId = viewId;
        if (index != -1) {
            wbId = viewId.substring(0, index);
        }
        RtcWhiteboard wb = mEngine.getWhiteboardService().getWhiteboard(wbId);
        if (wb != null) {
            return wb.getAttachedCoursePageView();
        }
        return null;
    }

    /**
     * Uses the annotation service instead of the whiteboard service, so the same viewId form can
     * resolve to an annotation's label view.
     */
    private PanoLabelView getPanoLabelViewById(String viewId) {
        int index = viewId.lastIndexOf("-");
        String wbId = viewId;
        if (index != -1) {
            wbId = viewId.substring(0, index);
        }
        PanoAnnotation annotation = mEngine.getAnnotationService().getAnnotationById(wbId);
        if (annotation != null) {
            return annotation.getAttachedLabelView();
        }
        return null;
    }

    /**
     * Returns false when no view is found. It reads from the whiteboard's RtcWbView, while
     * setOpaque writes to its course page view.
     */
    public boolean getOpaque(String viewId) {
        RtcWbView view = getRtcWbViewById(viewId);
        return view == null ? false : !view.isTransparent();
    }

    public void setOpaque(String viewId, boolean opaque) {
        PanoCoursePageView view = getPanoCoursePageViewById(viewId);
        if (view != null) {
            view.setOpaque(opaque);
        }
    }

    public void setLimitSize(String viewId, int width, int height) {
        PanoCoursePageView view = getPanoCoursePageViewById(viewId);
        if (view != null) {
            view.setLimitSize(width, height);
        }
    }

    public void open(String viewId, String url) {
        PanoCoursePageView view = getPanoCoursePageViewById(viewId);
        if (view != null) {
            // The full viewId, not the stripped whiteboard id, is passed on along with the native
            // handle.
            view.open(viewId, mNativeHandle, url);
        }
    }

    public void show(String viewId) {
        PanoCoursePageView view = getPanoCoursePageViewById(viewId);
        if (view != null) {
            view.show(viewId);
        }
    }

    public void hide(String viewId) {
        PanoCoursePageView view = getPanoCoursePageViewById(viewId);
        if (view != null) {
            view.hide(viewId);
        }
    }

    public void close(String viewId) {
        PanoCoursePageView view = getPanoCoursePageViewById(viewId);
        if (view != null) {
            view.close(viewId);
        }
    }

    public void resize(String viewId, int width, int height) {
        PanoCoursePageView view = getPanoCoursePageViewById(viewId);
        if (view != null) {
            view.resize(viewId, width, height);
        }
    }

    public void evaluateJavaScript(String viewId, String script) {
        PanoCoursePageView view = getPanoCoursePageViewById(viewId);
        if (view != null) {
            view.evaluateJavaScript(viewId, script);
        }
    }

    public void scaleAtPoint(String viewId, float scale, float x, float y) {
        PanoCoursePageView view = getPanoCoursePageViewById(viewId);
        if (view != null) {
            view.scaleAtPoint(viewId, scale, x, y);
        }
    }

    public void move(String viewId, float x, float y) {
        PanoCoursePageView view = getPanoCoursePageViewById(viewId);
        if (view != null) {
            view.move(viewId, x, y);
        }
    }

    public void snapshot(String viewId, String path, boolean fixW, int width, int height) {
        PanoCoursePageView view = getPanoCoursePageViewById(viewId);
        if (view != null) {
            // The fixW flag and target size are passed through unchanged; completion is reported
            // separately through onSnapshotComplete.
            view.snapShot(viewId, path, fixW, width, height);
        }
    }

    public void refresh(String viewId) {
        PanoCoursePageView view = getPanoCoursePageViewById(viewId);
        if (view != null) {
            view.refresh(viewId);
        }
    }

    public void setContentSize(String viewId, int width, int height) {
        PanoCoursePageView view = getPanoCoursePageViewById(viewId);
        if (view != null) {
            view.setContentSize(viewId, width, height);
        }
    }

    public void openMedia(String viewId, String url) {
        PanoCoursePageView view = getPanoCoursePageViewById(viewId);
        if (view != null) {
            // Like open, this passes the native handle so the media player is bound to the same
            // native object.
            view.openMedia(viewId, mNativeHandle, url);
        }
    }

    public void closeMedia(String viewId) {
        PanoCoursePageView view = getPanoCoursePageViewById(viewId);
        if (view != null) {
            view.closeMedia(viewId);
        }
    }

    public void stopMedia(String viewId) {
        PanoCoursePageView view = getPanoCoursePageViewById(viewId);
        if (view != null) {
            view.stopMedia(viewId);
        }
    }

    public void updateRgn(String viewId, float x, float y, float width, float height) {
        PanoCoursePageView view = getPanoCoursePageViewById(viewId);
        if (view != null) {
            // The region arguments go to updateMediaRgn, whose name differs from this method's.
            view.updateMediaRgn(viewId, x, y, width, height);
        }
    }

    public void updatePlayerStatus(String viewId, boolean isPlaying, float progress, boolean muted) {
        PanoCoursePageView view = getPanoCoursePageViewById(viewId);
        if (view != null) {
            view.updateMediaStatus(viewId, isPlaying, progress, muted);
        }
    }

    /**
     * A course page view takes precedence. Only when it is absent is an annotation label view
     * tried, and the call is queued through its post method instead of running directly.
     */
    public void addCursor(String viewId, String cursorJson) {
        PanoCoursePageView view = getPanoCoursePageViewById(viewId);
        if (view != null) {
            view.addCursor(viewId, cursorJson);
        } else {
            PanoLabelView labelView = getPanoLabelViewById(viewId);
            if( labelView != null) {
                labelView.post(()-> labelView.addCursor(viewId, cursorJson));
            }
        }
    }

    /**
     * Follows the same fallback order as addCursor, with the removal likewise queued through the
     * label view.
     */
    public void removeCursor(String viewId) {
        PanoCoursePageView view = getPanoCoursePageViewById(viewId);
        if (view != null) {
            view.removeCursor(viewId);
        } else {
            PanoLabelView labelView = getPanoLabelViewById(viewId);
            if( labelView != null) {
                labelView.post(()-> labelView.removeCursor(viewId));
            }
        }
    }

    /**
     * The position, size and image are captured by the lambda, so the queued update uses the
     * values from this call.
     */
    public void updateCursor(String viewId, float x, float y, int width, int height, String img) {
        PanoCoursePageView view = getPanoCoursePageViewById(viewId);
        if (view != null) {
            view.updateCursor(viewId, x, y, width, height, img);
        } else {
            PanoLabelView labelView = getPanoLabelViewById(viewId);
            if( labelView != null) {
                labelView.post(()-> labelView.updateCursor(viewId, x, y, width, height, img));
            }
        }
    }

    public void openPdf(String viewId, String url) {
        PanoCoursePageView view = getPanoCoursePageViewById(viewId);
        if (view != null) {
            // PDFs are opened with the native handle as well, like pages and media.
            view.openPdf(viewId, mNativeHandle, url);
        }
    }

    public void showPdf(String viewId) {
        PanoCoursePageView view = getPanoCoursePageViewById(viewId);
        if (view != null) {
            view.showPdf(viewId);
        }
    }

    public void hidePdf(String viewId) {
        PanoCoursePageView view = getPanoCoursePageViewById(viewId);
        if (view != null) {
            view.hidePdf(viewId);
        }
    }

    public void closePdf(String viewId) {
        PanoCoursePageView view = getPanoCoursePageViewById(viewId);
        if (view != null) {
            view.closePdf(viewId);
        }
    }

    /**
     * Page and vertical offset are forwarded as given, with no range checks here.
     */
    public void scrollPdfTo(String viewId, int page, float y) {
        PanoCoursePageView view = getPanoCoursePageViewById(viewId);
        if (view != null) {
            view.scrollPdfTo(viewId, page, y);
        }
    }

    public void scalePdfTo(String viewId, float scale, float x, float y) {
        PanoCoursePageView view = getPanoCoursePageViewById(viewId);
        if (view != null) {
            view.scalePdfTo(viewId, scale, x, y);
        }
    }

    public void snapshotPdf(String viewId, String path) {
        PanoCoursePageView view = getPanoCoursePageViewById(viewId);
        if (view != null) {
            view.snapshotPdf(viewId, path);
        }
    }

    /**
     * Static entry points that carry results back to native code for the given handle and viewId.
     */
    public static void onSnapshotComplete(long nativeHandle, String viewId, String path) { CoursePageJni.onSnapshotComplete(nativeHandle, viewId, path); }
    public static void onUrlChange(long nativeHandle, String viewId, String url) { CoursePageJni.onUrlChange(nativeHandle, viewId, url); }

}
