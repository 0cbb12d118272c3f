package com.sina.ggt.httpprovider.data.quote;

public class SpUnit {
    private String buySum;
    private boolean isNameInner;
    private String name;
    private boolean nameInner;
    private double netSum;
    private String saleSum;

    public String getBuySum() {
        return buySum;
    }

    public void setBuySum(String buySum) {
        this.buySum = buySum;
    }

    public boolean isNameInner() {
        return isNameInner;
    }

    public void setNameInner(boolean isNameInner) {
        this.isNameInner = isNameInner;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean getNameInner() {
        return nameInner;
    }

    public double getNetSum() {
        return netSum;
    }

    public void setNetSum(double netSum) {
        this.netSum = netSum;
    }

    public String getSaleSum() {
        return saleSum;
    }

    public void setSaleSum(String saleSum) {
        this.saleSum = saleSum;
    }
}
