/*
 * Keeps the signed-in user's session in one shared instance plus static fields, persisting each
 * piece in shared preferences and the access token in a cookie store. A login (doLoginBackend,
 * then setLoginInfo and saveToken) writes account, profile, level and token; refreshLoginForStart
 * and restoreLoginStatus rebuild the static state on app start; setLoginFailed and logout erase it
 * and broadcast the change. After login it also binds the push registration id and binds the token
 * to the chosen city. It then picks a city from social-insurance data, location or a default, and
 * shows a prompt and an e-card guide dialog. Every method uses the context from the first Instance
 * call, so Instance must run before the static readers.
 */
package com.belvalin.ybtproduct.function.account;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.util.Base64;
import android.widget.Toast;

import androidx.annotation.NonNull;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belvalin.ybtproduct.R;
import com.belvalin.ybtproduct.account.FaceLoginActivity;
import com.belvalin.ybtproduct.account.LoginActivity;
import com.belvalin.ybtproduct.account.data.Cancellation;
import com.belvalin.ybtproduct.account.data.ComMemberInfo;
import com.belvalin.ybtproduct.account.data.LoginWithDeviceDto;
import com.belvalin.ybtproduct.base.http.HttpHelper;
import com.belvalin.ybtproduct.base.lbs.base.BaseLocation;
import com.belvalin.ybtproduct.base.lbs.base.LocationResultListener;
import com.belvalin.ybtproduct.base.lbs.bd.NBDLocation;
import com.belvalin.ybtproduct.base.lbs.data.LocationData;
import com.belvalin.ybtproduct.base.net.NCallback;
import com.belvalin.ybtproduct.base.net.NRestAdapter;
import com.belvalin.ybtproduct.base.net.NoKickCallback;
import com.belvalin.ybtproduct.base.push.PushHelper;
import com.belvalin.ybtproduct.base.ui.PromptDialog;
import com.belvalin.ybtproduct.base.utils.BadgeUtil;
import com.belvalin.ybtproduct.base.utils.Crc32Util;
import com.belvalin.ybtproduct.base.utils.DesUtil;
import com.belvalin.ybtproduct.base.utils.IdcardUtils;
import com.belvalin.ybtproduct.base.utils.JsonUtil;
import com.belvalin.ybtproduct.base.utils.LogUtil;
import com.belvalin.ybtproduct.base.utils.NetworkUtil;
import com.belvalin.ybtproduct.base.utils.StrUtil;
import com.belvalin.ybtproduct.city.CityNetOperate;
import com.belvalin.ybtproduct.city.data.AreaEntity;
import com.belvalin.ybtproduct.city.data.HSECCityDto;
import com.belvalin.ybtproduct.city.utils.CityUtils;
import com.belvalin.ybtproduct.core.helper.AppGlobalHelper;
import com.belvalin.ybtproduct.core.net.cookie.PersistentCookieStore;
import com.belvalin.ybtproduct.core.net.helper.HttpCookieHelper;
import com.belvalin.ybtproduct.epay.util.EpayUtil;
import com.belvalin.ybtproduct.function.account.data.AuthDTO;
import com.belvalin.ybtproduct.function.account.data.AuthExtra;
import com.belvalin.ybtproduct.function.account.data.BaseUserForcz;
import com.belvalin.ybtproduct.function.account.data.BaseUserForczPerson;
import com.belvalin.ybtproduct.function.account.data.LoginData;
import com.belvalin.ybtproduct.function.account.data.LoginResponseData;
import com.belvalin.ybtproduct.function.account.data.User;
import com.belvalin.ybtproduct.function.address.AddressUtils;
import com.belvalin.ybtproduct.gesturelock.GestureLoginActivity;
import com.belvalin.ybtproduct.global.Constants;
import com.belvalin.ybtproduct.home.HomeActivity;
import com.belvalin.ybtproduct.home.data.MgwCoreReadCardInfoJs;
import com.belvalin.ybtproduct.init.InitialActivity;
import com.belvalin.ybtproduct.insurance.data.PersonInfoEntity;
import com.belvalin.ybtproduct.insurance.utils.DefaultInsuranceAgent;
import com.belvalin.ybtproduct.insurance.utils.InsuranceUtils;
import com.belvalin.ybtproduct.jtcweb.data.PersonInfo;
import com.belvalin.ybtproduct.jtcweb.data.SharedPreferencesUtils;
import com.eldero.android.utils.ElderoJSSDKUtil;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import retrofit.client.Header;

/**
 * 通过单例模式来管理登录信息的设置、读取和使用
 *
 */
public class LoginModel {

    // 访问的HTTP接口的协议
    public enum GrantType {
        password
    }

    // 登录的L级别
    public enum UserLevel {
        l1, l2
    }

    // 前端登录方式分类
    public enum LoginType {
        Visitor, UserName, Email, Mobile, IDNO, None
    }

    // 后端登录使用的授权，目前只用读写权限
    public enum LoginScope {
        read, write
    }

    // 根据客户端工程的需求定制的类别
    public enum AppType {
        NeuKit, GoPaySY
    }

    /**
     * The numeric login types equal the ordinals of LoginType for UserName (1), Email (2), Mobile
     * (3) and IDNO (4), which restoreLoginStatus relies on when it compares them; Visitor is -1
     * here although its ordinal is 0.
     */
    public final static int LOGIN_TYPE_VISITOR = -1;
    public final static int LOGIN_TYPE_USERNAME = 1;
    public final static int LOGIN_TYPE_EMAIL = 2;
    public final static int LOGIN_TYPE_MOBILE = 3;
    public final static int LOGIN_TYPE_IDNO = 4;

    /**
     * Keys for shared preferences. Type, level, auto, history and push id are used as plain keys.
     * Account, name, phone, auth extras, DTO, user and ext entries are stored under the Crc32 of
     * the key, and for the encrypted ones the same key string is the DES key. PREF_PD_GUIDE_SHOW
     * and PREF_SELECT_PNUM are prefixes that get a user id or account appended.
     */
    public static final String PREF_LOGIN_TYPE = "login_type";
    public static final String PREF_LOGIN_USERACC = "login_useracc";
    public static final String PREF_LOGIN_USERNAME = "login_username";
    public static final String PREF_LOGIN_PHONE = "login_phone";
    public static final String PREF_LOGIN_LEVEL = "login_level";
    public static final String PREF_LOGIN_AUTHEXTRA_1 = "auth_extra_1";
    public static final String PREF_LOGIN_AUTHEXTRA_2 = "auth_extra_2";
    public static final String PREF_LOGIN_AUTO = "login_auto";
    public static final String PREF_AUTH_CHANGE = "pd_auth_change";
    public static final String PREF_LOGIN_AUTHDTO = "login_authdto";
    public static final String PREF_LOGIN_USERGF = "login_usergf";
    public static final String PREF_LOGIN_EXT = "login_ext";
    public static final String PREF_JPUSH_ID = "pref_jpush_id";
    public static final String PREF_HISTORY = "pref_history";
    public static final String PREF_WAKEUP_SETTING = "pref_wakeup_setting";
    public static final String PREF_WAKEUP_GUIDE_SHOW = "pref_wakeup_guide_show";
    public static final String PREF_PD_GUIDE_SHOW = "pd_guide_show_";
    public static final String PREF_SELECT_PNUM = "select_pnum_";

