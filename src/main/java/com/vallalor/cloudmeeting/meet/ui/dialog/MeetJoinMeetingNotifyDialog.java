/*
 * Shows meeting notifications (invite calls and meeting-arrived notices) as a stack of cards,
 * newest on top, and reports what happens to each card through NotifyCallBack. Add and remove
 * requests that arrive before the view exists are queued in addList and removeList; initView
 * replays them through handleData. Once the view exists, requests change the layout directly, and
 * after onDestroyView they are queued again. Each card hides itself on cancel, confirm or a
 * 60-second timeout. The dialog dismisses when its last card is removed or the network drops, and
 * on dismissal it reports the invite calls still shown.
 */
package com.vallalor.cloudmeeting.meet.ui.dialog;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.vallalor.cloudmeeting.base.api.event.EventMeetingNotify;
import com.vallalor.cloudmeeting.base.api.event.EventMeetingNotifyType;
import com.vallalor.cloudmeeting.base.dialog.BaseDialogFragment;
import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.base.utils.AppUtils;
import com.vallalor.cloudmeeting.meet.ui.view.RoomsJoinMeetingNotifyView;
import com.vallalor.cloudmeeting.mobilesdk.R;
import com.vallalor.cloudmeeting.service.meeting.service.IMeetingService;

import java.util.ArrayList;
import java.util.List;

public class MeetJoinMeetingNotifyDialog extends BaseDialogFragment {

    private final String TAG = "MeetJoinMeetingNotifyDialog";
    private LinearLayout linearLayout;
    /**
     * True only between initView and onDestroyView; decides whether a request changes the layout
     * now or is queued.
     */
    public boolean isCanHandleView = false;
    /**
     * Set to true in initView when the meeting service reports a non-empty current meeting id;
     * nothing here sets it back to false.
     */
    private boolean isInMeeting;

    private NotifyCallBack mNotifyCallBack;

    /**
     * Queued requests from before the view existed, replayed by handleData in arrival order within
     * each list.
     */
    private List<EventMeetingNotify> addList = new ArrayList<>();
    private List<EventMeetingNotify> removeList = new ArrayList<>();

    public MeetJoinMeetingNotifyDialog() {
    }

    @Override
    protected int setLayoutId() {
        return R.layout.meet_dialog_rooms_joinmeeting_notify;
    }

    @Override
    protected void initView() {
        super.initView();
        isCanHandleView = true;
        AppLogger.info(TAG, "initView");
        // If the route lookup returns null, isInMeeting stays false and cards are built as if
        // outside a meeting.
        IMeetingService meetingService = (IMeetingService) AppUtils.navigateForResult("/common_meeting/MeetingService");
        if (meetingService != null) {
            String meetId = meetingService.getCurrentMeetingId();
            if (!TextUtils.isEmpty(meetId)) {
                isInMeeting = true;
            }
        }

        linearLayout = (LinearLayout) mRootView.findViewById(R.id.ll_list);
        // handleData has to run after linearLayout is assigned, because replaying queued adds
        // inserts views into it.
        handleData();
    }


    @Override
    public boolean isNeedLifecycleObserver() {
        return true;
    }

    /**
     * Before initView, or after onDestroyView, the item is queued instead of shown.
     */
    public void addDataItem(EventMeetingNotify data){
        if(isCanHandleView){
            addItemView(data);
        }else{
            addList.add(data);
            AppLogger.info(TAG, "addDataItem"+data.toString());
        }
    }

    public void removeCallDataItem(EventMeetingNotify data){
        if(isCanHandleView){
            removeCallItemView(data);
        }else{
            removeList.add(data);
            AppLogger.info(TAG, "removeCallDataItem"+data.toString());
        }
    }

    /**
     * Cards call this callback directly when they hide, so set it before any card is added.
     */
    public void setCallback(NotifyCallBack callback) {
        mNotifyCallBack = callback;
    }

