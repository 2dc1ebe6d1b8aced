/*
 * Binds the meet_dialog_anti_fraud layout to typed fields so callers reach its five child views
 * without repeated lookups. Both inflate overloads read the layout and hand its root to bind,
 * which finds each child by id, casts it to the field's type and passes them all to the private
 * constructor. bind can also be called directly on a tree inflated elsewhere. Every field is final
 * and set once, so a binding is a fixed snapshot of one view tree.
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

/**
 * View binding for the meet_dialog_anti_fraud layout.
 */
public final class AntiFraudDialogBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept as the RelativeLayout it was cast to in bind and returned
   * unchanged by getRoot.
   */
  private final RelativeLayout rootView;

  public final View lineHorizontal;

  public final LinearLayout titleLayout;

  public final TextView tvConfirm;

  public final TextView tvContent;

  public final TextView tvTitle;

  private AntiFraudDialogBinding(RelativeLayout rootView,
      View lineHorizontal, LinearLayout titleLayout,
      TextView tvConfirm, TextView tvContent, TextView tvTitle) {
    this.rootView = rootView;
    this.lineHorizontal = lineHorizontal;
    this.titleLayout = titleLayout;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Detached variant: passes a null parent and false, so the root gets no parent-derived layout
   * params and the addView branch never runs.
   */
  public static AntiFraudDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AntiFraudDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent only supplies layout params,
    // and the explicit addView below does any attaching; that call throws NullPointerException if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.meet_dialog_anti_fraud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AntiFraudDialogBinding bind(View rootView) {
    // Any missing view breaks out with its id so the error names it.
    int id;
    missingId: {
      id = R.id.line_horizontal;
      View lineHorizontal = rootView.findViewById(id);
      if (lineHorizontal == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = (LinearLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AntiFraudDialogBinding((RelativeLayout) rootView, lineHorizontal, titleLayout,
          tvConfirm, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
