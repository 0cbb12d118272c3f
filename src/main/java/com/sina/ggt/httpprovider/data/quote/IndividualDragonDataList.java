/*
 * Holds one record of dragon data for a stock: buy, sell and net amounts, reason, start, end and
 * quote times, rates, counts, and several nested groups of entries. All state is private with
 * getters only, so the record is filled outside this class and read as it is.
 */
package com.sina.ggt.httpprovider.data.quote;

import java.util.List;

public class IndividualDragonDataList {
    private String allMake;
    private String allMakeDr;
    private double buyAmount;
    /**
     * buyBoList, saleBoList, ordinaryList and specialList are Lists, while institutionList,
     * naturalList and sgtList are single objects.
     */
    private List<BuyBo> buyBoList;
    private String endTime;
    private InstitutionList institutionList;
    /**
     * notEmpty is stored, not derived from the lists, and it reads false when absent.
     */
    private boolean notEmpty;
    private NaturalList naturalList;
    /**
     * The amounts are doubles that read as 0 when absent, while rate, size and the three counts
     * come as Strings and need parsing before any arithmetic.
     */
    private double netAmount;
    private List<Ordinary> ordinaryList;
    private String quoteTime;
    private String rate;
    private String rateTrend;
    private String reason;
    private List<SaleBo> saleBoList;
    private double sellAmount;
    private SgtList sgtList;
    private String size;
    private List<Special> specialList;
    /**
     * startTime and endTime are Strings, so comparing them as times needs parsing first.
     */
    private String startTime;
    /**
     * type is a plain int, and this class defines no values for it.
     */
    private int type;
    private String yxyzCount;
    private String zmyzCount;
    private String zyjgCount;

    public String getAllMake() {
        return allMake;
    }

    public String getAllMakeDr() {
        return allMakeDr;
    }

    public double getBuyAmount() {
        return buyAmount;
    }

    public List<BuyBo> getBuyBoList() {
        return buyBoList;
    }

    public String getEndTime() {
        return endTime;
    }

    public InstitutionList getInstitutionList() {
        return institutionList;
    }

    public boolean isNotEmpty() {
        return notEmpty;
    }

    public NaturalList getNaturalList() {
        return naturalList;
    }

    public double getNetAmount() {
        return netAmount;
    }

    public List<Ordinary> getOrdinaryList() {
        return ordinaryList;
    }

    public String getQuoteTime() {
        return quoteTime;
    }

    public String getRate() {
        return rate;
    }

    public String getRateTrend() {
        return rateTrend;
    }

    public String getReason() {
        return reason;
    }

    public List<SaleBo> getSaleBoList() {
        return saleBoList;
    }

    public double getSellAmount() {
        return sellAmount;
    }

    public SgtList getSgtList() {
        return sgtList;
    }

    public String getSize() {
        return size;
    }

    public List<Special> getSpecialList() {
        return specialList;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getType() {
        return type;
    }

    public String getYxyzCount() {
        return yxyzCount;
    }

    public String getZmyzCount() {
        return zmyzCount;
    }

    public String getZyjgCount() {
        return zyjgCount;
    }
}
