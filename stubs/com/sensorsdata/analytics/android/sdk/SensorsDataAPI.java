// Stand-in for the Sensors Analytics SDK (a remote analytics service). It keeps the ids and the
// super properties in memory so that what the app reads back is what it set, and sends no event:
// track calls are dropped, as when the service is out of reach.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class SensorsDataAPI {

    public enum AutoTrackEventType {
        APP_START, APP_END, APP_CLICK, APP_VIEW_SCREEN
    }

    private static SensorsDataAPI instance;

    private final String anonymousId = UUID.randomUUID().toString();
    private final String firstDay = today();
    private final JSONObject superProperties = new JSONObject();
    private final List<Class<?>> ignoredActivities = new ArrayList<>();
    private final List<AutoTrackEventType> autoTrackEventTypes = new ArrayList<>();
    private SAConfigOptions options;
    private String loginId;
    private boolean networkRequestEnabled = true;

    public static synchronized SensorsDataAPI sharedInstance() {
        if (instance == null) {
            instance = new SensorsDataAPI();
        }
        return instance;
    }

    public static SensorsDataAPI sharedInstance(Context context) {
        return sharedInstance();
    }

    public static void startWithConfigOptions(Context context, SAConfigOptions options) {
        sharedInstance().options = options;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public void enableNetworkRequest(boolean enable) {
        networkRequestEnabled = enable;
    }

    public void ignoreAutoTrackActivities(List<Class<?>> activities) {
        if (activities != null) {
            ignoredActivities.addAll(activities);
        }
    }

    public void enableAutoTrack(List<AutoTrackEventType> eventTypes) {
        if (eventTypes != null) {
            autoTrackEventTypes.addAll(eventTypes);
        }
    }

    public synchronized void registerSuperProperties(JSONObject properties) {
        if (properties == null) {
            return;
        }
        Iterator<String> keys = properties.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                superProperties.put(key, properties.opt(key));
            } catch (JSONException ignored) {
                // A key that JSONObject refuses is left out.
            }
        }
    }

    /** A copy of the registered super properties. */
    public synchronized JSONObject getSuperProperties() {
        try {
            return new JSONObject(superProperties.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** The properties the SDK adds to every event; here only those it can know on the device. */
    public JSONObject getPresetProperties() {
        JSONObject preset = new JSONObject();
        try {
            preset.put("$is_first_day", firstDay.equals(today()));
        } catch (JSONException ignored) {
            // Not reached for a boolean value.
        }
        return preset;
    }

    public void trackInstallation(String eventName, JSONObject properties) {
        // Sent to no one.
    }

    public void track(String eventName, JSONObject properties) {
        // Sent to no one.
    }

    public String trackTimerStart(String eventName) {
        return eventName;
    }

    public void trackTimerEnd(String eventName, JSONObject properties) {
        // Sent to no one.
    }

    public void profileSet(JSONObject properties) {
        // Sent to no one.
    }

    public synchronized void login(String loginId) {
        this.loginId = loginId;
    }

    public synchronized void logout() {
        this.loginId = null;
    }

    public synchronized String getLoginId() {
        return loginId;
    }

    public String getAnonymousId() {
        return anonymousId;
    }

    public synchronized String getDistinctId() {
        return loginId != null && !loginId.isEmpty() ? loginId : anonymousId;
    }
}
