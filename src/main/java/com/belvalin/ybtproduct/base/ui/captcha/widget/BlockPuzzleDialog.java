package com.belvalin.ybtproduct.base.ui.captcha.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.belvalin.ybtproduct.base.http.HttpHelper;
import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.base.net.NRestAdapter;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.client.Header;

/**
 * Slider captcha: the server places a gap on a track (0 to 100); the user slides the block into
 * it; the server checks the position and hands back the captchaVerification string, which goes
 * to OnResultsListener.
 */
public class BlockPuzzleDialog extends Dialog {

    public interface OnResultsListener {
        void onResultsClick(String captchaVerification);
    }

    private OnResultsListener onResultsListener;
    private final TrackView trackView;
    private final SeekBar seekBar;
    private final TextView textTip;
    private String token;

    public BlockPuzzleDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        textTip = new TextView(context);
        textTip.setText("向右拖动滑块填充拼图");
        layout.addView(textTip);
        trackView = new TrackView(context);
        layout.addView(trackView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pad * 4));
        seekBar = new SeekBar(context);
        seekBar.setMax(100);
        layout.addView(seekBar);
        setContentView(layout);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
                trackView.block = progress;
                trackView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar s) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar s) {
                check(s.getProgress());
            }
        });
    }

    public void setOnResultsListener(OnResultsListener listener) {
        this.onResultsListener = listener;
    }

    /** Where the gap is drawn (0 to 100), -1 before the puzzle loaded. */
    public int getGapX() {
        return trackView.gap;
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    @Override
    public void show() {
        super.show();
        loadPuzzle();
    }

    private CaptchaNetOperate client() {
        return new NRestAdapter<>(getContext(), HttpHelper.loadBaseHttpUrl(getContext()), CaptchaNetOperate.class).create();
    }

    private void loadPuzzle() {
        CaptchaNetOperate op = client();
        if (op == null) return;
        token = null;
        trackView.gap = -1;
        seekBar.setProgress(0);
        op.get(new HashMap<String, String>(), new NCallback<Map<String, String>>(getContext(), new TypeReference<Map<String, String>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, Map<String, String> data) {
                token = data.get("token");
                trackView.gap = Integer.parseInt(data.get("gapX"));
                trackView.invalidate();
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int errorCode, String msg, Throwable t) {
                textTip.setText(msg != null ? msg : "验证码加载失败");
            }
        });
    }

    private void check(int pointX) {
        CaptchaNetOperate op = client();
        if (op == null || token == null) return;
        Map<String, String> body = new HashMap<>();
        body.put("token", token);
        body.put("pointX", String.valueOf(pointX));
        op.check(body, new NCallback<Map<String, String>>(getContext(), new TypeReference<Map<String, String>>() {
        }) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, Map<String, String> data) {
                dismiss();
                if (onResultsListener != null) onResultsListener.onResultsClick(data.get("captchaVerification"));
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int errorCode, String msg, Throwable t) {
                Toast.makeText(getContext(), msg != null ? msg : "验证失败", Toast.LENGTH_SHORT).show();
                loadPuzzle();
            }
        });
    }

    /** The track with the gap (outline) and the block (filled), both at 0 to 100 of the width. */
    private static class TrackView extends View {
        int gap = -1;
        int block = 0;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        TrackView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float size = getHeight() * 0.8f, top = getHeight() * 0.1f;
            float span = getWidth() - size;
            canvas.drawColor(Color.rgb(220, 230, 240));
            if (gap >= 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(4);
                paint.setColor(Color.DKGRAY);
                canvas.drawRect(span * gap / 100f, top, span * gap / 100f + size, top + size, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(30, 111, 217));
            canvas.drawRect(span * block / 100f, top, span * block / 100f + size, top + size, paint);
        }
    }
}
