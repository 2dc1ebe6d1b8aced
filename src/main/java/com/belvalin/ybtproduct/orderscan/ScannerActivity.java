/*
 * Scans a code with the camera and hands its text back to the calling activity. Intent extras set
 * it up: txtShow replaces the hint drawn under the square framing rectangle, and isShow makes the
 * decoded text also appear in a toast. The camera runs only between onResume and onPause, and
 * onResume registers the activity as the result handler. The first decode ends the activity with
 * RESULT_OK and the text under "value". Going back ends it with RESULT_CANCELED.
 */
package com.belvalin.ybtproduct.orderscan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.zxing.Result;
import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.base.utils.StrUtil;
import com.belvalin.ybtproduct.core.ui.activity.SiActivity;
import com.belvalin.ybtproduct.function.actionbar.SiActionBar;

import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.core.ViewFinderView;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScannerActivity extends SiActivity implements ZXingScannerView.ResultHandler {

    /**
     * Created in initView during onCreate, which must come first because onResume and onPause
     * dereference it.
     */
    private ZXingScannerView mScannerView;
    /**
     * From the isShow extra, defaulting to false; when true, handleResult also toasts the decoded
     * text before returning it.
     */
    private boolean isShow = false;
    /**
     * Hint from the txtShow extra; a null or empty value makes CustomViewFinderView fall back to
     * its built-in default hint.
     */
    private String txtShow = null;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_scanner);
        // Read before initView because the scanner view built there passes this value to its
        // custom view finder.
        txtShow = getIntent().getStringExtra("txtShow");
        initView();
        initData();
        initEvent();
    }


    @Override
    protected void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tolerance, handler and autofocus are applied on every resume, with the handler
        // re-registered since onPause stopped the camera.
        mScannerView.setAspectTolerance(0.5f);
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
        mScannerView.setAutoFocus(true);
    }

    @Override
    protected void initView() {
        ViewGroup contentFrame = (ViewGroup) findViewById(R.id.content_frame);
        // Subclassed only to swap in the view finder that draws the hint text below the framing
        // rectangle.
        mScannerView = new ZXingScannerView(this) {
            @Override
            protected IViewFinder createViewFinderView(Context context) {
                return new CustomViewFinderView(context, txtShow);
            }
        };
        contentFrame.addView(mScannerView);
    }

    @Override
    protected void initData() {
        SiActionBar.getTitleAndBackActionBar(getSupportActionBar(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScannerActivity.this.onBackPressed();
            }
        }, getResources().getString(R.string.settings_scan));
        isShow = getIntent().getBooleanExtra("isShow", false);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // canceled
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    private static class CustomViewFinderView extends ViewFinderView {
        public static final String TRADE_MARK_TEXT = "扫处方单二维码";
        public static final int TRADE_MARK_TEXT_SIZE_SP = 16;
        /**
         * Each view finder has its own paint, set up once in init as white, anti-aliased, 16sp
         * text and centre-aligned at draw time.
         */
        public final Paint PAINT = new Paint();
        private String txtHint;

        public CustomViewFinderView(Context context, AttributeSet attributeSet) {
            super(context, attributeSet);
            init();
        }

        public CustomViewFinderView(Context context, String txtShow) {
            super(context);
            init();
            // isNotEmpty decides the fallback, so both null and "" produce the default hint.
            if (StrUtil.isNotEmpty(txtShow)) {
                txtHint = txtShow;
            } else {
                txtHint = TRADE_MARK_TEXT;
            }
        }

        private void init() {
            PAINT.setColor(Color.WHITE);
            PAINT.setAntiAlias(true);
            // Converts 16sp to pixels for this display; with a scaled density of 2.0 that gives
            // 32px.
            float textPixelSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    TRADE_MARK_TEXT_SIZE_SP, getResources().getDisplayMetrics());
            PAINT.setTextSize(textPixelSize);
            // Makes the framing rectangle square; its bottom edge is where the hint gets anchored.
            setSquareViewFinder(true);
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            drawTradeMark(canvas);
        }

        private void drawTradeMark(Canvas canvas) {
            Rect framingRect = getFramingRect();
            float tradeMarkTop;
            float tradeMarkLeft;
            if (framingRect != null) {
                // The baseline sits one text height plus 10px below the rectangle, centred on its
                // midpoint: left 100, right 500, bottom 600 and 32px text give x 300, y 642.
                tradeMarkTop = framingRect.bottom + PAINT.getTextSize() + 10;
                tradeMarkLeft = framingRect.left + (framingRect.right - framingRect.left) / 2;
            } else {
                tradeMarkTop = 10;
                tradeMarkLeft = canvas.getHeight() - PAINT.getTextSize() - 10;
            }
            PAINT.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(txtHint, tradeMarkLeft, tradeMarkTop, PAINT);
        }
    }

    @Override
    public void handleResult(Result rawResult) {
        if (isShow) {
            Toast.makeText(this, rawResult.getText(), Toast.LENGTH_LONG).show();
        }
        Intent data = new Intent();
        Bundle b = new Bundle();
        // The caller reads the decoded text from the result extras under this key.
        b.putString("value", rawResult.getText());
        data.putExtras(b);
        setResult(Activity.RESULT_OK, data);
        // Finishing on the first result means one launch returns at most one code.
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera whenever the activity leaves the foreground; onResume starts it
        // again.
        mScannerView.stopCamera();
    }
}
