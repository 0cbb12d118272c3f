/*
 * Turns a trading-hours category string into a chart time axis: the session's open and end times,
 * the breaks inside it, and a type code looked up from a fixed table. buildFromBondCategory parses
 * the string against today's date and keeps two copies of the bounds and breaks: display times,
 * and data times moved back one day when history is requested. fixTime and getStartTime use the
 * data copies to snap a timestamp to the end or start of a fixed-length bucket, counting only
 * trading minutes. returnOrCreateAvg2d builds and caches a second axis that spans two sessions.
 */
package com.nortevio.stock.chart.model;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Minutes;

/**
 * 有几个可能问题 现在这个轴有几件事要做
 * 1-X轴上各个时间点取法
 * 2-部分曲线画出休息时间段 所以要知道 restTimeList
 * 3-TimeType作为一个category的key值
 * 4-Avg2D画的时间
 */
public class TimerAxis {
    private static final String TAG = "TimerAxis";
    private static final String TIME_PATTERN = "HH:mm:ss";
    private static final String START_TIME_OF_DAY = "00:00:00";
    private static final int MINUTES_OF_ONE_DAY = 24 * 60;
    private DateTime openTime;  //开始的时间 一天的交易时间里的最小时间
    private DateTime endTime;  //结束的时间 一天的交易时间里的最大时间
    /**
     * Two-session axis built by returnOrCreateAvg2d; it stays null until that method is first
     * called and is then reused.
     */
    private TimerAxis avg2d;
    /**
     * Breaks in display time, used for drawing. restTimeListOfData holds the same ranges in data
     * time and is what fixTime and getStartTime read.
     */
    private List<RestTime> restTimeList;
    private DateTime openTimeOfData;  //开始的时间 一天的交易时间里的最小时间
    private DateTime endTimeOfData;  //结束的时间 一天的交易时间里的最大时间
    private List<RestTime> restTimeListOfData;
    /**
     * Either the code found in typeMapping for the category or "100" when the category is not a
     * key there.
     */
    private String timeType;

    //这里是mapping表
    private static ImmutableMap<String, String> typeMapping = new ImmutableMap.Builder<String, String>()
            .put("360-1440;0-240", "0")
            .put("360-1440;0-360", "1")
            .put("1260-1440;0-150;540-690;810-930", "2")
            .put("540-1440;0-180", "3")
            .put("1260-1440;0-150;540-690;810-900", "4")
            .put("1200-1440;0-150;540-690;810-930", "5")
            .put("480-1440;0-120", "6")
            .put("360-1440;0-315", "7")
            .put("420-1440;0-375", "8")
            .put("420-1440;0-315", "9")
            .put("480-1440;0-375", "10")
            .build();

    /**
     * The given list is stored as is, and restTimeListOfData is not set here.
     */
    public TimerAxis(DateTime openTime, DateTime endTime, List<RestTime> restTimeList, String timeType) {
        this.openTime = openTime;
        this.endTime = endTime;
        this.restTimeList = restTimeList;
        this.timeType = timeType;
    }

    /**
     * Both break lists start empty; buildFromBondCategory fills them after construction.
     */
    public TimerAxis(DateTime openTime, DateTime endTime, String timeType) {
        this.openTime = openTime;
        this.endTime = endTime;
        this.restTimeList = new ArrayList<>();
        this.timeType = timeType;
        this.restTimeListOfData = new ArrayList<>();
    }

    /**
     * One break in trading, from startTime to endTime.
     */
    public static class RestTime {
        private DateTime startTime;
        private DateTime endTime;

        public RestTime(DateTime startTime, DateTime endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public DateTime getEndTime() {
            return endTime;
        }

        public DateTime getStartTime() {
            return startTime;
        }
    }

