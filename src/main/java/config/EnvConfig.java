/*
 * Chooses between the test and production address tables by isTestEnv. Page lookups all go through
 * getUrl() into PageConfig's table, and server lookups read ServerConfig's table. switchToDebug()
 * and switchToRelease() set the flag in memory and write it to SharedPreferences. The class also
 * holds switches for logging, WebView debugging and a stored standard-entry flag.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;

import com.nortevio.logutil.Logger;
import com.sina.ggt.domain.config.PageConfig;
import com.sina.ggt.domain.config.ServerConfig;

import domain.PageKey;
import domain.ServerKey;

/**
 * 环境配置：按当前环境（测试 / 生产）查页面地址与服务地址，并提供 ENV 调试页的开关。
 * 环境选择保存在 SharedPreferences，切换后重启生效。
 */
public class EnvConfig {

    private static final String PREFS_NAME = "env_config";
    private static final String KEY_TEST_ENV = "is_test_env";
    private static final String KEY_STANDARD_ENTRY = "standard_entry_enabled";

    /** 当前是否测试环境 */
    public static boolean isTestEnv = false;

    private EnvConfig() {
    }

    /** 页面地址（PageConfig 表） */
    public static String getUrl(PageKey key) {
        // The flag is read on every call, so a switch affects only lookups made after it.
        return PageConfig.getDomain(isTestEnv).get(key);
    }

    /**
     * getPageDomain(), getPageUrl(), getPath() and getBaseUrl(PageKey) all return the same entry
     * as getUrl().
     */
    public static String getPageDomain(PageKey key) {
        return getUrl(key);
    }

    public static String getPageUrl(PageKey key) {
        return getUrl(key);
    }

    /** 小程序页面路径 */
    public static String getPath(PageKey key) {
        return getUrl(key);
    }

    public static String getBaseUrl(PageKey key) {
        return getUrl(key);
    }

    /** 服务地址（ServerConfig 表） */
    public static String getBaseUrl(ServerKey key) {
        // This overload differs from getBaseUrl(PageKey) only by its key type, which picks the
        // ServerConfig table instead of PageConfig.
        return ServerConfig.getDomain(isTestEnv).get(key);
    }

    public static void switchToDebug(Context context) {
        isTestEnv = true;
        // The in-memory flag changes at once, while apply() writes the file in the background.
        prefs(context).edit().putBoolean(KEY_TEST_ENV, true).apply();
    }

    public static void switchToRelease(Context context) {
        isTestEnv = false;
        prefs(context).edit().putBoolean(KEY_TEST_ENV, false).apply();
    }

    public static void openLog() {
        Logger.setEnabled(true);
    }

    public static void closeLog() {
        Logger.setEnabled(false);
    }

    public static void openWebViewDebug() {
        WebView.setWebContentsDebuggingEnabled(true);
    }

    public static boolean isStandardEntryEnabled(Context context) {
        // Reads false when the value was never set.
        return prefs(context).getBoolean(KEY_STANDARD_ENTRY, false);
    }

    public static void setStandardEntryEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(KEY_STANDARD_ENTRY, enabled).apply();
    }

    private static SharedPreferences prefs(Context context) {
        // Goes through the application context, so every caller reaches the same file whatever
        // context it passes.
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
