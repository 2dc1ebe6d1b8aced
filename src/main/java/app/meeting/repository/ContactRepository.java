/*
 * Wraps the server's contact and contact-group actions, such as creating, renaming and deleting
 * groups, adding and removing members, and creating, editing, deleting, viewing and searching
 * contacts, plus a paged contact feed. Each method wraps its arguments in a request object tagged
 * with an action name and passes it to a contacts, group or account service from NetworkModule.
 * Most methods return ResponseLiveData for observation; searchUsers returns an Rx Observable,
 * createContactCall a Retrofit Call, and getContactPages a LiveData of paging data built on
 * ContactPagingSource. The class holds no state between calls.
 */
package app.meeting.repository;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;
import androidx.paging.PagingSource;

import com.vallalor.cloudmeeting.base.api.contacts.ContactDeleteReq;
import com.vallalor.cloudmeeting.base.api.contacts.ContactDetailRep;
import com.vallalor.cloudmeeting.base.api.contacts.ContactKeywordSearchReq;
import com.vallalor.cloudmeeting.base.api.contacts.ContactNidReq;
import com.vallalor.cloudmeeting.base.api.contacts.ContactPageReq;
import com.vallalor.cloudmeeting.base.api.contacts.ContactPairRep;
import com.vallalor.cloudmeeting.base.api.contacts.ContactStateRep;
import com.vallalor.cloudmeeting.base.api.contacts.Friend;
import com.vallalor.cloudmeeting.base.api.contacts.FriendListRep;
import com.vallalor.cloudmeeting.base.api.contacts.FriendsRep;
import com.vallalor.cloudmeeting.base.api.contacts.group.GroupCreateRep;
import com.vallalor.cloudmeeting.base.api.contacts.group.GroupCreateReq;
import com.vallalor.cloudmeeting.base.api.contacts.group.GroupIdReq;
import com.vallalor.cloudmeeting.base.api.contacts.group.GroupListRep;
import com.vallalor.cloudmeeting.base.api.contacts.group.GroupMemberRep;
import com.vallalor.cloudmeeting.base.api.contacts.group.GroupMemberReq;
import com.vallalor.cloudmeeting.base.api.contacts.group.GroupNidsRep;
import com.vallalor.cloudmeeting.base.api.contacts.group.GroupNidsReq;
import com.vallalor.cloudmeeting.base.api.contacts.group.GroupSaveRep;
import com.vallalor.cloudmeeting.base.api.contacts.group.PageReq;
import com.vallalor.cloudmeeting.base.api.contacts.group.GroupSaveReq;
import com.vallalor.cloudmeeting.base.api.contacts.group.NidItem;
import com.vallalor.cloudmeeting.base.api.contacts.ContactRemarkReq;
import com.vallalor.cloudmeeting.base.api.contacts.ContactKeywordReq;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.account.AccountApi;
import com.vallalor.cloudmeeting.base.api.model.UserGroupsResponse;
import com.vallalor.cloudmeeting.base.api.webentity.params.ContactSearchParams;
import com.vallalor.cloudmeeting.base.module_http.NetworkModule;
import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapReq;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import kotlin.jvm.functions.Function0;

import pub.ydl.android.module.network.retrofit.livedata.ResponseLiveData;

import retrofit2.Call;

public class ContactRepository {

    /**
     * The Application argument is accepted but not stored or used.
     */
    public ContactRepository(Application app) {
    }

