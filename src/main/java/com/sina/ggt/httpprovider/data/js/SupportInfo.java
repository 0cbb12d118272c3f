/*
 * Pairs a circleNewsId with an isSupport flag that defaults to false.
 */
package com.sina.ggt.httpprovider.data.js;

public class SupportInfo {
    public String circleNewsId;
    public boolean isSupport;

    public String getCircleNewsId() {
        return circleNewsId;
    }

    public boolean isSupport() {
        return isSupport;
    }
}
