/*
 * Holds seven public string fields for one foreYear: buying, overweight, normal, underweight, sell
 * and total. Nothing here parses them or checks that the parts sum to total.
 */
package com.sina.ggt.httpprovider.data.quote;

public class ReportRatingInfo {
    public String buying;
    public String foreYear;
    public String normal;
    public String overweight;
    public String sell;
    public String total;
    public String underweight;

    public String getBuying() {
        return buying;
    }

    public String getForeYear() {
        return foreYear;
    }

    public String getNormal() {
        return normal;
    }

    public String getOverweight() {
        return overweight;
    }

    public String getSell() {
        return sell;
    }

    public String getTotal() {
        return total;
    }

    public String getUnderweight() {
        return underweight;
    }
}
