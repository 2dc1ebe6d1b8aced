/*
 * Wraps the meet_include_netinfo_details layout, a NestedScrollView holding paired text views.
 * Each of dpi, flux, packet loss, rtt and video rate has one Recv and one Send view, and there are
 * also two LinearLayout containers, ll_video_dpi and ll_video_rate. bind resolves all twelve ids
 * in sequence. It either returns a binding in which every field is non-null or throws a
 * NullPointerException naming the first missing id. The binding only stores references; nothing
 * here sets any text.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public final class NetInfoDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The containers found at ll_video_dpi and ll_video_rate are looked up first, ahead of every
   * text view.
   */
  @NonNull
  public final LinearLayout llVideoDpi;

  @NonNull
  public final LinearLayout llVideoRate;

  /**
   * From here on each metric has a Recv and a Send text view, stored in that order, so the
   * constructor parameters alternate recv then send.
   */
  @NonNull
  public final TextView tvDpiRecv;

  @NonNull
  public final TextView tvDpiSend;

  @NonNull
  public final TextView tvFluxRecv;

  @NonNull
  public final TextView tvFluxSend;

  @NonNull
  public final TextView tvPacketLossRecv;

  @NonNull
  public final TextView tvPacketLossSend;

  @NonNull
  public final TextView tvRttRecv;

  @NonNull
  public final TextView tvRttSend;

  @NonNull
  public final TextView tvVideoRateRecv;

  @NonNull
  public final TextView tvVideoRateSend;

  /**
   * Parameter order matches the field order and the lookup order in bind; swapping two TextView
   * arguments would still compile but would wire the wrong view to a field.
   */
  private NetInfoDetailsBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout llVideoDpi,
      @NonNull LinearLayout llVideoRate, @NonNull TextView tvDpiRecv, @NonNull TextView tvDpiSend,
      @NonNull TextView tvFluxRecv, @NonNull TextView tvFluxSend, @NonNull TextView tvPacketLossRecv,
      @NonNull TextView tvPacketLossSend, @NonNull TextView tvRttRecv, @NonNull TextView tvRttSend,
      @NonNull TextView tvVideoRateRecv, @NonNull TextView tvVideoRateSend) {
    this.rootView = rootView;
    this.llVideoDpi = llVideoDpi;
    this.llVideoRate = llVideoRate;
    this.tvDpiRecv = tvDpiRecv;
    this.tvDpiSend = tvDpiSend;
    this.tvFluxRecv = tvFluxRecv;
    this.tvFluxSend = tvFluxSend;
    this.tvPacketLossRecv = tvPacketLossRecv;
    this.tvPacketLossSend = tvPacketLossSend;
    this.tvRttRecv = tvRttRecv;
    this.tvRttSend = tvRttSend;
    this.tvVideoRateRecv = tvVideoRateRecv;
    this.tvVideoRateSend = tvVideoRateSend;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static NetInfoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and not attached: the scroll view root gets no container layout params until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetInfoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.meet_include_netinfo_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetInfoDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // If several ids are missing, only the earliest in this sequence is reported; for example, a
      // layout lacking ll_video_rate and tv_rtt_send fails with ll_video_rate.
      id = R.id.ll_video_dpi;
      LinearLayout llVideoDpi = rootView.findViewById(id);
      if (llVideoDpi == null) {
        break missingId;
      }

      id = R.id.ll_video_rate;
      LinearLayout llVideoRate = rootView.findViewById(id);
      if (llVideoRate == null) {
        break missingId;
      }

      id = R.id.tv_dpi_recv;
      TextView tvDpiRecv = rootView.findViewById(id);
      if (tvDpiRecv == null) {
        break missingId;
      }

      id = R.id.tv_dpi_send;
      TextView tvDpiSend = rootView.findViewById(id);
      if (tvDpiSend == null) {
        break missingId;
      }

      id = R.id.tv_flux_recv;
      TextView tvFluxRecv = rootView.findViewById(id);
      if (tvFluxRecv == null) {
        break missingId;
      }

      id = R.id.tv_flux_send;
      TextView tvFluxSend = rootView.findViewById(id);
      if (tvFluxSend == null) {
        break missingId;
      }

      id = R.id.tv_packet_loss_recv;
      TextView tvPacketLossRecv = rootView.findViewById(id);
      if (tvPacketLossRecv == null) {
        break missingId;
      }

      id = R.id.tv_packet_loss_send;
      TextView tvPacketLossSend = rootView.findViewById(id);
      if (tvPacketLossSend == null) {
        break missingId;
      }

      id = R.id.tv_rtt_recv;
      TextView tvRttRecv = rootView.findViewById(id);
      if (tvRttRecv == null) {
        break missingId;
      }

      id = R.id.tv_rtt_send;
      TextView tvRttSend = rootView.findViewById(id);
      if (tvRttSend == null) {
        break missingId;
      }

      id = R.id.tv_video_rate_recv;
      TextView tvVideoRateRecv = rootView.findViewById(id);
      if (tvVideoRateRecv == null) {
        break missingId;
      }

      id = R.id.tv_video_rate_send;
      TextView tvVideoRateSend = rootView.findViewById(id);
      if (tvVideoRateSend == null) {
        break missingId;
      }

      // The root itself is not looked up by id but cast, so it must be a NestedScrollView or this
      // throws ClassCastException.
      return new NetInfoDetailsBinding((NestedScrollView) rootView, llVideoDpi, llVideoRate,
          tvDpiRecv, tvDpiSend, tvFluxRecv, tvFluxSend, tvPacketLossRecv, tvPacketLossSend,
          tvRttRecv, tvRttSend, tvVideoRateRecv, tvVideoRateSend);
    }
    // Reached only through a break, by which point id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
