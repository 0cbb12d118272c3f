package com.sina.ggt.httpprovider.data.dragon;

import java.util.List;

public class DtBusiDtBasicData {
    private FundStat fundStat;
    private String introduction;
    private String name;
    private List<Object> sales;
    private SuccessRateStat successRateStat;
    private List<Object> tags;

    public FundStat getFundStat() {
        return fundStat;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getName() {
        return name;
    }

    public List<Object> getSales() {
        return sales;
    }

    public SuccessRateStat getSuccessRateStat() {
        return successRateStat;
    }

    public List<Object> getTags() {
        return tags;
    }

    public static class FundStat {
        public String historySelectedStat;

        public String getHistorySelectedStat() {
            return historySelectedStat;
        }
    }

    public static class SuccessRateStat {
        public String successRateStat;

        public String getSuccessRateStat() {
            return successRateStat;
        }
    }
}
