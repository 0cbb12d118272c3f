package com.sina.ggt.httpprovider.data;

public class TodayPosition {
    private boolean character;
    private String copywriter;
    private String stockaverage;

    public boolean getCharacter() {
        return character;
    }

    public String getCopywriter() {
        return copywriter;
    }

    public String getStockaverage() {
        return stockaverage;
    }
}
