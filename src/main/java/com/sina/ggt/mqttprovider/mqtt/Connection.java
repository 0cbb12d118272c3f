/*
 * Wraps one Paho async client and turns its callbacks into ConnectionStatus changes and listener
 * calls. connect builds the client lazily and starts an asynchronous connect. The result of that
 * connect, later losses and automatic reconnects all pass through changeConnectionStatus, which
 * drops repeats, resubscribes on CONNECTED and then tells the connection listeners. Every arrived
 * message goes to every message listener, whatever its topic. The topic counts are shared by the
 * synchronized methods and outlive disconnect.
 */
package com.sina.ggt.mqttprovider.mqtt;

import android.content.Context;
import android.util.Log;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttAsyncClient;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 通用 MQTT 连接（CommonConnectionManager 使用）：账号由调用方传入 connect(name, passwd)，
 * 订阅按 topic 计数，重连后重新订阅缓存的 topic。
 */
public class Connection {
    private static final String TAG = "Connection";

    private final Context context;
    private final String url;
    /**
     * Made once per instance and reused by each client this object builds, so with clean session
     * off the broker can resume the same session after a disconnect and a new connect.
     */
    private final String clientId;
    /**
     * Null until the first connect and again after disconnect; isConnected and publish read it
     * through a local copy.
     */
    private IMqttAsyncClient client;
    /**
     * Copy-on-write sets let the Paho callback thread iterate while listeners are added or
     * removed, and a listener added twice is kept once.
     */
    private final CopyOnWriteArraySet<MessageListener> messageListeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<ConnectionListener> connectionListeners = new CopyOnWriteArraySet<>();
    private ConnectionStatus currentStatus = ConnectionStatus.NONE;
    /**
     * Every subscription uses this level through qosArray; publish sends at QoS 0 instead.
     */
    private final int qos = 1;
    private final MemoryPersistence persistence = new MemoryPersistence();
    /**
     * Maps each topic to the number of subscribe calls not yet matched by unSubscribe;
     * subscribeCache replays its keys.
     */
    private final HashMap<String, Integer> subscribeTopics = new HashMap<>();

    private final MqttCallbackExtended callback = new MqttCallbackExtended() {
        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            // Fires after the first connect and after each automatic reconnect; connect's
            // onSuccess also reports CONNECTED, and changeConnectionStatus drops the repeat.
            changeConnectionStatus(ConnectionStatus.CONNECTED);
        }

        @Override
        public void connectionLost(Throwable cause) {
            changeConnectionStatus(ConnectionStatus.DISCONNECTED);
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
        }

