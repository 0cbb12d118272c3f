/*
 * Presenter for a quote screen's simulated trading game panel and related sections. It fetches
 * radar signals, a banner, SySj data, ZTGene data and league-game status, then pushes each result
 * to SimulateGameView. Every loader observes on the main thread and registers its Subscription
 * with addSubscription. Several keep that subscription in a field and cancel the earlier one
 * first, so a repeat call replaces a pending request instead of racing it. setQuote must run
 * before onResume, because onResume calls loadZTGene, which reads quote.market and quote.code.
 */
package app.signal.ui;

import android.app.Activity;
import android.content.Context;

import com.nortevio.ngt.quotation.data.Quotation;
import com.example.lorrorix.data.PaperTrade;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.PkSySj;
import com.sina.ggt.httpprovider.data.BannerResult;
import com.sina.ggt.httpprovider.data.RadarLabelItem;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.ZTGeneData;
import com.sina.ggt.httpprovider.data.simulateStock.JoinGameSuccess;
import com.sina.ggt.httpprovider.data.simulateStock.SimulateGameTime;
import com.sina.ggt.httpprovider.utils.JsonUtilExtension;

import app.base.arch.ApiResultException;
import app.base.arch.BaseRxPresenter;

import app.banner3.ActivityStatus;
import app.banner3.BannerPosition;
import app.banner3.ContentType2;
import app.banner3.OrderByType;
import app.banner3.SortDirection;
import app.banner3.VisibilityStatus;

import app.user.UserHelper;

import app.util.MmkvUtils;

import app.util2.DeviceInfo2;
import app.util2.RemoteConfig;

import app.text.StringUtils;

import rx.Subscription;

import rx.android.schedulers.AndroidSchedulers;
import subscriber.ApiSubscriber;

import java.util.ArrayList;
import java.util.List;

public class SimulateGamePresenter extends BaseRxPresenter<SimulateGameModel, SimulateGameView> {
    /**
     * Read by loadZTGene; stays null until setQuote, and loadZTGene throws while it is null.
     */
    public Quotation quote;

    /**
     * One field per request that may be replaced, so a repeat call can cancel its predecessor; the
     * radar loaders keep no field, and their calls may overlap.
     */
    public Subscription ixreVikTimeSubscription;
    public Subscription joinGameSubscription;
    public Subscription applyGameSubscription;
    public Subscription zTGeneSubscription;
    public Subscription sySjSubscription;
    public Subscription bannerSubscription;

    public SimulateGamePresenter(SimulateGameView view) {
        this(new SimulateGameModel(), view);
    }

    public SimulateGamePresenter(SimulateGameModel model, SimulateGameView view) {
        super(model, view);
    }

    /**
     * 获取近期平均雷达信号
     */
    public void loadAvgRadarLabels(String market, String code) {
        // The view gets one of three outcomes: error, empty (a null result or a null or empty
        // list), or the list itself.
        addSubscription(HttpApiFactory.getHQNewApi().getAvgRadarLabelsLeast(market, code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Result<List<RadarLabelItem>>>() {
                    @Override
                    public void onApiError(ApiResultException ex) {
                        super.onApiError(ex);
                        view.showRadarError();
                    }

                    @Override
                    public void onNext(Result<List<RadarLabelItem>> radarLabelItemResult) {
                        if (radarLabelItemResult == null) {
                            view.showRadarEmpty();
                            return;
                        }
                        List<RadarLabelItem> radarLabelItems = radarLabelItemResult.data;
                        if (radarLabelItems == null || radarLabelItems.isEmpty()) {
                            view.showRadarEmpty();
                        } else {
                            view.showRadarLabels(radarLabelItems);
                        }
                    }
                }));
    }

