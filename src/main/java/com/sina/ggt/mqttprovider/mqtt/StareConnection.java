/*
 * Wraps a Paho asynchronous client for one broker URL and keeps its connection status, listener
 * sets and a reference count for each subscribed topic. connect() creates the client only when
 * needed and starts an asynchronous connect with automatic reconnect. Both the connect result
 * (through StareActionListener) and the library callbacks report back through
 * changeConnectionStatus. On reaching CONNECTED, that method re-subscribes every cached topic and
 * then notifies connection listeners. subscribe() counts topics even while offline, so they are
 * sent on the next connect; unSubscribe() lowers the counts and unsubscribes a topic only when its
 * count drops to zero.
 */
package com.sina.ggt.mqttprovider.mqtt;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

import org.eclipse.paho.client.mqttv3.IMqttAsyncClient;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

public class StareConnection {
    private static final String TAG = "StareConnection";

    private Context context;
    /**
     * The client id is a random UUID per instance, so a kept session can only be resumed by this
     * same instance.
     */
    private String url, clientId;
    private IMqttAsyncClient client;
    /**
     * Copy-on-write sets let listeners be added or removed while another thread is notifying them;
     * adding the same listener twice has no effect.
     */
    private CopyOnWriteArraySet<MessageListener> messageListeners;
    private CopyOnWriteArraySet<ConnectionListener> connectionListeners;
    private ConnectionStatus currentStatus;
    /**
     * QoS used for every subscription through getQosArray; publish uses 0 instead.
     */
    private int qos = 1;
    // 消息持久设置为内存方式
    public MemoryPersistence persistence;
    //缓存订阅的topic
    private HashMap<String, Integer> subscrieTopics;
    // 消息回调
    private MqttCallbackExtended mqttCallbackExtended = new MqttCallbackExtended() {

        @Override
        public void connectComplete(boolean reconnect, String serverURI) {
            // 连接成功通知
            Log.i(TAG, "===stareConnectComplete");
            // Paho also calls this after an automatic reconnect, so cached topics are
            // re-subscribed whenever the status moves back to CONNECTED.
            changeConnectionStatus(ConnectionStatus.CONNECTED);
        }

        @Override
        public void connectionLost(Throwable cause) {
            // 连接断开通知
            if (cause != null)
                Log.i(TAG, "===stareConnectionLost: " + cause.getMessage());
            // cause may be null, so it is only logged when present.
            changeConnectionStatus(ConnectionStatus.DISCONNECTED);
        }

        @Override
        public void deliveryComplete(IMqttDeliveryToken token) {
            // 消息发送完成
            Log.i(TAG, "===deliveryComplete");
        }

        @Override
        public void messageArrived(String topic, MqttMessage message)
                throws Exception {
            // 消息达到通知
            if (message != null) {
                Log.i(TAG, "===stareMessageArrived: retain: " + message.isRetained());
            }
            // messageReceived drops null messages before any listener sees them.
            messageReceived(topic, message);
        }
    };

    public StareConnection(Context context, String url) {
        this.clientId = UUID.randomUUID().toString();
        this.client = null;
        this.messageListeners = new CopyOnWriteArraySet<>();
        this.connectionListeners = new CopyOnWriteArraySet<>();
        this.currentStatus = ConnectionStatus.NONE;
        this.persistence = new MemoryPersistence();
        this.subscrieTopics = new HashMap<>();
        this.context = context;
        this.url = url;
    }

    private void cacheSubscribeTopics(String... topics) {
        for (String topic : topics) {
            // Calling subscribe("a") twice leaves "a" mapped to 2, so it takes two
            // unSubscribe("a") calls to actually unsubscribe.
            Integer count = subscrieTopics.get(topic);
            if (count == null) {
                subscrieTopics.put(topic, 1);
            } else {
                subscrieTopics.put(topic, ++count);
            }
        }
    }

    private void checkClient() {
        // 如果不存在连接，则创建一个
        if (client == null) {
            try {
                // Creation errors, including a missing Paho class at runtime, are only printed,
                // which leaves client null.
                client = new MqttAsyncClient(url, clientId, persistence);
            } catch (MqttException e) {
                e.printStackTrace();
            } catch (NoClassDefFoundError e) {
                e.printStackTrace();
            }
        }
    }

    private int[] getQosArray(int length) {
        // Every entry gets the same qos, e.g. length 3 gives {1, 1, 1}, matching the topic array
        // one to one.
        int[] qosArray = new int[length];
        for (int i = 0; i < length; i++) {
            qosArray[i] = qos;
        }
        return qosArray;
    }

    private void logTopic(String... topics) {
        if (topics != null && topics.length > 0) {
            for (String topic :
                    topics) {
                Log.i(TAG, "=====subscribe topic: " + topic);
            }
        }
    }

    /**
     * 消息到达时的处理操作
     *
     * @param topic
     * @param message
     */
    private void messageReceived(String topic, MqttMessage message) {
        if (message != null) {
            for (MessageListener messageListener : messageListeners) {
                messageListener.receiverMessage(topic, message);
            }
        }
    }

