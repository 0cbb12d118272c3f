package com.sina.ggt.httpprovider.data;

public class ReservationInfo {
    private int count;

    public int getCount() {
        return count;
    }
}
