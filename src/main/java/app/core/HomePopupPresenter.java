/*
 * Decides which startup popups the home screen gets. checkAppVersion asks the repository for the
 * latest version and tells the view to show either an update dialog or the no-update outcome.
 * checkSimulateGameTime stores a flag when the simulated game reports status 0. checkBannerPopup
 * loads popup banners and shows at most the first one. Banner display is throttled by a per-key
 * cache of BannerData in MMKV that holds the last show time, and by popupShown, which blocks
 * further banner checks once showBannerPopup has set it.
 */
package app.core;

import android.app.Activity;
import android.text.TextUtils;

import app.banner3.BannerPosition;
import app.banner3.BannerRepository;
import app.banner3.ContentType2;
import app.base.arch.ApiResultException;
import app.base.arch.BaseMvpPresenter;
import app.settings2.DeviceIdentity;
import app.util.MmkvUtils;

import com.sina.ggt.httpprovider.data.AppNewVersion;
import com.sina.ggt.httpprovider.data.BannerData;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.simulateStock.SimulateGameTime;

import java.util.List;

import date.DateFormatter;
import kotlin.Unit;
import rx.Subscription;
import subscriber.ApiSubscriber;

public class HomePopupPresenter extends BaseMvpPresenter<PopupRepository, HomePopupView> {

    /**
     * Kept so a repeated checkSimulateGameTime can remove the previous request before starting
     * another.
     */
    public Subscription simulateSubscription;
    /**
     * Set by showBannerPopup; once true, checkBannerPopup returns without loading anything.
     */
    public boolean popupShown;

    public HomePopupPresenter(PopupRepository model, HomePopupView view) {
        super(model, view);
    }

    public void checkAppVersion(String versionName) {
        addSubscription(model.fetchAppVersion(versionName).subscribe(new ApiSubscriber<Result<AppNewVersion>>() {
            @Override
            public void onFailure(ApiResultException failure) {
                // A failed request also ends in the no-update outcome, so the view hears back on
                // failure as well as on success.
                super.onFailure(failure);
                view.showNoUpdate();
            }

            @Override
            public void onNext(Result<AppNewVersion> result) {
                // A non-success result or missing data is treated the same as no update.
                if (result.isNewSuccess() && result.data != null) {
                    if (UpdateHelper.isUpdateNeeded(result.data)) {
                        view.showUpdateDialog(result.data);
                    } else {
                        view.showNoUpdate();
                    }
                } else {
                    view.showNoUpdate();
                }
            }
        }));
    }

    public void checkSimulateGameTime(Activity context) {
        // Removing the old subscription first means this field tracks at most one game-time
        // request.
        removeSubscription(simulateSubscription);
        simulateSubscription = model.fetchSimulateGameTime(context)
                .subscribe(new ApiSubscriber<Result<SimulateGameTime>>() {
                    @Override
                    public void onFailure(ApiResultException failure) {
                        super.onFailure(failure);
                    }

                    @Override
                    public void onNext(Result<SimulateGameTime> simulateGameTimeResult) {
                        if (simulateGameTimeResult.isNewSuccess() && simulateGameTimeResult.data != null) {
                            SimulateGameTime gameTime = simulateGameTimeResult.data;
                            // Only status 0 writes true to the game store; any other status leaves
                            // the stored value as it was.
                            if (gameTime.getStatus() == 0) {
                                MmkvUtils.putBoolean2("mmkv_file_name_game", "simulate_game_time", true);
                            }
                        }
                    }
                });
        addSubscription(simulateSubscription);
    }

    public void checkBannerPopup() {
        // Skipped when the view has banners turned off or a banner was already shown by this
        // presenter.
        if (!view.isBannerEnabled() || popupShown) {
            return;
        }
        BannerRepository.loadBanners(ContentType2.POPUP_TYPE.value,
                BannerPosition.BANNER_POPUP.value,
                this::handleBannerList,
                HomePopupPresenter::ignoreBannerError);
    }

    private Unit handleBannerList(List<? extends BannerData> bannerList) {
        // Only the first banner is considered, and only if it has an image; an empty list shows
        // nothing.
        if (!bannerList.isEmpty()
                && bannerList.get(0).hasImage()) {
            handleBanner(bannerList.get(0));
        }
        // Returns null as the Unit value the Kotlin callback type requires.
        return null;
    }

    public final void handleBanner(BannerData banner) {
        // While the device show-pop flag is set the cache is ignored: the banner shows only if it
        // asks to show on first launch, and the flag is cleared either way so later checks go
        // through the cache.
        if (DeviceIdentity.isShowPop()) {
            if (banner.showPopInFirst()) {
                showBannerPopup(banner);
            }
            //释放弹窗控制标志位
            DeviceIdentity.clearShowPop();

        } else {
            // The cache entry is the banner last saved under the same key by saveBannerShowTime,
            // or null if none was saved.
            BannerData cacheKey = loadBannerCache(banner.getKey());
            if (cacheKey == null) {
                //当前弹窗的缓存为null，即原本没有弹窗，展示弹窗
                showBannerPopup(banner);
            } else if (!TextUtils.isEmpty(cacheKey.getKey())
                    && cacheKey.getKey().equals(banner.getKey())) {
                //既然相等就根据新数据的弹窗类型来判断
                switch (banner.popupFrequency) {
                    // Frequency 2 means once per day; e.g. a cached showTime from yesterday makes
                    // isSameDay false, so the banner shows and today's time is saved, and a second
                    // check today is skipped.
                    case "2":
                        //一天只弹一次
                        if (!DateFormatter.isSameDay(System.currentTimeMillis(), cacheKey.showTime)) {
                            showBannerPopup(banner);
                        }
                        break;
                    // Frequency 3 shows on every check that reaches here.
                    case "3":
                        showBannerPopup(banner);
                        break;
                    // Any other frequency value shows nothing once this key has been cached.
                    default:
                }
            } else {
                //两个key有一个不相同，即是不同的，弹窗展示
                showBannerPopup(banner);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void showBannerPopup(BannerData data) {
        // Saving first puts the new show time in the cache before the view displays the banner.
        saveBannerShowTime(data);
        view.showBanner(data);
        popupShown = true;
    }

    //保存弹窗显示时间
    public final void saveBannerShowTime(BannerData data) {
        // Mutates the passed banner's showTime, then stores it under its own key in the app_popup
        // store that loadBannerCache reads.
        data.showTime = System.currentTimeMillis();
        MmkvUtils.putParcelable("app_popup", data.getKey(), data);
    }

    public final BannerData loadBannerCache(String key) {
        return MmkvUtils.getParcelable("app_popup", key, BannerData.class, null);
    }

    /**
     * Swallows banner load errors, so a failed load simply shows no popup.
     */
    public static Unit ignoreBannerError(Throwable throwable) {
        return null;
    }
}
