/*
 * Binds the meet_chat_object layout: the root LinearLayout plus nine children found by id. The
 * inflate overloads create the tree and delegate to bind, which checks each id in turn. bind
 * throws with the resource name of the first id it cannot find, and otherwise builds the binding.
 * Two of the public fields refer to the root itself.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public final class MeetChatObjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ConstraintLayout setTitleLayout;

  @NonNull
  public final ImageView plistSetBackIcon;

  @NonNull
  public final TextView plistSetTitleText;

  @NonNull
  public final RelativeLayout searchLayout;

  /**
   * Same object as the private rootView; both come from the single cast in bind.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView searchNobodyText;

  private MeetChatObjectBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView deleteIcon, @NonNull ImageView searchIcon,
      @NonNull ConstraintLayout setTitleLayout, @NonNull ImageView plistSetBackIcon,
      @NonNull TextView plistSetTitleText, @NonNull RelativeLayout searchLayout,
      @NonNull LinearLayout rootLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView searchNobodyText) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.deleteIcon = deleteIcon;
    this.searchIcon = searchIcon;
    this.setTitleLayout = setTitleLayout;
    this.plistSetBackIcon = plistSetBackIcon;
    this.plistSetTitleText = plistSetTitleText;
    this.searchLayout = searchLayout;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.searchNobodyText = searchNobodyText;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's XML layout parameters are not applied until the
   * caller attaches it.
   */
  @NonNull
  public static MeetChatObjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is never attached by the inflater itself; when attachToParent is true, addView does
   * the attaching, and a null parent then throws.
   */
  @NonNull
  public static MeetChatObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meet_chat_object, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in source order and stop at the first null, so a tree missing several ids reports
   * only the earliest one.
   */
  @NonNull
  public static MeetChatObjectBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A break jumps to the message code after this block with id naming the lookup that failed.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = (EditText) rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView deleteIcon = (ImageView) rootView.findViewById(id);
      if (deleteIcon == null) {
        break missingId;
      }
      id = R.id.iv_search;
      ImageView searchIcon = (ImageView) rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }
      id = R.id.meet_cl_pl_set_title;
      ConstraintLayout setTitleLayout = (ConstraintLayout) rootView.findViewById(id);
      if (setTitleLayout == null) {
        break missingId;
      }
      id = R.id.meet_iv_plist_set_back;
      ImageView plistSetBackIcon = (ImageView) rootView.findViewById(id);
      if (plistSetBackIcon == null) {
        break missingId;
      }
      id = R.id.meet_tv_plist_set_title;
      TextView plistSetTitleText = (TextView) rootView.findViewById(id);
      if (plistSetTitleText == null) {
        break missingId;
      }
      id = R.id.rl_search;
      RelativeLayout searchLayout = (RelativeLayout) rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      // The cast sits among the lookups but cannot fail as a missing id; a root that is not a
      // LinearLayout throws ClassCastException instead.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // MeetChatBinding also uses the id rv, but each lookup searches only under this root, so the
      // two layouts do not clash.
      id = R.id.rv;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.tv_search_nobody;
      TextView searchNobodyText = (TextView) rootView.findViewById(id);
      if (searchNobodyText == null) {
        break missingId;
      }

      // rootLayout is passed both as the private root and as the public field of the same name.
      return new MeetChatObjectBinding(rootLayout, etSearch, deleteIcon, searchIcon,
          setTitleLayout, plistSetBackIcon, plistSetTitleText, searchLayout, rootLayout,
          recyclerView, searchNobodyText);
    }
    // Converts the failed id to its resource name so the exception identifies the missing view by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
