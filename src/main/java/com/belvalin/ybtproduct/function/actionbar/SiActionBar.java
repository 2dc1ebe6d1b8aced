package com.belvalin.ybtproduct.function.actionbar;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.belvalin.ybtproduct.R;

/**
 * Puts the app's title bar (title and a back or close button) into an activity's action bar.
 */
public class SiActionBar {

    public static ActionBar getTitleAndBackActionBar(ActionBar actionBar, View.OnClickListener l, String title) {
        return make(actionBar, l, title, R.drawable.ico_back_account);
    }

    public static ActionBar getTitleAndCloseActionBar(ActionBar actionBar, View.OnClickListener l, String title) {
        return make(actionBar, l, title, R.drawable.ico_close_account);
    }

    private static ActionBar make(ActionBar actionBar, View.OnClickListener l, String title, int icon) {
        if (actionBar == null) return null;
        View view = LayoutInflater.from(actionBar.getThemedContext()).inflate(R.layout.view_actionbar_account, null);
        ((TextView) view.findViewById(R.id.textViewTitle)).setText(title);
        android.widget.ImageView back = (android.widget.ImageView) view.findViewById(R.id.imageViewActionBack);
        back.setImageResource(icon);
        back.setOnClickListener(l);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setCustomView(view, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT));
        return actionBar;
    }
}
