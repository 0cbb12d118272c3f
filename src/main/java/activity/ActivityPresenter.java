/*
 * Presenter for a screen of activity-center content: the load methods each ask ActivityRepository
 * for one request, and their subscribers turn the server Result into HomeView calls, showing data
 * or falling back to retry, hidden, disabled or empty states. Two reactive libraries are mixed
 * here. RxJava 1 Subscriptions are handed to the base class through addSubscription, and RxJava 2
 * Disposables through addDisposable. Several loaders keep their current request in a field and
 * cancel the previous one before starting again, so only the latest response of that kind reaches
 * the view. onDestroy runs the base teardown and then asks RedDotManager for a red-dot request.
 */
package activity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;

import com.nortevio.silver.R;
import com.sina.ggt.httpprovider.data.BannerData;
import com.sina.ggt.httpprovider.data.BannerResult;
import com.sina.ggt.httpprovider.data.IconListInfo;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.integral.UserWelfareInfo;
import com.sina.ggt.httpprovider.data.simulateStock.JoinGameSuccess;
import com.sina.ggt.httpprovider.data.simulateStock.SimulateGameTime;
import com.sina.ggt.httpprovider.data.simulateStock.UserGameInfoMe;
import com.sina.ggt.httpprovider.data.user.UserSign;

import app.base.arch.ApiResultException;
import app.base.arch.ResultObserver;

import app.share.ShareHandler;
import app.share.WechatUser;

import app.reddot.RedDotManager;

import app.user.UserHelper;

import io.reactivex.disposables.Disposable;

import java.util.List;

import rx.Subscription;

import schedulers.RxSchedulers;

import presenter.BasePresenter2;

import subscriber.ApiSubscriber;

public class ActivityPresenter extends BasePresenter2<ActivityRepository, HomeView> {

    /**
     * Current join-status request; checkJoinStatus unsubscribes the old one before replacing it.
     */
    public Subscription joinSubscription;

    /**
     * Current sign-in and welfare observers (RxJava 2); each reload disposes the previous observer
     * first, so a late response from an earlier call is dropped.
     */
    public ResultObserver<Result<UserSign>> signObserver;
    public ResultObserver<Result<UserWelfareInfo>> welfareObserver;

    /**
     * Assigned by initShare and null until then.
     */
    public ShareHandler shareHelper;

    /**
     * gameSubscription is shared by loadGameTime and joinGame, so starting either one cancels a
     * request of the other that is still pending.
     */
    public Subscription gameSubscription;
    public Subscription userGameSubscription;
    public Subscription focusNumSubscription;

    public ActivityPresenter(ActivityRepository model, HomeView view) {
        super(model, view);
    }

    /**
     * Shows the text only when the result reports success and carries a non-null string; failures
     * leave the view unchanged.
     */
    public void loadMarqueeText() {
        addDisposable(model.fetchStatusText().subscribeWith(new ResultObserver<Result<String>>() {
            @Override
            public void onNext(Result<String> result) {
                if (result.isNewSuccess() && result.data != null) {
                    view.showMessage(result.data);
                }
            }
        }));
    }

    public void loadHomeBanners() {
        addSubscription(model.fetchHomeBanners()
                .subscribe(new ApiSubscriber<BannerResult>() {
                    @Override
                    public void onApiError(ApiResultException e) {
                        super.onApiError(e);
                        view.showRetry();
                    }

                    @Override
                    public void onNext(BannerResult bannerResultComplex) {
                        // An absent or empty banner list is handled like an API error: the retry
                        // view is shown instead of banners.
                        if (bannerResultComplex.data == null || bannerResultComplex.data.list == null || bannerResultComplex.data.list.isEmpty()) {
                            view.showRetry();
                        } else {
                            view.showBanners(bannerResultComplex.data.list);
                        }
                    }
                }));
    }

    public void loadMineBanners() {
        addSubscription(model.fetchMineBanners()
                .subscribe(new ApiSubscriber<Result<List<BannerData>>>() {
                    @Override
                    public void onApiError(ApiResultException e) {
                        // The base error handling is not called here; the section is only hidden.
                        view.hideContent();
                    }

                    @Override
                    public void onNext(Result<List<BannerData>> bannerDataResult) {
                        if (bannerDataResult.data == null || bannerDataResult.data.isEmpty()) {
                            view.hideContent();
                        } else {
                            view.showTopBanners(bannerDataResult.data);
                        }
                    }
                }));
    }

