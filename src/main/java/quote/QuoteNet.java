package quote;

import com.lorneza.data.FdzqQuotation;
import com.lorneza.data.Stock;

import java.util.List;

import app.quote.net.PeriodSocketApi;
import rx.Observable;

/**
 * Quote requests of the k-line screens over the quote socket.
 */
public class QuoteNet {

    /**
     * The k lines of periodId from startTime (seconds) on, asked once; see PeriodSocketApi.request.
     */
    public static Observable<List<FdzqQuotation>> fetchQuotes(Stock stock, int periodId, long startTime) {
        return PeriodSocketApi.request(stock, periodId, startTime);
    }
}
