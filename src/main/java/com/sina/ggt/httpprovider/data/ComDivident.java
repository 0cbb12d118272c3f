/*
 * One dividend row of five Strings, all with getters: formatXdrdate and year are private, while
 * predv, probonus and tranaddrt are public.
 */
package com.sina.ggt.httpprovider.data;

public class ComDivident {
    private String formatXdrdate;
    private String year;
    public String predv;
    public String probonus;
    public String tranaddrt;

    public String getFormatXdrdate() {
        return formatXdrdate;
    }

    public String getYear() {
        return year;
    }

    public String getPredv() {
        return predv;
    }

    public String getProbonus() {
        return probonus;
    }

    public String getTranaddrt() {
        return tranaddrt;
    }
}
