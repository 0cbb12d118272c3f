/*
 * Holds two fixed tables from service key to base address, one for production and one for test,
 * and hands one out by a boolean. Most entries are a shared host constant followed by a service
 * path, so moving a service to another host usually means editing one constant. ServerFactory
 * reads the tables through getDomain.
 */
package com.sina.ggt.domain.config;

import domain.ServerKey;

import java.util.HashMap;
import java.util.Map;

public class ServerConfig {

    /**
     * Upload host; within this class it serves only HOT_STOCK, in both maps, so that entry does
     * not change with the server type.
     */
    public static final String HOST_COMMON = "https://upload.prod-host.example";
    /**
     * Production gateway base; most production entries append a service path to it, e.g.
     * GGT_USER_INFO is this host followed by /svc-user/.
     */
    public static final String PRODUCT_HOST_COMMON = "https://gateway.prod-host.example";
    /**
     * Within this class used only for GATE_WAY in production, with a trailing slash added;
     * TEST_HOST_COMMON_NEW does the same in the test map.
     */
    public static final String PRODUCT_HOST_COMMON_NEW = "https://promotion-gw.prod-host.example";
    /**
     * Test gateway base; the test map builds nearly all its HTTP entries on it, including the
     * quote keys that production sends to QUOTE_HOST.
     */
    public static final String TEST_HOST_COMMON = "https://test-gateway.test-host.example";
    public static final String TEST_HOST_COMMON_NEW = "https://test-promotion-gw.test-host.example";
    /**
     * Production quote host behind NEW_QUOTE, GOD_EYE and QUOTE_LIST; the test map uses
     * TEST_HOST_COMMON for those keys.
     */
    public static final String QUOTE_HOST = "https://hq.prod-host.example";
    /**
     * Same string as PRODUCT_HOST_COMMON but feeds only NEW_VIDEO, so that entry can be moved
     * without touching the others.
     */
    public static final String PRODUCT_NEW_VIDEO_COMMON = "https://gateway.prod-host.example";
    /**
     * Production market-data host for RJHY_QUOTE_SECTOR, HQ_BK_NEW, HQ_NEW and DRAGON_TIGER;
     * TEST_HOST_COMMON_HQ covers the same four keys in test.
     */
    public static final String HOST_COMMON_HQ = "https://api-hq.prod-host.example";
    public static final String TEST_HOST_COMMON_HQ = "https://test-api-hq.test-host.example";

