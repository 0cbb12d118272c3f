package policy;

/**
 * Outcome of the last start-up attempt as InitGuard reads it: whether it failed, how many seconds
 * to wait before retrying after a first failure, and whether further attempts are blocked.
 */
public class RetryPolicy {
    /** Null when the attempt's outcome is unknown (counted as not failed). */
    public Boolean failed;
    public long delaySeconds;
    public boolean blocked;

    public RetryPolicy(Boolean failed, long delaySeconds) {
        this.failed = failed;
        this.delaySeconds = delaySeconds;
    }

    public Boolean getFailed() {
        return failed;
    }
}
