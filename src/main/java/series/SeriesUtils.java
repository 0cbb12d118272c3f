package series;

import chart.model.DataPoint;
import chart.model.KLinePeriod;
import chart.model.TimerAxis2;
import chart.util.DateTimeCompare;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Tidies point series before the memory caches store them: time order, one point per timestamp
 * and, for the intraday (avg) line, one point per minute of the trading sessions.
 */
public class SeriesUtils {
    private static final Comparator<DataPoint> BY_TIME = new Comparator<DataPoint>() {
        @Override
        public int compare(DataPoint lhs, DataPoint rhs) {
            return lhs.time.compareTo(rhs.time);
        }
    };

    /**
     * Returns a new list (never null): points without a time are dropped, the rest sorted by time,
     * and of points sharing a timestamp the later one in the input is kept. For avg, minutes
     * missing inside the sessions of the category's TimerAxis2 between the first and the last
     * point are filled with copies of the point before them (volume and amount zeroed).
     */
    public static List<DataPoint> fixSeries(List<DataPoint> items, String categoryId, KLinePeriod period) {
        List<DataPoint> sorted = sortUnique(items);
        if (sorted.isEmpty() || period != KLinePeriod.avg) {
            return sorted;
        }
        TimerAxis2 axis = TimerAxis2.get(categoryId);
        if (axis == null) {
            return sorted;
        }
        List<DataPoint> result = new ArrayList<>(sorted.size());
        DataPoint previous = null;
        for (DataPoint point : sorted) {
            if (previous != null) {
                fillMinutes(result, previous, point.time, axis);
            }
            result.add(point);
            previous = point;
        }
        return result;
    }

    /**
     * The part of a series that replaces the cached tail: the incoming points at or after the last
     * cached point's time, sorted and one per timestamp (a point at that time replaces the cached
     * one). Older incoming points are dropped so a late push cannot cut the cache short. For avg,
     * missing session minutes from the last cached point on are filled as in fixSeries. Returns an
     * empty list when nothing is newer.
     */
    public static List<DataPoint> mergeSeries(List<DataPoint> cached, List<DataPoint> incoming, String productSymbol, KLinePeriod period) {
        List<DataPoint> sorted = sortUnique(incoming);
        DataPoint last = null;
        if (cached != null) {
            for (int i = cached.size() - 1; i >= 0; i--) {
                DataPoint point = cached.get(i);
                if (point != null && point.time != null) {
                    last = point;
                    break;
                }
            }
        }
        if (last == null) {
            return sorted;
        }
        List<DataPoint> newer = new ArrayList<>(sorted.size());
        for (DataPoint point : sorted) {
            if (!point.time.isBefore(last.time)) {
                newer.add(point);
            }
        }
        TimerAxis2 axis = period == KLinePeriod.avg ? TimerAxis2.get(productSymbol) : null;
        if (newer.isEmpty() || axis == null) {
            return newer;
        }
        List<DataPoint> result = new ArrayList<>(newer.size());
        DataPoint previous = last;
        for (DataPoint point : newer) {
            fillMinutes(result, previous, point.time, axis);
            result.add(point);
            previous = point;
        }
        return result;
    }

    private static List<DataPoint> sortUnique(List<DataPoint> items) {
        List<DataPoint> sorted = new ArrayList<>();
        if (items == null) {
            return sorted;
        }
        for (DataPoint point : items) {
            if (point != null && point.time != null) {
                sorted.add(point);
            }
        }
        // A stable sort keeps input order among equal times, so the later duplicate wins below.
        Collections.sort(sorted, BY_TIME);
        List<DataPoint> unique = new ArrayList<>(sorted.size());
        for (DataPoint point : sorted) {
            int last = unique.size() - 1;
            if (last >= 0 && unique.get(last).time.isEqual(point.time)) {
                unique.set(last, point);
            } else {
                unique.add(point);
            }
        }
        return unique;
    }

    /**
     * Adds a placeholder for each session minute strictly between from.time and until, each a
     * reset copy of from, marked valid and stamped with its minute.
     */
    private static void fillMinutes(List<DataPoint> out, DataPoint from, DateTime until, TimerAxis2 axis) {
        DateTime time = from.time.plusMinutes(1);
        for (TimerAxis2.Session session : axis.getSessions()) {
            if (time.isAfter(session.getEnd())) {
                continue;
            }
            if (DateTimeCompare.isNotAfter(time, session.getStart())) {
                time = session.getStart().plusMinutes(1);
            }
            while (DateTimeCompare.isNotAfter(time, session.getEnd()) && time.isBefore(until)) {
                DataPoint placeholder = from.copy();
                placeholder.reset();
                placeholder.valid = true;
                placeholder.limitHit = false;
                placeholder.time = time;
                out.add(placeholder);
                time = time.plusMinutes(1);
            }
        }
    }
}
