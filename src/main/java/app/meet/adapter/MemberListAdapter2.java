/*
 * Shows meeting members as a checkable list built from MemberInfo beans. Each row shows the name,
 * the numeric user id and an icon text, and the local user's name is wrapped in a localized
 * template. Tapping the row flips the bean's check flag and then the checkbox, so the bean keeps
 * the selection.
 */
package app.meet.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.elrozo.chad.library.adapter.base.BaseQuickAdapter;
import com.elrozo.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.MemberInfo;
import com.vallalor.cloudmeeting.mobilesdk.R;

import java.util.List;

public class MemberListAdapter2 extends BaseQuickAdapter<MemberInfo, BaseViewHolder> {

    private Context context;
    /**
     * Compared with each row's user id to decide whether the name gets the self_user_name
     * template.
     */
    private long selfUserId;

    public MemberListAdapter2(Context context, List<MemberInfo> data, long selfUserId) {
        super(R.layout.meet_item_menber, data);
        this.context = context;
        this.selfUserId = selfUserId;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberInfo memberInfo) {
        String name = memberInfo.getUserName();
        if (memberInfo.getUserId() == selfUserId) {
            // The template from self_user_name receives the plain user name as its single format
            // argument.
            name = String.format(context.getResources().getString(R.string.self_user_name), name);
        }
        helper.setText(R.id.tv_name, name);
        // The long id is turned into a String by concatenation so it can be shown as text.
        helper.setText(R.id.tv_nid, "" + memberInfo.getUserId());
        helper.setText(R.id.tv_head_name, memberInfo.getIconText());

        CheckBox checkBox = helper.findView(R.id.checkbox);
        checkBox.setChecked(memberInfo.isCheck());
        // The bean is toggled first and the checkbox copies it, so a recycled row shows the right
        // state because convert reads isCheck again.
        helper.findView(R.id.ll_item).setOnClickListener(v -> {
            memberInfo.setCheck(!memberInfo.isCheck());
            checkBox.setChecked(memberInfo.isCheck());
        });
    }
}
