/*
 * Holds a bid, a source and an int type, each read through a getter.
 */
package com.sina.ggt.httpprovider.data.js;

public class MiniProgramInfo {
    public String bid;
    public String source;
    public int type;

    public String getBid() {
        return bid;
    }

    public String getSource() {
        return source;
    }

    public int getType() {
        return type;
    }
}
