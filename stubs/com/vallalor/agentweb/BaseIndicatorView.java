// Stand-in for Just-AgentWeb 4.x, which the project uses under a renamed, obfuscated package that
// no registry serves (names as the code calls them: see AgentWeb.java for the mapping).
package com.vallalor.agentweb;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The page-load indicator: a() offers its layout params, b() hides it, show() shows it. */
public abstract class BaseIndicatorView extends FrameLayout {
    public BaseIndicatorView(Context context) {
        super(context);
    }

    public BaseIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract FrameLayout.LayoutParams a();

    public abstract void b();

    public abstract void show();

    public void setProgress(int newProgress) {
    }
}