    /**
     * Filled by double-brace initialization, which subclasses HashMap anonymously and runs these
     * puts once when the class loads. It carries the same keys as TEST, so a key added here must
     * be added there too, or get returns null for it in test mode. A repeated put of one key keeps
     * only the last value.
     */
    private static Map<ServerKey, String> PRODUCT = new HashMap<ServerKey, String>() {{
        //mqtt 看实时
        put(ServerType.MQTT_STARE, "tcp://tcy-mqtt.aux-host.example:2883");
        //mqtt 普通
        put(ServerType.MQTT, "tcp://mqtt-pc.prod-host.example:1883");
        //mqtt 推送到launcher
        put(ServerType.MQTT_LAUNCHER, "tcp://emqtt-prod.aux-host.example:1883");
        //打点
        put(ServerType.USER_ACTIVE, PRODUCT_HOST_COMMON + "/");
        //升级
        put(ServerType.APP_MANAGER, PRODUCT_HOST_COMMON + "/");

        //股票新地址
        put(ServerType.NEW_STOCK, PRODUCT_HOST_COMMON + "/");

        //主页新地址
        put(ServerType.NEW_HOME, PRODUCT_HOST_COMMON + "/");
        //行情新地址
        put(ServerType.NEW_QUOTE, QUOTE_HOST + "/");

        //推广页
        put(ServerType.PROMOTION, PRODUCT_HOST_COMMON);

        //ggt 用户信息
        put(ServerType.GGT_USER_INFO, PRODUCT_HOST_COMMON + "/svc-user/");
        //直播
        put(ServerType.NEW_LIVE, PRODUCT_HOST_COMMON + "/svc-minilive/");
        //推送
        put(ServerType.PUSH, PRODUCT_HOST_COMMON + "/svc-push-dispatch/");
        //短信
        put(ServerType.USER_SMS, PRODUCT_HOST_COMMON + "/svc-sms/");
        //上帝之眼新链接
        put(ServerType.GOD_EYE, QUOTE_HOST + "/svc-stock-diagnosis/");
        //banner
        put(ServerType.BANNER, PRODUCT_HOST_COMMON + "/svc-activity-manage/");
        //im
        put(ServerType.RJHY_IM, PRODUCT_HOST_COMMON + "/svc-im/");
        //权限中心
        put(ServerType.PERMISSION, PRODUCT_HOST_COMMON + "/svc-permission/");
        //除权报警新链接
        put(ServerType.TD_QUOTE_WARNING, PRODUCT_HOST_COMMON + "/svc-quotation-warning/");
        // Path /svc-optional/ on the gateway host, matched by the same path on the test gateway.
        put(ServerType.TD_CONTRACT, PRODUCT_HOST_COMMON + "/svc-optional/");
        //视频分发
        put(ServerType.VIDEO_DEDINATION, PRODUCT_HOST_COMMON + "/svc-file/");
        //跟贴
        put(ServerType.STOCK_BAR, PRODUCT_HOST_COMMON + "/svc-circle/");
        //搜索
        put(ServerType.SEARCH, PRODUCT_HOST_COMMON + "/svc-promotion-gateway/silver/");
        //行情列表新链接
        put(ServerType.QUOTE_LIST, QUOTE_HOST + "/svc-gmg-quote/");
        //热门股新链接
        put(ServerType.HOT_STOCK, HOST_COMMON + "/svc-stock-quote/");
        //行情板块和行业
        put(ServerType.RJHY_QUOTE_SECTOR, HOST_COMMON_HQ + "/sector/");
        //行情板块
        put(ServerType.HQ_BK_NEW, HOST_COMMON_HQ + "/");
        //行情新接口
        put(ServerType.HQ_NEW, HOST_COMMON_HQ + "/");

        //历史图
        put(ServerType.JIN_DA_SHI, "http://history.quote2.chart-host.example/");

        //龙虎榜
        put(ServerType.DRAGON_TIGER, HOST_COMMON_HQ + "/");

        //交易
        put(ServerType.TRADE, "https://apitrade.trade-host.example/");
        // Like PROMOTION, this base has no trailing slash, so callers must supply the leading
        // slash of any path they append; the test entry omits it too.
        put(ServerType.NEW_VIDEO, PRODUCT_NEW_VIDEO_COMMON);
        put(ServerType.NEW_LIVE_SERVER, PRODUCT_HOST_COMMON + "/");
        //股票识别
        put(ServerType.STOCK_RECOGNITION, "https://ai-searchbar.aux-host.example/");
        //基金五档
        put(ServerType.FUND, PRODUCT_HOST_COMMON + "/svc-promotion-gateway/");
        //新网关
        put(ServerType.GATE_WAY, PRODUCT_HOST_COMMON_NEW + "/");
    }};


