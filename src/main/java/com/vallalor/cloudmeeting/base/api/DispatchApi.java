/*
 * Gives the app one static entry point for the dispatch server's calls. Each method wraps a body
 * in a WrapReq with a dotted method code such as "meeting.create", sends it through a service
 * interface from NetworkModule.getInstance().createApi, and returns an RxJava Observable that does
 * nothing until subscribed. Several calls first run ensureSessionKey, which fetches and stores a
 * session key when CredentialStore holds none; the credential it checks is also the key passed to
 * AES_ECB_Util.encrypt for passwords. Every login flow runs a key step, the login request,
 * UserSession.saveLogin, and then the merged fetchBaseInfo, fetchUserInfo and fetchVendorData,
 * which fill UserSession. A non-null error in a reply becomes an ApiException, and most results
 * are delivered on the Android main thread.
 */
package com.vallalor.cloudmeeting.base.api;

import com.vallalor.cloudmeeting.base.api.api.BuildingInfoApi;
import com.vallalor.cloudmeeting.base.api.api.BuildingInfoReq;
import com.vallalor.cloudmeeting.base.api.api.LoginKeyReq;
import com.vallalor.cloudmeeting.base.api.api.NidReq;
import com.vallalor.cloudmeeting.base.api.api.RepPartBuildingInfo;
import com.vallalor.cloudmeeting.base.api.api.RepUpdateInfo;
import com.vallalor.cloudmeeting.base.api.api.UpdateApi;
import com.vallalor.cloudmeeting.base.api.api.VersionReq;
import com.vallalor.cloudmeeting.base.api.auth.AuthIdRequest;
import com.vallalor.cloudmeeting.base.api.auth.SkeyResponse;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.account.AccountApi;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.account.ModifyPasswordBody;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.account.RegisterBody;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.account.RepServerInfo;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.account.RepUserExist;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.account.RepUserInfo;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.account.EnterpriseInfoParams;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.account.MobileBody;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.account.PasswordResetBody;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.account.PasswordLoginBody;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.account.UserExistCaptchaReq;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.account.UserExistReq;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.auth.AccessTokenLoginReq;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.auth.AuthRequest;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.auth.CaptureTokenReq;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.auth.CloudPanTokenReq;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.auth.ForbiddenResourceRep;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.auth.RepCloudPanAccessToken;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.auth.RefreshGatewayLoginReq;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.auth.ResourceReq;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.auth.MobileCodeLoginReq;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.auth.DefaultValues;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.auth.SsoRep;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.auth.TokenReq;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.DeviceInfo;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.LoginParams;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.MeetingIdentity;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.MeetingInfo;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.MeetingPasswordReq;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.MeetingRef;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.MeetingRefExt;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.MobileVerifyReq;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.NoLoginPreJoinRequest;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.RepJoinMeeting;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.RepMeetingInfo;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.RepMeetingShare;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.RepNid;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.RepNoLoginJoinMeeting;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.ReqJoinMeeting;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.ReqMeetingCreate;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.ReqNoLoginJoinMeeting;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.MeetingRequest;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.MeetingStateReq;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.message.EmailBusinessReq;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.message.EmailVerifyReq;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.message.MobileCodeReq;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.message.RepCheckMail;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.message.RepCheckMobile;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.message.MobileBusinessReq;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.vote.CastVoteReq;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.vote.EditVoteReq;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.vote.RepCastVote;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.vote.RepCreateVote;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.vote.RepDeleteVote;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.vote.RepEditVote;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.vote.RepSwitchCastVote;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.vote.RepVoteDetail;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.vote.RepVoteList;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.vote.RepVoteResult;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.vote.ReqCreateVote;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.vote.SwitchCastVoteReq;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.vote.VoteApi;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.vote.VoteCodeReq;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.vote.VoteDetailReq;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.vote.VoteListReq;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.vote.VoteResultReq;
import com.vallalor.cloudmeeting.base.api.metting.MeetingOptionsApi;
import com.vallalor.cloudmeeting.base.api.metting.MeetingOptionsRequest;
import com.vallalor.cloudmeeting.base.api.metting.RepMeetingOptions;
import com.vallalor.cloudmeeting.base.api.model.MeetingListResponse;
import com.vallalor.cloudmeeting.base.api.model.TotalCountResponse;
import com.vallalor.cloudmeeting.base.api.model.UserGroupsResponse;
import com.vallalor.cloudmeeting.base.api.region.area.AreaListRep;
import com.vallalor.cloudmeeting.base.api.region.lang.LanguageReq;
import com.vallalor.cloudmeeting.base.api.region.location.LocationApi;
import com.vallalor.cloudmeeting.base.api.region.live.LiveAddressReq;
import com.vallalor.cloudmeeting.base.api.region.live.LiveApi;
import com.vallalor.cloudmeeting.base.api.region.live.RepLiveAddress;
import com.vallalor.cloudmeeting.base.api.webentity.params.ContactGroupParams;
import com.vallalor.cloudmeeting.base.api.webentity.params.ContactSearchParams;
import com.vallalor.cloudmeeting.base.api.webentity.params.GroupCountParams;
import com.vallalor.cloudmeeting.base.api.webentity.params.HasMeetingParams;
import com.vallalor.cloudmeeting.base.api.webentity.params.MeetingListParams;
import com.vallalor.cloudmeeting.base.api.webentity.params.MemberUpdateParams;
import com.vallalor.cloudmeeting.base.api.webentity.params.UserInfoParams;
import com.vallalor.cloudmeeting.base.module_http.NetworkModule;
import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapReq;
import com.vallalor.cloudmeeting.base.utils.AppLogger;
import app.session.CredentialStore;
import app.session.UserSession;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import pub.ydl.android.AES_ECB_Util;
import pub.ydl.android.Md5Util;
import pub.ydl.android.util.SPUtil;
import pub.ydl.android.util.ToastUtil;

/**
 * Has no fields and keeps no state of its own; whatever calls share lives in CredentialStore,
 * UserSession and SPUtil.
 */
public class DispatchApi {

