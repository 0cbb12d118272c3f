/*
 * Owns one MQTT Connection and passes each incoming JSON message to a set of registered
 * IMessageListener objects, each of which applies its own topic and command filter. init must run
 * first: it stores the context and creates the connection that connect, subscribe and publish then
 * use. Credentials come from name and passwd, which subclasses override.
 */
package com.sina.ggt.mqttprovider.common;

import android.content.Context;
import android.util.Log;

import com.sina.ggt.mqttprovider.mqtt.Connection;
import com.sina.ggt.mqttprovider.mqtt.ConnectionListener;
import com.sina.ggt.mqttprovider.mqtt.MessageListener;
import com.sina.ggt.mqttprovider.mqtt.MqttConfig;

import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

public class CommonConnectionManager {


    private Connection connection;
    private Context context;

    public boolean debug;

    /**
     * A copy-on-write set ignores duplicate listeners and lets listeners be added or removed while
     * a message is being dispatched.
     */
    private CopyOnWriteArraySet<IMessageListener> messageListeners = new CopyOnWriteArraySet<>();

    /**
     * The only listener registered on the connection; exceptions from logging or dispatch are
     * caught here, so one failing listener skips the rest for that message.
     */
    private MessageListener<JSONObject> messageListener = new MessageListener<JSONObject>() {
        @Override
        public void onMessageReceived(String topic, JSONObject jsonObject) {
            try {
                Log.d("CommonConnectionManagerMqtt", jsonObject.toString());
                CommonConnectionManager.this.onMessageReceived(topic, jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Called only from newConnection, so each new Connection gets the bridge once.
     */
    private void initListener() {
        connection.addMessageListener(messageListener);
    }

    /**
     * Each call makes a new connection and registers the bridge listener on it. The previous
     * connection is disconnected here.
     */
    private void newConnection(String url) {
        if (connection != null) {
            connection.disconnect();
        }
        connection = new Connection(context, url);
        // Must follow the assignment above, because it registers on the connection field.
        initListener();
    }


    /**
     * All listeners receive every non-null message; filtering happens inside each listener.
     */
    private void onMessageReceived(String topic, JSONObject jsonObject) {
        if (jsonObject != null) {
            for (IMessageListener messageListener : messageListeners) {
                messageListener.onMessageReceived(topic, jsonObject);
            }
        }
    }


    /**
     * Requires init to have created the connection first.
     */
    public void addConnectionListener(ConnectionListener listener) {
        connection.addConnectionListener(listener);
    }


    public void addMessageListener(IMessageListener listener) {
        if (listener != null) {
            messageListeners.add(listener);
        }
    }

    /**
     * Uses the overridable name and passwd, so a subclass connects with its own credentials.
     */
    public void connect() {
        if (connection != null) {
            connection.connect(name(), passwd());
        }
    }

    public void disconnect() {
        connection.disconnect();
    }


    public void init(Context context, String url) {
        this.context = context;
        newConnection(url);
    }


    public boolean isConnect() {
        return connection != null && connection.isConnected();
    }


    public String name() {
        return MqttConfig.getMqttStareUsername();
    }

    public String passwd() {
        return MqttConfig.getMqttStarePassword();
    }


    public void publish(String topic, byte[] message) {
        if (connection != null) {
            connection.publish(topic, message);
        }
    }


    public void removeConnectionListener(ConnectionListener connectionListener) {
        connection.removeConnectionListener(connectionListener);
    }


    public void removeMessageListener(IMessageListener listener) {
        if (listener != null) {
            messageListeners.remove(listener);
        }
    }


    public void setDebug(boolean debug) {
        this.debug = debug;
    }


    /**
     * Before init nothing is registered; otherwise the listener is added even when no topic is
     * given.
     */
    public void subscribe(IMessageListener listener, String... topic) {
        if (connection != null) {
            addMessageListener(listener);
            if (topic != null) {
                connection.subscribe(topic);
            }
        }
    }


    public void unSubscribe(IMessageListener listener, String... topic) {
        if (connection != null) {
            removeMessageListener(listener);
            // With an empty topic list only the listener is removed and the connection keeps its
            // subscriptions.
            if (topic != null && topic.length > 0) {
                connection.unSubscribe(topic);
            }
        }
    }
}
