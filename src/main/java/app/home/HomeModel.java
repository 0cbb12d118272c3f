/*
 * Supplies the home screen's data as RxJava Observables: search hot-spot data, the first search-ad
 * activity banner, locally stored search-history stocks, and quotes from the ProfitApi loader. The
 * hot-spot and quote streams are moved to the Android main thread here. fetchBanner and
 * fetchLocalStocks add no observeOn.
 */
package app.home;

import com.nortevio.ngt.quotation.data.Quotation;
import com.lorneza.data.Stock;
import com.soltetec.newstar.module.NBApplication;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.BannerData;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.search.HotSpotModelItem;

import app.banner3.BannerPosition;
import app.banner3.BannerRepository;
import app.banner3.ContentType2;
import app.rx.convert.ObservableConverter;
import app.util2.SearchHistory;

import home.feed.ProfitApi;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class HomeModel extends ObservableConverter {

    /**
     * it.data must be non-null. An empty list yields a fresh BannerData instead of no emission, so
     * the subscriber always gets one value.
     */
    public static BannerData firstBanner(Result<List<BannerData>> it) {
        return it.data.isEmpty() ? new BannerData() : it.data.get(0);
    }

    public Observable<Result<List<HotSpotModelItem>>> fetchSearchHotSpot(String moduleName, int positionId) {
        return HttpApiFactory.getSearchApi().fetchSearchHotSpotData(moduleName, positionId)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    public Observable<BannerData> fetchBanner() {
        return BannerRepository
                .fetchBannersRx(ContentType2.ACTIVITY_TYPE.value, BannerPosition.BANNER_SEARCH_AD.value)
                .map(it -> firstBanner(it));
    }

    public static void emitLocalStocks(Subscriber<? super List<Stock>> s) {
        // Emits the history once through onNext. No onCompleted follows, so the stream stays open
        // until unsubscribed.
        s.onNext(SearchHistory.getHistory(NBApplication.getInstance()));
    }

    public Observable<List<Stock>> fetchLocalStocks() {
        // Each subscription reads the history anew, on the subscribing thread.
        return Observable.create(s -> emitLocalStocks(s));
    }

    public Observable<List<Quotation>> fetchQuotes() {
        return ProfitApi.getInstance().getWelmeVanLoader().getQuotes()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
