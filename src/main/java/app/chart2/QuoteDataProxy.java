/*
 * Bridges a stock chart's owner to its quote data sources by merging pushed quote messages and
 * fetched k-line, minute, DDX and bull/bear data into per-line caches and handing the results to
 * the owner. The constructor builds a message handler whose callbacks keep the latest snapshot and
 * statistics, detect a new trading day, and merge pushed bars into quoteCache under keys from
 * cacheKey. fetchQuotes routes a request by line type and query type to kline, minute or
 * live-subscription paths, each ending in a QuoteDataList built by the owner. buildQuotes later
 * combines the owner's stored bars, quoteCache and the latest snapshot into the series to draw.
 * Live minute and kline subscriptions are held in quoteTask and klineTask, and release stops them
 * along with the two Rx subscriptions.
 */
package app.chart2;

import com.nortevio.stock.vachart.model.BullBearData;
import com.nortevio.stock.chart.model.CategoryInfo;
import com.nortevio.stock.vachart.model.DDXDataBeanModel;
import com.nortevio.stock.vachart.model.DDXGrp;
import com.nortevio.stock.chart.model.FQType;
import com.nortevio.stock.chart.model.LineType;
import com.nortevio.stock.chart.model.QueryType;
import com.nortevio.stock.chart.model.QuoteData;
import com.nortevio.stock.chart.model.QuoteDataList;
import com.nortevio.stock.chart.model.Result;
import com.nortevio.stock.vachart.util.PeriodTypes;
import com.nortevio.stock.vachart.util.TradeStatusManager;
import com.nortevio.stock.vachart.util.CategoryHelper;
import com.nortevio.stock.vachart.util.ChartLog;
import com.nortevio.stock.vachart.util.QuoteDataCalc;
import com.nortevio.stock.vachart.util.QuoteDataUtils;
import com.lorneza.app.stock.protobuf.BaseProto;
import com.lorneza.app.stock.protobuf.MsgIDProto;
import com.lorneza.app.stock.protobuf.quote.KlineOuterClass;
import com.lorneza.app.stock.protobuf.quote.Service;
import com.lorneza.data.DynaQuotation;
import com.lorneza.data.FdzqQuotation;
import com.lorneza.data.Stock;
import com.lorneza.socketprovider.MinDataConverter;

import app.chart.bar.FqUtils;
import app.quote.net.Task;
import app.quote.net.ProfitCalculator;
import quote.QuoteNet;
import app.quote.net.Session;
import app.core2.QuoteMessageHandler;
import request.RequestManager;
import network2.ApiProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeComparator;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;
import time.TimeUtils;

/**
 * 监听quoteService返回的数据
 */
public class QuoteDataProxy {

    /**
     * Shared by every instance and keyed by stock market code, so a new minute subscription for a
     * stock first cancels any unfinished one left by another instance for the same code.
     */
    public static HashMap<String, Task> taskByMarket = new HashMap<>();
    public CategoryQuoteManager owner;

    /**
     * Latest snapshot from onDyna; refreshTradeDay, resetPreAvgOnNewDay and buildQuotes compare
     * its time, in seconds, against cached bar dates or turn it into the live quote.
     */
    public DynaQuotation dynaQuote;
    /**
     * Kept from onStatistics; it feeds the live quote and the category's preClose, which onMin
     * updates only while preClosePrice is non-zero.
     */
    public Stock.Statistics statistics;

    /**
     * Gates onKline: pushed bars are always cached, but they reach owner.onDataFetched only while
     * this is true.
     */
    public boolean pushEnabled;

    /**
     * Live minute subscription from startQuoteTask; cancelQuoteTask stops it, and onMin stops it
     * early once the owner is no longer loading.
     */
    public Task quoteTask;
    /**
     * Live kline subscription from startKlineTask, which cancels the previous one before creating
     * another.
     */
    public Task klineTask;
    // e.g. key format `LineType_FQType`
    public HashMap<String, List<QuoteData>> quoteCache = new HashMap<>();

    /**
     * Each subscribe method unsubscribes its previous stream before storing the new one, so at
     * most one DDX stream and one bull/bear stream write into the owner's maps.
     */
    public Subscription ddxSubscription;
    public Subscription bullBearSubscription;


