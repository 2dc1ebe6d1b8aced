package com.belvalin.ybtproduct.function.actionbar;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.belvalin.ybtproduct.R;

/**
 * The same title bar on a Toolbar.
 */
public class SiToolBar {

    public static Toolbar getTitleAndBackToolBar(Toolbar toolbar, View.OnClickListener l, String title) {
        if (toolbar == null) return null;
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(R.drawable.ico_back_account);
        toolbar.setNavigationOnClickListener(l);
        return toolbar;
    }
}
