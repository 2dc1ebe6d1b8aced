/*
 * Reads and writes one preference string under key "k" and wraps it in a new CodeExtractor on each
 * read. getInstance and getCredential return the same result, and saveKey overwrites the stored
 * value.
 */
package app.session;

import pub.ydl.android.util.SPUtil;

public class CredentialStore {

    private static final String keyName = "k";
    private static String loginKey = "login";
    private static String userKey = "user";

    public static CodeExtractor getCredential() {
        String stored = (String) SPUtil.get(keyName, "");
        CodeExtractor extractor = new CodeExtractor(stored);
        return extractor;
    }

    public static CodeExtractor getInstance() {
        return getCredential();
    }

    public static void saveKey(String code) {
        SPUtil.save(keyName, code);
    }

}