    private void addItemView(EventMeetingNotify data) {

        try{
            // The deadline is 60 seconds after now on the elapsed-realtime clock, so wall-clock
            // changes do not affect it; for example, 5,000,000 ms becomes 5,060,000 ms.
            data.eventCountDownTime = SystemClock.elapsedRealtime()+60*1000L;
            RoomsJoinMeetingNotifyView joinMeetingNotifyView = new RoomsJoinMeetingNotifyView(getContext());
            joinMeetingNotifyView.setViewData(isInMeeting, data);
            joinMeetingNotifyView.setCallback(new RoomsJoinMeetingNotifyView.CallBack() {
                @Override
                public void onHide(EventMeetingNotify data, RoomsJoinMeetingNotifyView.NotifyHideType hideType) {
                    // CANCEL, CONFIRM and TIME_REACH each map to one callback; any hide then
                    // removes the card and refreshes focus on the new top card.
                    if (hideType == RoomsJoinMeetingNotifyView.NotifyHideType.CANCEL) {
                        mNotifyCallBack.onItemClose(data);
                    } else if (hideType == RoomsJoinMeetingNotifyView.NotifyHideType.CONFIRM) {
                        mNotifyCallBack.onItemJoinMeeting(data);
                    }else if (hideType == RoomsJoinMeetingNotifyView.NotifyHideType.TIME_REACH ){
                        mNotifyCallBack.onItemReachTime(data,isInMeeting);
                    }
                    removeItemView(joinMeetingNotifyView);
                    setItemViewFocus();
                }
            });
            // Index 0 puts the newest card at the top; focus is then moved to it.
            linearLayout.addView(joinMeetingNotifyView, 0);
            setItemViewFocus();
        }catch (Exception e){
            e.printStackTrace();
            AppLogger.info(TAG, "addItemView error "+e.getMessage());
        }

    }

    /**
     * Only the first (top) child has its focus updated.
     */
    private void setItemViewFocus() {
        if (linearLayout != null && linearLayout.getChildCount() > 0) {
            View view = linearLayout.getChildAt(0);
            if (view instanceof RoomsJoinMeetingNotifyView) {
                ((RoomsJoinMeetingNotifyView) view).updateViewFocus();
            }
        }
    }


    private void removeCallItemView(EventMeetingNotify data) {

        try{
            // For an invite call only the third argument (the call code) is compared; the cid in
            // the second slot is not used for this event type.
            View itemView = findItemViewByData(data.eventType, data.eventMeetingCall.getCid(),data.eventMeetingCall.getCallCode());
            if (itemView == null) {
                return;
            }
            removeItemView(itemView);
        }catch (Exception e){
            e.printStackTrace();
            AppLogger.info(TAG, "removeCallItemView error "+e.getMessage());
        }

    }

    /**
     * Removing the last card dismisses the whole dialog, which also sends the onDismiss reports.
     */
    private void removeItemView(View view){
        linearLayout.removeView(view);
        if (linearLayout.getChildCount() <= 0) {
            dismiss();
        }
    }

    /**
     * action 0 reports close and 1 reports join, both only for invite-call cards; other actions,
     * and arrived cards, are removed without a callback.
     */
    public void removeItemFromController(int eventType ,int action, String meetId, String cid) {

        try{
            if (linearLayout == null) {
                return;
            }
            View itemView = findItemViewByData(eventType, meetId, cid);
            if (itemView == null) {
                return;
            }
            if(eventType == EventMeetingNotifyType.MEET_INVITE_CALL.notifyType && itemView instanceof RoomsJoinMeetingNotifyView){
                EventMeetingNotify data = ((RoomsJoinMeetingNotifyView) itemView).getViewData();
                if (mNotifyCallBack != null && action == 0) {
                    mNotifyCallBack.onItemCloseFromController(data);
                }else if (mNotifyCallBack != null && action == 1) {
                    mNotifyCallBack.onItemJoinMeetingFromController(data);
                }
            }
            removeItemView(itemView);
        }catch (Exception e){
            e.printStackTrace();
            AppLogger.info(TAG, "removeItemFromController error "+e.getMessage());
        }

    }


