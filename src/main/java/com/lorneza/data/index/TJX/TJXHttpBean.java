/*
 * Plain data holder for one indicator sample of a stock, with band values, Integer signal fields,
 * a close price and long time fields. Boxed fields may be null, while the long fields default to
 * 0.
 */
package com.lorneza.data.index.TJX;

public class TJXHttpBean {
    public String stockcode;
    public long tradedate;
    public long tradetime;
    public Double up_value;
    public Double trend_value;
    public Double down_value;
    public Integer support_pressure;
    public Integer break_point;
    public Integer change_point;
    public Double stickline_red;
    public Double stickline_green;
    public Integer state;
    public Integer period;
    public Double close;
    public long updatetime;
    public Integer lineColor;
}
