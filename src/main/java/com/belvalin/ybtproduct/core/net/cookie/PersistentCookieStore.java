package com.belvalin.ybtproduct.core.net.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A CookieStore kept in SharedPreferences, so that cookies outlive the process. Cookies are held
 * per host; a cookie is matched to a URI by domain and path.
 */
public class PersistentCookieStore implements CookieStore {

    private static final String PREF_NAME = "CookiePrefsFile";

    private final SharedPreferences pref;

    public PersistentCookieStore(Context context) {
        pref = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private static String key(URI uri, HttpCookie cookie) {
        String domain = cookie.getDomain() != null ? cookie.getDomain() : (uri != null ? uri.getHost() : "");
        String path = cookie.getPath() != null ? cookie.getPath() : "/";
        return domain + "|" + path + "|" + cookie.getName();
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        if (cookie.getDomain() == null && uri != null) {
            cookie.setDomain(uri.getHost());
        }
        if (cookie.getPath() == null) {
            cookie.setPath("/");
        }
        String key = key(uri, cookie);
        if (cookie.hasExpired()) {
            pref.edit().remove(key).commit();
            return;
        }
        pref.edit().putString(key, encode(cookie)).commit();
    }

    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        List<HttpCookie> result = new ArrayList<>();
        String host = uri.getHost();
        String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
        for (HttpCookie cookie : getCookies()) {
            String domain = cookie.getDomain();
            boolean domainOk = domain != null && (domain.equalsIgnoreCase(host) || HttpCookie.domainMatches(domain, host));
            if (domainOk && path.startsWith(cookie.getPath())) {
                result.add(cookie);
            }
        }
        return result;
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        List<HttpCookie> result = new ArrayList<>();
        SharedPreferences.Editor editor = null;
        for (Map.Entry<String, ?> entry : pref.getAll().entrySet()) {
            HttpCookie cookie = decode(String.valueOf(entry.getValue()));
            if (cookie == null || cookie.hasExpired()) {
                if (editor == null) {
                    editor = pref.edit();
                }
                editor.remove(entry.getKey());
            } else {
                result.add(cookie);
            }
        }
        if (editor != null) {
            editor.commit();
        }
        return result;
    }

    @Override
    public synchronized List<URI> getURIs() {
        List<URI> result = new ArrayList<>();
        for (HttpCookie cookie : getCookies()) {
            result.add(URI.create("http://" + cookie.getDomain() + cookie.getPath()));
        }
        return result;
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        if (cookie.getDomain() == null && uri != null) {
            cookie.setDomain(uri.getHost());
        }
        if (cookie.getPath() == null) {
            cookie.setPath("/");
        }
        String key = key(uri, cookie);
        boolean had = pref.contains(key);
        pref.edit().remove(key).commit();
        return had;
    }

    @Override
    public synchronized boolean removeAll() {
        boolean had = !pref.getAll().isEmpty();
        pref.edit().clear().commit();
        return had;
    }

    private static String encode(HttpCookie cookie) {
        try {
            JSONObject json = new JSONObject();
            json.put("name", cookie.getName());
            json.put("value", cookie.getValue());
            json.put("domain", cookie.getDomain());
            json.put("path", cookie.getPath());
            json.put("secure", cookie.getSecure());
            json.put("version", cookie.getVersion());
            // the absolute expiry time, or -1 for a session cookie
            long maxAge = cookie.getMaxAge();
            json.put("expires", maxAge < 0 ? -1 : System.currentTimeMillis() + maxAge * 1000);
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static HttpCookie decode(String text) {
        try {
            JSONObject json = new JSONObject(text);
            HttpCookie cookie = new HttpCookie(json.getString("name"), json.optString("value"));
            cookie.setDomain(json.optString("domain", null));
            cookie.setPath(json.optString("path", "/"));
            cookie.setSecure(json.optBoolean("secure"));
            cookie.setVersion(json.optInt("version"));
            long expires = json.optLong("expires", -1);
            if (expires >= 0) {
                cookie.setMaxAge(Math.max(0, (expires - System.currentTimeMillis()) / 1000));
            }
            return cookie;
        } catch (JSONException | IllegalArgumentException e) {
            return null;
        }
    }
}
