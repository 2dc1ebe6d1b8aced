package video.pano.rtc.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import video.pano.rtc.impl.PLogger;

/**
 * A PDF placed on a course page: its pages one under another, scrolled and zoomed as the whiteboard
 * reports. A remote file is downloaded into the cache first.
 */
public class PanoPdfView extends ScrollView {
    private static final String TAG = "[pano]";

    private final LinearLayout mPages;
    private String mShapeId;
    private long mNativeHandle;
    private String mPdfUrl;
    private boolean mEnableTouch = true;

    public PanoPdfView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        mPages = new LinearLayout(context);
        mPages.setOrientation(LinearLayout.VERTICAL);
        addView(mPages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setShapeId(String shapeId) {
        mShapeId = shapeId;
    }

    public String getShapeId() {
        return mShapeId;
    }

    public void setNativeHandle(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    public void setEnableTouchEvent(boolean enable) {
        mEnableTouch = enable;
    }

    public int getPageCount() {
        return mPages.getChildCount();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mEnableTouch && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mEnableTouch && super.onTouchEvent(ev);
    }

    public void setPdfUrl(String url) {
        mPdfUrl = url;
        if (url.startsWith("http://") || url.startsWith("https://")) {
            new Thread(() -> {
                File file = new File(getContext().getCacheDir(), "pano_pdf_" + Math.abs(url.hashCode()) + ".pdf");
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                    post(() -> {
                        if (url.equals(mPdfUrl)) {
                            render(file);
                        }
                    });
                } catch (Exception e) {
                    PLogger.e(TAG, "PanoPdfView download failed: " + e);
                }
            }).start();
        } else {
            render(new File(url.startsWith("file:") ? Uri.parse(url).getPath() : url));
        }
    }

    private void render(File file) {
        mPages.removeAllViews();
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    ImageView image = new ImageView(getContext());
                    image.setAdjustViewBounds(true);
                    image.setImageBitmap(bitmap);
                    mPages.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            }
        } catch (Exception e) {
            PLogger.e(TAG, "PanoPdfView cannot open " + mPdfUrl + ": " + e);
        }
    }

    /** Scrolls to the page, offset by a fraction of that page's height. */
    public void scrollTo(int page, float offset) {
        if (page < 0 || page >= mPages.getChildCount()) {
            return;
        }
        android.view.View child = mPages.getChildAt(page);
        scrollTo(0, child.getTop() + Math.round(offset * child.getHeight()));
    }

    public void scaleTo(float scale, float x, float y) {
        mPages.setPivotX(x);
        mPages.setPivotY(y);
        mPages.setScaleX(scale);
        mPages.setScaleY(scale);
    }

    public void snapshot(String path) {
        int w = Math.max(1, getWidth()), h = Math.max(1, getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            PLogger.e(TAG, "PanoPdfView snapshot failed: " + e);
        }
    }

    public void close() {
        mPages.removeAllViews();
        if (getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
    }
}
