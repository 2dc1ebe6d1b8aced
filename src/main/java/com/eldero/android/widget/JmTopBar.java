package com.eldero.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** title bar: a back button on the left and a centred title */
public class JmTopBar extends RelativeLayout {

    public interface OnLeftClickListener {
        void onLeftClick();
    }

    private final ImageView left;
    private final TextView title;

    public JmTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        left = new ImageView(context);
        left.setImageResource(android.R.drawable.ic_menu_revert);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        left.setPadding(pad, pad, pad, pad);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_START);
        addView(left, lp);
        title = new TextView(context);
        CharSequence text = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
            text = a.getText(0);
            a.recycle();
        }
        title.setText(text);
        LayoutParams tp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tp.addRule(CENTER_IN_PARENT);
        addView(title, tp);
    }

    public void setOnLeftClickListener(OnLeftClickListener listener) {
        left.setOnClickListener(v -> listener.onLeftClick());
    }
}
