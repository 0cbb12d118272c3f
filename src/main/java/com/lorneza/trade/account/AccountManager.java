package com.lorneza.trade.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sina.ggt.httpprovider.data.TradeUser;
import com.sina.ggt.httpprovider.data.User;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The trade account of the signed-in user: the account data (TradeUser), the trade token that the
 * trade login returns, and the app user's token. Account data and the saved trade token are kept
 * in the "trade_account" preferences; the app user comes from the app's "UserHelper" preferences.
 * init(Context) or from(Context) must have been called once before the preferences are used.
 */
public class AccountManager {

    public static final int ACCOUNT_TYPE_NONE = 0;

    private static final String SP_ACCOUNT = "trade_account";
    private static final String KEY_TRADE_USER = "trade_user";
    private static final String KEY_TRADE_TOKEN = "trade_token";
    private static final String SP_APP_USER = "UserHelper";
    private static final String KEY_APP_USER = "user_info";

    private static final AccountManager INSTANCE = new AccountManager();

    private final Gson gson = new Gson();
    private final List<TradeAccountListener> listeners = new CopyOnWriteArrayList<>();
    private Context context;
    private TradeUser user;
    private String tradeToken;
    private boolean loaded;

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public static AccountManager get() {
        return INSTANCE;
    }

    public static AccountManager getInstance(Context context) {
        return init(context);
    }

    public static AccountManager init(Context context) {
        INSTANCE.attach(context);
        return INSTANCE;
    }

    public static AccountManager from(Context context) {
        return init(context);
    }

