/*
 * Lowercase scheme names for HTTP, HTTPS and SOCKS5 proxies.
 */
package com.vallalor.cloudmeeting.base.networkproxy;

public class ProxyProtocol {

    public static final String SCHEMA_HTTP = "http";

    public static final String SCHEMA_HTTPS = "https";

    public static final String SCHEMA_SOCKS5 = "socks5";
}
