package com.sina.ggt.httpprovider.data;

public class TodayPosition {
    private boolean character;
    private String copywriter;
    private Stockaverage stockaverage;

    public boolean getCharacter() {
        return character;
    }

    public String getCopywriter() {
        return copywriter;
    }

    public Stockaverage getStockaverage() {
        return stockaverage;
    }

    public static class Stockaverage {

    }
}
