// Stand-in for com.david.gradientuilibrary (a gradient-colour UI library no registry serves):
// an ImageView whose icon fades in with setIconAlpha(0..1).
package com.david.gradientuilibrary;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class GradientIconView extends AppCompatImageView {

    public GradientIconView(Context context) {
        super(context);
    }

    public GradientIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIconAlpha(float alpha) {
        setImageAlpha((int) (Math.max(0f, Math.min(1f, alpha)) * 255));
    }
}
