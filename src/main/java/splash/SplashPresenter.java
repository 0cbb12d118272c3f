/*
 * Drives the splash screen's decisions. loadPromotion asks the promotion API about the current
 * user and stores the answer as a boolean under KEY_IS_SAME_JOB. On success or API error alike it
 * then calls navigateNext, which refreshes the bid and loads splash banners. The first banner is
 * shown or replaced by a fallback and saved to SplashAdCache, and an empty list or a load error
 * sends the view to a fallback. The activity-time and join checks run on their own and report only
 * through the view.
 */
package splash;

import android.app.Activity;

import com.soltetec.newstar.module.NBApplication;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.BannerData;
import com.sina.ggt.httpprovider.data.PromotionBean;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.simulateStock.SimulateGameTime;
import com.sina.ggt.sensorsdata.BannerTrackEventKt;

import app.base.arch.ApiResultException;
import app.base.arch.BaseMvpPresenter;

import app.banner3.BannerPosition;
import app.banner3.BannerRepository;
import app.banner3.ContentType2;

import app.miniprogram.MiniProgramRepository;

import app.user.UserHelper;

import app.util.MmkvUtils;

import app.util2.SplashAdCache;

import integral.earn.IntegralTaskModel;

import rx.Subscription;

import subscriber.ApiSubscriber;

import kotlin.Unit;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.Nullable;

public class SplashPresenter extends BaseMvpPresenter<LorroRixRepository, SplashView> {
    /**
     * Id returned when exposure tracking starts and passed back when it ends. It stays empty until
     * a non-null banner has been tracked.
     */
    public String exposureId;
    /**
     * Each load method removes its previous subscription before storing a new one, so repeating a
     * load replaces the earlier request instead of running two.
     */
    public Subscription adSourceSubscription;
    public Subscription joinStatusSubscription;
    public Subscription promotionSubscription;
    public Subscription ixreVikSubscription;

    public SplashPresenter(LorroRixRepository lorroRixRepository, SplashView splashView) {
        super(lorroRixRepository, splashView);
        new IntegralTaskModel();
        this.exposureId = "";
    }

    /**
     * Only the first banner is used. handleBanner chooses what the view shows and returns its
     * argument unchanged for caching.
     */
    private Unit onBannersLoaded(List list) {
        if (list.isEmpty()) {
            this.view.showMainPage();
        } else {
            SplashAdCache.saveSplash(handleBanner((BannerData) list.get(0)));
        }
        return null;
    }

    /**
     * A banner load failure falls back the same way a banner without an image would for that user.
     */
    private Unit onBannersError(Throwable throwable) {
        showDefaultPage();
        return null;
    }

