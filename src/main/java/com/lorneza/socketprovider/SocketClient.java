package com.lorneza.socketprovider;

import com.lorneza.app.stock.protobuf.BaseProto;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import app.quote.net.QuoteConnection;
import app.quote.net.Session;

/**
 * One TCP link of a {@link QuoteConnection} to the host and port it was created with. connect()
 * opens the link on its own thread and then reads framed messages until the link ends; every
 * message goes to the owner's sendPacket. The owner hears the outcome: onConnected, onConnectFailed
 * when the link cannot be opened, disconnectInternal(false) when an open link drops. Nothing is
 * reported once close() has been called, or once the owner has moved on to another client.
 */
public class SocketClient {

    private static final int CONNECT_TIMEOUT_MS = 10_000;

    private final QuoteConnection owner;
    private final String host;
    private final int port;
    private final Object writeLock = new Object();

    private volatile Socket socket;
    private volatile OutputStream out;
    private volatile boolean started;
    private volatile boolean closed;

    public SocketClient(QuoteConnection owner, String host, int port) {
        this.owner = owner;
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public boolean isConnected() {
        Socket s = socket;
        return !closed && s != null && s.isConnected() && !s.isClosed();
    }

    /**
     * Returns at once; a client connects only once.
     */
    public synchronized void connect() {
        if (closed || started) {
            return;
        }
        started = true;
        Thread thread = new Thread(this::run, "quote-socket-" + owner.getName());
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Writes one message; throws when the link is not open or the write fails.
     */
    public void write(BaseProto.BaseMsg msg) throws IOException {
        synchronized (writeLock) {
            OutputStream stream = out;
            if (closed || stream == null) {
                throw new IOException("quote socket not connected");
            }
            owner.packetCodec.write(stream, msg);
            stream.flush();
        }
    }

    public void close() {
        closed = true;
        closeQuietly(socket);
    }

    private boolean isCurrent() {
        return owner.socket == this;
    }

    private void run() {
        if (owner.state == QuoteConnection.STATE_RECONNECTING) {
            owner.onReconnecting();
        }
        Socket s = new Socket();
        InputStream in;
        try {
            s.setTcpNoDelay(true);
            s.setKeepAlive(true);
            s.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
            in = new BufferedInputStream(s.getInputStream());
            synchronized (writeLock) {
                out = new BufferedOutputStream(s.getOutputStream());
            }
            socket = s;
        } catch (IOException | RuntimeException e) {
            closeQuietly(s);
            if (!closed && isCurrent()) {
                owner.onConnectFailed();
            }
            return;
        }
        if (closed || !isCurrent()) {
            closeQuietly(s);
            return;
        }
        owner.onConnected();
        try {
            while (!closed) {
                BaseProto.BaseMsg msg = owner.packetCodec.read(in);
                if (msg == null) {
                    break;
                }
                owner.sendPacket(new Session(msg));
            }
        } catch (IOException e) {
            // the link dropped; reported below
        }
        closeQuietly(s);
        if (!closed) {
            closed = true;
            synchronized (owner) {
                if (isCurrent()) {
                    owner.disconnectInternal(false);
                }
            }
        }
    }

    private static void closeQuietly(Socket s) {
        if (s == null) {
            return;
        }
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }
}
