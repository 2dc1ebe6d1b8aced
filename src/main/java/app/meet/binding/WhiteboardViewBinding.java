/*
 * Holds references to the views of the meet_whiteboard_view layout and to its RelativeLayout root,
 * including three included subtrees that each get their own binding. bind looks up the required
 * child IDs in a fixed order. For each included subtree it first finds the subtree's root by ID,
 * then hands it to that binding's bind. The first ID that cannot be found ends the lookup and is
 * named in a NullPointerException. All fields are final and set once, so an instance exists only
 * when every lookup succeeded.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public final class WhiteboardViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView audioIcon;

  /**
   * Binding of the subtree with ID ll_whiteboard_color_graph_check.
   */
  @NonNull
  public final WhiteboardColorGraphBinding graphCheck;

  @NonNull
  public final TextView hostTag;

  /**
   * Binding of the subtree with ID ll_whiteboard_color_line_width_check.
   */
  @NonNull
  public final WhiteboardColorPenCheckBinding lineWidthCheck;

  /**
   * Holds the TextView with ID btn_more.
   */
  @NonNull
  public final TextView moreButton;

  @NonNull
  public final TextView nameText;

  /**
   * Holds the TextView with ID btn_pack_up_whiteboard.
   */
  @NonNull
  public final TextView packUpButton;

  /**
   * Holds the RelativeLayout with ID btn_rl_pop.
   */
  @NonNull
  public final RelativeLayout popLayout;

  @NonNull
  public final RadioButton deleteRadio;

  @NonNull
  public final RadioButton graphRadio;

  @NonNull
  public final RadioButton penRadio;

  @NonNull
  public final RadioButton selectRadio;

  @NonNull
  public final RadioButton textRadio;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Typed only as View and found by ID btn_whiteboard_reform; callers that need a subtype must
   * cast.
   */
  @NonNull
  public final View reformButton;

  /**
   * Typed only as View and found by ID btn_revocation.
   */
  @NonNull
  public final View revocationButton;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Found by ID wbSurfaceView and typed as a FrameLayout.
   */
  @NonNull
  public final FrameLayout surfaceView;

  /**
   * Binding of the subtree with ID ll_whiteboard_color_word_size_check.
   */
  @NonNull
  public final WhiteboardColorTxtCheckBinding wordSizeCheck;

  private WhiteboardViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView audioIcon,
      @NonNull WhiteboardColorGraphBinding graphCheck, @NonNull TextView hostTag,
      @NonNull WhiteboardColorPenCheckBinding lineWidthCheck, @NonNull TextView moreButton,
      @NonNull TextView nameText, @NonNull TextView packUpButton,
      @NonNull RelativeLayout popLayout, @NonNull RadioButton deleteRadio,
      @NonNull RadioButton graphRadio, @NonNull RadioButton penRadio,
      @NonNull RadioButton selectRadio, @NonNull RadioButton textRadio,
      @NonNull RadioGroup radioGroup, @NonNull View reformButton,
      @NonNull View revocationButton, @NonNull ImageView shareIcon,
      @NonNull RelativeLayout infoLayout, @NonNull RelativeLayout titleLayout,
      @NonNull FrameLayout surfaceView, @NonNull WhiteboardColorTxtCheckBinding wordSizeCheck) {
    this.rootView = rootView;
    this.audioIcon = audioIcon;
    this.graphCheck = graphCheck;
    this.hostTag = hostTag;
    this.lineWidthCheck = lineWidthCheck;
    this.moreButton = moreButton;
    this.nameText = nameText;
    this.packUpButton = packUpButton;
    this.popLayout = popLayout;
    this.deleteRadio = deleteRadio;
    this.graphRadio = graphRadio;
    this.penRadio = penRadio;
    this.selectRadio = selectRadio;
    this.textRadio = textRadio;
    this.radioGroup = radioGroup;
    this.reformButton = reformButton;
    this.revocationButton = revocationButton;
    this.shareIcon = shareIcon;
    this.infoLayout = infoLayout;
    this.titleLayout = titleLayout;
    this.surfaceView = surfaceView;
    this.wordSizeCheck = wordSizeCheck;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhiteboardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhiteboardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, so the returned root is the inflated layout rather than
    // parent; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.meet_whiteboard_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhiteboardViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its ID is then reported.
    int id;
    missingId: {
      // Lookups follow ID order, so with btn_more and wbSurfaceView both absent, only btn_more is
      // named.
      id = R.id.btn_more;
      TextView moreButton = rootView.findViewById(id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.btn_pack_up_whiteboard;
      TextView packUpButton = rootView.findViewById(id);
      if (packUpButton == null) {
        break missingId;
      }

      id = R.id.btn_revocation;
      // Assigned to a plain View, so no particular widget type is required for btn_revocation.
      View revocationButton = rootView.findViewById(id);
      if (revocationButton == null) {
        break missingId;
      }

      id = R.id.btn_rl_pop;
      RelativeLayout popLayout = rootView.findViewById(id);
      if (popLayout == null) {
        break missingId;
      }

      id = R.id.btn_whiteboard_reform;
      View reformButton = rootView.findViewById(id);
      if (reformButton == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      ImageView audioIcon = rootView.findViewById(id);
      if (audioIcon == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView shareIcon = rootView.findViewById(id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.ll_whiteboard_color_graph_check;
      View graphCheck = rootView.findViewById(id);
      if (graphCheck == null) {
        break missingId;
      }
      // The nested bind runs as soon as its subtree root is found; if it throws, the IDs after it,
      // such as radioGroup_check, are never checked.
      WhiteboardColorGraphBinding binding_graphCheck = WhiteboardColorGraphBinding.bind(graphCheck);

      id = R.id.ll_whiteboard_color_line_width_check;
      View lineWidthCheck = rootView.findViewById(id);
      if (lineWidthCheck == null) {
        break missingId;
      }
      WhiteboardColorPenCheckBinding binding_lineWidthCheck = WhiteboardColorPenCheckBinding
          .bind(lineWidthCheck);

      id = R.id.ll_whiteboard_color_word_size_check;
      View wordSizeCheck = rootView.findViewById(id);
      if (wordSizeCheck == null) {
        break missingId;
      }
      WhiteboardColorTxtCheckBinding binding_wordSizeCheck = WhiteboardColorTxtCheckBinding
          .bind(wordSizeCheck);

      id = R.id.radioGroup_check;
      // The RadioGroup and its five RadioButtons are each found from the root, not through the
      // group.
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rb_delete;
      RadioButton deleteRadio = rootView.findViewById(id);
      if (deleteRadio == null) {
        break missingId;
      }

      id = R.id.rb_graph;
      RadioButton graphRadio = rootView.findViewById(id);
      if (graphRadio == null) {
        break missingId;
      }

      id = R.id.rb_pen;
      RadioButton penRadio = rootView.findViewById(id);
      if (penRadio == null) {
        break missingId;
      }

      id = R.id.rb_select;
      RadioButton selectRadio = rootView.findViewById(id);
      if (selectRadio == null) {
        break missingId;
      }

      id = R.id.rb_txt;
      RadioButton textRadio = rootView.findViewById(id);
      if (textRadio == null) {
        break missingId;
      }

      id = R.id.re_info;
      RelativeLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.re_title;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_host_tag;
      TextView hostTag = rootView.findViewById(id);
      if (hostTag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // wbSurfaceView is the last lookup; reaching the constructor call means all 21 IDs were
      // found and all three nested binds returned.
      id = R.id.wbSurfaceView;
      FrameLayout surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after every lookup, so a wrong root type shows up as a
      // ClassCastException only once all child views are present.
      return new WhiteboardViewBinding((RelativeLayout) rootView, audioIcon, binding_graphCheck,
          hostTag, binding_lineWidthCheck, moreButton, nameText, packUpButton, popLayout,
          deleteRadio, graphRadio, penRadio, selectRadio, textRadio, radioGroup, reformButton,
          revocationButton, shareIcon, infoLayout, titleLayout, surfaceView, binding_wordSizeCheck);
    }
    // id holds the ID whose lookup failed; getResourceName expands it to its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
