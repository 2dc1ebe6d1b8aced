/*
 * Binds each join option of the participant-list settings dialog to a row of
 * meet_item_setting_common, showing only its optionText.
 */
package app.meet.adapter;

import com.elrozo.chad.library.adapter.base.BaseQuickAdapter;
import com.elrozo.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallalor.cloudmeeting.meet.ui.dialog.MeetPListSettingOptionsDialog;
import com.vallalor.cloudmeeting.mobilesdk.R;

import java.util.List;

public class SettingOptionAdapter extends BaseQuickAdapter<MeetPListSettingOptionsDialog.MeetJoinOption, BaseViewHolder> {

    public SettingOptionAdapter(List<MeetPListSettingOptionsDialog.MeetJoinOption> data) {
        super(R.layout.meet_item_setting_common, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeetPListSettingOptionsDialog.MeetJoinOption item) {
        // Called by BaseQuickAdapter for each bound item; only the option text is set, so rows
        // carry no other per-item state.
        helper.setText(R.id.tv_option, item.optionText);
    }
}
