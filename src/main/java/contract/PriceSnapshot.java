/*
 * Plain holder of one instrument's figures for a trading day. Each value is reachable both as a
 * public field and through its getter and setter, which read and write that same field, so code
 * may use either. Nothing is validated, and every figure starts at 0 until set, so an unset price
 * reads as 0.0.
 */
package contract;

/**
 * Per-trading-day figures of one instrument, copied from a quote Statistics message.
 */
public class PriceSnapshot {
    /**
     * A long, unlike the prices; the setter stores any value without checking it.
     */
    public long tradingDay;
    /**
     * The fields prefixed "pre" hold the previous trading day's values; the others belong to
     * tradingDay.
     */
    public double preSettlementPrice;
    public double preClosePrice;
    public double preOpenInterest;
    public double preDelta;
    public double openPrice;
    public double closePrice;
    /**
     * The upper and lower limits bound the day's price range, but nothing here checks that lower ≤
     * upper or that the other prices fall between them.
     */
    public double upperLimitPrice;
    public double lowerLimitPrice;
    /**
     * Stays 0.0 until set, the same as every field in this class.
     */
    public double settlementPrice;

    public long getTradingDay() {
        return tradingDay;
    }

    public void setTradingDay(long tradingDay) {
        this.tradingDay = tradingDay;
    }

    public double getPreSettlementPrice() {
        return preSettlementPrice;
    }

    public void setPreSettlementPrice(double preSettlementPrice) {
        this.preSettlementPrice = preSettlementPrice;
    }

    public double getPreClosePrice() {
        return preClosePrice;
    }

    public void setPreClosePrice(double preClosePrice) {
        this.preClosePrice = preClosePrice;
    }

    public double getPreOpenInterest() {
        return preOpenInterest;
    }

    public void setPreOpenInterest(double preOpenInterest) {
        this.preOpenInterest = preOpenInterest;
    }

    public double getPreDelta() {
        return preDelta;
    }

    public void setPreDelta(double preDelta) {
        this.preDelta = preDelta;
    }

    public double getOpenPrice() {
        return openPrice;
    }

    public void setOpenPrice(double openPrice) {
        this.openPrice = openPrice;
    }

    public double getClosePrice() {
        return closePrice;
    }

    public void setClosePrice(double closePrice) {
        this.closePrice = closePrice;
    }

    public double getUpperLimitPrice() {
        return upperLimitPrice;
    }

    public void setUpperLimitPrice(double upperLimitPrice) {
        this.upperLimitPrice = upperLimitPrice;
    }

    public double getLowerLimitPrice() {
        return lowerLimitPrice;
    }

    public void setLowerLimitPrice(double lowerLimitPrice) {
        this.lowerLimitPrice = lowerLimitPrice;
    }

    public double getSettlementPrice() {
        return settlementPrice;
    }

    public void setSettlementPrice(double settlementPrice) {
        this.settlementPrice = settlementPrice;
    }
}
