package com.belvalin.ybtproduct.core.net.helper;

import java.net.HttpCookie;
import java.net.URI;

/**
 * Makes cookies for a server's URI.
 */
public class HttpCookieHelper {

    /** A session cookie for the whole host of uri. */
    public static HttpCookie genCookie(URI uri, String name, String value) {
        HttpCookie cookie = new HttpCookie(name, value);
        cookie.setDomain(uri.getHost());
        cookie.setPath("/");
        cookie.setVersion(0);
        return cookie;
    }
}
