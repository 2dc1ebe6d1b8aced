// Stand-in for Just-AgentWeb 4.x, which the project uses under a renamed, obfuscated package that
// no registry serves (names as the code calls them: see AgentWeb.java for the mapping).
package com.vallalor.agentweb;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** AgentWeb's default indicator: a thin bar across the top whose width follows the progress. */
public class WebIndicator extends BaseIndicatorView {
    private final View bar;

    public WebIndicator(Context context) {
        super(context);
        bar = new View(context);
        bar.setBackgroundColor(Color.parseColor("#1AAD19"));
        addView(bar, new FrameLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public FrameLayout.LayoutParams a() {
        int height = (int) (3 * getResources().getDisplayMetrics().density);
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
    }

    @Override
    public void b() {
        setVisibility(GONE);
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void setProgress(int newProgress) {
        ViewGroup.LayoutParams lp = bar.getLayoutParams();
        lp.width = getWidth() * newProgress / 100;
        bar.setLayoutParams(lp);
    }
}
