// Stand-in for com.david.gradientuilibrary (a gradient-colour UI library no registry serves):
// a TextView whose text fades in with setTextViewAlpha(0..1).
package com.david.gradientuilibrary;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class GradientTextView extends AppCompatTextView {

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextViewAlpha(float alpha) {
        int a = (int) (Math.max(0f, Math.min(1f, alpha)) * 255);
        setTextColor((getCurrentTextColor() & 0x00FFFFFF) | (a << 24));
    }
}
