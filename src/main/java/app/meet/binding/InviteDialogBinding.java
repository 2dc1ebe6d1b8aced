/*
 * Binds a FrameLayout root that must contain a child with id fl_invite, exposing that child and
 * the root as fields.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public final class InviteDialogBinding implements ViewBinding {
    private final FrameLayout rootView;

    /**
     * The only child looked up. bind throws if it is absent.
     */
    public final FrameLayout flInvite;

    /**
     * Same object as the root returned by getRoot, not a separate child.
     */
    public final FrameLayout container;

    private InviteDialogBinding(FrameLayout rootView, FrameLayout flInvite, FrameLayout container) {
        this.rootView = rootView;
        this.flInvite = flInvite;
        this.container = container;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static InviteDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static InviteDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.meet_dialog_invite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    public static InviteDialogBinding bind(View rootView) {
        int id = R.id.fl_invite;
        FrameLayout flInvite = rootView.findViewById(id);
        // With a single lookup there is no chain of checks. The missing case throws at once, and
        // the else branch builds the binding.
        if (flInvite == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            // The cast throws ClassCastException unless the inflated root is a FrameLayout. The
            // one cast value fills both rootView and container.
            FrameLayout container = (FrameLayout)rootView;
            return new InviteDialogBinding(container, flInvite, container);
        }
    }
}