    /**
     * Same keys as PRODUCT in a different order, which a HashMap ignores. JIN_DA_SHI,
     * STOCK_RECOGNITION and HOT_STOCK hold the same address here as in production.
     */
    private static Map<ServerKey, String> TEST = new HashMap<ServerKey, String>() {{
        // MQTT_STARE, MQTT and MQTT_LAUNCHER all point at one test broker, while production uses
        // three distinct brokers.
        put(ServerType.MQTT_STARE, "tcp://test-emqtt.aux-host.example:1883");
        put(ServerType.MQTT, "tcp://test-emqtt.aux-host.example:1883");
        //mqtt推送到launcher
        put(ServerType.MQTT_LAUNCHER, "tcp://test-emqtt.aux-host.example:1883");
        //打点
        put(ServerType.USER_ACTIVE, TEST_HOST_COMMON + "/");
        //升级
        put(ServerType.APP_MANAGER, TEST_HOST_COMMON + "/");

        //股票新地址
        put(ServerType.NEW_STOCK, TEST_HOST_COMMON + "/");

        //主页新地址
        put(ServerType.NEW_HOME, TEST_HOST_COMMON + "/");
        //行情新地址
        put(ServerType.NEW_QUOTE, TEST_HOST_COMMON + "/");

        //推广页
        put(ServerType.PROMOTION, TEST_HOST_COMMON);

        //ggt 用户信息
        put(ServerType.GGT_USER_INFO, TEST_HOST_COMMON + "/svc-user/");
        //直播
        put(ServerType.NEW_LIVE, TEST_HOST_COMMON + "/svc-minilive/");
        //推送
        put(ServerType.PUSH, TEST_HOST_COMMON + "/svc-push-dispatch/");
        //短信
        put(ServerType.USER_SMS, TEST_HOST_COMMON + "/svc-sms/");
        //上帝之眼
        put(ServerType.GOD_EYE, TEST_HOST_COMMON + "/svc-stock-diagnosis/");
        //banner
        put(ServerType.BANNER, TEST_HOST_COMMON + "/svc-activity-manage/");
        //im
        put(ServerType.RJHY_IM, TEST_HOST_COMMON + "/svc-im/");
        //权限中心
        put(ServerType.PERMISSION, TEST_HOST_COMMON + "/svc-permission/");
        //除权报警
        put(ServerType.TD_QUOTE_WARNING, TEST_HOST_COMMON + "/svc-quotation-warning/");
        put(ServerType.TD_CONTRACT, TEST_HOST_COMMON + "/svc-optional/");
        //视频分发
        put(ServerType.VIDEO_DEDINATION, TEST_HOST_COMMON + "/svc-file/");
        //跟贴
        put(ServerType.STOCK_BAR, TEST_HOST_COMMON + "/svc-circle/");
        //搜索
        put(ServerType.SEARCH, TEST_HOST_COMMON + "/svc-promotion-gateway/silver/");
        //行情列表
        put(ServerType.QUOTE_LIST, TEST_HOST_COMMON + "/svc-gmg-quote/");
        //热门股
        put(ServerType.HOT_STOCK, HOST_COMMON + "/svc-stock-quote/");
        //行情板块和行业
        put(ServerType.RJHY_QUOTE_SECTOR, TEST_HOST_COMMON_HQ + "/sector/");
        //行情板块
        put(ServerType.HQ_BK_NEW, TEST_HOST_COMMON_HQ + "/");
        //行情新接口
        put(ServerType.HQ_NEW, TEST_HOST_COMMON_HQ + "/");

        //历史图
        put(ServerType.JIN_DA_SHI, "http://history.quote2.chart-host.example/");

        //交易
        put(ServerType.TRADE, "https://dev1-apitrade.trade-host.example/");
        put(ServerType.NEW_VIDEO, TEST_HOST_COMMON);
        put(ServerType.NEW_LIVE_SERVER, TEST_HOST_COMMON + "/");
        //股票识别
        put(ServerType.STOCK_RECOGNITION, "https://ai-searchbar.aux-host.example/");
        //基金五档
        put(ServerType.FUND, TEST_HOST_COMMON + "/svc-promotion-gateway/");
        //新网关
        put(ServerType.GATE_WAY, TEST_HOST_COMMON_NEW + "/");

        //龙虎榜
        put(ServerType.DRAGON_TIGER, TEST_HOST_COMMON_HQ + "/");
    }};

    /**
     * true selects TEST and false selects PRODUCT. The static map itself is returned, so any
     * change a caller makes persists for every later lookup. With the LocalServer setting, a
     * copy whose addresses point at this machine.
     */
    public static Map<ServerKey, String> getDomain(boolean serverType) {
        // The selected map goes through LocalServer.all, and whatever that returns reaches the
        // caller unchanged.
        return LocalServer.all(serverType ? TEST : PRODUCT);
    }
}
