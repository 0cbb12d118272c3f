package app.quote.record;

import com.lorneza.app.stock.protobuf.BaseProto;
import com.google.protobuf.ByteString;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.quote.net.MainThreadCallback;
import app.quote.net.Session;
import app.quote.net.Task;

/**
 * Record and replay of quote replies for a connection in recording mode. A request seen for the
 * first time is sent as usual and its reply is recorded; the same request (same message id, same
 * body) asked again is answered from the record under its own reqId, without going to the server.
 */
public final class RecordManager {

    public static final RecordManager INSTANCE = new RecordManager();

    /**
     * Request key of each sent request whose reply is awaited, by reqId.
     */
    private final Map<Integer, Map.Entry<Integer, ByteString>> awaited = new HashMap<>();
    private final Map<Map.Entry<Integer, ByteString>, BaseProto.BaseMsg> replies = new HashMap<>();
    /**
     * reqIds answered from the record.
     */
    private final Set<Integer> replayed = new HashSet<>();

    private RecordManager() {
    }

    /**
     * Keeps a received reply when its request was sent in recording mode.
     */
    public synchronized void record(Session response) {
        if (response == null || response.getMessage() == null) {
            return;
        }
        Map.Entry<Integer, ByteString> key = awaited.remove((int) response.getReqId());
        if (key != null) {
            replies.put(key, response.getMessage());
        }
    }

    /**
     * The recorded answer to request: given to callback (under the request's reqId) and returned as
     * a finished-on-cancel task; null when there is none yet, and the request should be sent.
     */
    public Task lookup(Session request, MainThreadCallback callback) {
        if (request == null || request.getMessage() == null) {
            return null;
        }
        int reqId = (int) request.getReqId();
        Map.Entry<Integer, ByteString> key = keyOf(request);
        BaseProto.BaseMsg reply;
        synchronized (this) {
            reply = replies.get(key);
            if (reply == null) {
                awaited.put(reqId, key);
                return null;
            }
            replayed.add(reqId);
        }
        BaseProto.BaseMsg answer = reply.toBuilder()
                .setHead(reply.getHead().toBuilder().setReqID(request.getReqId()))
                .build();
        if (callback != null) {
            callback.onReceiveMessage(request, answer);
        }
        return new Task(request, null);
    }

    /**
     * Whether session was answered from the record.
     */
    public synchronized boolean contains(Session session) {
        return session != null && session.getMessage() != null && replayed.contains((int) session.getReqId());
    }

    public synchronized void clear() {
        awaited.clear();
        replies.clear();
        replayed.clear();
    }

    private static Map.Entry<Integer, ByteString> keyOf(Session request) {
        BaseProto.BaseMsg msg = request.getMessage();
        return new AbstractMap.SimpleImmutableEntry<>(msg.getHead().getMsgID().getNumber(), msg.getBody().getMsgData());
    }
}
