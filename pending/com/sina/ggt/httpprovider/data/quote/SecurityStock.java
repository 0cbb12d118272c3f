package com.sina.ggt.httpprovider.data.quote;

public class SecurityStock {
    private ClosePx closePx;
    private HighPx highPx;
    private LowPx lowPx;
    private String market;
    private Name name;
    private NetSum netSum;
    private OpenPx openPx;
    private PreClosePx preClosePx;
    private PxChangeRate pxChangeRate;
    private String symbol;

    public ClosePx getClosePx() {
        return closePx;
    }

    public HighPx getHighPx() {
        return highPx;
    }

    public LowPx getLowPx() {
        return lowPx;
    }

    public String getMarket() {
        return market;
    }

    public Name getName() {
        return name;
    }

    public NetSum getNetSum() {
        return netSum;
    }

    public OpenPx getOpenPx() {
        return openPx;
    }

    public PreClosePx getPreClosePx() {
        return preClosePx;
    }

    public PxChangeRate getPxChangeRate() {
        return pxChangeRate;
    }

    public String getSymbol() {
        return symbol;
    }

    public static class ClosePx {

    }

    public static class HighPx {

    }

    public static class LowPx {

    }

    public static class Name {

    }

    public static class NetSum {

    }

    public static class OpenPx {

    }

    public static class PreClosePx {

    }

    public static class PxChangeRate {

    }
}
