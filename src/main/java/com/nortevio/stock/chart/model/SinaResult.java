/*
 * Wraps a response as result.status plus data; isSuccess needs both result and status present and
 * a code of 0.
 */
package com.nortevio.stock.chart.model;

public class SinaResult<T> {
    public Result<T> result;

    public boolean isSuccess() {
        return result != null && result.status != null && result.status.code == 0;
    }

    public static class Result<T> {
        public Status status;
        public T data;
    }

    public static class Status {
        public int code;
    }
}
