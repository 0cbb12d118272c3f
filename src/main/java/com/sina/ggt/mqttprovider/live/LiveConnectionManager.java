package com.sina.ggt.mqttprovider.live;

import com.sina.ggt.mqttprovider.common.CommonConnectionManager;
import com.sina.ggt.mqttprovider.mqtt.MqttConfig;

/**
 * The MQTT connection of the live rooms (init with the broker url, then subscribe listeners to
 * topics), logged in with the app's MQTT account.
 */
public class LiveConnectionManager extends CommonConnectionManager {

    private static final LiveConnectionManager liveConnectionManager = new LiveConnectionManager();

    public static LiveConnectionManager getInstance() {
        return liveConnectionManager;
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
