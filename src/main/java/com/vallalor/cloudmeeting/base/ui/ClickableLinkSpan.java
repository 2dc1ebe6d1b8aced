/*
 * Text span that forwards clicks to a replaceable View.OnClickListener, ignoring them while none
 * is set, and draws its text in the app's primary color with no underline.
 */
package com.vallalor.cloudmeeting.base.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.vallalor.cloudmeeting.mobilesdk.R;
import com.jess.arms.base.MeetingApp;

/**
 * クリックに応答できるテキストスパン
 */
public class ClickableLinkSpan extends ClickableSpan {
    private View.OnClickListener listener;

    public  ClickableLinkSpan(View.OnClickListener clkLsn){
        this.listener = clkLsn;
    }
    public void setListener(View.OnClickListener listener){
        this.listener = listener;
    }
    @Override
    public void onClick(@NonNull View widget) {
        if(listener != null){
            listener.onClick(widget);
        }

    }
    // update text style
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // super sets the default link color and underline first, so the colorPrimary color and the
        // underline removal below override them.
        super.updateDrawState(ds);
        ds.setColor(MeetingApp.getApplication().getResources().getColor(R.color.colorPrimary));
        ds.setUnderlineText(false);
    }
}
