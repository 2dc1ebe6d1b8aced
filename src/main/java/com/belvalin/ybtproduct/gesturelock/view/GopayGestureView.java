package com.belvalin.ybtproduct.gesturelock.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 gesture pad. In the verify state (100) a drawn gesture goes to gestureVerify; after
 * MAX_FAILED failures (verifyFailed) the pad locks. In the setup state (0) the gesture is drawn
 * twice and gestureResultListener gets RESULT_SETUP_OK with it when both match.
 */
public class GopayGestureView extends View {

    public static final int STATE_SETUP = 0;
    public static final int STATE_VERIFY = 100;
    public static final int RESULT_SETUP_OK = 1;
    public static final int RESULT_LOCKED = 2;
    public static final int MAX_FAILED = 5;
    public static final int MIN_POINTS = 4;

    public static class GestureBean {
        private final int x;
        private final int y;

        public GestureBean(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof GestureBean && ((GestureBean) o).x == x && ((GestureBean) o).y == y;
        }

        @Override
        public int hashCode() {
            return y * 3 + x;
        }

        /** The point's number on the pad, 1 to 9 row by row. */
        @Override
        public String toString() {
            return String.valueOf(y * 3 + x + 1);
        }
    }

    public interface GestureCallBack {
        void gestureResultListener(int resultCode, List<GestureBean> list, boolean success);

        void gestureVerify(List<GestureBean> list);

        void gestureToast(String tip, boolean isError);
    }

    private GestureCallBack callBack;
    private int state = STATE_VERIFY;
    private int failedCount = 0;
    private final List<GestureBean> current = new ArrayList<>();
    private List<GestureBean> firstDrawn;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GopayGestureView(Context context) {
        super(context);
    }

    public GopayGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGestureCallBack(GestureCallBack callBack) {
        this.callBack = callBack;
    }

    public void setState(int state) {
        this.state = state;
        firstDrawn = null;
        current.clear();
        invalidate();
    }

    public int getFailedCount() {
        return failedCount;
    }

    public boolean isLocked() {
        return state == STATE_VERIFY && failedCount >= MAX_FAILED;
    }

    /** The verified gesture was wrong: counts it, and locks the pad at MAX_FAILED. */
    public void verifyFailed() {
        failedCount++;
        current.clear();
        invalidate();
        if (callBack == null) return;
        if (failedCount >= MAX_FAILED) {
            callBack.gestureToast("手势密码错误次数过多，请使用账号密码登录", true);
            callBack.gestureResultListener(RESULT_LOCKED, null, false);
        } else {
            callBack.gestureToast("手势密码错误，还可以再输入" + (MAX_FAILED - failedCount) + "次", true);
        }
    }

    private GestureBean hit(float px, float py) {
        float cw = getWidth() / 3f, ch = getHeight() / 3f;
        if (cw <= 0 || ch <= 0) return null;
        int x = (int) (px / cw), y = (int) (py / ch);
        if (x < 0 || x > 2 || y < 0 || y > 2) return null;
        float dx = px - (x + 0.5f) * cw, dy = py - (y + 0.5f) * ch;
        float r = Math.min(cw, ch) * 0.35f;
        return dx * dx + dy * dy <= r * r ? new GestureBean(x, y) : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isLocked()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                current.clear();
            case MotionEvent.ACTION_MOVE: {
                GestureBean b = hit(event.getX(), event.getY());
                if (b != null && !current.contains(b)) current.add(b);
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
                GestureBean b = hit(event.getX(), event.getY());
                if (b != null && !current.contains(b)) current.add(b);
                finishGesture(new ArrayList<>(current));
                return true;
            default:
                return true;
        }
    }

    private void finishGesture(List<GestureBean> list) {
        if (callBack == null || list.isEmpty()) return;
        if (list.size() < MIN_POINTS) {
            callBack.gestureToast("至少连接" + MIN_POINTS + "个点，请重新绘制", true);
            current.clear();
            invalidate();
            return;
        }
        if (state == STATE_VERIFY) {
            callBack.gestureVerify(list);
        } else if (firstDrawn == null) {
            firstDrawn = list;
            current.clear();
            invalidate();
            callBack.gestureToast("请再次绘制手势密码", false);
        } else if (firstDrawn.equals(list)) {
            callBack.gestureResultListener(RESULT_SETUP_OK, list, true);
        } else {
            firstDrawn = null;
            current.clear();
            invalidate();
            callBack.gestureToast("两次绘制的手势不一致，请重新绘制", true);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cw = getWidth() / 3f, ch = getHeight() / 3f, r = Math.min(cw, ch) * 0.35f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 3; x++) {
                paint.setColor(current.contains(new GestureBean(x, y)) ? Color.rgb(30, 111, 217) : Color.GRAY);
                canvas.drawCircle((x + 0.5f) * cw, (y + 0.5f) * ch, r, paint);
            }
        }
        paint.setColor(Color.rgb(30, 111, 217));
        for (int i = 1; i < current.size(); i++) {
            GestureBean a = current.get(i - 1), b = current.get(i);
            canvas.drawLine((a.x + 0.5f) * cw, (a.y + 0.5f) * ch, (b.x + 0.5f) * cw, (b.y + 0.5f) * ch, paint);
        }
    }
}
