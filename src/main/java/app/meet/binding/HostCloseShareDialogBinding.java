/*
 * Wraps a confirmation dialog layout that adds a checkbox to the title, content, confirm and
 * cancel texts, a content container and divider lines, exposing each as a final field. inflate
 * builds the view tree and delegates to bind. bind verifies eight children, starting with the
 * checkbox, and either constructs the binding or throws naming the first missing id. The class
 * holds only these references and has no other state.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public final class HostCloseShareDialogBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Resolved first in bind, so a layout without this CheckBox fails before any other view is
     * checked.
     */
    public final CheckBox checkbox;

    public final View lineHorizontal;

    public final View lineVertical;

    public final LinearLayout llContent;

    public final TextView tvCancel;

    public final TextView tvConfirm;

    public final TextView tvContent;

    public final TextView tvTitle;

    private HostCloseShareDialogBinding(ConstraintLayout rootView, CheckBox checkbox, View lineHorizontal, View lineVertical, LinearLayout llContent, TextView tvCancel, TextView tvConfirm, TextView tvContent, TextView tvTitle) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.lineHorizontal = lineHorizontal;
        this.lineVertical = lineVertical;
        this.llContent = llContent;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static HostCloseShareDialogBinding inflate(LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching. Because parent is null
        // here, the addView branch is never reached.
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static HostCloseShareDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false is passed even when attachToParent is true. With true, the inflater would return
        // parent rather than the new root, and bind would cast and search the wrong view.
        View root = inflater.inflate(R.layout.meet_dialog_host_close_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Lookups run in alphabetical order of the id names, ending with tv_title. A failure at any
     * step skips the rest.
     */
    public static HostCloseShareDialogBinding bind(View rootView) {
        int id = R.id.checkbox;
        CheckBox checkbox = rootView.findViewById(id);
        if (checkbox != null) {
            id = R.id.line_horizontal;
            View lineHorizontal = rootView.findViewById(id);
            if (lineHorizontal != null) {
                id = R.id.line_vertical;
                View lineVertical = rootView.findViewById(id);
                if (lineVertical != null) {
                    id = R.id.ll_content;
                    LinearLayout llContent = rootView.findViewById(id);
                    if (llContent != null) {
                        id = R.id.tv_cancel;
                        TextView tvCancel = rootView.findViewById(id);
                        if (tvCancel != null) {
                            id = R.id.tv_confirm;
                            TextView tvConfirm = rootView.findViewById(id);
                            if (tvConfirm != null) {
                                id = R.id.tv_content;
                                TextView tvContent = rootView.findViewById(id);
                                if (tvContent != null) {
                                    id = R.id.tv_title;
                                    TextView tvTitle = rootView.findViewById(id);
                                    if (tvTitle != null) {
                                        return new HostCloseShareDialogBinding((ConstraintLayout)rootView, checkbox, lineHorizontal, lineVertical, llContent, tvCancel, tvConfirm, tvContent, tvTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // If line_vertical is missing, id equals R.id.line_vertical here and the message ends with
        // that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
