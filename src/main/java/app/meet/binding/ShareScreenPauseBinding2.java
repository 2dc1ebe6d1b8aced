/*
 * Binds the meet_include_share_screen_pause layout, a RelativeLayout root with one required
 * TextView. inflate passes the new root to bind, which looks up that single child and exposes the
 * root twice, as getRoot() and as container.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

/**
 * View binding for the meet_include_share_screen_pause layout.
 */
public final class ShareScreenPauseBinding2 implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root directly rather than looking it up by id.
   */
  public final RelativeLayout container;

  public final TextView tvSharePause;

  private ShareScreenPauseBinding2(RelativeLayout rootView,
      RelativeLayout container, TextView tvSharePause) {
    this.rootView = rootView;
    this.container = container;
    this.tvSharePause = tvSharePause;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ShareScreenPauseBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShareScreenPauseBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meet_include_share_screen_pause, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShareScreenPauseBinding2 bind(View rootView) {
    // Any missing view breaks out with its id so the error names it.
    int id;
    missingId: {
      // No lookup or null check, so the container can never be the missing view.
      RelativeLayout container = (RelativeLayout) rootView;

      // This is the only check that can break the block, so any thrown message names
      // tv_share_screen_pause.
      id = R.id.tv_share_screen_pause;
      TextView tvSharePause = (TextView) rootView.findViewById(id);
      if (tvSharePause == null) {
        break missingId;
      }

      return new ShareScreenPauseBinding2((RelativeLayout) rootView, container, tvSharePause);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
