package fundflow;

import com.nortevio.stock.chart.model.SinaResult;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.Result;
import com.soltetec.vitrualanchor.data.FundDetailInfo;

import java.util.LinkedHashMap;
import java.util.List;

import app.rx.convert.BaseModel;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Fund flow data of one stock (marketCode, e.g. "sh600000") from the level-2 fund endpoints.
 * Requests run on the io scheduler and deliver on the main thread.
 */
public class FundFlowModel implements BaseModel {

    /**
     * The day's gathered flow (in and out by order size), wrapped in a SinaResult whose status
     * code is the response's code.
     */
    public Observable<SinaResult<FundDetailInfo>> fetchFundFlow(String marketCode) {
        return HttpApiFactory.getXltgStockApi().getRecentFundGatherInfo(marketCode)
                .map(new Func1<Result<FundDetailInfo>, SinaResult<FundDetailInfo>>() {
                    @Override
                    public SinaResult<FundDetailInfo> call(Result<FundDetailInfo> result) {
                        return toSinaResult(result, result.data);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The last five days, keyed by each day's date in the order the response lists them. Days
     * without a date are left out.
     */
    public Observable<SinaResult<LinkedHashMap<String, FundDetailInfo>>> fetchFundDetailList(String marketCode) {
        return HttpApiFactory.getXltgStockApi().getFiveDaysFundInfo(marketCode)
                .map(new Func1<Result<List<FundDetailInfo>>, SinaResult<LinkedHashMap<String, FundDetailInfo>>>() {
                    @Override
                    public SinaResult<LinkedHashMap<String, FundDetailInfo>> call(Result<List<FundDetailInfo>> result) {
                        LinkedHashMap<String, FundDetailInfo> days = new LinkedHashMap<>();
                        if (result.data != null) {
                            for (FundDetailInfo info : result.data) {
                                if (info != null && info.date != null) {
                                    days.put(info.date, info);
                                }
                            }
                        }
                        return toSinaResult(result, days);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The day's flow figures used for the pie.
     */
    public Observable<Result<FundDetailInfo>> fetchFundInfo(String marketCode) {
        return HttpApiFactory.getXltgStockApi().getRecentFundInfo(marketCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static <T> SinaResult<T> toSinaResult(Result<?> result, T data) {
        SinaResult<T> sinaResult = new SinaResult<>();
        sinaResult.result = new SinaResult.Result<>();
        sinaResult.result.status = new SinaResult.Status();
        sinaResult.result.status.code = result.code;
        sinaResult.result.data = data;
        return sinaResult;
    }
}