    /**
     * The anonymous handler reads the constructor's owner parameter directly, so its callbacks do
     * not depend on the owner field assigned after it is built.
     */
    public QuoteDataProxy(CategoryQuoteManager owner) {
        new QuoteMessageHandler() {
            @Override
            public void onStatistics(Stock stock, Stock.Statistics statistics) {
                super.onStatistics(stock, statistics);
                // Stored before the null check, so a null statistics value also clears the earlier
                // one, and onDyna then builds the live quote without it.
                QuoteDataProxy.this.statistics = statistics;
                if (statistics != null && owner.category != null) {
                    owner.category.preClose = (float) statistics.preClosePrice;
                }
            }

            @Override
            public boolean isShouldProcess(Session session, BaseProto.BaseMsg msg) {
                // Filters by the stock's market code (market plus code, e.g. "SH600000"), compared
                // case-insensitively, plus the listed message ids. Other stocks' messages are dropped.
                return session != null
                        && session.getStock() != null
                        && session.getStock().getMarketCode().toLowerCase().equals(owner.category.getStock().getMarketCode().toLowerCase())
                        && (msg.getHead().getMsgID() == MsgIDProto.EnumMsgID.Msg_Quotation_RspKline
                        || msg.getHead().getMsgID() == MsgIDProto.EnumMsgID.Msg_Quotation_RspMin
                        || msg.getHead().getMsgID() == MsgIDProto.EnumMsgID.Msg_Quotation_RspStatistics
                        || msg.getHead().getMsgID() == MsgIDProto.EnumMsgID.Msg_Quotation_RspInstrumentStatus
                        || msg.getHead().getMsgID() == MsgIDProto.EnumMsgID.Msg_Quotation_RspMinPre
                        || msg.getHead().getMsgID() == MsgIDProto.EnumMsgID.Msg_Quotation_RspDyna);
            }

            @Override
            public void onDyna(Stock stock, DynaQuotation dynaQuotation) {
                super.onDyna(stock, dynaQuotation);
                // Stored first because refreshTradeDay compares cached dates against this
                // snapshot's time.
                dynaQuote = dynaQuotation;
                refreshTradeDay();
                owner.setLatestQuote(QuoteDataCalc.toLatestQuote(dynaQuotation, statistics));
                // Scales the snapshot's totStock by 10000, so 12.5 becomes 125000.0.
                owner.category.shareOut = dynaQuotation.totStock * 10000.0;
            }

            /**
             * 刷新当天行情数据的trade
             */
            public final void refreshTradeDay() {
                // Exchanges flagged by isFuExchange skip both checks here; onMin catches their day
                // change through checkTradeDayChange by comparing pushed minutes instead.
                if (owner.category.getStock().isFuExchange()) {
                    return;
                }
                List<QuoteData> quoteList = owner.getCachedQuotes(LineType.avg, FQType.QFQ);
                if (dynaQuote != null && quoteList != null && !quoteList.isEmpty()) {
                    // Compares dates only, so a first cached minute from day D against a snapshot
                    // taken on day D+1 gives a non-zero result and marks the owner's intraday data
                    // as stale.
                    int compare = DateTimeComparator.getDateOnlyInstance().compare(quoteList.get(0).tradeDate, new DateTime(dynaQuote.time * 1000L));
                    if (compare != 0) {
                        owner.invalidate(LineType.avg, FQType.QFQ);
                        // The five-day view builds on the intraday cache, so it is reloaded at
                        // once when it is on screen.
                        if (owner.lineType == LineType.avg5d)
                            owner.loadData(LineType.avg5d, QueryType.NORMAL, FQType.QFQ);
                    }
                }
                // Checks the push cache separately from the owner's cache; a stale list is
                // replaced with an empty one so the next merge starts the new day clean.
                List<QuoteData> sourceData = quoteCache.get(cacheKey(LineType.avg, FQType.QFQ));
                if (dynaQuote != null && sourceData != null && !sourceData.isEmpty()) {
                    int compare = DateTimeComparator.getDateOnlyInstance().compare(sourceData.get(0).tradeDate, new DateTime(dynaQuote.time * 1000L));
                    if (compare != 0) {
                        quoteCache.put(cacheKey(LineType.avg, FQType.QFQ), new ArrayList<QuoteData>());
                    }
                }


            }

            @Override
            public void onInstrumentStatus(Stock stock, int instrumentStatus) {
                super.onInstrumentStatus(stock, instrumentStatus);
                TradeStatusManager.INSTANCE.updateMarketStatus(stock, instrumentStatus);
                // Sets the owner's loading state from whether the reported status equals 7.
                owner.setLoadingState(instrumentStatus == 7);
            }

            @Override
            public void onKline(Stock stock, Service.PeriodType periodType, List<FdzqQuotation> quotes) {
                super.onKline(stock, periodType, quotes);
                if (quotes == null || quotes.isEmpty()) {
                    return;
                }
                LineType lineType = PeriodTypes.toLineType(periodType);
                // Conversion order is pushed quotations, then QuoteData, then the owner's
                // adjustment type; the owner's suffix is passed only when the line can be shown
                // and the type is HFQ, and every other case passes an empty suffix.
                List<QuoteData> quoteDataList = QuoteDataUtils.fromFdzqQuotations(quotes);
                List<QuoteData> datas;
                if (QuoteDataUtils.canShowLine(lineType, owner.category)) {
                    if (owner.fqType == FQType.HFQ) {
                        datas = QuoteDataCalc.applyFq(owner.fqType, quoteDataList, owner.suffix);
                    } else {
                        datas = QuoteDataCalc.applyFq(owner.fqType, quoteDataList, "");
                    }
                } else {
                    datas = QuoteDataCalc.applyFq(owner.fqType, quoteDataList, "");
                }
                // 标记当前 quote 属于实时价格
                datas.get(datas.size() - 1).quotePrice = true;
                // Cache entries for k-lines are keyed by the owner's current adjustment type, so
                // pushes received under another type land in a different list.
                List<QuoteData> sourceData = quoteCache.get(cacheKey(lineType, owner.fqType));
                if (sourceData != null && !sourceData.isEmpty()) {
                    // Clears the live flag on the old last bar so the merged list does not keep
                    // the flag on a bar that is no longer the newest.
                    sourceData.get(sourceData.size() - 1).quotePrice = false;
                }
                // Fills the pushed bars' preClose from the cached series before merging, using the
                // FUTURE rule.
                QuoteDataUtils.fillPreClose(datas, sourceData, QueryType.FUTURE);
                quoteCache.put(cacheKey(lineType, owner.fqType), QuoteDataCalc.merge(lineType, sourceData, datas));
                // Only the line the owner is showing is pushed onward; other periods just update
                // quoteCache.
                if (pushEnabled && !datas.isEmpty() && lineType == owner.lineType) {
                    owner.onDataFetched(datas, lineType, QueryType.FUTURE, owner.fqType);
                }
            }

            @Override
            public void onMin(Stock stock, List<FdzqQuotation> mins) {
                super.onMin(stock, mins);
                // Stops this instance's minute subscription once the owner has left the loading
                // state and the task is still running.
                if (!owner.isLoading() && quoteTask != null && !quoteTask.isFinished()) {
                    cancelQuoteTask();
                }
                if (statistics != null && statistics.preClosePrice != 0.0) {
                    owner.category.preClose = (float) statistics.preClosePrice;
                }
                // Runs before the merge so a list from the previous day is emptied and the new
                // minutes are not appended to it.
                refreshTradeDay();
                List<QuoteData> datas = QuoteDataUtils.fromFdzqQuotations(mins);
                if (datas != null && !datas.isEmpty()) {
                    // Marks the newest pushed minute as carrying the live price.
                    datas.get(datas.size() - 1).quotePrice = true;
                    // Needs at least two minutes; checkTradeDayChange compares the first pushed
                    // minute's date with the owner's first cached minute.
                    if (owner.category.getStock().isFuExchange() && datas.size() > 1) {
                        checkTradeDayChange(datas);
                    }
                }
                // Minutes are always cached under avg with QFQ whatever the owner's adjustment
                // type, and the merged list is both stored in the owner and used as the avg5d
                // base.
                quoteCache.put(cacheKey(LineType.avg, FQType.QFQ), QuoteDataCalc.merge(LineType.avg, quoteCache.get(cacheKey(LineType.avg, FQType.QFQ)), datas));
                QuoteDataList quoteDataList = owner.toQuoteDataList(quoteCache.get(cacheKey(LineType.avg, FQType.QFQ)));
                owner.storeData(quoteDataList, QueryType.NORMAL, LineType.avg, FQType.QFQ);
                if (owner.lineType == LineType.avg || owner.lineType == LineType.avg5d) {
                    // Only the newly pushed minutes are sent, tagged FUTURE so the owner appends
                    // them; both the one-day and five-day views receive them.
                    owner.onDataFetched(datas, owner.lineType, QueryType.FUTURE, FQType.QFQ);
                }
            }

            @Override
            public void onMinPre(Stock stock, List<FdzqQuotation> minPres) {
                super.onMinPre(stock, minPres);
                // Empties the preAvg cache when its first entry is from a different day than the
                // latest snapshot, so trades from the previous day are not merged with new ones.
                resetPreAvgOnNewDay();
                List<QuoteData> datas = FqUtils.fromQuotations(minPres);
                quoteCache.put(cacheKey(LineType.preAvg, FQType.QFQ), QuoteDataCalc.merge(LineType.preAvg, quoteCache.get(cacheKey(LineType.preAvg, FQType.QFQ)), datas));
                // The owner receives the whole merged preAvg list, not just the new batch.
                owner.notifyTrades(quoteCache.get(cacheKey(LineType.preAvg, FQType.QFQ)));
            }
        };
        this.owner = owner;
    }

