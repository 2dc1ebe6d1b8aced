/*
 * Draws one line of text itself and, when the text is too wide or too long, scrolls it one pixel
 * per tick from a java.util.Timer thread. readAttributes sets direction, mode, style and speed,
 * measures the text and waits for the first layout to call refreshScroll. refreshScroll either
 * draws the text still and centered or starts the timer. setMarqueeText and configuration changes
 * stop the timer, re-measure the text and run the check again. ScrollTask moves textOffsetX, and
 * in loop style a second copy at secondOffsetX, under the view's lock; onDraw paints from those
 * offsets.
 */
package com.vallalor.cloudmeeting.base.view.marquee;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.jess.arms.integration.AppManager;

import java.util.TimerTask;

public class MarqueeTextView extends androidx.appcompat.widget.AppCompatTextView {

    private static final String LOG_TAG = "MarqueeTextView";
    private static final int DEFAULT_SPEED = 120;

    private static final int DIRECTION_RIGHT = 0;
    private static final int DIRECTION_LEFT = 1;

    private static final int LIMIT_MODE_WIDTH = 0;
    private static final int LIMIT_MODE_TEXT_LENGTH = 1;

    private static final int DISPLAY_STYLE_LOOP = 0;
    private static final int DISPLAY_STYLE_SINGLE = 1;

    // 显示的文本
    private String text = "";
    // 文本尺寸信息
    private Rect textRect;
    // 原始文本位置偏移量
    private volatile int textOffsetX = 0;