    /**
     * Unlike the other login flows, this one always fetches a new session key through
     * fetchSessionKey instead of reusing a stored one. It then sends "auth.autoLogin" with a
     * RefreshGatewayLoginReq built by its no-arg constructor. On success the subscriber gets one
     * CODE_OK item per follow-up fetch, so three onNext calls come before completion. If any step
     * fails, the stream ends with that error and the later steps are not run. No subscribeOn is
     * set here; the io scheduler comes from fetchSessionKey.
     */
    public static Observable<WrapRep<BaseRep>> autoLogin() {
        return DispatchApi.fetchSessionKey()
                .flatMap(response -> {
                    // This is the pattern used throughout the class. A server error becomes an
                    // ApiException, so the subscriber's onError receives it and the login request
                    // below is never built or sent.
                    BaseRep resp = response.getError();
                    if (resp != null) {
                        return Observable.error(new ApiException(response.getError()));
                    } else {
                        RefreshGatewayLoginReq req = new RefreshGatewayLoginReq();
                        WrapReq<RefreshGatewayLoginReq> wrapReq = new WrapReq<>("auth.autoLogin", req);
                        // The gateway-login call goes through the auth-package service interface
                        // that is also named DispatchApi, so it is written with its full package
                        // name to keep it apart from this class.
                        return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.internal.dispatch.auth.DispatchApi.class)
                                .refreshGatewayLogin(wrapReq);
                    }
                })
                .flatMap(response -> {
                    BaseRep resp = response.getError();
                    if (resp != null) {
                        return Observable.error(new ApiException(response.getError()));
                    } else {
                        // The login result is stored before the follow-up requests are created, so
                        // it is already in UserSession when they run. merge subscribes to all
                        // three at once, and each sets subscribeOn(io), so they run concurrently.
                        // Their CODE_OK items arrive in the order the fetches complete, not in
                        // argument order.
                        UserSession.saveLogin(response.getResult());
                        return Observable.merge(fetchBaseInfo(), fetchUserInfo(), fetchVendorData());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }



    /**
     * Writes "devID" (from DefaultValues.getDefaultCode()) and "clientType" = "Android" into the
     * caller's map when the method is called, overwriting any values already under those keys. The
     * map must therefore be mutable; an immutable map throws UnsupportedOperationException here
     * before any Observable is returned. The whole map is then sent as the "auth.casLogin" body
     * once the key step succeeds.
     */
    public static Observable<WrapRep<BaseRep>> casLogin(Map<String, Object> params) {
        params.put("devID", DefaultValues.getDefaultCode());
        params.put("clientType", "Android");
        return DispatchApi.ensureSessionKey()
                .flatMap(response -> {
                    BaseRep resp = response.getError();
                    if (resp != null) {
                        return Observable.error(new ApiException(response.getError()));
                    } else {
                        return NetworkModule.getInstance().createApi(
                                com.vallalor.cloudmeeting.base.api.internal.dispatch.auth.DispatchApi.class).loginWithMap(
                                new WrapReq<>("auth.casLogin", params)
                        );
                    }
                })
                .flatMap(response -> {
                    BaseRep resp = response.getError();
                    if (resp != null) {
                        return Observable.error(new ApiException(response.getError()));
                    } else {
                        // This is the same login tail as the other flows. On success the
                        // subscriber sees three CODE_OK items; the first failing fetch ends the
                        // stream with its error.
                        UserSession.saveLogin(response.getResult());
                        return Observable.merge(DispatchApi.fetchBaseInfo(), DispatchApi.fetchUserInfo() ,DispatchApi.fetchVendorData());
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Password login. The password is encrypted inside the flatMap, so encryption runs only after
     * ensureSessionKey has emitted, never when the method is called.
     */
    public static Observable<WrapRep<BaseRep>> authLogin(String account, String password,String capTokenId) {
        return DispatchApi.ensureSessionKey()
                .flatMap(response -> {
                    BaseRep resp = response.getError();
                    if (resp != null) {
                        return Observable.error(new ApiException(response.getError()));
                    } else {
                        AuthRequest authReq;
                        // Any exception thrown by AES_ECB_Util.encrypt here reaches the
                        // subscriber's onError, because RxJava's flatMap function may throw
                        // checked exceptions.
                        String passwd = AES_ECB_Util.encrypt(password, CredentialStore.getCredential().getCredential());
                        // A non-null capTokenId selects CaptureTokenReq, which carries the captcha
                        // token along with the account and encrypted password. A null capTokenId
                        // sends a plain AuthRequest.
                        if (capTokenId != null)
                            authReq = new CaptureTokenReq(account, passwd, capTokenId);
                        else
                            authReq = new AuthRequest(account, passwd);
                        return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.internal.dispatch.auth.DispatchApi.class)
                                .loginWithPassword(new WrapReq<>("auth.auth", authReq));
                    }
                })
                .flatMap(response -> {
                    BaseRep resp = response.getError();
                    if (resp != null) {
                        return Observable.error(new ApiException(response.getError()));
                    } else {
                        UserSession.saveLogin(response.getResult());
                        return Observable.merge(DispatchApi.fetchBaseInfo(), DispatchApi.fetchUserInfo(),DispatchApi.fetchVendorData());
                    }

                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 使用accessToken登录
     * @param accessToken 云盘令牌
     */
    public static Observable<WrapRep<BaseRep>> e189Login(String accessToken) {
        // Sends the caller's access token in an AccessTokenLoginReq under "auth.e189Login". This
        // method sets no subscribeOn of its own, so the work runs on the io scheduler set inside
        // ensureSessionKey; only the final observeOn moves delivery to the main thread.
        return DispatchApi.ensureSessionKey()
                .flatMap(response -> {
                    BaseRep resp = response.getError();
                    if (resp != null) {
                        return Observable.error(new ApiException(response.getError()));
                    } else {
                        return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.internal.dispatch.auth.DispatchApi.class).loginWithAccessToken(
                                    new WrapReq<>("auth.e189Login", new AccessTokenLoginReq(accessToken))
                            );
                    }
                })
                .flatMap(response -> {
                    BaseRep resp = response.getError();
                    if (resp != null) {
                        return Observable.error(new ApiException(response.getError()));
                    } else {
                        UserSession.saveLogin(response.getResult());
                        return Observable.merge(DispatchApi.fetchBaseInfo(), DispatchApi.fetchUserInfo(), DispatchApi.fetchVendorData());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 手机号+短信登录
     * @param mobile 手机号
     * @param verfCode 短信验证码
     */
    public static Observable<WrapRep<BaseRep>> telLogin(String mobile, String verfCode) {
        // The mobile number and verification code go into a MobileCodeLoginReq exactly as given.
        // Neither is checked before sending, and the request is built only after the key step
        // succeeds.
        return DispatchApi.ensureSessionKey()
                .flatMap(response -> {
                    BaseRep resp = response.getError();
                    if (resp != null) {
                        return Observable.error(new ApiException(response.getError()));
                    } else {
                        MobileCodeLoginReq body = new MobileCodeLoginReq(mobile, verfCode);
                        return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.internal.dispatch.auth.DispatchApi.class).loginWithMobileCode(
                                    new WrapReq<>("auth.telLogin", body)
                            );
                    }
                })
                .flatMap(response -> {
                    BaseRep resp = response.getError();
                    if (resp != null) {
                        return Observable.error(new ApiException(response.getError()));
                    } else {
                        UserSession.saveLogin(response.getResult());
                        return Observable.merge(DispatchApi.fetchBaseInfo(), DispatchApi.fetchUserInfo(), DispatchApi.fetchVendorData());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取云盘AccessToken
     */
    public static Observable<WrapRep<RepCloudPanAccessToken>> getCloudPanAccessToken() {
        // No key step runs here. A CloudPanTokenReq from its no-arg constructor is sent under
        // "auth.e189CloudPan", and the raw WrapRep goes to the caller. A server error therefore
        // arrives as a normal item with getError() set, not through onError, as in every method
        // here that does not flatMap the reply.
        return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.internal.dispatch.auth.DispatchApi.class).
                getCloudPanAccessToken(new WrapReq<>("auth.e189CloudPan", new CloudPanTokenReq()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取直播地址
     */
    public static Observable<WrapRep<RepLiveAddress>> getLiveAddress(LiveAddressReq params) {
        // Passes the caller's LiveAddressReq unchanged under the code "live.getAddres", with no
        // key step; the reply is a RepLiveAddress.
        return NetworkModule.getInstance().createApi(LiveApi.class)
                .fetchLiveAddress(new WrapReq<>("live.getAddres", params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Contact-list calls. All of them go through the account-package AccountApi service interface,
     * and none runs a key step first.
     */
    public static class ContactApi {
        /**
         * 按群组查询好友总数.
         * 依次查询群组0、1、2
         * @return Observable<List<TotalCountResponse>>
         */
        public static Observable<List<TotalCountResponse>> countGroups() {
            // Group ids 0, 1 and 2 are each sent as a separate "contact.countByGrpid" request. The
            // zip lambda names the replies all, common and stranger.
            GroupCountParams body0 = new GroupCountParams(0);
            GroupCountParams body1 = new GroupCountParams(1);
            GroupCountParams body2 = new GroupCountParams(2);
            // zip subscribes to the three requests together and emits exactly one list once all
            // three have answered. If any one of them fails, the result is an error and no partial
            // list is emitted.
            return Observable.zip(
                    NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.internal.dispatch.account.AccountApi.class)
                            .getMeetingInfo(new WrapReq<>("contact.countByGrpid", body0)),
                    NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.internal.dispatch.account.AccountApi.class)
                            .getMeetingInfo(new WrapReq<>("contact.countByGrpid", body1)),
                    NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.internal.dispatch.account.AccountApi.class)
                            .getMeetingInfo(new WrapReq<>("contact.countByGrpid", body2)),
                    (repCountAll, repCountCommon, repCountStranger) -> {
                        List<TotalCountResponse> list = new ArrayList<>();
                        // List positions follow the group ids. Index 0 holds group 0's count,
                        // index 1 group 1's and index 2 group 2's, so callers can index the list
                        // by group id.
                        list.add(repCountAll.getResult());
                        list.add(repCountCommon.getResult());
                        list.add(repCountStranger.getResult());
                        return list;
                    }
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        /**
         * 获取用户信息
         */
        public static Observable<WrapRep<RepUserInfo>> getUserInfo(String remark) {
            // Wraps the remark string in UserInfoParams under "contact.getUserInfo". fetchUserInfo
            // sends the same code with a null body, but here the reply goes straight to the caller
            // and nothing is stored in UserSession.
            UserInfoParams params = new UserInfoParams(remark);
            return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.internal.dispatch.account.AccountApi.class)
                    .getUserInfo(new WrapReq<>("contact.getUserInfo", params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        /**
         * 搜索用户.
         */
        public static Observable<WrapRep<UserGroupsResponse>> searchUsers(ContactSearchParams params) {
            // Sends "contact.searchUserList" through the service method getRoomDetail, which is
            // typed to return a UserGroupsResponse.
            return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.internal.dispatch.account.AccountApi.class)
                    .getRoomDetail(new WrapReq<>("contact.searchUserList", params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        /**
         * 查询通讯录用户列表.
         * code为请求的方法名
         */
        public static Observable<WrapRep<UserGroupsResponse>> getUsersByGroup(String code, ContactGroupParams params) {
            // The caller supplies the method code, so this one method serves every list query that
            // shares ContactGroupParams and the UserGroupsResponse reply.
            return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.internal.dispatch.account.AccountApi.class)
                    .getMeetingRoomState(new WrapReq<>(code, params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        /**
         * 修改用户信息.
         * 修改手机号、邮箱或名字, 一次只修改一项
         **/
        public static Observable<WrapRep<BaseRep>> modifyContact(RegisterBody body) {
            /** requestType:-
             *                "contact.modifyUser" //修改用户名字
             *                "contact.modifyMobile" //修改手机号
             *                "contact.modifyEmail" //修改邮件
             * */
            String method = null;
            // 关键点:由于是统一的接口,如果修改手机号和名字同时存在,默认为修改手机号

            if (body.getMobile() != null)
                method = "contact.modifyMobile";
            else if (body.getEmail() != null)
                method = "contact.modifyEmail";
            else if (body.getName() != null)
                method = "contact.modifyUser";
            else {
                // Reached only when mobile, email and name are all null. No request is made, and
                // the Observable fails with a plain Throwable, not an ApiException, so error
                // handlers that test for ApiException will not match it.
                return Observable.error(new Throwable("Method error!"));
            }

            // The code is chosen in the order mobile, then email, then name. For example, a body
            // with both email and name set goes out as "contact.modifyEmail". The whole body is
            // still sent; only the code changes.
            return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.internal.dispatch.account.AccountApi.class).bindAccount(
                        new WrapReq<>(method, body)
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

    }

    /**
     * 获取会议室设置
     */
    public static Observable<WrapRep<BaseRep>> fetchMeetingConfig() {
        // Sends a DeviceInfo from its no-arg constructor under "meeting.conf" and stores the
        // result in UserSession. fetchUserInfo also starts this call once the user info has been
        // saved.
        DeviceInfo info = new DeviceInfo();
        WrapReq<DeviceInfo> req = new WrapReq<>("meeting.conf", info);

        return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.MeetingApi.class)
                .fetchMeetingSetting(req)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(response -> {
                    // A null result is only logged. In both branches the stream emits one CODE_OK
                    // item, switched to the main thread at the end.
                    if (response.getResult() != null) {
                        UserSession.saveMeetingInitConfig(response.getResult());
                    }else {
                        AppLogger.info("requestMeetingInitConfig","config result"+ " is null");
                    }
                    return Observable.just(new WrapRep<BaseRep>(new BaseRep(BaseRep.CODE_OK)));
                }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 创建会议
     */
    public static Observable<WrapRep<MeetingInfo>> createMeeting(ReqMeetingCreate params) {
        // Sends the caller's ReqMeetingCreate under "meeting.create" with no key step.
        // modifyMeeting and changeMeetingName reuse the same body type with other codes.
        WrapReq<ReqMeetingCreate> req = new WrapReq<>("meeting.create", params);
        return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.MeetingApi.class)
                .createMeeting(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * 上下会
     */
    public static Observable<WrapRep<RepJoinMeeting>> joinMeeting(ReqJoinMeeting params) {

        // Sends "meeting.join" with the caller's ReqJoinMeeting and runs no key step, unlike
        // joinMeetingAnonymously.
        WrapReq<ReqJoinMeeting> req = new WrapReq<>("meeting.join", params);

        return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.MeetingApi.class)
                .joinMeeting(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 匿名上会
     */
    public static Observable<WrapRep<RepNoLoginJoinMeeting>> joinMeetingAnonymously(ReqNoLoginJoinMeeting params) {

        // Runs ensureSessionKey first, so a key is stored before "meeting.anonymousJoin" is sent.
        // The WrapReq is built inside the flatMap, only after that step succeeds.
        return ensureSessionKey()
                .flatMap(response -> {
                    BaseRep resp = response.getError();
                    if (resp != null) {
                        return Observable.error(new ApiException(response.getError()));
                    } else {
                        WrapReq<ReqNoLoginJoinMeeting> req = new WrapReq<>("meeting.anonymousJoin", params);
                        return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.MeetingApi.class)
                                .joinMeetingWithoutLogin(req);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the LoginParams under "meeting.anonymousJoinCheck" without a key step and returns only
     * a BaseRep status.
     */
    public static Observable<WrapRep<BaseRep>> checkAnonymousJoin(LoginParams login) {
        WrapReq<LoginParams> req = new WrapReq<>("meeting.anonymousJoinCheck", login);
        return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.MeetingApi.class)
                .checkAnonymousJoin(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the MobileVerifyReq under "meeting.anonymousJoinUserCheck". The reply comes back
     * through the service method fetchNid and carries a RepNid.
     */
    public static Observable<WrapRep<RepNid>> checkAnonymousJoinUser(MobileVerifyReq req) {
        WrapReq<MobileVerifyReq> nidReq = new WrapReq<>("meeting.anonymousJoinUserCheck", req);
        return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.MeetingApi.class)
                .fetchNid(nidReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends "meeting.cancel" with the caller's MeetingRequest through the service method
     * deleteMeeting.
     */
    public static Observable<WrapRep<BaseRep>> cancelMeeting(MeetingRequest params) {

        WrapReq<MeetingRequest> req = new WrapReq<>("meeting.cancel", params);
        return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.MeetingApi.class)
                .deleteMeeting(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * 设置会议日历
     */
    public static Observable<WrapRep<BaseRep>> setCalendar(String meetingId) {
        // Builds a MeetingStateReq from the meeting id and the fixed value 1, so the caller cannot
        // choose a different value.
        return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.MeetingApi.class)
                .setCalendar(new WrapReq<>("meeting.setCalendar", new MeetingStateReq(meetingId, 1)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取会议详情
     *
     * @return RepMeetingInfo
     */
    public static Observable<WrapRep<RepMeetingInfo>> getMeetingDetail(MeetingIdentity meetingIdentity) {
        // The WrapReq is built when the method is called, before the key step, so the body is
        // fixed at that moment. The request itself is sent only after ensureSessionKey succeeds.
        WrapReq<MeetingIdentity> req = new WrapReq<>("meeting.detail", meetingIdentity);
        return ensureSessionKey()
                .flatMap(response -> {
                    BaseRep resp = response.getError();
                    if (resp != null) {
                        return Observable.error(new ApiException(response.getError()));
                    } else {
                        return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.MeetingApi.class)
                                .getMeetingInfo(req);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Meeting-management calls. None of them runs ensureSessionKey first, and each sends one
     * request under a "meeting." method code.
     */
    public static class MeetingApi {

        /**
         * 修改会议
         */
        public static Observable<WrapRep<BaseRep>> modifyMeeting(ReqMeetingCreate params) {

            // Sends "meeting.modify". changeMeetingName uses the same service method and body type
            // with a different code.
            WrapReq<ReqMeetingCreate> req = new WrapReq<>("meeting.modify", params);
            return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.MeetingApi.class)
                    .modifyMeeting(req)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

        }

        /**
         * 结束会议
         */
        public static Observable<WrapRep<BaseRep>> hangUpMeeting(MeetingRefExt params) {

            // Sends "meeting.hangUp" through the service method closeMeeting with a MeetingRefExt
            // body.
            WrapReq<MeetingRefExt> req = new WrapReq<>("meeting.hangUp", params);
            return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.MeetingApi.class)
                    .closeMeeting(req)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

        }

        /**
         * 立即开始会议
         */
        public static Observable<WrapRep<BaseRep>> startMeeting(MeetingRef params) {

            // Sends "meeting.startnow" through the service method quitMeeting. The WrapReq code,
            // not the service method name, picks the operation, as modifyMeeting and
            // changeMeetingName also show.
            WrapReq<MeetingRef> req = new WrapReq<>("meeting.startnow", params);
            return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.MeetingApi.class)
                    .quitMeeting(req)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        /*
            通过cid查询会议状态
         */
        public static Observable<WrapRep<com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.RepCidState>> queryCidState(String cid) {

            // The body is a one-entry map {"cid": cid}. HashMap accepts a null value, so a null
            // cid is sent as a null entry rather than rejected.
            HashMap<String, String> map = new HashMap<>();
            map.put("cid", cid);
            WrapReq<Map<String, String>> params = new WrapReq<>("meeting.queryCidState", map);
            return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.MeetingApi.class)
                    .queryCidState(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

        }

        /**
         * Uses the same code "meeting.preJoinMeetingInfo" as getNoLoginMeetingInfo, but with a
         * MeetingPasswordReq body, through getMeetingShare, and with a RepMeetingShare reply.
         */
        public static Observable<WrapRep<RepMeetingShare>> getPreJoinMeetingInfo(MeetingPasswordReq params) {

            WrapReq<MeetingPasswordReq> req = new WrapReq<>("meeting.preJoinMeetingInfo", params);

            return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.MeetingApi.class)
                    .getMeetingShare(req)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        /**
         * 未登录时通过cid和密码获取会议信息
         *
         * @return RepMeetingInfo
         */
        public static Observable<WrapRep<RepMeetingInfo>> getNoLoginMeetingInfo(String cid, String password) {
            // The nickname is read from SPUtil under "no_login_nickname" with "" as the default.
            // The cast to String happens when the method is called, so a stored value that is not
            // a String throws here before any Observable is returned.
            NoLoginPreJoinRequest req = new NoLoginPreJoinRequest(cid, password, (String) SPUtil.get("no_login_nickname", ""));
            WrapReq<NoLoginPreJoinRequest> wrapReq = new WrapReq<>("meeting.preJoinMeetingInfo", req);
            return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.MeetingApi.class)
                    .queryMeetingInfo(wrapReq)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        /**
         * 获取会议列表
         */
        public static Observable<WrapRep<MeetingListResponse>> listMeetings(MeetingListParams params) {
            // Sends "meeting.list" through the service method fetchMeetingParams; the reply is a
            // MeetingListResponse.
            WrapReq<MeetingListParams> req = new WrapReq<>("meeting.list", params);
            return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.MeetingApi.class)
                    .fetchMeetingParams(req)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        /**
         * 更新成员列表
         */
        public static Observable<WrapRep<BaseRep>> setMembers(MemberUpdateParams params) {
            // Sends "meeting.setMembers" with the caller's MemberUpdateParams through the service
            // method updateMeetingProperty.
            WrapReq<MemberUpdateParams> req = new WrapReq<>("meeting.setMembers", params);
            return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.MeetingApi.class)
                    .updateMeetingProperty(req)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        /**
         * 是否存在会议
         */
        public static Observable<WrapRep<com.vallalor.cloudmeeting.base.api.model.DateListResponse>> hasMeeting(HasMeetingParams params) {
            // Sends "meeting.hasMeet" through getMeetingRecord. The reply is a DateListResponse
            // rather than a single flag.
            WrapReq<HasMeetingParams> req = new WrapReq<>("meeting.hasMeet", params);
            return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.MeetingApi.class)
                    .getMeetingRecord(req)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        /**
         * 修改会议名称
         */
        public static Observable<WrapRep<BaseRep>> changeMeetingName(ReqMeetingCreate params) {
            // Reuses the modifyMeeting service method with the code "meeting.nameChange", and the
            // caller's full ReqMeetingCreate is sent.
            WrapReq<ReqMeetingCreate> req = new WrapReq<>("meeting.nameChange", params);
            return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.internal.dispatch.meeting.MeetingApi.class)
                    .modifyMeeting(req)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

        }

    }

    /**
     * 发送短信
     *
     * @param params 参数
     * @return Observable<WrapRep < BaseRep>>
     */
    public static Observable<WrapRep<BaseRep>> sendSms(MobileBusinessReq params) {
        // Runs the key step first. The "message.sendSms" request is built only after a key has
        // been confirmed or fetched.
        return ensureSessionKey()
                .flatMap(response -> {
                    BaseRep resp = response.getError();
                    if (resp != null) {
                        return Observable.error(new ApiException(response.getError()));
                    } else {
                        // 请求
                        WrapReq<MobileBusinessReq> req = new WrapReq<>("message.sendSms", params);
                        return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.internal.dispatch.message.DispatchApi.class)
                                .sendMobileRequest(req);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 检验手机验证码
     *
     * @param mobile 手机号
     * @param code   code
     * @param busCode busCode 验证码用途code
     * @return Observable<WrapRep < RepCheckMobile>>
     */
    public static Observable<WrapRep<RepCheckMobile>> checkMobileCode(String mobile, String code, String busCode) {
        // Unlike sendSms and checkEmail, this check runs no key step. The three strings are packed
        // into a MobileCodeReq in the order mobile, code, busCode.
        MobileCodeReq params = new MobileCodeReq(mobile, code, busCode);
        WrapReq<MobileCodeReq> req = new WrapReq<>("message.checkMobileCode", params);
        return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.internal.dispatch.message.DispatchApi.class)
                .checkMobile(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 校验邮箱验证码
     *
     * @param params 参数
     * @return Observable<WrapRep < RepCheckMail>>
     */
    public static Observable<WrapRep<RepCheckMail>> checkEmail(EmailVerifyReq params) {
        // Runs the key step first, then sends "message.checkEmailCode" through the service method
        // checkMail.
        return ensureSessionKey()
                .flatMap(response -> {
                    BaseRep resp = response.getError();
                    if (resp != null) {
                        return Observable.error(new ApiException(response.getError()));
                    } else {
                        WrapReq<EmailVerifyReq> req = new WrapReq<>("message.checkEmailCode", params);
                        return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.internal.dispatch.message.DispatchApi.class)
                                .checkMail(req);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 发送邮件
     *
     * @param params 参数
     * @return Observable<WrapRep < BaseRep>>
     */
    public static Observable<WrapRep<BaseRep>> sendEmail(EmailBusinessReq params) {
        // Runs the key step first, then sends "message.sendEmail" through the service method
        // sendEmailRequest.
        return ensureSessionKey()
                .flatMap(response -> {
                    BaseRep resp = response.getError();
                    if (resp != null) {
                        return Observable.error(new ApiException(response.getError()));
                    } else {
                        // 请求
                        WrapReq<EmailBusinessReq> req = new WrapReq<>("message.sendEmail", params);
                        return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.internal.dispatch.message.DispatchApi.class)
                                .sendEmailRequest(req);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 检查版本更新
     * @return Observable<WrapRep < RepUpdateInfo>>
     */
    public static Observable<WrapRep<RepUpdateInfo>> checkUpgrade() {
        // After the key step, sends a VersionReq from its no-arg constructor under "check.upgrade"
        // through UpdateApi.
        return DispatchApi.ensureSessionKey()
                .flatMap(response -> {
                    BaseRep resp = response.getError();
                    if (resp != null) {
                        return Observable.error(new ApiException(response.getError()));
                    } else {
                        // 请求
                        return NetworkModule.getInstance().createApi(UpdateApi.class)
                                .checkUpdate(new WrapReq<>("check.upgrade", new VersionReq()));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 登录校验码
     * @param loginKey 校验码
     * @return Observable<WrapRep < BaseRep>>
     */
    public static Observable<WrapRep<BaseRep>> verifyLogin(String loginKey) {
        // Login by a login key. It runs the key step, sends the LoginKeyReq under
        // "contact.loginVerirf" through loginWithCustomRequest, and then follows the shared login
        // tail: saveLogin and the three merged fetches, giving three CODE_OK items on success.
        LoginKeyReq request = new LoginKeyReq(loginKey);
        return DispatchApi.ensureSessionKey()
                .flatMap(response -> {
                    BaseRep resp = response.getError();
                    if (resp != null) {
                        return Observable.error(new ApiException(response.getError()));
                    } else {
                        return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.internal.dispatch.auth.DispatchApi.class)
                                .loginWithCustomRequest(
                                        new WrapReq<>("contact.loginVerirf", request)
                                );
                    }
                })
                .flatMap(response -> {
                    BaseRep resp = response.getError();
                    if (resp != null) {
                        return Observable.error(new ApiException(response.getError()));
                    } else {
                        UserSession.saveLogin(response.getResult());
                        return Observable.merge(DispatchApi.fetchBaseInfo(), DispatchApi.fetchUserInfo(), DispatchApi.fetchVendorData());
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 登出
     *
     * @return Observable<WrapRep < BaseRep>>
     */
    public static Observable<WrapRep<BaseRep>> logout(String token) {
        // Sends "contact.logout" with a null body through the service method resetPassword.
        // Nothing in CredentialStore or UserSession is cleared by this method.
        return NetworkModule.getInstance().createApi(
                AccountApi.class).resetPassword(
                new WrapReq<>("contact.logout", null)
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 修改密码
     */
    public static Observable<WrapRep<BaseRep>> modifyPassword(ModifyPasswordBody body) {
        // The body is changed when the method is called, not at subscription. passwd becomes the
        // SHA-256 of its MD5 string, so calling the method twice with the same body hashes the
        // already hashed value again.
        body.setPasswd(ArmsUtils.sha256(Md5Util.md5(body.getPasswd())));
        try {
            // Encrypts the value already in passwdAes, not passwd, so each field is transformed
            // from its own current value. No ensureSessionKey runs first, so the key stored in
            // CredentialStore at call time is the one used.
            body.setPasswdAes(AES_ECB_Util.encrypt(body.getPasswdAes(), CredentialStore.getCredential().getCredential()));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return NetworkModule.getInstance().createApi(AccountApi.class)
                .modifyPassword(new WrapReq<>("contact.modifyPasswd", body))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 开户
     */
    public static Observable<WrapRep<BaseRep>> openAccount(EnterpriseInfoParams params) {
        // Sends the caller's EnterpriseInfoParams under "contact.acct" with no key step.
        return NetworkModule.getInstance().createApi(AccountApi.class)
                .submitEnterpriseInfo(new WrapReq<>("contact.acct", params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 检查用户是否存在
     * capTokenId不为空时一并提交
     */
    public static Observable<WrapRep<RepUserExist>> checkUserExist(String account, String capTokenId) {
        // After the key step, a non-null capTokenId selects UserExistCaptchaReq, a UserExistReq
        // subtype that also carries the captcha token. A null capTokenId sends only the account.
        return ensureSessionKey()
                .flatMap(response -> {
                    BaseRep resp = response.getError();
                    if (resp != null) {
                        return Observable.error(new ApiException(response.getError()));
                    } else {
                        UserExistReq req = capTokenId != null
                                ? new UserExistCaptchaReq(account, capTokenId)
                                : new UserExistReq(account);
                        return NetworkModule.getInstance().createApi(AccountApi.class)
                                .checkUserExist(new WrapReq<>("contact.checkUserExist", req));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 开通试用账号
     */
    public static Observable<WrapRep<BaseRep>> createTrialAccount(MobileBody body) {
        // After the key step, sends "contact.trialAcct" with a MobileBody through the service
        // method unbindAccount.
        return ensureSessionKey()
                .flatMap(response -> {
                    BaseRep resp = response.getError();
                    if (resp != null) {
                        return Observable.error(new ApiException(response.getError()));
                    } else {
                        return NetworkModule.getInstance().createApi(
                                com.vallalor.cloudmeeting.base.api.internal.dispatch.account.AccountApi.class
                        ).unbindAccount(new WrapReq<>("contact.trialAcct", body));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 忘记密码
     * 账号忘记密码重置接口
     */
    public static Observable<WrapRep<BaseRep>> forgetPassword(PasswordLoginBody body) {
        // The password is encrypted inside the flatMap, after the key step, using the credential
        // stored by then.
        return ensureSessionKey()
                .flatMap(response -> {
                    BaseRep resp = response.getError();
                    if (resp != null) {
                        return Observable.error(new ApiException(response.getError()));
                    } else {
                        // 密码加密
                        String encryptedPasswd = AES_ECB_Util.encrypt(body.getPasswd(), CredentialStore.getCredential().getCredential());
                        // Writes the ciphertext back into the caller's body, replacing the plain
                        // password. Each new subscription encrypts whatever the field holds at
                        // that time, so subscribing twice encrypts an already encrypted value.
                        body.setPasswd(encryptedPasswd);
                        return NetworkModule.getInstance().createApi(
                                com.vallalor.cloudmeeting.base.api.internal.dispatch.account.AccountApi.class
                        ).updateAccountOrigin(new WrapReq<>("contact.forgetPasswd", body));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 开通试用账号(带密码)
     * 密码分别以摘要和AES加密两种形式提交
     */
    public static Observable<WrapRep<BaseRep>> resetPassword(PasswordResetBody body) {
        // Sends "contact.trialAcct", the same code createTrialAccount uses, but with a
        // PasswordResetBody through setAccountState. The body carries the password both as a
        // digest and as AES ciphertext.
        return ensureSessionKey()
                .flatMap(response -> {
                    BaseRep resp = response.getError();
                    if (resp != null) {
                        return Observable.error(new ApiException(response.getError()));
                    } else {
                        // The plain password is kept in a local first because the next line
                        // overwrites passwd. The AES field must be built from the plain text;
                        // reading body.getPasswd() after setPasswd would return the digest
                        // instead.
                        String passwd = body.getPasswd();
                        // 安全密码
                        body.setPasswd(ArmsUtils.sha256(Md5Util.md5(passwd)));
                        body.setPasswdAes(AES_ECB_Util.encrypt(passwd, CredentialStore.getCredential().getCredential()));
                        return NetworkModule.getInstance().createApi(
                                com.vallalor.cloudmeeting.base.api.internal.dispatch.account.AccountApi.class
                        ).setAccountState(new WrapReq<>("contact.trialAcct", body));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 请求单点登录
     */
    public static Observable<WrapRep<SsoRep>> requestSso() {
        // Asks for an SSO ticket for a fixed resource id string. No key step runs, and the reply
        // is an SsoRep.
        ResourceReq req = new ResourceReq();
        req.setResourceId("5001");
        return NetworkModule.getInstance().createApi(
                com.vallalor.cloudmeeting.base.api.internal.dispatch.auth.DispatchApi.class
        ).getSsoTicket(
                new WrapReq<>("auth.reqSSO", req)
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 返回区域列表
     */
    public static Observable<WrapRep<AreaListRep>> listAreas() {
        // Sends "area.listall" with a null body once the key step succeeds; the reply is an
        // AreaListRep.
        return ensureSessionKey()
                .flatMap(response -> {
                    BaseRep resp = response.getError();
                    if (resp != null) {
                        return Observable.error(new ApiException(response.getError()));
                    } else {
                        return NetworkModule.getInstance().createApi(
                                com.vallalor.cloudmeeting.base.api.region.area.AreaApi.class).fetchAreaList(
                                new WrapReq<>("area.listall", null)
                        );
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 设置系统语种.
     * 语种固定提交为"cn"
     */
    public static Observable<WrapRep<BaseRep>> setLanguage(Locale locale) {
        LanguageReq languageReq = new LanguageReq("cn");
        // The request goes through LocationApi's fetchLocation service method under the
        // "general.setLang" code.
        return NetworkModule.getInstance().createApi(
                LocationApi.class).fetchLocation(
                new WrapReq<>("general.setLang", languageReq)
        ).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 本地没有skey时向服务器拉取skey
     *
     * @return Observable<WrapRep < BaseRep>>
     */
    public static Observable<WrapRep<BaseRep>> ensureSessionKey() {
        // The network is used only when the stored credential is null or has length zero.
        // Otherwise a ready-made CODE_OK item is emitted at once without any request. Either way
        // the single item arrives on the io scheduler, so callers add their own observeOn for UI
        // work.
        String token = CredentialStore.getCredential().getCredential();
        return (((token == null) || (token.length() <= 0)) ?
                (NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.auth.AuthApi.class)
                        .fetchSkey(new WrapReq<>("auth.skey", new AuthIdRequest()))
                        .flatMap(response -> {
                            BaseRep resp = response.getError();
                            if (resp != null) {
                                // On a server error the message is shown as a short toast first,
                                // and then the ApiException is passed on, so the caller's onError
                                // still fires.
                                ToastUtil.showShortToast(resp.getMessage());
                                return Observable.error(new ApiException(response.getError()));
                            } else {
                                SkeyResponse skeyResponse = response.getResult();
                                // saveKey is called before the CODE_OK item is emitted, so any
                                // flatMap that follows this step runs only after saveKey has
                                // returned.
                                CredentialStore.saveKey(skeyResponse.getSkey());
                                return Observable.just(new WrapRep<BaseRep>(new BaseRep(BaseRep.CODE_OK)));
                            }
                        })
                ) : Observable.just(new WrapRep<BaseRep>(new BaseRep(BaseRep.CODE_OK))))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /**
     * Fetches a key every time, without checking what is stored, through NetworkModule's
     * providerLimitAuthService rather than createApi. Its error handling and threading match
     * ensureSessionKey's fetch branch; autoLogin is the caller here.
     */
    public static Observable<WrapRep<BaseRep>> fetchSessionKey() {
        return NetworkModule.getInstance().providerLimitAuthService()
                .fetchSkey(new WrapReq<>("auth.skey", new AuthIdRequest()))
                .flatMap(response -> {
                    BaseRep resp = response.getError();
                    if (resp != null) {
                        ToastUtil.showShortToast(resp.getMessage());
                        return Observable.error(new ApiException(response.getError()));
                    } else {
                        SkeyResponse skeyResponse = response.getResult();
                        CredentialStore.saveKey(skeyResponse.getSkey());
                        return Observable.just(new WrapRep<BaseRep>(new BaseRep(BaseRep.CODE_OK)));
                    }
                }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /**
     * 并发拉取所有数据
     *
     * @return BaseRep
     */
    public static Observable<WrapRep<BaseRep>> fetchAllData() {
        // Runs the same three fetches as the login tail, with no login or key step before them. On
        // success it emits three CODE_OK items; the first failing fetch ends the stream with its
        // error.
        return Observable.merge(
                fetchBaseInfo(),
                fetchUserInfo(),
                fetchVendorData())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 获取服务商信息
     * 保存可用的crash服务的日志上传地址和salt
     */
    public static Observable<WrapRep<BaseRep>> fetchServerProviders() {
        // The nid is read from UserSession when the method is called. When fetchUserInfo starts
        // this call, that read comes after saveUserInfo has run. No main-thread observeOn is
        // applied, so the item arrives on io.
        return NetworkModule.getInstance().createApi(AccountApi.class)
                .getServerInfo(new WrapReq<>("server.providers", new NidReq(UserSession.getUserNid())))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(response -> {
                            // A reply with an error is not passed on as a failure; the stream
                            // emits CODE_OK and nothing is saved.
                            if (response.getError() != null) {
                                return Observable.just(new WrapRep<BaseRep>(new BaseRep(BaseRep.CODE_OK)));
                            } else {
                                // Scans the entries in order and acts on the first enabled one
                                // whose id equals "crash", ignoring case. The loop stops there
                                // even if that entry has no URLs, so a later matching entry is
                                // never used.
                                for (RepServerInfo.ServerEntry entry : response.getResult().data) {
                                    if ("crash".equalsIgnoreCase(entry.getId()) && entry.isEnabled()) {
                                        List<String> urls = entry.getServer().getUrls();
                                        if (urls != null && urls.size() != 0) {
                                            // Only the first URL is kept, with "/log/file/upload"
                                            // appended. A first URL "h1" is saved as
                                            // "h1/log/file/upload" under "crashServer", and the
                                            // app secret key under "crashServerSalt". With a null
                                            // or empty list neither value is written, so values
                                            // saved earlier stay in place.
                                            SPUtil.saveString("crashServer", urls.get(0) + "/log/file/upload");
                                            SPUtil.saveString("crashServerSalt", entry.getServer().getAppSecretKey());
                                        }
                                        break;
                                    }
                                }
                                return Observable.just(new WrapRep<BaseRep>(new BaseRep(BaseRep.CODE_OK)));
                            }
                        }
                );
    }

    /**
     * Sends "contact.getVendorDataRes" with a null body through the service method getMeetingList.
     * An error reply becomes an ApiException.
     */
    public static Observable<WrapRep<BaseRep>> fetchVendorData() {
        return NetworkModule.getInstance().createApi(
                AccountApi.class).getMeetingList(
                new WrapReq<>("contact.getVendorDataRes", null)
        ).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(response -> {
                    BaseRep resp = response.getError();

                    if (resp != null) {
                        return Observable.error(new ApiException(response.getError()));
                    } else {
                        // The reply's data resources are stored through
                        // UserSession.saveMeetingOptions. getMeetingOptions, by contrast, only
                        // returns options to its caller.
                        UserSession.saveMeetingOptions(response.getResult().getDataResources());
                        return Observable.just(new WrapRep<BaseRep>(new BaseRep(BaseRep.CODE_OK)));
                    }
                }).observeOn(AndroidSchedulers.mainThread());

    }


    /**
     * 获取基本信息
     */
    public static Observable<WrapRep<BaseRep>> fetchBaseInfo() {
        // Sends "auth.baseInfo" with a TokenReq from its no-arg constructor. No main-thread
        // observeOn is applied, so items arrive on io unless the caller adds one, as the login
        // flows and fetchAllData do.
        return NetworkModule.getInstance().createApi(
                AccountApi.class
        ).getAuthInfo(
                new WrapReq<>("auth.baseInfo", new TokenReq())
        ).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(response -> {
                    BaseRep resp = response.getError();
                    if (resp != null) {
                        return Observable.error(new ApiException(response.getError()));
                    } else {
                        ForbiddenResourceRep result = response.getResult();
                        // Both values come from the same reply and are stored before the CODE_OK
                        // item is emitted: the forbidden resources as key limits, and the vendor.
                        UserSession.saveKeyLimit(result.getForbiddenResources());
                        UserSession.setVendor(result.getVendor());
                        return Observable.just(new WrapRep<BaseRep>(new BaseRep(BaseRep.CODE_OK)));
                    }
                });
    }

    /**
     * 获取账户信息
     * 保存后再拉取会议配置和服务商信息
     */
    public static Observable<WrapRep<BaseRep>> fetchUserInfo() {
        // Stores the user from the reply, then starts two follow-up calls as separate
        // subscriptions and does not wait for them. This method's CODE_OK item is emitted straight
        // away, their failures are only printed, and disposing this Observable does not stop them.
        return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.internal.dispatch.account.AccountApi.class)
                .getUserInfo(new WrapReq<>("contact.getUserInfo", null))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(response -> {
                    BaseRep resp = response.getError();
                    if (resp != null) {
                        return Observable.error(new ApiException(response.getError()));
                    } else {
                        UserSession.saveUserInfo(response.getResult().user); // 保存
                        // Both follow-ups are started only after saveUserInfo has returned, which
                        // is what lets fetchServerProviders read the user nid at that point.
                        fetchMeetingConfig()
                                .subscribe(rep -> { }, Throwable::printStackTrace);
                        fetchServerProviders()
                                .subscribe(rep -> { }, Throwable::printStackTrace);

                        return Observable.just(new WrapRep<BaseRep>(new BaseRep(BaseRep.CODE_OK)));
                    }

                }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 请求删除接口
     */
    public static Observable<WrapRep<RepDeleteVote>> deleteVote(String voteCode) {
        // Puts the vote code into a VoteCodeReq and sends it under "vote.delete" through the
        // deleteVote service method.
        VoteCodeReq params = new VoteCodeReq();
        params.setVoteCode(voteCode);
        WrapReq<VoteCodeReq> req = new WrapReq<>("vote.delete", params);
        return NetworkModule.getInstance().createApi(VoteApi.class)
                .deleteVote(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 请求撤销接口
     */
    public static Observable<WrapRep<RepDeleteVote>> cancelVote(String voteCode) {
        // Uses the same body and service method as deleteVote; only the "vote.cancel" code
        // differs, and the reply is still typed RepDeleteVote.
        VoteCodeReq params = new VoteCodeReq();
        params.setVoteCode(voteCode);
        WrapReq<VoteCodeReq> req = new WrapReq<>("vote.cancel", params);
        return NetworkModule.getInstance().createApi(VoteApi.class)
                .deleteVote(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 请求投票列表
     * @param meetingId 会议id
     */
    public static Observable<WrapRep<RepVoteList>> getVoteList(long meetingId) {
        // The long meeting id goes into the request's conferenceId field, and the code is
        // "vote.list".
        VoteListReq params = new VoteListReq();
        params.setConferenceId(meetingId);
        WrapReq<VoteListReq> req = new WrapReq<>("vote.list", params);
        return NetworkModule.getInstance().createApi(VoteApi.class)
                .fetchVoteList(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the caller's ReqCreateVote under "vote.create"; the reply is a RepCreateVote.
     */
    public static Observable<WrapRep<RepCreateVote>> createVote(ReqCreateVote params) {
        WrapReq<ReqCreateVote> req = new WrapReq<>("vote.create", params);
        return NetworkModule.getInstance().createApi(VoteApi.class)
                .createVote(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 投票
     *
     * @param params 参数
     * @return Observable<WrapRep < RepCastVote>>
     */
    public static Observable<WrapRep<RepCastVote>> castVote(CastVoteReq params) {
        // Sends the caller's CastVoteReq under "vote.cast" with no key step.
        WrapReq<CastVoteReq> req = new WrapReq<>("vote.cast", params);
        return NetworkModule.getInstance().createApi(VoteApi.class)
                .castVote(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 修改投票
     *
     * @param params 参数
     * @return Observable<WrapRep < RepEditVote>>
     */
    public static Observable<WrapRep<RepEditVote>> modifyVote(EditVoteReq params) {
        // Sends the caller's EditVoteReq under "vote.modify" through the editVote service method.
        WrapReq<EditVoteReq> req = new WrapReq<>("vote.modify", params);
        return NetworkModule.getInstance().createApi(VoteApi.class)
                .editVote(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 切换投票
     *
     * @param params 参数
     * @return Observable<WrapRep < RepSwitchCastVote>>
     */
    public static Observable<WrapRep<RepSwitchCastVote>> switchCastVote(SwitchCastVoteReq params) {
        // Sends "vote.switch.cast" with the caller's SwitchCastVoteReq.
        WrapReq<SwitchCastVoteReq> req = new WrapReq<>("vote.switch.cast", params);
        return NetworkModule.getInstance().createApi(VoteApi.class)
                .switchCastVote(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取投票结果
     *
     * @param params 参数
     * @return Observable<WrapRep < RepVoteResult>>
     */
    public static Observable<WrapRep<RepVoteResult>> fetchVoteResult(VoteResultReq params) {
        // Result lookup uses the code "vote.switch.votingresult" with the caller's VoteResultReq.
        WrapReq<VoteResultReq> req = new WrapReq<>("vote.switch.votingresult", params);
        return NetworkModule.getInstance().createApi(VoteApi.class)
                .fetchVoteResult(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Detail lookup by vote code under "vote.votingdetl". The service interface is written with
     * its full package name, but it is the same VoteApi imported above.
     */
    public static Observable<WrapRep<RepVoteDetail>> getVoteDetail(String voteCode) {
        VoteDetailReq params = new VoteDetailReq();
        params.setVoteCode(voteCode);
        WrapReq<VoteDetailReq> req = new WrapReq<>("vote.votingdetl", params);
        return NetworkModule.getInstance().createApi(com.vallalor.cloudmeeting.base.api.internal.dispatch.vote.VoteApi.class)
                .fetchVoteDetail(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取学习时长
     *
     * @return Observable<WrapRep < RepPartBuildingInfo>>
     */
    public static Observable<WrapRep<RepPartBuildingInfo>> getStudyDuration() {
        // Sends a BuildingInfoReq from its no-arg constructor under "cpc.studyDuration" through
        // BuildingInfoApi; the reply is a RepPartBuildingInfo.
        return NetworkModule.getInstance().createApi(BuildingInfoApi.class)
                .getBuildingInfo(new WrapReq<>("cpc.studyDuration", new BuildingInfoReq()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends a MeetingOptionsRequest from its no-arg constructor under "meeting.options". The reply
     * goes to the caller only; fetchVendorData is the path that stores meeting options in
     * UserSession.
     */
    public static Observable<WrapRep<RepMeetingOptions>> getMeetingOptions() {
        return NetworkModule.getInstance().createApi(MeetingOptionsApi.class).getMeetingOptions(
                new WrapReq<>("meeting.options", new MeetingOptionsRequest())
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
