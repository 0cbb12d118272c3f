/*
 * Holds a single order_no string from a trade order answer, null until filled.
 */
package com.sina.ggt.httpprovider.data;

public class TradeOrderResult {
    private String order_no;

    public String getOrder_no() {
        return order_no;
    }
}
