/*
 * Drives the bind-phone screen: it checks the typed phone and code, asks for an SMS code, then
 * sends the token, union id, phone, code and SMS token in one merge request, and on success logs
 * the user in and closes the page. setParams has to run before bindPhone, and the SMS token saved
 * by sendVerifyCode goes along with the merge request (null if no code was sent). Each of the two
 * requests keeps its own subscription, and onDestroy ends both. Results are observed on the main
 * thread, so the view is always called there.
 */
package bindphone;

import android.app.Activity;
import android.text.TextUtils;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.NBApplication;
import com.soltetec.newstar.module.UserSessionManager;
import com.sina.ggt.httpprovider.data.GGTLoginResult;
import com.sina.ggt.httpprovider.data.SmsResult;

import app.base.arch.ApiResultException;
import app.base.arch.BaseMvpPresenter;
import app.util2.AppUtils2;
import network.NetworkUtils;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import subscriber.ApiSubscriber;
import user.UserAccountApi;

/**
 * Binds a phone number to a WeChat account: sends the SMS code, then merges the phone into the
 * account (token and union id from the WeChat login) and logs the user in with the result.
 */
public class BindPhonePresenter extends BaseMvpPresenter<UserAccountApi, BindPhoneView> {

    public Activity activity;
    public String token;
    public String unionId;
    /** The broker the login came from; the merge request carries no field for it. */
    public String brokerCode;
    /** The token returned with the SMS code, null until a code was sent. */
    public String smsToken;
    public Subscription subscription;
    private Subscription smsSubscription;

    public BindPhonePresenter(Activity activity, UserAccountApi model, BindPhoneView view) {
        super(model, view);
        this.activity = activity;
    }

    public void setParams(String token, String unionId, String brokerCode) {
        this.token = token;
        this.unionId = unionId;
        this.brokerCode = brokerCode;
    }

    /** The typed phone without spaces. */
    public final String getPhoneInput() {
        String phone = view.getPhoneText();
        // A null text from the view becomes "", so validation fails with a toast instead of
        // throwing; for example "138 1234 5678" becomes "13812345678".
        return phone != null ? phone.replace(" ", "") : "";
    }

    public final boolean isPhoneValid() {
        String phone = getPhoneInput();
        // The stripped number needs at least 11 characters and must also pass the AppUtils2
        // pattern check; either failure shows the same toast.
        if (phone.length() >= 11 && AppUtils2.matchesPattern(phone)) {
            return true;
        }
        view.showToast(R.string.phone_invalid);
        return false;
    }

    public final boolean isCodeValid() {
        String code = view.getCodeText();
        // Only the length is checked (4 or more characters), and spaces are not stripped here as
        // they are for the phone.
        if (code != null && code.length() >= 4) {
            return true;
        }
        view.showToast(R.string.invalid_verify_code);
        return false;
    }

    public void sendVerifyCode() {
        if (!isPhoneValid()) {
            return;
        }
        smsSubscription = model.requestSmsCode(getPhoneInput()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<SmsResult>() {
            @Override
            public void onError(ApiResultException e) {
                super.onError(e);
                // Network availability is checked first, so an offline device gets the network
                // hint even when the error carries a server message.
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    view.showToast(R.string.hint_net_exception);
                } else if (TextUtils.isEmpty(e.getErrorMessage())) {
                    view.showToast(R.string.get_verify_code_fail);
                } else {
                    view.showToast(e.getErrorMessage());
                }
            }

            @Override
            public void onNext(SmsResult result) {
                // Only code 1 counts as sent; its token goes with the bind request.
                if (result.code == 1) {
                    smsToken = result.token;
                    view.startCountDown();
                    view.showToast(R.string.login_request_verify_code_success);
                } else {
                    view.showToast(result.msg);
                }
            }
        });
    }

    public void bindPhone() {
        if (!isPhoneValid() || !isCodeValid()) {
            return;
        }
        // A merge request still running is ended first, so only the newest response is handled.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = model.wechatMergePhone2(token, unionId, getPhoneInput(), view.getCodeText(), smsToken)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<GGTLoginResult>() {
                    @Override
                    public void onError(ApiResultException e) {
                        super.onError(e);
                        // The code is cleared on every failure path, so the user has to type it
                        // again before retrying.
                        view.clearCode();
                        if (TextUtils.isEmpty(e.getErrorMessage())) {
                            view.showToast(R.string.login_fail);
                        } else {
                            view.showToast(e.getErrorMessage());
                        }
                    }

                    @Override
                    public void onNext(GGTLoginResult data) {
                        // Success needs a non-null result, isNewSuccess true and a non-null
                        // payload; that payload is handed to UserSessionManager.loginUser before
                        // the page finishes.
                        if (data != null && data.isNewSuccess() && data.data != null) {
                            view.showToast(R.string.login_success);
                            UserSessionManager.loginUser(data.data, activity);
                            view.finishPage();
                        } else {
                            view.clearCode();
                            if (data == null || TextUtils.isEmpty(data.msg)) {
                                view.showToast(R.string.login_fail);
                            } else {
                                view.showToast(data.msg);
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ending both requests keeps any late callback from touching a destroyed view.
        if (smsSubscription != null && !smsSubscription.isUnsubscribed()) {
            smsSubscription.unsubscribe();
        }
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
