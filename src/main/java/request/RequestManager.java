package request;

import com.lorneza.httpprovider.HttpProvider;
import com.nortevio.stock.chart.model.Result;
import com.nortevio.stock.vachart.model.BullBearData;
import com.nortevio.stock.vachart.model.DDXDataBeanModel;

import java.util.List;
import java.util.Map;

import api.ApiHost;
import app.request.StockDiagnosisApi;
import rx.Observable;

/**
 * The indicator data requests of the k-line screens (DDX, bull/bear), on one shared service.
 */
public class RequestManager {

    private static volatile RequestManager instance;

    private StockDiagnosisApi diagnosisApi;

    public static RequestManager getInstance() {
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager();
                }
            }
        }
        return instance;
    }

    private synchronized StockDiagnosisApi getDiagnosisApi() {
        if (diagnosisApi == null) {
            diagnosisApi = HttpProvider.createRetrofit(ApiHost.RJHY_STOCK).create(StockDiagnosisApi.class);
        }
        return diagnosisApi;
    }

    /**
     * DDX values of symbol for the trade day tradeDay (0: the latest).
     */
    public Observable<Result<DDXDataBeanModel>> fetchDdx(String symbol, String market, long tradeDay) {
        return getDiagnosisApi().getDdxInfo(symbol, market, tradeDay);
    }

    /**
     * Bull/bear points; params carry stock, period, startTime and optionally date.
     */
    public Observable<Result<List<BullBearData>>> fetchBullBear(Map<String, Object> params) {
        return getDiagnosisApi().getBullBearList(params);
    }
}
