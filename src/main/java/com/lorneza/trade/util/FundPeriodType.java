package com.lorneza.trade.util;

import mobi.cangol.mobile.utils.TimeUtils;

/**
 * The start dates of the fund and exchange record periods (one week, one month, three months back
 * from today) and the end date (today), in the TimeUtils date format the trade API takes.
 */
public class FundPeriodType {
    private static final int WEEK_DAYS = 7;
    private static final int ONE_MONTH_DAYS = 30;
    private static final int THREE_MONTHS_DAYS = 90;

    public static String getWeek() {
        return daysBack(WEEK_DAYS);
    }

    public static String getOneMonth() {
        return daysBack(ONE_MONTH_DAYS);
    }

    public static String getThreeMonths() {
        return daysBack(THREE_MONTHS_DAYS);
    }

    public static String getWeekPeriod() {
        return getWeek();
    }

    public static String getOneMonthPeriod() {
        return getOneMonth();
    }

    public static String getThreeMonthPeriod() {
        return getThreeMonths();
    }

    public static String getCurrentPeriod() {
        return TimeUtils.getCurrentDate();
    }

    private static String daysBack(int days) {
        return TimeUtils.addDay(TimeUtils.getCurrentDate(), -days);
    }
}
