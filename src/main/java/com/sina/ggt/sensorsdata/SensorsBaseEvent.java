/*
 * Static helpers that send click-style analytics events through
 * SensorsDataHelper.SensorsDataBuilder, plus a lookup that turns a stock-page tab label into a
 * short ASCII code for a tab-switch event. Each onEvent overload builds one event, adds its
 * key/value pairs in argument order as JSON properties, and tracks it at once. sensorPagerSelect
 * runs the label through nameTransSensor and sends an event only when a code comes back. No state
 * is kept between calls.
 */
package com.sina.ggt.sensorsdata;

import android.text.TextUtils;

import java.util.Map;

public class SensorsBaseEvent {

    /**
     * Checks whether each fixed label starts with name, so name only has to be a prefix of a
     * label; labels are tried in the order listed and the first match wins. For example, "资"
     * matches 资讯 and gives "zixun", while "资金" is not a prefix of 资讯 and goes on to 资金, giving
     * "zijin". An empty name matches the first label and gives "guquan". A name longer than every
     * label, such as "资讯详情", matches nothing and gives "". A null name throws NullPointerException
     * from startsWith.
     */
    public static String nameTransSensor(String name) {
        String sensorsName = "";

        if ("股圈".startsWith(name)) {
            sensorsName = "guquan";
        } else if ("资讯".startsWith(name)) {
            sensorsName = "zixun";
        } else if ("新动向".startsWith(name)) {
            sensorsName = "xindongxiang";
        } else if ("板块".startsWith(name)) {
            sensorsName = "bankuai";
        } else if ("资金".startsWith(name)) {
            sensorsName = "zijin";
        } else if ("公告".startsWith(name)) {
            sensorsName = "gonggao";
        } else if ("研报".startsWith(name)) {
            sensorsName = "yanbao";
        } else if ("简况".startsWith(name)) {
            sensorsName = "jiankuang";
        } else if ("财务".startsWith(name)) {
            sensorsName = "caiwu";
        }
        return sensorsName;
    }

    /**
     * Every onEvent overload starts a builder with EVENT_NAME_CLICK, but withElementContent then
     * replaces that name, so the event is tracked under eventContent itself. A null or empty
     * eventContent clears the name, and track() then sends nothing.
     */
    public static void onEvent(String eventContent, String key, String value) {
        new SensorsDataHelper.SensorsDataBuilder(SensorsDataConstant.EventName.EVENT_NAME_CLICK)
                .withElementContent(eventContent)
                .withParam(key, value)
                .track();
    }

    /**
     * Sends an event only for labels that nameTransSensor recognizes. For example, "研" maps to
     * "yanbao", so an event named "switch_stockpage_tab" is sent with title "yanbao". An unknown
     * label maps to "", and nothing is sent.
     */
    public static void sensorPagerSelect(String value) {

        String pageValue = nameTransSensor(value);
        if (TextUtils.isEmpty(pageValue)) {
            return;
        }
        onEvent("switch_stockpage_tab", SensorsDataConstant.KEY_PAGE_TITLE, pageValue);

    }

    public static void onEvent(String eventContent) {
        new SensorsDataHelper.SensorsDataBuilder(SensorsDataConstant.EventName.EVENT_NAME_CLICK)
                .withElementContent(eventContent)
                .track();
    }

    /**
     * Object values go into the JSON unconverted, so numbers and booleans keep their types. A call
     * whose four arguments are all Strings binds to the more specific String overload below.
     */
    public static void onEvent(String eventContent, String key, Object value, String key2, Object value2) {
        new SensorsDataHelper.SensorsDataBuilder(SensorsDataConstant.EventName.EVENT_NAME_CLICK)
                .withElementContent(eventContent)
                .withParam(key, value)
                .withParam(key2, value2)
                .track();
    }

    public static void onEvent(String eventContent, String key, String value, String key2, String value2) {
        new SensorsDataHelper.SensorsDataBuilder(SensorsDataConstant.EventName.EVENT_NAME_CLICK)
                .withElementContent(eventContent)
                .withParam(key, value)
                .withParam(key2, value2)
                .track();
    }

    /**
     * Pairs are added in argument order, so a later pair that reuses an earlier key overwrites its
     * value.
     */
    public static void onEvent(String eventContent, String key, String value, String key2, String value2, String key3, String value3) {
        new SensorsDataHelper.SensorsDataBuilder(SensorsDataConstant.EventName.EVENT_NAME_CLICK)
                .withElementContent(eventContent)
                .withParam(key, value)
                .withParam(key2, value2)
                .withParam(key3, value3)
                .track();
    }

    public static void onEvent(String eventContent, String key, String value, String key2, String value2, String key3, String value3, String key4, String value4) {
        new SensorsDataHelper.SensorsDataBuilder(SensorsDataConstant.EventName.EVENT_NAME_CLICK)
                .withElementContent(eventContent)
                .withParam(key, value)
                .withParam(key2, value2)
                .withParam(key3, value3)
                .withParam(key4, value4)
                .track();
    }

    public static void onEvent(String eventContent, String key, String value, String key2, String value2, String key3, String value3, String key4, String value4, String key5, String value5) {
        new SensorsDataHelper.SensorsDataBuilder(SensorsDataConstant.EventName.EVENT_NAME_CLICK)
                .withElementContent(eventContent)
                .withParam(key, value)
                .withParam(key2, value2)
                .withParam(key3, value3)
                .withParam(key4, value4)
                .withParam(key5, value5)
                .track();
    }

    /**
     * The map must be non-null, because its entrySet is read without a check. Entries are added in
     * the map's iteration order, and an entry with a null value leaves its key out of the
     * properties.
     */
    public static void onEvent(String eventContent, Map<String, String> map) {

        SensorsDataHelper.SensorsDataBuilder buid = new SensorsDataHelper.SensorsDataBuilder(SensorsDataConstant.EventName.EVENT_NAME_CLICK).withElementContent(eventContent);

        for (Map.Entry<String, String> entry : map.entrySet()) {
            buid.withParam(entry.getKey(), entry.getValue());
        }
        buid.track();
    }
}
