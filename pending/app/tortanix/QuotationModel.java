package app.tortanix;

import com.nortevio.ngt.quotation.data.Quotation;

import home.feed.ProfitApi;

import java.util.List;

import app.rx.convert.ObservableConverter;
import r50.e_2;

public class QuotationModel extends ObservableConverter {
    /**
     * Type 0 asks the service for the unfiltered list; fetchQuotationsByType passes the packed
     * flag value instead.
     */
    public e_2<List<Quotation>> fetchQuotations(){
        return ProfitApi.getInstance().getService()
                .getQuotations(0);

    }
    public e_2<List<Quotation>> fetchQuotationsByType(int choosed){
        return ProfitApi.getInstance().getService()
                .getQuotations(choosed);

    }
}
