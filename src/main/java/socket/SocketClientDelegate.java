/*
 * Opens a plain or TLS socket from the client's config, then runs a reader thread that decodes
 * packets with the client's codec and passes each one to client.onReceive. The socket, its streams
 * and the reader thread live in volatile fields that open and close replace together. Each reader
 * loop keeps its own socket and compares it with the field, so a loop left behind by a reopen or
 * close exits without reporting. A read failure on the current socket closes it, calls
 * onDisconnected and schedules client.reconnect through retryLater. checkAlive can force the same
 * path when the link is down or idle.
 */
package socket;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import okio.BufferedSource;
import okio.Okio;
import packet.PacketCodec;
import packet.SocketPacket;

/**
 * The channel of a {@link SocketClient}: owns the socket, reads frames on its own thread and hands
 * them to the client, writes packets on a single send thread, and retries the connection with a
 * growing delay while auto-reconnect is on.
 */
public class SocketClientDelegate {
    public static final String TAG = "SocketClientDelegate";
    /**
     * Once retryCount reaches this, retryLater schedules nothing until resetRetry sets the count
     * back to zero.
     */
    public static final int MAX_RETRY = 10;

    public final SocketClient client;
    public final ExecutorService sendExecutor = Executors.newSingleThreadExecutor();
    /**
     * Delays run on the main looper, but each posted task starts its own thread, so the blocking
     * reconnect never runs on the main thread.
     */
    public final Handler retryHandler = new Handler(Looper.getMainLooper());
    public volatile Socket socket;
    public volatile InputStream inputStream;
    public volatile OutputStream outputStream;
    public volatile Thread readerThread;
    public volatile boolean autoReconnect;
    /**
     * Set by the wrapped input stream when a read returns -1; readLoop uses it to tell a closed
     * peer from a read that simply produced no packet.
     */
    public volatile boolean endOfStream;
    /**
     * Set on open and on each decoded packet; checkAlive measures idleness from it.
     */
    public volatile long lastReceiveTime;
    /**
     * Not volatile, because only the synchronized resetRetry and retryLater touch it.
     */
    public int retryCount;

    public SocketClientDelegate(SocketClient client) {
        this.client = client;
    }

    public void setAutoReconnect(boolean autoReconnect) {
        this.autoReconnect = autoReconnect;
    }

    public boolean isAutoReconnect() {
        return autoReconnect;
    }

