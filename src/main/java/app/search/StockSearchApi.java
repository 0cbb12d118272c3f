/*
 * Builds paged search requests against two HTTP APIs from HttpApiFactory and returns Observables
 * that deliver on the Android main thread. searchStocks and search return RxJava 1 types while
 * searchEvviTix returns an RxJava 2 Observable, so callers must subscribe with the matching
 * library.
 */
package app.search;

import com.soltetec.newstar.module.search.SearchCategory;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.search.NewSearchResult;
import com.sina.ggt.httpprovider.data.search.SearchResult;

import app.rx.convert.ObservableConverter;
import io.reactivex.Observable;
import rx.android.schedulers.AndroidSchedulers;
public class StockSearchApi extends ObservableConverter {

    /**
     * Only observeOn(AndroidSchedulers.mainThread()) is applied here. Unlike searchEvviTix, no io subscribe scheduler is set.
     */
    public rx.Observable<Result<NewSearchResult>> searchStocks(SearchCategory category, String keyword, int page, int nums, String sortField, String order) {
        return HttpApiFactory.getHQNewApi()
                .querySearchResult(category.typeList, keyword, page, nums, sortField, order)
                .observeOn(AndroidSchedulers.mainThread());
    }

    //龙虎榜搜索
    public Observable<Result<NewSearchResult>> searchEvviTix(SearchCategory category, String keyword, int page, int nums, String sortField, String order) {
        // Unlike the two RxJava 1 methods, this one also sets subscribeOn(io), so the request
        // itself runs on the io scheduler. The two trailing arguments, "0" and null, are the same
        // on every call.
        return HttpApiFactory.getEvviTixApi()
                .querySearchResult(category.typeList, keyword, page, nums, sortField, order, "0", null)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /** Stocks matching keyword, one page (the plain keyword search), delivered on the main thread. */
    public rx.Observable<Result<SearchResult>> search(String keyword, int pageNo, int pageSize) {
        // Uses fetchSimulateSearch on the same HQ API as searchStocks and yields SearchResult
        // rather than NewSearchResult.
        return HttpApiFactory.getHQNewApi()
                .fetchSimulateSearch(keyword, pageNo, pageSize)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
