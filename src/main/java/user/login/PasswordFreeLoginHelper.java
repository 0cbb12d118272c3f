/*
 * Static helpers for two password-free login calls to the user-info API. One binds a phone number
 * with an SMS code, and the other completes a login with an SMS code. Each keeps at most one
 * request in flight in a static Subscription field and cancels the previous request before
 * starting another. On success both pass the returned user data to UserSessionManager.loginUser.
 * On failure both show a toast and return control to QuickLoginManager: the bind flow through
 * proceedLogin, the login flow through handleLoginDismiss. Responses are observed on the main
 * thread.
 */
package user.login;

import android.content.Context;
import android.text.TextUtils;

import app.base.arch.ApiResultException;
import app.quicklogin.QuickLoginManager;
import app.util.ToastUtil;

import com.soltetec.newstar.module.NBApplication;
import com.soltetec.newstar.module.UserSessionManager;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.GGTLoginResult;

import rx.Subscription;

import schedulers.RxSchedulers;

import subscriber.ApiSubscriber;

public class PasswordFreeLoginHelper {

    /**
     * Static, so one pending login is shared by all callers in the process; a new call cancels the
     * earlier one.
     */
    private static Subscription loginSubscription;
    private static Subscription bindPhoneSubscription;

    /**
     * 绑定手机号接口已登录并绑定手机号
     *
     * @param userId      用户id
     * @param phone       手机号
     * @param smsCode     短信验证码
     * @param accessToken
     * @param openId
     */
    public static void bindPhoneWithoutPassword(final Context context, long userId, final String phone, String smsCode, String accessToken, String openId, final String unionId) {
        cancelSubscription(bindPhoneSubscription);
        // unionId is not sent to the server; it is used only to resume the quick-login flow on
        // failure.
        bindPhoneSubscription = HttpApiFactory.getGGTUserInfoApi().passwordFreeBindPhone(userId, phone, smsCode, accessToken, openId)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new ApiSubscriber<GGTLoginResult>() {
                    @Override
                    public void onApiError(ApiResultException e) {
                        super.onApiError(e);
                        // A transport or API error is handled like a refused bind: a generic
                        // toast, then proceedLogin continues the quick login.
                        ToastUtil.showToast("登录失败");
                        //绑定手机失败时, 继续拉取快捷登录
                        QuickLoginManager.Companion.getInstance().proceedLogin(context, unionId);
                    }

                    @Override
                    public void onNext(GGTLoginResult result) {
                        if (result != null && result.isNewSuccess() && result.data != null) {
                            UserSessionManager.loginUser(result.data, NBApplication.getInstance());
                        } else {
                            // -2117 and -2107 each get their own toast, for a number already
                            // registered and a number already bound. Any other failure, including
                            // a null result, gets the generic failure toast.
                            if (result != null && result.code == -2117) {
                                ToastUtil.showToast("该手机号已被注册，请更换");
                            } else if (result != null && result.code == -2107) {
                                ToastUtil.showToast("该手机号已被绑定，请更换");
                            } else {
                                ToastUtil.showToast("登录失败");
                            }
                            //绑定手机失败时, 继续拉取快捷登录
                            QuickLoginManager.Companion.getInstance().proceedLogin(context, unionId);
                        }
                    }
                });

    }

    /**
     * 免密登录流程接口
     *
     * @param userId
     * @param uuid
     * @param smsCode
     */
    public static void loginWithoutPassword(final Context context, final long userId, String uuid, String smsCode, final String unionId) {
        cancelSubscription(loginSubscription);
        // Success needs isNewSuccess and non-null data, the same rule as the bind flow.
        loginSubscription = HttpApiFactory.getGGTUserInfoApi().passwordFreeLogin(userId, uuid, smsCode)
                .observeOn(RxSchedulers.mainThread())
                .subscribe(new ApiSubscriber<GGTLoginResult>() {
                    @Override
                    public void onApiError(ApiResultException e) {
                        super.onApiError(e);
                        ToastUtil.showToast("登录失败");
                        // Unlike the bind flow, a failure here ends the quick login through
                        // handleLoginDismiss instead of continuing it.
                        QuickLoginManager.Companion.getInstance().handleLoginDismiss(context, unionId);
                    }

                    @Override
                    public void onNext(GGTLoginResult result) {
                        if (result != null && result.isNewSuccess() && result.data != null) {
                            UserSessionManager.loginUser(result.data, NBApplication.getInstance());
                        } else {
                            //获取失败
                            ToastUtil.showToast(result != null && !TextUtils.isEmpty(result.msg) ? result.msg : "登录失败");
                            // The toast shows the server's msg when it is non-empty and otherwise
                            // the generic failure text.
                            QuickLoginManager.Companion.getInstance().handleLoginDismiss(context, unionId);
                        }
                    }
                });
    }

    private static void cancelSubscription(Subscription subscription) {
        // A null subscription or one that is already unsubscribed is left alone.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
