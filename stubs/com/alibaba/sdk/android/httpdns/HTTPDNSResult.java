// Stand-in for Aliyun HTTPDNS SDK (a remote DNS service; not served by any registry): a host's
// resolved addresses.
package com.alibaba.sdk.android.httpdns;

import java.util.Arrays;
import java.util.Map;

public class HTTPDNSResult {

    private final String host;
    private final String[] ips;
    private final String[] ipv6s;
    private final Map<String, String> extras;
    private final boolean expired;
    private final boolean fromDB;

    public HTTPDNSResult(String host, String[] ips, String[] ipv6s, Map<String, String> extras, boolean expired,
            boolean fromDB) {
        this.host = host;
        this.ips = ips;
        this.ipv6s = ipv6s;
        this.extras = extras;
        this.expired = expired;
        this.fromDB = fromDB;
    }

    public String getHost() {
        return host;
    }

    public String[] getIps() {
        return ips;
    }

    public String[] getIpv6s() {
        return ipv6s;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean isFromDB() {
        return fromDB;
    }

    @Override
    public String toString() {
        return "host:" + host + ", ips:" + Arrays.toString(ips) + ", ipv6s:" + Arrays.toString(ipv6s)
                + ", extras:" + extras + ", expired:" + expired + ", fromDB:" + fromDB;
    }
}
