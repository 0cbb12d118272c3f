/*
 * Every public method funnels into send, which builds one JSONObject and hands it to the Sensors
 * SDK singleton. track, trackEvent and trackClick send the click event whether or not an element
 * is given. Only trackPage and trackPageView send the page-view event.
 */
package com.lorneza.trade.util;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Analytics of the trade screens, sent as Sensors events: a page ("IB交易-买入") with, where
 * given, the element acted on ("价格+") and extra properties.
 */
public final class TradeTracker {

    private static final String EVENT_CLICK = "trade_click";
    private static final String EVENT_PAGE_VIEW = "trade_page_view";
    private static final String KEY_PAGE = "page";
    private static final String KEY_ELEMENT = "element";

    private TradeTracker() {
    }

    public static void track(String page) {
        send(EVENT_CLICK, page, null, null);
    }

    public static void track(String page, Map<String, ?> properties) {
        send(EVENT_CLICK, page, null, properties);
    }

    public static void track(String page, String element, Map<String, ?> properties) {
        send(EVENT_CLICK, page, element, properties);
    }

    public static void trackEvent(String page, String element) {
        send(EVENT_CLICK, page, element, null);
    }

    public static void trackEvent(String page, String element, Map<String, ?> properties) {
        send(EVENT_CLICK, page, element, properties);
    }

    public static void trackClick(String page, String element) {
        send(EVENT_CLICK, page, element, null);
    }

    public static void trackPage(String page) {
        send(EVENT_PAGE_VIEW, page, null, null);
    }

    public static void trackPageView(String page) {
        send(EVENT_PAGE_VIEW, page, null, null);
    }

    private static void send(String event, String page, String element, Map<String, ?> properties) {
        JSONObject json = new JSONObject();
        try {
            if (properties != null) {
                for (Map.Entry<String, ?> entry : properties.entrySet()) {
                    // JSONObject rejects null names, so such entries are skipped instead of
                    // failing the event.
                    if (entry.getKey() != null) {
                        json.put(entry.getKey(), entry.getValue());
                    }
                }
            }
            // page and element are put after the caller's properties, so they overwrite any
            // property of the same name. A null page leaves no page key, because JSONObject.put
            // removes a name whose value is null.
            json.put(KEY_PAGE, page);
            if (element != null) {
                json.put(KEY_ELEMENT, element);
            }
        } catch (JSONException e) {
            // If JSONObject refuses a property value, such as a NaN or infinite number, the whole
            // event is dropped.
            return;
        }
        SensorsDataAPI.sharedInstance().track(event, json);
    }
}
