package com.sina.ggt.httpprovider.data.dragon;

import com.sina.ggt.httpprovider.data.quote.SalesInfo;
import java.util.List;

public class DtBusiDtBasicData {
    private FundStat fundStat;
    private String introduction;
    private String name;
    private List<SalesInfo> sales;
    private SuccessRateStat successRateStat;
    private List<Tag> tags;

    public FundStat getFundStat() {
        return fundStat;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getName() {
        return name;
    }

    public List<SalesInfo> getSales() {
        return sales;
    }

    public SuccessRateStat getSuccessRateStat() {
        return successRateStat;
    }

    public List<Tag> getTags() {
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
