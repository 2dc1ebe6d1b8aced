/*
 * Inflates a pen colour and width picker in a CardView and keeps typed references to its nine
 * colour radio buttons, their RadioGroup, a width layout, a size label and a SeekBar. The inflate
 * overloads build the tree and pass it to bind. bind looks up the thirteen ids in a fixed
 * sequence. It returns a binding only when every lookup succeeds, otherwise it throws naming the
 * first view not found, so every public field is non-null.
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

public final class WhiteboardColorPenCheckBinding implements ViewBinding {
  /**
   * The CardView root, which is the inflated view passed to bind; it is reached only through
   * getRoot.
   */
  private final CardView root;

  /**
   * colorRb1 through colorRb9 map one to one onto line_width_color_rb_1 through
   * line_width_color_rb_9, in the same numeric order.
   */
  public final RadioButton colorRb1;

  public final RadioButton colorRb2;

  public final RadioButton colorRb3;

  public final RadioButton colorRb4;

  public final RadioButton colorRb5;

  public final RadioButton colorRb6;

  public final RadioButton colorRb7;

  public final RadioButton colorRb8;

  public final RadioButton colorRb9;

  public final LinearLayout strokeLineWidthLayout;

  /**
   * The group the colour buttons are found in by bind; it is looked up by its own id, not derived
   * from the buttons.
   */
  public final RadioGroup lineWidthColorGroup;

  public final TextView strokeLineSizeText;

  public final SeekBar lineWidthSeekBar;

  /**
   * Private, so bind is the only way a binding is made. Arguments arrive in lookup order, the
   * buttons in ascending number.
   */
  private WhiteboardColorPenCheckBinding(CardView root, RadioButton colorRb1, RadioButton colorRb2,
      RadioButton colorRb3, RadioButton colorRb4, RadioButton colorRb5, RadioButton colorRb6,
      RadioButton colorRb7, RadioButton colorRb8, RadioButton colorRb9,
      LinearLayout strokeLineWidthLayout, RadioGroup lineWidthColorGroup,
      TextView strokeLineSizeText, SeekBar lineWidthSeekBar) {
    this.root = root;
    this.colorRb1 = colorRb1;
    this.colorRb2 = colorRb2;
    this.colorRb3 = colorRb3;
    this.colorRb4 = colorRb4;
    this.colorRb5 = colorRb5;
    this.colorRb6 = colorRb6;
    this.colorRb7 = colorRb7;
    this.colorRb8 = colorRb8;
    this.colorRb9 = colorRb9;
    this.strokeLineWidthLayout = strokeLineWidthLayout;
    this.lineWidthColorGroup = lineWidthColorGroup;
    this.strokeLineSizeText = strokeLineSizeText;
    this.lineWidthSeekBar = lineWidthSeekBar;
  }

  @Override
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static WhiteboardColorPenCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhiteboardColorPenCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the CardView itself; a given parent only supplies
    // layout params until the addView below.
    View root = inflater.inflate(R.layout.meet_whiteboard_color_pen_check, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhiteboardColorPenCheckBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The buttons are checked first, from 1 to 9, then the layout, group, label and SeekBar. If
      // button 4 and the SeekBar are both absent, the loop stops at button 4, and only its id is
      // reported.
      id = R.id.line_width_color_rb_1;
      RadioButton colorRb1 = rootView.findViewById(id);
      if (colorRb1 == null) {
        break missingId;
      }

      id = R.id.line_width_color_rb_2;
      RadioButton colorRb2 = rootView.findViewById(id);
      if (colorRb2 == null) {
        break missingId;
      }

      id = R.id.line_width_color_rb_3;
      RadioButton colorRb3 = rootView.findViewById(id);
      if (colorRb3 == null) {
        break missingId;
      }

      id = R.id.line_width_color_rb_4;
      RadioButton colorRb4 = rootView.findViewById(id);
      if (colorRb4 == null) {
        break missingId;
      }

      id = R.id.line_width_color_rb_5;
      RadioButton colorRb5 = rootView.findViewById(id);
      if (colorRb5 == null) {
        break missingId;
      }

      id = R.id.line_width_color_rb_6;
      RadioButton colorRb6 = rootView.findViewById(id);
      if (colorRb6 == null) {
        break missingId;
      }

      id = R.id.line_width_color_rb_7;
      RadioButton colorRb7 = rootView.findViewById(id);
      if (colorRb7 == null) {
        break missingId;
      }

      id = R.id.line_width_color_rb_8;
      RadioButton colorRb8 = rootView.findViewById(id);
      if (colorRb8 == null) {
        break missingId;
      }

      id = R.id.line_width_color_rb_9;
      RadioButton colorRb9 = rootView.findViewById(id);
      if (colorRb9 == null) {
        break missingId;
      }

      // If only this layout is absent, all nine buttons have already been found, and the break
      // leaves id at R.id.ll_stroke_line_width.
      id = R.id.ll_stroke_line_width;
      LinearLayout strokeLineWidthLayout = rootView.findViewById(id);
      if (strokeLineWidthLayout == null) {
        break missingId;
      }

      id = R.id.radioGroup_line_width_color;
      RadioGroup lineWidthColorGroup = rootView.findViewById(id);
      if (lineWidthColorGroup == null) {
        break missingId;
      }

      id = R.id.tv_stroke_line_size;
      TextView strokeLineSizeText = rootView.findViewById(id);
      if (strokeLineSizeText == null) {
        break missingId;
      }

      // Last lookup; passing it means all thirteen views were found.
      id = R.id.zsdk_line_width_seekbar;
      SeekBar lineWidthSeekBar = rootView.findViewById(id);
      if (lineWidthSeekBar == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a CardView; any other type throws
      // ClassCastException after all lookups have succeeded.
      return new WhiteboardColorPenCheckBinding((CardView) rootView, colorRb1, colorRb2, colorRb3,
          colorRb4, colorRb5, colorRb6, colorRb7, colorRb8, colorRb9, strokeLineWidthLayout,
          lineWidthColorGroup, strokeLineSizeText, lineWidthSeekBar);
    }
    // id holds the value set just before the failed lookup, which getResourceName turns into a
    // readable package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException carrying that name rather than as a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