    //从品种的category字段变成一个TimerAxis对象
    public static TimerAxis buildFromBondCategory(String category, boolean isHistory) {
        // A null or empty category yields no axis.
        if (category == null || category.isEmpty()) {
            return null;
        }
        // Segments are "start-end" minute offsets from midnight. For example,
        // "1260-1440;0-150;540-690;810-930" gives the borders 21:00, 00:00+1, 00:00+1, 02:30+1,
        // 09:00+1, 11:30+1, 13:30+1 and 15:30+1.
        String str[] = category.split(";");
        List<DateTime> rawDateList = new ArrayList<>();
        DateTime originOfDay = DateTime.now().withTimeAtStartOfDay();
        boolean isNextDay = false;
        for (int i = 0; i < str.length; i++) {
            String oneBroder[] = str[i].split("-");
            // Once a segment starts at minute 0, it and every later segment fall on the next day,
            // because the flag is never cleared.
            if (Integer.valueOf(oneBroder[0].trim()) == 0) {
                isNextDay = true;
            }
            rawDateList.add(originOfDay.plusMinutes(Integer.valueOf(oneBroder[0].trim()) + (isNextDay ? MINUTES_OF_ONE_DAY : 0)));
            rawDateList.add(originOfDay.plusMinutes(Integer.valueOf(oneBroder[1].trim()) + (isNextDay ? MINUTES_OF_ONE_DAY : 0)));
        }

        // The first border is the open and the last is the end, so in the example above the
        // session runs from 21:00 to 15:30 on the next day.
        DateTime openTime = rawDateList.get(0);
        DateTime endTime = rawDateList.get(rawDateList.size() - 1);

        String type = typeMapping.containsKey(category) ? typeMapping.get(category) : "100";
        TimerAxis timerAxis = new TimerAxis(openTime, endTime, type);

        // With history, only the data-time copies move back a day. The display bounds already
        // passed to the constructor keep today's date.
        if (isHistory) {
            openTime = minusOneDay(openTime);
            endTime = minusOneDay(endTime);
        }

        timerAxis.openTimeOfData = openTime;
        timerAxis.endTimeOfData = endTime;

        //中间需要休息的时间段
        List<DateTime> restBroderList = new ArrayList<>();
        // The open and end are skipped, and midnight borders are dropped because they only split a
        // session across days. In the example this leaves 02:30, 09:00, 11:30 and 13:30, which
        // pair up into the breaks 02:30-09:00 and 11:30-13:30.
        for (int i = 1; i < rawDateList.size() - 1; i++) {
            if (!isStartOfDay(rawDateList.get(i))) {
                //如果时间不是00:00:00
                restBroderList.add(rawDateList.get(i));
            }
        }

        for (int i = 0; i < restBroderList.size(); i += 2) {
            final DateTime restStartTime = restBroderList.get(i);
            final DateTime restEndTime = restBroderList.get(i + 1);

            timerAxis.getRestTimeList().add(new RestTime(restStartTime, restEndTime));

            DateTime tmpRestStartTime = restStartTime;
            DateTime tmpRestEndTime = restEndTime;

            if (isHistory) {
                tmpRestStartTime = minusOneDay(restStartTime);
                tmpRestEndTime = minusOneDay(restEndTime);
            }

            timerAxis.restTimeListOfData.add(new RestTime(tmpRestStartTime, tmpRestEndTime));
        }
        return timerAxis;
    }

    /**
     * True only for a time of exactly midnight, compared at second precision through its formatted
     * text.
     */
    private static boolean isStartOfDay(DateTime xAsisValueTime) {
        return xAsisValueTime.toString("HH:mm:ss").equals(START_TIME_OF_DAY);
    }

    /**
     * Returns the end of the phase-minute bucket containing rawTime, counted from the open in
     * trading minutes. Seconds and milliseconds are cleared first.
     */
    public DateTime fixTime(long rawTime, int phase) {
        DateTime fixedTime = new DateTime(rawTime).withSecondOfMinute(0).withMillisOfSecond(0);
        DateTime tmpOpenTimeOfData = openTimeOfData;
        List<RestTime> tmpRestTimeListOfData = restTimeListOfData;

        // A time before the open belongs to the previous session, so the open and the breaks are
        // moved back a day for this call only, leaving the stored values unchanged.
        if (fixedTime.isBefore(openTimeOfData)) {
            tmpOpenTimeOfData = minusOneDay(tmpOpenTimeOfData);
            tmpRestTimeListOfData = minusOneDay(tmpRestTimeListOfData);
        }

        //去掉休息时间后的时间 只用来计算余数
        DateTime tradingTime = fixedTime;
        // Subtracts the length of each break that ended before the time, or that contains it,
        // giving elapsed trading minutes. With open 21:00 and a 02:30-09:00 break, 09:02 becomes
        // 02:32, which is 332 minutes after the open.
        for (RestTime restTime : tmpRestTimeListOfData) {
            if (tradingTime.isAfter(restTime.getEndTime()) || tradingTime.isAfter(restTime.getStartTime()) && tradingTime.isBefore(restTime.getEndTime())) {
                tradingTime = tradingTime.plusMinutes(-Minutes.minutesBetween(restTime.getStartTime(), restTime.getEndTime()).getMinutes());
            }
        }


        int diffMinutes = Minutes.minutesBetween(tmpOpenTimeOfData, tradingTime).getMinutes();
        // phase must be nonzero, or the modulo throws ArithmeticException.
        int remindMinutes = diffMinutes % phase;

        // Moves back to the bucket start and forward one phase. With phase 5 and 332 minutes, the
        // remainder is 2, so 09:02 gives 09:05.
        DateTime fixedTimeOfStart = fixedTime.plusMinutes(-remindMinutes + phase);

        //处理休息时间
        for (RestTime restTime : tmpRestTimeListOfData) {
            // A bucket end that lands past a break's start but not after its end is pushed across
            // the break. With phase 60, 02:10 first gives 03:00, which lies inside 02:30-09:00, so
            // 390 minutes are added and the result is 09:30.
            if (restTime.getStartTime().isBefore(fixedTimeOfStart) && !restTime.getEndTime().isBefore(fixedTimeOfStart)) {
                int minutesOfRest = Minutes.minutesBetween(restTime.getStartTime(), restTime.getEndTime()).getMinutes();
                fixedTimeOfStart = fixedTimeOfStart.plusMinutes(minutesOfRest);
            }
        }
        return fixedTimeOfStart;
    }

