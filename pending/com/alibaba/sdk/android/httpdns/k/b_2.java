/*
 * Holds shared constants: an empty string array, an empty map, an HTTPDNSResult built from them
 * with both flags false, and an r_2 made with a message.
 */
package com.alibaba.sdk.android.httpdns.k;

import com.alibaba.sdk.android.httpdns.HTTPDNSResult;
import com.alibaba.sdk.android.httpdns.e.r_2;

import java.util.HashMap;

public class b_2 {

    public static final String[] h = new String[0];
    public static final HashMap<String, String> m = new HashMap<String, String>();
    public static final HTTPDNSResult a = new HTTPDNSResult("", h, h, m, false, false);

    public static r_2 a_6 = new r_2("sniff too often");

}
