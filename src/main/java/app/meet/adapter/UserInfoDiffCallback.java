package app.meet.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.vallalor.cloudmeeting.meet.sdk.CtsiMeeting;

/**
 * Identity is userId compared with ==, and contents are the name and the audio and video states.
 */
public  class UserInfoDiffCallback extends DiffUtil.ItemCallback<CtsiMeeting.UserInfo> {

    @Override public boolean areItemsTheSame(CtsiMeeting.UserInfo oldItem, CtsiMeeting.UserInfo newItem) {
        // 使用唯一标识比较，比如 userId
        return oldItem.userId == newItem.userId;
    }

    @Override public boolean areContentsTheSame(CtsiMeeting.UserInfo oldItem, CtsiMeeting.UserInfo newItem) {
        return TextUtils.equals(oldItem.userName, newItem.userName)
                && oldItem.audioState == newItem.audioState && oldItem.videoState == newItem.videoState;
    }
}
