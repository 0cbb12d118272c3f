/*
 * Static helpers that run the app-wide steps when a user signs in or out, covering local user
 * state, the instant-messaging client, notifications, cookies and recommendation data. loginUser
 * stores the user and then starts loginIm, which fetches IM credentials from the server, logs
 * EMClient in and, on success, loads groups and conversations and calls syncConversations. logout2
 * tears this down: it saves usage time under the current token, logs out, logs out of IM, deletes
 * local conversations and clears WebView cookies. Both post a BooleanHolder on the default
 * EventBus that carries the new login state.
 */
package com.soltetec.newstar.module;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;

import com.nortevio.logutil.Logger;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.im.chat.IMHelper;
import com.hyphenate.im.chat.db.IMDBManager;
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.IMAccount;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.User;
import com.sina.ggt.httpprovider.data.me.message.ConversationData;
import com.sina.ggt.sensorsdata.SensorsDataHelper;

import app.base.arch.ApiResultException;
import app.message4.ChatMessageService;
import app.util2.CrashReportHolder;
import app.login.LoginResultBus;
import common.BooleanHolder;
import app.message3.MessageListEvent;
import app.quicklogin.QuickLoginManager;
import app.home.repository.RecommendRepository;
import subscriber.ApiSubscriber;
import app.user.UserHelper;
import app.util.MmkvUtils;
import app.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class UserSessionManager {

    public static void logout2(Context context) {
        CrashReportHolder.clearCrashUser();
        // The use time is keyed by the token read from UserHelper here, so this must come before
        // UserHelper.logout; a token read afterwards could give a different key.
        MmkvUtils.putLong2("mmkv_file_use_time", UserHelper.getInstance().getToken(), NBApplication.useTime);
        OptionalManager.resetCache();
        UserHelper.getInstance().logout();
        NotificationManager notificationManager = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        // Removes every notification the app is currently showing.
        notificationManager.cancelAll();
        // Subscribers receive false as the new login state.
        EventBus.getDefault().post(new BooleanHolder(false));
        logoutIm();
        NBApplication.getInstance().setLogin(false);
        // Removes each conversation the IM client holds, along with its stored messages.
        clearConversations();
        RecommendRepository.getInstance().restoreLocalColumnCard();
        NBApplication.getInstance().requestPromotion();

        // Cookie removal is asynchronous, so logout2 returns without waiting for onCookiesRemoved.
        clearCookies();

    }

    public static void loginUser(User user, Context context) {
        RecommendRepository.getInstance().fetchNewGift();
        // If something is waiting for a login result, it receives RESULT_OK with an empty Intent;
        // otherwise the bus is reset.
        if (LoginResultBus.Companion.getWaiting()) {
            LoginResultBus.Companion.onResult(new Instrumentation.ActivityResult(Activity.RESULT_OK, new Intent()));
        } else {
            LoginResultBus.Companion.reset();
        }
        // The user is stored first so that later steps reading UserHelper, such as getUsername
        // passed to SensorsDataHelper, see the new account.
        UserHelper.getInstance().login(user, false);
        QuickLoginManager.Companion.getInstance().onUserLogin();
        NBApplication nbApplication = NBApplication.getInstance();
        nbApplication.loadTaskLists();
        UserHelper.uploadPushToken();
        OptionalManager.syncGroupRemote(true);
        SensorsDataHelper.login(context, UserHelper.getInstance().getUsername());
        // Returns at once; the IM login completes in callbacks after loginUser has already set the
        // login flag and posted true.
        loginIm(context);
        nbApplication.setLogin(true);
        nbApplication.requestPromotion();
        nbApplication.restoreUseTime();
        nbApplication.loadUseTimeRecord();
        CrashReportHolder.setCrashUser();
        EventBus.getDefault().post(new BooleanHolder(true));
        RecommendRepository.getInstance().syncColumnCardStates();
    }

    /**
     * Runs two asynchronous stages: a server call for the IM account, then EMClient.login with
     * that account and password. Failures in either stage are only logged, except error code 305.
     */
    public static void loginIm(final Context context) {
        HttpApiFactory.getNewStockApi().getImAccount().subscribe(new ApiSubscriber<Result<IMAccount>>() {
            @Override
            public void onNext(Result<IMAccount> result) {
                final IMAccount imAccount = result.data;

                Logger.debugWithTag("easeim", "account: " + imAccount.account + "; enabled: " + imAccount.enabled);
                // The enabled flag is stored before login, and the login is attempted even when
                // the flag is false.
                UserHelper.getInstance().setImEnabled(imAccount.enabled);

                // The IM database is closed and the current user name switched before EMClient
                // logs in, so the helper points at the new account first.
                IMDBManager.getInstance().closeDB();
                IMHelper.getInstance().setCurrentUserName(imAccount.account);
                EMClient.getInstance().login(imAccount.account, imAccount.password, new EMCallBack() {//回调
                    @Override
                    public void onSuccess() {
                        Logger.debugWithTag("easeim", "login: onSuccess");

                        // Groups and conversations are loaded into the client before the server
                        // conversation list is fetched.
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();
                        //获取自己信息
                        IMHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                        UserSessionManager.syncConversations();
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                        Logger.debugWithTag("easeim", "login: onProgress");
                    }

                    @Override
                    public void onError(final int code, final String message) {
                        // 305 is the only code that gets a user-facing toast, which says the IM
                        // account is banned; every other code is only logged.
                        if (code == 305) {
                            ToastUtil.showToast("当前用户IM已被封禁，请联系管理员解禁");
                        }
                        Logger.debugWithTag("easeim", "login: onError: " + code);
                    }
                });

            }

            @Override
            public void onApiError(ApiResultException e) {
                super.onApiError(e);
                Logger.debugWithTag("easeim", "account: onError: " + e.getErrorMessage());
            }
        });

    }

    public static void logoutIm() {
        Logger.debugWithTag("easeim", "logout");
        IMHelper.getInstance().logout(false,null);
    }

    /**
     * Callback for removeAllCookies; it receives whether any cookie was removed and ignores it.
     */
    public static void onCookiesRemoved(Boolean value) {
        // nothing to do once the cookies are cleared
    }

    public static void clearCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        // The method reference fits the ValueCallback<Boolean> that removeAllCookies expects.
        cookieManager.removeAllCookies(UserSessionManager::onCookiesRemoved);
    }

    public static void syncConversations() {
        ChatMessageService.get().fetchConversationList().subscribe(new ApiSubscriber<List<ConversationData>>() {
            @Override
            public void onNext(List<ConversationData> dataList) {
                // Only a non-empty list triggers the event, and the event carries an empty list
                // rather than dataList, so subscribers learn that a list arrived but not what it
                // contains.
                if (dataList != null && dataList.size() > 0) {
                    EventBus.getDefault().post(new MessageListEvent(Collections.emptyList()));
                }
            }
        });
    }

    public static void clearConversations() {

        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        // A null map means there is nothing to delete.
        if (conversations != null) {

            for (Map.Entry<String, EMConversation> entry : conversations.entrySet()) {
                EMConversation conversation = entry.getValue();
                String username = conversation.conversationId();
                // The second argument, true, also deletes the conversation's stored messages.
                EMClient.getInstance().chatManager().deleteConversation(username, true);
            }
        }

    }

}
