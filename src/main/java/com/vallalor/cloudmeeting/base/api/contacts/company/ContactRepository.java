/*
 * Builds each contact request by wrapping a parameter object in WrapReq together with a method
 * name such as contact.getUserList. It then sends the request through a ContactService created
 * from NetworkModule on every call. Methods returning ResponseLiveData are observed by callers.
 * The list methods return an unexecuted Retrofit Call, which MemberPagingSource runs synchronously
 * on its own threads. The three count methods differ only in the usr_attr they send.
 */
package com.vallalor.cloudmeeting.base.api.contacts.company;

import com.vallalor.cloudmeeting.base.api.webentity.params.UserInfoParams;
import com.vallalor.cloudmeeting.base.module_http.NetworkModule;
import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapReq;

import pub.ydl.android.module.network.retrofit.livedata.ResponseLiveData;

import retrofit2.Call;

public class ContactRepository {

    /**
     * 获取联系人数量
     */
    public ResponseLiveData<WrapRep<ContactCount>> countInternalContacts() {
        // Sends usr_attr 1, and grp_id is filled from the session user when ContactCountParams is
        // constructed here.
        WrapReq<ContactCountParams> wrapReq = new WrapReq<>("contact.countByGrpid", new ContactCountParams(1));
        return NetworkModule.getInstance().createApi(ContactService.class)
                .countByGroup(wrapReq);
    }

    /**
     * 获取联系人信息
     */
    public ResponseLiveData<WrapRep<ContactUserInfo>> fetchUserInfo(String nid) {
        WrapReq<UserInfoParams> req = new WrapReq<>("contact.getUserInfo", new UserInfoParams(nid));
        return NetworkModule.getInstance().createApi(ContactService.class)
                .getUserInfo(req);
    }

    /**
     * 获取分组列表
     */
    public Call<WrapRep<ContactList>> fetchGroupList(int usrAttr, int grpId) {
        // Page number and size keep the ContactPageParams defaults of 1 and 100, since only group
        // and attribute are set.
        ContactPageParams contactPageParams = new ContactPageParams();
        contactPageParams.setGrpId(grpId);
        contactPageParams.setUsrAttr(usrAttr);
        WrapReq<ContactPageParams> req = new WrapReq<>("contact.getGroupList", contactPageParams);
        return NetworkModule.getInstance().createApi(ContactService.class)
                .getGroupList(req);
    }

    /**
     * 获取用户列表
     */
    public Call<WrapRep<ContactList>> fetchUserList(int usrAttr, int grpId, int pageSize, int pageNum) {
        // MemberPagingSource passes a size of 100 and a page number counted from 1.
        ContactPageParams contactPageParams = new ContactPageParams();
        contactPageParams.setGrpId(grpId);
        contactPageParams.setUsrAttr(usrAttr);
        contactPageParams.setPageSize(pageSize);
        contactPageParams.setPageNum(pageNum);
        WrapReq<ContactPageParams> req = new WrapReq<>("contact.getUserList", contactPageParams);
        return NetworkModule.getInstance().createApi(ContactService.class)
                .getUserList(req);
    }

    /**
     * 获取外部联系人数量
     */
    public ResponseLiveData<WrapRep<ContactCount>> countExternalContacts() {
        // Uses the same method name as the internal count but sends usr_attr 0.
        WrapReq<ContactCountParams> wrapReq = new WrapReq<>("contact.countByGrpid", new ContactCountParams(0));
        return NetworkModule.getInstance().createApi(ContactService.class)
                .countByGroup(wrapReq);
    }

    /**
     * 从全部联系人中按名称查找
     */
    public ResponseLiveData<WrapRep<ContactSearch>> searchContacts(String keyword) {
        // KeywordSearchParams fixes the search to page 1 with up to 1024 entries, so only the
        // keyword varies.
        WrapReq<KeywordSearchParams> req = new WrapReq<>("contact.searchInAll", new KeywordSearchParams(keyword));
        return NetworkModule.getInstance().createApi(ContactService.class)
                .searchInAll(req);
    }

    /**
     * 获取个人联系人数量
     */
    public ResponseLiveData<WrapRep<ContactCount>> countPrivateContacts() {
        // Sends usr_attr 2 and gets back the same ContactCount shape as the other counts.
        WrapReq<ContactCountParams> wrapReq = new WrapReq<>("contact.countByGrpid", new ContactCountParams(2));
        return NetworkModule.getInstance().createApi(ContactService.class)
                .countByGroup(wrapReq);
    }
}
