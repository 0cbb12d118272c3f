/*
 * Exposes the app's login, phone binding and user lookups to other modules as an ARouter service
 * at the given path, so callers only need the AppFreeLoginRouterService interface. Most methods
 * forward to an app helper: LoginGuardKt, QuickLoginManager, PasswordFreeLoginHelper,
 * BindPhoneActivity or UserHelper. No state is held here, and init does nothing.
 */
package com.soltetec.newstar.module.arouter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltetec.newstar.base.routerService.AppFreeLoginRouterService;
import com.soltetec.newstar.module.NBApplication;
import com.soltetec.newstar.module.me.bind.BindPhoneActivity;
import com.soltetec.newstar.module.me.login.LoginActivity;
import com.sina.ggt.httpprovider.data.User;

import user.login.PasswordFreeLoginHelper;

import app.quicklogin.QuickLoginManager;

import org.greenrobot.eventbus.EventBus;

import app.util2.DeviceInfo2;
import app.util2.LoginGuardKt;
import app.util2.RemoteConfig;

import app.data.PhoneLoginEvent;
import app.login.LoginResultBus;

import app.user.UserHelper;

@Route(path = "/appModule/service/appFreeLoginService")
public class AppFreeLoginRouterServiceImpl implements AppFreeLoginRouterService {
    @Override
    public void init(Context context) {

    }

    @Override
    public void login(Context context, String source) {
        LoginGuardKt.openLoginPage(context, source);
    }

    @Override
    public void loginForResult(Activity activity, String source) {
        // UserSessionManager.loginUser hands the result to the waiting callback.
        LoginResultBus.Companion.setWaiting(true);
        // The waiting flag is set before the login page opens, so it is already on when the login
        // result comes back.
        LoginGuardKt.openLoginPage(activity, source);
    }

    @Override
    public void bindPhone(Context context, String source, String unionId, String brokerCode) {
        // The current session token is read at call time. With an Activity, the bind and login run
        // through QuickLoginManager; any other context only gets the bind page.
        String token = UserHelper.getInstance().getToken();
        if (context instanceof Activity) {
            QuickLoginManager.getInstance().bindAndLogin((Activity) context, token, unionId, brokerCode, source);
        } else {
            BindPhoneActivity.launch(context, token, unionId, brokerCode);
        }
    }

    @Override
    public void loginWithoutPassword(Context ctx, long bizId, String loginType, String loginInfo, String phone) {
        PasswordFreeLoginHelper.loginWithoutPassword(ctx, bizId, loginType, loginInfo, phone);
    }

    @Override
    public void postPhoneLoginEvent(boolean isHideSilverVolumn) {
        // Posted on the default EventBus, with the flag carried inside the PhoneLoginEvent.
        EventBus.getDefault().post(new PhoneLoginEvent(isHideSilverVolumn));
    }

    @Override
    public Application getApplication() {
        return NBApplication.getInstance();
    }

    @Override
    public User getUserInfo() {
        return UserHelper.getInstance().getUser();
    }

    @Override
    public long getService() {
        // The legacy version number is returned as the service value.
        return DeviceInfo2.getLegacyVersion();
    }

    @Override
    public String getPackageName() {
        // A fixed string, not read from the given context's package.
        return "com.nortevio.silver";
    }

    @Override
    public void launchBindPhone(Context context, String openId, String loginType, String nickName) {
        BindPhoneActivity.launch(context, openId, loginType, nickName);
    }

    @Override
    public Boolean isPasswordFreeEnabled() {
        // The config is read against the application instance, so no caller context is needed.
        return RemoteConfig.isPasswordFreeOn(NBApplication.getInstance());
    }

    @Override
    public void bindPhoneWithoutPassword(Context ctx, long bizId, String loginType, String loginInfo, String phone, String code, String token) {
        PasswordFreeLoginHelper.bindPhoneWithoutPassword(ctx, bizId, loginType, loginInfo, phone, code, token);
    }

    @Override
    public void openLoginPage(Activity activity, String source) {
        LoginGuardKt.openLoginPage(activity, source);
    }

    @Override
    public void openLogin(Context context, String source) {
        // Unlike login and openLoginPage, this starts LoginActivity directly instead of going
        // through LoginGuardKt.
        LoginActivity.startActivity(context, source);
    }

    @Override
    public void quickLogin(Activity activity, String source) {
        QuickLoginManager.Companion.getLazyInstance().quickLogin(activity, source, true);
    }
}
