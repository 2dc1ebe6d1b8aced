/*
 * Exposes the views of a record status dialog: five text views, two divider lines and a constraint
 * Group. inflate builds the tree and calls bind, which requires all eight children in a fixed
 * order and throws on the first absent one. The Group is a ConstraintLayout helper that applies
 * its visibility to the views it references, so those views change together.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public final class RecordStatusDialogBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Resolved first. Because a Group is a View, findViewById finds it like any other child.
     */
    public final Group groupLayout;

    public final View lineHorizontal;

    public final View lineVertical;

    public final TextView tvCancel;

    public final TextView tvConfirm;

    public final TextView tvContent;

    public final TextView tvKnow;

    public final TextView tvTitle;

    private RecordStatusDialogBinding(ConstraintLayout rootView, Group groupLayout, View lineHorizontal, View lineVertical, TextView tvCancel, TextView tvConfirm, TextView tvContent, TextView tvKnow, TextView tvTitle) {
        this.rootView = rootView;
        this.groupLayout = groupLayout;
        this.lineHorizontal = lineHorizontal;
        this.lineVertical = lineVertical;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvKnow = tvKnow;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static RecordStatusDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static RecordStatusDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated against parent with attach set to false, so the inflater returns the dialog
        // root itself rather than parent, which bind needs.
        View root = inflater.inflate(R.layout.meet_record_status_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Each nested check reassigns id before its lookup, so the final throw names exactly one
     * missing view. For example, a missing tv_know means tv_title is never looked up.
     */
    public static RecordStatusDialogBinding bind(View rootView) {
        int id = R.id.group_layout;
        Group groupLayout = rootView.findViewById(id);
        if (groupLayout != null) {
            id = R.id.line_horizontal;
            View lineHorizontal = rootView.findViewById(id);
            if (lineHorizontal != null) {
                id = R.id.line_vertical;
                View lineVertical = rootView.findViewById(id);
                if (lineVertical != null) {
                    id = R.id.tv_cancel;
                    TextView tvCancel = rootView.findViewById(id);
                    if (tvCancel != null) {
                        id = R.id.tv_confirm;
                        TextView tvConfirm = rootView.findViewById(id);
                        if (tvConfirm != null) {
                            id = R.id.tv_content;
                            TextView tvContent = rootView.findViewById(id);
                            if (tvContent != null) {
                                id = R.id.tv_know;
                                TextView tvKnow = rootView.findViewById(id);
                                if (tvKnow != null) {
                                    id = R.id.tv_title;
                                    TextView tvTitle = rootView.findViewById(id);
                                    if (tvTitle != null) {
                                        // The root cast comes last. A root that is not a
                                        // ConstraintLayout throws ClassCastException even after
                                        // all eight children were found.
                                        return new RecordStatusDialogBinding((ConstraintLayout)rootView, groupLayout, lineHorizontal, lineVertical, tvCancel, tvConfirm, tvContent, tvKnow, tvTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Converts the numeric id into its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
