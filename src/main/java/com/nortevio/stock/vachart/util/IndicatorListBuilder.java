/*
 * Builds the ordered indicator choices offered for a chart, each an IndexBean with display text
 * and a value code, adding gated entries only when the matching StockPermissionKt check passes for
 * the category and line type. getIndicators chooses between a main-chart list, a short list for
 * the avg line and the full sub-chart list from addAllIndicators; findIndicatorTitle rebuilds that
 * same list to map a code back to its text, so titles follow the permissions in force at call
 * time.
 */
package com.nortevio.stock.vachart.util;

import com.nortevio.stock.chart.model.CategoryInfo;
import com.nortevio.stock.chart.model.LineType;

import java.util.ArrayList;
import java.util.List;

import app.chart.indicator.MainJettonIndex;
import app.chart.indicator.FundPlayIndexProvider;
import app.chart.indicator.NineTurnIndex;
import app.index.IndexBean;

public class IndicatorListBuilder {
    /**
     * Appends to the caller's list and returns nothing; any null argument leaves the list
     * unchanged. Order is VOLUME first, then the permission-gated entries, then MACD with the
     * daily-line-gated entries on either side of it, and finally KDJ through DMI, which are added
     * unconditionally.
     */
    public static void addAllIndicators(List<IndexBean> data, LineType lineType, CategoryInfo category) {
        if (data == null || lineType == null || category == null) {
            return;
        }
        boolean isSyncIndexId = true;
        data.add(new IndexBean("成交量", "VOLUME", false, isSyncIndexId));
        if (StockPermissionKt.canUseTjTrend(category, lineType, true)) {
            data.add(new IndexBean("主力风向标", "TJTREND", true, false));
        }
        if (StockPermissionKt.canUseWin(category, lineType, true)) {
            data.add(new IndexBean("强弱趋势", "WIN", true, false));
        }
        if (StockPermissionKt.canUseFiveColorsVol(category, lineType, true)) {
            data.add(new IndexBean("五色量柱", "FIVE_COLOR", true, false));
        }
        if (StockPermissionKt.canUseTrendHongtu(category, lineType, true)) {
            data.add(new IndexBean("趋势鸿图", "TREND_HONGTU", true, false));
        }
        if (StockPermissionKt.canUseRir(category, lineType, true)) {
            data.add(new IndexBean("红中红", "RIR", true, false));
        }
        if (StockPermissionKt.canUseUpSpace(category, lineType, true)) {
            data.add(new IndexBean("上层空间", "UPSPACE", true, false));
        }
        if (StockPermissionKt.canUseIndexAmbition(category, lineType, true)) {
            data.add(new IndexBean("志量N型", "AMBITION", true, false));
        }
        if (StockPermissionKt.canUseMainJetton(category, lineType, true)) {
            data.add(new IndexBean(MainJettonIndex.Companion.getTitle(), "MAIN_JETTON", true, false));
        }
        // Every entry from here on passes false for both boolean arguments, while the gated
        // entries above pass true then false and VOLUME passes false then true.
        boolean isUseInSubChart = false;
        if (StockPermissionKt.isDailyLineAllowedForCategory(category, lineType)) {
            data.add(new IndexBean("主力资金", "MAIN_FUNDS", false, isUseInSubChart));
        }
        data.add(new IndexBean("MACD", "MACD", false, isUseInSubChart));
        if (StockPermissionKt.isDailyLineAllowed(category, lineType)) {
            data.add(new IndexBean(FundPlayIndexProvider.getTitle(), "FUND_PLAY", false, isUseInSubChart));
        }
        if (StockPermissionKt.hasDailyLinePermission(category, lineType)) {
            data.add(new IndexBean("DDX", "DDX", false, isUseInSubChart));
        }
        data.add(new IndexBean("KDJ", "KDJ", false, isUseInSubChart));
        data.add(new IndexBean("RSI", "RSI", false, isUseInSubChart));
        data.add(new IndexBean("BIAS", "BIAS", false, isUseInSubChart));
        data.add(new IndexBean("CCI", "CCI", false, isUseInSubChart));
        data.add(new IndexBean("BOLL", "BOLL", false, isUseInSubChart));
        data.add(new IndexBean("WR", "WR", false, isUseInSubChart));
        data.add(new IndexBean("OBV", "OBV", false, isUseInSubChart));
        data.add(new IndexBean("DMI", "DMI", false, isUseInSubChart));
    }

    /**
     * For the main chart the line type only feeds the permission checks; for sub-charts avg5d gets
     * nothing, avg gets VOLUME, MACD and KDJ, the eight k-line periods get the full list, and any
     * other line type falls through to an empty list.
     */
    public static List<IndexBean> getIndicators(LineType lineType, CategoryInfo categoryInfo, boolean isMainChart) {
        boolean isOverlapping = true;
        boolean isUseInSubChart = false;
        boolean isSyncIndexId = true;
        ArrayList<IndexBean> data = new ArrayList<>();
        // Null inputs give an empty mutable list, never null.
        if (lineType == null || categoryInfo == null) {
            return data;
        }
        if (isMainChart) {
            // Exactly one of BULL_BEAR or MA heads the main-chart list.
            if (StockPermissionKt.canUseBullBearOrDefault(categoryInfo, lineType, true)) {
                data.add(new IndexBean("MA/牛熊", "BULL_BEAR", true, isSyncIndexId));
            } else {
                data.add(new IndexBean("MA", "MA", false, isSyncIndexId));
            }
            if (StockPermissionKt.canUseRainbow(categoryInfo, lineType, true)) {
                data.add(new IndexBean("布林彩虹", "RAINBOW", isOverlapping, false));
            }
            if (StockPermissionKt.canUseTjq(categoryInfo, lineType, true)) {
                data.add(new IndexBean("太极趋", "TJQ", isOverlapping, false));
            }
            if (StockPermissionKt.canUseCycleA(categoryInfo, lineType)) {
                data.add(new IndexBean(NineTurnIndex.getName(), "NINE_TRANS", false, isUseInSubChart));
            }
        } else if (lineType == LineType.avg5d) {
            return data;
        } else {
            if (lineType == LineType.avg) {
                data.add(new IndexBean("成交量", "VOLUME", false, isSyncIndexId));
                data.add(new IndexBean("MACD", "MACD", false, isUseInSubChart));
                data.add(new IndexBean("KDJ", "KDJ", false, isUseInSubChart));
            } else if (lineType == LineType.k1d || lineType == LineType.k1w || lineType == LineType.k1M || lineType == LineType.k1m || lineType == LineType.k5m || lineType == LineType.k15m || lineType == LineType.k30m || lineType == LineType.k60m) {
                addAllIndicators(data, lineType, categoryInfo);
            }
        }
        return data;
    }

    /**
     * Linear search by value code; for example "MACD" on a k1d sub-chart returns "MACD", but
     * "VOLUME" with isMainChart true returns "--" because the main-chart list never contains it.
     */
    public static String findIndicatorTitle(LineType lineType, CategoryInfo categoryInfo, boolean isMainChart, String value) {
        List<IndexBean> indexBeanList = getIndicators(lineType, categoryInfo, isMainChart);
        for (int i = 0; i < indexBeanList.size(); i++) {
            if (indexBeanList.get(i).getValue().equals(value)) {
                return indexBeanList.get(i).getText();
            }
        }
        // A null value also ends here, since equals against null is false.
        return "--";
    }
}
