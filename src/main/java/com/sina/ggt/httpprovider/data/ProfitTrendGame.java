package com.sina.ggt.httpprovider.data;

import java.util.List;

/**
 * A user's earnings curve in the game mode: one entry per trading day, the user's change and the
 * index's change that day (UserHoldViewModel turns it into a ProfitTrendResponse).
 */
public class ProfitTrendGame {
    public List<ActivityEarningsDTO> activityEarningsDTOS;

    public static class ActivityEarningsDTO {
        /** The trading day, as a timestamp in milliseconds. */
        public Long tradingDay;
        public Float userChange;
        public Float changePCT;
    }
}
