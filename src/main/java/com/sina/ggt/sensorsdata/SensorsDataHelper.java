/*
 * Wraps the Sensors Analytics Android SDK. init configures and starts the SDK, registers common
 * properties taken from a SensorsDataInfoLister, and records an install event. Later static calls
 * reach the SDK's shared instance for events, duration timers, login state and the user profile.
 * Events are assembled by SensorsDataBuilder, which fills one SensorsData with a name and a JSON
 * properties object and hands it to track(SensorsData); SensorsEventBuilder adds chainable setters
 * on top of it. The static debug flag is the only state kept here, and setDebug must run before
 * init, because init reads it to choose the server URL and the log switch.
 */
package com.sina.ggt.sensorsdata;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsDataHelper {
    /**
     * Read by getServerUrl and init; it stays false, the Java default, until setDebug is called.
     */
    private static boolean debug;
    /**
     * 服务器地址, debug 时使用测试环境
     */
    private static String getServerUrl() {

        String serverUrl = "";
        if (debug) {
            serverUrl = "https://sensors-test.example/sa?project=PROJECT_TEST&token=YOUR_TOKEN";

        } else {
            serverUrl = "https://sensors.example/sa?project=PROJECT&token=YOUR_TOKEN";

        }
        return serverUrl;
    }

    /**
     * 启动神策
     *
     * @param channelId      渠道号
     * @param ignoreList     忽略自动埋点的页面集合
     * @param enableNetwork  是否允许网络请求
     * @param listener       公共属性信息提供者
     */
    public static void init(Context context, String channelId, List<Class<?>> ignoreList, boolean enableNetwork, SensorsDataInfoLister listener) {

        // The URL is chosen once per init call; setDebug only changes the field, and nothing here
        // re-reads it for an SDK that is already running.
        String SA_SERVER_URL = getServerUrl();
        if (debug) {
            SensorsDataAPI sensorsAPI = SensorsDataAPI.sharedInstance(context);
        }

        SAConfigOptions saConfigOptions = new SAConfigOptions(SA_SERVER_URL);

        // 自动采集的事件类型
        saConfigOptions.setAutoTrackEventType(15);

        saConfigOptions.enableLog(debug);

        // SDK logging follows the same debug flag as the server choice, while the heat map is
        // turned on regardless of it.
        saConfigOptions.enableHeatMap(true);

        // The network switch, ignore list and common properties below are applied only after start,
        // so they target the started instance.
        SensorsDataAPI.startWithConfigOptions(context, saConfigOptions);

        SensorsDataAPI.sharedInstance().enableNetworkRequest(enableNetwork);

        // 不被AutoTrack的Activity
        if (ignoreList != null && !ignoreList.isEmpty()) {
            // A null or empty ignoreList skips this call and leaves the SDK's ignore setting as it
            // was.
            SensorsDataAPI.sharedInstance(context).ignoreAutoTrackActivities(ignoreList);
        }
        // Only JSONException is caught here. A null listener, or a getter that throws, ends init
        // with that exception after the SDK has already been started.
        try {
            // 注册公共属性
            JSONObject jsonObject = new JSONObject();
            // These fixed values are registered as common properties. channel_id and channelId
            // carry the same channel value under two keys.
            jsonObject.put("server_id", "100");
            jsonObject.put("channel_id", channelId);
            jsonObject.put("channelId", channelId);
            jsonObject.put("projectid", "xlhxg_app");
            jsonObject.put("platform_id", "com.nortevio.silver");
            jsonObject.put("front_type", "app");
            // With Android's JSONObject.put, a null string from the listener removes the key
            // instead of storing null. getSensorUserType returns an int, so it is stored as a
            // number.
            jsonObject.put("app_version", listener.getAppVersion());
            jsonObject.put("uid", listener.getUserId());
            jsonObject.put("user_type", listener.getSensorUserType());
            jsonObject.put("user_yewu", listener.getBusinessType());
            jsonObject.put("oaid", listener.getOaid());
            jsonObject.put("imei", listener.getImei());
            // anonymous_id is read back from the SDK that was just started, and android_id comes
            // from Settings.Secure.
            jsonObject.put("anonymous_id", SensorsDataHelper.getAnonymousId(context));
            jsonObject.put("public_channel", "hxg_xcx");
            jsonObject.put("android_id", SensorsDataHelper.getAndroidId(context));
            jsonObject.put("user_agent", WebSettings.getDefaultUserAgent(context));
            // Wall-clock time minus time since boot gives the boot moment in milliseconds, stored
            // as a string. For example, now 5,000,000 and uptime 3,600,000 give "1400000".
            jsonObject.put("system_createtime", String.valueOf(System.currentTimeMillis() - SystemClock.elapsedRealtime()));
            jsonObject.put("user_agent", String.valueOf(Build.TIME));
            // The same JSONObject is first registered as common properties and then sent as the
            // properties of the AppInstall install event.
            SensorsDataAPI.sharedInstance(context).registerSuperProperties(jsonObject);

            SensorsDataAPI.sharedInstance(context).trackInstallation("AppInstall", jsonObject);

        } catch (JSONException e) {
            // A JSON failure is only printed. Properties put before the failure are neither
            // registered nor sent, and init returns normally.
            e.printStackTrace();
        }

    }

    /**
     * Reads the ANDROID_ID secure setting through the context's ContentResolver; the lint
     * suppression is needed because it is a hardware identifier.
     */
    @SuppressLint("HardwareIds")
    private static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }


    /**
     * 启动事件时长统计
     */
    public static String trackTimerStart(String event) {
        // Returns whatever the SDK returns for the start. Pair it with trackTimerEnd using the
        // same event name so the SDK can measure the duration.
        return SensorsDataAPI.sharedInstance().trackTimerStart(event);
    }

    /**
     * 结束事件时长统计
     */
    public static void trackTimerEnd(String event, JSONObject properties) {
        SensorsDataAPI.sharedInstance().trackTimerEnd(event, properties);
    }

    /**
     * Null data is ignored; otherwise the name and properties go to the SDK unchanged.
     * SensorsDataBuilder.track checks for an empty name before it calls this.
     */
    public static void track(SensorsData data) {
        if (data != null) {
            SensorsDataAPI.sharedInstance().track(data.eventName, data.jsonObject);
        }
    }

    /**
     * A null or empty login id gives false. The result is a boxed Boolean, but it is never null.
     */
    public static Boolean isLoginId(Context context) {
        String result = SensorsDataAPI.sharedInstance(context).getLoginId();
        if (TextUtils.isEmpty(result)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 登录时调用
     */
    public static void login(Context context, String userId) {
        SensorsDataAPI.sharedInstance(context).login(userId);

    }

    /**
     * 退出登录调用
     */
    public static void logout(Context context) {
        SensorsDataAPI.sharedInstance(context).logout();

    }

    /**
     * 设置用户属性，会覆盖，去掉 phone 字段
     */
    public static void profileSet(Context context, String json) {
        try {
            // Parses the JSON text and drops "phone" before the JSONObject overload sends it.
            // Invalid JSON is printed, and no profile is set.
            JSONObject jsonObject = new JSONObject(json);
            jsonObject.remove("phone");
            profileSet(context, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置用户属性，会覆盖
     */
    public static void profileSet(Context context, JSONObject properties) {
        // Passes the properties as given; unlike the String overload, it does not remove "phone".
        SensorsDataAPI.sharedInstance(context).profileSet(properties);
    }

    /**
     * 定义一个事件内容
     */
    public static class SensorsDataBuilder {
        /**
         * Each builder owns one SensorsData. Every with* call mutates it in place.
         */
        private final SensorsData sensorsData;

        /**
         * Leaves eventName as SensorsData initializes it. withTitle reads eventName, so give the
         * builder a name before calling withTitle.
         */
        public SensorsDataBuilder() {
            sensorsData = new SensorsData();
        }

        public SensorsDataBuilder(String eventName) {
            sensorsData = new SensorsData();
            // A null or empty name is normalized to "", which makes track() send nothing unless a
            // later withElementContent supplies a name.
            if (TextUtils.isEmpty(eventName)) {
                sensorsData.eventName = "";
            } else {
                sensorsData.eventName = eventName;
            }
        }

        /**
         * 返回SensorsData对象
         */
        public SensorsData build() {
            // Returns the live object, not a copy, so later with* calls still change what the
            // caller holds.
            return sensorsData;
        }

        /**
         * 埋点
         */
        public void track() {
            // An empty name drops the event silently. A builder with no params still sends an
            // empty properties object rather than null.
            if (!TextUtils.isEmpty(sensorsData.eventName)) {
                if (sensorsData.jsonObject == null) {
                    sensorsData.jsonObject = new JSONObject();
                }
                SensorsDataHelper.track(sensorsData);
            }
        }

        /**
         * 定义一个事件内容
         *
         * @param eventContent 事件内容
         */
        public SensorsDataBuilder withElementContent(String eventContent) {
            // This replaces the event name rather than adding a property. For example, new
            // SensorsDataBuilder(EVENT_NAME_CLICK).withElementContent("a") tracks an event named
            // "a".
            if (TextUtils.isEmpty(eventContent)) {
                sensorsData.eventName = "";
            } else {
                sensorsData.eventName = eventContent;
            }
            return this;
        }

        /**
         * @param key   event参数
         * @param value event属性值
         */
        public SensorsDataBuilder withParam(String key, Object value) {
            // The properties object is created lazily. Under Android's JSONObject, a null value
            // removes the key and a repeated key keeps its last value. A rejected value, such as a
            // NaN double, is printed and skipped while the chain carries on.
            try {
                if (sensorsData.jsonObject == null) {
                    sensorsData.jsonObject = new JSONObject();
                }
                sensorsData.jsonObject.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * 将Map<String, String>的event参数 转换成JsonObject数据
         *
         * @param map 参数map
         */
        public SensorsDataBuilder withStringMap(Map<String, String> map) {
            // A null or empty map does nothing. Entries are copied in key-set order, and an
            // exception stops the copy with the earlier entries kept.
            if (map != null && map.size() > 0) {
                try {
                    if (sensorsData.jsonObject == null) {
                        sensorsData.jsonObject = new JSONObject();
                    }
                    for (String s : map.keySet()) {
                        sensorsData.jsonObject.put(s, map.get(s));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return this;
        }

        /**
         * @param title 页面的Title
         */
        public SensorsDataBuilder withTitle(String title) {
            // The key is picked from the event name at call time. For example, name
            // "$AppViewScreen" and title "A" give {"$title":"A"}, while a name without "$" gives
            // {"title":"A"}. Renaming the event afterwards does not move the key.
            if (sensorsData.eventName.startsWith("$")) {
                return withParam("$" + SensorsDataConstant.KEY_PAGE_TITLE, title);
            } else {
                return withParam(SensorsDataConstant.KEY_PAGE_TITLE, title);
            }
        }

        /**
         * 将Map<String, Object>的event参数 转换成JsonObject数据
         *
         * @param map 参数map
         */
        public SensorsDataBuilder withMap(Map<String, Object> map) {
            // Works like withStringMap, but the values keep their types, so numbers and booleans
            // are not stored as strings.
            if (map != null && map.size() > 0) {
                try {
                    if (sensorsData.jsonObject == null) {
                        sensorsData.jsonObject = new JSONObject();
                    }
                    for (String s : map.keySet()) {
                        sensorsData.jsonObject.put(s, map.get(s));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return this;
        }

    }


    /**
     * 点击/浏览事件：页面标题、元素内容和其他属性，track() 发送
     */
    public static class SensorsEventBuilder extends SensorsDataBuilder {

        /**
         * These setters return SensorsEventBuilder, so a chain keeps the subtype. The inherited
         * with* methods return SensorsDataBuilder, and after one of them these setters are no
         * longer reachable without a cast.
         */
        public SensorsEventBuilder(String eventName) {
            super(eventName);
        }

        /**
         * Picks the title key by the current event name, exactly as withTitle does.
         */
        public SensorsEventBuilder pageTitle(String title) {
            withTitle(title);
            return this;
        }

        /**
         * Sent under the SDK's preset key "$element_content"; the event name is not changed.
         */
        public SensorsEventBuilder elementContent(String content) {
            withParam("$element_content", content);
            return this;
        }

        public SensorsEventBuilder property(String key, Object value) {
            withParam(key, value);
            return this;
        }
    }

    /**
     * 在获取到的公共属性对象中设置字段
     */
    public static void withSuperProperties(Context context, String key, Object value) {
        // Writes into the object that getSuperProperties returns and does not call
        // registerSuperProperties, unlike refreshSuperProperties. A JSON error is only printed.
        JSONObject mJSONObject = SensorsDataAPI.sharedInstance(context).getSuperProperties();
        try {
            mJSONObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新公共属性
     */
    public static void refreshSuperProperties(Context context, String key, Object value) {
        try {// 注册公共属性
            // Registers a single key. With a null value, put removes the key, so an empty object
            // is registered.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(key, value);
            SensorsDataAPI.sharedInstance(context).registerSuperProperties(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static String getAnonymousId(Context context) {
        return SensorsDataAPI.sharedInstance(context).getAnonymousId();
    }

    public static String getDistinctId(Context context) {
        return SensorsDataAPI.sharedInstance(context).getDistinctId();
    }

    public static void enableAutoTrack(Context context) {
        List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
        eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_CLICK);
        // 开启多种自动追踪
        SensorsDataAPI.sharedInstance(context).enableAutoTrack(eventTypeList);
    }

    public static boolean isFirstDay() {
        JSONObject jsonObject = SensorsDataAPI.sharedInstance().getPresetProperties();
        // optBoolean gives false when the preset properties have no "$is_first_day" entry.
        return jsonObject.optBoolean("$is_first_day");
    }

    /**
     * Call this before init. A later call changes only what a following init would use, not the
     * server URL or logging of an SDK that is already started.
     */
    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    /**
     * 提供神策公共属性所需的信息
     */
    public interface SensorsDataInfoLister {
        /**
         * init calls each getter once to fill one common property: getImei to "imei", getOaid to
         * "oaid", getAppVersion to "app_version", getUserId to "uid", getBusinessType to
         * "user_yewu", and getSensorUserType to "user_type".
         */
        String getImei();

        String getOaid();

        /**
         * 应用版本
         */
        String getAppVersion();

        /**
         *  返回用户id
         */
        String getUserId();

        /**
         * 返回用户业务
         * @return 业务类型
         */
        String getBusinessType();

        /**
         * 返回用户类型
         */
        int getSensorUserType();
    }

}
