package com.nortevio.ngt.quotation.socket;

/**
 * Handle of one subscription on the quotation socket, as returned by the socket's subscribe
 * calls. {@link #unsubscribe()} runs the socket's release action once; later calls do nothing.
 */
public class QuotationSubscription {

    private final Runnable release;
    private volatile boolean unsubscribed;

    /**
     * @param release what the socket does to drop this subscription; may be null
     */
    public QuotationSubscription(Runnable release) {
        this.release = release;
    }

    public void unsubscribe() {
        Runnable action;
        synchronized (this) {
            if (unsubscribed) {
                return;
            }
            unsubscribed = true;
            action = release;
        }
        if (action != null) {
            action.run();
        }
    }

    public boolean isUnsubscribed() {
        return unsubscribed;
    }
}
