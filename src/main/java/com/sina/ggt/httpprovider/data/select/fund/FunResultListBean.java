/*
 * Holds one fund row: fundName, symbol, market, establishmentDate and unitNv as strings, plus
 * boxed Double fields rRateSingleMonth, rRateThreeMonth, rRateSingleYear, rRateThisYear,
 * rRateSinceStart and maxDrawSingleYear. Each Double reads null when unset, so callers test it
 * before unboxing to double. unitNv stays a string, and nothing here parses it.
 */
package com.sina.ggt.httpprovider.data.select.fund;

public class FunResultListBean {
    private String establishmentDate;
    private String fundName;
    private String market;
    private Double maxDrawSingleYear;
    private Double rRateSinceStart;
    private Double rRateSingleMonth;
    private Double rRateSingleYear;
    private Double rRateThisYear;
    private Double rRateThreeMonth;
    private String symbol;
    private String unitNv;

    public String getEstablishmentDate() {
        return establishmentDate;
    }

    public String getFundName() {
        return fundName;
    }

    public String getMarket() {
        return market;
    }

    public Double getMaxDrawSingleYear() {
        return maxDrawSingleYear;
    }

    public Double getRRateSinceStart() {
        return rRateSinceStart;
    }

    public Double getRRateSingleMonth() {
        return rRateSingleMonth;
    }

    public Double getRRateSingleYear() {
        return rRateSingleYear;
    }

    public Double getRRateThisYear() {
        return rRateThisYear;
    }

    public Double getRRateThreeMonth() {
        return rRateThreeMonth;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getUnitNv() {
        return unitNv;
    }
}
