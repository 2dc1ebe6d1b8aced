/*
 * Keeps one token string under preference key "U". clearToken saves null over it, and getToken
 * falls back to null when nothing is stored.
 */
package app.session;

import pub.ydl.android.util.SPUtil;

public class LoginTokenPrefs {

    private static final String tokenKey = "U";

    public static void clearToken() {
        saveToken(null);
    }

    public static String getToken() {
        String token = (String) SPUtil.get(tokenKey, null);
        return token;
    }

    public static void saveToken(String code) {
        SPUtil.save(tokenKey, code);
    }

}