    private synchronized void attach(Context ctx) {
        if (ctx != null && context == null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
        load();
    }

    public Context getContext() {
        return context;
    }

    public SharedPreferences getSharedPreferences(String name) {
        return context == null ? null : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private synchronized void load() {
        if (loaded || context == null) {
            return;
        }
        loaded = true;
        SharedPreferences sp = getSharedPreferences(SP_ACCOUNT);
        String json = sp.getString(KEY_TRADE_USER, "");
        if (user == null && !TextUtils.isEmpty(json)) {
            try {
                user = gson.fromJson(json, TradeUser.class);
            } catch (RuntimeException e) {
                user = null;
            }
        }
        if (TextUtils.isEmpty(tradeToken)) {
            tradeToken = sp.getString(KEY_TRADE_TOKEN, null);
        }
    }

    // ---------------------------------------------------------------- app user

    /** The app user as the app saved it, or null when nobody is signed in to the app. */
    public User getAppUser() {
        SharedPreferences sp = getSharedPreferences(SP_APP_USER);
        String json = sp == null ? "" : sp.getString(KEY_APP_USER, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, User.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Token of the app user (not of the trade account); "" when signed out. */
    public String getUserToken() {
        User appUser = getAppUser();
        return appUser == null || appUser.token == null ? "" : appUser.token;
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getUserToken());
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    /** Called when the app user has signed in: the trade data of an earlier user is dropped. */
    public void onLoginSuccess() {
        load();
        if (user != null && !TextUtils.isEmpty(user.getUid()) && !TextUtils.equals(user.getUid(), getUserId())) {
            clearAccount();
        }
    }

    // ---------------------------------------------------------------- trade account

    public synchronized TradeUser getUserInfo() {
        load();
        return user;
    }

    public TradeUser getUser() {
        return getUserInfo();
    }

    public TradeUser getAccount() {
        return getUserInfo();
    }

    public TradeUser getTradeUser() {
        return getUserInfo();
    }

    public TradeUser getAccountInfo() {
        return getUserInfo();
    }

    public synchronized void setUser(TradeUser tradeUser) {
        user = tradeUser;
        saveUser();
    }

    /** Writes the current account data to the preferences. */
    public synchronized void saveUser() {
        SharedPreferences sp = getSharedPreferences(SP_ACCOUNT);
        if (sp != null) {
            sp.edit().putString(KEY_TRADE_USER, user == null ? "" : gson.toJson(user)).apply();
        }
    }

    public String getUserId() {
        TradeUser info = getUserInfo();
        return info == null || info.getUid() == null ? "" : info.getUid();
    }

    /** The trade account number, as the trade login asks for it. */
    public String getAccountId() {
        TradeUser info = getUserInfo();
        return info == null || info.getTrade_account() == null ? "" : info.getTrade_account();
    }

    public String getAccountName() {
        return getAccountId();
    }

    public String getLoginAccount() {
        return getAccountName();
    }

    /** Opening progress of the account (the account data's process). */
    public int getAccountStatus() {
        TradeUser info = getUserInfo();
        return info == null ? 0 : info.getProcess();
    }

    public boolean isHkTradeOpened() {
        TradeUser info = getUserInfo();
        return info != null && info.isHKAccount();
    }

    public boolean isHKAccountOpened() {
        return isHkTradeOpened();
    }

    /** Account type as text, the key of the cash-in page to show. */
    public String getCashInEntrance() {
        return String.valueOf(getAccountType());
    }

    /** Account type from the account data (1, 2 or 3); 0 when there is no trade account. */
    public int getAccountType() {
        TradeUser info = getUserInfo();
        if (info == null || TextUtils.isEmpty(info.getAccount_type())) {
            return ACCOUNT_TYPE_NONE;
        }
        try {
            return Integer.parseInt(info.getAccount_type().trim());
        } catch (NumberFormatException e) {
            return ACCOUNT_TYPE_NONE;
        }
    }

    /** The account type the second (SMS) check is decided on. */
    public int getAuthType() {
        return getAccountType();
    }

    /** Level-2 quotes come with the account level "2". */
    public boolean hasLevel2() {
        TradeUser info = getUserInfo();
        return info != null && "2".equals(info.getLevel());
    }

    /** Real-time (level-2) HK quotes come with the account level. */
    public boolean isHkQuoteRealtime() {
        return hasLevel2();
    }

    public boolean isRealTimeEnabled() {
        return hasLevel2();
    }

    public String getDerivativeRisk() {
        TradeUser info = getUserInfo();
        return info == null ? null : info.getDerivative_risk();
    }

    public void setDerivativeRisk(String derivativeRisk) {
        TradeUser info = getUserInfo();
        if (info != null) {
            info.setDerivative_risk(derivativeRisk);
        }
    }

    // ---------------------------------------------------------------- trade token

    /** Trade token of the trade login; null or "" while not logged in to trade. */
    public synchronized String getToken() {
        load();
        return tradeToken;
    }

    /** Token of the trade session (the trade token). */
    public String getSessionToken() {
        return getToken();
    }

    /** Trade server of the account: its broker. */
    public String getTradeServer() {
        TradeUser info = getUserInfo();
        return info == null ? null : info.getBroker();
    }

    public boolean isTradeLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    public boolean isTradeLoggedIn() {
        return isTradeLogin();
    }

    public boolean isTradeUnlocked() {
        return isTradeLogin();
    }

    public String getTradeToken() {
        return getToken();
    }

    /** Keeps the token for this run only. */
    public synchronized void setTradeToken(String token) {
        tradeToken = token;
    }

    /** Keeps the token and saves it, so it is there again after a restart. */
    public synchronized void saveTradeToken(String token) {
        tradeToken = token;
        SharedPreferences sp = getSharedPreferences(SP_ACCOUNT);
        if (sp != null) {
            sp.edit().putString(KEY_TRADE_TOKEN, token).apply();
        }
    }

    /**
     * Gets the trade token back from where it was saved. There is no way to renew a token without
     * the trade password, so the listener is told of a failure when none was saved (the caller then
     * asks for the trade login).
     */
    public void refreshToken(TradeAccountListener listener) {
        String saved = null;
        SharedPreferences sp = getSharedPreferences(SP_ACCOUNT);
        if (sp != null) {
            saved = sp.getString(KEY_TRADE_TOKEN, null);
        }
        if (listener != null) {
            listener.dispatchStart();
        }
        if (!TextUtils.isEmpty(saved)) {
            setTradeToken(saved);
        }
        for (TradeAccountListener l : listeners) {
            if (TextUtils.isEmpty(saved)) {
                l.dispatchFailure();
            } else {
                l.dispatchSuccess(saved);
            }
        }
        if (listener != null) {
            if (TextUtils.isEmpty(saved)) {
                listener.dispatchFailure();
            } else {
                listener.dispatchSuccess(saved);
            }
            listener.dispatchEnd();
        }
    }

    public void refreshTradeToken(TradeAccountListener listener) {
        refreshToken(listener);
    }

    public void addTradeAccountListener(TradeAccountListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeTradeAccountListener(TradeAccountListener listener) {
        listeners.remove(listener);
    }

    // ---------------------------------------------------------------- sign out

    /** Ends the trade login; the account data stays. */
    public synchronized void clearLogin() {
        saveTradeToken(null);
    }

    /** Drops the trade login and the account data. */
    public synchronized void clearAccount() {
        saveTradeToken(null);
        user = null;
        saveUser();
    }

    /** The trade password was changed: the trade login has to be done again. */
    public void onPasswordReset() {
        clearLogin();
    }

    public void logout() {
        clearAccount();
        for (TradeAccountListener l : listeners) {
            l.onLogout();
        }
    }

    /**
     * Told about the trade token and the account. Every method does nothing unless overridden;
     * the synonyms (onSuccess / onTokenRefreshed, onFailure / onFailed / onTokenRefreshFailed,
     * onFinish / onFinished / onComplete / onTokenRefreshEnd) are all called for the same event.
     */
    public abstract static class TradeAccountListener {

        public void onStart() {
        }

        public void onTokenRefreshStart() {
        }

        public void onSuccess(Object data) {
        }

        public void onTokenRefreshed(Object result) {
        }

        public void onFailure() {
        }

        public void onFailed() {
        }

        public void onTokenRefreshFailed() {
        }

        public void onCancel() {
        }

        public void onCancelled() {
        }

        public void onTokenRefreshCancelled() {
        }

        public void onTokenRefreshAborted() {
        }

        public void onDismiss() {
        }

        public void onFinish() {
        }

        public void onFinished() {
        }

        public void onComplete() {
        }

        public void onTokenRefreshEnd() {
        }

        public void onLogout() {
        }

        final void dispatchStart() {
            onStart();
            onTokenRefreshStart();
        }

        final void dispatchSuccess(Object data) {
            onSuccess(data);
            onTokenRefreshed(data);
        }

        final void dispatchFailure() {
            onFailure();
            onFailed();
            onTokenRefreshFailed();
        }

        final void dispatchEnd() {
            onFinish();
            onFinished();
            onComplete();
            onTokenRefreshEnd();
        }
    }
}