    public Observable<WrapRep<UserGroupsResponse>> searchUsers(ContactSearchParams params) {
        // Subscribes on the io scheduler and delivers results on the Android main thread, so
        // subscribers may touch views directly.
        return NetworkModule.getInstance().createApi(AccountApi.class).getRoomDetail(new WrapReq<>("contact.searchUserList", params)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /************* 联系人分组 ***********/
    /** 获取联系人分组列表 */
    public ResponseLiveData<WrapRep<GroupListRep>> getGroupList() {
        return NetworkModule.getInstance().providerContactsGroupService().fetchGroupList(new WrapReq<>("privateGroup.getList", new PageReq()));
    }

    /** 新增分组 */
    public ResponseLiveData<WrapRep<GroupCreateRep>> createGroup(String name) {
        return NetworkModule.getInstance().providerContactsGroupService().createGroup(new WrapReq<>("privateGroup.create", new GroupCreateReq(name)));
    }

    /** 编辑分组 */
    public ResponseLiveData<WrapRep<GroupSaveRep>> modifyGroup(String gid, String name) {
        return NetworkModule.getInstance().providerContactsGroupService().saveGroup(new WrapReq<>("privateGroup.modify", new GroupSaveReq(gid, name)));
    }

    /** 删除分组 */
    public ResponseLiveData<WrapRep<BaseRep>> deleteGroup(int gid) {
        return NetworkModule.getInstance().providerContactsGroupService().deleteGroup(new WrapReq<>("privateGroup.delete", new GroupIdReq(gid)));
    }

    /** 移除分组成员 */
    public ResponseLiveData<WrapRep<GroupMemberRep>> deleteGroupUser(int gid, String nid) {
        // Sends the "privateGroup.deleteUser" action for one group id and one nid through the
        // group service's addGroupMembers method.
        return NetworkModule.getInstance().providerContactsGroupService().addGroupMembers(new WrapReq<>("privateGroup.deleteUser", new GroupMemberReq(gid, nid)));
    }

    /** 添加分组成员 */
    public ResponseLiveData<WrapRep<GroupNidsRep>> addGroupUsers(int gid, List<NidItem> nidItems) {
        // Sends the "privateGroup.addUser" action with the group id and the list of nid items in
        // one request.
        return NetworkModule.getInstance().providerContactsGroupService().fetchGroupNids(new WrapReq<>("privateGroup.addUser", new GroupNidsReq(gid, nidItems)));
    }





    /*************联系人列表***********/
    public ResponseLiveData<WrapRep<FriendListRep>> getContactList(Integer groupId) {
        // A group id of 0 is treated the same as no group, so a call with 0 builds the request
        // with a null group id.
        if (groupId != null && groupId == 0) {
            groupId = null;
        }
        ContactPageReq req = new ContactPageReq(groupId);
        // This request sets the page size to 0, while the paging source sets only the page number.
        req.setPagesize(0);
        return NetworkModule.getInstance().providerContactsService().listFriends(new WrapReq<>("privateContact.getList", req));
    }

    /** 创建联系人 */
    public ResponseLiveData<WrapRep<ContactStateRep>> createContact(String nid) {
        return NetworkModule.getInstance().providerContactsService().getContactStatus(new WrapReq<>("privateContact.create", new ContactNidReq(nid)));
    }

    /**
     * Sends the same "privateContact.create" action as createContact but returns an unexecuted
     * Retrofit Call that the caller must execute or enqueue itself.
     */
    @SuppressLint("CheckResult")
    public Call<WrapRep<ContactStateRep>> createContactCall(String nid) {
        return NetworkModule.getInstance().providerContactsService().getContactInfo(new WrapReq<>("privateContact.create", new ContactNidReq(nid)));
    }

    /** 编辑联系人 */
    public ResponseLiveData<WrapRep<BaseRep>> modifyContact(String nid, String remark) {
        return NetworkModule.getInstance().providerContactsService().updateRemark(new WrapReq<>("privateContact.modify", new ContactRemarkReq(nid, remark)));
    }

    /** 删除联系人 */
    public ResponseLiveData<WrapRep<BaseRep>> deleteContact(String nid) {
        return NetworkModule.getInstance().providerContactsService().checkContact(new WrapReq<>("privateContact.delete", new ContactNidReq(nid)));
    }

    /** 联系人详情 */
    public ResponseLiveData<WrapRep<ContactDetailRep>> getContactDetail(String nid) {
        // The detail request carries the nid inside a ContactDeleteReq object.
        return NetworkModule.getInstance().providerContactsService().getContactDetail(new WrapReq<>("privateContact.detail", new ContactDeleteReq(nid)));
    }

    /** 搜索联系人 */
    public ResponseLiveData<WrapRep<FriendsRep>> searchContact(String keyWord) {
        return NetworkModule.getInstance().providerContactsService().searchContacts(new WrapReq<>("privateContact.search", new ContactKeywordSearchReq(keyWord)));
    }

    /** 在全部联系人中搜索 */
    public ResponseLiveData<WrapRep<ContactPairRep>> searchContactInAll(String keyword) {
        // Searches across all contacts using the "contact.searchInAll" action, unlike
        // searchContact, which sends "privateContact.search".
        return NetworkModule.getInstance().providerContactsService().getContactPair(new WrapReq<>("contact.searchInAll", new ContactKeywordReq(keyword)));
    }

    /**
     * Pages contacts 50 at a time; unlike getContactList, a group id of 0 is passed through
     * unchanged.
     */
    public LiveData<PagingData<Friend>> getContactPages(Integer groupId) {
        return PagingLiveData.getLiveData(new Pager<>(new PagingConfig(50), new Function0<PagingSource<Integer, Friend>>() {
            @NonNull
            @Override
            public PagingSource<Integer, Friend> invoke() {
                // The Paging library calls this factory for each new generation, for example after
                // invalidation, so every refresh gets a fresh ContactPagingSource with its own
                // thread pool.
                return new ContactPagingSource(groupId);
            }
        }));

    }
}
