/*
 * Supplies the account name and password for three MQTT connections; the live connection manager
 * logs in with getMqttUsername and getMqttPassword.
 */
package com.sina.ggt.mqttprovider.mqtt;

/**
 * MQTT 账号配置（盯盘、直播、启动页三个连接）。
 * 账号属于部署配置，不在源码中：此处为空，连接时服务端拒绝，连接状态报告 DISCONNECTED。
 */
public final class MqttConfig {

    /**
     * All six getters return this one constant, so every account name and password has the same
     * value.
     */
    private static final String EMPTY = "";

    private MqttConfig() {
    }

    public static String getMqttStareUsername() {
        return EMPTY;
    }

    public static String getMqttStarePassword() {
        return EMPTY;
    }

    public static String getMqttUsername() {
        return EMPTY;
    }

    public static String getMqttPassword() {
        return EMPTY;
    }

    public static String getMqttLauncherUsername() {
        return EMPTY;
    }

    public static String getMqttLauncherPassword() {
        return EMPTY;
    }
}
