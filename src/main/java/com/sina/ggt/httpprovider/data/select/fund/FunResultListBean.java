package com.sina.ggt.httpprovider.data.select.fund;

public class FunResultListBean {
    private String establishmentDate;
    private String fundName;
    private String market;
    private String maxDrawSingleYear;
    private String rRateSinceStart;
    private String rRateSingleMonth;
    private String rRateSingleYear;
    private String rRateThisYear;
    private String rRateThreeMonth;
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

    public String getMaxDrawSingleYear() {
        return maxDrawSingleYear;
    }

    public String getRRateSinceStart() {
        return rRateSinceStart;
    }

    public String getRRateSingleMonth() {
        return rRateSingleMonth;
    }

    public String getRRateSingleYear() {
        return rRateSingleYear;
    }

    public String getRRateThisYear() {
        return rRateThisYear;
    }

    public String getRRateThreeMonth() {
        return rRateThreeMonth;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getUnitNv() {
        return unitNv;
    }
}
