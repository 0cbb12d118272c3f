package com.lorneza.trade;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lorneza.data.Stock;
import com.lorneza.trade.account.AccountManager;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Values the trade screens share while the app runs: one Stock object per market and code (so
 * every screen sees the same quote data), settings and flags. Strings and booleans put here are
 * also saved in the "trade_cache" preferences and read back after a restart; other objects live
 * only in memory. The context comes from AccountManager.init/from or from init(Context).
 */
public final class StockCache {

    private static final String SP_FILE = "trade_cache";
    private static final StockCache INSTANCE = new StockCache();

    private final Map<String, Stock> stocks = new ConcurrentHashMap<>();
    private final Map<String, Object> values = new ConcurrentHashMap<>();
    private final LoginInfo loginInfo = new LoginInfo();

    private StockCache() {
    }

    public static StockCache getInstance() {
        return INSTANCE;
    }

    public static StockCache init(Context context) {
        AccountManager.init(context);
        return INSTANCE;
    }

    public Context getContext() {
        return AccountManager.getInstance().getContext();
    }

    public File getCacheDir(Context context) {
        Context ctx = context != null ? context : getContext();
        return ctx == null ? null : ctx.getCacheDir();
    }

    // ---------------------------------------------------------------- stocks

    /**
     * The shared Stock for the market and code of the given one: the first one asked for is kept
     * and returned from then on. A stock without a code is returned as it is.
     */
    public Stock getStock(Stock stock) {
        if (stock == null || TextUtils.isEmpty(stock.getCode())) {
            return stock;
        }
        String key = stock.getMarket() + "." + stock.getCode();
        Stock cached = stocks.get(key);
        if (cached == null) {
            cached = stocks.putIfAbsent(key, stock);
            if (cached == null) {
                cached = stock;
            }
        }
        return cached;
    }

    // ---------------------------------------------------------------- values

    public Object get(String key) {
        return key == null ? null : values.get(key);
    }

    public void put(String key, Object value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        SharedPreferences sp = prefs();
        if (sp == null) {
            return;
        }
        if (value == null) {
            sp.edit().remove(key).apply();
        } else if (value instanceof String) {
            sp.edit().putString(key, (String) value).apply();
        } else if (value instanceof Boolean) {
            sp.edit().putBoolean(key, (Boolean) value).apply();
        }
    }

    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        SharedPreferences sp = prefs();
        if (sp != null && sp.contains(key)) {
            try {
                return sp.getBoolean(key, defaultValue);
            } catch (ClassCastException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public String getString(String key, String defaultValue) {
        Object value = get(key);
        if (value instanceof String) {
            return (String) value;
        }
        SharedPreferences sp = prefs();
        if (sp != null && sp.contains(key)) {
            try {
                return sp.getString(key, defaultValue);
            } catch (ClassCastException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    private SharedPreferences prefs() {
        Context context = getContext();
        return context == null ? null : context.getSharedPreferences(SP_FILE, Context.MODE_PRIVATE);
    }

    // ---------------------------------------------------------------- account

    public int getAccountType() {
        return AccountManager.getInstance().getAccountType();
    }

    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    /** Whether someone is signed in to the app. */
    public static final class LoginInfo {
        public boolean isLogin() {
            return AccountManager.getInstance().isLogin();
        }
    }
}
