/*
 * Drives the login screen: checks phone and code input, requests SMS codes, and runs SMS or WeChat
 * login through UserAccountApi, reporting to the LoginView on the Android main thread. A
 * successful SMS code request saves the server token that SMS login later sends back. WeChat login
 * begins when the share handler delivers user info to onUserInfo. A successful login goes to
 * UserSessionManager before the view is told.
 */
package user;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.NBApplication;
import com.soltetec.newstar.module.UserSessionManager;
import com.sina.ggt.httpprovider.data.GGTLoginResult;
import com.sina.ggt.httpprovider.data.SmsResult;

import app.base.arch.ApiResultException;
import app.base.arch.BaseMvpPresenter;
import app.share.ShareHandler;
import app.share.WechatUser;
import app.util2.AppUtils2;
import app.util2.DeviceInfo2;

import rx.Subscription;

import network.NetworkUtils;

import subscriber.ApiSubscriber;

public class LoginPresenter extends BaseMvpPresenter<UserAccountApi, LoginView>
    implements ShareHandler.ShareListener {

  /**
   * Bound to the constructing thread's looper; it delays SMS login and lets later taps or
   * onDestroy cancel a pending attempt.
   */
  public Handler handler = new Handler();
  /**
   * Token from the last successful SMS code request, sent with the SMS login; null until a request
   * succeeds.
   */
  public String smsToken;
  public WechatUser socialLoginInfo;
  /**
   * Holds only the SMS login request, so a new attempt or onDestroy can cancel it; code requests
   * go through addSubscription instead.
   */
  public Subscription subscription;
  public ShareHandler socialLoginManager;
  public Activity activity;

  /**
   * Registers this presenter as the share handler's listener, so the ShareListener callbacks below
   * receive WeChat results.
   */
  public LoginPresenter(Activity activity, UserAccountApi model, LoginView view) {
    super(model, view);
    this.activity = activity;
    socialLoginManager = ShareHandler.create(NBApplication.getInstance());
    socialLoginManager.setListener(this);
    socialLoginInfo = new WechatUser();

  }


  @Override
  public void onUserInfo(WechatUser user) {
    socialLoginInfo = user;
    loginWithSocialInfo();
  }

  /**
   * Passes when the space-stripped input has at least 11 characters and satisfies
   * AppUtils2.matchesPattern; otherwise shows a toast and returns false.
   */
  public final boolean isPhoneValid() {
    String phone = getPhoneInput();
    if (phone.length() >= 11 && AppUtils2.matchesPattern(phone)) {
      return true;
    }
    view.showToast(NBApplication.getInstance().getString(R.string.phone_invalid));
    return false;
  }

  /**
   * Short-circuits, so an invalid phone shows only the phone toast and the code is not checked.
   */
  public final boolean isLoginInputValid() {
    return isPhoneValid() && isVerifyCodeValid();
  }

  /**
   * Only length is checked: any code of four or more characters passes.
   */
  public final boolean isVerifyCodeValid() {
    if (view.getVerifyCode().length() < 4) {
      view.showToast(NBApplication.getInstance().getString(R.string.invalid_verify_code));
      return false;
    }
    return true;
  }

  public final void loginWithSocialInfo() {
    WechatUser llUser = socialLoginInfo;
    model.wechatLogin2(llUser.unionId, llUser.openId, DeviceInfo2.getLegacyVersion(), llUser.nickName,
            llUser.sex, llUser.headImgUrl, DeviceInfo2.getTenantId(), DeviceInfo2.getSourceId(), socialLoginInfo.token)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<GGTLoginResult>() {
      @Override
      public void onError(ApiResultException e) {
        super.onError(e);
        view.hideLoading();
        // Falls back to the generic login error string when the server sent no message.
        if (TextUtils.isEmpty(e.result.message)) {
          view.showToast(R.string.login_error_message);
        } else {
          view.showToast(e.result.message);
        }
      }

      @Override
      public void onNext(GGTLoginResult data) {
        view.hideLoading();
        if (data != null && data.isNewSuccess() && data.data != null) {
          view.hideLoading();
          // A successful result with an empty md5 phone goes to phone binding instead of finishing
          // login.
          if(TextUtils.isEmpty(data.data.getMd5Phone())){
            view.showPhoneBinding(data.data);
          }else{
            view.showToast(NBApplication.getInstance().getString(R.string.login_success));
            // 登录成功
            UserSessionManager.loginUser(data.data, activity);
            view.onLoginSuccess();
          }
        } else {
          if (TextUtils.isEmpty(data.msg)) {
            view.showToast(R.string.login_error_message);
          } else {
            view.showToast(data.msg);
          }
        }
      }
    });
  }

  @Override
  public void onPlatformLogout(Platform platform) {
     view.showLoading();
  }


  public String getPhoneInput() {
    String phone = view.getPhone();
    // Removes every space (char 32), so "123 4567 8901" becomes "12345678901"; a null phone
    // becomes an empty string.
    return phone != null ? phone.replace(String.valueOf((char) 32), "") : "";
  }

  public void sendVerifyCode() {
    if (!isPhoneValid()) {
      return;
    }
    final String phoneNumber = getPhoneInput();

    addSubscription(model.requestSmsCode(phoneNumber).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<SmsResult>() {
      @Override
      public void onError(ApiResultException e) {
        super.onError(e);
        // Network state is checked first, so offline failures show the network hint rather than
        // any server message.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
          view.showToast(R.string.hint_net_exception);
          return;
        }
        if(TextUtils.isEmpty(e.getErrorMessage())){
          view.showToast(R.string.get_verify_code_fail);
        }else{
          view.showToast(e.getErrorMessage());
        }

      }

      @Override
      public void onNext(SmsResult result) {
        // Code 1 marks success; only then is the token saved for loginWithVerifyCode.
        if (result.code == 1) {
          view.onSmsSent();
          smsToken = result.token;
          view.showToast(NBApplication.getInstance().getString(R.string.login_request_verify_code_success));
        } else {
          view.showToast(result.msg);
        }
      }
    }));
  }

  public void loginWithVerifyCode(Activity activity) {
    if (!isLoginInputValid()) {
      return;
    }
    view.showLoading();
    // Drops a still-pending earlier attempt, so taps within 350 ms send a single request.
    handler.removeCallbacksAndMessages(null);
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
          // Cancels an earlier login request still in flight before starting a new one.
          unsubscribeIfActive(subscription);
          subscription = model.smsLogin2(getPhoneInput(), view.getVerifyCode(), smsToken,
                  DeviceInfo2.getDeviceUniqueId(NBApplication.getInstance())).
                  observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<GGTLoginResult>() {

            @Override
            public void onError(ApiResultException e) {
              super.onError(e);
              view.hideLoading();
              view.onLoginReset();
              if(TextUtils.isEmpty(e.getErrorMessage())){
                view.showToast(R.string.login_fail);
              }else{
                view.showToast(e.getErrorMessage());
              }
            }

            @Override
            public void onNext(GGTLoginResult data) {
              if (data != null && data.isNewSuccess() && data.data != null) {
                view.hideLoading();
                // Uses the activity passed to this method, not the field.
                UserSessionManager.loginUser(data.data, activity);
                view.onLoginSuccess();
              } else {
                view.hideLoading();
                view.onLoginReset();
                view.showToast(data.msg);
              }
            }
          });
      }
    }, 350);
  }

  public final void unsubscribeIfActive(Subscription subscription) {
    if (subscription != null && !subscription.isUnsubscribed()) {
      subscription.unsubscribe();
    }
  }

  /**
   * Starts WeChat login through the share handler; the outcome comes back through this presenter's
   * listener callbacks.
   */
  public void logout() {
    socialLoginManager.loginWechat();
  }

  /**
   * Ignores the given message and shows a fixed prompt asking the user to check that WeChat is
   * open.
   */
  @Override
  public void onToast(String message) {
    view.hideLoading();
    view.showToast("登录失败,请确认是否打开了微信");
  }

  @Override
  public void onDestroy() {
    // Cancels the pending delayed login and the in-flight login, then detaches the listener so no
    // callback reaches the destroyed view.
    super.onDestroy();
    unsubscribeIfActive(subscription);
    handler.removeCallbacksAndMessages(null);
    socialLoginManager.setListener(null);
  }
}
