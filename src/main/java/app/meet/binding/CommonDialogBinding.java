/*
 * Gives a dialog layout a holder of typed view fields: title, content, confirm and cancel texts, a
 * content container and two divider lines. Inflation hands the new root to bind, which checks
 * seven child ids in a fixed order. bind either returns a complete binding or throws on the first
 * absent id, so no field of a returned binding is null.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public final class CommonDialogBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which narrows the interface's return type to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * lineHorizontal and lineVertical are typed as plain View, so bind accepts any view class
     * under those ids.
     */
    public final View lineHorizontal;

    public final View lineVertical;

    public final LinearLayout llContent;

    public final TextView tvCancel;

    public final TextView tvConfirm;

    public final TextView tvContent;

    public final TextView tvTitle;

    private CommonDialogBinding(ConstraintLayout rootView, View lineHorizontal, View lineVertical, LinearLayout llContent, TextView tvCancel, TextView tvConfirm, TextView tvContent, TextView tvTitle) {
        this.rootView = rootView;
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

    public static CommonDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static CommonDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against parent for its layout parameters but not attached here.
        // Passing true as well would make the inflater return parent instead of the new root, and
        // bind would then search the wrong view.
        View root = inflater.inflate(R.layout.meet_dialog_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Each lookup reassigns id before it runs, so when the chain stops the variable names the
     * missing view. For example, with tv_cancel absent, tv_confirm, tv_content and tv_title are
     * never searched.
     */
    public static CommonDialogBinding bind(View rootView) {
        int id = R.id.line_horizontal;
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
                                    // The cast throws ClassCastException if the root is not a
                                    // ConstraintLayout, even after all seven children were found.
                                    return new CommonDialogBinding((ConstraintLayout)rootView, lineHorizontal, lineVertical, llContent, tvCancel, tvConfirm, tvContent, tvTitle);
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the integer id back into its full resource name for the message. A
        // failed bind always throws a NullPointerException rather than returning null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
