/*
 * Holds typed references to the eight child views of the meet_item_audio_video_netinfo layout,
 * whose root is a LinearLayout. inflate turns the layout into a view tree and passes the root to
 * bind. bind searches that tree for each id, casts two children to LinearLayout and six to
 * TextView, and constructs the binding only when none is absent. Because bind works on any
 * existing view, code that inflates the layout itself can still get the typed fields afterwards.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

/**
 * View binding for the meet_item_audio_video_netinfo layout.
 */
public final class NetInfoItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout llVideoDpi;

  public final LinearLayout llVideoRate;

  public final TextView tvDpi;

  public final TextView tvFlux;

  public final TextView tvHeaderName;

  public final TextView tvPacketLoss;

  public final TextView tvRtt;

  public final TextView tvVideoRate;

  private NetInfoItemBinding(LinearLayout rootView, LinearLayout llVideoDpi,
      LinearLayout llVideoRate, TextView tvDpi, TextView tvFlux,
      TextView tvHeaderName, TextView tvPacketLoss, TextView tvRtt,
      TextView tvVideoRate) {
    this.rootView = rootView;
    this.llVideoDpi = llVideoDpi;
    this.llVideoRate = llVideoRate;
    this.tvDpi = tvDpi;
    this.tvFlux = tvFlux;
    this.tvHeaderName = tvHeaderName;
    this.tvPacketLoss = tvPacketLoss;
    this.tvRtt = tvRtt;
    this.tvVideoRate = tvVideoRate;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding whose root has no parent; the caller must add getRoot() to a hierarchy
   * itself.
   */
  public static NetInfoItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NetInfoItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meet_item_audio_video_netinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NetInfoItemBinding bind(View rootView) {
    // Any missing view breaks out with its id so the error names it.
    int id;
    // Checks run in alphabetical order of id name, from ll_video_dpi to tv_video_rate, so when
    // several views are absent the first in that order is the one reported. For example, with
    // tv_flux and tv_rtt both gone, the error names tv_flux.
    missingId: {
      id = R.id.ll_video_dpi;
      LinearLayout llVideoDpi = (LinearLayout) rootView.findViewById(id);
      if (llVideoDpi == null) {
        break missingId;
      }

      id = R.id.ll_video_rate;
      LinearLayout llVideoRate = (LinearLayout) rootView.findViewById(id);
      if (llVideoRate == null) {
        break missingId;
      }

      id = R.id.tv_dpi;
      TextView tvDpi = (TextView) rootView.findViewById(id);
      if (tvDpi == null) {
        break missingId;
      }

      id = R.id.tv_flux;
      TextView tvFlux = (TextView) rootView.findViewById(id);
      if (tvFlux == null) {
        break missingId;
      }

      id = R.id.tv_header_name;
      TextView tvHeaderName = (TextView) rootView.findViewById(id);
      if (tvHeaderName == null) {
        break missingId;
      }

      id = R.id.tv_packet_loss;
      TextView tvPacketLoss = (TextView) rootView.findViewById(id);
      if (tvPacketLoss == null) {
        break missingId;
      }

      id = R.id.tv_rtt;
      TextView tvRtt = (TextView) rootView.findViewById(id);
      if (tvRtt == null) {
        break missingId;
      }

      id = R.id.tv_video_rate;
      TextView tvVideoRate = (TextView) rootView.findViewById(id);
      if (tvVideoRate == null) {
        break missingId;
      }

      // Every field is non-null at this point, so users of the binding need no null checks on
      // these views.
      return new NetInfoItemBinding((LinearLayout) rootView, llVideoDpi, llVideoRate, tvDpi, tvFlux,
          tvHeaderName, tvPacketLoss, tvRtt, tvVideoRate);
    }
    // Reached only by a break, with id still holding the failed lookup. getResourceName expands
    // that int into its full package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
