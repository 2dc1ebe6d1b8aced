/*
 * Binds the meet_whiteboard_color_graph_check layout, whose root is a CardView holding two
 * RadioGroups and sixteen RadioButtons: nine under graph_color_rb_1 to graph_color_rb_9 and seven
 * under graph_rb_1 to graph_rb_7. Inflate loads the layout and passes the root to bind. Bind
 * resolves all eighteen children in a fixed order and throws on the first missing id, so every
 * field of a returned binding is set. Callers reach the buttons through these final fields, and
 * the binding holds no selection state of its own.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public final class WhiteboardColorGraphBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  /**
   * Found by the gr_graph_check id; graphColorGroup further down uses radioGroup_graph_color.
   */
  @NonNull
  public final RadioGroup graphCheckGroup;

  /**
   * colorRb1 to colorRb9 map one to one onto graph_color_rb_1 to graph_color_rb_9, in the same
   * order the constructor takes them.
   */
  @NonNull
  public final RadioButton colorRb1;

  @NonNull
  public final RadioButton colorRb2;

  @NonNull
  public final RadioButton colorRb3;

  @NonNull
  public final RadioButton colorRb4;

  @NonNull
  public final RadioButton colorRb5;

  @NonNull
  public final RadioButton colorRb6;

  @NonNull
  public final RadioButton colorRb7;

  @NonNull
  public final RadioButton colorRb8;

  @NonNull
  public final RadioButton colorRb9;

  /**
   * graphRb1 to graphRb7 map one to one onto graph_rb_1 to graph_rb_7.
   */
  @NonNull
  public final RadioButton graphRb1;

  @NonNull
  public final RadioButton graphRb2;

  @NonNull
  public final RadioButton graphRb3;

  @NonNull
  public final RadioButton graphRb4;

  @NonNull
  public final RadioButton graphRb5;

  @NonNull
  public final RadioButton graphRb6;

  @NonNull
  public final RadioButton graphRb7;

  /**
   * Found by radioGroup_graph_color, the last id bind checks, so it is reported missing only when
   * all seventeen earlier lookups succeeded.
   */
  @NonNull
  public final RadioGroup graphColorGroup;

  /**
   * Parameter order must match the call at the end of bind. All nineteen arguments are views and
   * sixteen share the RadioButton type, so swapping two of them would still compile but wire the
   * wrong view to a field.
   */
  private WhiteboardColorGraphBinding(@NonNull CardView root,
      @NonNull RadioGroup graphCheckGroup, @NonNull RadioButton colorRb1,
      @NonNull RadioButton colorRb2, @NonNull RadioButton colorRb3, @NonNull RadioButton colorRb4,
      @NonNull RadioButton colorRb5, @NonNull RadioButton colorRb6, @NonNull RadioButton colorRb7,
      @NonNull RadioButton colorRb8, @NonNull RadioButton colorRb9, @NonNull RadioButton graphRb1,
      @NonNull RadioButton graphRb2, @NonNull RadioButton graphRb3, @NonNull RadioButton graphRb4,
      @NonNull RadioButton graphRb5, @NonNull RadioButton graphRb6, @NonNull RadioButton graphRb7,
      @NonNull RadioGroup graphColorGroup) {
    this.root = root;
    this.graphCheckGroup = graphCheckGroup;
    this.colorRb1 = colorRb1;
    this.colorRb2 = colorRb2;
    this.colorRb3 = colorRb3;
    this.colorRb4 = colorRb4;
    this.colorRb5 = colorRb5;
    this.colorRb6 = colorRb6;
    this.colorRb7 = colorRb7;
    this.colorRb8 = colorRb8;
    this.colorRb9 = colorRb9;
    this.graphRb1 = graphRb1;
    this.graphRb2 = graphRb2;
    this.graphRb3 = graphRb3;
    this.graphRb4 = graphRb4;
    this.graphRb5 = graphRb5;
    this.graphRb6 = graphRb6;
    this.graphRb7 = graphRb7;
    this.graphColorGroup = graphColorGroup;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static WhiteboardColorGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhiteboardColorGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params to the inflater; attaching is done by addView and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.meet_whiteboard_color_graph_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhiteboardColorGraphBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the order the fields are declared. For a layout missing graph_rb_3, the nine
    // colour buttons and graph_rb_1 and graph_rb_2 resolve, then the graph_rb_3 check breaks out
    // with id set to it, and the later lookups are skipped.
    missingId: {
      id = R.id.gr_graph_check;
      RadioGroup graphCheckGroup = rootView.findViewById(id);
      if (graphCheckGroup == null) {
        break missingId;
      }

      id = R.id.graph_color_rb_1;
      RadioButton colorRb1 = rootView.findViewById(id);
      if (colorRb1 == null) {
        break missingId;
      }

      id = R.id.graph_color_rb_2;
      RadioButton colorRb2 = rootView.findViewById(id);
      if (colorRb2 == null) {
        break missingId;
      }

      id = R.id.graph_color_rb_3;
      RadioButton colorRb3 = rootView.findViewById(id);
      if (colorRb3 == null) {
        break missingId;
      }

      id = R.id.graph_color_rb_4;
      RadioButton colorRb4 = rootView.findViewById(id);
      if (colorRb4 == null) {
        break missingId;
      }

      id = R.id.graph_color_rb_5;
      RadioButton colorRb5 = rootView.findViewById(id);
      if (colorRb5 == null) {
        break missingId;
      }

      id = R.id.graph_color_rb_6;
      RadioButton colorRb6 = rootView.findViewById(id);
      if (colorRb6 == null) {
        break missingId;
      }

      id = R.id.graph_color_rb_7;
      RadioButton colorRb7 = rootView.findViewById(id);
      if (colorRb7 == null) {
        break missingId;
      }

      id = R.id.graph_color_rb_8;
      RadioButton colorRb8 = rootView.findViewById(id);
      if (colorRb8 == null) {
        break missingId;
      }

      id = R.id.graph_color_rb_9;
      RadioButton colorRb9 = rootView.findViewById(id);
      if (colorRb9 == null) {
        break missingId;
      }

      id = R.id.graph_rb_1;
      RadioButton graphRb1 = rootView.findViewById(id);
      if (graphRb1 == null) {
        break missingId;
      }

      id = R.id.graph_rb_2;
      RadioButton graphRb2 = rootView.findViewById(id);
      if (graphRb2 == null) {
        break missingId;
      }

      id = R.id.graph_rb_3;
      RadioButton graphRb3 = rootView.findViewById(id);
      if (graphRb3 == null) {
        break missingId;
      }

      id = R.id.graph_rb_4;
      RadioButton graphRb4 = rootView.findViewById(id);
      if (graphRb4 == null) {
        break missingId;
      }

      id = R.id.graph_rb_5;
      RadioButton graphRb5 = rootView.findViewById(id);
      if (graphRb5 == null) {
        break missingId;
      }

      id = R.id.graph_rb_6;
      RadioButton graphRb6 = rootView.findViewById(id);
      if (graphRb6 == null) {
        break missingId;
      }

      id = R.id.graph_rb_7;
      RadioButton graphRb7 = rootView.findViewById(id);
      if (graphRb7 == null) {
        break missingId;
      }

      id = R.id.radioGroup_graph_color;
      RadioGroup graphColorGroup = rootView.findViewById(id);
      if (graphColorGroup == null) {
        break missingId;
      }

      // The cast fixes the root type: bind accepts any View but throws ClassCastException here if
      // the root is not a CardView, even when every child id resolved.
      return new WhiteboardColorGraphBinding((CardView) rootView, graphCheckGroup, colorRb1,
          colorRb2, colorRb3, colorRb4, colorRb5, colorRb6, colorRb7, colorRb8, colorRb9, graphRb1,
          graphRb2, graphRb3, graphRb4, graphRb5, graphRb6, graphRb7, graphColorGroup);
    }
    // id still holds the last lookup attempted, which is the one that returned null, so the
    // message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
