/*
 * Holds fifteen view references for a member layout: a frame layout, seven image views, three text
 * views, two plain views, a bottom RelativeLayout and the root itself. inflate creates the layout,
 * and bind checks fourteen child ids in alphabetical order of their names, then reuses the root as
 * rootLayout. Any absent child aborts with a NullPointerException naming it, so a returned binding
 * never holds a null field. The binding stores references only and adds no behaviour.
 */
package app.meet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.vallalor.cloudmeeting.mobilesdk.R;

public final class RoomsMemberBinding implements ViewBinding {
    /**
     * Returned by getRoot. rootLayout refers to this same RelativeLayout.
     */
    private final RelativeLayout rootView;

    /**
     * Declared as plain View, as is innerBorder, so any view type with that id satisfies bind.
     */
    public final View audioFocus;

    public final FrameLayout fmRtc;

    public final View innerBorder;

    public final ImageView ivApply;

    public final ImageView ivAudio;

    public final ImageView ivFocus;

    public final ImageView ivMore;

    public final ImageView ivShareScreen;

    public final ImageView ivSignal;

    public final ImageView ivSmallMore;

    public final RelativeLayout reBtm;

    /**
     * Not found by id but assigned from the root, so it cannot be missing, though the root must be
     * a RelativeLayout.
     */
    public final RelativeLayout rootLayout;

    public final TextView tvHostTag;

    public final TextView tvName;

    public final TextView tvNameBg;

    private RoomsMemberBinding(RelativeLayout rootView, View audioFocus, FrameLayout fmRtc, View innerBorder, ImageView ivApply, ImageView ivAudio, ImageView ivFocus, ImageView ivMore, ImageView ivShareScreen, ImageView ivSignal, ImageView ivSmallMore, RelativeLayout reBtm, RelativeLayout rootLayout, TextView tvHostTag, TextView tvName, TextView tvNameBg) {
        this.rootView = rootView;
        this.audioFocus = audioFocus;
        this.fmRtc = fmRtc;
        this.innerBorder = innerBorder;
        this.ivApply = ivApply;
        this.ivAudio = ivAudio;
        this.ivFocus = ivFocus;
        this.ivMore = ivMore;
        this.ivShareScreen = ivShareScreen;
        this.ivSignal = ivSignal;
        this.ivSmallMore = ivSmallMore;
        this.reBtm = reBtm;
        this.rootLayout = rootLayout;
        this.tvHostTag = tvHostTag;
        this.tvName = tvName;
        this.tvNameBg = tvNameBg;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static RoomsMemberBinding inflate(LayoutInflater inflater) {
        // Without a parent, the inflater drops the layout attributes declared on the XML root.
        // When the view is later added, addView falls back to the container's default layout
        // parameters unless others are passed.
        return inflate(inflater, (ViewGroup)null, false);
    }

    public static RoomsMemberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true and a null parent, addView throws NullPointerException, so that
        // form needs a real parent.
        View root = inflater.inflate(R.layout.meet_rooms_common_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * The fourteen lookups nest one inside another, and reaching the constructor proves each
     * returned non-null. A view missing at position k leaves the later ones unsearched. For
     * example, a missing iv_more, seventh of fourteen, skips the seven ids after it.
     */
    public static RoomsMemberBinding bind(View rootView) {
        int id = R.id.audio_focus;
        View audioFocus = rootView.findViewById(id);
        if (audioFocus != null) {
            id = R.id.fm_rtc;
            FrameLayout fmRtc = rootView.findViewById(id);
            if (fmRtc != null) {
                id = R.id.inner_border;
                View innerBorder = rootView.findViewById(id);
                if (innerBorder != null) {
                    id = R.id.iv_apply;
                    ImageView ivApply = rootView.findViewById(id);
                    if (ivApply != null) {
                        id = R.id.iv_audio;
                        ImageView ivAudio = rootView.findViewById(id);
                        if (ivAudio != null) {
                            id = R.id.iv_focus;
                            ImageView ivFocus = rootView.findViewById(id);
                            if (ivFocus != null) {
                                id = R.id.iv_more;
                                ImageView ivMore = rootView.findViewById(id);
                                if (ivMore != null) {
                                    id = R.id.iv_share_screen;
                                    ImageView ivShareScreen = rootView.findViewById(id);
                                    if (ivShareScreen != null) {
                                        id = R.id.iv_signal;
                                        ImageView ivSignal = rootView.findViewById(id);
                                        if (ivSignal != null) {
                                            id = R.id.iv_small_more;
                                            ImageView ivSmallMore = rootView.findViewById(id);
                                            if (ivSmallMore != null) {
                                                id = R.id.re_btm;
                                                RelativeLayout reBtm = rootView.findViewById(id);
                                                if (reBtm != null) {
                                                    // Taken between the re_btm and tv_host_tag lookups.
                                                    // A root that is not a RelativeLayout throws
                                                    // ClassCastException here, before the text views are
                                                    // checked.
                                                    RelativeLayout rootLayout = (RelativeLayout)rootView;
                                                    id = R.id.tv_host_tag;
                                                    TextView tvHostTag = rootView.findViewById(id);
                                                    if (tvHostTag != null) {
                                                        id = R.id.tv_name;
                                                        TextView tvName = rootView.findViewById(id);
                                                        if (tvName != null) {
                                                            id = R.id.tv_name_bg;
                                                            TextView tvNameBg = rootView.findViewById(id);
                                                            if (tvNameBg != null) {
                                                                // This cast repeats the one that produced
                                                                // rootLayout, so rootView and rootLayout are the
                                                                // same object.
                                                                return new RoomsMemberBinding((RelativeLayout)rootView, audioFocus, fmRtc, innerBorder, ivApply, ivAudio, ivFocus, ivMore, ivShareScreen, ivSignal, ivSmallMore, reBtm, rootLayout, tvHostTag, tvName, tvNameBg);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName gives the qualified name for the id, in the form package:id/tv_name_bg,
        // which the message appends.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
