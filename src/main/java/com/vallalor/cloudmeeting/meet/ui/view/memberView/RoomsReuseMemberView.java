/*
 * Draws a member tile in the rooms style on top of ReuseRtcMemberView, which
 * RoomsDraggingMemberView extends. It hides the more menu, maps signal ratings to icons, and
 * reflects screen-share and microphone state. State arrives through setSignalQuality,
 * updateShareButton and updateAudioButton, the last of which fetches the member afresh from
 * MeetingManager. Compact mode comes from setSmallStyle, which resizes the camera-missing hint,
 * and from showSmallView, which resizes the video area; each works independently.
 */
package com.vallalor.cloudmeeting.meet.ui.view.memberView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.meeting.session.MeetingManager;

import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.base.utils.NetworkUtils2;
import com.vallalor.cloudmeeting.meet.sdk.CtsiConstants;
import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.LogUtils;

public class RoomsReuseMemberView extends ReuseRtcMemberView {
    private static final String TAG = "RoomsReuseMemberView";
    /**
     * findViewById leaves this null when the layout has no such id, so updateShareButton returns
     * at once in that case.
     */
    private ImageView mShareScreenView;
    private View mInnerBorderView;
    protected ViewGroup mCameraNotFoundLayout;
    protected ImageView ivCameraNotFound;
    protected TextView tvCameraNotFound;
    /**
     * Only setSmallStyle writes or reads this flag.
     */
    private boolean isSmallStyle;

    public RoomsReuseMemberView(Context context) {
        this(context, null);
    }

