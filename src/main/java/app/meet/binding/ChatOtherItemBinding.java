/*
 * Holds typed references to the views of one chat item layout, so callers reach them through
 * fields instead of repeated lookups. Either inflate method builds the layout and hands its root
 * to bind. bind resolves every required child once and builds the immutable holder. A binding can
 * also be made from an already inflated view by calling bind directly.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public final class ChatOtherItemBinding implements ViewBinding {
    /**
     * Root passed to bind. getRoot returns it, and the public container field refers to this same
     * object.
     */
    private final RelativeLayout rootView;

    public final LinearLayout llContainer;

    public final RelativeLayout container;

    public final TextView tvChatObjectHost;

    public final TextView tvChatObjectPrivate;

    public final TextView tvContent;

    public final TextView tvName;

    private ChatOtherItemBinding(RelativeLayout rootView, LinearLayout llContainer, RelativeLayout container, TextView tvChatObjectHost, TextView tvChatObjectPrivate, TextView tvContent, TextView tvName) {
        this.rootView = rootView;
        this.llContainer = llContainer;
        this.container = container;
        this.tvChatObjectHost = tvChatObjectHost;
        this.tvChatObjectPrivate = tvChatObjectPrivate;
        this.tvContent = tvContent;
        this.tvName = tvName;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * With no parent, the inflater drops the layout attributes declared on the XML root, and
     * nothing is attached.
     */
    public static ChatOtherItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static ChatOtherItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout parameters for parent without
        // attaching. Attaching is done explicitly below, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.meet_item_meeting_chat_other, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    public static ChatOtherItemBinding bind(View rootView) {
        int id = R.id.ll;
        LinearLayout llContainer = rootView.findViewById(id);
        if (llContainer != null) {
            // The root itself serves as container, so it needs no lookup. The cast throws
            // ClassCastException if the root is not a RelativeLayout.
            RelativeLayout container = (RelativeLayout)rootView;
            id = R.id.tv_chat_object_host;
            TextView tvChatObjectHost = rootView.findViewById(id);
            if (tvChatObjectHost != null) {
                id = R.id.tv_chat_object_private;
                TextView tvChatObjectPrivate = rootView.findViewById(id);
                if (tvChatObjectPrivate != null) {
                    id = R.id.tv_content;
                    TextView tvContent = rootView.findViewById(id);
                    if (tvContent != null) {
                        id = R.id.tv_name;
                        TextView tvName = rootView.findViewById(id);
                        if (tvName != null) {
                            return new ChatOtherItemBinding((RelativeLayout)rootView, llContainer, container, tvChatObjectHost, tvChatObjectPrivate, tvContent, tvName);
                        }
                    }
                }
            }
        }

        // id still holds the first lookup that returned null. For example, when tv_content is
        // absent the message names tv_content, and tv_name is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
