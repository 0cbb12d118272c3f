/*
 * Holds a single int date_type, which reads as 0 when absent.
 */
package com.sina.ggt.httpprovider.data.quote;

public class HsFinancialBusinessYear {
    private int date_type;

    public int getDate_type() {
        return date_type;
    }
}
