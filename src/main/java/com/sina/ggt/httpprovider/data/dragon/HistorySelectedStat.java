/*
 * Holds one statPeriod's count, net and total figures. Each figure has an average and a rank
 * stored as separate numerator and denominator strings. The types are mixed: netAverage, netSum
 * and totalSum are doubles, totalAverage is an int, and countAverage and countNumber are strings,
 * so callers format each kind differently. For example, a netRankNumerator of "3" with a
 * netRankDenominator of "120" gives the pair 3/120.
 */
package com.sina.ggt.httpprovider.data.dragon;

public class HistorySelectedStat {
    private String countAverage;
    private String countNumber;
    private String countRankDenominator;
    private String countRankNumerator;
    private double netAverage;
    private String netRankDenominator;
    private String netRankNumerator;
    private double netSum;
    private String statPeriod;
    private int totalAverage;
    private String totalRankDenominator;
    private String totalRankNumerator;
    private double totalSum;

    public String getCountAverage() {
        return countAverage;
    }

    public String getCountNumber() {
        return countNumber;
    }

    public String getCountRankDenominator() {
        return countRankDenominator;
    }

    public String getCountRankNumerator() {
        return countRankNumerator;
    }

    public double getNetAverage() {
        return netAverage;
    }

    public String getNetRankDenominator() {
        return netRankDenominator;
    }

    public String getNetRankNumerator() {
        return netRankNumerator;
    }

    public double getNetSum() {
        return netSum;
    }

    public String getStatPeriod() {
        return statPeriod;
    }

    public int getTotalAverage() {
        return totalAverage;
    }

    public String getTotalRankDenominator() {
        return totalRankDenominator;
    }

    public String getTotalRankNumerator() {
        return totalRankNumerator;
    }

    public double getTotalSum() {
        return totalSum;
    }
}
