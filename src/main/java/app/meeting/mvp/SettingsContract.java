/*
 * Groups the MVP view and model interfaces, neither of which adds members.
 */
package app.meeting.mvp;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface SettingsContract {
    interface View2 extends IView {
    }

    interface Model extends IModel {
    }
}
