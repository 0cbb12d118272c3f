/*
 * Owns one named quote socket link: its connection state, its request bookkeeping and its
 * authentication. Named instances live in a static map, and getNormal returns the one called
 * "normal". connect only stores the endpoint. The first sendWithCallback or sendAsync triggers
 * connectIfIdle, which opens a SocketClient on a new thread. Requests are registered by reqId in
 * pendingRequests and callbacks, and PacketSender sends them only once connected and, except for
 * the auth request itself, authorized. Sessions given to sendPacket are dispatched on the executor
 * to every MessageListener2, and dispatchListener routes them to the registered
 * MainThreadCallback.
 */
package app.quote.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import com.lorneza.app.stock.protobuf.BaseProto;
import com.lorneza.app.stock.protobuf.MsgIDProto;
import com.lorneza.data.Auth;
import com.lorneza.socketprovider.SocketClient;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;

import app.core2.Dismissible;
import app.core2.MessageListener2;
import app.core2.QuoteMessageHandler;
import app.core2.SessionListener;
import app.json.AuthSettings;
import app.quote.record.RecordManager;
import app.quote.reconnect.ReconnectPolicy;
import app.quote.send.PacketSender;
import app.quote.send.SendFailedCallback;

public class QuoteConnection {

    /**
     * Keyed by instance name. Entries are created by getInstance and nothing in this class removes
     * them, so each name keeps mapping to one connection.
     */
    public static final ConcurrentHashMap<String, QuoteConnection> instances = new ConcurrentHashMap<>(2);
    /**
     * Replaced on every connect or reconnect and set to null by disconnectInternal. It is volatile
     * so threads outside the monitor see the latest instance.
     */
    public volatile SocketClient socket;

    public static QuoteConnection getNormal() {
        return getInstance("normal");
    }

