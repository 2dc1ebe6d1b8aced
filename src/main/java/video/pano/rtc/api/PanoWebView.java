package video.pano.rtc.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import video.pano.rtc.impl.PLogger;
import video.pano.rtc.impl.whiteboard.PanoCoursePageFactory;

public class PanoWebView extends WebView {
    private static final String TAG = "PanoWebView";

    /**
     * When false, onTouchEvent swallows every event, so the page no longer reacts to touch.
     */
    private boolean mEnableTouchEvent = true;

    /**
     * Zero means unset; URL change notifications are skipped while it is zero.
     */
    private long mNativeHandle;//课堂 native handle
    private String mPageId;

    /**
     * Content size in pixels; zero in either dimension makes adjustSize fill the parent instead of
     * keeping an aspect ratio.
     */
    private int mContentWidth = 0;
    private int mContentHeight = 0;

    /**
     * Recorded by adjustSize and used only by the fixed-width snapshot branch; both stay 0 until
     * adjustSize has run.
     */
    private int mParentWidth = 0;
    private int mParentHeight = 0;

    //存储画板的当前放大倍数及偏移距离,绘制时要用
    private float mScale = 1;
    private float mTranslateX =0;
    private float mTranslateY =0;

    public PanoWebView(Context context) {
        this(context, null);
    }

    public PanoWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public void setEnableTouchEvent(boolean enable) {
        this.mEnableTouchEvent = enable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true when disabled marks the event as consumed, so the WebView does not handle
        // it.
        return mEnableTouchEvent ? super.onTouchEvent(event) : true;
    }

