package app.quote.net;

/**
 * A request sent on the quote connection named connectionName. It ends once, by cancel (which
 * ends a subscription on the server too) or finish (which only forgets it locally); after that
 * it is done and further calls do nothing.
 */
public class Task {

    public final Session session;
    public final String connectionName;
    private volatile boolean done;

    public Task(Session session, String connectionName) {
        this.session = session;
        this.connectionName = connectionName;
    }

    public Session getSession() {
        return session;
    }

    public String getConnectionName() {
        return connectionName;
    }

    /**
     * Unregisters the request and its callback and tells the message listeners; a subscription is
     * sent again with SubOff so the server stops pushing (after a drop there is nothing to end:
     * the request is no longer registered, so it is not sent again on reconnect).
     */
    public void cancel() {
        if (!markDone()) {
            return;
        }
        final QuoteConnection connection = unregister();
        if (connection == null) {
            return;
        }
        if (session.isSubscribe() && connection.isConnected()) {
            final Session off = session.toUnsubscribe();
            if (off != null) {
                connection.postTask(() -> connection.sendRequest(off));
            }
        }
        connection.notifyRequestCancelled(session);
    }

    /**
     * Same as cancel.
     */
    public void stop() {
        cancel();
    }

    /**
     * Unregisters the request and its callback without telling the server; later replies are
     * ignored.
     */
    public void finish() {
        if (markDone()) {
            unregister();
        }
    }

    public boolean isDone() {
        return done;
    }

    public boolean isFinished() {
        return done;
    }

    private synchronized boolean markDone() {
        if (done) {
            return false;
        }
        done = true;
        return true;
    }

    private QuoteConnection unregister() {
        if (session == null || connectionName == null) {
            return null;
        }
        QuoteConnection connection = QuoteConnection.getInstance(connectionName);
        connection.removeRequest((int) session.getReqId());
        return connection;
    }
}
