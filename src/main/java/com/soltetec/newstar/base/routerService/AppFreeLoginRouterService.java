package com.soltetec.newstar.base.routerService;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.sina.ggt.httpprovider.data.User;

/**
 * What the login modules need from the app (registered with ARouter under
 * "/appModule/service/appFreeLoginService"): its login pages, the operator one-tap login and
 * phone binding, and the current user.
 */
public interface AppFreeLoginRouterService extends IProvider {

    /** Opens the login flow (one-tap page first). */
    void login(Context context, String source);

    /** Opens the login flow; the outcome is delivered to app.login.LoginResultBus. */
    void loginForResult(Activity activity, String source);

    /** Binds a phone number to the logged-in WeChat account. */
    void bindPhone(Context context, String source, String unionId, String brokerCode);

    void loginWithoutPassword(Context ctx, long bizId, String loginType, String loginInfo, String phone);

    void postPhoneLoginEvent(boolean isHideSilverVolumn);

    Application getApplication();

    User getUserInfo();

    /** The app's server id (legacy version number). */
    long getService();

    String getPackageName();

    void launchBindPhone(Context context, String openId, String loginType, String nickName);

    Boolean isPasswordFreeEnabled();

    void bindPhoneWithoutPassword(Context ctx, long bizId, String loginType, String loginInfo, String phone, String code, String token);

    void openLoginPage(Activity activity, String source);

    void openLogin(Context context, String source);

    void quickLogin(Activity activity, String source);
}
