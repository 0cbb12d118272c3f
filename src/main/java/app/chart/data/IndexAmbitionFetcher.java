/*
 * Fetches daily K-lines for the owning CategoryChart and enriches them with buy/sell points, GKP
 * values and index-ambition flags, writing results back into that chart. A NORMAL daily request
 * zips K-lines with the long/short list, and applyBsData merges them, then may start a GKP request
 * and clear the ambition fetch flag. refreshAmbition loads today's ambition state, then
 * fetchAmbitionData loads history and marks each cached daily K-line. Shared state is the chart's
 * IndexAmbitionParameter, GKP list and cached K-lines; network results arrive in asynchronous
 * subscriber callbacks that reread the chart's cache.
 */
package app.chart.data;

import chart.util2.ChartUtil;
import chart.util2.DateUtils2;
import com.nortevio.stock.chart.model.FQType;
import com.nortevio.stock.chart.model.LineType;
import com.nortevio.stock.chart.model.QueryType;
import com.nortevio.stock.chart.model.QuoteBsData;
import com.nortevio.stock.chart.model.QuoteData;
import com.nortevio.stock.chart.model.QuoteDataList;
import com.nortevio.stock.chart.model.Result;
import com.lorneza.data.GkpRequest;
import com.lorneza.data.GkpResponse;
import com.lorneza.data.index.ambition.IndexAmbtionHttpBean;
import com.lorneza.data.index.ambition.IndexAmbtionHttpResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.indicator.core.IndicatorFactory;

import org.joda.time.DateTime;
import org.joda.time.DateTimeComparator;

import app.quote4.ApiClient;
import network2.ApiProvider;
import rx.Observable;
import rx.Subscriber;

public class IndexAmbitionFetcher extends QuoteDataProxy {

    public IndexAmbitionFetcher(CategoryChart chart) {
        super(chart);
    }

    /**
     * With withMessage false the error is rethrown unchecked; with true it is printed and turned
     * into a Result with code 500 and the error's message, which lets the buy/sell leg of the zip
     * in fetchQuotesFor emit instead of failing the whole request.
     */
    public static Result errorResult(boolean withMessage, Throwable e) {
        if (!withMessage) {
            throw rx.exceptions.Exceptions.propagate(e);
        } else {
            e.printStackTrace();
            Result result = new Result();
            result.code = 500;
            result.message = e.getMessage();
            return result;
        }
    }

