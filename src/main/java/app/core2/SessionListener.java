/*
 * Callbacks for session lifecycle events: heartbeat with server time, connection changes and auth
 * outcome.
 */
package app.core2;

public interface SessionListener {
    void onHeartbeat(long serverTime);

    void onDisconnected();

    void onAuthResult(boolean success);

    void onReconnecting();

    void onConnected();
}
