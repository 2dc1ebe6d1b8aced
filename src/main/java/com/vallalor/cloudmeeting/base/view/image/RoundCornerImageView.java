/*
 * Image view that clips its drawing to a rectangle with rounded corners. Corner radii are read
 * from XML attributes at construction, and the width and height are cached on every layout. onDraw
 * builds the clip path from both before letting the image draw. When the radii do not fit the
 * cached size, the image is drawn unclipped.
 */
package com.vallalor.cloudmeeting.base.view.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.vallalor.cloudmeeting.mobilesdk.R;

public class RoundCornerImageView extends AppCompatImageView {

    private int defaultRadius = 0;
    private int leftTopRadius;
    private int rightTopRadius;
    private int rightBottomRadius;
    private int leftBottomRadius;
    private int radius;
    private float viewWidth;
    private float viewHeight;

    public RoundCornerImageView(Context context) {
        this(context, null);
        readAttributes(context,null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        readAttributes(context,attrs);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context,attrs);
    }

    /**
     * 读取自定义属性
     * @param context
     * @param attrs
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView);
        radius=typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_radius,defaultRadius);
        leftTopRadius=typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_left_top_radius,defaultRadius);
        rightTopRadius=typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_right_top_radius,defaultRadius);
        rightBottomRadius=typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_right_bottom_radius,defaultRadius);
        leftBottomRadius=typedArray.getDimensionPixelOffset(R.styleable.RoundCornerImageView_left_bottom_radius,defaultRadius);
        //如果设置了单角半径，则使用单角半径
        if (defaultRadius==leftTopRadius)
            leftTopRadius=radius;
        if (defaultRadius==rightTopRadius)
            rightTopRadius=radius;
        if (defaultRadius==rightBottomRadius)
            rightBottomRadius=radius;
        if (defaultRadius==leftBottomRadius)
            leftBottomRadius=radius;
        typedArray.recycle();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The larger radius on each side is summed. Radii of 8, 16, 16 and 16 give 32 across and
        // 32 down, so a 100 by 100 view is clipped but a view 30 px high is not. The width may
        // equal its sum, but the height must exceed its sum.
        float totalDiameterX=Math.max(leftTopRadius,leftBottomRadius)+Math.max(rightBottomRadius,rightTopRadius);
        float totalDiameterY=Math.max(leftTopRadius,rightTopRadius)+Math.max(leftBottomRadius,rightBottomRadius);
        //直径超出边界，不剪切
        if (viewWidth >=totalDiameterX&&viewHeight>totalDiameterY){
            Path path=new Path();
            /*
             * 依次连接上边、右上角、右边、右下角、下边、左下角、左边、左上角
             * lineTo是直线
             * quadTo(控制点坐标，终点坐标)
             */
            path.moveTo(leftTopRadius,0);
            // Each corner is a quadratic curve whose control point is the view's own corner,
            // giving a rounded shape that approximates a circular arc.
            path.lineTo(viewWidth-rightTopRadius,0);

            path.quadTo(viewWidth,0,viewWidth,rightTopRadius);
            path.lineTo(viewWidth,viewHeight-rightBottomRadius);

            path.quadTo(viewWidth,viewHeight,viewWidth-rightBottomRadius,viewHeight);
            path.lineTo(leftBottomRadius,viewHeight);

            path.quadTo(0,viewHeight,0,viewHeight-leftBottomRadius);
            path.lineTo(0,leftTopRadius);

            path.quadTo(0,0,leftTopRadius,0);
            //裁剪画布
            canvas.clipPath(path);

        }
        //绘制图片
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Before the first layout both sizes are 0, so the height test in onDraw fails and nothing
        // is clipped.
        viewWidth=getWidth();
        viewHeight=getHeight();
    }
}
