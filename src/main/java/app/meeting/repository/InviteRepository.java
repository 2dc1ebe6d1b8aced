/*
 * Backs the meeting invitation flow by listing and searching users that can be invited, reading a
 * meeting's invitees by status, and sending invitations. Each method builds an action-tagged
 * request, calls ContactInviteApi and applies the shared SchedulerUtils transformer before
 * returning the Rx Observable. The class holds no state between calls.
 */
package app.meeting.repository;

import com.vallalor.cloudmeeting.base.api.contact.invite_call.ContactCallStateReq;
import com.vallalor.cloudmeeting.base.api.contact.invite_call.ContactGroupListRep;
import com.vallalor.cloudmeeting.base.api.contact.invite_call.ContactGroupMembersReq;
import com.vallalor.cloudmeeting.base.api.contact.invite_call.ContactInviteApi;
import com.vallalor.cloudmeeting.base.api.contact.invite_call.ContactInviteReq;
import com.vallalor.cloudmeeting.base.api.contact.invite_call.ContactSearchReq;
import com.vallalor.cloudmeeting.base.api.contact.invite_call.ContactUserListRep;
import com.vallalor.cloudmeeting.base.api.contact.invite_call.InviteeListRep;
import com.vallalor.cloudmeeting.base.api.contact.invite_call.RepContactInvite;
import com.vallalor.cloudmeeting.base.module_http.NetworkModule;
import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapReq;
import com.vallalor.cloudmeeting.base.utils.SchedulerUtils;

import io.reactivex.Observable;

import java.util.List;

public class InviteRepository {

    /**
     * Pages through the user list with the "contact.new.getUserList" action, using the page number
     * and page size given by the caller.
     */
    public Observable<WrapRep<ContactGroupListRep>> getUserList(int page, int pageSize) {
        return NetworkModule.getInstance().createApi(ContactInviteApi.class).getGroupUsers(new WrapReq<>("contact.new.getUserList", new ContactGroupMembersReq(page, pageSize))).compose(SchedulerUtils.applySchedulers());
    }

    /**
     * Searches users by keyword with the "contact.new.searchUserList" action, sending only a page
     * size and no page number.
     */
    public Observable<WrapRep<ContactUserListRep>> searchUserList(String keyword, int pageSize) {
        return NetworkModule.getInstance().createApi(ContactInviteApi.class).searchUsers(new WrapReq<>("contact.new.searchUserList", new ContactSearchReq(keyword, pageSize))).compose(SchedulerUtils.applySchedulers());
    }

    /**
     * Lists a meeting's invitees filtered by the given status code using the "meeting.getInvitees"
     * action.
     */
    public Observable<WrapRep<InviteeListRep>> getInvitees(String meetingId, int status) {
        return NetworkModule.getInstance().createApi(ContactInviteApi.class).getInvitees(new WrapReq<>("meeting.getInvitees", new ContactCallStateReq(meetingId, status))).compose(SchedulerUtils.applySchedulers());
    }

    /**
     * The request object takes its arguments in a different order from this method: keys, users,
     * meeting id, company id, then meeting name.
     */
    public Observable<WrapRep<RepContactInvite>> inviteMembers(String meetingId, long companyID, String meetingName, List<String> keys, List<String> users) {
        return NetworkModule.getInstance().createApi(ContactInviteApi.class).inviteUsers(new WrapReq<>("meeting.inviteMembers", new ContactInviteReq(keys, users, meetingId, companyID, meetingName))).compose(SchedulerUtils.applySchedulers());
    }
}
