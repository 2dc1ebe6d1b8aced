/*
 * Groups the MVP presenter, view and model interfaces for this screen. The presenter receives
 * microphone and camera toggles and selected user ids. The view supplies its Activity and shows
 * errors and network quality.
 */
package app.meeting.mvp;

import android.app.Activity;

import com.vallalor.cloudmeeting.meet.sdk.MeetingStatsListener;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.mvp.IView;

public interface LayoutContract {
    interface Presenter extends IPresenter {
        void onAudioVideoToggled(boolean micOn, boolean camOn);
        void onUserIdSelected(String userId);
    }

    interface View2 extends IView {
        Activity getActivity();
        void showError(String message);
        default void onMeetingSDKInitSuccess(){}
        void setNetQuality(MeetingStatsListener.UserNetworkQuality useruserNetworkQuality);
    }

    interface Model extends IModel {

    }
}
