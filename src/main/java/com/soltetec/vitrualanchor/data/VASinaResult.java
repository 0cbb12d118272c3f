/*
 * A generic wrapper whose payload sits two levels deep, in result.data.
 */
package com.soltetec.vitrualanchor.data;

/**
 * 新浪接口通用结果
 */
public class VASinaResult<T> {
    public Result<T> result;

    public boolean isSuccess() {
        // A missing result or status counts as failure, and only code 0 counts as success.
        return !(result == null || result.status == null) && result.status.code == 0;
    }

    public static class Status {
        public int code;
    }

    public static class Result<T> {
        public Status status;
        public T data;
    }
}
