/*
 * Wraps a SocketClient in the SocketClientDelegate base and writes a debug line under the
 * QuoteSocket tag when the connection opens, and when it drops, together with the message of the
 * IOException that ended it.
 */
package quotesocket;

import com.nortevio.logutil.Logger;

import java.io.IOException;

import socket.SocketClient;
import socket.SocketClientDelegate;

/**
 * The quote connection's channel: the plain socket channel plus connect/disconnect logging.
 */
public class QuoteSocketDelegate extends SocketClientDelegate {

    public QuoteSocketDelegate(SocketClient client) {
        super(client);
    }

    @Override
    public void onConnected() {
        Logger.debugWithTag("QuoteSocket", "connected");
    }

    @Override
    public void onDisconnected(IOException cause) {
        Logger.debugWithTag("QuoteSocket", "disconnected: " + cause.getMessage());
    }
}
