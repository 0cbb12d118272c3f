/*
 * Four public string fields with getters and no setters; time and the others stay unparsed strings
 * and are null when unset.
 */
package com.sina.ggt.httpprovider.data;

public class GalnoLix {
    public String je;
    public String jzb;
    public String marketCode;
    public String time;

    public String getJe() {
        return je;
    }

    public String getJzb() {
        return jzb;
    }

    public String getMarketCode() {
        return marketCode;
    }

    public String getTime() {
        return time;
    }
}
