/*
 * Decides whether initialization attempts should be blocked, keeping a failure count, a pending
 * retry time and a blocked flag in a PersistentStore. One shared instance is created lazily under
 * a class lock. Each call to refresh takes the outcome of the latest attempt: a failure raises the
 * count and sets a retry time, the third failure blocks, and a success resets the streak.
 */
package app.startup;

import java.util.Calendar;
import policy.RetryPolicy;

public class InitGuard {
    public static InitGuard instance;
    public PersistentStore store;
    public RetryPolicy state;
    public boolean blocked;

    public InitGuard(PersistentStore store1, RetryPolicy availabilityState) {
        store = store1;
        state = availabilityState;
        // The in-memory flag starts from the store's saved blocked state.
        blocked = store1.isBlocked();
    }

    public static InitGuard getInstance(PersistentStore store1, RetryPolicy availabilityState) {
        synchronized (InitGuard.class) {
            // Only the first call's arguments are used; later calls return the existing instance
            // unchanged.
            if (instance == null)
                instance = new InitGuard(store1, availabilityState);
            return instance;
        }
    }

    public final void block() {
        store.markBlocked();
        state.blocked = true;
        blocked = true;
    }

    public final void refresh(RetryPolicy availabilityState) {
        state = availabilityState;
        // Once the store is blocked, outcomes are no longer counted.
        if (store.isBlocked())
            return;
        Boolean flag = availabilityState.getFailed();
        // A null result is treated like a success and goes to the reset branch.
        if (flag != null && flag) {
            int i = store.getFailureCount() + 1;
            store.setFailureCount(i);
            // Three consecutive failures block further attempts.
            if (i >= 3) {
                blocked = true;
                store.markBlocked();
                return;
            }
            // The retry time is set only when none is pending, so later failures in the same
            // streak keep it; for example, a delay of 30 seconds stores the current time plus 30
            // seconds, in epoch milliseconds.
            if (store.getRetryTime() == 0L) {
                long l = availabilityState.delaySeconds;
                Calendar calendar = Calendar.getInstance();
                // 13 = Calendar.SECOND
                calendar.add(13, (int)l);
                long l1 = calendar.getTime().getTime();
                store.setRetryTime(l1);
                return;
            }
        } else {
            // A success clears both the count and the retry time.
            store.setFailureCount(0);
            store.setRetryTime(0L);
        }
    }
}