    private void init() {
        WebSettings settings = getSettings();

        settings.setSupportZoom(false);

        // Pinning text zoom at 100 keeps the page's font sizes from following the system font
        // scale.
        if (settings.getTextZoom() != 100) {
            settings.setTextZoom(100);
        }

        settings.setAllowFileAccessFromFileURLs(false);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBuiltInZoomControls(false);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setSavePassword(false);
        settings.setAllowFileAccess(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(false);
        // Remote debugging is turned on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled(
                (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        setWebChromeClient(new WebChromeClient());
        setWebViewClient(new PanoWebViewClient());

        // These named bridges are removed before this object is registered, so scripts see only
        // the "android" interface; of its methods, only resize carries @JavascriptInterface and
        // can be called from the page.
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
        //添加 js 交互接口
        addJavascriptInterface(this, "android");
        PLogger.i(TAG, "init " + this);
    }

    /**
     * 去掉 UserAgent 中括号内的平台信息，使其表现为 pc 上环境
     *
     * @param enable 是否修改 mobile 为 pc
     */
    public void enablePCUAForExternalHtml(boolean enable) {
        if (enable) {
            WebSettings settings = getSettings();
            String defaultUa = settings.getUserAgentString();
            PLogger.i(TAG, "enablePCUAForExternalHtml default:" + defaultUa);
            // Only the first '(' and the first ')' are used, so "A (Linux; Android) B (KHTML)"
            // becomes "A  B (KHTML)". Passing false leaves the user agent unchanged and does not
            // restore a value changed earlier.
            int startIndex = defaultUa.indexOf('(');
            int endIndex = defaultUa.indexOf(')');
            if ((startIndex != -1) && (endIndex != -1)) {
                String uaStart = defaultUa.substring(0, startIndex);
                String uaEnd = defaultUa.substring(endIndex + 1);
                String newUa = uaStart + uaEnd;
                PLogger.i(TAG, "enablePCUAForExternalHtml newUA:" + newUa);
                settings.setUserAgentString(newUa);
            } else {
                PLogger.w(TAG, "enablePCUAForExternalHtml set failed");
            }
        }

    }

    public void setPageId(String id) {
        this.mPageId = id;
    }

    public String getPageId() {
        return mPageId;
    }

    //页面大小调整，通过设置 webview 高度实现
    @JavascriptInterface
    public void resize(float height) {
        // JavaScript bridge calls arrive off the UI thread, so the layout change is posted to it;
        // the 0.5 offset rounds the height, so 412.6 becomes 413.
        post(() -> {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = (int) (height + 0.5f);
            setLayoutParams(layoutParams);
        });
    }

    public void setNativeHandle(long handle) {
        this.mNativeHandle = handle;
    }

    public void close() {
        clearCache(true);
        clearHistory();
        // After destroy the view must not be used again.
        this.destroy();
        PLogger.i(TAG, "close " + this);
    }

    public void scaleAtPoint(float scale,float x, float y) {
        // With the pivot at the top-left corner, a view point p lands at p * scale + translation,
        // so x and y are offsets in scaled pixels.
        setPivotX(0);
        setPivotY(0);
        setScaleX(scale);
        setScaleY(scale);
        setTranslationX(-x);
        setTranslationY(-y);
        // Stored so that snapshot can map the visible region back to unscaled view pixels.
        this.mScale = scale;
        this.mTranslateX = -x;
        this.mTranslateY = -y;
    }

    public void move(float x, float y) {
        // Unlike scaleAtPoint, the offsets are used as given rather than negated, and the scale is
        // unchanged.
        setTranslationX(x);
        setTranslationY(y);
        this.mTranslateX = x;
        this.mTranslateY = y;
    }

    public void snapshot(String fileName, boolean fixW, int w, int h) {
        int width = getWidth();
        int height = getHeight();
        // Draws the whole view at its unscaled layout size; the view's scale and translation are
        // not applied here.
        Bitmap snapshot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(snapshot);
        draw(canvas);
        Bitmap targetBitmap;
        if (!fixW) {//如果不固定宽度，按给定的宽高比居中裁剪
            int dstW;
            int dstH;
            int startX = 0;
            int startY = 0;
            // Center crop to the w:h ratio. With a 1000x800 view and 16:9, 12800 > 9000, giving
            // 1000x562 starting at y=119. An h of 0 divides by zero.
            if (w * height > h * width) {
                dstW = width;
                dstH = dstW * h / w;
                startY = (height - dstH) / 2;
            } else {
                dstH = height;
                dstW = dstH * w / h;
                startX = (width - dstW) / 2;
            }
            targetBitmap = Bitmap.createBitmap(snapshot, startX, startY, dstW, dstH);
        } else {// 如果固定宽度，根据当前缩放（画板尺度保持不变）输出图片
            // Offset of the unscaled view inside the parent when it is centered.
            float startX = (mParentWidth - width) / (float) 2;
            float startY = (mParentHeight - height) / (float) 2;

            int srcStartX;
            int srcStartY;

            if (mParentWidth > (width * mScale)) { //画板宽度小于父窗口宽度时从起点截取
                srcStartX = 0;
            } else {
                // Converts the translation back into view pixels. With parent 1200x800, view
                // 1200x675, scaleAtPoint(2, 600, 400): srcStartX = 300 and srcStartY = (int)(200 -
                // 31.25) = 168.
                srcStartX = (int) (-mTranslateX / mScale - startX / mScale);
            }

            if (mParentHeight > (height * mScale)) { //画板高度小于父窗口高度时从起点截取
                srcStartY = 0;
            } else {
                srcStartY = (int) (-mTranslateY / mScale - startY / mScale);
            }

            // Source size visible in the parent; for the example, 600x400.
            int srcValidWidth = Math.min((int) (mParentWidth / mScale), width);
            int srcValidHeight = Math.min((int) (mParentHeight / mScale), height);

            // The output always has the parent's size, filled with white where the view does not
            // cover it.
            targetBitmap = Bitmap.createBitmap(mParentWidth, mParentHeight, Bitmap.Config.ARGB_8888);
            Canvas targetCanvas = new Canvas(targetBitmap);
            Paint paint = new Paint();
            targetCanvas.drawColor(Color.rgb(255, 255, 255));
            Rect src = new Rect(srcStartX, srcStartY, srcStartX + srcValidWidth, srcStartY + srcValidHeight);
            RectF dst = new RectF();

            // Position of the scaled view in the parent. For the example this is (-600, -275), so
            // dst clamps to 0,0,1200,800 and the 600x400 source is stretched to fill it.
            startX = (mParentWidth - width * mScale) / (float) 2;
            startY = (mParentHeight - height * mScale) / (float) 2;

            dst.left = Math.max(startX, 0);
            dst.top = Math.max(startY, 0);
            dst.right = Math.min(mParentWidth - startX, mParentWidth);
            dst.bottom  = Math.min(mParentHeight - startY, mParentHeight);

            targetCanvas.drawBitmap(snapshot, src, dst, paint);
        }

        try {
            File file = new File(fileName);
            try (FileOutputStream fos = new FileOutputStream(file)) {
                // JPEG at quality 85; the native side is notified only if the write does not
                // throw.
                targetBitmap.compress(Bitmap.CompressFormat.JPEG, 85, fos);
            }
            PanoCoursePageFactory.onSnapshotComplete(mNativeHandle, mPageId, fileName);
        } catch (IOException e) {
            PLogger.i(TAG, "snapshot " + e.getMessage() + "," + e.getLocalizedMessage());
        }
    }

    /**
     * Takes effect only on the next adjustSize call.
     */
    public void setContentSize(int width, int height) {
        mContentWidth = width;
        mContentHeight = height;
        PLogger.i(TAG, "setContentSize " + width + "," + height + "," + this);
    }

    /**
     * 让 PanoWebView 窗口尺寸适应父窗口尺寸
     */
    public void adjustSize() {
        // Assumes the parent is a ViewGroup that has already been laid out; a zero-sized parent
        // yields a zero-sized view.
        ViewGroup parent = (ViewGroup) getParent();
        int parentW = parent.getWidth();
        int parentH = parent.getHeight();

        mParentWidth = parentW;
        mParentHeight = parentH;

        PLogger.i(TAG, "adjustSize Thread :" + Thread.currentThread() + " before " + mParentWidth + "," + mParentHeight + this);
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Only FrameLayout parameters are adjusted; for any other type, only the parent size is
        // recorded.
        if (lp instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) lp;
            // 如果 mContentWidth，mContentHeight 未设置，设置宽高为父窗口宽高
            if (mContentWidth == 0 || mContentHeight == 0) {
                flp.width = parentW;
                flp.height = parentH;
                setLayoutParams(flp);
                PLogger.i(TAG, "adjustSize content " + flp.width + "," + flp.height + "," + this);
            } else if (parentW * mContentHeight > parentH * mContentWidth) { //父容器更宽
                flp.height = parentH;
                // Integer division truncates, so the fitted side can be one pixel short.
                flp.width = parentH * mContentWidth / mContentHeight;
                flp.gravity = Gravity.CENTER;
                setLayoutParams(flp);
                PLogger.i(TAG, "adjustSize after " + flp.width + "," + flp.height + "," + this);
            } else {
                flp.width = parentW;
                flp.height = parentW * mContentHeight / mContentWidth;
                flp.gravity = Gravity.CENTER;
                setLayoutParams(flp);
                PLogger.i(TAG, "adjustSize after " + flp.width + "," + flp.height + "," + this);
            }
        }

    }

    private class PanoWebViewClient extends WebViewClient {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            try {
                // getBytes uses the platform default charset before the bytes are read back as
                // UTF-8; the result is then URL-decoded so the scheme can be matched in escaped
                // URLs.
                String newUrl = new String(url.getBytes(), "UTF-8");
                String decodeUrl = URLDecoder.decode(newUrl, "UTF-8");
                PLogger.i(TAG, "urlDecode: " + decodeUrl);
                if (mNativeHandle!=0 && decodeUrl.indexOf("pano_cw://") != -1 ) {
                    PanoCoursePageFactory.onUrlChange(mNativeHandle, mPageId, decodeUrl);
                }
            } catch (UnsupportedEncodingException e) {
                PLogger.e(TAG, "decode url(" + url + ") err : " + e.getMessage());
            }
            // Returning the default response lets the request load normally; nothing is
            // intercepted.
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url ,favicon);
            PLogger.i(TAG, "onPageStarted... " + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            PLogger.i(TAG, "onPageFinished " + url);
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // This legacy callback only logs the error and leaves the default behavior in place.
            PLogger.i(TAG, "onReceivedError1 " +
                    "errorCode : " + errorCode +
                    " description : " + description +
                    " failingUrl : " + failingUrl
            );
        }
    }

}