    /**
     * Name of the cookie that carries the access token; saveToken adds it per host and logout
     * removes it per host.
     */
    public final static String COOKIE_TOKEN = "token";

    /**
     * Holds the token cookies written by saveToken; refreshBackendToken attaches it to its
     * requests and logout removes the token from it.
     */
    private PersistentCookieStore cookieStore;

    /**
     * Created once by Instance; the first caller's context is kept in the static field below and
     * reused by every static and instance method.
     */
    private static LoginModel instance;
    private static Context context;

    /**
     * The session fields are static so the static getters work without an instance; they are
     * filled by the save methods or restoreLoginStatus and reset by setLoginFailed and logout.
     */
    private static boolean hasLoginned = false; // 是否已登录
    private static String loginAccount; // 登录时使用的账号
    private static String loginName;    // 用户名称
    private static String loginPhone;   // 登录用户的手机号
    private static boolean provinceDirect = false;  // 是否是省本级直达的用户

    /**
     * Holds one of the LOGIN_TYPE_* numbers; set only by readLoginType and setLoginFailed.
     */
    private int loginType = LOGIN_TYPE_VISITOR;

    /**
     * Set from AuthDTO.getPublicid by saveLoginAuthDTO and restoreLoginStatus; checkSiCity uses it
     * to key the province guide preference.
     */
    private static String userId;   // 用户公共id

    /**
     * Kept in a field so the listener created in getLocCityInfo can call finishLocation on the
     * same object after handling a result.
     */
    private BaseLocation location;

    //------------- singleton -------------
    public static LoginModel Instance(Context context) {
        // Lazily creates the single instance; a context passed on later calls is ignored, so the
        // stored context is always the first one given.
        if (instance == null) {
            instance = new LoginModel(context);
        }
        return instance;
    }

    //------------- cookieStore -------------
    public PersistentCookieStore getCookieStore() {
        return cookieStore;
    }

    private LoginModel(Context context) {
        LoginModel.context = context;
        cookieStore = new PersistentCookieStore(context);
    }

    //------------- save methods -------------
    public void setLoginInfo(String loginType, String userLevel, AuthExtra extra,
                             String loginAccount, boolean autoLogin, AuthDTO authDTO, User user) {
        // Persists each part of a fresh login; user and authDTO must be non-null since both are
        // dereferenced. The DTO is saved before the token cookies are written, and hasLoginned is
        // set only after everything is stored.
        saveLoginType(loginType);
        saveUserLevel(userLevel);
        saveAuthExtra(extra);
        // The stored account is the login input only when it validates as an ID card number;
        // otherwise, for example with a phone number, the user's ID number from the response
        // replaces it.
        String idNumber = loginAccount;
        if (!IdcardUtils.validateCard(loginAccount)) {
            idNumber = user.getIdNumber();
        }
        saveLoginAccount(idNumber);
        saveLoginName(user.getUsername());
        saveLoginPhone(user.getPhone());
        saveLoginAuto(autoLogin);
        saveLoginAuthDTO(authDTO);
        saveToken(authDTO);
        saveBaseUserGF(user);

        hasLoginned = true;
    }

    /**
     * Clears the in-memory session and then runs logout, which erases the stored data and
     * broadcasts the logout action.
     */
    public void setLoginFailed() {
        loginType = LOGIN_TYPE_VISITOR;
        hasLoginned = false;
        loginAccount = null;
        loginName = null;
        loginPhone = null;
        userId = null;
        provinceDirect = false;
        logout();
    }

