package com.sina.ggt.httpprovider.data;

public class F10StockHolder {
    public String firstStockHolder;
    public String flowHolderRto;
    public String flowMoney;
    public String holderRto;
    public String kavgsh;
    public String totalMoney;
    public String totalShamt;
    public String totalShrto;

    public String getFirstStockHolder() {
        return firstStockHolder;
    }

    public String getFlowHolderRto() {
        return flowHolderRto;
    }

    public String getFlowMoney() {
        return flowMoney;
    }

    public String getHolderRto() {
        return holderRto;
    }

    public String getKavgsh() {
        return kavgsh;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getTotalShamt() {
        return totalShamt;
    }

    public String getTotalShrto() {
        return totalShrto;
    }
}