    /**
     * Stops both Rx streams, the minute subscription and the kline subscription; each call is
     * skipped when its target is null.
     */
    public void release() {
        unsubscribeIfActive(ddxSubscription);
        unsubscribeIfActive(bullBearSubscription);
        cancelQuoteTask();
        if (klineTask != null) {
            klineTask.cancel();
        }
    }

    /**
     * 股票代码
     */
    public String getStockCode() {
        return owner.category.getCode();
    }

    /**
     * 股票市场如沪深
     */
    public String getMarket() {
        return owner.category.getMarket();
    }

    /**
     * Returns without subscribing when the owner or its category is missing.
     */
    public void subscribeBullBear(Observable<HashMap<String, BullBearData>> firstly, Observable<HashMap<String, BullBearData>> lastly, final LineType type) {
        if (owner == null || owner.category == null) {
            return;
        }

        unsubscribeIfActive(bullBearSubscription);
        // concat subscribes to lastly only after firstly completes, so lastly's entries overwrite
        // firstly's entries with the same date key.
        bullBearSubscription = Observable.concat(firstly, lastly)
                .subscribe(new Observer<HashMap<String, BullBearData>>() {
                    @Override
                    public void onNext(HashMap<String, BullBearData> stringBullBearDataHashMap) {
                        owner.getBullBearMap(type).putAll(stringBullBearDataHashMap);
                    }

                    @Override
                    public void onCompleted() {
                        try {
                            // Completion and error end the same way: whatever has built up for
                            // this line type is pushed, and if that push throws, an empty map is
                            // pushed so the owner still gets a result.
                            owner.pushBullBearData(owner.getBullBearMap(type), type);
                        } catch (Exception e) {
                            owner.pushBullBearData(new HashMap<String, BullBearData>(), type);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            owner.pushBullBearData(owner.getBullBearMap(type), type);
                        } catch (Exception ex) {
                            owner.pushBullBearData(new HashMap<String, BullBearData>(), type);
                        }
                    }
                });
    }