    /**
     * Merges buy/sell points into the K-lines in place and returns the same list, after removing
     * null entries and an invalid last bar. When the buy/sell result failed, the first K-line must
     * fall on the same calendar day as date, or the whole zipped request errors out. Buy/sell
     * entries are keyed by yyyy-MM-dd, and oldTime ends as the earliest dated entry's millis, with
     * 0 meaning none.
     */
    private List applyBsData(String date, QueryType queryType, LineType lineType, FQType type, List<QuoteData> data, Result<List<QuoteBsData>> result) {
        List<QuoteData> remote = data;
        Result<List<QuoteBsData>> bsRemote = result;
        if (remote != null) {
            remote.removeAll(Collections.singleton(null));
            ChartUtil.removeInvalidLast(remote);
        }
        // 如果买卖点数据获取失败, 需要检查上面返回行情数据
        if (!bsRemote.isSuccess() && remote != null && !remote.isEmpty()) {
            DateTimeComparator comparator = DateTimeComparator.getDateOnlyInstance();
            int compare = comparator.compare(remote.get(0).tradeDate, date);
            if (compare != 0) {
                throw rx.exceptions.Exceptions.propagate(new Exception());
            }
        }
        List<QuoteBsData> bsRemoteData = bsRemote.data;
        // 获取buysell关键点，返回有关键点列表
        HashMap<String, String> bsMap = new HashMap<>();
        long oldTime = 0;
        if (bsRemoteData != null && bsRemoteData.size() > 0) {
            for (int j = 0; j < bsRemoteData.size(); j++) {
                if (bsRemoteData.get(j).date != null) {
                    if (oldTime == 0) {
                        oldTime = bsRemoteData.get(j).date.getMillis();
                    } else {
                        oldTime = Math.min(oldTime, bsRemoteData.get(j).date.getMillis());
                    }
                    bsMap.put(bsRemoteData.get(j).date.toString("yyyy-MM-dd"), bsRemoteData.get(j).bs);
                }
            }
        }
        // 关键点和kline匹配
        if (remote != null && remote.size() > 0 && bsMap.size() > 0) {
            // A dated K-line whose day has an entry copies its bs value; a missing day earlier
            // than the earliest entry gets "-1", while later missing days keep their previous bs.
            // Every K-line in this loop, dated or not, is marked HFQ, but the loop runs only when
            // both lists are non-empty, so with no usable buy/sell entries nothing is marked.
            for (int j = 0; j < remote.size(); j++) {
                if (remote.get(j).tradeDate != null) {
                    // 早于最早关键点日期且无关键点的K线, 买卖点标记为-1
                    if (bsMap.containsKey(remote.get(j).tradeDate.toString("yyyy-MM-dd"))) {
                        remote.get(j).bs = bsMap.get(remote.get(j).tradeDate.toString("yyyy-MM-dd"));
                    } else {
                        if (remote.get(j).tradeDate.getMillis() < oldTime) {
                            remote.get(j).bs = "-1";
                        }
                    }
                }
                remote.get(j).fqType = FQType.HFQ.getValue();
            }
        }
        // GKP values are requested only for a non-empty result when the category shows GKP, and
        // the ambition fetch flag is cleared only when it shows index ambition.
        if (remote != null && !remote.isEmpty() && chart.category.showGkp) {
            fetchGkpTradingDays(remote, queryType, lineType, type);
        }
        if (remote != null && !remote.isEmpty() && chart.category.showIndexAmbition) {
            chart.getIndexAmbitionParameter().haveFetchTodayAndHistory = false;
        }
        return remote;
    }

    /**
     * Wraps with info for the chart's lineType field.
     */
    private QuoteDataList toQuoteDataList(List<QuoteData> data) {
        return chart.wrapQuoteList(data);
    }