        @Override
        public void messageArrived(String topic, MqttMessage message) {
            if (message != null) {
                for (MessageListener listener : messageListeners) {
                    // Runs on Paho's callback thread, one listener after another.
                    listener.receiverMessage(topic, message);
                }
            }
        }
    };

    public Connection(Context context, String url) {
        this.context = context;
        this.url = url;
        this.clientId = UUID.randomUUID().toString();
    }

    public void addConnectionListener(ConnectionListener listener) {
        connectionListeners.add(listener);
        ConnectionStatus status = currentStatus;
        // Replays the current state so a listener added late need not wait for the next change;
        // while the state is still NONE nothing is sent.
        if (status != ConnectionStatus.NONE) {
            listener.onConnectChanged(status);
        }
    }

    public void removeConnectionListener(ConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public void addMessageListener(MessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(MessageListener listener) {
        messageListeners.remove(listener);
    }

    private void changeConnectionStatus(ConnectionStatus status) {
        // Drops repeats: for one connect both connectComplete and onSuccess report CONNECTED, so
        // the resubscribe and the notifications run only once.
        if (status == currentStatus) {
            return;
        }
        currentStatus = status;
        // Resubscribes before the listeners are told, so a listener reacting to CONNECTED finds
        // its topics already requested.
        if (status == ConnectionStatus.CONNECTED) {
            subscribeCache();
        }
        for (ConnectionListener listener : connectionListeners) {
            listener.onConnectChanged(status);
        }
    }

    private void checkClient() {
        // On MqttException the client stays null, and connect then returns without any status
        // change.
        if (client == null) {
            try {
                client = new MqttAsyncClient(url, clientId, persistence);
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void connect(String name, String passwd) {
        checkClient();
        if (client == null || client.isConnected()) {
            return;
        }
        MqttConnectOptions options = new MqttConnectOptions();
        // Paho reconnects by itself after a loss, and with clean session off the broker keeps the
        // session for clientId.
        options.setAutomaticReconnect(true);
        options.setCleanSession(false);
        options.setUserName(name);
        // A null password becomes an empty char array, because setPassword takes char[].
        options.setPassword(passwd == null ? new char[0] : passwd.toCharArray());
        try {
            // Set before connecting, so connectComplete and early messages reach this callback.
            client.setCallback(callback);
            changeConnectionStatus(ConnectionStatus.CONNECTING);
            client.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken token) {
                    changeConnectionStatus(ConnectionStatus.CONNECTED);
                }

                @Override
                public void onFailure(IMqttToken token, Throwable e) {
                    changeConnectionStatus(ConnectionStatus.DISCONNECTED);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // A failure thrown at once by the call is reported the same way as an asynchronous
            // onFailure.
            changeConnectionStatus(ConnectionStatus.DISCONNECTED);
        }
    }

    public synchronized void disconnect() {
        if (client == null) {
            return;
        }
        try {
            changeConnectionStatus(ConnectionStatus.DISCONNECTING);
            client.disconnect();
        } catch (MqttException e) {
            e.printStackTrace();
        }
        // With the client dropped, the next connect builds a new one; subscribeTopics is kept, so
        // its topics are sent again on the next CONNECTED.
        client = null;
        changeConnectionStatus(ConnectionStatus.DISCONNECTED);
    }

    public boolean isConnected() {
        IMqttAsyncClient current = client;
        // The local copy keeps the null check and the call on the same object even if disconnect
        // clears the field in between.
        return current != null && current.isConnected();
    }

    public void publish(String topic, byte[] message) {
        IMqttAsyncClient current = client;
        if (current == null) {
            return;
        }
        try {
            current.publish(topic, message, 0, false);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public synchronized void subscribe(String... topics) {
        for (String topic : topics) {
            Integer count = subscribeTopics.get(topic);
            // Counts each call: subscribing "a" twice leaves a count of 2.
            subscribeTopics.put(topic, count == null ? 1 : count + 1);
        }
        // When offline, only the counts change, and subscribeCache sends the topics on the next
        // CONNECTED.
        if (isConnected()) {
            try {
                client.subscribe(topics, qosArray(topics.length));
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void unSubscribe(String... topics) {
        List<String> released = new ArrayList<>();
        for (String topic : topics) {
            Integer count = subscribeTopics.get(topic);
            // A count of 1, or a topic never counted, is removed and released. With "a" at 2, the
            // first call lowers it to 1 with no broker call, and the second call unsubscribes it.
            if (count == null || count <= 1) {
                subscribeTopics.remove(topic);
                released.add(topic);
            } else {
                subscribeTopics.put(topic, count - 1);
            }
        }
        // Only released topics go to the broker, so topics that other subscribers still hold keep
        // their messages.
        if (client != null && !released.isEmpty()) {
            try {
                client.unsubscribe(released.toArray(new String[0]));
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
    }

    private synchronized void subscribeCache() {
        if (subscribeTopics.isEmpty() || !isConnected()) {
            return;
        }
        // Takes a snapshot of the keys; each topic is sent once, whatever its count.
        String[] topics = subscribeTopics.keySet().toArray(new String[0]);
        try {
            client.subscribe(topics, qosArray(topics.length));
        } catch (MqttException e) {
            // The failure is only logged; the next attempt happens on the next change to
            // CONNECTED.
            Log.w(TAG, "resubscribe failed: " + e.getMessage());
        }
    }

    /**
     * Builds the per-topic QoS array that Paho needs, parallel to the topics: a length of 3 gives
     * {1, 1, 1}.
     */
    private int[] qosArray(int length) {
        int[] array = new int[length];
        for (int i = 0; i < length; i++) {
            array[i] = qos;
        }
        return array;
    }
}
