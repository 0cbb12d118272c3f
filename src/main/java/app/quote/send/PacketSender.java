package app.quote.send;

import com.lorneza.socketprovider.SocketClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

import app.quote.net.Session;
import app.quote.reconnect.ReconnectPolicy;

/**
 * The send queue of a quote connection. send() queues a session; while started, one writer thread
 * writes the queued sessions in order to the attached socket. A session that cannot be written,
 * or that is still queued or unanswered when the sender is closed, goes to the failed listener.
 * While stopped (link down) queued sessions wait for the next start, unless the reconnect policy
 * is off: then no link is coming back and they fail at once.
 */
public class PacketSender {

    private final LinkedBlockingDeque<Session> queue = new LinkedBlockingDeque<>();
    /**
     * Written, not answered yet, by reqId. Subscriptions are not kept: they are answered again and
     * again.
     */
    private final Map<Integer, Session> unanswered = new ConcurrentHashMap<>();
    private final Object runLock = new Object();

    private volatile SocketClient socket;
    private volatile SendFailedCallback<Session> failedListener;
    private volatile ReconnectPolicy reconnectPolicy;
    private volatile boolean running;
    private volatile boolean closed;
    private Thread writer;

    public void setFailedListener(SendFailedCallback<Session> listener) {
        this.failedListener = listener;
    }

    public void setReconnectPolicy(ReconnectPolicy policy) {
        this.reconnectPolicy = policy;
    }

    public void attach(SocketClient socket) {
        this.socket = socket;
    }

    public void start() {
        synchronized (runLock) {
            closed = false;
            running = true;
            if (writer == null || !writer.isAlive()) {
                writer = new Thread(this::writeLoop, "quote-sender");
                writer.setDaemon(true);
                writer.start();
            }
            runLock.notifyAll();
        }
    }

    public void stop() {
        synchronized (runLock) {
            running = false;
        }
        ReconnectPolicy policy = reconnectPolicy;
        if (policy == null || !policy.enabled) {
            failQueued();
        }
    }

    public void close() {
        synchronized (runLock) {
            closed = true;
            running = false;
            runLock.notifyAll();
        }
        failQueued();
        List<Session> left = new ArrayList<>(unanswered.values());
        unanswered.clear();
        for (Session session : left) {
            fail(session);
        }
    }

    public void send(Session session) {
        if (session == null) {
            return;
        }
        if (closed) {
            fail(session);
            return;
        }
        queue.offer(session);
        boolean stopped;
        synchronized (runLock) {
            stopped = !running && writer != null;
        }
        ReconnectPolicy policy = reconnectPolicy;
        if (stopped && (policy == null || !policy.enabled) && queue.remove(session)) {
            fail(session);
        }
    }

    /**
     * A reply came in: its request is answered.
     */
    public void onResponse(Session response) {
        if (response != null && response.getMessage() != null) {
            unanswered.remove((int) response.getReqId());
        }
    }

    private void writeLoop() {
        while (true) {
            synchronized (runLock) {
                while (!running && !closed) {
                    try {
                        runLock.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                if (closed) {
                    return;
                }
            }
            Session session;
            try {
                session = queue.poll(1, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                return;
            }
            if (session == null) {
                continue;
            }
            SocketClient target = socket;
            if (!running || target == null) {
                // link went down meanwhile: keep its place for the next start
                queue.offerFirst(session);
                continue;
            }
            try {
                if (!session.isHandled()) {
                    unanswered.put((int) session.getReqId(), session);
                }
                target.write(session.getMessage());
            } catch (IOException e) {
                unanswered.remove((int) session.getReqId());
                fail(session);
            }
        }
    }

    private void failQueued() {
        List<Session> left = new ArrayList<>();
        queue.drainTo(left);
        for (Session session : left) {
            fail(session);
        }
    }

    private void fail(Session session) {
        SendFailedCallback<Session> listener = failedListener;
        if (listener != null) {
            listener.onSendFailed(session);
        }
    }
}
