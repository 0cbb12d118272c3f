/*
 * Base class for MQTT message handlers: Connection calls receiverMessage for each message that
 * arrives, and subclasses implement only onMessageReceived.
 */
package com.sina.ggt.mqttprovider.mqtt;

import android.util.Log;

import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.json.JSONObject;

/**
 * 消息监听：连接收到 MqttMessage 后调用 receiverMessage，载荷按 UTF-8 JSON 解析后交给 onMessageReceived。
 * 不是 JSON 的载荷丢弃。
 */
public abstract class MessageListener<T> {

    private static final String TAG = "MessageListener";

    public abstract void onMessageReceived(String topic, T message);

    @SuppressWarnings("unchecked")
    public void receiverMessage(String topic, MqttMessage message) {
        // A missing message or payload is skipped without logging.
        if (message == null || message.getPayload() == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(new String(message.getPayload(), "UTF-8"));
            // The cast is unchecked, so T is meant to be JSONObject; any other T makes the call
            // fail with a ClassCastException, which the catch below logs before dropping the
            // message.
            onMessageReceived(topic, (T) json);
        } catch (Exception e) {
            Log.w(TAG, "drop message of " + topic + ": " + e.getMessage());
        }
    }
}
