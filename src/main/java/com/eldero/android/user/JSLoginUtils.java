/*
 * Opens JSLoginActivity pages for login and for the user center, and turns what those pages return
 * into callbacks for the caller. toLogin takes the user info returned by the page and pulls out
 * its token. It exchanges that token for a ticket through LoginService and passes the ticket
 * response to the caller, tagged with userType "2". Every failure on that path reaches the caller
 * as loginSuccess(null), and a cancel is passed through as loginCancel. refreshJSUserStatus
 * re-checks a stored user whose userType is 2 through JSUserModel, and it logs out and clears the
 * SDK cache if that check fails; one shared instance is reached through getInstance.
 */
package com.eldero.android.user;

import android.app.Activity;

import com.eldero.android.jssdklib.login.JSLoginActivity;
import com.eldero.android.utils.Constant;
import com.eldero.android.utils.ElderoJSSDKUtil;
import com.eldero.android.utils.http.callback.RequestCallBack;
import com.eldero.android.utils.httputils.LoginService;
import com.eldero.android.utils.httputils.RetrofitWrapper;
import com.eldero.android.utilslibrary.SPUtils;
import com.eldero.android.utilslibrary.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JSLoginUtils {
    private JSLoginUtils() {

    }

    /**
     * The holder class is loaded, and the instance built, only on the first getInstance call; JVM
     * class initialization runs that creation once even when several threads call at the same
     * time.
     */
    private static class SingletionInternalClassHolder {
        private static final JSLoginUtils instance = new JSLoginUtils();
    }

    public static JSLoginUtils getInstance() {
        return SingletionInternalClassHolder.instance;
    }

    /**
     * On success the callback receives the ticket JSON, and failure of any kind arrives as
     * loginSuccess(null), so callers must null-check the argument rather than expect a separate
     * error method; callback itself may be null because every call on it is guarded.
     */
    public void toLogin(Activity activity, FrLoginCallback callback) {
        JSLoginActivity.intentActivityCallBack(activity, Constant.JSZW_FR_LOGIN_URL, "1", new FrLoginCallback() {
            @Override
            public void loginSuccess(JSONObject jsonObject) {
                if (jsonObject != null) {
                    try {
                        // ntbtUserInfo holds JSON nested as a string, so it is parsed a second
                        // time; when the key is absent the default "" makes the JSONObject
                        // constructor throw, which lands in the outer catch.
                        String ntbtUserInfo = jsonObject.optString("ntbtUserInfo", "");
                        JSONObject ntbtUserInfoJSON = new JSONObject(ntbtUserInfo);
                        String token = ntbtUserInfoJSON.optString("token", "");
                        // A page result without a token ends here with loginSuccess(null) and no
                        // network call.
                        if (!StringUtils.isEmpty(token)) {
                            RetrofitWrapper.intance.cerate(LoginService.class).getTicket(Constant.JSSDK_GET_TICKET, token).enqueue(new Callback<String>() {
                                @Override
                                public void onResponse(Call<String> call, Response<String> response) {
                                    String body = response.body();
                                    if (!StringUtils.isEmpty(body)) {
                                        try {
                                            JSONObject returnJSON = new JSONObject(body);
                                            String result = returnJSON.optString("result", "");
                                            // Only the text "true" counts as success: optString
                                            // also turns a JSON boolean true into "true", while a
                                            // missing key gives "" and takes the else branch.
                                            if ("true".equals(result)) {
                                                // userType is put as the string "2"; if the caller
                                                // saves this object as userinfo, the optInt in
                                                // refreshJSUserStatus reads that string as 2 and
                                                // takes the server-check path.
                                                returnJSON.put("userType", "2");
                                                if (callback != null) {
                                                    callback.loginSuccess(returnJSON);
                                                }
                                            } else {
                                                if (callback != null) {
                                                    callback.loginSuccess(null);
                                                }
                                            }
                                        } catch (JSONException e) {
                                            if (callback != null) {
                                                callback.loginSuccess(null);
                                            }
                                            throw new RuntimeException(e);
                                        }
                                    } else {
                                        if (callback != null) {
                                            callback.loginSuccess(null);
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<String> call, Throwable t) {
                                    // Network errors and a failed call surface the same way as a
                                    // rejected ticket, as loginSuccess(null).
                                    if (callback != null) {
                                        callback.loginSuccess(null);
                                    }
                                }
                            });
                        } else {
                            if (callback != null) {
                                callback.loginSuccess(null);
                            }
                        }
                    } catch (JSONException e) {
                        // The caller gets null, and the parse error is only logged.
                        if (callback != null) {
                            callback.loginSuccess(null);
                        }
                        e.printStackTrace();
                    }
                } else {
                    if (callback != null) {
                        callback.loginSuccess(null);
                    }
                }
            }

            @Override
            public void loginCancel() {
                // Closing the page without logging in is the only case forwarded as loginCancel.
                if (callback != null) {
                    callback.loginCancel();
                }
            }
        });
    }

    /**
     * Whatever the page returns on success is discarded, and the caller always gets a new, empty
     * JSONObject, so success here only signals that the page finished without a cancel.
     */
    public void toUserCenter(Activity activity, FrLoginCallback callback) {
        JSLoginActivity.intentActivityCallBack(activity, Constant.JSZW_FR_USERCENTER_URL, "", new FrLoginCallback() {
            @Override
            public void loginSuccess(JSONObject jsonObject) {
                if (callback != null) {
                    callback.loginSuccess(new JSONObject());
                }
            }

            @Override
            public void loginCancel() {
                if (callback != null) {
                    callback.loginCancel();
                }
            }
        });
    }


    /**
     * Reports state through callBack in one of two ways. Success carries the refreshed user JSON
     * from JSUserModel. Otherwise it calls onFail(-1, fixed message) when nothing is stored, when
     * the stored user is not userType 2, or when the server check fails.
     */
    public void refreshJSUserStatus(RequestCallBack<JSONObject> callBack) {
        SPUtils sp = SPUtils.init("user_info");
        String userinfo = sp.getString("userinfo");
        if (!StringUtils.isEmpty(userinfo)) {
            try {
                JSONObject userinfoJSON = new JSONObject(userinfo);
                // optInt accepts both the number 2 and the string "2"; a missing or non-numeric
                // userType gives 0 and goes to the else branch.
                int userType = userinfoJSON.optInt("userType", 0);
                if (userType == 2) {
                    JSUserModel model = new JSUserModel();
                    model.requestFrUserInfo(userinfo, new RequestCallBack<JSONObject>() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            if (callBack != null) {
                                callBack.onSuccess(jsonObject);
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String errorMsg) {
                            // Any failure, including a transport error, logs the user out and
                            // removes the cached ntbtUserInfo before the caller is told; the
                            // server's own code and message are replaced by -1 and a fixed
                            // message.
                            ElderoJSSDKUtil.LoginOut();
                            model.clearJSSDKCache();
                            if (callBack != null) {
                                callBack.onFail(-1, "用户信息失效，请重新登录");
                            }
                        }
                    });
                } else {
                    if (callBack != null) {
                        callBack.onFail(-1, "当前非法人登录用户");
                    }
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        } else {
            if (callBack != null) {
                callBack.onFail(-1, "用户未登录");
            }
        }
    }
}
