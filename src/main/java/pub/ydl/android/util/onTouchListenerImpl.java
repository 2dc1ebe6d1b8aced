/*
 * Touch listener that moves focus to the touched view.
 */
package pub.ydl.android.util;

import android.view.MotionEvent;
import android.view.View;

/**触摸时获取焦点；抬起时为不可点击的视图触发点击，可点击的视图由自身触摸处理点击*/
public class onTouchListenerImpl implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(!v.hasFocus()) v.requestFocus();
        if(event.getAction()==MotionEvent.ACTION_UP && !v.isClickable())v.performClick();
        // Returning false lets the view's own touch handling still run.
        return false;
    }
}