    // 第二份文本的位置偏移量
    private volatile int secondOffsetX = 0;
    /**
     * LIMIT_MODE_WIDTH decides scrolling by measured width, LIMIT_MODE_TEXT_LENGTH by character
     * count against limitMinCharLength.
     */
    private int limitMode;
    private int displayStyle;
    // 滚动速度(1-999)
    private int speed = DEFAULT_SPEED;
    // 两遍文字显示距离
    private int gap = 200;
    // 滚动步长
    private int step;
    // 滚动方向
    private int direction;
    /**
     * Its default read is 0, so in text-length mode every text scrolls, even an empty one, unless
     * the attribute is set.
     */
    private int limitMinCharLength;
    private java.util.Timer timer;
    private TimerTask timerTask;
    /** 上下文 */
    private  Context context;
    public MarqueeTextView(Context context) {
        this(context,null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(context,attrs);
    }
    private int dpToPx(float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MarqueeTextView);
        //滚动方向（0向右，1向左）
        direction=typedArray.getInt(R.styleable.MarqueeTextView_marqueeDirection,DIRECTION_LEFT);
        //宽度模式（默认是宽度模式0，或者文本长度模式）
        limitMode=typedArray.getInt(R.styleable.MarqueeTextView_marqueeLimitMode,LIMIT_MODE_WIDTH);
        //文本长度模式下 能滚动的最短文本长度
        limitMinCharLength=typedArray.getInt(R.styleable.MarqueeTextView_marqueeLimitMinCharLength,LIMIT_MODE_WIDTH);
        //重复显示还是单次显示
        displayStyle=typedArray.getInt(R.styleable.MarqueeTextView_marqueeDisplayStyle,DISPLAY_STYLE_SINGLE);
        // Out-of-range values fall back to 120 in validateSpeed. Speed sets only the tick period;
        // each tick moves by step, which is +1 for right and -1 for left.
        speed=typedArray.getInt(R.styleable.MarqueeTextView_marqueeSpeed,DEFAULT_SPEED);
        validateSpeed();
        typedArray.recycle();
        step = direction == DIRECTION_RIGHT ? 1 : -1;
        /*获取文本尺寸*/
        textRect = new Rect();
        updateTextRect();
        /*监听视图树变化获取控件尺寸*/
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself, so this check runs once, after the first layout and
                // only for a visible view; later checks come from setMarqueeText.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (getVisibility() == VISIBLE) {
                    refreshScroll();
                }
            }
        });
    }

    private boolean isScrollNeeded() {
        boolean needed = false;
        // Example in width mode: text bounds ending at 300 px scroll in a 200 px view, while the
        // same text stays still in a 400 px view.
        if (limitMode == LIMIT_MODE_WIDTH) {//宽度模式
            // 当文本尺寸宽度不小于控件宽度时进行滚动
            needed = textRect.right >= getWidth();
        } else {//文本长度模式
            needed = getText().length() >= limitMinCharLength;
        }
        return needed;
    }

    private void drawNormal() {
        final int width = getWidth();
        // getWidth()为0时使用屏幕宽度
        final int tempWidth = width>0 ? width : getScreenWidth();
        // Example: 100 px of text in a 400 px view starts at 150, centered. An unmeasured view
        // uses the screen width instead.
        textOffsetX = tempWidth / 2 - textRect.width() / 2;
        AppLogger.info(LOG_TAG, " drawNormal:getWidth()=" + width + " parentWidth=" + tempWidth + " mRect.width()=" + textRect.width() + " mOriginalTextOffsetX=" + textOffsetX);
        postInvalidate();
    }

    /**
     * Text wider than the view starts at x 0; shorter text starts centered.
     */
    private void centerText() {
        // 在原始位置居中显示
        textOffsetX = textRect.width() > getWidth() ? 0 : getWidth() / 2 - textRect.width() / 2;
    }

    private void validateSpeed() {
        // Keeps speed within 1 to 999, so 1000 / speed is a period of at least 1 ms.
        if (speed <= 0 || speed >= 1000) {
            speed = DEFAULT_SPEED;
        }
    }

    /**
     * 刷新滚动状态
     */
    private void refreshScroll() {
        if (!isScrollNeeded()) {// 无需滚动时
            drawNormal();
            return;
        }
        startTimer();
    }

    private synchronized void startTimer() {
        // stopTimer resets both offsets to 0, so centerText must run after it to set the starting
        // x.
        stopTimer();
        centerText();
        timer = new java.util.Timer();
        timerTask = new ScrollTask();
        // The period uses integer division: the default 120 gives 8 ms, about 125 px per second.
        // The first tick runs at once.
        timer.schedule(timerTask, 0, 1000 / speed);
    }

    private void updateTextRect() {
        this.text = getText().toString();
        TextPaint textPaint = getPaint();
        // The paint color is synced to the text color because onDraw paints with this same paint;
        // the cached text is what onDraw draws.
        textPaint.setColor(getCurrentTextColor());
        textPaint.getTextBounds(text, 0, text.length(), textRect);
    }

    private synchronized void stopTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // With both offsets at 0, a stopped marquee draws at the left edge until refreshScroll
        // runs again.
        textOffsetX = 0;
        secondOffsetX = 0;
    }

    public void stop(){
        stopTimer();
    }

    /**
     * 设置文本
     *
     * @param text 需要滚动的文本
     */
    public void setMarqueeText(String text) {
        stopTimer();
        this.setText(text);
        updateTextRect();
        post(this::refreshScroll);
    }

    public int getScreenWidth() {
        WindowManager manager = (WindowManager) AppManager.getAppManager().getApplication().getSystemService(Context.WINDOW_SERVICE);
        if (manager == null) {
            return -1;
        }

        Point point = new Point();
        manager.getDefaultDisplay().getRealSize(point);

        return point.x;
    }

    /**
     * 横竖屏切换
     * @param newConfig 新的屏幕配置
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppLogger.info(LOG_TAG, " onConfigurationChanged:orientation=" + newConfig.orientation);
        //横竖屏切换需要重新启动定时器
        stop();
        // Re-setting the current text re-measures it and repeats the scroll check against the new
        // width.
        setMarqueeText(getText().toString());
    }

    /**
     * 界面销毁时停止定时器
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTimer();
    }

    /**
     * 绘制文字
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so only this text is painted.
        TextPaint paint = getPaint();
        // Vertical centering: with ascent -30 and descent 10, fontHeight is 20 and baseline is 10,
        // so the baseline sits 10 px below the middle.
        float fontHeight = (-paint.ascent() + paint.descent()) / 2;
        float baseline = fontHeight - paint.descent();
        if (displayStyle == DISPLAY_STYLE_SINGLE) {//单次显示
            canvas.drawText(text, textOffsetX, getHeight() / 2.0F + baseline, paint);
        } else {//循环显示
            canvas.drawText(text, textOffsetX, getHeight() / 2.0F + baseline, paint);
            // Integer.MAX_VALUE marks that no second copy is on screen.
            if (secondOffsetX != Integer.MAX_VALUE) {
                canvas.drawText(text, secondOffsetX, getHeight() / 2.0F + baseline, paint);
            }
        }
    }

    private class ScrollTask extends TimerTask {
        @Override
        public void run() {
            synchronized (MarqueeTextView.this) {
            // A tick already waiting for the lock still runs after cancel, so a task that is no
            // longer current returns without touching the offsets.
            if (timerTask != this) {
                return;
            }
            switch (direction) {
                case DIRECTION_LEFT:
                    if (displayStyle == DISPLAY_STYLE_SINGLE) {
                        textOffsetX += step;// 向左滚动
                        if (textOffsetX < -textRect.right) {
                            textOffsetX = getWidth();
                        }
                    } else {
                        if (textRect.width() > getWidth()) {
                            textOffsetX += step;
                            // Example with a 400 px view, 600 px text and gap 200: the second copy
                            // appears once textOffsetX reaches -400, at x 400. At textOffsetX -600
                            // the copy reaches 200, which equals the gap, and it becomes the first
                            // copy.
                            if (textOffsetX <= -textRect.width() - gap + getWidth() && textOffsetX >= -textRect.width()) {// 当第二份文本开始显示时
                                secondOffsetX = textOffsetX + textRect.width() + gap;
                                if (secondOffsetX <= gap) {
                                    textOffsetX = secondOffsetX;
                                    secondOffsetX = Integer.MAX_VALUE;
                                }
                            } else {
                                secondOffsetX = Integer.MAX_VALUE;
                            }
                        } else {// 完整显示文字
                            textOffsetX += step;
                            // Example with a 400 px view and 100 px text: from 0 the second copy
                            // enters at 400 + textOffsetX. At -100 it sits at 300, fully shown,
                            // and becomes the first copy.
                            if (textOffsetX <= 0
                                    && textOffsetX >= -textRect.width()) {// 当第二份文本开始显示时
                                secondOffsetX = getWidth() + textOffsetX;
                                if (secondOffsetX <= getWidth() - textRect.width()) {
                                    textOffsetX = secondOffsetX;
                                    secondOffsetX = Integer.MAX_VALUE;
                                }
                            } else {
                                secondOffsetX = Integer.MAX_VALUE;
                            }
                        }
                    }
                    break;
                case DIRECTION_RIGHT:
                    // 向右滚动
                    if (displayStyle == DISPLAY_STYLE_SINGLE) {
                        textOffsetX += step;
                        if (textOffsetX > getWidth()) {
                            textOffsetX = -textRect.width();
                        }
                    } else {
                        if (textRect.width() > getWidth()) {
                            textOffsetX += step;
                            // Example with a 400 px view, 600 px text and gap 200: from
                            // textOffsetX 200 a second copy trails at textOffsetX - 800. At 400
                            // that copy reaches -400 and becomes the first copy.
                            if (textOffsetX >= gap && textOffsetX <= getWidth()) {// 当第二份文本开始显示时
                                secondOffsetX = textOffsetX - gap - textRect.width();
                                if (secondOffsetX >= -(textRect.width() + gap - getWidth())) {
                                    textOffsetX = secondOffsetX;
                                    secondOffsetX = Integer.MAX_VALUE;
                                }
                            } else {
                                secondOffsetX = Integer.MAX_VALUE;
                            }
                        } else {// 完整显示文字
                            textOffsetX += step;
                            // Example with a 400 px view and 100 px text: from 300 the second copy
                            // follows at textOffsetX - 400. At 400 it reaches 0 and becomes the
                            // first copy.
                            if (textOffsetX >= getWidth() - textRect.width()
                                    && textOffsetX <= getWidth() + textRect.width()) {// 当第二份文本开始显示时
                                secondOffsetX = textOffsetX - getWidth();
                                if (secondOffsetX >= 0) {
                                    textOffsetX = secondOffsetX;
                                    secondOffsetX = Integer.MAX_VALUE;
                                }
                            } else {
                                secondOffsetX = Integer.MAX_VALUE;
                            }

                        }
                    }
                    break;
            }

            // The offsets are volatile and read on the main thread, so this timer thread requests
            // a redraw with postInvalidate.
            postInvalidate();
            }
        }
    }
}
