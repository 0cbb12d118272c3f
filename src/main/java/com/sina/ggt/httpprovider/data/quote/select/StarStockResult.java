/*
 * Holds an int code and a string result, both public, with getters.
 */
package com.sina.ggt.httpprovider.data.quote.select;

public class StarStockResult {
    public int code;
    public String result;

    public int getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }
}
