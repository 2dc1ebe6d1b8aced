/*
 * A FrameLayout that stacks course content above and below a whiteboard view and a label overlay,
 * which are created in the constructor. Web pages, PDF views and media players are added and
 * removed as child views keyed by a string id, and private lookups find them by scanning the
 * children by type and id. Most public calls post their work to the view's queue, so it runs later
 * on the UI thread in call order; scaleAtPoint, move and snapShot act at once instead. The touch,
 * ExoPlayer, PC user agent and PDF ratio settings are read when a view is created, so they must be
 * set before the matching open call.
 */
package video.pano.meet.api;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.io.File;

import video.pano.rtc.api.PanoExoPlayerView;
import video.pano.rtc.api.PanoMediaPlayerView;
import video.pano.rtc.api.PanoPdfView;
import video.pano.rtc.api.PanoPlayerView;
import video.pano.rtc.api.PanoWebView;
import video.pano.rtc.impl.PLogger;

public class PanoCoursePageView extends FrameLayout {

    private static final String TAG = "PanoCoursePageView";
    /**
     * First child, added in the constructor; web and PDF views inserted later at index 0 sit
     * beneath it.
     */
    private final RtcWbView mRtcWbView;
    private final PanoLabelView mLabelView;
    private boolean mIsOpaque = true;
    /**
     * Read only by open when it creates a new web view; pages that are already open keep their
     * setting.
     */
    private boolean mEnablePCUA = false;
    private boolean mEnableExo = false;
    private boolean mEnableTouch = true;
    /**
     * Together with mPdfHeightRatio, the aspect ratio for PDF boxes; zero in either disables the
     * limit, so PDFs fill the whole view.
     */
    private int mPdfWidthRatio = 0;
    private int mPdfHeightRatio = 0;

