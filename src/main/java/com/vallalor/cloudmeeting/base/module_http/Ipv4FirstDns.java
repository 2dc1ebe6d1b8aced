/*
 * Resolves host names through OkHttp's system DNS and reorders the result so IPv4 addresses come
 * before IPv6. Connection attempts that follow list order therefore reach IPv4 addresses first.
 */
package com.vallalor.cloudmeeting.base.module_http;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;

import okhttp3.Dns;

public class Ipv4FirstDns implements Dns {


    /**
     * Sorts the list in place. Collections.sort is stable, so addresses of the same family keep
     * their resolver order: [v6a, v4a, v6b, v4b] becomes [v4a, v4b, v6a, v6b].
     */
    private void sort(List<InetAddress> addrs) {
        Collections.sort(addrs, (address1, address2) -> {
            if (address1 instanceof Inet4Address && address2 instanceof Inet4Address) {
                return 0;
            } else if (address1 instanceof Inet6Address && address2 instanceof Inet6Address) {
                return 0;
            } else if (address1 instanceof Inet4Address) {
                return -1;
            } else if (address1 instanceof Inet6Address) {
                return 1;
            } else {
                return 0;
            }
        });
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {

        // Resolution failures from the system resolver propagate as UnknownHostException.
        List<InetAddress> inetAddresses = SYSTEM.lookup(hostname);
        sort(inetAddresses);
        return inetAddresses;
    }
}