    public DateTime getEndTime() {
        return endTime;
    }

    public DateTime getEndTimeOfData() {
        return endTimeOfData;
    }

    public DateTime getOpenTime() {
        return openTime;
    }

    public List<RestTime> getRestTimeList() {
        return restTimeList;
    }

    /**
     * Returns the start of the period-minute bucket containing lastTime, using the same
     * trading-minute count as fixTime. With open 21:00, a 02:30-09:00 break and period 60, 09:20
     * counts 350 minutes, so the remainder is 50 and the start is 08:30.
     */
    public DateTime getStartTime(DateTime lastTime, Integer period) {
        DateTime tmpOpenTimeOfData = openTimeOfData;
        List<RestTime> tmpRestTimeListOfData = restTimeListOfData;

        if (lastTime.isBefore(openTimeOfData)) {
            tmpOpenTimeOfData = minusOneDay(tmpOpenTimeOfData);
            tmpRestTimeListOfData = minusOneDay(tmpRestTimeListOfData);
        }

        //去掉休息时间后的时间 只用来计算余数
        DateTime tradingTime = lastTime;
        for (RestTime restTime : tmpRestTimeListOfData) {
            if (tradingTime.isAfter(restTime.getEndTime()) || tradingTime.isAfter(restTime.getStartTime()) && tradingTime.isBefore(restTime.getEndTime())) {
                tradingTime = tradingTime.plusMinutes(-Minutes.minutesBetween(restTime.getStartTime(), restTime.getEndTime()).getMinutes());
            }
        }

        final int lostMinutes = Minutes.minutesBetween(tmpOpenTimeOfData, tradingTime).getMinutes() % period;
        DateTime startTime = lastTime.withSecondOfMinute(0).withMillisOfSecond(0).plusMinutes(-lostMinutes);
        //处理休息时间
        for (RestTime restTime : tmpRestTimeListOfData) {
            // A start that lands after a break's start and not after its end is moved back by the
            // break length. In the example, 08:30 minus 390 minutes gives 02:00, which matches the
            // bucket that fixTime closes at 09:30.
            if (restTime.getStartTime().isBefore(startTime) && !restTime.getEndTime().isBefore(startTime)) {
                int minutesOfRest = Minutes.minutesBetween(restTime.getStartTime(), restTime.getEndTime()).getMinutes();
                startTime = startTime.plusMinutes(-minutesOfRest);
            }
        }
        return startTime;
    }

    public String getTimeType() {
        return timeType;
    }

    //这里处理读avg2d Category的过程
    public TimerAxis returnOrCreateAvg2d() {
        if (avg2d == null) {
            avg2d = new TimerAxis(minusOneDay(getOpenTime()), getEndTime(), getTimeType());
            //前一天的休息时间段
            List<RestTime> restTimeList = new ArrayList<>();
            for (RestTime restTime : getRestTimeList()) {
                restTimeList.add(new RestTime(minusOneDay(restTime.getStartTime()), minusOneDay(restTime.getEndTime())));
            }

            //跨天的休息时间段
            restTimeList.add(new RestTime(minusOneDay(getEndTime()), getOpenTime()));

            for (RestTime restTime : getRestTimeList()) {
                restTimeList.add(restTime);
            }

            avg2d.setRestTimeList(restTimeList);
        }
        return avg2d;
    }

    public static DateTime minusOneDay(DateTime time) {
        return time.plusDays(-1);
    }

    public void setRestTimeList(List<RestTime> restTimeList) {
        this.restTimeList = restTimeList;
    }

    /**
     * Returns a new list of shifted copies, so the caller's list and its entries are not changed.
     */
    private List<RestTime> minusOneDay(List<RestTime> restTimeListOfData) {
        List<RestTime> newRestTimeList = new ArrayList<>();
        for (RestTime restTime : restTimeListOfData) {
            newRestTimeList.add(new RestTime(minusOneDay(restTime.getStartTime()), minusOneDay(restTime.getEndTime())));
        }
        return newRestTimeList;
    }
}
