/*
 * Inflates a text colour and size picker in a CardView and keeps typed references to its layout,
 * RadioGroup, size label, nine colour radio buttons and SeekBar. The inflate overloads build the
 * tree and hand it to bind. bind checks the thirteen ids in a fixed order and returns a fully
 * populated binding or throws naming the first missing view. No field of a returned binding can be
 * null.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public final class WhiteboardColorTxtCheckBinding implements ViewBinding {
  /**
   * The inflated CardView, exposed only through getRoot.
   */
  private final CardView root;

  public final LinearLayout strokeTxtLayout;

  public final RadioGroup txtColorGroup;

  public final TextView strokeTxtSizeText;

  /**
   * txtColorRb1 through txtColorRb9 correspond to txt_color_rb_1 through txt_color_rb_9 in the
   * same numeric order.
   */
  public final RadioButton txtColorRb1;

  public final RadioButton txtColorRb2;

  public final RadioButton txtColorRb3;

  public final RadioButton txtColorRb4;

  public final RadioButton txtColorRb5;

  public final RadioButton txtColorRb6;

  public final RadioButton txtColorRb7;

  public final RadioButton txtColorRb8;

  public final RadioButton txtColorRb9;

  public final SeekBar txtSeekBar;

  /**
   * Private; bind is its only caller, and it passes the views in lookup order.
   */
  private WhiteboardColorTxtCheckBinding(CardView root, LinearLayout strokeTxtLayout,
      RadioGroup txtColorGroup, TextView strokeTxtSizeText, RadioButton txtColorRb1,
      RadioButton txtColorRb2, RadioButton txtColorRb3, RadioButton txtColorRb4,
      RadioButton txtColorRb5, RadioButton txtColorRb6, RadioButton txtColorRb7,
      RadioButton txtColorRb8, RadioButton txtColorRb9, SeekBar txtSeekBar) {
    this.root = root;
    this.strokeTxtLayout = strokeTxtLayout;
    this.txtColorGroup = txtColorGroup;
    this.strokeTxtSizeText = strokeTxtSizeText;
    this.txtColorRb1 = txtColorRb1;
    this.txtColorRb2 = txtColorRb2;
    this.txtColorRb3 = txtColorRb3;
    this.txtColorRb4 = txtColorRb4;
    this.txtColorRb5 = txtColorRb5;
    this.txtColorRb6 = txtColorRb6;
    this.txtColorRb7 = txtColorRb7;
    this.txtColorRb8 = txtColorRb8;
    this.txtColorRb9 = txtColorRb9;
    this.txtSeekBar = txtSeekBar;
  }

  @Override
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static WhiteboardColorTxtCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent form: the card is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhiteboardColorTxtCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the CardView root, which bind requires, instead of the
    // parent.
    View root = inflater.inflate(R.layout.meet_whiteboard_color_txt_check, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhiteboardColorTxtCheckBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The lookup order differs from the pen picker: layout, group and label come before the
      // buttons. If the label and button 1 are both absent, the label's id is the one reported.
      id = R.id.ll_stroke_txt;
      LinearLayout strokeTxtLayout = rootView.findViewById(id);
      if (strokeTxtLayout == null) {
        break missingId;
      }

      id = R.id.radioGroup_txt_color;
      RadioGroup txtColorGroup = rootView.findViewById(id);
      if (txtColorGroup == null) {
        break missingId;
      }

      id = R.id.tv_stroke_txt_size;
      TextView strokeTxtSizeText = rootView.findViewById(id);
      if (strokeTxtSizeText == null) {
        break missingId;
      }

      // Buttons are checked from 1 to 9. A gap at button 6 breaks with id at R.id.txt_color_rb_6,
      // and buttons 7 to 9 and the SeekBar are not looked up.
      id = R.id.txt_color_rb_1;
      RadioButton txtColorRb1 = rootView.findViewById(id);
      if (txtColorRb1 == null) {
        break missingId;
      }

      id = R.id.txt_color_rb_2;
      RadioButton txtColorRb2 = rootView.findViewById(id);
      if (txtColorRb2 == null) {
        break missingId;
      }

      id = R.id.txt_color_rb_3;
      RadioButton txtColorRb3 = rootView.findViewById(id);
      if (txtColorRb3 == null) {
        break missingId;
      }

      id = R.id.txt_color_rb_4;
      RadioButton txtColorRb4 = rootView.findViewById(id);
      if (txtColorRb4 == null) {
        break missingId;
      }

      id = R.id.txt_color_rb_5;
      RadioButton txtColorRb5 = rootView.findViewById(id);
      if (txtColorRb5 == null) {
        break missingId;
      }

      id = R.id.txt_color_rb_6;
      RadioButton txtColorRb6 = rootView.findViewById(id);
      if (txtColorRb6 == null) {
        break missingId;
      }

      id = R.id.txt_color_rb_7;
      RadioButton txtColorRb7 = rootView.findViewById(id);
      if (txtColorRb7 == null) {
        break missingId;
      }

      id = R.id.txt_color_rb_8;
      RadioButton txtColorRb8 = rootView.findViewById(id);
      if (txtColorRb8 == null) {
        break missingId;
      }

      id = R.id.txt_color_rb_9;
      RadioButton txtColorRb9 = rootView.findViewById(id);
      if (txtColorRb9 == null) {
        break missingId;
      }

      // Final lookup; getting past it means all thirteen views exist.
      id = R.id.zsdk_txt_seekbar;
      SeekBar txtSeekBar = rootView.findViewById(id);
      if (txtSeekBar == null) {
        break missingId;
      }

      // The cast requires the top-level view to be a CardView and happens only after every lookup
      // has succeeded.
      return new WhiteboardColorTxtCheckBinding((CardView) rootView, strokeTxtLayout, txtColorGroup,
          strokeTxtSizeText, txtColorRb1, txtColorRb2, txtColorRb3, txtColorRb4, txtColorRb5,
          txtColorRb6, txtColorRb7, txtColorRb8, txtColorRb9, txtSeekBar);
    }
    // id still holds the id of the failed lookup, and getResourceName converts it into the
    // readable name placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a layout missing a view fails at bind time rather than
    // when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