    /**
     * 获取功能列表数据
     */
    public void loadServiceIcons(Boolean isShenSong) {
        addSubscription(model.fetchServiceIcons(isShenSong)
                .subscribe(new ApiSubscriber<Result<List<IconListInfo>>>() {
                    @Override
                    public void onApiError(ApiResultException e) {
                        super.onApiError(e);
                        view.hideRefresh();
                    }

                    @Override
                    public void onNext(Result<List<IconListInfo>> iconListInfoResponse) {
                        // Fewer than three icons counts as nothing to show. A list of 2 takes the
                        // hideRefresh branch just like an empty one, and 3 or more go to
                        // showIcons.
                        if (iconListInfoResponse.data == null || iconListInfoResponse.data.isEmpty() || iconListInfoResponse.data.size() <= 2) {
                            view.hideRefresh();
                        } else {
                            view.showIcons(iconListInfoResponse.data);
                        }
                    }
                }));
    }

    /**
     * 加载获取比赛时间
     */
    public void loadGameTime(Activity activity) {
        // Cancels any request still pending on gameSubscription, including one started by
        // joinGame, before issuing a new one.
        unsubscribeQuietly(gameSubscription);
        gameSubscription = model.fetchGameTime(activity).subscribe(new ApiSubscriber<Result<SimulateGameTime>>() {
            @Override
            public void onApiError(ApiResultException e) {
                super.onApiError(e);
                view.setRefreshEnabled(false);
            }

            @Override
            public void onNext(Result<SimulateGameTime> simulateGameTimeResult) {
                if (simulateGameTimeResult == null || !simulateGameTimeResult.isNewSuccess() || simulateGameTimeResult.data == null) {
                    view.setRefreshEnabled(false);
                } else {
                    // Refresh is enabled only for status 0; any other status, a failed or empty
                    // result, or an API error disables it.
                    if (simulateGameTimeResult.data.getStatus() == 0) {
                        view.setRefreshEnabled(true);
                    } else {
                        view.setRefreshEnabled(false);
                    }
                }
            }
        });
        addSubscription(gameSubscription);
    }

    /**
     * 获取是否参加比赛接口
     */
    public void checkJoinStatus(Activity activity) {
        unsubscribeQuietly(joinSubscription);
        joinSubscription = model.fetchJoinStatus(activity)
                .subscribe(new ApiSubscriber<Result<Boolean>>() {
                    @Override
                    public void onApiError(ApiResultException e) {
                        super.onApiError(e);
                        view.setLoadMoreEnabled(false);
                    }

                    @Override
                    public void onNext(Result<Boolean> booleanResult) {
                        if (booleanResult != null && booleanResult.isNewSuccess() && booleanResult.data != null) {
                            // The server's Boolean decides directly whether load-more is enabled;
                            // anything short of a successful non-null answer disables it.
                            view.setLoadMoreEnabled(booleanResult.data);
                        } else {
                            view.setLoadMoreEnabled(false);
                        }
                    }
                });
        addSubscription(joinSubscription);
    }

    public void loadSignStatus() {
        disposeSubscription(signObserver);
        signObserver = model.fetchUserSign()
                .subscribeWith(new ResultObserver<Result<UserSign>>() {
                    @Override
                    public void onNext(Result<UserSign> userSignInfoResult) {
                        if (userSignInfoResult.isNewSuccess()) {
                            if (userSignInfoResult.data != null) {
                                boolean isSignedIn = userSignInfoResult.data.getSignStatus();
                                // A true sign status goes to showSignInfo and false to
                                // showSignSuccess; failed or empty results leave the view
                                // unchanged.
                                if (isSignedIn) {
                                    view.showSignInfo(userSignInfoResult.data);
                                } else {
                                    view.showSignSuccess(userSignInfoResult.data);
                                }
                            }
                        }
                    }
                });
        addDisposable(signObserver);
    }

    public void loadWelfareInfo() {
        disposeSubscription(welfareObserver);
        welfareObserver = model.fetchWelfareInfo()
                .subscribeWith(new ResultObserver<Result<UserWelfareInfo>>() {
                    @Override
                    public void onNext(Result<UserWelfareInfo> userWelfareInfoResult) {
                        // Labels are passed on only when success, data and the label list are all
                        // present; an empty list still reaches the view.
                        if (userWelfareInfoResult.isNewSuccess()
                                && userWelfareInfoResult.data != null
                                && userWelfareInfoResult.data.getLabelList() != null) {
                            view.showIntegralLabels(userWelfareInfoResult.data.getLabelList());
                        }
                    }
                });
        addDisposable(welfareObserver);
    }

