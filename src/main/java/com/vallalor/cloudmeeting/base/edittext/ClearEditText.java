/*
 * Shows a clear icon in the end drawable slot while the box has focus and holds text, and empties
 * the box when a tap lifts over that icon. The constructor picks the icon and registers the view
 * as its own TextWatcher and focus listener. afterTextChanged and onFocusChange then recompute the
 * icon through setClearIconVisible, and onTouchEvent does the clearing.
 */
package com.vallalor.cloudmeeting.base.edittext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.res.ResourcesCompat;

import com.vallalor.cloudmeeting.mobilesdk.R;

/**
 * EditText控件，在获得焦点时，显示图标，不获得焦点时，不显示图标；
 * 可设置图片的CompoundDrawables[RIGHT]的图片，作为清空按钮的图标；
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {
    private Drawable clearIcon; // 图标
    /**
     * Starts true, so text changes before the first focus event still toggle the icon; after that
     * it mirrors onFocusChange.
     */
    private boolean focused = true; // 编辑框是否获得焦点

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }
    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initClearIcon();
    }

    private void initClearIcon() {
        Drawable[] drawables = getCompoundDrawablesRelative();
        // Slot 2 of the relative array is the end drawable, so an icon set in layout XML as
        // drawableEnd wins over the bundled default.
        clearIcon = drawables[2];
        if (clearIcon == null) {
            clearIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.base_ic_input_clear, getContext().getTheme());
        }
        assert clearIcon != null;
        // setCompoundDrawables draws with the bounds already on the drawable, so without this the
        // icon would have zero size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        setClearIconVisible(!(getText() == null || getText().length() <= 0));
        addTextChangedListener(this);
        setOnFocusChangeListener(this);
    }

    /**
     * 设置清除图标显隐
     */
    private void setClearIconVisible(boolean visible) {
        Drawable rightDrawable = visible ? clearIcon : null;
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawables(drawables[0], drawables[1], rightDrawable, drawables[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (focused) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        focused = hasFocus;
        setClearIconVisible(hasFocus && getText().length() > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // The hit area runs from the icon's left edge, drawable padding included, to the
                // inner edge of the right padding. Example: width 300, paddingRight 10, icon 40
                // and drawable padding 8 give 242 < x < 290.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
                        && (event.getX() < getWidth() - getPaddingRight());
                if (touchable) {
                    this.setText("");
                }
            }
        }
        // The event still reaches the superclass, so cursor and focus handling run after a clear.
        return super.onTouchEvent(event);
    }
}