    public RoomsReuseMemberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomsReuseMemberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The more button starts hidden; no method in this class makes it visible, since
        // updateMoreButton does nothing.
        mMore.setVisibility(View.GONE);
        mShareScreenView = findViewById(R.id.iv_share_screen);
        mInnerBorderView = findViewById(R.id.inner_border);
        mCameraNotFoundLayout = findViewById(R.id.ll_camera_not_found);
        ivCameraNotFound = findViewById(R.id.iv_camera_not_found);
        tvCameraNotFound = findViewById(R.id.tv_camera_not_found);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.meet_rooms_common_member;
    }

    /**
     * Expects View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setCameraNotFoundLayoutVisibility(int visibility) {
        mCameraNotFoundLayout.setVisibility(visibility);
    }

    @Override
    public void setSignalQuality(long userId, CtsiConstants.QualityRating qualityRating) {
        AppLogger.info(TAG, "setSignalQuality userId:" + userId + " qualityRating=" + qualityRating);
        // For a user where isUserStreamVersion40 is true, Unavailable is replaced by Excellent;
        // every other rating is kept.
        if (isUserStreamVersion40(userId) && qualityRating == CtsiConstants.QualityRating.Unavailable) {
            AppLogger.info(TAG, "setSignalQuality userId:" + userId + " isUserStreamVersion40 = true, force set Excellent");
            qualityRating = CtsiConstants.QualityRating.Excellent;
        }

        // When the rating is for the local user and the network counts as fast, it is forced to
        // Excellent even if the rating was Bad.
        if(userId ==  MeetingManager.getInstance().getUserId() && NetworkUtils2.isFastNetwork(getContext()))
        {
            qualityRating = CtsiConstants.QualityRating.Excellent;
        }

        // The four weaker ratings make the indicator visible, and Good and Excellent set an icon
        // yet hide it. Any unmatched value keeps the current icon and visibility.
        if (qualityRating == CtsiConstants.QualityRating.Unavailable) {
            mSignalQuality.setImageResource(R.mipmap.meet_rooms_mobile_signal_no);
            mSignalQuality.setVisibility(View.VISIBLE);
        } else if (qualityRating == CtsiConstants.QualityRating.VeryBad) {
            mSignalQuality.setImageResource(R.mipmap.meet_rooms_mobile_signal_very_bad);
            mSignalQuality.setVisibility(View.VISIBLE);
        } else if (qualityRating == CtsiConstants.QualityRating.Bad) {
            mSignalQuality.setImageResource(R.mipmap.meet_rooms_mobile_signal_bad);
            mSignalQuality.setVisibility(View.VISIBLE);
        } else if (qualityRating == CtsiConstants.QualityRating.Poor) {
            mSignalQuality.setImageResource(R.mipmap.meet_rooms_mobile_signal_normal);
            mSignalQuality.setVisibility(View.VISIBLE);
        } else if (qualityRating == CtsiConstants.QualityRating.Good) {
            mSignalQuality.setImageResource(R.mipmap.meet_rooms_mobile_signal_good);
            mSignalQuality.setVisibility(View.GONE);
        } else if (qualityRating == CtsiConstants.QualityRating.Excellent) {
            mSignalQuality.setImageResource(R.mipmap.meet_rooms_mobile_signal_excellent);
            mSignalQuality.setVisibility(View.GONE);
        }
    }

    public void setSmallStyle(boolean smallStyle) {
        isSmallStyle = smallStyle;
        if (isSmallStyle) {
            // The listener fires once on the next layout and unregisters itself even if the width
            // is still 0, which skips the resize for good. Calling with false leaves earlier
            // changes in place.
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (getMeasuredWidth() > 0) {
                        ViewGroup.LayoutParams layoutParams = ivCameraNotFound.getLayoutParams();
                        // Sets the hint icon to 18 by 18 dp, removes the text's top margin, and
                        // sets the text size to 8 scaled pixels, the default unit of setTextSize.
                        layoutParams.width = ArmsUtils.dip2px(getContext(), 18);
                        layoutParams.height = ArmsUtils.dip2px(getContext(), 18);
                        ivCameraNotFound.setLayoutParams(layoutParams);

                        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) tvCameraNotFound.getLayoutParams();
                        margin.topMargin = ArmsUtils.dip2px(getContext(), 0);
                        tvCameraNotFound.setLayoutParams(margin);
                        tvCameraNotFound.setTextSize(8);
                    }
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    @Override
    public void showSmallView() {
        tvHostTag.setVisibility(GONE);
        tvName.setVisibility(View.VISIBLE);
        mMore.setVisibility(View.GONE);
        mSmallMore.setVisibility(View.GONE);
        tvNameBg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);

        mInnerBorderView.setVisibility(View.VISIBLE);
        // This cast only works while fmRtc's parent is a RelativeLayout; the video area shrinks to
        // its content and is centred.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fmRtc
                .getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        fmRtc.setLayoutParams(layoutParams);

        isSmall = true;
    }

    /**
     * Does nothing, so the more button keeps whatever visibility it already has.
     */
    @Override
    public void updateMoreButton() {
    }

    /**
     * Does nothing, so this tile shows no hand-flag change.
     */
    @Override
    public void updateHandFlag() {
    }

    @Override
    public void updateShareButton(CtsiConstants.MediaState state) {
        if (mShareScreenView == null) {
            return;
        }
        // Start and Unmute share one icon, Mute swaps to the paused icon, and Stop hides the view;
        // an unlisted or null state changes nothing.
        if (state == CtsiConstants.MediaState.Start) {
            mShareScreenView.setVisibility(View.VISIBLE);
            mShareScreenView.setImageResource(R.mipmap.meet_rooms_share_screen);
        } else if (state == CtsiConstants.MediaState.Mute) {
            mShareScreenView.setVisibility(View.VISIBLE);
            mShareScreenView.setImageResource(R.mipmap.meet_rooms_share_screen_pause);
        } else if (state == CtsiConstants.MediaState.Unmute) {
            mShareScreenView.setVisibility(View.VISIBLE);
            mShareScreenView.setImageResource(R.mipmap.meet_rooms_share_screen);
        } else if (state == CtsiConstants.MediaState.Stop) {
            mShareScreenView.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateAudioButton() {
        try {
            if (MeetingManager.getInstance().getCurrentMeeting() == null)
                return;

            if (null != userInfo) {
                // The member is looked up again by id instead of trusting the cached userInfo;
                // there is no update without a current meeting or a record for this user.
                CtsiMeeting.UserInfo newUserInfo = MeetingManager.getInstance().getUserInfo(userInfo.userId);
                if (null == newUserInfo) return;
                if (newUserInfo.audioState == CtsiConstants.MediaState.Mute || newUserInfo.audioState == CtsiConstants.MediaState.Stop) {
                    ivAudio.setImageResource(R.drawable.meet_rooms_mic_off);
                    // After removeAudio, the focus view is turned off; the active-audio branch
                    // does not turn it back on.
                    removeAudio();
                    //声音定位
                    setFocusViewEnable(false);
                } else {
                    ivAudio.setImageResource(R.drawable.meet_rooms_member_mic);
                    addAudio();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debugInfo(e.getMessage());
        }
    }
}
