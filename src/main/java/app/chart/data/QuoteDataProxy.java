/*
 * Loads chart quote data for one stock from HTTP and a quote socket, caches it by line type and
 * adjustment type, and pushes it into the owning CategoryChart. start() registers a message
 * listener whose callbacks merge pushed minute bars, candles, statistics and ticks into quoteCache
 * and the chart. The fetch methods return Observables that the chart subscribes to, and some of
 * them open socket subscriptions as a side effect. The loadTjx methods fetch band and trend
 * indicator points into the chart's per-period maps. stop() undoes start() and cancels every
 * subscription, so the two calls are meant to be paired.
 */
package app.chart.data;

import android.util.Log;

import com.nortevio.stock.chart.model.FQType;
import com.nortevio.stock.chart.model.LineType;
import com.nortevio.stock.chart.model.QueryType;
import com.nortevio.stock.chart.model.QuoteData;
import com.nortevio.stock.chart.model.QuoteDataList;
import com.lorneza.app.stock.protobuf.BaseProto;
import com.lorneza.app.stock.protobuf.MsgIDProto;
import com.lorneza.app.stock.protobuf.quote.KlineOuterClass;
import com.lorneza.app.stock.protobuf.quote.Service;
import com.lorneza.data.DynaQuotation;
import com.lorneza.data.FdzqQuotation;
import com.lorneza.data.Stock;
import com.lorneza.data.index.TJX.TJXHttpBean;
import com.lorneza.data.index.TJX.TJXHttpBeanNew;
import com.lorneza.data.index.TJX.TJXHttpResult;
import com.lorneza.socketprovider.MinDataConverter;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.quote.net.PeriodSocketApi;
import app.quote.net.ProfitCalculator;
import app.quote.net.Task;
import app.quote.net.QuoteConnection;
import app.quote.net.Session;
import app.quote.net.TaskGroup;
import app.quote.util.TimeParamFormatter;
import app.core2.MessageListener2;
import app.core2.QuoteMessageHandler;

import chart.util2.ChartUtil;
import chart.util2.DateUtils2;
import chart.util2.QuoteDataUtils;

import indicator.TjqIndexLine;

import network2.ApiProvider;

import org.joda.time.DateTime;
import org.joda.time.DateTimeComparator;
import org.joda.time.base.AbstractDateTime;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;

public class QuoteDataProxy {

    /**
     * Owning chart: source of the stock, the current line and adjustment types and the receivers;
     * nearly every method reads it.
     */
    public CategoryChart chart;

    /** 指标区间请求订阅（loadTjxRange）。 */
    public Subscription historySubscription;

    /** 实时增量拉取订阅（loadTjxLatest）。 */
    public Subscription latestSubscription;

    /**
     * Latest statistics pushed by the socket; onDyna and getMergedQuotes combine it with
     * dynaQuotation to build the live tick.
     */
    public Stock.Statistics statistics;
    /**
     * Latest tick pushed by the socket; clearStaleAvg compares its trading day with the cached
     * intraday bars.
     */
    public DynaQuotation dynaQuotation;
    /**
     * Bars pushed by the socket, kept apart from the chart's HTTP cache and keyed by cacheKey();
     * getMergedQuotes joins the two.
     */
    public HashMap<String, List<QuoteData>> quoteCache = new HashMap<>();