    public void subscribeDdx(Observable<HashMap<String, DDXGrp>> firstly, Observable<HashMap<String, DDXGrp>> lastly, final LineType type) {
        if (owner == null || owner.category == null) {
            return;
        }

        unsubscribeIfActive(ddxSubscription);
        // Same concat ordering as the bull/bear stream: the second source's groups replace the
        // first source's groups with equal date keys in the owner's DDX map.
        ddxSubscription = Observable.concat(firstly, lastly)
                .subscribe(new Observer<HashMap<String, DDXGrp>>() {
                    @Override
                    public void onNext(HashMap<String, DDXGrp> stringDdxGrpHashMap) {
                        owner.getDDXMap(type).putAll(stringDdxGrpHashMap);
                    }

                    @Override
                    public void onCompleted() {
                        try {
                            owner.pushDDXData(owner.getDDXMap(type), type);
                        } catch (Exception e) {
                            owner.pushDDXData(new HashMap<String, DDXGrp>(), type);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            owner.pushDDXData(owner.getDDXMap(type), type);
                        } catch (Exception ex) {
                            owner.pushDDXData(new HashMap<String, DDXGrp>(), type);
                        }
                    }
                });
    }


    /**
     * Casts the response payload to a raw List without checking its element type.
     */
    public static List toList(Result result) {
        return (List) result.data;
    }


    public static Observable toBullBearMap(final LineType type, List resultList) {
        HashMap<String, BullBearData> map = new HashMap<>();
        if (resultList != null && resultList.size() > 0) {
            for (int i = 0; i < resultList.size(); i++) {
                // Keys each entry by its date formatted with the line type's pattern; entries that
                // format to the same key keep only the last one in list order.
                String key = new SimpleDateFormat(CategoryHelper.getDatePattern(type)).format(((BullBearData) resultList.get(i)).date);
                map.put(key, (BullBearData) resultList.get(i));
            }
        }
        // An empty or null input still emits one empty map, so concat moves on to the next source.
        return Observable.just(map);
    }

    public static DDXDataBeanModel toDdxModel(Result result) {
        return (DDXDataBeanModel) result.data;
    }

    public static Observable toDdxMap(final LineType type, DDXDataBeanModel model) {
        HashMap<String, DDXGrp> ddxGrpHashMap = new HashMap<>();
        if (model != null) {
            List<DDXGrp> ddxGrps = model.getDdxGrp();
            if (ddxGrps != null && ddxGrps.size() > 0) {
                for (DDXGrp ddxGrp : ddxGrps) {
                    // Groups without a feed timestamp are skipped because they have no date key.
                    if (ddxGrp.getFeedTimestamp() != null) {
                        String key = CategoryHelper.getDateFormat(type).format(ddxGrp.getFeedTimestamp());
                        ddxGrpHashMap.put(key, ddxGrp);
                    }
                }
            }
        }
        return Observable.just(ddxGrpHashMap);
    }

