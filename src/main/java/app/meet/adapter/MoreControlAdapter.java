package app.meet.adapter;

import androidx.annotation.Nullable;

import com.elrozo.chad.library.adapter.base.BaseQuickAdapter;
import com.elrozo.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallalor.cloudmeeting.meet.mvp.model.bean.MeetMoreControlInfo;
import com.vallalor.cloudmeeting.mobilesdk.R;

import java.util.List;
import java.util.Objects;

public class MoreControlAdapter extends BaseQuickAdapter<MeetMoreControlInfo.ControlType, BaseViewHolder> {

    private ControlClickListener clickListener;

    public interface ControlClickListener {
        void onControlClick(MeetMoreControlInfo.ControlType controlType);
    }

    public MoreControlAdapter(@Nullable List<MeetMoreControlInfo.ControlType> data) {
        super(R.layout.meet_item_more_control, data);
    }

    public void setClickListener(ControlClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    protected void convert(BaseViewHolder holder, MeetMoreControlInfo.ControlType item) {
        // Every ControlType bound must have an entry in resourcesMap, or binding throws
        // NullPointerException.
        MeetMoreControlInfo info = Objects.requireNonNull(MeetMoreControlInfo.resourcesMap.get(item));
        holder.setText(R.id.text, info.textString);
        holder.setImageResource(R.id.icon, info.iconId);
        holder.getView(R.id.root).setOnClickListener(v -> {
            // The listener is read at click time, so one set after binding still applies.
            if (clickListener != null) {
                clickListener.onControlClick(item);
            }
        });
        // Only CHAT and VOTE touch red_num. Other types leave it as it is.
        switch (item) {
            case CHAT:
                bindChatRedNumber(holder, info);
                break;
            case VOTE:
                bindVoteRedNumber(holder, info);
                break;
        }
    }

    private void bindChatRedNumber(BaseViewHolder holder, MeetMoreControlInfo info) {
        // Counts above 99 show "99+". Zero or a negative count hides the badge with GONE.
        if (info.redNumber > 0) {
            holder.setVisible(R.id.red_num, true);
            if (info.redNumber > 99) {
                holder.setText(R.id.red_num, "99+");
            } else {
                holder.setText(R.id.red_num, String.valueOf(info.redNumber));
            }
        } else {
            // 无数量则隐藏
            holder.setGone(R.id.red_num, true);
        }
    }

    private void bindVoteRedNumber(BaseViewHolder holder, MeetMoreControlInfo info) {
        if (info.redNumber > 0) {
            holder.setVisible(R.id.red_num, true);
            if (info.redNumber > 99) {
                holder.setText(R.id.red_num, "99+");
            } else {
                holder.setText(R.id.red_num, String.valueOf(info.redNumber));
            }
        } else {
            // 无数量则隐藏
            holder.setGone(R.id.red_num, true);
        }
    }


}
