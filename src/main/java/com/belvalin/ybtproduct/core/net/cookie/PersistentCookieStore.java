package com.belvalin.ybtproduct.core.net.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A CookieStore kept in SharedPreferences, one entry per host and cookie name, so the session
 * outlives the process. Instances share the same file.
 */
public class PersistentCookieStore implements CookieStore {

    private static final String PREFS = "CookiePrefsFile";
    private final SharedPreferences prefs;

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String host(URI uri) {
        return uri == null || uri.getHost() == null ? "" : uri.getHost();
    }

    private static String key(String host, String name) {
        return host + "|" + name;
    }

    @Override
    public void add(URI uri, HttpCookie cookie) {
        String host = cookie.getDomain() != null ? cookie.getDomain() : host(uri);
        prefs.edit().putString(key(host, cookie.getName()), cookie.getValue()).commit();
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        List<HttpCookie> list = new ArrayList<>();
        String host = host(uri);
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            int i = e.getKey().indexOf('|');
            if (i < 0) continue;
            if (host.equals(e.getKey().substring(0, i))) {
                HttpCookie c = new HttpCookie(e.getKey().substring(i + 1), String.valueOf(e.getValue()));
                c.setDomain(host);
                c.setPath("/");
                c.setVersion(0);
                list.add(c);
            }
        }
        return list;
    }

    @Override
    public List<HttpCookie> getCookies() {
        List<HttpCookie> list = new ArrayList<>();
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            int i = e.getKey().indexOf('|');
            if (i < 0) continue;
            HttpCookie c = new HttpCookie(e.getKey().substring(i + 1), String.valueOf(e.getValue()));
            c.setDomain(e.getKey().substring(0, i));
            list.add(c);
        }
        return list;
    }

    @Override
    public List<URI> getURIs() {
        List<URI> list = new ArrayList<>();
        for (String k : prefs.getAll().keySet()) {
            int i = k.indexOf('|');
            if (i < 0) continue;
            try {
                URI u = new URI("http://" + k.substring(0, i));
                if (!list.contains(u)) list.add(u);
            } catch (Exception ignored) {
            }
        }
        return list;
    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        String k = key(host(uri), cookie.getName());
        if (!prefs.contains(k)) return false;
        prefs.edit().remove(k).commit();
        return true;
    }

    @Override
    public boolean removeAll() {
        boolean had = !prefs.getAll().isEmpty();
        prefs.edit().clear().commit();
        return had;
    }
}
