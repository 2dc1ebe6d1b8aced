/*
 * Binds an options dialog made of a RecyclerView, a cancel text and a title text inside a
 * LinearLayout root. inflate builds the layout, and bind resolves the three children, throwing on
 * the first one missing.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public final class SettingOptionsDialogBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Found by id and required. bind sets no adapter or layout manager on it.
     */
    public final RecyclerView optionsRecyclerview;

    public final TextView tvCancel;

    public final TextView tvTitle;

    private SettingOptionsDialogBinding(LinearLayout rootView, RecyclerView optionsRecyclerview, TextView tvCancel, TextView tvTitle) {
        this.rootView = rootView;
        this.optionsRecyclerview = optionsRecyclerview;
        this.tvCancel = tvCancel;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static SettingOptionsDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static SettingOptionsDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout root, which bind casts to LinearLayout.
        // Attaching is handled by addView below.
        View root = inflater.inflate(R.layout.meet_setting_options_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Lookups run options_recyclerview, tv_cancel, tv_title. A missing tv_cancel means tv_title is
     * not searched and the message names tv_cancel.
     */
    public static SettingOptionsDialogBinding bind(View rootView) {
        int id = R.id.options_recyclerview;
        RecyclerView optionsRecyclerview = rootView.findViewById(id);
        if (optionsRecyclerview != null) {
            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel != null) {
                id = R.id.tv_title;
                TextView tvTitle = rootView.findViewById(id);
                if (tvTitle != null) {
                    // The cast throws ClassCastException if the root is not a LinearLayout.
                    return new SettingOptionsDialogBinding((LinearLayout)rootView, optionsRecyclerview, tvCancel, tvTitle);
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