    /**
     * Candle socket subscription; subscribeSocket cancels it before opening a new one, so at most
     * one is held here.
     */
    public Task socketSubscription;
    /**
     * Intraday minute subscription opened by subscribeSocketQuotes; onMin stops it once the chart
     * has no receiver still waiting.
     */
    public Task avg5dSubscription;
    public Task quoteSubscription;
    /**
     * Statistics subscription opened in start() and cancelled in stop().
     */
    public TaskGroup statSubscription;
    /**
     * Socket callbacks, active only between start() and stop(); each one writes shared state that
     * the fetch and merge methods read later.
     */
    public MessageListener2 listener = new QuoteMessageHandler() {
        @Override
        public boolean isShouldProcess(Session session, BaseProto.BaseMsg msg) {
            // Accepts a message only when its session stock has the chart stock's market code
            // (compared case-insensitively) and its ID is one of the six quotation responses
            // handled below.
            return session != null && session.getStock() != null && session.getStock().getMarketCode().toLowerCase().equals(chart.category.getStock().getMarketCode().toLowerCase())
                    && (msg.getHead().getMsgID() == MsgIDProto.EnumMsgID.Msg_Quotation_RspKline
                    || msg.getHead().getMsgID() == MsgIDProto.EnumMsgID.Msg_Quotation_RspMin
                    || msg.getHead().getMsgID() == MsgIDProto.EnumMsgID.Msg_Quotation_RspStatistics
                    || msg.getHead().getMsgID() == MsgIDProto.EnumMsgID.Msg_Quotation_RspInstrumentStatus
                    || msg.getHead().getMsgID() == MsgIDProto.EnumMsgID.Msg_Quotation_RspMinPre
                    || msg.getHead().getMsgID() == MsgIDProto.EnumMsgID.Msg_Quotation_RspDyna);
        }

        @Override
        public void onStatistics(Stock stock, Stock.Statistics statistics) {
            super.onStatistics(stock, statistics);
            QuoteDataProxy.this.statistics = statistics;
            // Keeps the chart's previous close in sync; getMergedQuotes copies it onto the live
            // tick.
            chart.category.preClose = (float) statistics.preClosePrice;
        }

        @Override
        public void onDyna(Stock stock, DynaQuotation dynaQuotation) {
            super.onDyna(stock, dynaQuotation);
            QuoteDataProxy.this.dynaQuotation = dynaQuotation;
            Log.i("HKUSDataProxy",new Gson().toJson(dynaQuotation));

            // Must run before the new tick is used, so intraday bars from an earlier trading day
            // are dropped first.
            clearStaleAvg();

            // Turns the tick and the stored statistics into one QuoteData, which the chart shows
            // as its latest quote.
            QuoteData latestQuote = QuoteDataUtils.fromDynaQuotation(dynaQuotation, statistics);
            chart.updateLatestQuote(latestQuote);

            chart.category.shareOut = dynaQuotation.totStock * 10000.0;
        }

        @Override
        public void onInstrumentStatus(Stock stock, int instStatus) {
            super.onInstrumentStatus(stock, instStatus);
        }

        @Override
        public void onMin(Stock stock, List<FdzqQuotation> min) {
            super.onMin(stock, min);

            // 没有待接收的图表时，停止五日分时订阅
            if (!chart.hasUnfinishedReceiver() && avg5dSubscription != null) {
                if (!avg5dSubscription.isDone()) {
                    avg5dSubscription.stop();
                }
            }
            Log.i("onMinDatas",new Gson().toJson(min));

            clearStaleAvg();

            List<QuoteData> minList = ChartUtil.toQuoteDataList(min);

            if (minList != null && !minList.isEmpty()) {
                // Flags the newest pushed bar as the live price bar.
                minList.get(minList.size() - 1).quotePrice = true;
                //期货分时跨日时清空旧的分时缓存
                if (chart.category.getStock().isFuExchange()) {
                    if (minList.size() > 1) {
                        // Needs at least two bars, and for futures compares the first pushed bar's
                        // day with the cached intraday bars, resetting them across a day change.
                        resetAvgIfDateChanged(minList);
                    }
                }
            }
            // Appends the pushed bars to the socket intraday cache under the avg/QFQ key, so
            // repeated pushes build up one day's series.
            quoteCache.put(cacheKey(LineType.avg, FQType.QFQ), QuoteDataUtils.joinHistoryAndNew(LineType.avg, quoteCache.get(cacheKey(LineType.avg, FQType.QFQ)), minList));

            QuoteDataList wrap = chart.wrapQuoteList(quoteCache.get(cacheKey(LineType.avg, FQType.QFQ)));

            // Stores and dispatches the whole accumulated series as NORMAL data even when the
            // chart shows another line type.
            chart.storeAndDispatch(wrap, QueryType.NORMAL, LineType.avg, FQType.QFQ);

            if (chart.lineType == LineType.avg || chart.lineType == LineType.avg5d) {
                // Only the new bars go out as FUTURE data, and only while the chart shows a
                // one-day or five-day intraday line.
                chart.notifyReceiverData(minList, chart.lineType, QueryType.FUTURE, FQType.QFQ);
            }
        }

        @Override
        public void onKline(Stock stock, Service.PeriodType period, List<FdzqQuotation> klineList) {
            super.onKline(stock, period, klineList);

            if (klineList != null && !klineList.isEmpty()) {
                // The socket period picks the cache slot, so candles of a period the chart is not
                // showing are still cached.
                LineType lineType = LineType.fromPeriodType(period);

                List<QuoteData> quoteDataList = ChartUtil.toQuoteDataList(klineList);

                List<QuoteData> adjustedList;

                // Only daily candles of individual stocks use the chart tag, and then only for
                // HFQ; every other case adjusts with an empty tag.
                if (ChartUtil.isDailyIndividual(lineType, chart.category)) {
                    if (chart.fqType == FQType.HFQ) {
                        adjustedList = QuoteDataUtils.adjustForFqType(chart.fqType, quoteDataList, chart.tag);
                    } else {
                        adjustedList = QuoteDataUtils.adjustForFqType(chart.fqType, quoteDataList, "");
                    }
                } else {
                    adjustedList = QuoteDataUtils.adjustForFqType(chart.fqType, quoteDataList, "");
                }

                // The newest candle becomes the live price bar, and the flag on the previous last
                // cached bar is cleared next, so only one bar in the joined list carries it.
                adjustedList.get(adjustedList.size() - 1).quotePrice = true;

                List<QuoteData> cached = quoteCache.get(cacheKey(lineType, chart.fqType));

                if (cached != null && !cached.isEmpty()) {
                    cached.get(cached.size() - 1).quotePrice = false;
                }
                // Fills previous closes on the new candles from the cached ones before they are
                // joined into the cache.
                ChartUtil.fillPreClose(adjustedList, cached, QueryType.FUTURE);
                quoteCache.put(cacheKey(lineType, chart.fqType), QuoteDataUtils.joinHistoryAndNew(lineType, cached, adjustedList));

                //判断是否还存活
                if (started && !adjustedList.isEmpty()) {
                    Log.i("onKlineDatas", "notify " + chart.lineType);
                    // Only the period on screen is pushed to receivers; other periods stay cached
                    // for getMergedQuotes.
                    if (lineType == chart.lineType) {
                        chart.notifyReceiverData(adjustedList, lineType, QueryType.FUTURE, chart.fqType);
                    }
                }
            }
        }
    };
    /**
     * Time of the newest bar known for incremental loading: fetchHistoryQuotes sets it in
     * milliseconds, and onHistoryLoaded then overwrites it in seconds before subscribing the
     * socket.
     */
    public long lastTradeTime = 0;

