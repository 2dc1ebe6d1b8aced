/*
 * Shows toasts with a rounded, semi-transparent text view and keeps at most one on screen by
 * cancelling the previous toast before each new one. safeShow moves calls made on background
 * threads to the main looper through a shared Handler. The overloads without a Context use the
 * application context saved by init, together with an optional gravity.
 */
package pub.ydl.android.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtil {
    private static final Handler S_HANDLER;
    private static Context sContext;
    /**
     * Gravity set by init; 0 keeps the toast's default position.
     */
    private static int mGravity;

    /**
     * The toast currently shown; each show replaces it, so rapid calls don't queue up.
     */
    private static Toast sToast;

    static {
        S_HANDLER = new Handler(Looper.getMainLooper());
    }

    private ToastUtil() {
    }

    public static void cancelToast() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }

    public static void init(Context context) {
        init(context,0);
    }
    public static void init(Context context,int gravity) {
        sContext = context.getApplicationContext();
        mGravity = gravity;
    }

    private static boolean isMainLooper() {
        boolean result = true;
        if (Looper.getMainLooper() != Looper.myLooper()) {
            result = false;
        }
        return result;
    }

    public static void safeShow(final Context context, final CharSequence text, final int duration) {
        if (isMainLooper()) {
            show(context, text, duration);
        } else {
            // Creating a toast needs a Looper thread, so calls from other threads are posted to
            // the main looper.
            S_HANDLER.post(() -> show(context, text, duration));
        }
    }

    private static void show(Context context, CharSequence text, int duration) {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }

        sToast = Toast.makeText(context.getApplicationContext(), text, duration);

        // Converts 12.5 dp to pixels and truncates: at density 2.0 the padding is 25 px and the
        // corner radius 6 px.
        int dp12_5DIP = (int) (12.5 * context.getResources().getDisplayMetrics().density);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor("#B0000000"));
        gd.setCornerRadius(3 * context.getResources().getDisplayMetrics().density);

        TextView toastView = new TextView(context);
        toastView.setTextColor(Color.WHITE);
        toastView.setTextSize(14);
        toastView.setPadding(dp12_5DIP, dp12_5DIP, dp12_5DIP, dp12_5DIP);
        toastView.setBackground(gd);
        toastView.setText(text);
        // Replaces the default toast view so the custom background and padding apply.
        sToast.setView(toastView);
        if(mGravity!=0)sToast.setGravity(mGravity,0,0);

        sToast.show();
    }


    public static void showLongToast(Context context, CharSequence charSequence) {
        safeShow(context, charSequence, Toast.LENGTH_LONG);
    }

    public static void showLongToast(CharSequence charSequence) {
        showLongToast(sContext, charSequence);
    }


    public static void showShortToast(int id) {
        showShortToast(sContext, id);
    }

    public static void showShortToast(Context context, int id) {
        // The text is resolved on the caller's thread before any posting.
        safeShow(context, context.getText(id), Toast.LENGTH_SHORT);
    }

    public static void showShortToast(Context context, CharSequence charSequence) {
        safeShow(context, charSequence, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(CharSequence charSequence) {
        showShortToast(sContext, charSequence);
    }


}
