package com.nortevio.ngt.quotation.data;

/**
 * Reference data of one stock for the detail page: share counts and per-share figures. The
 * quotation itself (price, volume) is in {@link Quotation}.
 */
public class QuotationInfo {
    /**
     * Market code plus stock code, e.g. "sh600000".
     */
    public String id;
    public String market;
    public String code;
    /**
     * 0 for a stock.
     */
    public int type;
    /**
     * Trading status; 2 and 3 show no market status text.
     */
    public int status;
    /**
     * Total shares (总股本).
     */
    public double totalMoney;
    /**
     * Floating shares (流通股本).
     */
    public double flowMoney;
    /**
     * Net assets per share (每股净资产).
     */
    public double perShareMoney;
    /**
     * Earnings per share of the year (每股收益).
     */
    public double todayYearProfit;
    /**
     * Revenue of the latest report, in 亿.
     */
    public double nearIncome;
    /**
     * Net profit of the latest report, in 亿.
     */
    public double nearProfit;

    public String getMarketCode() {
        return (market == null ? "" : market) + (code == null ? "" : code);
    }
}
