package com.sina.ggt.sensorsdata;

import org.json.JSONObject;

/**
 * One analytics event as SensorsDataHelper's builder fills it: the event's name and its
 * properties (null until the first one is set).
 */
public class SensorsData {

    public String eventName;
    public JSONObject jsonObject;
}
