package quotesocket;

/**
 * Marks an object that takes part in a quote connection: the connect observable of
 * com.nortevio.quotation.QuoteConnection is typed by it, and the frame codec holds one.
 */
public interface QuoteListener {
}
