/*
 * Dialog whose whole content is one ProgressBar, set up in the constructor. It has no title, a
 * transparent window background and no cancel on outside touch, and the bar is tinted with the
 * theme's colorAccent when the theme defines one. setProgress forwards to the bar, and
 * getProgressBar exposes it for further styling.
 */
package pub.ydl.android.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.vallalor.cloudmeeting.mobilesdk.R;

public class BaseProgressDialog extends Dialog {
    private ProgressBar mProgressBar;

    public BaseProgressDialog(@NonNull Context context) {
        super(context);
        init();
    }

    public static BaseProgressDialog newInstance(Context context) {
        return new BaseProgressDialog(context);
    }

    private void init() {
        // With no window none of the setup runs, leaving mProgressBar null; getProgressBar then
        // returns null and setProgress does nothing.
        if (getWindow() == null) {
            return;
        }
        // Requested before setContentView, which the window feature requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A fully transparent window background, so only the spinner shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        mProgressBar = new ProgressBar(getContext());
        int[] attrs = new int[]{
                R.attr.colorAccent
        };
        //TypedArray exeCloudTheme : 主题集合
        TypedArray exeCloudTheme = getContext().getTheme().obtainStyledAttributes(attrs);
        // Index 0 is the only entry of attrs; 0 is the default when the theme lacks colorAccent,
        // and a color of exactly 0 is treated the same, leaving the bar untinted.
        int color = exeCloudTheme.getColor(0, 0);
        // Recycled as soon as the one value is read, since the TypedArray is not used again.
        exeCloudTheme.recycle();
        if (color != 0) {
            // SRC_ATOP keeps the drawable's alpha but replaces its color, so the spinner keeps its
            // shape and takes the accent color.
            mProgressBar.getIndeterminateDrawable().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        }
        setContentView(mProgressBar);
    }

    public ProgressBar getProgressBar() {
        return mProgressBar;
    }

    public void setProgress(int progress) {
        if (mProgressBar != null) {
            mProgressBar.setProgress(progress);
        }
    }
}
