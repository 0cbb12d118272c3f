package com.sina.ggt.httpprovider.data.select.onekey.northcapital;

import java.util.List;

public class HkCapitalFlowPlateInfo {
    private String hstNum;
    private String sectorHoldIncreaseNum;
    private double sectorHoldIncreaseNumRatio;
    private SectorName sectorName;
    private double sectorTotalIncrease;
    private List<Object> stockTopHoldInfo;

    public String getHstNum() {
        return hstNum;
    }

    public String getSectorHoldIncreaseNum() {
        return sectorHoldIncreaseNum;
    }

    public double getSectorHoldIncreaseNumRatio() {
        return sectorHoldIncreaseNumRatio;
    }

    public SectorName getSectorName() {
        return sectorName;
    }

    public double getSectorTotalIncrease() {
        return sectorTotalIncrease;
    }

    public List<Object> getStockTopHoldInfo() {
        return stockTopHoldInfo;
    }

    public static class SectorName {

    }
}
