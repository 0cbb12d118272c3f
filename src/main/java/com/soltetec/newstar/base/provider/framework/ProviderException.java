package com.soltetec.newstar.base.provider.framework;

/**
 * A failed data-provider call as the screens see it: the message and the underlying cause.
 */
public class ProviderException extends RuntimeException {

    public ProviderException(String message) {
        super(message);
    }

    public ProviderException(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }

    public ProviderException(String message, Throwable cause) {
        super(message, cause);
    }
}
