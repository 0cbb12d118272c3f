/*
 * Holds a count and an isOrder flag, both private and read-only.
 */
package com.sina.ggt.httpprovider.data;

public class ReservationInfo {
    private int count;
    private boolean isOrder;

    public int getCount() {
        return count;
    }

    public boolean isOrder() {
        return isOrder;
    }
}
