/*
 * Spaces the cells of a RecyclerView laid out by a GridLayoutManager. Each item gets half the
 * spacing on its inner horizontal sides, and the full spacing above it unless it sits in the first
 * row. The constructors only store the spacing and color and prepare a fill paint; onDraw adds
 * nothing beyond the default.
 */
package com.vallalor.cloudmeeting.base.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public  class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing ;
        private Paint paint;

        private int color;

        /**
         * Defaults to 1 px of spacing, which integer division halves to 0 px horizontally.
         */
        public GridSpacingItemDecoration() {
             this(1);
        }

        public GridSpacingItemDecoration(int spacing) {
             this(spacing,0);
        }


        public GridSpacingItemDecoration(int space,int color) {
            spacing = space;
            this.color = color;
            initPaint();
        }

        private void initPaint() {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);//抗锯齿画笔
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(spacing);//设置 画笔的宽度 这里的高度就是线的宽度
        }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Requires a GridLayoutManager; the cast fails for any other manager.
        GridLayoutManager lm = (GridLayoutManager) parent.getLayoutManager();
        //child 的数量
        int childCount = parent.getChildCount();
        //列数
        int spanCount = lm.getSpanCount();
        //item的Space的大小
        int space = spacing/2;

        int index = parent.getChildAdapterPosition(view);

        // Example with spacing 20 and spanCount 3: position 1 is a first-row middle cell and gets
        // (10, 0, 10, 0), and position 3 starts the second row and gets (0, 20, 10, 0). With one
        // column, column 0 takes the first branch, so each item gets only the right half.
        if(index < spanCount){
            // 为排在第一行的item
            // 为第一行的item视图的outRect四个属性赋值,决定该item子视图的偏移
            int column = index % spanCount;
            //设置特定列的偏移量
            if(column == 0){
                //第一列
                outRect.set(0, 0, space, 0);
            } else if(column == spanCount - 1){
                //最后一列
                outRect.set(space, 0, 0, 0);
            } else{
                //中间的列
                outRect.set(space, 0, space, 0);
            }
        } else{
            // 为除第一行以外其他行的item
            int column = index % spanCount;
            //设置特定列的偏移量
            if(column == 0){
                //第一列
                outRect.set(0, spacing, space, 0);
            } else if(column == spanCount - 1){
                //最后一列
                outRect.set(space, spacing, 0, 0);
            } else{
                //中间的列
                outRect.set(space, spacing, space, 0);
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

    }

}
