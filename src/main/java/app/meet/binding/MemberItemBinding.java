/*
 * Holds the checkbox and three text views of a member item, plus the root as container. inflate
 * creates the item view, and bind resolves each child by id. The returned binding has every field
 * set, or bind throws.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public final class MemberItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final CheckBox checkbox;

    /**
     * Not looked up by id. bind assigns the root itself, so this field cannot be reported missing.
     */
    public final LinearLayout container;

    public final TextView tvHeadName;

    public final TextView tvName;

    public final TextView tvNid;

    private MemberItemBinding(LinearLayout rootView, CheckBox checkbox, LinearLayout container, TextView tvHeadName, TextView tvName, TextView tvNid) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.container = container;
        this.tvHeadName = tvHeadName;
        this.tvName = tvName;
        this.tvNid = tvNid;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static MemberItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static MemberItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout parameters are built for parent, while the caller decides when to add the
        // view. When attachToParent is true, the view is added here, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.meet_item_menber, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    public static MemberItemBinding bind(View rootView) {
        int id = R.id.checkbox;
        CheckBox checkbox = rootView.findViewById(id);
        if (checkbox != null) {
            // The cast happens after the checkbox is found. A root that is not a LinearLayout
            // throws ClassCastException rather than the missing-view exception.
            LinearLayout container = (LinearLayout)rootView;
            id = R.id.tv_head_name;
            TextView tvHeadName = rootView.findViewById(id);
            if (tvHeadName != null) {
                id = R.id.tv_name;
                TextView tvName = rootView.findViewById(id);
                if (tvName != null) {
                    id = R.id.tv_nid;
                    TextView tvNid = rootView.findViewById(id);
                    if (tvNid != null) {
                        return new MemberItemBinding((LinearLayout)rootView, checkbox, container, tvHeadName, tvName, tvNid);
                    }
                }
            }
        }

        // Reached when any lookup returns null, with id naming that view. For example, it names
        // tv_name when only that child is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
