/*
 * Builds time axes for trading days from a start date, an end date and a list of sessions, and
 * keeps them in a static map keyed by category id. register reads a trade time and calls build,
 * which turns pairs of HHmm numbers into session start and end times through toDateTime, counted
 * from the axis start or end date. minutesElapsed and totalMinutes then add up session lengths to
 * place a time on the axis.
 */
package chart.model;

import com.nortevio.chart.data.Category;
import com.nortevio.logutil.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import chart.util.DateTimeCompare;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Minutes;

public class TimerAxis2 {
    public DateTime start;
    public DateTime end;

    public List<Session> sessions;

    public TimerAxis2(DateTime start, DateTime end) {
        this.start = start;
        this.end = end;
        sessions = new ArrayList<>();
    }

    /**
     * Static, so each entry lasts until clearAll runs or a later register uses the same id.
     */
    public static Map<String, TimerAxis2> axes = new HashMap<>();

    /**
     * A null trade time or a missing date logs an error and leaves the map unchanged; a bad
     * duration makes build return null, and that null is still stored under the id.
     */
    public static void register(String categoryID, Category.TradeTime tradeTime) {
        if (tradeTime == null || tradeTime.getTradeDate() == null || tradeTime.getLastTradeDate() == null) {
            Logger.errorWithTag("TimerAxis", "===build timerAxis error, tradeTime is null");
            return;
        }
        int[] duration = tradeTime.getDuration();
        TimerAxis2 timerAxis = build(tradeTime.getTimezone(), tradeTime.getTradeDate(), tradeTime.getLastTradeDate(), duration);
        axes.put(categoryID, timerAxis);
    }

    public static TimerAxis2 build(int timezone, DateTime tradeDate, DateTime lastTradeDate, int[] duration) {
        if (duration == null || duration.length < 2) {
            Logger.errorWithTag("TimerAxis", "===build timerAxis error, duration of tradeTime is error");
            return null;
        }
        DateTimeZone zone = DateTimeZone.forOffsetHours(timezone);
        // Both dates move to the fixed-offset zone and are cut to midnight, so session times count
        // from local midnight.
        DateTime start = new DateTime(tradeDate, zone).withTimeAtStartOfDay();
        DateTime end = new DateTime(lastTradeDate, zone).withTimeAtStartOfDay();
        TimerAxis2 axis = new TimerAxis2(start, end);
        // Entries are read in pairs: index i is a session start and i + 1 is its end.
        for (int i = 0, size = duration.length; i < size; i += 2) {
            DateTime sessionStart = axis.toDateTime(duration[i]);
            DateTime sessionEnd = axis.toDateTime(duration[i + 1]);
            axis.getSessions().add(new Session(sessionStart, sessionEnd));
        }
        return axis;
    }

    // Decodes an HHmm value; negative values count from the last trade date instead of the trade date.
    public final DateTime toDateTime(int simpleDateTime) {
        int hours = 0;
        int minutes = 0;
        int multi = simpleDateTime < 0 ? -1 : 1;
        // Zero means midnight; otherwise the last two digits are minutes and the rest are hours.
        // Example: 930 gives hours 9 and minutes 30 from start, and -2330 gives 23:30 from end.
        if (simpleDateTime != 0) {
            String strAbsDateTime = String.valueOf(Math.abs(simpleDateTime));
            int hourEndIndex = strAbsDateTime.length() - 2;
            hours = Integer.parseInt(strAbsDateTime.substring(0, hourEndIndex));
            minutes = Integer.parseInt(strAbsDateTime.substring(hourEndIndex));
        }
        DateTime reference = multi < 0 ? end : start;
        return reference
                .plusHours(hours)
                .plusMinutes(minutes);
    }

    public static void clearAll() {
        axes.clear();
    }

    /**
     * Adds the full length of every session before the one that contains target, then the minutes
     * into that session. Example: with sessions 9:30–11:30 and 13:00–15:00, a target of 13:15
     * gives 120 + 15 = 135; a target inside no session gets the sum of all sessions.
     */
    public int minutesElapsed(DateTime target) {
        int minutes = 0;
        for (Session subSession : getSessions()) {
            if (DateTimeCompare.isNotBefore(target, subSession.getStart()) && DateTimeCompare.isNotAfter(target, subSession.getEnd())) {
                minutes += Minutes.minutesBetween(subSession.getStart(), target).getMinutes();
                break;
            } else {
                minutes += Minutes.minutesBetween(subSession.getStart(), subSession.getEnd()).getMinutes();
            }
        }
        return minutes;
    }

    /**
     * Sum of all session lengths, which is 240 in the example above.
     */
    public int totalMinutes() {
        int minutes = 0;
        for (Session subSession : getSessions()) {
            minutes += Minutes.minutesBetween(subSession.getStart(), subSession.getEnd()).getMinutes();
        }
        return minutes;
    }

    public static TimerAxis2 get(String categoryID) {
        return axes.get(categoryID);
    }

    public DateTime getOpenTime() {
        // With an empty session list, get(0) throws IndexOutOfBoundsException.
        return getSessions().get(0).getStart();
    }

    public List<Session> getSessions() {
        return sessions;
    }

    public DateTime getStart() {
        return start;
    }

    /**
     * Compares dates only: true when the point's day is on or after the first session's day. The
     * point's time must be non-null.
     */
    public boolean isOnTradeDay(DataPoint dataPoint) {
        if (dataPoint == null) {
            return false;
        }
        return DateTimeCompare.isNotBefore(dataPoint.time.withTimeAtStartOfDay(), getOpenTime().withTimeAtStartOfDay());
    }

    /**
     * The start and end instants of one trading session.
     */
    public static class Session {
        public DateTime end;
        public DateTime start;

        public Session(DateTime sessionStart, DateTime sessionEnd) {
            this.start = sessionStart;
            this.end = sessionEnd;
        }

        public DateTime getEnd() {
            return end;
        }

        public DateTime getStart() {
            return start;
        }
    }
}
