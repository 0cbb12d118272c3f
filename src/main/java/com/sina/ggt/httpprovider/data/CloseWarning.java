/*
 * Holds a description plus is_close, a flag stored as a String rather than a boolean.
 */
package com.sina.ggt.httpprovider.data;

public class CloseWarning {
    private String desc;
    private String is_close;

    public String getDesc() {
        return desc;
    }

    public String getIs_close() {
        return is_close;
    }
}
