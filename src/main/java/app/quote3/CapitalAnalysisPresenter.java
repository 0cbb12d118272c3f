/*
 * Fetches capital-flow data for one stock each time the presenter starts and hands it to a
 * CapitalAnalysisView on the Android main thread. The request reads the stock's market, exchange
 * and symbol, so stock must be non-null by onStart.
 */
package app.quote3;

import com.lorneza.data.Stock;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.quote.CapitalAnalysis;

import presenter.BasePresenter2;
import app.quote.alarm.CapitalAnalysisView;
import app.rx.convert.ObservableConverter;

public class CapitalAnalysisPresenter extends BasePresenter2<ObservableConverter, CapitalAnalysisView> {

    public Stock stock;

    public CapitalAnalysisPresenter(CapitalAnalysisView view, Stock stock) {
        super(new ObservableConverter(), view);
        this.stock = stock;
    }

    @Override
    public void onStart() {
        super.onStart();

        // This runs after super.onStart(), so every start issues a fresh request.
        loadCapitalAnalysis();
    }

    public void loadCapitalAnalysis() {
        addSubscription(HttpApiFactory.getQuoteListApi()
                .getHkUsFund(stock.market, stock.exchange, stock.symbol)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<Result<CapitalAnalysis>>() {
                    @Override
                    public void onNext(Result<CapitalAnalysis> result) {
                        // Only a successful Result reaches the view; a failed Result or an onError
                        // leaves the view unchanged.
                        if (result.isSuccess()) {
                            view.showCapitalAnalysis(result.data);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }
}
