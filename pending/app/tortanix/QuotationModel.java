/*
 * Supplies quote lists from ProfitApi's service as Observables: fetchQuotations always asks for
 * type 0, which StockSelectPresenter uses when no filter flag is set, and fetchQuotationsByType
 * passes the chosen type through unchanged.
 */
package app.tortanix;

import com.nortevio.ngt.quotation.data.Quotation;

import home.feed.ProfitApi;

import java.util.List;

import app.rx.convert.ObservableConverter;
import rx.Observable;

public class QuotationModel extends ObservableConverter {
    public Observable<List<Quotation>> fetchQuotations(){
        return ProfitApi.getInstance().getService()
                .getQuotations(0);

    }
    public Observable<List<Quotation>> fetchQuotationsByType(int choosed){
        return ProfitApi.getInstance().getService()
                .getQuotations(choosed);

    }
}
