/*
 * Holds a character string, a copywriter text and a stockaverage that is a boxed Double, so it may
 * be null and needs a check before unboxing.
 */
package com.sina.ggt.httpprovider.data;

public class TodayPosition {
    private String character;
    private String copywriter;
    private Double stockaverage;

    public String getCharacter() {
        return character;
    }

    public String getCopywriter() {
        return copywriter;
    }

    public Double getStockaverage() {
        return stockaverage;
    }
}