    public String name;
    /**
     * When true, sessions given to sendPacket are recorded, sendWithCallback first tries
     * RecordManager.lookup, and each disconnect clears RecordManager.
     */
    public boolean recording;
    /**
     * Sticky: disconnectInternal(false) keeps an earlier true, and within this class only
     * connectIfIdle sets it back to false.
     */
    public boolean closed;
    /**
     * Gates sendRequest for every message except the auth request. It is cleared on each
     * disconnect and set from authenticate's result.
     */
    public boolean authorized = false;
    /**
     * Counts authentication retries after failures; authenticate's callback drives it from 0 to 2
     * and back.
     */
    public int retryCount = 0;
    public String host;
    public Dismissible authChecker;
    public int port;
    public final CopyOnWriteArraySet<SessionListener> connectListeners = new CopyOnWriteArraySet<>();
    public final CopyOnWriteArraySet<MessageListener2> messageListeners = new CopyOnWriteArraySet<>();
    // 同步
    public final SparseArray<Session> pendingRequests = new SparseArray<>();
    /**
     * Both maps are keyed by the int reqId from the message head. SparseArray is not thread-safe,
     * so every access in this class takes that map's own lock, one lock at a time.
     */
    public final SparseArray<MainThreadCallback> callbacks = new SparseArray<>();
    public final Object pendingLock = new Object();
    public final Object callbackLock = new Object();
    // 调度器
    public ExecutorService executor = new ThreadPoolExecutor(1, 5, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    /**
     * Bound to the main Looper. postTask uses it, so the deferred sends from sendAsync and
     * handleSendFailure call sendRequest on the main thread.
     */
    public final Handler dispatcher = new Handler(Looper.getMainLooper());
    public static final int STATE_IDLE = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_RECONNECTING = 3;
    public static final int STATE_DISCONNECTED = 4;
    public static final int STATE_FAILED = 5;
    public static final int STATE_CLOSED = 6;
    /**
     * Written through setState. isIdle treats CONNECTING, CONNECTED and RECONNECTING as busy and
     * every other value as idle.
     */
    public volatile int state = STATE_IDLE;

    /**
     * connectIfIdle and reconnect claim it with compareAndSet so only one thread starts a
     * connection. onConnected, onConnectFailed and onDisconnected release it, and onReconnecting
     * sets it.
     */
    public final AtomicBoolean connecting = new AtomicBoolean(false);
    public ReconnectPolicy reconnectPolicy = new ReconnectPolicy();
    /**
     * Reset to 0 by connectIfIdle and onConnected and incremented once per reconnect. canReconnect
     * compares it with reconnectPolicy.maxAttempts.
     */
    public long reconnectAttempts = 0;

    public PacketSender sender;
    public AtomicInteger reqIdSeq;
    public AtomicInteger seqId;
    public MessageCodec packetCodec = new MessageCodec();
    /**
     * Installed on the PacketSender in the constructor. Listeners hear the error first, so
     * dispatchListener can route it to the callback's onEmpty and remove a request that is not
     * handled. failPacket then looks the callback up again and finds it only if it is still
     * registered.
     */
    public final SendFailedCallback<Session> sendFailedListener = new SendFailedCallback<Session>() {
        @Override
        public void onSendFailed(Session pack) {
            if (pack == null) {
                return;
            }
            SocketLogger.INSTANCE.logInfo(name + " send_failed\n" + pack.getMessage());
            // The long reqId is narrowed to int to match the SparseArray keys used throughout.
            int reqId = (int) pack.getMessage().getHead().getReqID();
            Session request = getPendingRequest(reqId);
            for (MessageListener2 receiver : messageListeners) {
                receiver.onErrorMessage(request, pack.getMessage());
            }
            failPacket(pack);
        }
    };

    /**
     * Added as a message listener in the constructor, so it runs for every received message and
     * every reported send failure, alongside any other listeners.
     */
    public final MessageListener2 dispatchListener = new MessageListener2() {
        @Override
        public void onReceiveMessage(final Session request, BaseProto.BaseMsg response) {
            int reqId = (int) response.getHead().getReqID();
            try {
                QuoteMessageHandler callback = getCallback(reqId);
                if (callback != null) {
                    // The auth response loses its registration before the callback runs. The
                    // callback was already fetched, so it still gets this message, but the entry
                    // is gone whether or not the session is marked handled.
                    if (response.getHead().getMsgID() == MsgIDProto.EnumMsgID.Msg_Quotation_RspAuth) {
                        removeRequest((int) response.getHead().getReqID());
                    }
                    callback.onReceiveMessage(request, response);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            Session qPackage = getPendingRequest(reqId);
            // Requests whose isHandled() is true keep both entries, so later messages with the
            // same reqId still reach the same callback. The rest are dropped after their first
            // response.
            if (qPackage != null && !qPackage.isHandled()) {
                removeRequest((int) response.getHead().getReqID());
            }
        }

        @Override
        public void onErrorMessage(Session request, BaseProto.BaseMsg response) {
            int reqId = (int) response.getHead().getReqID();
            try {
                MainThreadCallback callback = getCallback(reqId);
                if (callback != null) {
                    callback.onErrorMessage(request, response);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            Session qPackage = getPendingRequest(reqId);
            if (qPackage != null && !qPackage.isHandled()) {
                removeRequest((int) response.getHead().getReqID());
            }
        }

        @Override
        public void onDisconnected(Session qPackage) {

        }
    };

    /**
     * Both counters start at 0, so the first nextSeqId is 1 and the first nextReqId is 1000001.
     */
    public QuoteConnection() {
        sender = new PacketSender();
        sender.setFailedListener(sendFailedListener);
        reqIdSeq = new AtomicInteger();
        seqId = new AtomicInteger();
        addConnectListener(new QuoteEvent(this));
        addMessageListener(dispatchListener);
    }

    public Session getPendingRequest(int reqId) {
        synchronized (pendingLock) {
            return pendingRequests.get(reqId);
        }
    }

    /**
     * Synchronized on the class so two threads asking for a new name cannot each create an
     * instance. A known name returns the stored connection unchanged.
     */
    public static synchronized QuoteConnection getInstance(String instanceName) {
        if (!instances.containsKey(instanceName)) {
            QuoteConnection normal = new QuoteConnection();
            normal.name = instanceName;
            instances.put(instanceName, normal);
        }

        return instances.get(instanceName);
    }

    public void notifyRequestCancelled(Session session) {
        // dispatchListener's onDisconnected is empty, so only other registered listeners react to
        // the cancellation.
        for (MessageListener2 receiver : messageListeners) {
            receiver.onDisconnected(session);
        }
    }

    /*********************************
     *          公共API               *
     **********************************/
    public void connect(String host, int port, @NotNull Dismissible authCheck) {
        // Only stores the checker and endpoint and resets state to IDLE. No socket opens until
        // connectIfIdle runs, normally from the first send.
        this.authChecker = authCheck;
        setEndpoint(host, port);
    }

    public boolean isConnected() {
        return state == STATE_CONNECTED;
    }

    public boolean isCheckPassed() {
        // With no checker set, the check counts as passed.
        if (authChecker != null) {
            return authChecker.isDismissed();
        }
        return true;
    }

    public void dismissAuthChecker() {
        if (authChecker != null) {
            authChecker.dismiss();
        }
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * Three guards run in order: a cheap state check, the atomic connecting claim, and canConnect
     * under the monitor. Both early returns after the claim either release it or leave it with the
     * thread that took it in between.
     */
    public void connectIfIdle() {
        if (!isIdle()) {
            return;
        }

        if (!connecting.compareAndSet(false, true)) {
            return;
        }
        synchronized (this) {
            try {
                if (!canConnect()) {
                    connecting.set(false);
                    return;
                }

                if (socket != null) {
                    disconnectInternal(false);
                    // disconnectInternal clears connecting; take it back, or leave the connect to
                    // whoever took it in between.
                    if (!connecting.compareAndSet(false, true)) {
                        return;
                    }
                }

                sender.setReconnectPolicy(reconnectPolicy);
                SocketLogger.INSTANCE.logInfo(name + " connect host: " + host + ", port: " + port);
                // Attempts are reset and closed is cleared for the fresh connection. Leaving
                // CLOSED here also lets canReconnect allow reconnects again later.
                reconnectAttempts = 0;
                closed = false;
                setState(STATE_CONNECTING);

                socket = new SocketClient(this, host, port);
                sender.attach(socket);
                // The connect runs on its own thread. runConnect checks state again there because
                // a disconnect can land between start and run.
                new Thread(this::runConnect).start();
            } catch (Throwable t) {
                // Any failure during setup releases the connecting flag and reports onDisconnected
                // to the connect listeners.
                onConnectFailed();
            }
        }
    }

    public final boolean isIdle() {
        return state != STATE_CONNECTING && state != STATE_CONNECTED && state != STATE_RECONNECTING;
    }

    private void runConnect() {
        if (state != STATE_CONNECTING) {
            return;
        }
        connectSocket();
    }

    public void dispatchResponse(final Session request, final Session response) {
        // Runs the listeners on the executor, off the calling thread. request may be null when no
        // registration matches the reqId.
        execute(() -> notifyReceived(request, response));
    }

    private void notifyReceived(Session request, Session response) {
        for (MessageListener2 receiver : messageListeners) {
            receiver.onReceiveMessage(request, response.getMessage());
        }
    }

    public final void connectSocket() {
        synchronized (this) {
            // Creates a socket only if none exists, for instance after disconnectInternal cleared
            // it. Connecting under the same monitor as disconnectInternal means a disconnect waits
            // instead of swapping the socket mid-call.
            if (socket == null) {
                socket = new SocketClient(this, host, port);
            }

            socket.connect();
        }
    }

    public void onConnectFailed() {
        connecting.set(false);
        for (SessionListener listener : connectListeners) {
            listener.onDisconnected();
        }
    }

    public void onConnected() {
        reconnectAttempts = 0;
        connecting.set(false);
        setState(STATE_CONNECTED);
        // The sender starts before listeners are told, so sends made from a listener's onConnected
        // go through a started sender.
        sender.start();
        for (SessionListener listener : connectListeners) {
            listener.onConnected();
        }
    }

    public void onReconnecting() {
        connecting.set(true);
        for (SessionListener listener : connectListeners) {
            listener.onReconnecting();
        }
    }

    public void onDisconnected(boolean closed) {
        connecting.set(false);
        // Clearing authorized means that after any reconnect only the auth request goes out until
        // authenticate succeeds again. Each listener's onAuthResult receives the closed flag.
        authorized = false;
        for (SessionListener listener : connectListeners) {
            listener.onAuthResult(closed);
        }
    }

    public void sendPacket(final Session request) {
        if (request != null) {
            if (recording) {
                // 记录Session
                RecordManager.INSTANCE.record(request);
            }
            // Treats the session as a response: it is optionally recorded, passed to the sender's
            // onResponse, then dispatched together with the registered request of the same reqId.
            sender.onResponse(request);
            dispatchResponse(getPendingRequest((int) request.getMessage().getHead().getReqID()), request);
        }
    }

    public void execute(final Runnable runnable) {
        // The pool has an unbounded LinkedBlockingQueue, so ThreadPoolExecutor never grows past
        // its single core thread. Dispatched messages therefore run one at a time in submission
        // order. A missing or shut-down pool is rebuilt with the same settings.
        if (executor == null || executor.isShutdown()) {
            executor = new ThreadPoolExecutor(1, 5, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        }
        executor.execute(runnable);
    }

    public void reconnect() {
        // Uses the same claim pattern as connectIfIdle. If canReconnect fails once the lock is
        // held, disconnect() closes the link for good, and its onDisconnected releases the
        // connecting flag.
        if (!canReconnect()) {
            return;
        }

        if (!connecting.compareAndSet(false, true)) {
            return;
        }
        synchronized (this) {
            if (!canReconnect()) {
                disconnect();
                return;
            }

            setState(STATE_RECONNECTING);
            SocketLogger.INSTANCE.logInfo(name + " reconnecting host: " + host + ", port: " + port);
            socket = new SocketClient(this, host, port);
            // onHeartbeat receives the attempt count before it is incremented: 0 on the first
            // reconnect, 1 on the second.
            notifyHeartbeat(reconnectAttempts);
            sender.attach(socket);
            socket.connect();
            reconnectAttempts++;
        }
    }

    /**
     * Past the endpoint check, this refuses only when state is neither IDLE nor DISCONNECTED and
     * the current socket already targets the same host and port. A different endpoint returns
     * true, and connectIfIdle then replaces the old socket.
     */
    public final boolean canConnect() {
        if (TextUtils.isEmpty(host) || port == 0) {
            SocketLogger.INSTANCE.logInfo(name + " host is empty or port == 0");
            return false;
        }

        if (state == STATE_IDLE || state == STATE_DISCONNECTED || socket == null) {
            return true;
        }

        String socketHost = socket.getHost();
        int socketPort = socket.getPort();
        boolean sameHost = !TextUtils.isEmpty(socketHost) && socketHost.equals(host);
        boolean samePort = socketPort == port;
        if (sameHost && samePort) {
            SocketLogger.INSTANCE.logInfo(name + " host and port is same, and socketClient is enabled ");
            // 如果已连接、或者正在连接，直接返回
            return false;
        }

        return true;
    }

    /**
     * After DISCONNECTED or FAILED the policy limits attempts: with maxAttempts 3, counts 0, 1 and
     * 2 pass and 3 is refused. Any other state except CLOSED allows a reconnect without checking
     * the policy.
     */
    public final boolean canReconnect() {
        if (TextUtils.isEmpty(host) || port == 0) {
            SocketLogger.INSTANCE.logInfo(name + " reconnect host is empty or port == 0");
            return false;
        }
        if (state == STATE_DISCONNECTED || state == STATE_FAILED) {
            return reconnectPolicy.enabled && reconnectAttempts < reconnectPolicy.maxAttempts;
        }
        return state != STATE_CLOSED;
    }

    private void resendOnConnect(Session session) {
        sendRequest(session);
    }

    public int nextSeqId() {
        return seqId.incrementAndGet();
    }

    public int nextReqId() {
        // Offsets the counter by 1,000,000, giving 1000001, 1000002 and so on.
        return reqIdSeq.incrementAndGet() + 10000 * 100;
    }


    public static String getNameOf(QuoteConnection self) {
        return self.name;
    }

    /**
     * There are three outcomes. Connected and allowed, the session gets a fresh seqId on every
     * send and goes to the sender. Connected but not yet authorized, it is skipped without notice
     * yet stays in pendingRequests for authenticate to resend. Not connected, its callback gets
     * notifyEmpty unless the session is handled. This method removes no registration in any
     * branch.
     */
    public void sendRequest(Session session) {
        if (isConnected()) {
            if (authorized || (session.getRequestHead().getMsgID() == MsgIDProto.EnumMsgID.Msg_Quotation_ReqAuth)) {
                session.setSeqId(nextSeqId());
                sender.send(session);
            }
        } else {
            if (!session.isHandled()) {
                failPacket(session);
            }
            SocketLogger.INSTANCE.logInfo(name + " send message no connected");
        }
    }

    public MainThreadCallback getCallback(int reqId) {
        synchronized (callbackLock) {
            return callbacks.get(reqId);
        }
    }

    public static CopyOnWriteArraySet getReceiversOf(QuoteConnection self) {
        return self.messageListeners;
    }

    public void setState(int state) {
        this.state = state;
    }

    private void resendOnAuth(Session request) {
        sendRequest(request);
    }

    public void disconnect() {
        disconnectInternal(true);
    }

    /**
     * Synchronized like connectIfIdle, which calls it while already holding the monitor
     * (reentrant). With closed true the state becomes CLOSED and the sender is closed, which
     * blocks reconnect. With false the state becomes DISCONNECTED and the sender only stops, so
     * canReconnect may still allow another try.
     */
    public synchronized void disconnectInternal(boolean closed) {
        SocketLogger.INSTANCE.logInfo(name + " disconnect");
        this.closed = closed ? true : this.closed;
        sender.stop();
        if (recording) {
            RecordManager.INSTANCE.clear();
        }
        if (this.closed) {
            setState(STATE_CLOSED);
            sender.close();
        } else {
            setState(STATE_DISCONNECTED);
        }
        if (socket != null) {
            socket.close();
            socket = null;
        }
        onDisconnected(this.closed);
    }

    public final void failPacket(Session request) {
        // Signals the callback through notifyEmpty but leaves both registrations in place.
        MainThreadCallback qMessageCallback = getCallback((int) request.getMessage().getHead().getReqID());
        if (qMessageCallback != null) {
            qMessageCallback.notifyEmpty();
        }
    }

    public void notifyHeartbeat(long interval) {
        for (SessionListener listener : connectListeners) {
            listener.onHeartbeat(interval);
        }
    }

    public String getName() {
        return name;
    }

    public void authenticate() {
        String userId = AuthSettings.getAccount();
        String token = AuthSettings.getToken();
        String secret = AuthSettings.getSecret();
        // The "lv2" instance asks for type "l2", and any other name asks for "rhAuth". When a
        // secret is required but empty, the method returns without sending anything or calling
        // back.
        String authType = name.equals("lv2") ? "l2" : "rhAuth";
        if (AuthSettings.secretRequired && TextUtils.isEmpty(secret)) {
            return;
        }

        // The callback has no Handler, so onResult runs on whichever thread delivers the auth
        // response.
        ProfitCalculator.requestAuth(userId, token, secret, "rh", authType, name, new MainThreadCallback<Auth>() {
            @Override
            public void onResult(Auth auth) {
                if (auth.isAuthSuccess()) {
                    setAuthorized(QuoteConnection.this, true);
                    setRetryCount(QuoteConnection.this, 0);
                    SparseArray pending;
                    synchronized (pendingLock) {
                        // Cloned under the lock and iterated outside it, because responses
                        // arriving meanwhile can remove entries from pendingRequests.
                        pending = getPendingRequests(QuoteConnection.this).clone();
                    }
                    for (int i = 0; i < pending.size(); i++) {
                        Session request = (Session) pending.valueAt(i);
                        if (request != null) {
                            try {
                                QuoteConnection.this.sendRequest(request);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }

                        }
                    }
                } else {
                    setAuthorized(QuoteConnection.this, false);
                    // Counting uses post-increment. A first failure at 0 retries and moves to 1,
                    // and a second at 1 retries and moves to 2. A third at 2 resets to 0 and
                    // reports to the lv2 or normal error handler; other instance names get no
                    // report.
                    if (getRetryCount(QuoteConnection.this) < 2) {
                        QuoteConnection.this.authenticate();
                        incrementRetry(QuoteConnection.this);
                    } else {
                        setRetryCount(QuoteConnection.this, 0);
                        if (getNameOf(QuoteConnection.this).equals("lv2") && AuthSettings.getLv2ErrorHandler() != null) {
                            AuthSettings.getLv2ErrorHandler().onAuthFailed(getNameOf(QuoteConnection.this), "鉴权失败");
                        } else if (getNameOf(QuoteConnection.this).equals("normal") && AuthSettings.getNormalErrorHandler() != null) {
                            AuthSettings.getNormalErrorHandler().onAuthFailed(getNameOf(QuoteConnection.this), "鉴权失败");
                        }

                    }
                }
            }
        });
    }

    public static void failPacket(QuoteConnection self, Session request) {
        self.failPacket(request);
    }

    public Task sendAsync(Session request, String host) {
        // The first request opens the link to the endpoint handed on at app start (and a later
        // one opens it afresh once the reconnect tries have run out).
        connectIfIdle();
        // The send runs later on the main thread, after this method has returned the Task.
        postTask(() -> resendOnConnect(request));
        return new Task(request, name);
    }

    public void addMessageListener(MessageListener2 receiver) {
        if (receiver != null) {
            messageListeners.add(receiver);
        }
    }

    public void removeMessageListener(MessageListener2 receiver) {
        if (receiver != null) {
            messageListeners.remove(receiver);
        }
    }

    public ReconnectPolicy getReconnectPolicy() {
        return reconnectPolicy;
    }

    public void postTask(Runnable runnable) {
        dispatcher.post(runnable);
    }

    public void handleSendFailure(final Session recordedSession, Session session) {
        // Acts only for sessions RecordManager does not hold. It marks the recorded session with
        // status 2, drops its registration, then resends the session on the main thread without
        // registering it again.
        if (!RecordManager.INSTANCE.contains(session)) {
            recordedSession.setStatus(2);
            removeRequest((int) recordedSession.getMessage().getHead().getReqID());
            postTask(() -> resendOnAuth(session));
        }
    }

    public final void removeRequest(int reqId) {
        // SparseArray.remove ignores unknown keys. Clearing both maps means neither the post-auth
        // resend nor dispatchListener finds the request again.
        SocketLogger.INSTANCE.logInfo(name + " remove FdzqPackage reqId:" + reqId);
        synchronized (pendingLock) {
            pendingRequests.remove(reqId);
        }
        synchronized (callbackLock) {
            callbacks.remove(reqId);
        }
    }

    public Task sendWithCallback(Session request, MainThreadCallback callback) {
        // In recording mode a recorded response may answer the request. If RecordManager.lookup
        // returns a Task, nothing is registered or sent. Otherwise the request and callback are
        // registered before sending, so a response always finds them.
        if (recording) {
            if (callback != null) {
                callback.setExpectedReqId((int) request.getRequestHead().getReqID());
            }
            Task lookup = RecordManager.INSTANCE.lookup(request, callback);
            if (lookup != null) {
                return lookup;
            }
        }

        registerRequest(request, callback);
        return sendAsync(request, name);
    }

    public void setEndpoint(String host, int port) {
        this.host = host;
        this.port = port;
        // Resetting to IDLE makes isIdle and canConnect pass, so the next connectIfIdle opens a
        // socket to this endpoint even while an older one is connected.
        setState(STATE_IDLE);
    }

    public final void registerRequest(Session request, MainThreadCallback callback) {
        // A repeated reqId overwrites the earlier entry in both maps. A null callback registers
        // only the request, as registerPending does.
        if (request != null) {
            int reqId = (int) request.getMessage().getHead().getReqID();
            SocketLogger.INSTANCE.logInfo(name + " add FdzqPackage reqId:" + reqId);
            synchronized (pendingLock) {
                pendingRequests.put(reqId, request);
            }
            if (callback != null) {
                callback.setExpectedReqId(reqId);
                synchronized (callbackLock) {
                    callbacks.put(reqId, callback);
                }
            }
        }
    }

    public static SparseArray getPendingRequests(QuoteConnection self) {
        return self.pendingRequests;
    }

    public void addConnectListener(SessionListener listener) {
        if (listener != null) {
            connectListeners.add(listener);
        }
    }

    public final void registerPending(Session request) {
        if (request != null) {
            int reqId = (int) request.getMessage().getHead().getReqID();
            SocketLogger.INSTANCE.logInfo(name + " add FdzqPackage reqId:" + reqId);
            synchronized (pendingLock) {
                pendingRequests.put(reqId, request);
            }
        }
    }

    public static int incrementRetry(QuoteConnection self) {
        // Returns the value from before the increment, as the post-increment operator does.
        return self.retryCount++;
    }

    public static int setRetryCount(QuoteConnection self, int retryCount) {
        self.retryCount = retryCount;
        return retryCount;
    }

    public static int getRetryCount(QuoteConnection self) {
        return self.retryCount;
    }

    public static boolean setAuthorized(QuoteConnection self, boolean authorized) {
        self.authorized = authorized;
        return authorized;
    }

}
