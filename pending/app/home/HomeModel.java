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
import app.banner3.BannerType;
import app.rx.convert.ObservableConverter;
import app.util2.SearchHistory;

import home.feed.ProfitApi;

import java.util.List;

import r50.e_2;
import r50.k_2;

public class HomeModel extends ObservableConverter {

    /**
     * it.data must not be null. An empty list yields a blank BannerData, so the view always
     * receives a banner object.
     */
    public static BannerData firstBanner(Result<List<BannerData>> it) {
        return it.data.isEmpty() ? new BannerData() : it.data.get(0);
    }

    public e_2<Result<List<HotSpotModelItem>>> fetchSearchHotSpot(String moduleName, int positionId) {
        return HttpApiFactory.getSearchApi().fetchSearchHotSpotData(moduleName, positionId)
                .E(t50.a_2.b());
    }

    public e_2<BannerData> fetchBanner() {
        return BannerRepository
                .fetchBannersRx(BannerType.ACTIVITY_TYPE.value, BannerPosition.BANNER_SEARCH_AD.value)
                .A(it -> firstBanner(it));
    }

    /**
     * Emits the stored search history as one list through onNext only. No completion is signalled
     * here.
     */
    public static void emitLocalStocks(k_2<? super List<Stock>> s) {
        s.onNext(SearchHistory.getHistory(NBApplication.getInstance()));
    }

    public e_2<List<Stock>> fetchLocalStocks() {
        return e_2.j(s -> emitLocalStocks(s));
    }

    public e_2<List<Quotation>> fetchQuotes() {
        return ProfitApi.getInstance().getStockList().getQuotations()
                .E(t50.a_2.b());
    }
}