    /**
     * Collects only invite-call cards, in layout order, top first; returns an empty list when
     * there are none.
     */
    private List<EventMeetingNotify> getCallDataList() {
        List<EventMeetingNotify> dataList = new ArrayList<>();
        if (linearLayout == null || linearLayout.getChildCount() <= 0) {
            return dataList;
        }
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View view = linearLayout.getChildAt(i);
            if (view instanceof RoomsJoinMeetingNotifyView) {
                EventMeetingNotify data = ((RoomsJoinMeetingNotifyView) view).getViewData();
                if (data.eventType == EventMeetingNotifyType.MEET_INVITE_CALL.notifyType) {
                    dataList.add(data);
                }
            }
        }
        return dataList;
    }

    /**
     * Returns the first card of the given type that matches: invite calls by call code against
     * cid, arrived notices by meet number against meetId; other types never match, and the result
     * is null when nothing matches.
     */
    private View findItemViewByData(int eventType, String meetId, String cid) {

            if (linearLayout == null || linearLayout.getChildCount() <= 0) {
                return null;
            }
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                View view = linearLayout.getChildAt(i);
                if (view instanceof RoomsJoinMeetingNotifyView) {
                    EventMeetingNotify data = ((RoomsJoinMeetingNotifyView) view).getViewData();
                    if(data.eventType == eventType){
                        if (eventType == EventMeetingNotifyType.MEET_INVITE_CALL.notifyType && cid.equals(data.eventMeetingCall.getCallCode())) {
                            return view;
                        } else if (eventType == EventMeetingNotifyType.MEET_ARRIVED.notifyType && meetId.equals(data.eventMeetingArrived.getMeetNumber())) {
                            return view;
                        }
                    }

                }
            }

        return null;
    }

    /**
     * Adds are replayed before removes, so a queued remove can find a card whose add was also
     * queued.
     */
    private void handleData() {
        for (int i = 0; i < addList.size(); i++) {
            addItemView(addList.get(i));
        }
        addList.clear();
        for (int i = 0; i < removeList.size(); i++) {
            removeCallItemView(removeList.get(i));
        }
        removeList.clear();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() != null) {
            //设置dialog的大小
            getDialog().getWindow().setGravity(Gravity.END | Gravity.BOTTOM);
            // The width is 258/960 of mWidthAndHeight[0] and the height keeps a 258:192 ratio;
            // with 1920 this gives width 516 and height 384.
            int width = 258 * mWidthAndHeight[0] / 960;
            int height = width * 192 / 258;
            getDialog().getWindow().setLayout(width, height);
            // Touches outside do not close it; cards leave only through their own actions, the
            // controller, or a network drop.
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.info(TAG, "onDestroy");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Later add and remove requests are queued until the view is rebuilt.
        isCanHandleView = false;
    }

    @Override
    public boolean isObserveNetChanged() {
        return true;
    }

    @Override
    public void onDialogNetChanged(boolean networkConnected) {
        if (!networkConnected) {
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        AppLogger.info(TAG, "onDismiss ");
        // The remaining invite calls are reported before onDismissEvent; the list is read from the
        // cards still in the layout.
        if (mNotifyCallBack != null) {
            mNotifyCallBack.onReportAllCallItemsStatus(getCallDataList());
        }
        if (mNotifyCallBack != null) {
            mNotifyCallBack.onDismissEvent();
        }
    }

    //点击某个view的回调
    public interface NotifyCallBack {
        void onItemClose(EventMeetingNotify data);

        void onItemJoinMeeting(EventMeetingNotify data);

        void onItemCloseFromController(EventMeetingNotify data);

        void onItemJoinMeetingFromController(EventMeetingNotify data);

        void onItemReachTime(EventMeetingNotify data,boolean isInMeeting);

        void onDismissEvent();

        void onReportAllCallItemsStatus(List<EventMeetingNotify> data);
    }
}
