package chart.error;

/** A chart data request that failed; the cause (e.g. an IOException) tells why. */
public class FetchError extends Exception {

    public FetchError(String message) {
        super(message);
    }

    public FetchError(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }
}