    private synchronized void subscribeCache() {
        try {
            if (!subscrieTopics.isEmpty()) {
                int length = subscrieTopics.size();
                String[] subscribeTopics = new String[length];
                // Only the keys go to the broker; the counts matter only to unSubscribe.
                subscrieTopics.keySet().toArray(subscribeTopics);
                // With no connection, nothing is sent; the cache is replayed on the next
                // CONNECTED.
                if (isConnected()) {
                    //订阅topic
                    Log.i(TAG, "=====subscribe cache topic: " + subscribeTopics);
                    client.subscribe(subscribeTopics, getQosArray(length), null,
                            new StareActionListener(this, StareActionListener.Action.SUBSCRIBE));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 提供方法给外部调用，方便添加相应的消息接收函数
    public void addConnectionListener(ConnectionListener connectionListener) {
        connectionListeners.add(connectionListener);
        // A listener added late is told the current status at once, unless nothing has happened
        // yet (NONE).
        ConnectionStatus status = currentStatus;
        if (status != ConnectionStatus.NONE)
            connectionListener.onConnectChanged(status);
    }

    // 接收订阅的消息
    public void addMessageListener(MessageListener messageListener) {
        this.messageListeners.add(messageListener);
    }

    public void changeConnectionStatus(ConnectionStatus status) {
        // Repeating the current status is ignored, so listeners are not notified twice and cached
        // topics are not re-subscribed twice.
        if (status != currentStatus) {
            Log.i(TAG, "=====connection status: " + status);
            currentStatus = status;
            if (currentStatus == ConnectionStatus.CONNECTED) {
                // Subscriptions are requested before listeners are notified, so by the time a
                // listener hears CONNECTED the subscribe requests have already been issued.
                subscribeCache();
            }
            for (ConnectionListener connectionListener : connectionListeners) {
                connectionListener.onConnectChanged(status);
            }
        }
    }

    /**
     * 建立连接，订阅者和发布者都需要的方法
     */
    public synchronized void connect() {
        // 建立 客户端
        checkClient();
        // 服务器还没有建立连接
        if (!client.isConnected()) {
            // Options are built only when the client is not already connected; a call while
            // connected does nothing.
            MqttConnectOptions conOpt = new MqttConnectOptions();
            // 自动重连
            conOpt.setAutomaticReconnect(true);
            // 保留会话
            conOpt.setCleanSession(false);
            // 设置用户信息
            conOpt.setUserName(MqttConfig.getMqttStareUsername());
            conOpt.setPassword(MqttConfig.getMqttStarePassword().toCharArray());
            try {
                // The callback is set before connecting so connectComplete and incoming messages
                // are not missed.
                client.setCallback(mqttCallbackExtended);
                // CONNECTING is reported first; StareActionListener then moves the status to
                // CONNECTED or DISCONNECTED when the request finishes.
                changeConnectionStatus(ConnectionStatus.CONNECTING);
                client.connect(conOpt, null, new StareActionListener(this, StareActionListener.Action.CONNECT));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 取消连接
     */
    public synchronized void disconnect() {
        try {
            if (client == null) {
                return;
            }
            // Listeners see DISCONNECTING, then DISCONNECTED right after client.disconnect()
            // returns.
            changeConnectionStatus(ConnectionStatus.DISCONNECTING);
            client.disconnect();
            // Clearing the client makes the next connect() build a fresh client with the same
            // clientId; the topic cache is kept, so it is replayed on that connect.
            client = null;
            changeConnectionStatus(ConnectionStatus.DISCONNECTED);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public boolean isConnected() {
        // Reads the field once, so the null check and the isConnected call use the same client.
        IMqttAsyncClient currentClient = client;
        return currentClient != null && currentClient.isConnected();
    }

    /**
     * 发布消息 publish
     */
    public void publish(String topic, byte[] message) {
        try {
            Log.d(TAG, "publish: " + new String(message));
            IMqttAsyncClient currentClient = client;
            if (currentClient == null) {
                return;
            }
            // Sent with QoS 0 and not retained; no action listener is attached, so its result is
            // not reported. Without a client, the call returns silently.
            currentClient.publish(topic, message, 0, false);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    // 提供方法给外部调用，方便移除消息接收函数
    public void removeConnectionListener(ConnectionListener connectionListener) {
        this.connectionListeners.remove(connectionListener);
    }

    public void removeMessageListener(MessageListener messageListener) {
        this.messageListeners.remove(messageListener);
    }

    /**
     * 订阅者订阅主题
     */
    public synchronized void subscribe(String... topics) {
        try {
            // Topics are counted before the connection check, so a subscribe made while offline is
            // sent later by subscribeCache.
            cacheSubscribeTopics(topics);
            if (isConnected()) {
                //订阅topic
                logTopic(topics);
                // Only the topics passed in are sent here, not the whole cache.
                client.subscribe(topics, getQosArray(topics.length), null, new StareActionListener(this, StareActionListener.Action.SUBSCRIBE));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 解除订阅主题
     */
    public synchronized void unSubscribe(String... topics) {
        try {
            List<String> unSubscribeTopics = new ArrayList<>();
            for (String topic :
                    topics) {
                // Example: a count of 2 becomes 1 and is stored, with nothing sent; a count of 1
                // becomes 0, is removed and unsubscribed; a topic never cached (null) is also
                // unsubscribed.
                Integer count = subscrieTopics.get(topic);
                if (count != null) {
                    --count;
                }
                if (count == null || count <= 0) {
                    //没有订阅计数，则解除订阅
                    Log.i(TAG, "=====unSubscribe topic : " + topic);
                    subscrieTopics.remove(topic);
                    unSubscribeTopics.add(topic);
                } else {
                    subscrieTopics.put(topic, count);
                    Log.i(TAG, "=====not unSubscribe topic, count = " + count);
                }
            }
            // The unsubscribe request is sent whenever a client exists; any error, for example
            // while disconnected, is caught and printed.
            if (client != null && !unSubscribeTopics.isEmpty()) {
                String[] topicArray = new String[unSubscribeTopics.size()];
                unSubscribeTopics.toArray(topicArray);
                client.unsubscribe(topicArray);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
