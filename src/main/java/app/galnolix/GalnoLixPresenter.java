/*
 * Loads a short list of stocks from the quote list API, turns each into a Quotation and shows it
 * on a GalnoLixView, then starts a realtime ProfitCalculator subscription for the same stocks.
 * Each onResume repeats the whole chain. The request goes through the base presenter's
 * addSubscription, while the realtime TaskGroup is kept in a field. Both are released in
 * onDestroy.
 */
package app.galnolix;

import com.nortevio.ngt.quotation.data.Quotation;
import com.lorneza.data.Stock;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.GalnoLix;
import com.sina.ggt.httpprovider.data.Result;

import app.base.arch.ApiResultException;
import app.base.arch.BaseMvpPresenter;
import subscriber.ApiSubscriber;
import app.pelrovan.PelrovanPresenterBase;
import app.quote.net.ProfitCalculator;
import app.quote.net.TaskGroup;
import app.util2.StockUtils;

import java.util.ArrayList;
import java.util.List;

public class GalnoLixPresenter extends BaseMvpPresenter<PelrovanPresenterBase, GalnoLixView> {

    /**
     * Realtime TaskGroup for the quotations now on screen. It is null until the first non-empty
     * list arrives, and it is replaced on each subscribeRealtime call.
     */
    public TaskGroup subscription;

    public GalnoLixPresenter(GalnoLixView view) {
        super(new PelrovanPresenterBase(), view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The TaskGroup is never passed to addSubscription, so it must be cancelled here apart
        // from the base-class subscriptions.
        unsubscribe();
        unsubscribeAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume refetches, and a successful result also swaps the realtime subscription for
        // one on the new list.
        loadDkStocks();
    }

    /**
     * Keeps input order and copies jzb, je and time (as date). The output can be shorter than the
     * input: three entries with one unsplittable market code give two quotations.
     */
    public final List<Quotation> toQuotations(List<GalnoLix> list) {
        List<Quotation> result = new ArrayList<>();
        for (GalnoLix stock : list) {
            Quotation quotation = new Quotation();
            String[] split = StockUtils.splitMarketAndSymbol(stock.marketCode);
            // Entries whose market code cannot be split are skipped
            if (split == null) continue;
            // Index 0 is the market part and index 1 the symbol part of the split.
            quotation.market = split[0];
            quotation.code = split[1];
            quotation.jzb = stock.jzb;
            quotation.je = stock.je;
            quotation.date = stock.time;
            result.add(quotation);
        }
        return result;
    }

    public void loadDkStocks() {
        view.showLoading();
        // Registered with the base presenter rather than kept in a field.
        addSubscription(
                HttpApiFactory.getQuoteListApi()
                        .getDKStocksList(1, 12)
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new ApiSubscriber<Result<List<GalnoLix>>>() {
                            @Override
                            public void onFail(ApiResultException resultException) {
                                view.showError();
                            }

                            @Override
                            public void onNext(Result<List<GalnoLix>> listResult) {
                                // A non-success result shows the error state. A success with null
                                // or empty data shows the empty state and starts no realtime
                                // subscription.
                                if (listResult.isSuccess()) {
                                    if (listResult.data == null || listResult.data.isEmpty()) {
                                        view.showEmpty();
                                        return;
                                    }
                                    List<GalnoLix> dkStocks = listResult.data;
                                    // Only the first three stocks are shown
                                    if (dkStocks.size() > 3) {
                                        // subList is a view on the response list, read only by
                                        // toQuotations. For example, 12 entries are cut to indices
                                        // 0 to 2.
                                        dkStocks = dkStocks.subList(0, 3);
                                    }
                                    List<Quotation> quotations = toQuotations(dkStocks);
                                    view.showQuotations(quotations);
                                    // Uses the converted list, so stocks dropped in toQuotations
                                    // are not subscribed either.
                                    subscribeRealtime(quotations);
                                } else {
                                    view.showError();
                                }
                            }
                        })
        );
    }

    public void subscribeRealtime(List<Quotation> quotes) {
        // An empty or null list returns early and leaves any current realtime subscription
        // running.
        if (quotes == null || quotes.isEmpty()) {
            return;
        }
        List<String> stockCodes = new ArrayList<>(quotes.size());
        for (int i = 0; i < quotes.size(); i++) {
            Quotation quotation = quotes.get(i);
            stockCodes.add(quotation.getMarketCode());
        }
        List<Stock> stocks = StockUtils.parseStocks(stockCodes);
        // The old group is cancelled before the field is overwritten; otherwise it would keep
        // running with no reference left to cancel it.
        unsubscribe();
        subscription = ProfitCalculator.subscribe(stocks);
    }

    public final void unsubscribe() {
        if (subscription != null)
            subscription.cancelAll();
    }
}
