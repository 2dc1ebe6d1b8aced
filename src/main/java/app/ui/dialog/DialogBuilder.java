/*
 * Builds an alert dialog in code: a rounded white card holding an optional title, a content slot
 * that starts with a message text, and a row of up to two equal-width buttons. The constructor
 * creates every view and the AlertDialog at once, with the optional parts hidden. The setters then
 * change those views and return this for chaining. show is the last step: it reveals the dividers
 * that match the buttons in use and sizes the window. Each button dismisses the dialog before
 * calling its listener.
 */
package app.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import pub.ydl.android.java.TextUtil;

public class DialogBuilder {
    private AlertDialog dialog;
    private LinearLayout rootLayout;
    private TextView titleView;
    private FrameLayout contentContainer;
    private TextView messageView;
    private TextView positiveButton;
    private TextView negativeButton;
    private View topDivider;
    private View buttonDivider;

    private float density;

    /**
     * Converts dp to pixels by truncation: at density 2.75, dp(30) = (int) 82.5 = 82.
     */
    private int dp(int i) {
        return (int) (density * i);
    }

    public DialogBuilder(Context context) {
        init(context);
    }

    private void init(Context context) {
        // Density must be read first, because dp() and the corner radius below depend on it.
        density = context.getResources().getDisplayMetrics().density;
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(ContextCompat.getColor(context, android.R.color.white));
        // A 10 dp radius in pixels, for example 30 px at density 3.
        gradientDrawable.setCornerRadius(10 * density);
        rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackground(gradientDrawable);
        titleView = new TextView(context);
        titleView.setTextSize(17);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.parseColor("#333333"));
        contentContainer = new FrameLayout(context);
        messageView = new TextView(context);
        messageView.setTextSize(14);

        // The message view is the default content until setContentView replaces it.
        contentContainer.addView(messageView);
        positiveButton = new AppCompatButton(context, null, android.R.style.Widget_Button);
        positiveButton.setGravity(Gravity.CENTER);
        positiveButton.setTextSize(15);
        positiveButton.setTextColor(Color.parseColor("#666666"));
        negativeButton = new AppCompatButton(context, null, android.R.style.Widget_Button);
        negativeButton.setGravity(Gravity.CENTER);
        negativeButton.setTextSize(15);
        negativeButton.setTextColor(Color.parseColor("#0076FF"));
        topDivider = new View(context);
        topDivider.setBackgroundColor(Color.parseColor("#B7B7B7"));
        buttonDivider = new View(context);
        buttonDivider.setBackgroundColor(Color.parseColor("#B7B7B7"));

        LinearLayout.LayoutParams mp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mp.gravity = Gravity.CENTER;
        mp.setMargins(dp(30), dp(20), dp(30), 0);
        rootLayout.addView(titleView, mp);

        LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mp.gravity = Gravity.CENTER;
        cp.setMargins(dp(30), dp(13), dp(30), dp(20));

        // Children stack top to bottom: title, content, divider, button row.
        rootLayout.addView(contentContainer, cp);
        // A 1 px line, not 1 dp, between the content and the buttons.
        rootLayout.addView(topDivider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        LinearLayout buttonContainer = new LinearLayout(context);
        // Zero width with weight 1 splits the row evenly between the two buttons on either side of
        // a 1 px divider.
        LinearLayout.LayoutParams positiveLp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        positiveLp.weight = 1;
        LinearLayout.LayoutParams negativeLp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        negativeLp.weight = 1;
        buttonContainer.addView(positiveButton, positiveLp);
        buttonContainer.addView(buttonDivider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttonContainer.addView(negativeButton, negativeLp);
        // The button row is a fixed 44 dp tall.
        rootLayout.addView(buttonContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(44)));
        dialog = new AlertDialog.Builder(context).setView(rootLayout).create();
        // By default, neither a back press nor an outside tap closes the dialog.
        dialog.setCancelable(false);

        // Optional parts stay hidden until configured
        titleView.setVisibility(View.GONE);
        positiveButton.setVisibility(View.GONE);
        negativeButton.setVisibility(View.GONE);
        topDivider.setVisibility(View.GONE);
        buttonDivider.setVisibility(View.GONE);
    }

    public DialogBuilder setContentView(View view) {
        // Clearing first drops the default message view, and repeated calls keep only one child.
        contentContainer.removeAllViews();
        contentContainer.addView(view);
        return this;
    }

    public DialogBuilder setMessage(CharSequence s) {
        messageView.setText(s);
        return this;
    }

    public DialogBuilder setNegativeButton(View.OnClickListener clickListener) {
        // A null label keeps the button's current text.
        return setNegativeButton(null, clickListener);
    }

    public DialogBuilder setPositiveButton(View.OnClickListener clickListener) {
        return setPositiveButton(null, clickListener);
    }

    public DialogBuilder setPositiveButton(CharSequence s, View.OnClickListener clickListener) {
        // A null label leaves the current text, and the button is shown either way.
        if (s != null) {
            positiveButton.setText(s);
        }
        positiveButton.setVisibility(View.VISIBLE);
        // Dismisses first, then calls the listener. A null listener just closes the dialog, and a
        // later call replaces this handler.
        positiveButton.setOnClickListener(view -> {
            dialog.dismiss();
            if (clickListener != null) {
                clickListener.onClick(view);
            }
        });
        return this;
    }

    public DialogBuilder setTitle(String title) {
        // A null or empty title is ignored, so a title shown earlier cannot be hidden through this
        // method.
        if (!TextUtil.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public DialogBuilder setCanceledOnTouchOutside(boolean b) {
        dialog.setCanceledOnTouchOutside(b);
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public DialogBuilder centerMessage() {
        // Centers horizontally only; vertical placement is unchanged.
        messageView.setGravity(Gravity.CENTER_HORIZONTAL);
        return this;
    }

    public DialogBuilder setNegativeButton(CharSequence s, View.OnClickListener clickListener) {
        if (s != null) {
            negativeButton.setText(s);
        }
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setOnClickListener(view -> {
            dialog.dismiss();
            if (clickListener != null) {
                clickListener.onClick(view);
            }
        });
        return this;
    }

    public void show() {
        // Does nothing while already showing, so the dividers and width are not recomputed.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            // Dividers are decided here, so buttons must be configured before show. With one
            // button, the vertical divider stays hidden but the top divider still appears.
            if (positiveButton.getVisibility() == View.VISIBLE &&
                    negativeButton.getVisibility() == View.VISIBLE) {
                buttonDivider.setVisibility(View.VISIBLE);
            }
            if (positiveButton.getVisibility() == View.VISIBLE ||
                    negativeButton.getVisibility() == View.VISIBLE) {
                topDivider.setVisibility(View.VISIBLE);
            }
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background lets the card's rounded corners show.
                window.setBackgroundDrawableResource(android.R.color.transparent);
                WindowManager.LayoutParams wlp = window.getAttributes();
                Display d = window.getWindowManager().getDefaultDisplay();
                Point size = new Point();
                d.getSize(size);
                // 80% of the shorter screen side
                int length = Math.min(size.x, size.y);
                // For example, a 1080 x 2340 screen gives min 1080 and a width of (int) 864.0 =
                // 864 px.
                wlp.width = (int) (length * 0.8);
                window.setAttributes(wlp);
            }
        }
    }


}
