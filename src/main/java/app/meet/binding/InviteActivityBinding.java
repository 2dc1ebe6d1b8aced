/*
 * Inflates a screen layout with a title bar, a list, an empty-state text and an OK text view, and
 * keeps typed references to them. The inflate overloads build the tree and pass it to bind. bind
 * checks the four ids in a fixed order and either returns a fully populated binding or throws on
 * the first missing view.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public final class InviteActivityBinding implements ViewBinding {
  private final LinearLayout root;

  public final TextView okButton;

  public final ListView membersList;

  public final RelativeLayout titleLayout;

  public final TextView emptyText;

  private InviteActivityBinding(LinearLayout root, TextView okButton, ListView membersList,
      RelativeLayout titleLayout, TextView emptyText) {
    this.root = root;
    this.okButton = okButton;
    this.membersList = membersList;
    this.titleLayout = titleLayout;
    this.emptyText = emptyText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static InviteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root, the view bind needs; a given parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.meet_activity_invite, parent, false);
    if (attachToParent) {
      // A null parent here, with attachToParent true, throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order, and the first one that fails decides the reported id. If both
      // the OK view and the list are absent, the OK view's id is named.
      id = R.id.btn_ok;
      TextView okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.lv_menbers;
      ListView membersList = rootView.findViewById(id);
      if (membersList == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a LinearLayout.
      return new InviteActivityBinding((LinearLayout) rootView, okButton, membersList, titleLayout,
          emptyText);
    }
    // id holds the failed lookup's id, which getResourceName converts into the name shown in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