    public synchronized void open() throws IOException {
        // Closing first nulls the fields, so the previous reader loop sees its socket replaced and
        // ends silently instead of scheduling a retry.
        close();
        SocketClientConfig config = client.getConfig();
        if (config == null || config.getHost() == null) {
            throw new IOException("socket config not set");
        }
        final Socket s = config.isSecure() ? SSLSocketFactory.getDefault().createSocket() : new Socket();
        // The config timeout is in seconds with a floor of one, so 0 becomes 1000 ms and 5 becomes
        // 5000 ms.
        s.connect(new InetSocketAddress(config.getHost(), config.getPort()), Math.max(config.getConnectTimeout(), 1) * 1000);
        if (s instanceof SSLSocket) {
            SSLSocket ssl = (SSLSocket) s;
            ssl.startHandshake();
            // The handshake checks the certificate chain but not that the certificate names the
            // host, so the default HTTPS hostname verifier is applied to the session.
            if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(config.getHost(), ssl.getSession())) {
                s.close();
                throw new SSLPeerUnverifiedException("certificate does not match " + config.getHost());
            }
        }
        s.setKeepAlive(true);
        endOfStream = false;
        socket = s;
        // This wrapper is the only place endOfStream gets set.
        inputStream = new FilterInputStream(s.getInputStream()) {
            @Override
            public int read() throws IOException {
                int b = super.read();
                if (b < 0) endOfStream = true;
                return b;
            }

            @Override
            public int read(byte[] buffer, int offset, int count) throws IOException {
                int n = super.read(buffer, offset, count);
                if (n < 0) endOfStream = true;
                return n;
            }
        };
        outputStream = new BufferedOutputStream(s.getOutputStream());
        lastReceiveTime = System.currentTimeMillis();
        // The thread captures the local s, not the field, so readLoop can tell whether its socket
        // is still the current one.
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                readLoop(s);
            }
        }, "socket-reader");
        readerThread = reader;
        reader.start();
        // Runs on the caller's thread while the lock is held, after the reader has started.
        onConnected();
    }

    public final void readLoop(Socket own) {
        PacketCodec codec = client.getPacketFactory();
        InputStream in = inputStream;
        // Covers a close or reopen that happened before this thread got to run.
        if (in == null || own != socket) return;
        BufferedSource source = Okio.buffer(Okio.source(in));
        try {
            while (own == socket && !own.isClosed()) {
                SocketPacket packet = codec.readPacket(new SocketPacket(), source);
                // A null packet while the stream is still open just loops back to read again.
                if (packet != null) {
                    lastReceiveTime = System.currentTimeMillis();
                    client.onReceive(packet);
                } else if (endOfStream) {
                    throw new IOException("end of stream");
                }
            }
        } catch (IOException e) {
            // close() nulls socket before closing it, so a close or reopen makes this loop's
            // failure silent; only the live connection reports and retries.
            if (own == socket) {
                Log.w(TAG, "read failed: " + e.getMessage());
                close();
                onDisconnected(e);
                retryLater();
            }
        }
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public boolean isConnected() {
        Socket s = socket;
        // The link also counts as down once its reader thread has died.
        return s != null && s.isConnected() && !s.isClosed() && readerThread != null && readerThread.isAlive();
    }

    /**
     * Queues the packet for the send thread. Dropped (and logged) while not connected.
     */
    public void send(final SocketPacket packet) {
        if (packet == null) return;
        sendExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The stream is read when the task runs, so a packet queued before a reconnect
                // goes out on the new stream.
                OutputStream out = outputStream;
                if (out == null && client.getConfig() != null) {
                    // The first packet opens the link to the configured host (off the main thread).
                    try {
                        client.connect();
                    } catch (IOException e) {
                        Log.w(TAG, "connect failed: " + e.getMessage());
                    }
                    out = outputStream;
                }
                if (out == null) {
                    Log.w(TAG, "not connected, packet dropped");
                    return;
                }
                try {
                    // A write failure is only logged; it neither closes the socket nor schedules a
                    // retry.
                    client.writePacket(out, packet);
                    out.flush();
                } catch (IOException e) {
                    Log.w(TAG, "send failed: " + e.getMessage());
                }
            }
        });
    }

    public synchronized void close() {
        Socket s = socket;
        // The fields are cleared before the close, so the reader's resulting IOException finds own
        // != socket.
        socket = null;
        readerThread = null;
        outputStream = null;
        inputStream = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    public synchronized void resetRetry() {
        retryCount = 0;
        // Also cancels any reconnect that is still waiting.
        retryHandler.removeCallbacksAndMessages(null);
    }

    /**
     * With auto-reconnect on, calls client.reconnect() after 1, 2, 4 ... up to 30 seconds; gives
     * up after MAX_RETRY tries until resetRetry.
     */
    public synchronized void retryLater() {
        if (!autoReconnect || retryCount >= MAX_RETRY) return;
        // The shift is capped at 5 and the result at 30 s. Counts 0 through 4 give 1, 2, 4, 8 and
        // 16 s; count 5 gives 32 s, cut to 30 s, and every later count also gives 30 s.
        long delay = Math.min(1000L << Math.min(retryCount, 5), 30_000L);
        retryCount++;
        // Only one reconnect is ever pending; a newer schedule replaces an older one.
        retryHandler.removeCallbacksAndMessages(null);
        retryHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        client.reconnect();
                    }
                }, "socket-reconnect").start();
            }
        }, delay);
    }

    /**
     * Reconnects when the socket is closed, or when nothing has arrived for longer than the
     * config's idle timeout.
     */
    public void checkAlive() {
        SocketClientConfig config = client.getConfig();
        // The timeout is in seconds; with no config or a value of 0 the idle check is off.
        long idleMillis = config == null ? 0 : config.getIdleTimeout() * 1000L;
        boolean idle = idleMillis > 0 && System.currentTimeMillis() - lastReceiveTime > idleMillis;
        if (!isConnected() || idle) {
            close();
            // Resetting first restarts the backoff at 1 s, so a reconnect is scheduled even when
            // MAX_RETRY had been used up.
            resetRetry();
            retryLater();
        }
    }

    /**
     * This hook and onDisconnected do nothing here; subclasses override them.
     */
    public void onConnected() {
    }

    public void onDisconnected(IOException cause) {
    }
}
