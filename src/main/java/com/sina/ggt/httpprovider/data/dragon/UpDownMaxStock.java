package com.sina.ggt.httpprovider.data.dragon;

/**
 * The stock that rose or fell most after a sales department's trades: its name, the days counted
 * and the date.
 */
public class UpDownMaxStock {
    private String name;
    private String countDays;
    private Long date;

    public String getName() {
        return name;
    }

    public String getCountDays() {
        return countDays;
    }

    public Long getDate() {
        return date;
    }
}
