package app.quote.send;

/**
 * Told of each packet that could not be sent.
 */
public interface SendFailedCallback<T> {
    void onSendFailed(T pack);
}
