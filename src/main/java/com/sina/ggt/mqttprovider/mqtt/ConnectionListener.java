/*
 * Callback that Connection calls with each new status, and once when the listener is added, unless
 * the status is still NONE.
 */
package com.sina.ggt.mqttprovider.mqtt;

/**
 * 连接状态监听
 */
public interface ConnectionListener {

    void onConnectChanged(ConnectionStatus status);
}
