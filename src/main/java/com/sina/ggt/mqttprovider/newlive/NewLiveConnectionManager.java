/*
 * Single, eagerly created connection manager for the live feature, signing in with the general
 * MQTT credentials from MqttConfig rather than the ones StareConnection uses.
 */
package com.sina.ggt.mqttprovider.newlive;

import com.sina.ggt.mqttprovider.common.CommonConnectionManager;
import com.sina.ggt.mqttprovider.mqtt.MqttConfig;

public class NewLiveConnectionManager extends CommonConnectionManager {

    private static final NewLiveConnectionManager newLiveConnectionManager = new NewLiveConnectionManager();

    public static NewLiveConnectionManager getInstance() {
        return newLiveConnectionManager;
    }

    @Override
    public String name() {
        return MqttConfig.getMqttUsername();
    }

    @Override
    public String passwd() {
        return MqttConfig.getMqttPassword();
    }
}
