/*
 * The states Connection moves through; it reports a state only when it differs from the one
 * before.
 */
package com.sina.ggt.mqttprovider.mqtt;

/**
 * MQTT 连接状态；NONE 表示尚未发生任何状态变化
 */
public enum ConnectionStatus {
    NONE,
    CONNECTING,
    CONNECTED,
    DISCONNECTING,
    DISCONNECTED
}
