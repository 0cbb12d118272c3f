package app.util2;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.nortevio.library.onlineconfig.OnlineConfigManager;
import com.sina.ggt.httpprovider.data.home.RenriNexInfo;
import com.soltetec.newstar.module.home.data.HomeBottomTab;

/**
 * The app's remote switches and texts, read from the online config (OnlineConfigManager: the saved
 * value, else the packaged default, and a fetch when there is none). A switch counts as on for
 * "1" or "true"; a missing switch is off and a missing text is empty, so every feature that a
 * switch opens stays closed until the config turns it on.
 */
public final class RemoteConfig {

    private RemoteConfig() {
    }

    private static String get(Context context, String key) {
        if (context == null) {
            return "";
        }
        String value = OnlineConfigManager.getInstance().getString(context.getApplicationContext(), key);
        return value == null || "null".equals(value) ? "" : value;
    }

    private static boolean isOn(Context context, String key) {
        String value = get(context, key).trim();
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    private static <T> T parse(Context context, String key, Class<T> type) {
        String value = get(context, key);
        if (TextUtils.isEmpty(value) || "null".equals(value)) {
            return null;
        }
        try {
            return new Gson().fromJson(value, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Fetches one key; the callback gets the fetched map (or the error). */
    public static void fetchConfig(Context context, String key, OnlineConfigManager.Callback callback) {
        OnlineConfigManager.getInstance().fetch(context.getApplicationContext(), key, callback);
    }

    /** "0", "1" or "2"; empty when not configured. */
    public static String getExtendState(Context context) {
        return get(context, "app_extend_state");
    }

    public static boolean isExtendStateEnabled(Context context) {
        return isOn(context, "app_extend_state_enabled");
    }

    public static boolean isGameChannel(Context context) {
        return isOn(context, "game_channel");
    }

    public static boolean isHuaWeiCheckNew(Context context) {
        return isOn(context, "huawei_check_new");
    }

    public static boolean isHideHkUsStock(Context context) {
        return isOn(context, "hide_hk_us_stock");
    }

    public static boolean isVivoHideTab(Context context) {
        return isOn(context, "vivo_hide_tab");
    }

    public static boolean isAiNewPath(Context context) {
        return isOn(context, "ai_new_path");
    }

    public static boolean isPasswordFreeOn(Context context) {
        return isOn(context, "password_free_login");
    }

    public static boolean isBlackWhiteScreen(Context context) {
        return isOn(context, "black_white_screen");
    }

    public static boolean isOpenAccountPermitted(Context context) {
        return isOn(context, "open_account_permitted");
    }

    public static boolean isOpenAppPermitted(Context context) {
        return isOn(context, "open_app_permitted");
    }

    public static boolean isVersionChannelAllowed(Context context) {
        return isOn(context, "version_channel_allowed");
    }

    public static boolean isUploadInstallPkg(Context context) {
        return isOn(context, "upload_install_pkg");
    }

    public static boolean isSwitchOn(Context context) {
        return isOn(context, "simulate_switch");
    }

    public static boolean isShowQuoteKcIndex(Context context) {
        return isOn(context, "show_quote_kc_index");
    }

    public static boolean isShowCopyCommand(Context context) {
        return isOn(context, "show_copy_command");
    }

    public static boolean isShowAiDiagnose(Context context) {
        return isOn(context, "show_ai_diagnose");
    }

    public static boolean isHomeIconHidden(Context context) {
        return isOn(context, "home_icon_hidden");
    }

    public static boolean isHomeIconEnabled(Context context) {
        return isOn(context, "home_icon_enabled");
    }

    public static boolean isFeatureOpen(Context context) {
        return isOn(context, "feature_open");
    }

    /** Whether the headline page shows the finance tab beside the news tab. */
    public static boolean isHeadlineFinanceToggle(Context context) {
        return isOn(context, "headline_finance_toggle");
    }

    public static boolean isClosePureWebWhiteList(Context context) {
        return isOn(context, "close_pure_web_white_list");
    }

    public static boolean getFriendSmartMessageShow(Context context) {
        return isOn(context, "friend_smart_message_show");
    }

    public static boolean getRealTradeConfig(Context context) {
        return isOn(context, "real_trade_config");
    }

    public static String getTradeActivityId(Context context) {
        return get(context, "trade_activity_id");
    }

    /** JSON of a PaperTrade, or empty. */
    public static String getPaperTrading(Context context) {
        return get(context, "paper_trading");
    }

    /** Simple class names of the pages (with ":tab") that show the floating ad, or empty. */
    public static String getFloatAdLocation(Context context) {
        return get(context, "float_ad_location");
    }

    public static String startEndTime(Context context) {
        return get(context, "simulate_start_end_time");
    }

    public static String getHmfxtsConfig(Context context) {
        return get(context, "hmfxts_config");
    }

    public static String getTjjjConfig(Context context) {
        return get(context, "tjjj_config");
    }

    public static String getBkjjConfig(Context context) {
        return get(context, "bkjj_config");
    }

    public static String getAiBottomText(Context context) {
        return get(context, "ai_bottom_text");
    }

    public static String getStrategicDiagnosisPrivacy(Context context) {
        return get(context, "strategic_diagnosis_privacy");
    }

    /** "appVersion-patchVersion", or empty. */
    public static String getSophixPatchVersion(Context context) {
        return get(context, "sophix_patch_version");
    }

    public static String getWechatAppOriginId(Context context) {
        return get(context, "wechat_app_origin_id");
    }

    public static String getWechatAppDynamicOriginId(Context context) {
        return get(context, "wechat_app_dynamic_origin_id");
    }

    public static String getWechatAppMiniPath(Context context) {
        return get(context, "wechat_app_mini_path");
    }

    /** JSON of a TradeTabResult, or empty. */
    public static String getTradeFundTab(Context context) {
        return get(context, "trade_fund_tab");
    }

    /** JSON of a NewsTabResult, or empty. */
    public static String getKdNewsTab(Context context) {
        return get(context, "kd_news_tab");
    }

    /** The name of the recommend news tab, or empty. */
    public static String getKdNewsTabRecommend(Context context) {
        return get(context, "kd_news_tab_recommend");
    }

    public static String getRenriNexName(Context context) {
        return get(context, "renri_nex_name");
    }

    public static RenriNexInfo getRenriNex(Context context) {
        return parse(context, "renri_nex", RenriNexInfo.class);
    }

    /** The configured extra bottom tab of the home screen, or null. */
    public static HomeBottomTab getHomeBottomTab(Context context) {
        return parse(context, "home_bottom_tab", HomeBottomTab.class);
    }
}
