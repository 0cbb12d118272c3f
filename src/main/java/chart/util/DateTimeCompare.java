/*
 * Joda-Time comparisons that count equal instants as passing: isNotBefore means lhs >= rhs and
 * isNotAfter means lhs <= rhs.
 */
package chart.util;

import org.joda.time.DateTime;

/**
 * 时间先后比较
 */
public class DateTimeCompare {
    public static boolean isNotBefore(DateTime lhs, DateTime rhs) {
        return !lhs.isBefore(rhs);
    }

    public static boolean isNotAfter(DateTime lhs, DateTime rhs) {
        return !lhs.isAfter(rhs);
    }
}