    public void loadPromotion() {
        removeSubscription(this.promotionSubscription);
        // Sends the user's md5Phone and fails if nothing arrives within one second; callbacks run
        // on the main thread.
        this.promotionSubscription = HttpApiFactory.getPromotionApi().doPromotion(UserHelper.getInstance().getUser().md5Phone).timeout(1L, TimeUnit.SECONDS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<PromotionBean>() {
            @Override
            public void onApiError(ApiResultException apiResultException) {
                super.onApiError(apiResultException);
                MmkvUtils.putBoolean2("com.nortevio.silve", "KEY_IS_SAME_JOB", false);
                SplashPresenter.this.navigateNext(NBApplication.getInstance().getChannelId());
            }

            @Override
            public void onNext(PromotionBean promotionBean) {
                // A null bean and a false isPresence both store false, so whenever a bean arrives
                // the stored value equals isPresence().
                if (promotionBean == null || !promotionBean.isPresence()) {
                    MmkvUtils.putBoolean2("com.nortevio.silve", "KEY_IS_SAME_JOB", false);
                } else {
                    MmkvUtils.putBoolean2("com.nortevio.silve", "KEY_IS_SAME_JOB", promotionBean.isPresence());
                }
                // Both onNext and onApiError continue to navigateNext, so the flag's value does
                // not change where the splash goes next.
                SplashPresenter.this.navigateNext(NBApplication.getInstance().getChannelId());
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });
        addSubscription(this.promotionSubscription);
    }

    public void loadAdSource(String newsUrlType) {
        removeSubscription(this.adSourceSubscription);
        this.adSourceSubscription = MiniProgramRepository.getQrCode2(newsUrlType);
        addSubscription(this.adSourceSubscription);
    }

    public void loadIxreVikTime(Activity activity) {
        removeSubscription(this.ixreVikSubscription);
        this.ixreVikSubscription = this.model.fetchIxreVikTime(activity).subscribe(new ApiSubscriber<Result<SimulateGameTime>>() {
            @Override
            public void onApiError(ApiResultException apiResultException) {
                super.onApiError(apiResultException);
                SplashPresenter.this.view.showIxreVikStatus(Boolean.FALSE, "网络异常，请稍候再试");
            }

            @Override
            public void onNext(Result<SimulateGameTime> result) {
                if (result != null && result.isNewSuccess() && result.data != null) {
                    // Status 0 means available, and any other status means unavailable with an
                    // empty message. A failed or empty result reports unavailable with the
                    // network-error text.
                    if (result.data.getStatus() == 0) {
                        SplashPresenter.this.view.showIxreVikStatus(Boolean.TRUE, "");
                        return;
                    } else {
                        SplashPresenter.this.view.showIxreVikStatus(Boolean.FALSE, "");
                        return;
                    }
                }
                SplashPresenter.this.view.showIxreVikStatus(Boolean.FALSE, "网络异常，请稍候再试");
            }
        });
        addSubscription(this.ixreVikSubscription);
    }

    public void loadJoinStatus(Activity activity) {
        removeSubscription(this.joinStatusSubscription);
        this.joinStatusSubscription = this.model.fetchJoinStatus(activity).subscribe(new ApiSubscriber<Result<Boolean>>() {
            @Override
            public void onApiError(ApiResultException apiResultException) {
                super.onApiError(apiResultException);
                SplashPresenter.this.view.showJoinStatus(Boolean.FALSE);
            }

            @Override
            public void onNext(Result<Boolean> result) {
                // A failed result or missing data is reported as not joined, the same as an API
                // error.
                if (result != null && result.isNewSuccess() && result.data != null) {
                    SplashPresenter.this.view.showJoinStatus(result.data);
                } else {
                    SplashPresenter.this.view.showJoinStatus(Boolean.FALSE);
                }
            }
        });
        addSubscription(this.joinStatusSubscription);
    }

    @Nullable
    public final BannerData handleBanner(BannerData bannerData) {
        // The ad source is loaded for every banner before the display choice, even when the main
        // page is chosen.
        loadAdSource(bannerData.newsUrlType);
        // Example: with hasInvestWechat true, a banner without an image goes straight to the main
        // page; without it, the same banner gets the default image. A banner with an image is
        // shown in both cases.
        if (UserHelper.getInstance().hasInvestWechat()) {
            if (bannerData.hasImage()) {
                this.view.showBanner(bannerData);
            } else {
                this.view.showMainPage();
            }
        } else if (bannerData.hasImage()) {
            this.view.showBanner(bannerData);
        } else {
            this.view.showDefaultImage();
        }
        return bannerData;
    }

    public void fetchSplashBanners() {
        // The one-time splash marker is reset before loading starts, so it is cleared even when
        // the load fails.
        SplashAdCache.resetSplashOnce();
        BannerRepository.loadBanners(ContentType2.SPLASH_TYPE.value, BannerPosition.KAIPING_QDYXT.value, list -> onBannersLoaded(list), throwable -> onBannersError(throwable));
    }

    public void navigateNext(String channelId) {
        MiniProgramRepository.refreshBid();
        fetchSplashBanners();
    }

    public void trackBannerExposureEnd(BannerData bannerData) {
        // Sends the id stored by trackBannerExposureStart; if that never ran with a non-null
        // banner, the initial empty id is sent.
        BannerTrackEventKt.trackExposureEndFinished(this.exposureId, bannerData, "advpic");
    }

    public void trackBannerExposureStart(BannerData bannerData) {
        if (bannerData != null) {
            this.exposureId = BannerTrackEventKt.trackExposureEndStart(bannerData, "advpic");
        }
    }

    public final void showDefaultPage() {
        try {
            // Any exception from the user lookup or the view is caught and dropped, leaving the
            // current screen unchanged.
            if (UserHelper.getInstance().hasInvestWechat()) {
                this.view.showMainPage();
            } else {
                this.view.showDefaultImage();
            }
        } catch (Exception ignored) {
        }
    }
}