    public void initShare(Context context) {
        shareHelper = ShareHandler.create(context);
        // All listener callbacks are empty, so share events produce no feedback from this
        // presenter.
        shareHelper.setListener(new ShareHandler.ShareListener() {
            @Override
            public void onToast(String msg) {

            }

            @Override
            public void onUserInfo(WechatUser wechatUser) {
            }

            @Override
            public void onPlatformLogout(Platform platform) {

            }

        });
    }

    public void loadFocusNum() {
        unsubscribeQuietly(focusNumSubscription);
        focusNumSubscription = model.fetchFocusNum()
                .subscribe(new ApiSubscriber<Result<Integer>>() {
                    @Override
                    public void onApiError(ApiResultException e) {
                        super.onApiError(e);
                        // An API error sends null points to the view; a result that is not a
                        // success leaves the view unchanged.
                        view.showPoints(null);
                    }

                    @Override
                    public void onNext(Result<Integer> pointResult) {
                        if (pointResult != null && pointResult.isNewSuccess()) {
                            view.showPoints(pointResult.data);
                        }
                    }
                });
        addSubscription(focusNumSubscription);
    }

    public void logout() {
        // Does nothing when no user is logged in; otherwise it sends the current token and hides
        // the loading indicator in each handled branch.
        if (UserHelper.getInstance().isLogin()) {
            view.showLoading();
            // The main-thread switch is applied here because logout3 in the repository does not
            // add one, unlike the other fetch methods.
            model.logout3(UserHelper.getInstance().getToken())
                    .observeOn(RxSchedulers.mainThread()).subscribe(new ApiSubscriber<Result>() {
                @Override
                public void onApiError(ApiResultException e) {
                    super.onApiError(e);
                    view.hideLoading();
                    // Falls back to a fixed failure string when the error carries no message.
                    if (TextUtils.isEmpty(e.getErrorMessage())) {
                        view.showToast(R.string.setting_logout_failed);
                    } else {
                        view.showToast(e.getErrorMessage());
                    }
                }

                @Override
                public void onNext(Result result) {
                    // Success hides loading, shows the success toast and dismisses the dialog; any
                    // other result shows the server's msg.
                    if (result != null && result.isNewSuccess()) {
                        view.hideLoading();
                        view.showToast(R.string.setting_logout_success);
                        view.dismissDialog();
                    } else {
                        view.hideLoading();
                        view.showToast(result.msg);
                    }
                }
            });

        }
    }

    public void loadUserGameInfo(Activity activity) {
        unsubscribeQuietly(userGameSubscription);
        userGameSubscription = model.fetchUserGameInfo(activity).subscribe(new ApiSubscriber<Result<UserGameInfoMe>>() {
            @Override
            public void onApiError(ApiResultException e) {
                super.onApiError(e);
                view.showEmptyView();
            }

            @Override
            public void onNext(Result<UserGameInfoMe> userGameDataResult) {
                // A failed or empty result leaves the view as it is; only an API error switches to
                // the empty view.
                if (userGameDataResult != null && userGameDataResult.isNewSuccess() && userGameDataResult.data != null) {
                    view.showUserGameInfo(userGameDataResult.data);
                }
            }
        });
        addSubscription(userGameSubscription);
    }

    /**
     * Skips null or already disposed observers, so it can be called before the first load and more
     * than once.
     */
    public final void disposeSubscription(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The red-dot request is issued after the base teardown has run.
        RedDotManager.requestRedDot(true);
    }

    /**
     * RxJava 1 counterpart of disposeSubscription: skips null or already unsubscribed
     * subscriptions.
     */
    public final void unsubscribeQuietly(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    public void joinGame(Activity activity) {
        // Uses the same field as loadGameTime, so a pending game-time request is cancelled when
        // joining.
        unsubscribeQuietly(gameSubscription);
        gameSubscription = model.applyJoinGame(activity)
                .subscribe(new ApiSubscriber<Result<JoinGameSuccess>>() {
                    @Override
                    public void onApiError(ApiResultException e) {
                        super.onApiError(e);
                        view.showLoading();
                    }

                    @Override
                    public void onNext(Result<JoinGameSuccess> joinGameSuccessResult) {
                        // Only a successful non-null result reports the join; anything else,
                        // including an API error, calls showLoading.
                        if (joinGameSuccessResult != null && joinGameSuccessResult.isNewSuccess() && joinGameSuccessResult.data != null) {
                            view.showJoinGameSuccess(joinGameSuccessResult.data);
                        } else {
                            view.showLoading();
                        }
                    }
                });
        addSubscription(gameSubscription);
    }
}
