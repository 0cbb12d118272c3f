package com.nortevio.stock.chart.model;

/**
 * Response envelope of the chart's quote APIs; code 0 means success.
 */
public class Result<T> {
    public int code;
    public String message;
    public T data;

    public boolean isSuccess() {
        return code == 0;
    }
}