    public PanoCoursePageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Both children receive the same attrs as this layout.
        mRtcWbView = new RtcWbView(context, attrs);
        addView(mRtcWbView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mLabelView = new PanoLabelView(context, attrs);
        // Index -1 appends, so the label overlay draws above the whiteboard; media players
        // appended later draw above both.
        addView(mLabelView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public PanoCoursePageView(Context context) {
        this(context, null);
    }

    public RtcWbView getAttachRtcWbView() {
        return mRtcWbView;
    }

    public PanoLabelView getAttachPanoLabelView() {
        return mLabelView;
    }

    public void setOpaque(boolean isOpaque) {
        post(() -> {
            PLogger.i(TAG, "setOpaque " + isOpaque + mIsOpaque);

            mRtcWbView.setVisibility(GONE);
            // An opaque view maps to a non-transparent whiteboard, so true becomes
            // setTransparent(false).
            mRtcWbView.setTransparent(!isOpaque);
            mRtcWbView.setVisibility(VISIBLE);
        });
    }

    /**
     * Only stores the ratio; PDFs opened later use it, and existing ones are re-fitted on the next
     * onSizeChanged, not here.
     */
    public void setLimitSize(int widthRatio, int heightRatio) {
        mPdfWidthRatio = widthRatio;
        mPdfHeightRatio = heightRatio;

        PLogger.i(TAG, "setLimitSize " + widthRatio + ", " + heightRatio);
    }

    public void enablePCUAForExternalHtml(boolean enablePCUA) {
        mEnablePCUA = enablePCUA;
    }

    public void enableExoPlayer(boolean enableExo) {
        mEnableExo = enableExo;
    }

    /**
     * Runs at once rather than posted; it updates the flag for future web and PDF views and pushes
     * it to those already present, leaving media players untouched.
     */
    public void enableTouchEvent(boolean enableTouch) {
        mEnableTouch = enableTouch;

        int n = getChildCount();
        for (int i = 0; i < n; ++i) {
            View child = getChildAt(i);
            PLogger.i(TAG, "enableTouchEvent " + i + "," + child);
            if (child instanceof PanoWebView) {
                ((PanoWebView) child).setEnableTouchEvent(enableTouch);
            }
            if (child instanceof PanoPdfView) {
                ((PanoPdfView) child).setEnableTouchEvent(enableTouch);
            }
        }
    }

    /**
     * Reuses an existing page with the same id by loading the new url into it; otherwise it
     * creates, configures and inserts a new web view.
     */
    public void open(String pageId, long nativeAgent, String url) {
        post(() -> {

            WebView webView = getWebViewById(pageId);
            if (webView != null) {
                PLogger.i(TAG, "open exists " + pageId);
                webView.loadUrl(url);
                return;
            }
            webView = new PanoWebView(getContext());

            if (mEnablePCUA) {
                if (url.startsWith("http") && url.indexOf("pano.video") == -1 && url.indexOf("panortc.com") == -1) {
                    ((PanoWebView) webView).enablePCUAForExternalHtml(true);
                }
            }
            ((PanoWebView) webView).setEnableTouchEvent(mEnableTouch);
            ((PanoWebView) webView).setPageId(pageId);
            // Index 0 puts each new page below the whiteboard and below every page opened earlier.
            addView(webView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            webView.loadUrl(url);
            ((PanoWebView) webView).setNativeHandle(nativeAgent);
            PLogger.i(TAG, "open " + url + ", " + pageId);
        });
    }

    /**
     * GONE keeps the view and its loaded page, so show can restore it without reloading; an
     * unknown id does nothing.
     */
    public void hide(String pageId) {
        post(() -> {
            WebView webView = getWebViewById(pageId);
            if (webView != null) {
                webView.setVisibility(GONE);
                PLogger.i(TAG, "hide " + pageId + "," + webView);
            }
        });
    }
    public void show(String pageId) {
        post(() -> {
            WebView webView = getWebViewById(pageId);
            if (webView != null) {
                webView.setVisibility(VISIBLE);
                PLogger.i(TAG, "show " + pageId + "," + webView);
            }
        });
    }
    /**
     * The page is closed before it is detached; an unknown or empty id is ignored.
     */
    public void close(String pageId) {
        post(() -> {
            PanoWebView webView = getWebViewById(pageId);
            if (webView != null) {
                webView.close();
                PLogger.i(TAG, "close " + pageId + "," + webView);
                removeView(webView);
            }
        });
    }
    /**
     * Closes and removes every web and PDF view, leaving the whiteboard, the label overlay and the
     * media players in place.
     */
    public void close() {
        PLogger.i(TAG, "close");
        post(() -> {
            int n = getChildCount();
            for (int i = 0; i < n; ++i) {
                View child = getChildAt(i);
                PLogger.i(TAG, "closeall " + i + "," + child);
                if (child instanceof PanoWebView) {
                    PanoWebView webView = (PanoWebView) child;
                    webView.close();
                    PLogger.i(TAG, "closeall " + webView);
                    removeView(child);
                    // Removing a child shifts later children down one index, so i and n step back;
                    // with [web, whiteboard, label], i returns to 0 and sees the whiteboard with n
                    // at 2.
                    --i;
                    --n;
                }
                if (child instanceof PanoPdfView) {
                    PanoPdfView pdfView = (PanoPdfView) child;
                    pdfView.close();
                    PLogger.i(TAG, "closeall " + pdfView);
                    removeView(child);
                    --i;
                    --n;
                }
            }
        });
    }
    /**
     * The page recomputes its own size through adjustSize.
     */
    public void resize(String pageId, int logicWidth, int logicHeight) {
        PLogger.i(TAG, "resize " + pageId);
        post(() -> {
            PanoWebView webView = getWebViewById(pageId);
            if (webView != null) {
                PLogger.i(TAG, "resize " + logicWidth + "," + logicHeight + "," + webView);
                webView.adjustSize();
                PLogger.i(TAG, "resize after, " + webView);
            }
        });
    }
    public void evaluateJavaScript(String pageId, String js) {

        PLogger.i(TAG, "evaluateJavaScript");
        post(() -> {

            WebView webView = getWebViewById(pageId);
            if (webView != null) {
                PLogger.i(TAG, "evaluateJavaScript " + js + ", " + webView);
                // A null callback discards the script's result.
                webView.evaluateJavascript(js, null);
            }
        });
    }
    /**
     * Not posted: if this runs before a posted open has executed, the page is not found yet and
     * the call is ignored.
     */
    public void scaleAtPoint(String pageId, float scale, float x, float y) {
        PanoWebView webView = getWebViewById(pageId);
        if (webView != null) {
            webView.scaleAtPoint(scale, x, y);
        }
    }
    public void move(String pageId, float x, float y) {

        PanoWebView webView = getWebViewById(pageId);
        if (webView != null) {
            // Offsets are negated before being passed on, so move(id, 10, 5) calls
            // webView.move(-10, -5).
            webView.move(-x, -y);
        }
    }
    public void snapShot(String pageId, String rootPath, boolean fixW, int width, int height) {
        PanoWebView webView = getWebViewById(pageId);
        if (webView != null) {
            // The file name depends only on pageId; for example, rootPath "/data/x" and id "p1"
            // give "/data/x/whiteboard_snapshot_p1.jpg" on every call for that page.
            webView.snapshot(rootPath + File.separator + "whiteboard_snapshot_" + pageId + ".jpg", fixW, width, height);
        }
    }
    public void refresh(String pageId) {
        PLogger.i(TAG, "refresh " + pageId);
        post(() -> {
            WebView webView = getWebViewById(pageId);
            if (webView != null) {
                PLogger.i(TAG, "refresh reload " + webView);
                webView.reload();
            }
        });
    }

    /**
     * The content size is stored first, so the adjustSize call that follows lays the page out with
     * the new dimensions.
     */
    public void setContentSize(String pageId, int contentWidth, int contentHeight) {
        post(() -> {
            PanoWebView webView = getWebViewById(pageId);
            PLogger.i(TAG, "setContentSize " + contentWidth + "," + contentHeight + "," + webView);
            if (webView != null) {
                webView.setContentSize(contentWidth, contentHeight);
                webView.adjustSize();

                PLogger.i(TAG, "setContentSize after, " + webView);
            }
        });
    }

    /**
     * Unlike open, no existing player is reused; a repeated shapeId adds another player, and the
     * lookups then return the earlier one, which has the lower index.
     */
    public void openMedia(String shapeId, long nativeAgent, String urlString) {
        post(() -> {
            PanoPlayerView playerView;
            // The player kind is fixed at creation; changing mEnableExo later does not affect
            // players that are already open.
            if (mEnableExo) {
                playerView = new PanoExoPlayerView(getContext());
            } else {
                playerView = new PanoMediaPlayerView(getContext());
            }
            playerView.setShapeId(shapeId);
            playerView.setBackgroundColor(Color.BLACK);

            // The player starts by filling the view; updateMediaRgn later gives it its real
            // region.
            addView(playerView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            playerView.setMediaUrl(urlString);
            playerView.setNativeHandle(nativeAgent);

            PLogger.i(TAG, "openMedia " + shapeId);
        });
    }
    public void closeMedia(String shapeId) {
        PLogger.i(TAG, "closeMedia " + shapeId);

        post(() -> {
            PanoPlayerView playerView = getPlayerViewById(shapeId);
            if (playerView != null) {
                playerView.close();
                removeView(playerView);
                PLogger.i(TAG, "closeMedia " + shapeId);
            }
        });
    }
    public void stopMedia(String shapeId) {
        PLogger.i(TAG, "stopMedia " + shapeId);

        post(() -> {
            PanoPlayerView playerView = getPlayerViewById(shapeId);
            if (playerView != null) {
                playerView.stopPlay();
                PLogger.i(TAG, "stopMedia " + shapeId);
            }
        });
    }
    /**
     * Margins place the player's top-left corner and the size comes from the rectangle's extent;
     * for example, (10, 20, 330, 260) gives margins 10 and 20 with a size of 320x240. Casting
     * truncates any fractions.
     */
    public void updateMediaRgn(String shapeId, float pixelLeft, float pixelTop, float pixelRight, float pixelBottom) {

        post(() -> {
            PanoPlayerView playerView = getPlayerViewById(shapeId);
            if (playerView != null) {
                ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
                if (layoutParams instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) layoutParams;
                    frameLayoutParams.leftMargin = (int)pixelLeft;
                    frameLayoutParams.topMargin = (int)pixelTop;
                    frameLayoutParams.width = (int)(pixelRight - pixelLeft);
                    frameLayoutParams.height = (int)(pixelBottom - pixelTop);

                    playerView.setLayoutParams(frameLayoutParams);
                }
                playerView.updateSize();
            }
        });
    }
    public void updateMediaStatus(String shapeId, boolean isPlaying, float timeStamp, boolean isMute) {
        post(() -> {
            PanoPlayerView playerView = getPlayerViewById(shapeId);
            if (playerView != null) {
                playerView.updatePlayerStatus(isPlaying, timeStamp, isMute);
            }
        });
    }
    /**
     * The cursor calls forward to the label overlay on the UI thread so it can update its cursors
     * safely from any caller.
     */
    public void addCursor(String shapeId, String label) {
        post(() -> {
            mLabelView.addCursor(shapeId, label);
        });
    }
    public void removeCursor(String shapeId) {
        post(() -> {
            mLabelView.removeCursor(shapeId);
        });
    }
    public void updateCursor(String shapeId, float normalizedX, float normalizedY, int cursorWidth, int cursorHeight, String cursorUrl) {
        post(() -> {
            mLabelView.updateCursor(shapeId, normalizedX, normalizedY, cursorWidth, cursorHeight, cursorUrl);
        });
    }

    /**
     * Always creates a new PDF view at index 0, below everything else; a repeated shapeId adds a
     * second view.
     */
    public void openPdf(String shapeId, long courseWareHandle, String urlString) {
        post(() -> {
            PanoPdfView pdfView = new PanoPdfView(getContext());
            pdfView.setEnableTouchEvent(mEnableTouch);


            // The size is read when the posted task runs; if the view has not been laid out yet it
            // is 0, and a later onSizeChanged corrects it when a ratio is set.
            int width = getWidth();
            int height = getHeight();
            if (mPdfWidthRatio == 0 || mPdfHeightRatio == 0) {
                LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                addView(pdfView, 0, layoutParams);
            } else {
                // Fit the largest box with the configured aspect ratio into this view
                int widthCross = width * mPdfHeightRatio;
                // The cross products compare width/height against the ratio without division; for
                // example, 1000x600 with 4:3 gives 3000 > 2400, so width becomes 2400/3 = 800 and
                // the box is 800x600.
                int heightCross = height * mPdfWidthRatio;
                if (widthCross > heightCross) {
                    width = heightCross / mPdfHeightRatio;
                } else {
                    height = widthCross / mPdfWidthRatio;
                }

                LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
                // Centering places the letterbox or pillarbox margins evenly on both sides.
                layoutParams.gravity = Gravity.CENTER;
                addView(pdfView, 0, layoutParams);
            }

            pdfView.setPdfUrl(urlString);
            pdfView.setShapeId(shapeId);
            pdfView.setNativeHandle(courseWareHandle);

            PLogger.i(TAG, "openPdf " + shapeId);
        });
    }
    public void hidePdf(String shapeId) {
        post(() -> {
            PanoPdfView pdfView = getPdfViewById(shapeId);
            if (pdfView != null) {
                pdfView.setVisibility(GONE);

                PLogger.i(TAG, "hidePdf " + shapeId);
            }
        });
    }
    public void showPdf(String shapeId) {
        post(() -> {
            PanoPdfView pdfView = getPdfViewById(shapeId);
            if (pdfView != null) {
                pdfView.setVisibility(VISIBLE);

                PLogger.i(TAG, "showPdf " + shapeId);
            }
        });
    }
    public void closePdf(String shapeId) {
        post(() -> {
            PanoPdfView pdfView = getPdfViewById(shapeId);
            if (pdfView != null) {
                pdfView.close();
                removeView(pdfView);

                PLogger.i(TAG, "closePdf " + shapeId);
            }
        });
    }
    /**
     * The page number and offset are passed through unchanged; their meaning is defined by the PDF
     * view.
     */
    public void scrollPdfTo(String shapeId, int page, float offset) {
        post(() -> {
            PanoPdfView pdfView = getPdfViewById(shapeId);
            if (pdfView != null) {
                pdfView.scrollTo(page, offset);
            }
        });
    }
    public void scalePdfTo(String shapeId, float scale, float x, float y) {
        post(() -> {

            PanoPdfView pdfView = getPdfViewById(shapeId);
            if (pdfView != null) {
                pdfView.scaleTo(scale, x, y);
            }
        });
    }
    public void snapshotPdf(String shapeId, String rootPath) {
        post(() -> {

            PanoPdfView pdfView = getPdfViewById(shapeId);
            if (pdfView != null) {
                // Uses the same naming pattern as snapShot, but keyed by shapeId.
                pdfView.snapshot(rootPath + File.separator + "whiteboard_snapshot_" + shapeId + ".jpg");

                PLogger.i(TAG, "snapshot " + shapeId);
            }
        });
    }

    /**
     * Re-fits every PDF child to the largest box of the configured ratio inside the new size,
     * using the same calculation as openPdf; without a ratio, PDFs keep MATCH_PARENT.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int width = w;
        int height = h;
        if (mPdfWidthRatio != 0 && mPdfHeightRatio != 0) {
            int widthCross = width * mPdfHeightRatio;
            int heightCross = height * mPdfWidthRatio;
            if (widthCross > heightCross) {
                width = heightCross / mPdfHeightRatio;
            } else {
                height = widthCross / mPdfWidthRatio;
            }

            int n = getChildCount();
            for (int i = 0; i < n; ++i) {
                View child = getChildAt(i);
                if (child instanceof PanoPdfView) {
                    ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                    if(layoutParams instanceof FrameLayout.LayoutParams) {
                        FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) layoutParams;
                        // Only the width and height change; a PDF opened before a ratio was set
                        // keeps its default gravity rather than being centered.
                        frameLayoutParams.width = width;
                        frameLayoutParams.height = height;

                        child.setLayoutParams(frameLayoutParams);
                    }
                }
            }
        }
    }



    /**
     * Returns the first web view in child order whose page id equals pageId; a null or empty id
     * returns null without scanning.
     */
    private PanoWebView getWebViewById(String pageId) {
        if (TextUtils.isEmpty(pageId)) {
            return null;
        }
        int n = getChildCount();
        for (int i = 0; i < n; ++i) {
            View child = getChildAt(i);
            if (child instanceof PanoWebView) {
                PanoWebView webView = (PanoWebView) child;
                if (pageId.equals(webView.getPageId())) {
                    return webView;
                }
            }
        }
        return null;
    }
    /**
     * Same scan as getWebViewById, but over media players matched by shape id.
     */
    private PanoPlayerView getPlayerViewById(String shapeId) {
        if (TextUtils.isEmpty(shapeId)) {
            return null;
        }
        int n = getChildCount();
        for (int i = 0; i < n; ++i) {
            View child = getChildAt(i);
            if (child instanceof PanoPlayerView) {
                PanoPlayerView playerView = (PanoPlayerView) child;
                if (shapeId.equals(playerView.getShapeId())) {
                    return playerView;
                }
            }
        }
        return null;
    }
    /**
     * Same scan, but over PDF views matched by shape id; a null or empty id gives null.
     */
    private PanoPdfView getPdfViewById(String shapeId) {
        if (TextUtils.isEmpty(shapeId)) {
            return null;
        }
        int n = getChildCount();
        for (int i = 0; i < n; ++i) {
            View child = getChildAt(i);
            if (child instanceof PanoPdfView) {
                PanoPdfView pdfView = (PanoPdfView) child;
                if (shapeId.equals(pdfView.getShapeId())) {
                    return pdfView;
                }
            }
        }
        return null;
    }
}
