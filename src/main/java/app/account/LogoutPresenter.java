/*
 * Drives the logout screen through the view. loadDeviceInfo clears the image cache on an io thread
 * and reports the Boolean result. logout sends the stored token through the model and turns the
 * response into loading, toast and finish calls. Both pipelines deliver their results on the
 * Android main thread. When no user is logged in, logout does nothing, so the view gets no loading
 * indicator or feedback.
 */
package app.account;

import android.text.TextUtils;

import com.nortevio.silver.R;
import com.soltetec.newstar.module.NBApplication;
import com.sina.ggt.httpprovider.data.Result;

import app.base.arch.ApiResultException;
import app.base.arch.BaseMvpPresenter;
import app.user.UserHelper;
import app.util.CacheUtils;

import rx.Observable;

import rx.schedulers.Schedulers;

import subscriber.ApiSubscriber;

import rx.android.schedulers.AndroidSchedulers;
public class LogoutPresenter extends BaseMvpPresenter<LogoutModel, LogoutView> {

    public LogoutPresenter(LogoutModel logoutModel, LogoutView logoutView) {
        super(logoutModel, logoutView);
    }

    public void loadDeviceInfo() {
        // Drops subscriptions held from earlier calls before the new one is registered, so
        // repeated calls don't run alongside each other.
        unsubscribeAll();
        addSubscription(
                Observable.<Boolean>create((subscriber) -> {
                    // Any exception from clearing the cache goes to onError instead of escaping
                    // the create callback, so the subscriber's error path runs.
                    try {
                        subscriber.onNext(CacheUtils.clearImageCache(NBApplication.getInstance()));
                        subscriber.onCompleted();
                    } catch (Throwable throwable) {
                        subscriber.onError(throwable);
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApiSubscriber<Boolean>() {
                            @Override
                            public void onApiError(ApiResultException error) {
                                super.onApiError(error);
                                // When the cache clear fails, the user is sent to the login screen
                                // instead of being shown a result.
                                view.navigateToLogin();
                            }

                            @Override
                            public void onNext(Boolean flag) {
                                // flag is the value that clearImageCache returned.
                                view.showDeviceInfo(flag);
                            }
                        })
        );
    }

    public void logout() {
        // Without a logged-in user the method returns silently: there is no request, no loading
        // indicator and no toast.
        if (UserHelper.getInstance().isLogin()) {
            view.showLoading();
            model.logout(UserHelper.getInstance().getToken())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber<Result>() {
                        @Override
                        public void onApiError(ApiResultException error) {
                            super.onApiError(error);
                            view.hideLoading();
                            // Uses the generic failure string when the error carries no message,
                            // for example null or "".
                            if (TextUtils.isEmpty(error.getErrorMessage())) {
                                view.showToast(R.string.setting_logout_failed);
                            } else {
                                view.showToast(error.getErrorMessage());
                            }
                        }

                        @Override
                        public void onNext(Result result) {
                            // Success needs both a non-null result and isNewSuccess(). A non-null
                            // result that fails the check shows the server's msg, and a null
                            // result shows the generic failure string.
                            if (null != result && result.isNewSuccess()) {
                                view.hideLoading();
                                view.showToast(R.string.setting_logout_success);
                                view.finishActivity();
                            } else {
                                view.hideLoading();
                                if (result == null) {
                                    view.showToast(R.string.setting_logout_failed);
                                } else {
                                    view.showToast(result.msg);
                                }
                            }
                        }
                    });
        }
    }

}
