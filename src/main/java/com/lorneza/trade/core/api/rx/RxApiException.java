package com.lorneza.trade.core.api.rx;

/**
 * A failed API response, carrying the server's code and message.
 */
public class RxApiException extends RuntimeException {
    private final String code;

    public RxApiException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
