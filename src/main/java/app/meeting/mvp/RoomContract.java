/*
 * Groups the MVP presenter, view and model interfaces; only the view adds a member, which exposes
 * its Activity.
 */
package app.meeting.mvp;

import android.app.Activity;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.mvp.IView;

public interface RoomContract {
    interface Presenter extends IPresenter {
    }

    interface View2 extends IView {
        Activity getActivity();
    }

    interface Model extends IModel {
    }
}