    public void saveToken(AuthDTO authDTO) {
        try {
            // Existing cookies are dropped first so only the new token remains. The token cookie
            // is added for the base host, again for the store host when its URL differs from the
            // base one, and for the passport host when its URL differs from the store one; a
            // malformed URL stops the remaining hosts and is only printed.
            cookieStore.removeAll();

            String baseHost = HttpHelper.loadBaseHttpUrl(context);
            String storeHost = HttpHelper.loadStoreHttpUrl(context);
            String passportHost = HttpHelper.loadPassportHttpUrl(context);

            URI uri = new URI(baseHost);
            HttpCookie baseCookie = HttpCookieHelper.genCookie(uri, COOKIE_TOKEN, authDTO.getToken());
            cookieStore.add(uri, baseCookie);
            if (!storeHost.equals(baseHost)) {
                uri = new URI(storeHost);
                HttpCookie storeCookie = HttpCookieHelper.genCookie(uri, COOKIE_TOKEN, authDTO.getToken());
                cookieStore.add(uri, storeCookie);
            }
            if (!storeHost.equals(passportHost)) {
                uri = new URI(passportHost);
                HttpCookie passportCookie = HttpCookieHelper.genCookie(uri, COOKIE_TOKEN, authDTO.getToken());
                cookieStore.add(uri, passportCookie);
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * The unbind request is issued first, then logout clears the stored login data and token
     * cookies.
     */
    public void clearLoginInfo() {
        unbindPhone();
        logout();
    }

    /**
     * Clears cached addresses, insurance data, the push id and the badge count; clearing the push
     * id makes the next initMsgPush register an alias again instead of reusing the old id.
     */
    private void clearCache() {
        AddressUtils.clearAddressCache(context);
        InsuranceUtils.clearInsuranceCache(context);

        AppGlobalHelper.clearSharePref(context, PREF_JPUSH_ID);
        BadgeUtil.resetBadgeCount(context, R.drawable.ico_red_circle);
        AppGlobalHelper.clearSharePref(context, "BADGE_NUM");
    }

    //------------- read methods -------------
    public static String getLoginAccount() {
        return loginAccount;
    }

    public static String getLoginName() {
        return loginName;
    }

    public static String getLoginPhone() {
        return loginPhone;
    }

    public static String getUserId() {
        return userId;
    }

    public static boolean hasLogin() {
        return hasLoginned;
    }

    public static boolean isProvinceDirect() {
        return provinceDirect;
    }

    /**
     * Rebuilds the static session from preferences. It dereferences readLoginAuthDTO without a
     * null check, so callers must make sure a DTO is stored, as refreshLoginForStart does before
     * calling it.
     */
    public void restoreLoginStatus() {
        // 恢复登录前端账号信息
        readLoginType();
        // readLoginType has just set loginType; -1 means a missing or unknown type, and the other
        // branch covers 1 to 4 because those numbers equal the LoginType ordinals compared there.
        if (loginType == -1) {
            hasLoginned = false;
        } else if (loginType == LoginType.UserName.ordinal() || loginType == LoginType.Email.ordinal()
                || loginType == LoginType.Mobile.ordinal() || loginType == LoginType.IDNO.ordinal()) {
            loginAccount = readLoginAccount();
            loginName = readLoginName();
            loginPhone = readLoginPhone();

            AuthDTO authDTO = readLoginAuthDTO();
            userId = authDTO.getPublicid();

            hasLoginned = true;

            User user = readBaseUserGF();
            // Province-direct status is recomputed from the stored user: true only when the cz
            // user's extension equals "wd_register" ignoring case, false otherwise or when the
            // user or cz user is missing.
            provinceDirect = false;
            if (user != null && user.getCzUser() != null) {
                provinceDirect = "wd_register".equalsIgnoreCase(user.getCzUser().getExtension());
            }
            // Re-binds the push id to the server, because a restored session does not pass through
            // doLoginBackend.
            initMsgPush();
        }
    }

    /**
     * Same value as hasLogin; any logged-in user counts as permitted.
     */
    public static boolean getUserPermission() {
        return hasLoginned;
    }

    //------------- login type -------------
    private void saveLoginType(String loginType) {
        AppGlobalHelper.setSharePref(context, PREF_LOGIN_TYPE, loginType);
    }

    public String readLoginType() {
        // Maps the stored name back to a LOGIN_TYPE_* number; a missing value or any name other
        // than UserName, Email, Mobile or IDNO, including "Visitor", gives LOGIN_TYPE_VISITOR. The
        // raw string is returned, so callers can still tell null from "Visitor".
        String loginType = AppGlobalHelper.getSharePrefStr(context, PREF_LOGIN_TYPE);
        if (loginType == null) {
            this.loginType = LOGIN_TYPE_VISITOR;
        } else if (loginType.equals(LoginType.UserName.toString())) {
            this.loginType = LOGIN_TYPE_USERNAME;
        } else if (loginType.equals(LoginType.Email.toString())) {
            this.loginType = LOGIN_TYPE_EMAIL;
        } else if (loginType.equals(LoginType.Mobile.toString())) {
            this.loginType = LOGIN_TYPE_MOBILE;
        } else if (loginType.equals(LoginType.IDNO.toString())) {
            this.loginType = LOGIN_TYPE_IDNO;
        } else {
            this.loginType = LOGIN_TYPE_VISITOR;
        }
        return loginType;
    }

    //------------- user level -------------
    public void saveUserLevel(String userLevel) {
        AppGlobalHelper.setSharePref(context, PREF_LOGIN_LEVEL, userLevel);
    }

    public static UserLevel readUserLevel() {
        // Only the exact string "l2" gives l2; a missing or any other value gives l1.
        String userLevel = AppGlobalHelper.getSharePrefStr(context, PREF_LOGIN_LEVEL);
        if (userLevel != null) {
            if (UserLevel.l2.toString().equals(userLevel)) {
                return UserLevel.l2;
            } else {
                return UserLevel.l1;
            }
        }
        return UserLevel.l1;
    }

    //------------- gf user level -------------
    public static UserLevel readGFUserLevel() {
        // Returns l1 when the stored si type code equals the marker string checked here, otherwise
        // the level from readUserLevel. readAuthExtra always builds a new object, so the decision
        // rests on its code field.
        AuthExtra authExtra = readAuthExtra();
        if (authExtra == null || "999999999".equals(authExtra.getSiTypeCode())) {
            return UserLevel.l1;
        } else {
            return readUserLevel();
        }
    }

    //------------- authExtra -------------
    public void saveAuthExtra(AuthExtra authExtra) {
        try {
            // Each field is DES-encrypted with its preference name as key and stored under the
            // Crc32 of that name; authExtra must be non-null, and a failure is only printed, so
            // entries not yet written keep their old values.
            String encryptAuthExtra = DesUtil.encrypt(authExtra.getSiTypeCode(), PREF_LOGIN_AUTHEXTRA_1);
            AppGlobalHelper.setSharePref(context, Crc32Util.Crc32(PREF_LOGIN_AUTHEXTRA_1), encryptAuthExtra);
            encryptAuthExtra = DesUtil.encrypt(authExtra.getSiTypeName(), PREF_LOGIN_AUTHEXTRA_2);
            AppGlobalHelper.setSharePref(context, Crc32Util.Crc32(PREF_LOGIN_AUTHEXTRA_2), encryptAuthExtra);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always returns a new AuthExtra; when a read or decryption throws, the exception is printed
     * and each field keeps whatever value it had reached, so callers must allow null fields.
     */
    public static AuthExtra readAuthExtra() {
        String siTypeCode = null;
        String siTypeName = null;
        try {
            siTypeCode = AppGlobalHelper.getSharePrefStr(context, Crc32Util.Crc32(PREF_LOGIN_AUTHEXTRA_1));
            siTypeCode = DesUtil.decrypt(siTypeCode, PREF_LOGIN_AUTHEXTRA_1);
            siTypeName = AppGlobalHelper.getSharePrefStr(context, Crc32Util.Crc32(PREF_LOGIN_AUTHEXTRA_2));
            siTypeName = DesUtil.decrypt(siTypeName, PREF_LOGIN_AUTHEXTRA_2);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new AuthExtra(siTypeCode, siTypeName);
    }

    //------------- account -------------
    private void saveLoginAccount(String loginAccount) {
        // The static field is updated before the write, so it holds the new account even if
        // encryption or storage fails.
        LoginModel.loginAccount = loginAccount;
        String encryptedAccount;
        try {
            encryptedAccount = DesUtil.encrypt(loginAccount, PREF_LOGIN_USERACC);
            AppGlobalHelper.setSharePref(context, Crc32Util.Crc32(PREF_LOGIN_USERACC), encryptedAccount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears both the static field and the hashed preference entry; removeLoginName and
     * removeLoginPhone follow the same pattern.
     */
    private void removeLoginAccount() {
        loginAccount = null;
        try {
            AppGlobalHelper.clearSharePref(context, Crc32Util.Crc32(PREF_LOGIN_USERACC));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverses saveLoginAccount: reads the hashed entry and decrypts it with the key name;
     * exceptions are printed and whatever value was reached is returned, which may be null.
     */
    public String readLoginAccount() {
        String loginAccount = null;
        try {
            loginAccount = AppGlobalHelper.getSharePrefStr(context, Crc32Util.Crc32(PREF_LOGIN_USERACC));
            loginAccount = DesUtil.decrypt(loginAccount, PREF_LOGIN_USERACC);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return loginAccount;
    }

    //------------- name -------------
    public void saveLoginName(String loginName) {
        LoginModel.loginName = loginName;
        String encryptedName;
        try {
            encryptedName = DesUtil.encrypt(loginName, PREF_LOGIN_USERNAME);
            AppGlobalHelper.setSharePref(context, Crc32Util.Crc32(PREF_LOGIN_USERNAME), encryptedName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeLoginName() {
        loginName = null;
        try {
            AppGlobalHelper.clearSharePref(context, Crc32Util.Crc32(PREF_LOGIN_USERNAME));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String readLoginName() {
        String loginName = null;
        try {
            loginName = AppGlobalHelper.getSharePrefStr(context, Crc32Util.Crc32(PREF_LOGIN_USERNAME));
            loginName = DesUtil.decrypt(loginName, PREF_LOGIN_USERNAME);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return loginName;
    }

    //------------- phone -------------
    public void saveLoginPhone(String loginPhone) {
        LoginModel.loginPhone = loginPhone;
        String encryptedMobile;
        try {
            encryptedMobile = DesUtil.encrypt(loginPhone, PREF_LOGIN_PHONE);
            AppGlobalHelper.setSharePref(context, Crc32Util.Crc32(PREF_LOGIN_PHONE), encryptedMobile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeLoginPhone() {
        loginPhone = null;
        try {
            AppGlobalHelper.clearSharePref(context, Crc32Util.Crc32(PREF_LOGIN_PHONE));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String readLoginPhone() {
        String loginMobile = null;
        try {
            loginMobile = AppGlobalHelper.getSharePrefStr(context, Crc32Util.Crc32(PREF_LOGIN_PHONE));
            loginMobile = DesUtil.decrypt(loginMobile, PREF_LOGIN_PHONE);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return loginMobile;
    }

    //------------- login auto -------------
    private boolean readLoginAuto() {
        // The flag is stored as an int, 1 for on, so any other stored value reads as false.
        int autoLogin = AppGlobalHelper.getSharePrefInt(context, PREF_LOGIN_AUTO);

        return autoLogin == 1;
    }

    private void saveLoginAuto(boolean autoLogin) {
        int isAutoLogin = autoLogin ? 1 : 0;
        AppGlobalHelper.setSharePref(context, PREF_LOGIN_AUTO, isAutoLogin);
    }

    //------------- select pnum -------------
    public void saveSelectPnum(String persionNum) {
        try {
            // Both the preference key and the DES key include the current loginAccount, so each
            // account keeps its own selection; call this only after the account is set or
            // restored, because a null account turns the suffix into the text "null".
            String encryptPnum = DesUtil.encrypt(persionNum, PREF_SELECT_PNUM + loginAccount);
            AppGlobalHelper.setSharePref(context, Crc32Util.Crc32(PREF_SELECT_PNUM + loginAccount), encryptPnum);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the selection for the current loginAccount; failures are printed and the value reached
     * so far is returned.
     */
    public String readSelectPnum() {
        String persionNum = null;
        try {
            persionNum = AppGlobalHelper.getSharePrefStr(context, Crc32Util.Crc32(PREF_SELECT_PNUM + loginAccount));
            persionNum = DesUtil.decrypt(persionNum, PREF_SELECT_PNUM + loginAccount);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return persionNum;
    }

    //------------- epay slider data -------------
    public void saveEpaySliderData(MgwCoreReadCardInfoJs info) {
        try {
            // Stored as plain JSON, without encryption, under the Crc32 of "epay_slider_" plus the
            // current account.
            String encodeStr = JsonUtil.encode(info);
            AppGlobalHelper.setSharePref(context, Crc32Util.Crc32("epay_slider_" + loginAccount), encodeStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when nothing is stored for the current account or when decoding fails.
     */
    public static MgwCoreReadCardInfoJs readEpaySliderData() {
        MgwCoreReadCardInfoJs info = null;
        try {
            String infoStr = AppGlobalHelper.getSharePrefStr(context, Crc32Util.Crc32("epay_slider_" + loginAccount));
            if (infoStr == null) {
                return null;
            } else {
                info = JsonUtil.decode(infoStr, MgwCoreReadCardInfoJs.class);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return info;
    }

    //------------- functions -------------
    // 重启APP时刷新登录状态
    public void refreshLoginForStart() {
        // Restores the session only when auto login is on, a type other than "Visitor" is stored
        // and a DTO exists; otherwise setLoginFailed clears everything and broadcasts the logout
        // action, which also happens on a first start with nothing stored.
        boolean autoLogin = readLoginAuto();

        if (autoLogin && readLoginType() != null && !LoginType.Visitor.toString().equals(readLoginType())
                && readLoginAuthDTO() != null) {
            restoreLoginStatus();
        } else {
            setLoginFailed();
        }
    }

    public void saveLoginAuthDTO(AuthDTO authDTO) {
        // userId follows the DTO and becomes null when null is passed; the DTO is then
        // JSON-encoded and stored under a hashed key, and an encoding failure is only printed.
        userId = authDTO != null ? authDTO.getPublicid() : null;

        try {
            String encodeStr = JsonUtil.encode(authDTO);
            AppGlobalHelper.setSharePref(context, Crc32Util.Crc32(PREF_LOGIN_AUTHDTO), encodeStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when no DTO is stored or decoding fails; refreshLoginForStart treats null as
     * logged out.
     */
    public static AuthDTO readLoginAuthDTO() {
        AuthDTO authDTO = null;
        try {
            String authDTOStr = AppGlobalHelper.getSharePrefStr(context, Crc32Util.Crc32(PREF_LOGIN_AUTHDTO));
            if (authDTOStr == null) {
                return null;
            } else {
                authDTO = JsonUtil.decode(authDTOStr, AuthDTO.class);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return authDTO;
    }

    public void saveBaseUserGF(User user) {
        // provinceDirect is only updated when the user carries a cz user; otherwise the previous
        // value stays.
        if (user != null && user.getCzUser() != null) {
            provinceDirect = "wd_register".equalsIgnoreCase(user.getCzUser().getExtension());
        }

        try {
            // Stored as JSON under a hashed key; read back by restoreLoginStatus and
            // transferUserToPersonInfo.
            String encodeStr = JsonUtil.encode(user);
            AppGlobalHelper.setSharePref(context, Crc32Util.Crc32(PREF_LOGIN_USERGF), encodeStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static User readBaseUserGF() {
        User user = null;
        try {
            String userStr = AppGlobalHelper.getSharePrefStr(context, Crc32Util.Crc32(PREF_LOGIN_USERGF));
            if (userStr == null) {
                return null;
            } else {
                user = JsonUtil.decode(userStr, User.class);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return user;
    }

    // 根据账号密码请求认证系统
    public void doLoginBackend(final String loginAccount, final String loginPwd) {
        // Builds a client for the base URL; if it cannot be created the login is treated as failed
        // and all state is cleared.
        String basicUrl = HttpHelper.loadBaseHttpUrl(context);
        NRestAdapter restAdapter = new NRestAdapter(context, basicUrl, AccountUnify.class);
        final AccountUnify accountClient = (AccountUnify) restAdapter.create();
        if (accountClient == null) {
            setLoginFailed();
            return;
        }
        // Sends account, password and the device id taken from NetworkUtil.getIMEIOrUuid.
        LoginWithDeviceDto loginWithDeviceDto = new LoginWithDeviceDto();
        loginWithDeviceDto.setUsername(loginAccount);
        loginWithDeviceDto.setPassword(loginPwd);
        loginWithDeviceDto.setDeviceId(NetworkUtil.getIMEIOrUuid(context));
        accountClient.loginWithDevice(loginWithDeviceDto, new NCallback<LoginResponseData>(context, LoginResponseData.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, LoginResponseData loginResponseData) {
                // A null body only shows the error toast; unlike onFailure it does not call
                // setLoginFailed.
                if (loginResponseData != null) {
                    LoginData data = loginResponseData.getLoginData();
                    // Builds the AuthDTO from the token fields of the response; its public id
                    // becomes userId when the DTO is saved.
                    AuthDTO authDTO = new AuthDTO();
                    authDTO.setFine(true);
                    authDTO.setExpires(data.getExpires_in());
                    authDTO.setRefreshToken(data.getRefresh_token());
                    authDTO.setToken(data.getAccess_token());
                    authDTO.setPublicid(loginResponseData.getUid());
                    AuthExtra authExtra = new AuthExtra(loginResponseData.getSiTypeCode(), loginResponseData.getSiTypeName());
                    // The server level "1" maps to "l2" and anything else to "l1"; for example "0"
                    // or null gives l1.
                    String loginLevel = "1".equals(loginResponseData.getUserLevel()) ? "l2" : "l1";
                    // Saved with type IDNO and auto login on, so refreshLoginForStart restores
                    // this session on the next start.
                    Instance(context).setLoginInfo(LoginType.IDNO.toString(), loginLevel, authExtra, loginAccount, true, authDTO, data.getUser());
                    // After the session is saved the steps run in this order: history, city token
                    // binding (which needs the token cookies just written), push binding (which
                    // needs hasLoginned set), then the login broadcast and the e-card guide dialog
                    // on HomeActivity.instance().
                    saveHistory(loginAccount);
                    refreshBackendToken();
                    initMsgPush();

                    Intent intent = new Intent();
                    intent.setAction("MAINACTIVITY_LOGIN_ACTION");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.sendBroadcast(intent);

                    startFirstLoginGuide(HomeActivity.instance());
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.activity_login_login_error), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int errorCode, String msg, Throwable throwable) {
                // Any failure shows a generic toast, logs the message and clears all login state.
                Toast.makeText(context, context.getResources().getString(R.string.activity_login_not_success), Toast.LENGTH_LONG).show();
                LogUtil.e(LoginModel.class, msg);
                setLoginFailed();
            }
        });
    }

    /**
     * Binds the session token to the current city on the server (after a login and after every
     * city switch), so the server answers for that city.
     */
    public void refreshBackendToken() {
        // Does nothing when no city is chosen or the client cannot be built; the cookie store
        // holding the token is attached so the request carries the current session.
        String cityId = CityUtils.getCityId(context);
        if (StrUtil.isEmpty(cityId)) {
            return;
        }
        NRestAdapter<CityNetOperate> restAdapter = new NRestAdapter<>(context, HttpHelper.loadBaseHttpUrl(context), CityNetOperate.class);
        CityNetOperate cityClient = restAdapter.setCookie(cookieStore).create();
        if (cityClient == null) {
            return;
        }
        // The response body is ignored and failures are only logged.
        cityClient.refreshTokenByCity(cityId, new NoKickCallback<String>(context, String.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, String s) {
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int errorCode, String msg, Throwable throwable) {
                LogUtil.e(LoginModel.class, msg);
            }
        });
    }

    private void startFirstLoginGuide(final Context ctx) {
        // The dialog cannot be cancelled by back or outside taps; the positive button starts the
        // e-card flow through getChannel, the negative one just closes it.
        new MaterialDialog.Builder(ctx)
                .title(R.string.prompt_alert)
                .content(R.string.ecard_auth_alert)
                .positiveText(R.string.ecard_btn_getcard)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        getChannel();
                    }
                })
                .negativeText(R.string.ecard_btn_cancel)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .cancelable(false)
                .show();
    }

    private void getChannel() {
        // Uses the cached insured self when present; otherwise fetches it and continues only if
        // getSelf returns data after the fetch. Fetch errors are ignored, so the flow simply
        // stops.
        if (InsuranceUtils.getSelf(context) != null) {
            PersonInfoEntity self = InsuranceUtils.getSelf(context);
            if (self != null) {
                goToAuth(self);
            }
        } else {
            new DefaultInsuranceAgent(context) {
                @Override
                protected void onGetDataSuccess(final PersonInfoEntity entity) {
                    if (InsuranceUtils.getSelf(context) != null) {
                        goToAuth(entity);
                    }
                }

                @Override
                protected void onGetDataError(int statusCode, List<Header> headers, int errorCode, String msg, Throwable throwable) {

                }
            }.getData();
        }
    }

    private void goToAuth(PersonInfoEntity entity) {
        // Starts the e-pay flow for the given person.
        EpayUtil epayUtil = new EpayUtil(context, entity);
        epayUtil.startEpay();
    }

    public void saveHistory(String account) {
        // Keeps the history as a comma-terminated list with the newest account first and no
        // duplicates.
        String history = AppGlobalHelper.getSharePrefStr(context, PREF_HISTORY);
        if (history == null) {
            history = "";
        }
        // The leading comma lets the first entry match the ",account," pattern too. Example:
        // history "a,b," and account "b": marked is ",a,b,", replacing ",b," gives ",a,",
        // substring(1) gives "a,", then inserting "b," gives "b,a,". With no history the result is
        // "b,".
        String marked = "," + history;
        if (marked.contains("," + account + ",")) {
            history = marked.replace("," + account + ",", ",").substring(1);
        }
        StringBuilder stringBuilder = new StringBuilder(history);
        stringBuilder.insert(0, account + ",");
        AppGlobalHelper.setSharePref(context, PREF_HISTORY, stringBuilder.toString());
    }

    /**
     * A null argument is replaced by a default with entAuth false, so an entry exists after this
     * call unless encoding fails.
     */
    public void saveExtInfo(ComMemberInfo comMemberInfo) {
        try {
            if (comMemberInfo == null) {
                comMemberInfo = new ComMemberInfo();
                comMemberInfo.setEntAuth(false);
            }
            AppGlobalHelper.setSharePref(context, Crc32Util.Crc32(PREF_LOGIN_EXT),
                    JsonUtil.encode(comMemberInfo));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Never returns null: a missing entry or a failed decode yields a default with entAuth false.
     */
    public ComMemberInfo getExtInfo() {
        ComMemberInfo extInfo = null;
        try {
            String dataStr = AppGlobalHelper.getSharePrefStr(context, Crc32Util.Crc32(PREF_LOGIN_EXT));
            if (dataStr == null) {
                extInfo = new ComMemberInfo();
                extInfo.setEntAuth(false);
            } else {
                extInfo = JsonUtil.decode(dataStr, ComMemberInfo.class);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (extInfo == null) {
            extInfo = new ComMemberInfo();
            extInfo.setEntAuth(false);
        }

        return extInfo;
    }

    private void removeExtInfo() {
        try {
            AppGlobalHelper.clearSharePref(context, Crc32Util.Crc32(PREF_LOGIN_EXT));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startLoginActivity() {
        // Skips when the top activity's class name contains "InitialActivity", so the login screen
        // is not opened over it.
        if (getRunningActivityName(context).contains("InitialActivity")) {
            return;
        }
        LoginManager.startUnionLogin(context);
    }


    public void initMsgPush() {
        // 维护APP ID，用于向服务器提交绑定关系
        if (!LoginModel.hasLogin()) {
            return;
        }
        if (!NetworkUtil.isOpenNetwork(context)) {
            return;
        }
        // A cached id is sent straight away; otherwise the JPush registration id is set as the
        // alias, and once the callback fires, whatever its response code, the id is cached and
        // sent.
        String jpushID = AppGlobalHelper.getSharePrefStr(context, PREF_JPUSH_ID);
        if (!StrUtil.isEmpty(jpushID)) {
            sendIdToServer(jpushID);
        } else {
            final String id = JPushInterface.getRegistrationID(context);
            JPushInterface.setAlias(context, id, new TagAliasCallback() {
                @Override
                public void gotResult(int responseCode, String alias, Set<String> tags) {
                    AppGlobalHelper.setSharePref(context, PREF_JPUSH_ID, id);
                    sendIdToServer(id);
                }
            });
        }
    }

    private void sendIdToServer(String registableId) {
        // Builds its own cookie store from the context and binds the device id to the registration
        // id; an "OK" reply is logged as success and failures are logged.
        PersistentCookieStore cookie = new PersistentCookieStore(context);
        NRestAdapter<PushHelper.PushInterface> unifiedRestAdapter = new NRestAdapter(context, HttpHelper.loadBaseHttpUrl(context), PushHelper.PushInterface.class);
        PushHelper.PushInterface pushInterface = unifiedRestAdapter.setCookie(cookie).create();
        if (pushInterface == null)
            return;
        final Context ctx = context;
        pushInterface.bindPhone(NetworkUtil.getIMEIOrUuid(ctx), registableId, new NCallback<String>(context, String.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, String s) {
                if (s.equals("OK")) {
                    LogUtil.d(InitialActivity.class, "init PUSH OK");
                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int errorCode, String msg, Throwable throwable) {
                LogUtil.e(InitialActivity.class, msg);
            }
        });
    }

    public void unbindPhone() {
        // Sends the unbind request with its own cookie store; both results are ignored.
        PersistentCookieStore cookie = new PersistentCookieStore(context);
        NRestAdapter<PushHelper.PushInterface> unifiedRestAdapter = new NRestAdapter(context, HttpHelper.loadBaseHttpUrl(context), PushHelper.PushInterface.class);
        PushHelper.PushInterface pushInterface = unifiedRestAdapter.setCookie(cookie).create();
        if (pushInterface == null)
            return;
        pushInterface.unbindPhone(new NoKickCallback<String>(context, String.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, String s) {

            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int errorCode, String msg, Throwable throwable) {

            }
        });
    }

    /**
     * Returns the class name of the top activity in the first running task; assumes at least one
     * task is returned.
     */
    private String getRunningActivityName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo runningTaskInfo = am.getRunningTasks(1).get(0);
        return runningTaskInfo.topActivity.getClassName();
    }

    public void logout() {
        // Clears caches and stored profile data, marks the stored type as Visitor and turns auto
        // login off, so refreshLoginForStart will not restore the session on the next start.
        clearCache();
        saveLoginType(LoginType.Visitor.toString());
        removeLoginAccount();
        removeLoginName();
        removeLoginPhone();
        removeExtInfo();
        try {
            AppGlobalHelper.clearSharePref(context, Crc32Util.Crc32(PREF_LOGIN_USERGF));
            AppGlobalHelper.clearSharePref(context, Crc32Util.Crc32(PREF_LOGIN_AUTHEXTRA_1));
            AppGlobalHelper.clearSharePref(context, Crc32Util.Crc32(PREF_LOGIN_AUTHEXTRA_2));
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppGlobalHelper.clearSharePref(context, PREF_LOGIN_LEVEL);
        saveLoginAuto(false);

        // The DTO is read before it is cleared, so its token can still name the cookie to remove.
        // The token cookie is removed for every host that saveToken wrote it to.
        AuthDTO authDTO = readLoginAuthDTO();
        if (authDTO != null) {
            saveLoginAuthDTO(null);
            try {
                String[] hosts = {HttpHelper.loadBaseHttpUrl(context), HttpHelper.loadStoreHttpUrl(context),
                        HttpHelper.loadPassportHttpUrl(context)};
                for (String pHost : hosts) {
                    URI uri = new URI(pHost);
                    cookieStore.remove(uri, HttpCookieHelper.genCookie(uri, COOKIE_TOKEN, authDTO.getToken()));
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        hasLoginned = false;
        provinceDirect = false;
        // Notifies ElderoJSSDKUtil of the logout, then broadcasts the logout action to listeners.
        ElderoJSSDKUtil.LoginOut();

        Intent intent = new Intent();
        intent.setAction("MAINACTIVITY_LOGOUT_ACTION");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.sendBroadcast(intent);
    }

    public void checkSiCity() {
        // Province-direct users are moved to the city code set here. When no guide flag is stored
        // for this user id, the city is saved, the token rebound and HomeActivity restarted with
        // the area; otherwise, after 200 ms, the switch prompt with type 3 appears only when the
        // current city differs. This method does not write the guide flag.
        if (isProvinceDirect()) {
            if (StrUtil.isEmpty(AppGlobalHelper.getSharePrefStr(context, PREF_PD_GUIDE_SHOW + getUserId()))) {
                final AreaEntity entity = new AreaEntity();
                entity.setCode("320000");
                entity.setName("省本级");

                CityUtils.saveCity(context, entity);
                refreshBackendToken();

                final Activity activity = reflectActivity();
                Intent intent = new Intent();
                intent.setClass(activity, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("AreaEntity", entity);
                activity.startActivity(intent);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String oldCityStr = CityUtils.getCityId(context);
                        if (!"320000".equals(oldCityStr)) {
                            AreaEntity entity = new AreaEntity();
                            entity.setCode("320000");
                            entity.setName("省本级");

                            showLocSwitchDialog(entity, 3);
                        }
                    }
                }, 200);
            }
        } else {
            // Other users fetch their insured self: a verified one is routed by its
            // social-insurance city, an unverified one by location, asking for permission through
            // the login screen when the stored context is one of the three login activities.
            // Nothing happens when the fetch fails or no self exists.
            new DefaultInsuranceAgent(context) {
                @Override
                protected void onGetDataSuccess(final PersonInfoEntity entity) {
                    PersonInfoEntity self = InsuranceUtils.getSelf(context);
                    if (self != null) {
                        if (self.isAuth()) {
                            getSiCityInfo(self);
                        } else {
                            if (context instanceof LoginActivity) {
                                ((LoginActivity) context).getPermissionLocation();
                            } else if (context instanceof FaceLoginActivity) {
                                ((FaceLoginActivity) context).getPermissionLocation();
                            } else if (context instanceof GestureLoginActivity) {
                                ((GestureLoginActivity) context).getPermissionLocation();
                            } else {
                                getLocCityInfo();
                            }
                        }
                    }
                }

                @Override
                protected void onGetDataError(int statusCode, List<Header> headers, int errorCode, String msg, Throwable throwable) {

                }
            }.getData();
        }
    }

    private void getSiCityInfo(PersonInfoEntity self) {
        // Asks the server for the social-insurance city of the person's id and, when it differs
        // from the current city, switches to it with prompt type 0; failures are ignored.
        PersistentCookieStore cookieStore = new PersistentCookieStore(context);
        NRestAdapter restAdapter = new NRestAdapter(context, HttpHelper.loadBaseHttpUrl(context), CityNetOperate.class);
        CityNetOperate cityClient = (CityNetOperate) restAdapter.setCookie(cookieStore).create();
        if (cityClient == null) {
            return;
        }

        cityClient.getSiCity(self.getId(), new NCallback<HSECCityDto>(context, HSECCityDto.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, HSECCityDto hseccityDto) {
                if (hseccityDto != null) {
                    String oldCityStr = CityUtils.getCityId(context);
                    if (!hseccityDto.getCityId().equals(oldCityStr)) {
                        AreaEntity entity = new AreaEntity();
                        entity.setCode(hseccityDto.getCityId());
                        entity.setName(hseccityDto.getCityName());

                        showLocSwitchDialog(entity, 0);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int errorCode, String msg, Throwable throwable) {

            }
        });

    }

    public void getLocCityInfo() {
        // The region code and name arrays are paired by index; a city matches when either name
        // contains the other.
        final String oldCityStr = CityUtils.getCityId(context);
        final List<String> cityCodes = new ArrayList<>(Arrays.asList(Constants.REGION_ALL_CODE));
        final List<String> cityNames = new ArrayList<>(Arrays.asList(Constants.REGION_ALL_NAME));

        location = new NBDLocation(context,
                new LocationResultListener() {
                    @Override
                    public void onLocationSuccess(LocationData info) {
                        boolean match = false;
                        // Only locations whose province name contains "江苏" are matched against the
                        // list, and the first matching entry wins. A match that is already the
                        // current city shows the e-card guide directly; any other match switches
                        // with type 1.
                        if (info.getProvince().contains("江苏")) {
                            String city = info.getCity();
                            for (int i = 0; i < cityNames.size(); i++) {
                                if (city.contains(cityNames.get(i)) || cityNames.get(i).contains(city)) {
                                    match = true;
                                    if (!cityCodes.get(i).equals(oldCityStr)) {
                                        AreaEntity entity = new AreaEntity();
                                        entity.setCode(cityCodes.get(i));
                                        entity.setName(cityNames.get(i));
                                        showLocSwitchDialog(entity, 1);
                                    } else {
                                        startFirstLoginGuide(reflectActivity());
                                    }
                                    break;
                                }
                            }
                        }
                        // With no match, or a location outside that province, the default code
                        // "320100" is used: it is saved and shown with type 2, unless it is
                        // already current, in which case only the guide appears. onLocationFailed
                        // takes the same path.
                        if (!match) {
                            if (!"320100".equals(oldCityStr)) {
                                AreaEntity entity = new AreaEntity();
                                entity.setCode("320100");
                                entity.setName("南京市");
                                CityUtils.saveCity(context, entity);
                                showLocSwitchDialog(entity, 2);
                            } else {
                                startFirstLoginGuide(reflectActivity());
                            }
                        }
                        // Location is stopped after a single result.
                        location.finishLocation();
                    }

                    @Override
                    public void onLocationFailed() {
                        if (!"320100".equals(oldCityStr)) {
                            AreaEntity entity = new AreaEntity();
                            entity.setCode("320100");
                            entity.setName("南京市");
                            CityUtils.saveCity(context, entity);
                            showLocSwitchDialog(entity, 2);
                        } else {
                            startFirstLoginGuide(reflectActivity());
                        }
                        location.finishLocation();
                    }

                }
        );
        // The location object must be initialised and configured before startLocation is called.
        location.initLocation();
        location.configLocation(false, -1, -1);
        location.startLocation();
    }

    /**
     * Types: 0 social-insurance city, 1 matched location, 2 default city, 3 province-direct. Each
     * call saves the city, rebinds the token only when logged in, restarts HomeActivity with
     * CLEAR_TOP and the area, then shows a prompt.
     */
    private void showLocSwitchDialog(final AreaEntity entity, final int type) {
        CityUtils.saveCity(context, entity);
        if (LoginModel.hasLogin()) {
            refreshBackendToken();
        }

        final Activity activity = reflectActivity();
        Intent intent = new Intent();
        intent.setClass(activity, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("AreaEntity", entity);
        activity.startActivity(intent);

        // The prompt is built on the reflected top activity; its callback schedules the e-card
        // guide 500 ms later, only for types 1 and 2.
        PromptDialog promptDialog = new PromptDialog(reflectActivity()) {
            @Override
            protected void dialogCallback() {
                if (type == 1 || type == 2) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            startFirstLoginGuide(reflectActivity());
                        }
                    }, 500);
                }
            }
        };
        // The span offsets are fixed character positions in the formatted tip strings, so they
        // must change whenever those string resources change. Example for type 0 with a
        // 3-character name: the first span covers 13 to 16, the second starts at 13 + 3 + 11 = 27
        // and ends at 13 + 6 + 11 = 30.
        SpannableStringBuilder builder;
        if (type == 0) {
            String tipStr = MessageFormat.format(context.getString(R.string.region_location_tip2), entity.getName());
            builder = new SpannableStringBuilder(tipStr);
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue_orginal)), 13, 13 + entity.getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue_orginal)), 13 + entity.getName().length() + 11, 13 + entity.getName().length() * 2 + 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (type == 1) {
            String tipStr = MessageFormat.format(context.getString(R.string.region_location_tip0), entity.getName());
            builder = new SpannableStringBuilder(tipStr);
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue_orginal)), 14, 14 + entity.getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (type == 2) {
            String tipStr = MessageFormat.format(context.getString(R.string.region_location_tip1), entity.getName());
            builder = new SpannableStringBuilder(tipStr);
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue_orginal)), 8, 8 + entity.getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            String tipStr = MessageFormat.format(context.getString(R.string.region_location_tip3), entity.getName());
            builder = new SpannableStringBuilder(tipStr);
            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue_orginal)), 17, 17 + entity.getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        promptDialog.showPromptDialog(context.getString(R.string.prompt_alert), builder, 3L);
    }

    // 通过反射 ActivityThread 找到当前栈顶的 Activity 实例
    private Activity reflectActivity() {
        // Finds the Activity object whose class matches the top task's top activity by reading
        // ActivityThread's private mActivities map, and each record's activity field, through
        // reflection. Any exception is printed and null is returned, as it is when no record
        // matches.
        Activity topActivity = null;
        try {
            String topActivityName = topAct();
            Class activityThread = Class.forName("android.app.ActivityThread");
            Method m = activityThread.getMethod("currentActivityThread");
            Object currentActivityThread = m.invoke(null);
            Field mActivities = activityThread.getDeclaredField("mActivities");
            mActivities.setAccessible(true);
            ArrayMap mapActivities = (ArrayMap) mActivities.get(currentActivityThread);
            for (Object key : mapActivities.keySet()) {
                Object activityRecord = mapActivities.get(key);
                Class activityRecordClass = activityRecord.getClass();
                Field activityField = activityRecordClass.getDeclaredField("activity");
                activityField.setAccessible(true);
                Activity activity = (Activity) activityField.get(activityRecord);
                // Class.toString() is "class " followed by the name, so substring(6) leaves the
                // plain class name; for example "class a.b.C" becomes "a.b.C".
                String activityName = activity.getClass().toString().substring(6);
                if (topActivityName.equals(activityName)) {
                    topActivity = activity;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return topActivity;
    }

    /**
     * Requests up to 30 tasks but uses only the first one's top activity.
     */
    private String topAct() {
        ActivityManager manager = (ActivityManager) context.getSystemService(Activity.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = manager.getRunningTasks(30);
        ActivityManager.RunningTaskInfo topTask = runningTaskInfo.get(0);
        return topTask.topActivity.getClassName();
    }

    /**
     * Sends the face token to close the account; a case-insensitive "OK" reply shows a success
     * toast and clears all login data through clearLoginInfo.
     */
    public void closeAcc(String faceToken) {
        PersistentCookieStore cookieStore = new PersistentCookieStore(context);
        NRestAdapter<AccountUnify> restAdapter = new NRestAdapter(context, HttpHelper.loadBaseHttpUrl(context), AccountUnify.class);
        AccountUnify accountClient = restAdapter.setCookie(cookieStore).create();
        if (accountClient == null) {
            return;
        }
        Cancellation cancellation = new Cancellation();
        cancellation.setFaceToken(faceToken);
        accountClient.closeAcc(cancellation, new NCallback<String>(context, String.class) {
            @Override
            public void onSuccess(int statusCode, List<Header> headers, String s) {
                if ("OK".equalsIgnoreCase(s)) {
                    Toast.makeText(context, context.getString(R.string.accinfo_close_success), Toast.LENGTH_LONG).show();
                    clearLoginInfo();
                }
            }

            @Override
            public void onFailure(int statusCode, List<Header> headers, int errorCode, String msg, Throwable throwable) {
                // The server message is shown only for error codes from -9 to 9 with a non-empty
                // message; every failure is logged.
                if (errorCode > -10 && errorCode < 10 && StrUtil.isNotEmpty(msg)) {
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                }
                LogUtil.e(LoginModel.class, msg);
            }
        });
    }

    /**
     * Stores the JSON of personInfo, Base64-encoded, under the "personInfo" key; getPersonInfo
     * reverses both steps.
     */
    public static void setPersonInfo(PersonInfo personInfo) {
        try {
            System.out.println("原始：" + JsonUtil.encode(personInfo));
            String str = android.util.Base64.encodeToString(JsonUtil.encode(personInfo).toString().getBytes(), Base64.DEFAULT);
            SharedPreferencesUtils.getInstance().setValue(context, "personInfo", str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Base64-decodes the stored value and JSON-decodes it; a decode failure is logged as a warning
     * and null is returned.
     */
    public static PersonInfo getPersonInfo() {
        String data = SharedPreferencesUtils.getInstance().getStringValue(context, "personInfo");
        String strValue = new String(Base64.decode(data, Base64.DEFAULT));
        PersonInfo info = null;
        try {
            info = JsonUtil.decode(strValue, PersonInfo.class);
        } catch (Exception e) {
            LogUtil.w("w", e.getMessage());
        }
        return info;
    }

    /**
     * Builds a PersonInfo from the stored user and returns null when there is no stored user or it
     * has no cz user. Only one associated person is carried over, chosen by getShouldBeUser;
     * companies and apps are always null and the token type is always "bearer".
     */
    public PersonInfo transferUserToPersonInfo() {
        User user = readBaseUserGF();
        if (user == null) return null;
        BaseUserForcz czUser = user.getCzUser();
        if (czUser == null) return null;
        PersonInfo personInfo = new PersonInfo();
        personInfo.setAccount(user.getAccount());
        personInfo.setName(user.getUsername());
        personInfo.setEmail(user.getEmail());
        personInfo.setMobile(user.getPhone());
        personInfo.setIdNumber(user.getIdNumber());
        if (czUser.getAssociatedPersons() != null && czUser.getAssociatedPersons().size() > 0) {
            BaseUserForczPerson person = getShouldBeUser(czUser.getAssociatedPersons());
            PersonInfo.AssociatedPerson associatedPerson = new PersonInfo.AssociatedPerson();
            associatedPerson.setId(Long.valueOf(person.getId()));
            associatedPerson.setName(person.getName());
            associatedPerson.setPersonNumber(person.getPersonNumber());
            List<PersonInfo.AssociatedPerson> list = new ArrayList<>();
            list.add(associatedPerson);
            personInfo.setAssociatedPersons(list);
        } else {
            personInfo.setAssociatedPersons(null);
        }
        personInfo.setAssociatedCompanys(null);
        personInfo.setApps(null);
        personInfo.setUserType(czUser.getUserType());
        personInfo.setHeadImgUrl(czUser.getHeadImgUrl());
        personInfo.setHasRealNameAuth(String.valueOf(czUser.getHasRealNameAuth()));
        personInfo.setOrganization(czUser.getOrganization());
        personInfo.setMainCompanyNumber(czUser.getMainCompanyNumber());
        personInfo.setToken_type("bearer");
        return personInfo;
    }

    /**
     * Expects a non-empty list, which transferUserToPersonInfo checks. A single entry is returned
     * as is; otherwise the entry whose person number equals the insured self's number wins,
     * falling back to index 0 when none matches or no self is cached.
     */
    private BaseUserForczPerson getShouldBeUser(List<BaseUserForczPerson> personList) {
        if (personList.size() == 1) return personList.get(0);
        String pNum = null;
        if (StrUtil.isEmpty(pNum)) {
            PersonInfoEntity selfData = InsuranceUtils.getSelf(context);
            if (selfData != null) {
                pNum = selfData.getPersonNo();
            }
        }
        int should = 0;
        for (int i = 0; i < personList.size(); i++) {
            if (personList.get(i).getPersonNumber().equals(pNum)) {
                should = i;
                break;
            }
        }
        return personList.get(should);
    }

    /**
     * Keeps the insured person's number as the selected one of this account (see readSelectPnum).
     */
    public void getPersonTypeAndNum(final String pType, final String pNum, final String pName) {
        // Only pNum is used; an empty number leaves the saved selection unchanged.
        if (StrUtil.isNotEmpty(pNum)) {
            saveSelectPnum(pNum);
        }
    }

}
