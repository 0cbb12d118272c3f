/*
 * Deprecated singleton that owns one StareConnection and fans out every message it receives to a
 * set of IStareMessageListener objects. Each listener filters by topic and cmd itself. init
 * creates the connection and attaches a single adapter listener. subscribe connects on demand,
 * registers the listener and subscribes the topics, and unSubscribe reverses both.
 * Connection-listener methods and disconnect use the connection without a null check, so they need
 * init first.
 */
package com.sina.ggt.mqttprovider.stare;

import android.content.Context;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sina.ggt.mqttprovider.mqtt.ConnectionListener;
import com.sina.ggt.mqttprovider.mqtt.MessageListener;
import com.sina.ggt.mqttprovider.mqtt.StareConnection;

import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

/**
 * 使用方法：
 * 1.连接： StareConnectionManager.getInstance().init(Context, UserID);
 * 2.注册连接监听：StareConnectionManager.getInstance().addConnectionListener(ConnectionListener);
 * 3.注册事件监听：StareConnectionManager.getInstance().addMessageListener(IStareMessageListener);
 * 4.订阅主题：StareConnectionManager.getInstance().subscribe(IStareMessageListener listener, String topic);
 * <strong>可选</strong>
 * 5.取消订阅：StareConnectionManager.getInstance().unSubscribe(IStareMessageListener listener, String topic);
 * <strong>可选</strong>
 * 6.取消事件监听：StareConnectionManager.getInstance().removeMessageListener(IStareMessageListener listener);
 * <strong>可选</strong>
 * 7.取消连接监听：StareConnectionManager.getInstance().removeConnectionListener(ConnectionListener);
 * <strong>可选</strong>
 * 8.通过订阅的推送监听: 实现IStareMessageListener的public void onMessage(T message)方法
 */
@Deprecated
public class StareConnectionManager {

    /**
     * INSTANCE is built when getInstance first loads this holder. JVM class initialization ensures
     * it is created once even with concurrent callers.
     */
    public static final class SingleInstanceHolder {
        private static final StareConnectionManager INSTANCE = new StareConnectionManager();

        private SingleInstanceHolder() {
        }
    }

    public static StareConnectionManager getInstance() {
        return SingleInstanceHolder.INSTANCE;
    }

    public boolean debug;

    private Context context;
    private StareConnection connection;

    /**
     * Dispatch iterates a snapshot, so a callback can add or remove listeners without a
     * ConcurrentModificationException. Being a set, it delivers each message once to a listener
     * that was added twice.
     */
    private CopyOnWriteArraySet<IStareMessageListener> messageListeners = new CopyOnWriteArraySet<>();

    /**
     * The one adapter attached to each connection. It logs the message and forwards it, catching
     * anything thrown so that a failing listener does not propagate into the connection's
     * callback.
     */
    private MessageListener<JSONObject> messageListener = new MessageListener<JSONObject>() {
        @Override
        public void onMessageReceived(String topic, JSONObject message) {
            try {
                Log.d("mqtt", !(message instanceof JSONObject) ? message.toString() : NBSJSONObjectInstrumentation.toString(message));
                StareConnectionManager.this.onMessageReceived(topic, message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void initListener() {
        connection.addMessageListener(messageListener);
    }

    /**
     * A second init replaces the connection and disconnects the old one. Connection listeners
     * added to the old one stay there.
     */
    private void newConnection(String userId) {
        if (connection != null) {
            connection.disconnect();
        }
        connection = new StareConnection(context, userId);
        // Without this, the new connection would deliver messages to no one.
        initListener();
    }

    /**
     * Every listener sees the messages of every topic; null messages are dropped before dispatch.
     */
    private void onMessageReceived(String topic, JSONObject message) {
        if (message != null) {
            for (IStareMessageListener listener : messageListeners) {
                listener.onMessageReceived(topic, message);
            }
        }
    }

    public void addConnectionListener(ConnectionListener listener) {
        connection.addConnectionListener(listener);
    }

    public void addMessageListener(IStareMessageListener listener) {
        if (listener != null) {
            messageListeners.add(listener);
        }
    }

    public void connect() {
        if (connection != null) {
            connection.connect();
        }
    }

    public void disconnect() {
        connection.disconnect();
    }

    public void init(Context context, String userId) {
        // Context is set first because newConnection passes it to the StareConnection constructor.
        this.context = context;
        newConnection(userId);
    }

    public boolean isConnect() {
        return connection != null && connection.isConnected();
    }

    public void publish(String topic, byte[] message) {
        if (connection != null) {
            connection.publish(topic, message);
        }
    }

    public void removeConnectionListener(ConnectionListener listener) {
        connection.removeConnectionListener(listener);
    }

    public void removeMessageListener(IStareMessageListener listener) {
        if (listener != null) {
            messageListeners.remove(listener);
        }
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * Before init, isConnect is false, connect does nothing and connection is null, so the call
     * returns without registering the listener. With null topics, only the listener is added.
     */
    public void subscribe(IStareMessageListener listener, String... topics) {
        if (!isConnect()) {
            connect();
        }
        if (connection != null) {
            addMessageListener(listener);
            if (topics != null) {
                connection.subscribe(topics);
            }
        }
    }

    /**
     * Removing the listener stops all of its messages, not only those of the given topics. With an
     * empty topics array, only the listener is removed.
     */
    public void unSubscribe(IStareMessageListener listener, String... topics) {
        if (connection != null) {
            removeMessageListener(listener);
            if (topics != null && topics.length > 0) {
                connection.unSubscribe(topics);
            }
        }
    }
}
