/*
 * Drives the home screen. On resume it loads either only the HS optional stocks or, when
 * optionalOnly is false, the banner, quotes, local stocks and hot-spot list. The quote result is
 * chained into the search hot-spot request, so the view gets both lists together. Each loader
 * except the hot-spot list keeps its own Subscription field and cancels the previous one before
 * restarting, so repeated resumes do not stack those requests. The first load waits on a Handler,
 * and onDestroy clears pending callbacks and every tracked subscription.
 */
package app.home;

import android.os.Handler;

import com.nortevio.ngt.quotation.data.Quotation;
import com.lorneza.data.Stock;
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager;
import com.sina.ggt.httpprovider.data.BannerData;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.search.HotSpotModelItem;

import app.base.arch.ApiResultException;
import presenter.BasePresenter2;
import subscriber.ApiSubscriber;
import app.optional.StockListRepository;

import home.feed.ProfitApi;

import rx.Subscription;

import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter extends BasePresenter2<HomeModel, HomeView> {

    /**
     * Set to false on the first onResume; chooses between the delayed and the immediate load.
     */
    public boolean firstResume = true;
    public Subscription localStocksSubscription;
    public Subscription quotesSubscription;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the presenter
     * must be built on a Looper thread such as the main thread.
     */
    public Handler handler = new Handler();
    public Subscription hotSpotSubscription;
    public Subscription bannerSubscription;
    public Subscription optionalStocksSubscription;
    /**
     * Fixed at construction; decides which branch loadAll takes.
     */
    public boolean optionalOnly = false;
    public StockListRepository optionalManager;

    public HomePresenter(HomeModel model, HomeView view, boolean optionalOnly) {
        super(model, view);
        this.optionalOnly = optionalOnly;
        optionalManager = new StockListRepository();
    }

    private void loadAfterDelay() {
        loadAll();
    }

    public final void loadBanner() {
        // Cancels any banner request still in flight, so only the latest one reaches the view.
        unsubscribeQuietly(bannerSubscription);
        bannerSubscription = model.fetchBanner().subscribe(new ApiSubscriber<BannerData>() {
            @Override
            public void onNext(BannerData data) {
                view.showBanner(data);
            }
        });
    }

    /**
     * The optionalOnly branch loads nothing but the optional stocks; the other branch starts four
     * independent requests.
     */
    public final void loadAll() {
        if (optionalOnly) {
            loadOptionalStocks();
        } else {
            loadBanner();
            loadQuotes();
            loadLocalStocks();
            loadHotSpotList();
        }
    }

    public final void loadQuotes() {
        unsubscribeQuietly(quotesSubscription);
        quotesSubscription = model.fetchQuotes().subscribe(new ApiSubscriber<List<Quotation>>() {
            @Override
            public void onFail(ApiResultException resultException) {
                super.onFail(resultException);
                // A failed quote request still continues to the hot-spot request, with an empty
                // quote list, so the hot-spot section is shown anyway.
                loadHotSpot(new ArrayList<>());
            }

            @Override
            public void onNext(List<Quotation> quotations) {
                view.showQuotes(quotations);
                loadHotSpot(quotations);
            }
        });
    }

    /**
     * The quotes are captured and passed through unchanged. Each of the three outcomes calls
     * showSearchHotSpot, and only an isNewSuccess result supplies its data; the others give an
     * empty list.
     */
    public final void loadHotSpot(List<Quotation> quotes) {
        unsubscribeQuietly(hotSpotSubscription);
        hotSpotSubscription = model
                .fetchSearchHotSpot("hxg_hot_recommend", 5)
                .subscribe(new ApiSubscriber<Result<List<HotSpotModelItem>>>() {
                    @Override
                    public void onFail(ApiResultException resultException) {
                        super.onFail(resultException);
                        view.showSearchHotSpot(new ArrayList<>(), quotes);
                    }

                    @Override
                    public void onNext(Result<List<HotSpotModelItem>> it) {
                        if (it.isNewSuccess()) {
                            view.showSearchHotSpot(it.data, quotes);
                        } else {
                            view.showSearchHotSpot(new ArrayList<>(), quotes);
                        }
                    }
                });
    }

    public final void loadOptionalStocks() {
        unsubscribeQuietly(optionalStocksSubscription);
        // The HS market list is queried on the io scheduler and delivered on the main thread.
        optionalStocksSubscription = optionalManager.queryStockList(OptionalManager.MarketType.HS.label)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<List<Stock>>() {
                    @Override
                    public void onNext(List<Stock> list) {
                        view.showOptionalStocks(list);
                    }
                });
    }

    public final void loadLocalStocks() {
        unsubscribeQuietly(localStocksSubscription);
        localStocksSubscription = model.fetchLocalStocks().subscribe(new ApiSubscriber<List<Stock>>() {
            @Override
            public void onNext(List<Stock> it) {
                view.showLocalStocks(it);
            }
        });
    }

    public void loadHotSpotList() {
        // Unlike the other loaders, this one keeps no field; its subscription goes to the base
        // presenter's addSubscription.
        addSubscription(
                ProfitApi.getInstance().getHotSpotLoader()
                        .getHotSpots()
                        .subscribeOn(Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new ApiSubscriber<List<HotSpotModelItem>>() {
                            @Override
                            public void onNext(List<HotSpotModelItem> hotSpotItems) {
                                view.showHotSpotList(hotSpotItems);
                            }
                        })
        );
    }

    public final void unsubscribeQuietly(Subscription subscription) {
        // A null or already released subscription is left alone, so this can be called at any
        // time, including before the first load.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending delayed loadAfterDelay so no load starts after destroy.
        handler.removeCallbacksAndMessages(null);
        unsubscribeQuietly(quotesSubscription);
        unsubscribeQuietly(localStocksSubscription);
        unsubscribeQuietly(bannerSubscription);
        unsubscribeQuietly(hotSpotSubscription);
        unsubscribeQuietly(optionalStocksSubscription);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first load is delayed; later resumes reload at once
        if (firstResume) {
            int delayTime = 200;
            firstResume = false;
            handler.postDelayed(this::loadAfterDelay, delayTime);
        } else {
            handler.removeCallbacksAndMessages(null);
            loadAll();
        }
    }
}
