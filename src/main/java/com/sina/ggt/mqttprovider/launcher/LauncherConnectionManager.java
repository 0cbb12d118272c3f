/*
 * Process-wide single instance of the common manager that connects with the launcher username and
 * password from MqttConfig instead of the base credentials.
 */
package com.sina.ggt.mqttprovider.launcher;

import com.sina.ggt.mqttprovider.common.CommonConnectionManager;
import com.sina.ggt.mqttprovider.mqtt.MqttConfig;

public class LauncherConnectionManager extends CommonConnectionManager {

    private static final LauncherConnectionManager newLiveConnectionManager = new LauncherConnectionManager();

    public static LauncherConnectionManager getInstance() {
        return newLiveConnectionManager;
    }

    @Override
    public String name() {
        return MqttConfig.getMqttLauncherUsername();
    }


    @Override
    public String passwd() {
        return MqttConfig.getMqttLauncherPassword();
    }
}
