package network;

/**
 * Base of the exceptions that an API call ends with (see app.base.arch.ApiResultException). Unchecked,
 * so that it can travel through Rx's onError and be thrown from mapping functions.
 */
public class BaseApiException extends RuntimeException {

    public BaseApiException() {
        super();
    }

    public BaseApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
