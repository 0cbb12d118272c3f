package com.sina.ggt.httpprovider.data;

public class FundDetailInfo {
    public String date;
    public String largeIn;
    public String largeOut;
    public String mediumIn;
    public String mediumOut;
    public String smallIn;
    public String smallOut;
    public String veryLargeIn;
    public String veryLargeOut;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLargeIn() {
        return largeIn;
    }

    public void setLargeIn(String largeIn) {
        this.largeIn = largeIn;
    }

    public String getLargeOut() {
        return largeOut;
    }

    public void setLargeOut(String largeOut) {
        this.largeOut = largeOut;
    }

    public String getMediumIn() {
        return mediumIn;
    }

    public void setMediumIn(String mediumIn) {
        this.mediumIn = mediumIn;
    }

    public String getMediumOut() {
        return mediumOut;
    }

    public void setMediumOut(String mediumOut) {
        this.mediumOut = mediumOut;
    }

    public String getSmallIn() {
        return smallIn;
    }

    public void setSmallIn(String smallIn) {
        this.smallIn = smallIn;
    }

    public String getSmallOut() {
        return smallOut;
    }

    public void setSmallOut(String smallOut) {
        this.smallOut = smallOut;
    }

    public String getVeryLargeIn() {
        return veryLargeIn;
    }

    public void setVeryLargeIn(String veryLargeIn) {
        this.veryLargeIn = veryLargeIn;
    }

    public String getVeryLargeOut() {
        return veryLargeOut;
    }

    public void setVeryLargeOut(String veryLargeOut) {
        this.veryLargeOut = veryLargeOut;
    }
}