    /**
     * Does nothing unless the category shows index ambition, and acts only when ma and k differ
     * from the stored parameters or today's map is empty. The new values go into the category
     * defaults, the cached AMBITION indicator is dropped when they changed, and today's map is
     * reset to empty before the request is sent.
     */
    public void refreshAmbition(int ma, int k) {
        if (chart.category.showIndexAmbition) {
            if (!chart.getIndexAmbitionParameter().parameterIsEqual(ma, k)
                    || chart.getIndexAmbitionParameter().getTodayHashMap().size() <= 0) {
                chart.category.indexAmbtionDefaultParameterOne = ma;
                chart.category.indexAmbtionDefaultParameterTwo = k;
                // 如果参数有变化
                if (!chart.getIndexAmbitionParameter().parameterIsEqual(ma, k)) {
                    IndicatorFactory.removeIndicator(chart.category.id, "AMBITION");
                }
                // 先获取到今天是否上攻
                chart.getIndexAmbitionParameter().haveFetchTodayAndHistory = true;
                chart.getIndexAmbitionParameter().setTodayHashMap(new HashMap<>());
                String code = chart.category.getCode();
                Subscriber<IndexAmbtionHttpResult<List<IndexAmbtionHttpBean>>> subscriber =
                        new Subscriber<IndexAmbtionHttpResult<List<IndexAmbtionHttpBean>>>() {
                            // Completion and error both lead to the history fetch only while the
                            // stored parameters still differ from ma and k; those are stored in
                            // fetchAmbitionData's callbacks, so an error here still loads history
                            // but leaves today's map empty.
                            @Override
                            public void onCompleted() {
                                // 参数有变化时再请求上攻数据
                                if (!chart.getIndexAmbitionParameter().parameterIsEqual(ma, k)) {
                                    fetchAmbitionData(ma, k);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (!chart.getIndexAmbitionParameter().parameterIsEqual(ma, k)) {
                                    fetchAmbitionData(ma, k);
                                }
                            }

                            @Override
                            public void onNext(IndexAmbtionHttpResult<List<IndexAmbtionHttpBean>> httpResult) {
                                // Records at most one key, from the first bean's tradeTime, as
                                // year plus unpadded day of year, so the 45th day gives the year
                                // followed by "-45"; fetchAmbitionData and fetchGkpTradingDays
                                // match days with the same format. An empty result leaves the map
                                // empty.
                                HashMap<String, Boolean> today = new HashMap<>();
                                if (httpResult != null && httpResult.data != null && httpResult.data.size() > 0) {
                                    // 补成一样的格式
                                    DateTime dateTime = DateUtils2.toDateTime(httpResult.data.get(0).tradeTime);
                                    String formatDate = dateTime.getYear()+ "-" + dateTime.getDayOfYear();
                                    today.put(formatDate, true);
                                }
                                chart.getIndexAmbitionParameter().setTodayHashMap(today);
                            }
                        };
                ApiProvider.getEducationApi()
                        .getTodayEducation(ma, k, code)
                        .subscribe(subscriber);
            }
        }
    }

    /**
     * Requests GKP values from the first K-line's chart.toUnixSeconds time, sending the last
     * K-line's time as the end only for query types other than NORMAL and FUTURE, which send 0.
     * Errors are ignored. The response handler rebuilds the chart's GKP list so that it lines up
     * one entry per cached K-line.
     */
    public void fetchGkpTradingDays(List<QuoteData> klines, QueryType queryType, LineType lineType, FQType type) {
        long start = 0;
        long end = 0;
        if (klines != null && klines.size() > 0) {
            QuoteData startData = klines.get(0);
            QuoteData endData = klines.get(klines.size() - 1);
            start = startData != null ? chart.toUnixSeconds(startData.tradeDate) : 0;
            end = endData != null ? chart.toUnixSeconds(endData.tradeDate) : 0;
        }

        String stockId = chart.getCategoryId();
        boolean isNormalOrFuture = queryType == QueryType.NORMAL || queryType == QueryType.FUTURE;
        long traded;
        if (isNormalOrFuture) {
            traded = 0;
        } else {
            traded = end;
        }

        int timeValue = 0;

        GkpRequest requestBean = new GkpRequest(stockId, start, traded, timeValue);

        ApiProvider.getQuoteApi().queryGkpIndex(requestBean).subscribe(new Subscriber<GkpResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GkpResponse gkpResponse) {
                // Uses the chart's current cache for the line type, not the list passed in. When
                // GKP data is already set, only the first klines.size() minus its length K-lines
                // are aligned and the old entries are appended afterwards, e.g. 100 K-lines and 30
                // existing entries align 70, then append 30.
                List<QuoteData> klines = chart.getCachedData(lineType, type);
                List<GkpResponse.DataBean> dataList = new ArrayList<>();
                List<GkpResponse.DataBean> gkpDataSrc = chart.getGkpData();
                boolean hasSetGkpValue = gkpDataSrc != null && !gkpDataSrc.isEmpty();

                int klineSize = hasSetGkpValue ? klines.size() - gkpDataSrc.size() : klines.size();
                boolean hasGkpValue = gkpResponse != null && gkpResponse.getData() != null && !gkpResponse.getData().isEmpty();

                List<GkpResponse.DataBean> gkpData = null;
                if (hasGkpValue) {
                    gkpData = gkpResponse.getData();
                }
                DateTime first = null;
                if (hasGkpValue) {
                    first = DateUtils2.parseCompactDate(gkpData.get(0).getTradingDay());
                }
                DateTime last = null;
                if (hasGkpValue) {
                    last = DateUtils2.parseCompactDate(gkpData.get(gkpData.size() - 1).getTradingDay());
                }
                int currentIndex = 0;
                for (int i = 0; i < klineSize; i++) {
                    QuoteData data = klines.get(i);
                    DateTime quoteTime = data.tradeDate;
                    String quoteDateString = quoteTime.getYear() + "-" + quoteTime.getDayOfYear();
                    // K-lines before the first GKP day, or all of them when the response is empty,
                    // get a placeholder holding only the K-line's trading day as yyyyMMdd.
                    if (first == null || quoteTime.isBefore(first)) {
                        GkpResponse.DataBean item = new GkpResponse.DataBean();
                        item.setTradingDay(quoteTime.toString("yyyyMMdd"));
                        dataList.add(item);
                        continue;
                    }

                    boolean hasFetched = false;
                    // Inside the GKP date span the scan resumes at currentIndex, which assumes
                    // both lists run in date order; items on or before the K-line's time are
                    // skipped and the scan stops at the first later item. A day match reuses the
                    // GKP item with its trading day rewritten from the K-line, and currentIndex
                    // stays on that item rather than past it.
                    if (quoteTime.isAfter(first.minusDays(1)) && quoteTime.isBefore(last.plusDays(1))) {
                        for (int j = currentIndex; j < gkpData.size(); j++) {
                            GkpResponse.DataBean item = gkpData.get(j);
                            DateTime gkpItemTime = DateUtils2.parseCompactDate(item.getTradingDay());
                            String formatDate = gkpItemTime.getYear() + "-" + gkpItemTime.getDayOfYear();
                            if (formatDate.equals(quoteDateString)) {
                                item.setTradingDay(quoteTime.toString("yyyyMMdd"));
                                dataList.add(item);
                                hasFetched = true;
                                currentIndex = j;
                                break;
                            } else if (gkpItemTime.isBefore(quoteTime) || !gkpItemTime.isAfter(quoteTime)) {
                                continue;
                            } else {
                                break;
                            }
                        }
                    }
                    // Unmatched K-lines inside the span also get a placeholder, keeping one entry
                    // per K-line.
                    if (!hasFetched) {
                        GkpResponse.DataBean item = new GkpResponse.DataBean();
                        item.setTradingDay(quoteTime.toString("yyyyMMdd"));
                        dataList.add(item);
                    }
                }

               // 解决klines中可能不包含gkp数据中最后一条的问题
                if (hasGkpValue) {
                    // The last GKP item is appended when it falls after the last cached K-line, so
                    // the list can run one entry past the K-lines before any old entries follow.
                    GkpResponse.DataBean lastItemValue = gkpData.get(gkpData.size() - 1);
                    QuoteData quoteData = klines.get(klines.size() - 1);
                    if (DateUtils2.parseCompactDate(lastItemValue.getTradingDay()).isAfter(quoteData.tradeDate)) {
                        dataList.add(lastItemValue);
                    }
                }
                if (hasSetGkpValue) {
                    dataList.addAll(gkpDataSrc);
                }
                chart.setGkpData(dataList);
                // Receivers are notified only while the fetcher is started, always as a QFQ
                // HISTORY update for the chart's current lineType.
                if (started && !klines.isEmpty()) {
                    chart.notifyReceiverData(klines, chart.lineType, QueryType.HISTORY, FQType.QFQ);
                }

            }
        });
    }

    /**
     * Loads ambition history over the span of cached daily QFQ K-lines, sending start and end as
     * chart.toUnixSeconds values times 1000; with no cached daily K-lines no request is made.
     * onNext always stores ma and k as the current parameters, and onError stores them only if
     * they differ.
     */
    public void fetchAmbitionData(int ma, int k) {
        if (!chart.category.showIndexAmbition) {
            return;
        }
        List<QuoteData> klines = chart.getCachedData(LineType.k1d, FQType.QFQ);
        long start = 0;
        long end = 0;
        if (klines != null && klines.size() > 0) {
            QuoteData startData = klines.get(0);
            QuoteData endData = klines.get(klines.size() - 1);
            start = startData != null ? chart.toUnixSeconds(startData.tradeDate) * 1000L : 0;
            end = endData != null ? chart.toUnixSeconds(endData.tradeDate) * 1000L : 0;
            String code = chart.category.getCode();
            Subscriber<IndexAmbtionHttpResult<List<IndexAmbtionHttpBean>>> subscriber =
                    new Subscriber<IndexAmbtionHttpResult<List<IndexAmbtionHttpBean>>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure with unstored parameters, the parameters are stored and
                            // every K-line captured at request time has its ambition flag cleared,
                            // then the list is saved and dispatched as NORMAL daily data when
                            // shouldSaveHistory allows.
                            if (!chart.getIndexAmbitionParameter().parameterIsEqual(ma, k)) {
                                // 请求失败时清除上攻标记
                                chart.getIndexAmbitionParameter().setParameterValue(ma, k);
                                if (klines != null) {
                                    for (QuoteData quoteData : klines) {
                                        quoteData.indexAmbition = 0;
                                    }
                                    if (chart.shouldSaveHistory(LineType.k1d, QueryType.NORMAL, FQType.QFQ)) {
                                        chart.storeAndDispatch(chart.wrapQuoteList(klines), QueryType.NORMAL, LineType.k1d, FQType.QFQ);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onNext(IndexAmbtionHttpResult<List<IndexAmbtionHttpBean>> httpResult) {
                            // The cache is reread because it may have changed since the request.
                            // Beans with a nonzero tradeDate become year-dayOfYear keys, and each
                            // cached daily K-line gets 1 when its day is present and 0 otherwise,
                            // overwriting old flags. Afterwards the AMBITION indicator is dropped
                            // and receivers are notified with the chart's fqType.
                            chart.getIndexAmbitionParameter().setParameterValue(ma, k);
                            List<QuoteData> mKlines = chart.getCachedData(LineType.k1d, FQType.QFQ);
                            HashMap<String, Boolean> map = new HashMap<>();
                            if (httpResult != null && httpResult.data != null && httpResult.data.size() > 0) {
                                // 补成一样的格式
                                for (IndexAmbtionHttpBean bean : httpResult.data) {
                                    if (bean != null && bean.tradeDate != 0) {
                                        DateTime t = DateUtils2.toDateTime(bean.tradeDate);
                                        String formatDate = t.getYear() + "-" + t.getDayOfYear();
                                        map.put(formatDate, true);
                                    }
                                }
                            }

                            if (mKlines != null) {
                                for (QuoteData data : mKlines) {
                                    DateTime dt = data.tradeDate;
                                    String formatDate = dt.getYear() + "-" + dt.getDayOfYear();
                                    data.indexAmbition = map.containsKey(formatDate) ? 1 : 0;
                                }
                                if (chart.shouldSaveHistory(LineType.k1d, QueryType.NORMAL, FQType.QFQ)) {
                                    chart.storeAndDispatch(chart.wrapQuoteList(mKlines), QueryType.NORMAL, LineType.k1d, FQType.QFQ);
                                }
                            }
                            IndicatorFactory.removeIndicator(chart.category.id, "AMBITION");
                            chart.notifyReceiverData(mKlines, LineType.k1d, QueryType.NORMAL, chart.fqType);
                        }
                    };
            ApiProvider.getEducationApi()
                    .getEducationHistory(ma, k, code, start, end)
                    .subscribe(subscriber);
        }
    }

    /**
     * Only NORMAL daily requests take the zipped path: K-lines from fetchKlines and the long/short
     * list for the current time string are combined by applyBsData, with errors on the long/short
     * leg turned into a code-500 Result. A fetchKlines failure or an exception from applyBsData
     * still errors the observable. Every other request uses the base class.
     */
    @Override
    public Observable<QuoteDataList> fetchQuotesFor(QueryType queryType, LineType lineType, FQType type) {
        // 日K线同时请求买卖点数据
        if (lineType == LineType.k1d && queryType == QueryType.NORMAL) {
            String date = chart.getCurrentTime().toString();
            return Observable.zip(
                    fetchKlines(lineType, type, 0L),
                    ApiClient.getQuoteService().getLongShortList(date, 1500, chart.category.id).onErrorReturn(e -> (Result<List<QuoteBsData>>) errorResult(true, e)),
                    (data, result) -> applyBsData(date, queryType, lineType, type, data, result))
                    .map(data -> toQuoteDataList(data));
        }
        return super.fetchQuotesFor(queryType, lineType, type);

    }
}
