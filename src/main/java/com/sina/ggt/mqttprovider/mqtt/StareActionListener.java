/*
 * Turns the outcome of one asynchronous MQTT request into an effect on the owning StareConnection.
 * Each instance is built for a single Action, and both onSuccess and onFailure switch on that
 * Action to pick a handler. Connect and disconnect outcomes become connection-status changes;
 * subscribe and publish outcomes are only logged.
 */
package com.sina.ggt.mqttprovider.mqtt;

import android.util.Log;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;

class StareActionListener implements IMqttActionListener {
    private static final String TAG = "StareActionListener";
    /**
     * Connection whose status is changed when a connect or disconnect finishes.
     */
    private StareConnection connection;
    /**
     * Fixed at construction and chooses the branch in both callbacks; it must not be null, because
     * switching on a null enum throws NullPointerException.
     */
    private Action action;

    public StareActionListener(StareConnection connection, Action action) {
        this.connection = connection;
        this.action = action;
    }

    @Override
    public void onSuccess(IMqttToken token) {
        switch (action) {
            case CONNECT:
                connect();
                break;
            case DISCONNECT:
                disconnect();
                break;
            case SUBSCRIBE:
                subscribe(token);
                break;
            case PUBLISH:
                publish(token);
                break;
        }
    }

    @Override
    public void onFailure(IMqttToken token, Throwable e) {
        // The stack trace is printed for every failure, before the action-specific handling.
        e.printStackTrace();
        switch (action) {
            case CONNECT:
                connect(e);
                break;
            case DISCONNECT:
                disconnect(e);
                break;
            case SUBSCRIBE:
                subscribe(e);
                break;
            case PUBLISH:
                publish(e);
                break;
        }
    }

    private void connect() {
        connection.changeConnectionStatus(ConnectionStatus.CONNECTED);
    }

    /**
     * A failed connect moves the status from CONNECTING to DISCONNECTED, so listeners hear about
     * the failure.
     */
    private void connect(Throwable e) {
        connection.changeConnectionStatus(ConnectionStatus.DISCONNECTED);
    }

    private void disconnect() {
        connection.changeConnectionStatus(ConnectionStatus.DISCONNECTED);
    }

    /**
     * A failed disconnect is still reported as DISCONNECTED, the same as a successful one.
     */
    private void disconnect(Throwable e) {
        connection.changeConnectionStatus(ConnectionStatus.DISCONNECTED);
    }

    private void subscribe(IMqttToken token) {
        String[] topics = token.getTopics();
        // Topics are joined with a trailing space, so ["a","b"] logs "a b "; null topics give an
        // empty string.
        StringBuffer sb = new StringBuffer();
        if (topics != null)
            for (String s : topics) {
                sb.append(s).append(" ");
            }
        
        Log.i(TAG, "subscribe success: topic is " + sb);
    }

    private void subscribe(Throwable e) {
        Log.i(TAG, "subscribe error: " + e.getMessage());
    }

    private void publish(IMqttToken token) {
        // Same joining as subscribe: one space after each topic.
        String[] topics = token.getTopics();
        StringBuffer sb = new StringBuffer();
        if (topics != null)
            for (String s : topics) {
                sb.append(s).append(" ");
            }
        
        Log.i(TAG, "publish success: topic is " + sb.toString());
    }

    private void publish(Throwable e) {
        Log.i(TAG, "publish error: " + e.getMessage());
    }

    /**
     * One constant per kind of asynchronous request whose result this listener reports.
     */
    public enum Action {
        CONNECT,
        DISCONNECT,
        SUBSCRIBE,
        PUBLISH
    }
}