    public Observable<HashMap<String, DDXGrp>> fetchDdxGroups(final Long num, final Long sDatetime, final LineType type) {
        // Sends 0 when no start time is given; the result is built on the io scheduler and
        // delivered on the Android main thread.
        return RequestManager.getInstance()
                .fetchDdx(getStockCode(), getMarket(), sDatetime == null ? 0 : sDatetime)
                .map(result -> toDdxModel(result))
                .flatMap(ddxDataBeanModel -> toDdxMap(type, ddxDataBeanModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HashMap<String, BullBearData>> fetchBullBear(final Long num, final Long sDatetime, final LineType type) {
        HashMap<String, Object> param = new HashMap<>();
        String market = owner.category.getMarket() == null ? "" : owner.category.getMarket();
        // Builds the stock key from the lowercase market followed by the code, so market "SH" with
        // code "600000" gives "sh600000"; a null market gives just the code.
        param.put("stock", market.toLowerCase() + owner.category.getCode());
        int reportPeriod;
        // Maps the line type to the period value sent to the server: k1d gives 6, k15m 3, k30m 4,
        // k60m 5, and any other type 7.
        if (LineType.k1d.equals(type)) {
            reportPeriod = 6;
        } else if (LineType.k15m.equals(type)) {
            reportPeriod = 3;
        } else if (LineType.k30m.equals(type)) {
            reportPeriod = 4;
        } else if (LineType.k60m.equals(type)) {
            reportPeriod = 5;
        } else {
            reportPeriod = 7;
        }
        param.put("period", reportPeriod);
        // num is sent as startTime, and date is added only when sDatetime is not null.
        param.put("startTime", num);
        if (sDatetime != null) {
            param.put("date", sDatetime);
        }
        return RequestManager.getInstance()
                .fetchBullBear(param)
                .map(result -> toList(result))
                .flatMap(list -> toBullBearMap(type, list))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<QuoteDataList> fetchQuotes(QueryType queryType, LineType type, FQType fqType, CategoryInfo category) {
        // Daily lines of ordinary stocks on a NORMAL query take the only route that stores and
        // dispatches through onKlineFetched; index and plate categories fall through to
        // fetchNormalKline.
        if (!(PeriodTypes.isIndexOrPlate(category)) && type == LineType.k1d && queryType == QueryType.NORMAL) {
            ChartLog.debug("Start real fetch data, first get kline data, line type: " + type + ", query type: " + queryType + "[FDHSDataProxy::fetchData()]");
            return fetchKline(queryType, type, fqType, 0)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(list -> onKlineFetched(type, queryType, fqType, list));
        } else if (type == LineType.avg) {
            // The intraday line is fed by pushes: a NORMAL query returns an empty list at once,
            // and other queries open the minute subscription before returning an empty list.
            return startQuoteTask(queryType);
        } else if (type == LineType.avg5d) {
            if (queryType == QueryType.NORMAL) {
                // The five-day base is fetched for the owner's current trade date as a single
                // minute request.
                return fetchMinutes().map(list -> toQuoteDataList(list));
            } else {
                List<QuoteData> quoteDataList = owner.getCachedQuotes(LineType.avg, fqType);
                // Non-NORMAL five-day queries just make sure intraday minutes are flowing; the
                // data itself arrives through onMin.
                if (quoteDataList == null || quoteDataList.size() == 0) {
                    startQuoteTask(queryType);
                }
                return Observable.just(owner.createEmptyList());
            }
        } else if (queryType == QueryType.NORMAL) {
            return fetchNormalKline(type, fqType);
        } else if (queryType == QueryType.FUTURE) {
            return fetchFutureKline(type, fqType);
        }
        // Reached only for query types other than NORMAL and FUTURE on k-line types; it returns an
        // empty list without a request.
        return Observable.just(owner.createEmptyList());
    }

    public Observable<QuoteDataList> fetchNormalKline(LineType type, FQType fqType) {
        // Plates also start a live kline subscription as soon as the bars arrive.
        Observable<List<QuoteData>> quotesObservable = fetchKline(QueryType.NORMAL, type, fqType, 0).doOnNext(minuteQuotes -> refreshIfPlate(type, fqType, minuteQuotes));
        quotesObservable = (QuoteDataUtils.isMinuteLine(type)) ?
                quotesObservable.flatMap(quoteDataList -> withPreClose(type, quoteDataList)).timeout(5, TimeUnit.SECONDS) :
                quotesObservable;
        return quotesObservable.map(quotDataList -> toDataList(quotDataList));


    }

    public Observable<QuoteDataList> fetchFutureKline(LineType type, FQType fqType) {
        // With no cached bar there is no start point, so an empty list is returned without a
        // request.
        QuoteData data = owner.getLastQuote(type, fqType);
        if (data == null) {
            return Observable.just(owner.createEmptyList());
        }
        // Converts the last cached bar's time to seconds for use as the start of the incremental
        // request.
        long fin = data.tradeDate.getMillis() / 1000;
        return fetchKline(QueryType.FUTURE, type, fqType, fin)
                .map(list -> onFutureFetched(type, fqType, list))
                .doOnNext(quoteDataList -> requestFromLastTime(type, fqType, quoteDataList));

    }


    public final Observable<QuoteDataList> finishQuotes(List<QuoteData> datas, LineType type, QueryType queryType, FQType fqType) {
        // 去除空值
        if (datas != null && datas.size() > 0) {
            // Removes every null entry, not just the first, before the last bar is checked for
            // validity.
            datas.removeAll(Collections.singleton(null));
            QuoteDataUtils.removeInvalidLast(datas);
        }

        return Observable.just(owner.toQuoteDataList(datas));
    }

    public List<QuoteData> buildQuotes(LineType lineType, FQType fqType) {
        // The live quote gets the category's preClose so its change is measured against the same
        // base as the cached bars.
        QuoteData latestQuote = QuoteDataCalc.toLatestQuote(dynaQuote, statistics);
        if (latestQuote != null) {
            latestQuote.preClose = owner.category.preClose;
        }
        if (lineType == LineType.avg) {
            // The intraday series is the owner's cached minutes plus the live quote.
            return QuoteDataCalc.appendLatest(owner.getCachedQuotes(lineType, fqType), latestQuote);
        } else if (lineType == LineType.avg5d) {
            List<QuoteData> sourceQuoteList = owner.getCachedQuotes(LineType.avg5d, fqType);
            List<QuoteData> minList = QuoteDataCalc.appendLatest(owner.getCachedQuotes(LineType.avg, fqType), latestQuote);
            // Merges the cached five-day series with today's minutes plus the live quote.
            List<QuoteData> finalQuoteList = QuoteDataCalc.merge(lineType, sourceQuoteList, minList);

            if (sourceQuoteList != null && !sourceQuoteList.isEmpty()) {
                QuoteData tempData = finalQuoteList.get(finalQuoteList.size() - 1);
                // If the merged series starts and ends on the same date, it holds one day only and
                // is returned as is, except on exchanges flagged by isFuExchange.
                if (tempData != null
                        && DateTimeComparator.getDateOnlyInstance().compare(tempData.tradeDate, finalQuoteList.get(0).tradeDate) == 0
                        && !owner.category.getStock().isFuExchange()) {
                    return finalQuoteList;
                }
                int sourceQuoteSize = sourceQuoteList.size();
                // Trims the cached days to four before adding today; with a day size of 241 and
                // 1205 cached minutes, needDay is 1205/241 - 4 = 1, so the sub-list starts at 241
                // and keeps the last 964 minutes.
                if (sourceQuoteSize > owner.category.getDaySize() * 4) {
                    // 只保留最近的天数
                    int needDay = sourceQuoteSize / owner.category.getDaySize() - 4;
                    sourceQuoteList = sourceQuoteList.subList(owner.category.getDaySize() * needDay, sourceQuoteSize);
                }
                return QuoteDataCalc.merge(lineType, sourceQuoteList, minList);

            }
            return finalQuoteList;
        } else {
            List<QuoteData> sources = owner.getCachedQuotes(lineType, fqType);
            List<QuoteData> result;
            // The owner's suffix is used only for HFQ, matching how pushed bars are adjusted in
            // onKline.
            String symbol = (fqType == FQType.HFQ) ? owner.suffix : "";
            if (lineType == LineType.k1d) {
                // Each k-line branch first merges the owner's stored bars with the pushed bars in
                // quoteCache, then folds the live quote into the last bar by the period's own
                // rule; daily bars also take the owner's winData.
                result = QuoteDataCalc.mergeDay(QuoteDataCalc.merge(lineType, sources, quoteCache.get(cacheKey(lineType, owner.fqType))), symbol, latestQuote, owner.winData);
            } else if (lineType == LineType.k1w) {
                result = QuoteDataCalc.mergeWeek(QuoteDataCalc.merge(lineType, sources, quoteCache.get(cacheKey(lineType, owner.fqType))), symbol, latestQuote);
            } else if (lineType == LineType.k1M) {
                result = QuoteDataCalc.mergeMonth(QuoteDataCalc.merge(lineType, sources, quoteCache.get(cacheKey(lineType, owner.fqType))), symbol, latestQuote);
            } else {
                result = QuoteDataCalc.mergeLatest(QuoteDataCalc.merge(lineType, sources, quoteCache.get(cacheKey(lineType, owner.fqType))), latestQuote, lineType);
            }
            return result;
        }
    }

    public String cacheKey(LineType type, FQType fqType) {
        // Null parts become empty strings, so cacheKey(null, null) returns "_"; the same pair
        // always yields the same key for reads and writes.
        return (type == null ? "" : type.name) + "_" + (fqType != null ? fqType.getValue() : "");
    }

    //  =======================  helper methods =================================

    /**
     * 开始实时订阅分时数据，NORMAL 查询直接返回空数据
     */
    public Observable<QuoteDataList> startQuoteTask(QueryType type) {
        // A NORMAL query returns at once without subscribing.
        if (type == QueryType.NORMAL) {
            return Observable.just(owner.toQuoteDataList(new ArrayList<>()));
        }
        cancelQuoteTask();
        Stock stock = owner.category.getStock();
        // Another instance may still hold a live task for this market code; it is cancelled and
        // removed so only the new task remains in the shared map.
        if (stock != null && taskByMarket.get(stock.getMarketCode()) != null && !taskByMarket.get(stock.getMarketCode()).isFinished()){
            taskByMarket.get(stock.getMarketCode()).cancel();
            taskByMarket.remove(stock.getMarketCode());
        }
        quoteTask = ProfitCalculator.subscribeMin(stock, true, null);
        taskByMarket.put(stock.getMarketCode(), quoteTask);

        return Observable.just(owner.toQuoteDataList(new ArrayList<>()));
    }


    /**
     * 开始实时订阅k线任务
     */
    public void startKlineTask(LineType type, long startTime, final FQType fqType) {
        // The previous kline task is cancelled even when no new task is created below.
        if (klineTask != null) {
            klineTask.cancel();
        }
        // Plates subscribe even with a start time of 0; other categories need a positive start
        // time.
        if (startTime > 0 || owner.category.isPlate) {
            int periodId = PeriodTypes.toPeriodId(type);
            Stock stock = owner.category.getStock();
            // Period ids of 10 or more subscribe without a start time and pass isOpen(); ids from
            // 1 to 9 use the start time, and 0 or less creates no task.
            if (periodId >= 10) {
                klineTask = ProfitCalculator.subscribeKline(stock, periodId, isOpen(), null);
            } else if (periodId > 0) {
                // 仅在开市时实时订阅
                if (isOpen()) {
                    klineTask = ProfitCalculator.subscribeKlineFrom(stock, periodId, startTime, true, null);
                } else {
                    QuoteNet.fetchQuotes(stock, periodId, startTime).subscribe(new Observer<List<FdzqQuotation>>() {
                        @Override
                        public void onNext(List<FdzqQuotation> minuteQuotes) {
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
                }
            }
        }
    }


    /**
     * Returns the owner's isLoading() value, and false when there is no owner.
     */
    public final boolean isOpen() {
        if (owner == null) {
            return false;
        }
        return owner.isLoading();
    }


    /**
     * Used as a side effect on the NORMAL kline stream; the fetched bars are not read.
     */
    private void refreshIfPlate(LineType type, FQType fqType, List<QuoteData> minuteQuotes) {
        if (owner.category.isPlate) {
            startKlineTask(type, 0, fqType);
        }

    }


    private QuoteDataList toQuoteDataList(List<QuoteData> list) {
        return owner.toQuoteDataList(list);
    }

    private QuoteDataList toDataList(List<QuoteData> quotDataList) {
        return owner.toQuoteDataList(quotDataList);
    }

    /**
     * 最后一根k线数据有实时价格(快照的价格)
     **/
    public static List markLastQuotePrice(List<FdzqQuotation> quotes) {
        // Only the last converted entry is marked; an empty or null result is returned unchanged.
        List<QuoteData> quoteDataLst = QuoteDataUtils.fromFdzqQuotations(quotes);
        if (quoteDataLst != null && !quoteDataLst.isEmpty()) {
            QuoteData lastQuoteData = quoteDataLst.get(quoteDataLst.size() - 1);
            lastQuoteData.quotePrice = true;
        }
        return (List) quoteDataLst;
    }


    public static List applyPreClose(float preClose, LineType type, List<QuoteData> datas, List<QuoteData> preClosePrices) {
        if (preClosePrices != null && !preClosePrices.isEmpty()) {
            // The first fetched tick takes the given close as its preClose before the ticks are
            // merged after the existing bars.
            preClosePrices.get(0).preClose = preClose;
        }
        return QuoteDataCalc.merge(type, datas, preClosePrices);
    }

    public final Observable<List<QuoteData>> fetchTicks(LineType type, long startTime) {
        int periodId = PeriodTypes.toPeriodId(type);
        Stock stock = owner.category.getStock();
        // Ticks since startTime, in seconds, for the period id of the line type, with the newest
        // marked as carrying the live price.
        return QuoteNet
                .fetchQuotes(stock, periodId, startTime)
                .map(quotes -> markLastQuotePrice(quotes));
    }

    /**
     * 从最后一根k线的时间开始拉取数据，并以其收盘价作为 pre close
     */
    private Observable<List<QuoteData>> withPreClose(LineType type, List<QuoteData> datas) {
        long startTime;
        float preClose;
        // With no bars, ticks are fetched from 0 and the first tick's preClose becomes 0.
        if (datas != null && !datas.isEmpty()) {
            // Bar times are stored as DateTime, so milliseconds are divided by 1000 to get the
            // seconds the tick request expects.
            startTime = datas.get(datas.size() - 1).tradeDate.getMillis() / 1000;
            preClose = datas.get(datas.size() - 1).close;
        } else {
            startTime = 0;
            preClose = 0f;
        }
        return fetchTicks(type, startTime).map(preClosePrices -> applyPreClose(preClose, type, datas, preClosePrices));
    }


    /**
     * 取消实时订阅
     */
    public final void cancelQuoteTask() {
        if (quoteTask != null) {
            // Stops the task without clearing the field, so later callers check isFinished()
            // rather than null.
            quoteTask.stop();
        }
    }

    public final void unsubscribeIfActive(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    private Observable<QuoteDataList> onKlineFetched(LineType type, QueryType queryType, FQType fqType, List<QuoteData> list) {
        // Stores only what the owner accepts for this combination, but always dispatches the raw
        // list and returns the cleaned list.
        if (owner.allowStore(type, queryType, fqType)) {
            QuoteDataList quoteDataList = owner.toQuoteDataList(list);
            owner.storeData(quoteDataList, queryType, type, fqType);
        }
        if (owner != null) {
            owner.dispatchReceived(list, type, queryType, fqType);
        }
        ChartLog.debug("Observe getKline complete, line type: " + type + ", query type: " + queryType + "[FDHSDataProxy::fetchData()]");
        return finishQuotes(list, type, queryType, fqType);
    }

    private QuoteDataList onFutureFetched(LineType type, FQType fqType, List<QuoteData> list) {
        if (list == null || list.isEmpty()) {
            return owner.createEmptyList();
        }
        List<QuoteData> pendingList = owner.getCachedQuotes(type, fqType);
        // New bars take their preClose from the owner's cached series for this line and adjustment
        // type.
        QuoteDataUtils.fillPreClose(list, pendingList, QueryType.FUTURE);
        return owner.toQuoteDataList(list);
    }

    /**
     * 从最后一根k线的时间开始继续订阅
     */
    private void requestFromLastTime(LineType type, FQType fqType, QuoteDataList quoteDataList) {
        long fin = 0;
        if (quoteDataList.data != null && !quoteDataList.data.isEmpty()) {
            // Prefers the newest fetched bar; when nothing new came back, it resumes from the last
            // cached bar, and from 0 when there is neither.
            fin = quoteDataList.data.get(quoteDataList.data.size() - 1).tradeDate.getMillis() / 1000;
        } else {
            QuoteData originLastData = owner.getLastQuote(type, fqType);
            if (originLastData != null)
                fin = originLastData.tradeDate.getMillis() / 1000;
        }
        // With a start of 0, only plates get a new subscription, because startKlineTask needs a
        // positive start otherwise.
        startKlineTask(type, fin, fqType);
    }

    // ==========================================  网络请求 ====================================================

    public final Observable<List<QuoteData>> fetchMinutes() {
        DateTime tradeDate = owner.currentTradeDate();
        // Converts the trade date to seconds, then to server time, for the minute request.
        long utcTime = tradeDate.getMillis() / 1000;
        return ApiProvider
                .getKlineApi()
                .getMinLine(getMarket(), TimeUtils.toServerTime(utcTime), 0, getStockCode()).map(minuteResponse -> minToQuoteList(minuteResponse));
    }

    public Observable<List<QuoteData>> fetchKline(final QueryType queryType, final LineType lineType, final FQType fqType, final long fin) {
        Observable<Service.ResponseKline> klineObservable;
        // Minute-level lines on a FUTURE query use the V1 endpoint with the raw device time in
        // seconds; everything else uses V2 with the time converted to server time.
        boolean isAStock = PeriodTypes.isMinuteLevel(lineType) && QueryType.FUTURE == queryType;

        if (isAStock) {
            final String roundCount = "-1500";
            long now = System.currentTimeMillis() / 1000;
            // Chooses the data type string by adjustment: QFQ gives KLINEB, HFQ gives KLINEA, and
            // any other type, null included, gives KLINE.
            String type = FQType.QFQ.equals(fqType) ? "KLINEB" :
                    (FQType.HFQ.equals(fqType) ? "KLINEA" : "KLINE");
            klineObservable = ApiProvider.getKlineApi()
                    .getKlineV1(type, getMarket(), getStockCode(), PeriodTypes.toPeriodName(lineType), fin, roundCount, now);
        } else {
            String type = FQType.QFQ.equals(fqType) ? "KLINEB" :
                    (FQType.HFQ.equals(fqType) ? "KLINEA" : "KLINE");
            final String roundCount = "-1500";
            klineObservable = ApiProvider.getKlineApi().getKlineV2(type, getMarket(), getStockCode(), PeriodTypes.toPeriodName(lineType), fin, roundCount, TimeUtils.toServerTime(System.currentTimeMillis() / 1000));
        }
        // Decoding runs in the map step, on whatever scheduler the caller applies.
        return klineObservable.map(kline -> klineToQuotes(lineType, kline));
    }

    public static List klineToQuotes(LineType type, Service.ResponseKline kline) {

        List<QuoteData> quoteList = new ArrayList<>();
        QuoteData preQuote = null;

        if (kline.getKlineDataCount() > 0) {
            for (KlineOuterClass.Kline recvKline : kline.getKlineDataList()) {
                QuoteData data = new QuoteData();
                data.high = (float) recvKline.getHigh();
                data.open = (float) recvKline.getOpen();
                data.low = (float) recvKline.getLow();
                data.close = (float) recvKline.getClose();
                data.volume = recvKline.getVolume();
                data.amount = recvKline.getAmount();
                // Server times are in seconds and are scaled to milliseconds for DateTime.
                data.tradeDate = new DateTime(recvKline.getTime() * 1000L);
                // Each bar's preClose is the previous bar's close, so closes of 10.0 then 10.5
                // give the second bar a preClose of 10.0; the first bar keeps its default value.
                if (preQuote != null) {
                    data.preClose = preQuote.close;
                }
                preQuote = data;
                quoteList.add(data);

            }
        }

        ChartLog.debug("Get kline data return, line type: " + type + "[HKUSDataProxy::getKlineTypeDatas()]");
        return quoteList;
    }

    public static List minToQuoteList(Service.ResponseMin minuteResponse) {
        List<QuoteData> quoteDataList = new ArrayList<>();
        // An empty response gives an empty list rather than converting nothing.
        if (minuteResponse.getMinDataCount() > 0) {
            List<FdzqQuotation> quotations = MinDataConverter.toQuotes(minuteResponse);
            quoteDataList = QuoteDataUtils.fromFdzqQuotations(quotations);
        }
        return quoteDataList;
    }


    /**
     * 如果缓存中的交易日与推送过来的交易日不同，就清空缓存，必要时重新拉取数据
     */
    public final void checkTradeDayChange(List<QuoteData> datas) {
        // Only the owner's cached minutes are compared; if that cache is null or empty, nothing is
        // reset.
        List<QuoteData> quotes = owner.getCachedQuotes(LineType.avg, FQType.QFQ);
        if (quotes != null && !quotes.isEmpty()) {
            int compare = DateTimeComparator.getDateOnlyInstance().compare(quotes.get(0).tradeDate, datas.get(0).tradeDate);
            if (compare != 0) {
                // Both the push cache and the owner's copy are cleared, and the five-day view is
                // reloaded when it is on screen.
                quoteCache.put(cacheKey(LineType.avg, FQType.QFQ), new ArrayList<QuoteData>());
                owner.invalidate(LineType.avg, FQType.QFQ);
                if (owner.lineType == LineType.avg5d)
                    owner.loadData(LineType.avg5d, QueryType.NORMAL, FQType.QFQ);
            }
        }
    }

    public final void resetPreAvgOnNewDay() {
        // Needs both a snapshot and a non-empty cache; otherwise the preAvg cache is left as it
        // is.
        List<QuoteData> quotes = quoteCache.get(cacheKey(LineType.preAvg, FQType.QFQ));
        if (dynaQuote != null && quotes != null && !quotes.isEmpty()) {
            // The snapshot time is in seconds and is scaled to milliseconds before the date-only
            // comparison.
            int compare = DateTimeComparator.getDateOnlyInstance().compare(quotes.get(0).tradeDate, new DateTime(dynaQuote.time * 1000L));
            if (compare != 0) {
                quoteCache.put(cacheKey(LineType.preAvg, FQType.QFQ), new ArrayList<QuoteData>());
            }
        }
    }


}
