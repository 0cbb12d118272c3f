/*
 * Holds a sales department's profile: name, introduction, tags, a list of GangSale sales, a boxed
 * property tier, the gang it belongs to, and two statistic groups. FundStat gathers per-period
 * HistorySelectedStat rows and the MaxBuySalesSumStock records for the largest buy and the largest
 * sale. SuccessRateStat gathers per-period SuccessRateStatX rows and the UpDownMaxStock records
 * for the largest rise and fall. Outer fields are private with getters, while the nested groups
 * also expose public fields.
 */
package com.sina.ggt.httpprovider.data.dragon;

import java.util.List;

public class DtBusiDtBasicData {
    private FundStat fundStat;
    private String introduction;
    private String name;
    private List<GangSale> sales;
    private SuccessRateStat successRateStat;
    private List<Tag> tags;
    /**
     * property is a boxed Integer, so a missing tier stays null rather than 0, and callers must
     * check it before unboxing.
     */
    private Integer property;
    private GangSale gang;

    public FundStat getFundStat() {
        return fundStat;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getName() {
        return name;
    }

    public List<GangSale> getSales() {
        return sales;
    }

    public SuccessRateStat getSuccessRateStat() {
        return successRateStat;
    }

    public List<Tag> getTags() {
        return tags;
    }

    /** Tier of the department, shown through HotTopicFilters.toTierLabel. */
    public Integer getProperty() {
        return property;
    }

    /** The hot-money group the department belongs to, or null. */
    public GangSale getGang() {
        return gang;
    }

    public static class FundStat {
        public List<HistorySelectedStat> historySelectedStat;
        public MaxBuySalesSumStock maxBuySumStock;
        public MaxBuySalesSumStock maxSalesSumStock;

        public List<HistorySelectedStat> getHistorySelectedStat() {
            return historySelectedStat;
        }

        public MaxBuySalesSumStock getMaxBuySumStock() {
            return maxBuySumStock;
        }

        public MaxBuySalesSumStock getMaxSalesSumStock() {
            return maxSalesSumStock;
        }
    }

    public static class SuccessRateStat {
        public List<SuccessRateStatX> successRateStat;
        public UpDownMaxStock upMaxStock;
        public UpDownMaxStock downMaxStock;

        public List<SuccessRateStatX> getSuccessRateStat() {
            return successRateStat;
        }

        public UpDownMaxStock getUpMaxStock() {
            return upMaxStock;
        }

        public UpDownMaxStock getDownMaxStock() {
            return downMaxStock;
        }
    }
}
