package com.soltetec.newstar.provider.framework;

/** Error of an API call, as ApiSubscriber hands it to the screens; wraps the original failure. */
public class ApiError extends RuntimeException {

    public ApiError(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }
}
