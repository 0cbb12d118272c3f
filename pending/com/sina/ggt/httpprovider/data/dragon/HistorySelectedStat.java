package com.sina.ggt.httpprovider.data.dragon;

public class HistorySelectedStat {
    private String countAverage;
    private CountNumber countNumber;
    private String countRankDenominator;
    private String countRankNumerator;
    private double netAverage;
    private String netRankDenominator;
    private String netRankNumerator;
    private NetSum netSum;
    private String statPeriod;
    private int totalAverage;
    private String totalRankDenominator;
    private String totalRankNumerator;
    private TotalSum totalSum;

    public String getCountAverage() {
        return countAverage;
    }

    public CountNumber getCountNumber() {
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

    public NetSum getNetSum() {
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

    public TotalSum getTotalSum() {
        return totalSum;
    }

    public static class CountNumber {

    }

    public static class NetSum {

    }

    public static class TotalSum {

    }
}