    /**
     * 获取日K线上的雷达信号
     */
    public void loadK1dRadarLabels(String market, String code, long tradingDayTimestamp, long todayTimestamp) {
        // A null result is dropped with no view call; a null list becomes an empty list, so
        // showK1dRadarLabels never receives null.
        addSubscription(HttpApiFactory.getHQNewApi().getK1dRadarLabels(market, code,
                tradingDayTimestamp, todayTimestamp).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<Result<List<RadarLabelItem>>>() {
            @Override
            public void onNext(Result<List<RadarLabelItem>> result) {
                if (result == null) {
                    return;
                }
                List<RadarLabelItem> data = result.data;
                if (data == null) {
                    data = new ArrayList<>();
                }
                view.showK1dRadarLabels(data);
            }
        }));
    }


    public void loadHomeBanner(Context context) {
        // An empty config value, the literal string "null", or parsed config whose show flag is
        // false ends the call with no request.
        String value = RemoteConfig.getPaperTrading(context);
        if (StringUtils.isEmpty(value) || "null".equals(value)) {
            return;
        } else {
            PaperTrade paperTrade = null;
            try {
                paperTrade = JsonUtilExtension.fromJsonToObject(value, PaperTrade.class);
                boolean show = paperTrade.getShow();
                if (!show) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cancelling the earlier banner request first stops an older response from arriving late
        // and replacing newer banners.
        unsubscribeQuietly(bannerSubscription);
        bannerSubscription = HttpApiFactory.getBannerApi()
                .getHomeBannerList(ActivityStatus.ACTIVITY_STATUS_NOW.value,
                        ContentType2.ACTIVITY_TYPE.value, "com.example.app",
                        VisibilityStatus.HIDDEN_STATUS.value,
                        BannerPosition.BANNER_TRADING_COMPETITION.value,
                        UserHelper.getInstance().getUserType(),
                        SortDirection.BANNER_DIRECTION.value,
                        OrderByType.BANNER_ORDERBY.value,
                        UserHelper.getInstance().getUser().md5Phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BannerResult>() {
                    @Override
                    public void onApiError(ApiResultException ex) {
                        super.onApiError(ex);
                    }

                    @Override
                    public void onNext(BannerResult bannerResult) {
                        // Only data is null-checked; a null list inside it is still passed to
                        // showBanners.
                        if (bannerResult.data != null) {
                            view.showBanners(bannerResult.data.list);
                        }
                    }
                });
        addSubscription(bannerSubscription);
    }

    public void loadSySj(String market, String code) {
        unsubscribeQuietly(sySjSubscription);
        sySjSubscription = HttpApiFactory.getNewQuoteApi().getSySj(market, code)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<Result<PkSySj>>() {
                    @Override
                    public void onApiError(ApiResultException ex) {
                        super.onApiError(ex);
                        view.showSySjFail();
                    }

                    @Override
                    public void onNext(Result<PkSySj> pkSySjResult) {
                        // Needs both isNewSuccess and non-null data; any other response is
                        // reported with showSySjFail, the same as a network error.
                        if (pkSySjResult.isNewSuccess() && pkSySjResult.data != null) {
                            view.showSySj(pkSySjResult.data);
                        } else {
                            view.showSySjFail();
                        }
                    }
                });
        addSubscription(sySjSubscription);
    }

    /**
     * 检查用户是否联赛游戏
     */
    public void checkJoinTradeGame(Activity context) {
        removeSubscription(applyGameSubscription);
        applyGameSubscription = model.requestJoinTradeGame(context).subscribe(new ApiSubscriber<Result<Boolean>>() {
            @Override
            public void onApiError(ApiResultException ex) {
                super.onApiError(ex);
                view.showApplyGameResult(false);
            }

            @Override
            public void onNext(Result<Boolean> result) {
                if (result == null || !result.isNewSuccess() || result.data == null) {
                    view.showApplyGameResult(false);
                } else {
                    // Records has_apply_game in the game MMKV file before the view gets the value,
                    // so the flag is stored even if the screen is gone.
                    MmkvUtils.putBoolean2("mmkv_file_name_game",
                            "has_apply_game", true);
                    view.showApplyGameResult(result.data);
                }
            }
        });
        addSubscription(applyGameSubscription);
    }

    public void loadZTGene() {
        unsubscribeQuietly(zTGeneSubscription);
        zTGeneSubscription = HttpApiFactory.getQuoteListApi()
                .queryZTGene(quote.market, quote.code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Result<ZTGeneData>>() {
                       @Override
                       public void onApiError(ApiResultException ex) {
                           super.onApiError(ex);
                       }

                       @Override
                       public void onNext(Result<ZTGeneData> ztGeneDataResult) {
                           // Errors and unsuccessful results leave the view untouched, so the
                           // ZTGene section just keeps what it last showed.
                           if (ztGeneDataResult.isSuccess()) {
                               view.showZTGene(ztGeneDataResult.data);
                           }
                       }
                   }
                );
        addSubscription(zTGeneSubscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearSubscriptions();
    }

    public void setQuote(Quotation quote) {
        this.quote = quote;
    }

    /**
     * 获取联赛游戏时间
     */
    public void loadIxreVikActivityTime(Activity context) {
        unsubscribeQuietly(ixreVikTimeSubscription);
        String appType = DeviceInfo2.getAppType(context);
        ixreVikTimeSubscription = HttpApiFactory.getNewStockApi().getIxreVikActivityTime(appType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<Result<SimulateGameTime>>() {
                    @Override
                    public void onApiError(ApiResultException ex) {
                        super.onApiError(ex);
                        view.showIxreVikTime(false);
                    }

                    @Override
                    public void onNext(Result<SimulateGameTime> simulateGameTimeResult) {
                        if (simulateGameTimeResult == null || !simulateGameTimeResult.isNewSuccess() || simulateGameTimeResult.data == null) {
                            view.showIxreVikTime(false);
                        } else {
                            // Status 0 is the only value that shows the game time and stores the
                            // simulate_game_time flag; any other status, an error or an incomplete
                            // response hides it.
                            if (simulateGameTimeResult.data.getStatus() == 0) {
                                MmkvUtils.putBoolean2("mmkv_file_name_game", "simulate_game_time", true);
                                view.showIxreVikTime(true);
                            } else {
                                view.showIxreVikTime(false);
                            }
                        }
                    }
                });
        addSubscription(ixreVikTimeSubscription);
    }

    /**
     * Skips null and already-cancelled subscriptions; it only unsubscribes and does not remove the
     * entry added earlier with addSubscription.
     */
    public final void unsubscribeQuietly(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * 报名游戏
     */
    public void joinGame(Activity context) {
        unsubscribeQuietly(joinGameSubscription);
        joinGameSubscription = model.requestApplyJoinGame(context)
                .subscribe(new ApiSubscriber<Result<JoinGameSuccess>>() {
                    @Override
                    public void onApiError(ApiResultException ex) {
                        super.onApiError(ex);
                        view.showJoinGameFail();
                    }

                    @Override
                    public void onNext(Result<JoinGameSuccess> joinGameSuccessResult) {
                        // A null result, a failed status or null data all count as failure, the
                        // same as a network error.
                        if (joinGameSuccessResult == null || !joinGameSuccessResult.isNewSuccess() || joinGameSuccessResult.data == null) {
                            view.showJoinGameFail();
                        } else {
                            view.showJoinGameSuccess(joinGameSuccessResult.data);
                        }
                    }
                });
        addSubscription(joinGameSubscription);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads ZTGene on every resume, so quote must already be set by then.
        loadZTGene();
    }
}
