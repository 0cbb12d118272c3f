package com.nortevio.stock.chart.model;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormat;

/**
 * 成交明细 one row: the trade id, price, volume in shares, the time of day as "HH:mm:ss", the
 * buy/sell side, and the paging score the list uses for its bounds.
 */
public class TradeDetail {

    public enum Type {
        BUY,
        SELL,
        NEUTRAL
    }

    public long id;
    public double price;
    public long volume;
    public String time;
    public Type type = Type.NEUTRAL;
    public String score;

    public String getTime() {
        return time;
    }

    /**
     * The time of day placed on today's date, so rows of one session compare in order. A missing
     * or unparsable time gives the start of today.
     */
    public LocalDateTime getDateTime() {
        LocalDate today = LocalDate.now();
        if (time == null) {
            return today.toLocalDateTime(LocalTime.MIDNIGHT);
        }
        try {
            LocalTime t = LocalTime.parse(time, DateTimeFormat.forPattern("HH:mm:ss"));
            return today.toLocalDateTime(t);
        } catch (IllegalArgumentException e) {
            return today.toLocalDateTime(LocalTime.MIDNIGHT);
        }
    }
}
