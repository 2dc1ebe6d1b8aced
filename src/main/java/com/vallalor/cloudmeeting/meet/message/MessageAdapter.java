/*
 * Binds chat-overlay `MessageInfo` items to rows, choosing a layout per message type.
 */
package com.vallalor.cloudmeeting.meet.message;

import com.elrozo.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.elrozo.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallalor.cloudmeeting.mobilesdk.R;

import java.util.List;

public class MessageAdapter extends BaseMultiItemQuickAdapter<MessageInfo, BaseViewHolder> {

    public MessageAdapter(List<MessageInfo> data) {
        // Each registered type is tied to its own layout; `NEW_MESSAGE` gets no layout here, so
        // such items must never be added to this adapter.
        super(data);
        addItemType(MessageEnum.REQUEST_SPEAK.type, R.layout.meet_message_request_speak);
        addItemType(MessageEnum.VOTE_MESSAGE.type, R.layout.meet_message_vote);
        addItemType(MessageEnum.RECORD_MESSAGE.type, R.layout.meet_message_record);
        addItemType(MessageEnum.JOIN_MESSAGE.type, R.layout.meet_message_join);
        addItemType(MessageEnum.LEAVE_MESSAGE.type, R.layout.meet_message_leave);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageInfo item) {
        // Every row puts its text in the `tv_name` view; only record rows show the free-text
        // `messageInfo`, while the others show `userName`.
        switch (item.messageEnum) {

            case REQUEST_SPEAK:
            case VOTE_MESSAGE:
                helper.setText(R.id.tv_name, item.userName);
                break;
            case RECORD_MESSAGE:
                helper.setText(R.id.tv_name, item.messageInfo);
                break;
            case JOIN_MESSAGE:
            case LEAVE_MESSAGE:
                helper.setText(R.id.tv_name, item.userName);
                break;

            default:
                break;
        }

    }
}
