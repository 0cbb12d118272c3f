package app.quote.reconnect;

/**
 * How a dropped quote connection is tried again: at most maxAttempts times in a row, waiting
 * baseDelayMillis before the first try and twice as long before each further one, never longer
 * than maxDelayMillis.
 */
public class ReconnectPolicy {

    public boolean enabled = true;
    public int maxAttempts = 3;
    public long baseDelayMillis = 1_000L;
    public long maxDelayMillis = 30_000L;

    /**
     * The wait before try number attempt (0 for the first).
     */
    public long delayFor(long attempt) {
        long delay = baseDelayMillis;
        for (long i = 0; i < attempt && delay < maxDelayMillis; i++) {
            delay *= 2;
        }
        return Math.min(delay, maxDelayMillis);
    }
}
