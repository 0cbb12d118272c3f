/*
 * Holds open, high, low, close and average figures, each with its own time, ratio and volume, plus
 * a price. Every setter takes a list in the fixed order open, high, low, close, average and copies
 * it into the matching fields.
 */
package chart.model;

import java.util.List;

public class OhlcSnapshot {
    public float open;
    public float high;
    public float low;
    public float close;
    public float average;
    public long openTime;
    public long highTime;
    public long lowTime;
    public long closeTime;
    public long averageTime;

    public float openRatio;
    public float highRatio;
    public float lowRatio;
    public float closeRatio;
    public float averageRatio;

    public long openVolume;
    public long highVolume;
    public long lowVolume;
    public long closeVolume;
    public long averageVolume;
    public float price;

    /**
     * The list needs at least five elements, or get throws IndexOutOfBoundsException; a null
     * element throws when it is unboxed.
     */
    public void setTimes(List<Long> ohlcTimes) {
        this.openTime = ohlcTimes.get(0);
        this.highTime = ohlcTimes.get(1);
        this.lowTime = ohlcTimes.get(2);
        this.closeTime = ohlcTimes.get(3);
        this.averageTime = ohlcTimes.get(4);
    }

    public void setRatios(List<Double> ohlcRatios) {
        // Each Double goes through its string form into Float.valueOf, so 0.1 becomes 0.1f and
        // values beyond float range become infinity; a null element turns into "null" and throws
        // NumberFormatException.
        this.openRatio = Float.valueOf(String.valueOf(ohlcRatios.get(0)));
        this.highRatio = Float.valueOf(String.valueOf(ohlcRatios.get(1)));
        this.lowRatio = Float.valueOf(String.valueOf(ohlcRatios.get(2)));
        this.closeRatio = Float.valueOf(String.valueOf(ohlcRatios.get(3)));
        this.averageRatio = Float.valueOf(String.valueOf(ohlcRatios.get(4)));
    }

    public void setVolumes(List<Long> ohlcVolumes) {
        // Same five-slot order as the other setters; each Long is unboxed into a long field.
        this.openVolume = ohlcVolumes.get(0);
        this.highVolume = ohlcVolumes.get(1);
        this.lowVolume = ohlcVolumes.get(2);
        this.closeVolume = ohlcVolumes.get(3);
        this.averageVolume = ohlcVolumes.get(4);
    }

    public void setPrices(List<Double> ohlcPrices) {
        // Converted the same way as the ratios above.
        this.open = Float.valueOf(String.valueOf(ohlcPrices.get(0)));
        this.high = Float.valueOf(String.valueOf(ohlcPrices.get(1)));
        this.low = Float.valueOf(String.valueOf(ohlcPrices.get(2)));
        this.close = Float.valueOf(String.valueOf(ohlcPrices.get(3)));
        this.average = Float.valueOf(String.valueOf(ohlcPrices.get(4)));
    }
}
