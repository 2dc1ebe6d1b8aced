/*
 * Holds references to nine child views of the meet_activity_menbers_check layout and to its
 * LinearLayout root. The inflate methods build the layout and pass the root to bind. bind requires
 * all nine children, looks them up in the order of their IDs, and throws a NullPointerException
 * naming the first one it cannot find. The root must be a LinearLayout, since bind casts it only
 * after all lookups succeed.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public final class MembersCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the RelativeLayout with ID btn_back.
   */
  @NonNull
  public final RelativeLayout backButton;

  /**
   * Holds the TextView with ID tv_search_nobody.
   */
  @NonNull
  public final TextView emptyText;

  /**
   * Holds the ImageView with ID iv_delete.
   */
  @NonNull
  public final ImageView deleteIcon;

  /**
   * Holds the RecyclerView with ID meet_rv_participants_list.
   */
  @NonNull
  public final RecyclerView participantsList;

  @NonNull
  public final RelativeLayout searchLayout;

  /**
   * Holds the EditText with ID et_search.
   */
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView searchIcon;

  /**
   * Holds the TextView with ID btn_ok.
   */
  @NonNull
  public final TextView okButton;

  @NonNull
  public final RelativeLayout titleLayout;

  private MembersCheckBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout backButton,
      @NonNull TextView emptyText, @NonNull ImageView deleteIcon,
      @NonNull RecyclerView participantsList, @NonNull RelativeLayout searchLayout,
      @NonNull EditText searchInput, @NonNull ImageView searchIcon, @NonNull TextView okButton,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.emptyText = emptyText;
    this.deleteIcon = deleteIcon;
    this.participantsList = participantsList;
    this.searchLayout = searchLayout;
    this.searchInput = searchInput;
    this.searchIcon = searchIcon;
    this.okButton = okButton;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MembersCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MembersCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root. Attaching through
    // addView follows only when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.meet_activity_menbers_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MembersCheckBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; its ID is then reported.
    int id;
    missingId: {
      // Lookups follow ID order, not field order, so with btn_back and tv_search_nobody both
      // absent the message names btn_back.
      id = R.id.btn_back;
      RelativeLayout backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView deleteIcon = rootView.findViewById(id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.meet_rv_participants_list;
      RecyclerView participantsList = rootView.findViewById(id);
      if (participantsList == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_search_nobody;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a missing view is reported before a root of the wrong
      // type would be.
      return new MembersCheckBinding((LinearLayout) rootView, backButton, emptyText, deleteIcon,
          participantsList, searchLayout, searchInput, searchIcon, okButton, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
