/*
 * ARouter provider for inviting contacts into a meeting. It pages through the contact list or a
 * keyword search, fetches a meeting's invitees, sends invitations, and subscribes to contact
 * status. Each request answers through ApiResultCallback with a success flag, a data string and a
 * message, while status changes reach the SignalCallback given to setSignalCallback.
 */
package com.vallalor.cloudmeeting.service.meeting.service.invite_call;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

public interface IInviteCallContactService extends IProvider {
    void requestContactUserList(int page , int pageSize,IInviteCallContactCallback.ApiResultCallback apiResultCallback);
    /**
     * Search paging takes no page size, unlike requestContactUserList.
     */
    void requestSearchContactUserList(String keyword, int page ,IInviteCallContactCallback.ApiResultCallback apiResultCallback);
    void requestContactMeetingInvitees(String conferenceid,int page,IInviteCallContactCallback.ApiResultCallback apiResultCallback);
    /**
     * Users and phone numbers are passed as separate lists, and the meeting is identified both by
     * the numeric meetingId and by the string conferenceid.
     */
    void inviteContacts(String userId,long meetingId,String conferenceid,List<String> userList,List<String> phoneNumbers,IInviteCallContactCallback.ApiResultCallback apiResultCallback);
    void setSubscribeContactStatus(String userId,String contacts,IInviteCallContactCallback.ApiResultCallback apiResultCallback);
    void setSignalCallback(IInviteCallContactCallback.SignalCallback callback);
    String getSubscribeId();
    void onContactStatusChanged(String event);
    void onContactCallEvent(String event);
    void destroy();
}
