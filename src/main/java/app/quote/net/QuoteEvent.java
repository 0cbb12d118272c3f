package app.quote.net;

import app.core2.SessionListener;

/**
 * The connection's own listener: authenticates once the link is up, and after a failed connect or
 * a drop tries again after the reconnect policy's wait, as long as the policy allows. When the
 * tries run out after failed connects, the connection is reset to disconnected so a later
 * connectIfIdle starts afresh.
 */
public class QuoteEvent implements SessionListener {

    private final QuoteConnection connection;

    public QuoteEvent(QuoteConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onConnected() {
        SocketLogger.INSTANCE.logInfo(connection.getName() + " connected");
        if (connection.isCheckPassed()) {
            connection.authenticate();
        }
    }

    /**
     * The link could not be opened.
     */
    @Override
    public void onDisconnected() {
        connection.setState(QuoteConnection.STATE_FAILED);
        scheduleReconnect();
    }

    /**
     * The link ended; closed means for good.
     */
    @Override
    public void onAuthResult(boolean closed) {
        if (!closed) {
            scheduleReconnect();
        }
    }

    @Override
    public void onReconnecting() {
        SocketLogger.INSTANCE.logInfo(connection.getName() + " reconnecting");
    }

    @Override
    public void onHeartbeat(long attempt) {
        SocketLogger.INSTANCE.logInfo(connection.getName() + " reconnect attempt " + attempt);
    }

    private void scheduleReconnect() {
        if (!connection.canReconnect()) {
            if (connection.state == QuoteConnection.STATE_FAILED) {
                connection.disconnectInternal(false);
            }
            return;
        }
        long delay = connection.getReconnectPolicy().delayFor(connection.reconnectAttempts);
        connection.dispatcher.postDelayed(() -> {
            int state = connection.state;
            // a connect started meanwhile takes precedence
            if (state == QuoteConnection.STATE_DISCONNECTED || state == QuoteConnection.STATE_FAILED) {
                connection.reconnect();
            }
        }, delay);
    }
}