    static {
        new HashMap<>();
    }

    /**
     * Opens the candle socket for a line type, replacing any earlier subscription. It opens
     * nothing when fromTime is 0 and the stock is not a plate, or when the line type maps to a
     * period of 0 or less. Periods of 10 and above subscribe without a start time; smaller
     * positive periods start from fromTime, as a live subscription when a receiver is waiting,
     * otherwise as a one-off request.
     */
    public void subscribeSocket(LineType lineType, long fromTime, FQType fqType) {
        if (socketSubscription != null) {
            socketSubscription.cancel();
        }

        if (fromTime > 0 || chart.category.isPlate) {
            int period = LineType.getSocketPeriod(lineType);
            Stock mStock = chart.category.getStock();

            if (period >= 10) {
                socketSubscription = ProfitCalculator.subscribePeriod(mStock, period, isChartReady(), null);
            } else if (period > 0) {
                if (isChartReady()) {
                    socketSubscription = ProfitCalculator.subscribePeriodFrom(mStock, period, fromTime, true, null);
                } else {
                    PeriodSocketApi.request(mStock, period, fromTime)
                            .subscribe(new Observer<List<FdzqQuotation>>() {
                                @Override
                                public void onNext(List<FdzqQuotation> fdzqQuotations) {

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
     * The proxy does nothing until start() is called; the listener and subscriptions depend on the
     * chart given here.
     */
    public QuoteDataProxy(CategoryChart chart) {
        this.chart = chart;
    }


    /**
     * Both branches return an empty wrapped list; for non-NORMAL queries intraday bars come later
     * through onMin after the minute socket is (re)subscribed.
     */
    public Observable<QuoteDataList> fetchSnapshot(QueryType queryType) {
        if (queryType == QueryType.NORMAL) {
            return Observable.just(wrapQuotes(new ArrayList()));
        } else {
            subscribeSocketQuotes();

            return Observable.just(wrapQuotes(new ArrayList()));
        }
    }

    /**
     * Stops the previous minute subscription first so that at most one is live.
     */
    public final void subscribeSocketQuotes() {
        if (avg5dSubscription != null) {
            avg5dSubscription.stop();
        }
        avg5dSubscription = ProfitCalculator.subscribeMin(chart.category.getStock(), true, null);
    }

    /**
     * Incremental load after the newest cached bar: with no cached bar it starts from the start of
     * today. For example, a last bar stamped 1,700,000,000,000 ms is requested from 1,700,000,000
     * s. After the response, onHistoryLoaded moves the socket to the newest bar's time.
     */
    public Observable<QuoteDataList> fetchHistoryQuotes(LineType lineType, FQType fqType) {
        QuoteData cachedData = chart.getLastData(lineType, fqType);
        lastTradeTime = 0;
        if (cachedData == null) {
            lastTradeTime = DateUtils2.startOfDayMillis(System.currentTimeMillis());
        } else {
            lastTradeTime = cachedData.tradeDate.getMillis();
        }
        return fetchKlines(lineType, fqType, lastTradeTime / 1000)
                .map(result -> mergeFutureQuotes(lineType, fqType, result))
                .doOnNext(result -> onHistoryLoaded(lineType, fqType, result));
    }

    /**
     * Gives the new candles their previous closes from the chart's cache; an empty or null
     * response becomes the chart's empty list.
     */
    private QuoteDataList mergeFutureQuotes(LineType lineType, FQType fqType, List<QuoteData> result) {
        if (result != null && !result.isEmpty()) {
            List<QuoteData> cachedData = chart.getCachedData(lineType, fqType);
            ChartUtil.fillPreClose(result, cachedData, QueryType.FUTURE);
            return wrapQuotes(result);
        }
        return chart.createEmptyList();
    }

    /**
     * Uses the newest received bar's time, or the cached last bar's when nothing arrived, as the
     * socket's start in seconds; if both are missing the earlier value of lastTradeTime is kept.
     */
    private void onHistoryLoaded(LineType lineType, FQType fqType, QuoteDataList qd) {
        List<QuoteData> data = qd.data;
        if (data == null || data.isEmpty()) {
            QuoteData cachedData = chart.getLastData(lineType, fqType);
            if (cachedData != null) {
                lastTradeTime = cachedData.tradeDate.getMillis() / 1000;
            }
        } else {
            lastTradeTime = data.get(data.size() - 1).tradeDate.getMillis() / 1000;
        }
        subscribeSocket(lineType, lastTradeTime, fqType);
    }

    /**
     * Always requests one-minute candles ending at from; klineToQuotes limits the result.
     */
    public Observable<QuoteDataList> fetchPeriodQuotes(long periodSecondQuote, long from) {
        return fetchRecentMinutes(periodSecondQuote, from)
                .map(result -> wrapKlineQuotes(result));
    }

    /**
     * Full load from time 0. For plates the socket is opened as soon as the candles arrive, and
     * for intraday line types a socket request from the last HTTP bar is chained and appended.
     */
    public Observable<QuoteDataList> fetchQuotes(LineType lineType, FQType fqType) {
        final Observable<List<QuoteData>> observable;
        FQType adjustedFq = fqType;
        observable = fetchKlines(lineType, adjustedFq, 0)
                .doOnNext(result -> startPlateSocket(lineType, adjustedFq, result));
        Observable<List<QuoteData>> targetObservable = ChartUtil.isIntradayType(lineType) ?
                observable.flatMap(result -> fetchSocketAfterClose(lineType, result)) : observable;
        return targetObservable.map(result -> wrapHttpQuotes(result));
    }

    private void startPlateSocket(LineType lineType, FQType fqType, List<QuoteData> result) {
        if (chart.category.isPlate) {
            subscribeSocket(lineType, 0, fqType);
        }
    }

    /**
     * Starts the socket request at the last HTTP bar's time in seconds and passes its close as the
     * previous close of the first socket bar; with no HTTP bars both are 0.
     */
    private Observable fetchSocketAfterClose(LineType lineType, List<QuoteData> result) {
        long from = 0;
        float preClose = 0;
        if (result != null && !result.isEmpty()) {
            from = result.get(result.size() - 1).tradeDate.getMillis() / 1000;
            preClose = result.get(result.size() - 1).close;
        }

        float finalPreClose = preClose;
        return fetchSocketQuotes(lineType, from).map(result2 -> applyPreClose(finalPreClose, lineType, result, result2));
    }

    /**
     * Routes a query by line type: avg goes to fetchSnapshot; avg5d subscribes the minute socket
     * and loads several days only for NORMAL; other types load fully for NORMAL and incrementally
     * for FUTURE. Every other combination returns the chart's empty list.
     */
    public Observable<QuoteDataList> fetchQuotesFor(QueryType queryType, LineType lineType, FQType fqType) {

        if (lineType == LineType.avg) {
            return fetchSnapshot(queryType);
        } else if (lineType == LineType.avg5d) {
            //订阅下
            subscribeSocketQuotes();
            if (queryType == QueryType.NORMAL) {
                return fetchMinuteQuotes().map(result -> wrapQuotes(result));
            } else {
                QuoteDataList quotes = chart.createEmptyList();
                return Observable.just(quotes);
            }
        }
        if (queryType == QueryType.NORMAL) {
            return fetchQuotes(lineType, fqType);
        } else if (queryType == QueryType.FUTURE) {
            return fetchHistoryQuotes(lineType, fqType);
        }
        QuoteDataList quotes = chart.createEmptyList();

        return Observable.just(quotes);
    }

    //请求多日分时数据
    public final Observable<List<QuoteData>> fetchMinuteQuotes() {
        return ApiProvider.getKlineApi()
                .getMinLine(getMarket(), TimeParamFormatter.format(chart.getCurrentTime().getMillis() / 1000),
                        0L, getCode())
                .map(result -> minToQuotes(result));
    }

    private QuoteDataList wrapQuotes(List<QuoteData> quotes) {
        return chart.wrapQuoteList(quotes);
    }

    /**
     * Returns an empty list when the response has no minute data, so callers get a list rather
     * than null.
     */
    public static List minToQuotes(Service.ResponseMin responseMin) {
        List<QuoteData> quotes = new ArrayList<>();
        if (responseMin.getMinDataCount() > 0) {
            quotes = ChartUtil.toQuoteDataList(MinDataConverter.toQuotations(responseMin));
        }
        return quotes;
    }

    /**
     * The socket period comes from the line type, and time is in seconds.
     */
    public final Observable<List<QuoteData>> fetchSocketQuotes(LineType lineType, long time) {
        int period = LineType.getSocketPeriod(lineType);
        return PeriodSocketApi.request(chart.category.getStock(), period, time)
                .map(result -> markLastQuotePrice(result));
    }


    private QuoteDataList wrapHttpQuotes(List<QuoteData> quotes) {
        return chart.wrapQuoteList(quotes);
    }

    private QuoteDataList wrapKlineQuotes(List<QuoteData> quotes) {
        return wrapQuotes(quotes);
    }

    /**
     * Converts every candle, turning its time from seconds to milliseconds. Each candle's previous
     * close is the close of the one before it; the first keeps whatever QuoteData starts with, and
     * fillPreClose may set it later.
     */
    public static List parseKlineQuotes(Service.ResponseKline response) {
        List<KlineOuterClass.Kline> dataList = response.getKlineDataList();

        List<QuoteData> quotes = new ArrayList<>();
        if (response.getKlineDataCount() <= 0) {
            return quotes;
        }

        QuoteData previous = null;
        for (KlineOuterClass.Kline kline : dataList) {
            QuoteData quote = new QuoteData();
            quote.high = (float) kline.getHigh();
            quote.open = (float) kline.getOpen();
            quote.low = (float) kline.getLow();
            quote.close = (float) kline.getClose();
            quote.volume = kline.getVolume();
            quote.tradeDate = new DateTime(kline.getTime() * 1000L);

            if (previous != null) {
                quote.preClose = previous.close;
            }
            quotes.add(quote);
            previous = quote;
        }

        return quotes;
    }

    /**
     * Converts like parseKlineQuotes but trims long responses: with 250 or more candles only
     * indices 9 through 249 are kept, so 300 candles give 241 quotes.
     */
    public static List klineToQuotes(Service.ResponseKline kl) {
        List<KlineOuterClass.Kline> kllist = kl.getKlineDataList();
        int size = kllist.size();
        if (size >= 250) {
            kllist = kllist.subList(9, 250);
        }

        List<QuoteData> quotes = new ArrayList<>();
        // Tests the response's candle count rather than the trimmed list, which can only be
        // shorter when the count is at least 250.
        if (kl.getKlineDataCount() <= 0) {
            return quotes;
        }
        QuoteData preQuote = null;
        for (KlineOuterClass.Kline kline : kllist) {
            QuoteData quote = new QuoteData();
            quote.high = (float) kline.getHigh();
            quote.open = (float) kline.getOpen();
            quote.low = (float) kline.getLow();
            quote.close = (float) kline.getClose();
            quote.volume = kline.getVolume();
            quote.tradeDate = new DateTime(kline.getTime() * 1000L);

            if (preQuote != null) {
                quote.preClose = preQuote.close;
            }
            quotes.add(quote);
            preQuote = quote;
        }

        return quotes;
    }

    /**
     * from is in seconds, with 0 for a full load; the end time passed is now, formatted by
     * TimeParamFormatter.
     */
    public Observable<List<QuoteData>> fetchKlines(LineType lineType, FQType fqType, long from) {
        String type = FQType.getKlineServiceType(fqType);
        return ApiProvider.getKlineApi()
                .getKlineV2(type, getMarket(), getCode(), LineType.getHttpPeriod(lineType), from, "-" + 1500, TimeParamFormatter.format(System.currentTimeMillis() / 1000))
                .map(result -> parseKlineQuotes(result));
    }

    public Observable<List<QuoteData>> fetchRecentMinutes(long periodSecondQuote, long from) {
        return ApiProvider.getKlineApi()
                .getKline(getMarket(), getCode(), LineType.getHttpPeriod(LineType.k1m), 0L, "-250", TimeParamFormatter.format(from))
                .map(result -> klineToQuotes(result));
    }

    public final String getMarket() {
        return chart.category.getMarket();
    }

    public final String getCode() {
        return chart.category.getCode();
    }

    /**
     * Sets the first socket bar's previous close to the last HTTP close so the seam between the
     * two sources has a correct change, then joins both.
     */
    public static List applyPreClose(float preClose, LineType lineType, List cacheData, List socketData) {
        if (socketData != null && !socketData.isEmpty()) {
            QuoteData first = (QuoteData) socketData.get(0);
            first.preClose = preClose;
        }
        return QuoteDataUtils.joinHistoryAndNew(lineType, cacheData, socketData);
    }

    /**
     * Converts socket bars and flags the newest as the live price bar; an empty result is returned
     * unflagged.
     */
    public static List markLastQuotePrice(List socketQuotes) {
        List<QuoteData> quoteDataList = ChartUtil.toQuoteDataList(socketQuotes);
        if (quoteDataList != null && !quoteDataList.isEmpty()) {
            quoteDataList.get(quoteDataList.size() - 1).quotePrice = true;
        }
        return quoteDataList;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Drops intraday bars left from an earlier trading day, comparing dates only. The chart's
     * cache and the socket cache are checked separately against the current tick's day. Futures
     * are skipped here; onMin handles them through resetAvgIfDateChanged.
     */
    private void clearStaleAvg() {
        //期货不做分时缓存的交易日比对
        if (chart.category.getStock().isFuExchange()) return;
        List<QuoteData> avgs = chart.getCachedData(LineType.avg, FQType.QFQ);
        if (dynaQuotation != null && avgs != null && !avgs.isEmpty()) {
            if (DateTimeComparator.getDateOnlyInstance().compare(avgs.get(0).tradeDate,
                    new DateTime(dynaQuotation.time * 1000L)) != 0) {
                // After clearing the chart cache, a chart on the five-day view reloads it so the
                // days shown shift forward.
                chart.clearCache(LineType.avg, FQType.QFQ);
                Log.i("HKUSDataProxy",
                        " not same trade date, clear ggtQuoteDataProvider avg datas");
                if (chart.lineType == LineType.avg5d) {
                    chart.startLoad(LineType.avg5d, QueryType.NORMAL, FQType.QFQ);
                }
            }
        }
        List<QuoteData> localAvgs = quoteCache.get(cacheKey(LineType.avg, FQType.QFQ));
        if (dynaQuotation != null && localAvgs != null && !localAvgs.isEmpty()) {
            if (DateTimeComparator.getDateOnlyInstance().compare(localAvgs.get(0).tradeDate,
                    new DateTime(dynaQuotation.time * 1000L)) != 0) {
                Log.i("HKUSDataProxy", " not same trade date, clear cache map avg datas");
                // The socket cache is emptied rather than removed, so later joins start from an
                // empty list.
                quoteCache.put(cacheKey(LineType.avg, FQType.QFQ), new ArrayList<>());
            }
        }
    }

    /**
     * Does nothing unless start() ran; otherwise it cancels every subscription and detaches the
     * listener so socket pushes stop reaching the chart.
     */
    public void stop() {
        if (!started) return;
        started = false;
        if (socketSubscription != null) {
            socketSubscription.cancel();
        }
        if (avg5dSubscription != null) {
            avg5dSubscription.stop();
        }
        if (quoteSubscription != null) {
            quoteSubscription.cancel();
        }
        if (statSubscription != null) {
            statSubscription.cancelAll();
        }
        unsubscribeQuietly(historySubscription);
        unsubscribeQuietly(latestSubscription);
        QuoteConnection.getNormal().removeMessageListener(listener);
    }

    /**
     * Set by start() and cleared by stop(); callbacks check it before notifying receivers.
     */
    public boolean started;

    /**
     * Registers the listener before subscribing statistics, so the statistics reply can reach
     * onStatistics. Calling it twice without stop() has no effect.
     */
    public void start() {
        if (started) return;
        started = true;
        QuoteConnection.getNormal().addMessageListener(listener);
        statSubscription = ProfitCalculator.subscribeStatistics(chart.category.getStock());
    }

    /**
     * Builds the cache key from the line type name and adjustment value joined by an underscore;
     * with both null the key is just "_".
     */
    public final String cacheKey(LineType lineType, FQType fqType) {
        return ((lineType == null) ? "" : lineType.name) + "_" + (fqType != null ? fqType.getValue() : "");
    }

    /**
     * Requests indicator points covering the first to last bar of the given list, with both times
     * converted from seconds to milliseconds. An earlier request still running is unsubscribed
     * first. The points are indexed by time and stored in the chart, and then loadTjxLatest
     * fetches today's points. A null or empty list sends no request.
     */
    public void loadTjxRange(final List<QuoteData> quoteDataList, LineType lineType, FQType fqType) {
        if (chart == null || chart.category == null) {
            return;
        }
        if (quoteDataList != null && quoteDataList.size() != 0) {
            long startTime = 0;
            long endTime = 0;

            int listSize = quoteDataList.size();
            if (listSize > 0) {
                QuoteData startData = quoteDataList.get(0);
                QuoteData endData = quoteDataList.get(quoteDataList.size() - 1);
                if (startData != null) {
                    startTime = chart.toUnixSeconds(startData.tradeDate) * 1000;
                }
                if (endData != null) {
                    endTime = chart.toUnixSeconds(endData.tradeDate) * 1000;
                }
            }
            unsubscribeQuietly(historySubscription);
            HashMap<String, Object> params = new HashMap<>();
            params.put("symbol", chart.category.getCode());
            params.put("market", chart.category.getMarket());
            params.put("period", TjqIndexLine.periodOf(lineType));
            params.put("startTime", startTime);
            params.put("endTime", endTime);
            params.put("dataKey", "tjq2022");
            historySubscription = ApiProvider.getQuoteApi()
                    .getTjxIndexData(params)
                    .flatMap(result -> toTjxObservable(result))
                    .toList()
                    .flatMap(result -> indexBeansByDate(lineType, (List) result))
                    .subscribe(new Subscriber<HashMap<String, TJXHttpBean>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(HashMap<String, TJXHttpBean> tjxIndexBeanMap) {
                            if (tjxIndexBeanMap != null) {
                                chart.putTjxMap(lineType, tjxIndexBeanMap);
                            }
                            if (quoteDataList != null && quoteDataList.size() > 0) {
                                loadTjxLatest(lineType, fqType);
                            }
                        }
                    });
        }
    }

    /**
     * Keys each point by its trading date for daily bars and by its minute timestamp for other
     * periods; when two points share a key the later one wins.
     */
    public static Observable indexBeansByDate(LineType lineType, List beans) {
        HashMap<String, TJXHttpBean> resultMap = new HashMap<>();
        if (beans != null && beans.size() > 0) {
            for (int i = 0; i < beans.size(); i++) {
                if (LineType.k1d.equals(lineType)) {
                    resultMap.put(new SimpleDateFormat("yyyy-MM-dd").format(((TJXHttpBean) beans.get(i)).tradedate), (TJXHttpBean) beans.get(i));
                } else {
                    resultMap.put(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(((TJXHttpBean) beans.get(i)).tradetime), (TJXHttpBean) beans.get(i));
                }
            }
        }
        return Observable.just(resultMap);
    }

    private Observable toTjxObservable(TJXHttpResult result) {
        List<TJXHttpBean> beans = toTjxBeans(result);
        return Observable.from(beans);
    }

    /**
     * Copies the band, trend and time fields of each result item into the older bean type; the
     * stick-line and point fields get fixed empty values.
     */
    public final List<TJXHttpBean> toTjxBeans(TJXHttpResult<List<TJXHttpBeanNew>> result) {
        List<TJXHttpBean> list = new ArrayList<>();
        for (TJXHttpBeanNew beanNew : result.data) {
            TJXHttpBean bean = new TJXHttpBean();
            bean.tradedate = beanNew.tradingDay;
            bean.tradetime = beanNew.feedTimestamp;
            bean.stockcode = beanNew.symbol;
            bean.updatetime = beanNew.updateTime;
            bean.up_value = beanNew.highBand;
            bean.down_value = beanNew.lowBand;
            bean.trend_value = beanNew.trendLine;
            bean.lineColor = beanNew.lineColor;
            bean.stickline_red = null;
            bean.stickline_green = null;
            bean.change_point = 0;
            bean.break_point = 0;
            bean.support_pressure = 0;
            list.add(bean);
        }
        return list;
    }

    /**
     * Fetches today's indicator points and merges them into the chart's map for this line type. It
     * needs the map loadTjxRange fills, and sends at most one request per line type every 3
     * seconds, because the chart's last fetch time is set after each success.
     */
    public void loadTjxLatest(LineType lineType, FQType fqType) {
        if (chart == null || !chart.needsTjx(lineType)) {
            return;
        }
        // 每个周期至多 3 秒请求一次 latest。
        if (System.currentTimeMillis() - chart.getLastFetchTime(lineType) < 3 * 1000) {
            return;
        }
        if (chart.getTjxMap(lineType) == null || chart.getTjxMap(lineType).size() == 0) return;
        unsubscribeQuietly(latestSubscription);
        HashMap<String, Object> params = new HashMap<>();
        params.put("symbol", chart.category.getCode());
        params.put("market", chart.category.getMarket());
        params.put("period", TjqIndexLine.periodOf(lineType));
        params.put("startTime", DateUtils2.startOfDayMillis(System.currentTimeMillis()));
        params.put("dataKey", "tjq2022");
        latestSubscription = ApiProvider.getQuoteApi()
                .getTjxIndexData(params)
                .flatMap(result -> toTjxObservableAlt(result))
                .toList()
                .flatMap(result -> cacheTjxBeans(lineType, (List) result))
                .subscribe(new Subscriber<HashMap<String, TJXHttpBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, receivers still get the cached bars as HISTORY data so the
                        // chart can redraw without fresh indicator points.
                        List<QuoteData> quoteDataList = chart.getCachedData(lineType, fqType);

                        if (!started || quoteDataList.isEmpty()) {
                            return;
                        }
                        chart.notifyReceiverData(quoteDataList, chart.lineType, QueryType.HISTORY, fqType);
                    }

                    @Override
                    public void onNext(HashMap<String, TJXHttpBean> tjxIndexBeanMap) {
                        List<QuoteData> quoteDataList = chart.getCachedData(lineType, fqType);
                        if (tjxIndexBeanMap != null) {
                            chart.putTjxMap(lineType, tjxIndexBeanMap);
                        }
                        //返回时再判断下
                        //第一次才回调刷新，其他说快速更新数据就行
                        if (started && !quoteDataList.isEmpty() && chart.getLastFetchTime(lineType) == 0) {
                            chart.notifyReceiverData(quoteDataList, chart.lineType, QueryType.HISTORY, fqType);
                        }

                        //更新下时间
                        chart.setLastFetchTime(lineType, System.currentTimeMillis());
                    }
                });
    }

    private Observable toTjxObservableAlt(TJXHttpResult result) {
        List<TJXHttpBean> beans = toTjxBeans(result);
        return Observable.from(beans);
    }

    /**
     * Writes into the chart's existing map for this line type rather than a new one, using the
     * same keys as indexBeansByDate, so today's points replace older points with the same key.
     */
    private Observable cacheTjxBeans(LineType lineType, List beans) {
        HashMap<String, TJXHttpBean> resultMap = chart.getTjxMap(lineType);
        if (beans != null && beans.size() > 0) {
            for (int i = 0; i < beans.size(); i++) {
                if (LineType.k1d.equals(lineType)) {
                    resultMap.put(new SimpleDateFormat("yyyy-MM-dd").format(((TJXHttpBean) beans.get(i)).tradedate),
                            (TJXHttpBean) beans.get(i));
                } else {
                    resultMap.put(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(((TJXHttpBean) beans.get(i)).tradetime),
                            (TJXHttpBean) beans.get(i));
                }
            }
        }
        return Observable.just(resultMap);
    }

    /**
     * Sets the flag only on the last bar, to 1 when the map holds true for that bar's year and day
     * of year; the 32nd day of a year gives a key ending in "-32". Other bars are left unchanged.
     */
    public List<QuoteData> markIndexAmbition(List<QuoteData> datas, HashMap<String, Boolean> today) {
        if (datas != null && datas.size() > 0 && today != null && today.size() > 0) {
            AbstractDateTime date = datas.get(datas.size() - 1).tradeDate;
            String key = date.getYear() + "-" + date.getDayOfYear();
            datas.get(datas.size() - 1).indexAmbition = (today.containsKey(key) && today.get(key)) ? 1 : 0;
        }
        return datas;
    }

    public List<QuoteData> getMergedQuotes(LineType lineType, FQType fqType) {
        // Builds the live tick from the newest socket data and the chart's previous close; the
        // rest of the method merges it into the series for the requested line type.
        QuoteData latestQuote = QuoteDataUtils.fromDynaQuotation(dynaQuotation, statistics);
        if (latestQuote != null) {
            latestQuote.preClose = chart.category.preClose;
        }
        if (lineType == LineType.avg) {
            return QuoteDataUtils.mergeTickIntoList(chart.getCachedData(lineType, fqType), latestQuote);
        }
        if (lineType == LineType.avg5d) {
            List<QuoteData> history = chart.getCachedData(LineType.avg5d, fqType);
            // The five-day series is the cached history joined with today's intraday bars,
            // including the live tick.
            List<QuoteData> today = QuoteDataUtils.mergeTickIntoList(chart.getCachedData(LineType.avg, fqType), latestQuote);
            List<QuoteData> joined = QuoteDataUtils.joinHistoryAndNew(LineType.avg5d, history, today);
            if (history != null && !history.isEmpty()) {
                QuoteData last = joined.get(joined.size() - 1);
                QuoteData first = joined.get(0);
                //合并后首尾是同一交易日时直接返回（期货除外）
                if (last != null
                        && DateTimeComparator.getDateOnlyInstance().compare(last.tradeDate, first.tradeDate) == 0
                        && !chart.category.getStock().isFuExchange()) {
                    return joined;
                }
                int size = history.size();
                //超过四天的数据时截掉较早的部分
                if (size > chart.category.getDaySize() * 4) {
                    int skipDays = size / chart.category.getDaySize() - 4;
                    return QuoteDataUtils.joinHistoryAndNew(LineType.avg5d, history.subList(chart.category.getDaySize() * skipDays, size), today);
                }
                return QuoteDataUtils.joinHistoryAndNew(LineType.avg5d, history, today);
            }
            return joined;
        }
        List<QuoteData> history = chart.getCachedData(lineType, fqType);
        String tag;
        if (fqType == FQType.HFQ) {
            tag = chart.tag;
        } else {
            tag = "";
        }
        // The socket cache is looked up with the chart's current adjustment type, not the fqType
        // argument.
        List<QuoteData> latest = quoteCache.get(cacheKey(lineType, chart.fqType));
        if (lineType == LineType.k1d) {
            // Daily series get the live tick appended, and when the category shows the ambition
            // marker the last bar is also marked from today's map.
            return !chart.category.showIndexAmbition
                    ? QuoteDataUtils.appendDayQuote(QuoteDataUtils.joinHistoryAndNew(lineType, history, latest), tag, latestQuote)
                    : markIndexAmbition(QuoteDataUtils.appendDayQuote(QuoteDataUtils.joinHistoryAndNew(lineType, history, latest), tag, latestQuote),
                    chart.getIndexAmbitionParameter().getTodayHashMap());
        }
        if (lineType == LineType.k1w) {
            return QuoteDataUtils.appendWeeklyQuote(QuoteDataUtils.joinHistoryAndNew(lineType, history, latest), tag, latestQuote);
        }
        if (lineType == LineType.k1M) {
            return QuoteDataUtils.appendMonthlyQuote(QuoteDataUtils.joinHistoryAndNew(lineType, history, latest), tag, latestQuote);
        }
        // Every other period merges the live tick into its bars through mergeIntoPeriodList.
        return QuoteDataUtils.mergeIntoPeriodList(QuoteDataUtils.joinHistoryAndNew(lineType, history, latest), tag, latestQuote, lineType);
    }

    /**
     * Ready here means some receiver still waits for data; subscribeSocket uses it to choose a
     * live subscription over a one-off request.
     */
    public final boolean isChartReady() {
        if (chart == null) {
            return false;
        }
        return chart.hasUnfinishedReceiver();
    }

    /**
     * Compares the first cached intraday bar's day with the first incoming bar's day, and on a
     * mismatch clears the chart's intraday cache. A chart on the five-day view then reloads it. An
     * empty cache is left as it is.
     */
    public final void resetAvgIfDateChanged(List<QuoteData> minList) {
        List<QuoteData> avgs = chart.getCachedData(LineType.avg, FQType.QFQ);
        if (avgs != null && !avgs.isEmpty()) {
            //期货才做清空切换时间操作
            if (DateTimeComparator.getDateOnlyInstance().compare(avgs.get(0).tradeDate, minList.get(0).tradeDate) != 0) {
                chart.clearCache(LineType.avg, FQType.QFQ);
                if (chart.lineType == LineType.avg5d) {
                    chart.startLoad(LineType.avg5d, QueryType.NORMAL, FQType.QFQ);
                }
            }
        }
    }

    /**
     * Accepts null and already ended subscriptions, so stop() and the loaders can call it without
     * checks.
     */
    public final void unsubscribeQuietly(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

}
