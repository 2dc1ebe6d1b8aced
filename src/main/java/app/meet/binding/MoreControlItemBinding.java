/*
 * Binds a control item made of an icon, a red_num text and a text label inside a ConstraintLayout
 * root. bind finds the three children in order and reuses the root as container. It throws naming
 * the first id it cannot find.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public final class MoreControlItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView icon;

    public final TextView redNum;

    /**
     * Same object as rootView. bind assigns it from the root rather than finding it by id.
     */
    public final ConstraintLayout container;

    public final TextView text;

    private MoreControlItemBinding(ConstraintLayout rootView, ImageView icon, TextView redNum, ConstraintLayout container, TextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.redNum = redNum;
        this.container = container;
        this.text = text;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static MoreControlItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static MoreControlItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent only supplies layout parameters. The root is attached by the explicit
        // addView when requested, so bind always receives the item root and not parent.
        View root = inflater.inflate(R.layout.meet_item_more_control, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    public static MoreControlItemBinding bind(View rootView) {
        int id = R.id.icon;
        ImageView icon = rootView.findViewById(id);
        if (icon != null) {
            id = R.id.red_num;
            TextView redNum = rootView.findViewById(id);
            if (redNum != null) {
                // The cast sits between the red_num and text lookups. A root of another type
                // throws ClassCastException before text is searched.
                ConstraintLayout container = (ConstraintLayout)rootView;
                id = R.id.text;
                TextView text = rootView.findViewById(id);
                if (text != null) {
                    return new MoreControlItemBinding((ConstraintLayout)rootView, icon, redNum, container, text);
                }
            }
        }

        // For example, an absent icon leaves id at R.id.icon, and neither red_num nor text is
        // searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
