/*
 * Runs the login and device-registration flows as RxJava chains, using services from the injected
 * IRepositoryManager. login, hwRegCheck and autoLogin each call getSkey first, which stores a key
 * in CredentialStore. Each then sends its own credential request, saves the returned RepLogin in
 * UserSession and finishes with fetchUserInfo, which saves the user profile. At every step, a
 * reply that carries an error becomes an Observable error wrapping ApiException, so later steps do
 * not run and nothing further is saved. checkUpgrade sends version queries and touches no stored
 * state.
 */
package app.meeting.repository;

import app.session.CredentialStore;
import app.session.UserSession;

import com.vallalor.cloudmeeting.base.api.ApiException;
import com.vallalor.cloudmeeting.base.api.api.AuthApi;
import com.vallalor.cloudmeeting.base.api.api.AuthKeyRep;
import com.vallalor.cloudmeeting.base.api.api.DeviceIdentity;
import com.vallalor.cloudmeeting.base.api.api.VersionReq;
import com.vallalor.cloudmeeting.base.api.device.DispatchRequest;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.account.AccountApi;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.account.RepUserInfo;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.auth.AuthRequest;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.auth.DeviceLoginReq;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.auth.RefreshGatewayLoginReq;
import com.vallalor.cloudmeeting.base.api.internal.dispatch.auth.RepLogin;
import com.vallalor.cloudmeeting.base.module_http.model.BaseRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapRep;
import com.vallalor.cloudmeeting.base.module_http.model.WrapReq;
import com.vallalor.cloudmeeting.base.utils.AppLogger;
import com.vallalor.cloudmeeting.base.utils.SchedulerUtils;
import com.jess.arms.integration.IRepositoryManager;

import io.reactivex.Observable;

import pub.ydl.android.AES_ECB_Util;

public class RoomsAuthRepository {


    private static final String TAG = "RoomsAuthRepository";

    /**
     * Supplies every Retrofit service used here. release sets it to null, so release must come
     * after the last request.
     */
    private IRepositoryManager repositoryManager;

    public RoomsAuthRepository(IRepositoryManager repositoryManager) {
        this.repositoryManager = repositoryManager;
    }

    /**
     * Sends an upgrade check with a default DispatchRequest. The overload below also fills
     * versionCode and clientType.
     */
    public Observable<WrapRep<BaseRep>> checkUpgrade() {
        DispatchRequest req = new DispatchRequest();
        return repositoryManager.obtainRetrofitService(com.vallalor.cloudmeeting.base.api.device.DispatchApi.class)
                .dispatch(new WrapReq<>("check.upgrade", req))
                .compose(SchedulerUtils.applySchedulers());

    }

    public Observable<WrapRep<BaseRep>> checkUpgrade(long versionCode, String platform) {
        DispatchRequest data = new DispatchRequest();
        data.versionCode = versionCode;
        data.clientType = platform;

        return repositoryManager.obtainRetrofitService(com.vallalor.cloudmeeting.base.api.device.DispatchApi.class)
                .dispatch(new WrapReq<>("check.upgrade", data))
                .compose(SchedulerUtils.applySchedulers());
    }


    public Observable<WrapRep<BaseRep>> login(String username, String password) {
        return getSkey().flatMap(rep -> {
            if (rep.getError() != null) {
                return Observable.error(new ApiException(rep.getError()));
            }

            // Encrypts the password with the key that getSkey has just saved, so this step depends
            // on getSkey having succeeded first.
            String encryptPassword = AES_ECB_Util.encrypt(password, CredentialStore.getCredential().getKey());

            AuthRequest req = new AuthRequest(username, encryptPassword);
            return repositoryManager.obtainRetrofitService(com.vallalor.cloudmeeting.base.api.internal.dispatch.auth.DispatchApi.class)
                    .loginWithPassword(new WrapReq<>("auth.auth", req));
        }).flatMap(rep -> {
            if (rep.getError() != null) {
                return Observable.error(new ApiException(rep.getError()));
            }
            RepLogin session = rep.getResult();
            // The login session is saved before user info is fetched. If fetchUserInfo then fails,
            // this saved session stays in place.
            UserSession.saveLogin(session);
            return fetchUserInfo();
        })
                .compose(SchedulerUtils.applySchedulers());
    }

    public Observable<WrapRep<BaseRep>> getSkey() {
        // DeviceIdentity is sent as built by its default constructor.
        DeviceIdentity req = new DeviceIdentity();
        return repositoryManager.obtainRetrofitService(AuthApi.class)
                .authSkey(new WrapReq<>("auth.skey", req))
                .flatMap(rep -> {
                    if (rep.getError() != null) {
                        return Observable.error(new ApiException(rep.getError()));
                    }

                    AuthKeyRep authKey = rep.getResult();
                    // Stores the server key that login later uses for encryption.
                    CredentialStore.saveKey(authKey.getSkey());
                    // Emits a newly built wrapper instead of the server's reply, so callers only
                    // learn that the key step finished.
                    return Observable.just(new WrapRep<>(new BaseRep(512)));
                })
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * Logs in a device by mac and uuid under "auth.rooms.hwregcheck". It reuses the same key,
     * session and user-info steps as login.
     */
    public Observable<WrapRep<BaseRep>> hwRegCheck(String mac, String uuid) {
        return getSkey().flatMap(rep -> {
            if (rep.getError() != null) {
                return Observable.error(new ApiException(rep.getError()));
            }

            DeviceLoginReq req = new DeviceLoginReq(mac, uuid);
            return repositoryManager.obtainRetrofitService(com.vallalor.cloudmeeting.base.api.internal.dispatch.auth.DispatchApi.class)
                    .loginByUcode(new WrapReq<>("auth.rooms.hwregcheck", req));
        })
                .flatMap(rep -> {
                    if (rep.getError() != null) {
                        return Observable.error(new ApiException(rep.getError()));
                    }
                    RepLogin session = rep.getResult();
                    UserSession.saveLogin(session);
                    // The login result may carry a video configuration. Its level is stored only
                    // when the configuration is present; otherwise the stored value is left as it
                    // is.
                    if (session.getVideoConf() != null) {
                        AppLogger.info(TAG,"saveRoomsVideoConfLevel:level="+session.getVideoConf().getLevel()+" def="+session.getVideoConf().getDef());
                        UserSession.setRoomsVideoConfLevel(session.getVideoConf().getLevel());
                    }
                    return fetchUserInfo();
                })
                .compose(SchedulerUtils.applySchedulers());

    }

    /**
     * Drops the repository manager. Any request method called afterwards would dereference null.
     */
    public void release() {
        repositoryManager = null;
    }

    /**
     * 获取用户信息
     */
    public Observable<WrapRep<BaseRep>> fetchUserInfo() {
        return repositoryManager.obtainRetrofitService(AccountApi.class)
                .getUserInfo(new WrapReq<>("contact.getUserInfo", null))
                .flatMap(rep -> {
                    if (rep.getError() != null) {
                        return Observable.error(new ApiException(rep.getError()));
                    }

                    RepUserInfo userInfo = rep.getResult();
                    UserSession.saveUserInfo(userInfo.user);
                    // Starts loading server providers as a side effect without waiting for them.
                    // Its result is discarded and failures are only printed, so the returned
                    // Observable does not depend on it.
                    com.vallalor.cloudmeeting.base.api.DispatchApi.fetchServerProviders().subscribe(r -> { }, Throwable::printStackTrace);
                    return Observable.just(new WrapRep<>(new BaseRep(512)));
                })
                .compose(SchedulerUtils.applySchedulers());
    }

    /**
     * Renews the login without a user password. After the key step, it sends a default
     * RefreshGatewayLoginReq as "auth.autoLogin".
     */
    public Observable<WrapRep<BaseRep>> autoLogin() {
        return getSkey().flatMap(rep -> {
            if (rep.getError() != null) {
                return Observable.error(new ApiException(rep.getError()));
            }
            return repositoryManager.obtainRetrofitService(com.vallalor.cloudmeeting.base.api.internal.dispatch.auth.DispatchApi.class)
                    .refreshGatewayLogin(new WrapReq<>("auth.autoLogin", new RefreshGatewayLoginReq()));
        })
                .flatMap(rep -> {
                    if (rep.getError() != null) {
                        return Observable.error(new ApiException(rep.getError()));
                    }

                    RepLogin session = rep.getResult();
                    UserSession.saveLogin(session);
                    return fetchUserInfo();
                })
                .compose(SchedulerUtils.applySchedulers());
    }
}
