package app.quote.net;

import com.google.protobuf.Message;
import com.lorneza.app.stock.protobuf.BaseProto;
import com.lorneza.app.stock.protobuf.MsgIDProto;
import com.lorneza.app.stock.protobuf.quote.Service;
import com.lorneza.data.Auth;
import com.lorneza.data.Stock;

import java.util.Collections;
import java.util.List;

/**
 * Builds the quote socket requests and sends them on a {@link QuoteConnection}.
 * <p>
 * The stock-list calls send one static (asked once: the name), one dyna and one statistics request
 * per stock (the last two together give price, change and change percent) and return the sent
 * tasks as one {@link TaskGroup}; their data
 * reaches the screens through the connection's message listeners (QuotePushListener posts the
 * StockEvents). The single-stock calls return the sent {@link Task} and also deliver the result to
 * the callback when one is given.
 * <p>
 * With sub true a request subscribes (the server keeps pushing until the task is cancelled), with
 * sub false it asks once.
 */
public class ProfitCalculator {

    /**
     * How many ticks one tick request asks for.
     */
    public static final int TICK_PAGE_SIZE = 20;

    private ProfitCalculator() {
    }

    // ---------------------------------------------------------------- stock lists (dyna + statistics)

    /**
     * Asks the static data once and subscribes dyna and statistics of every stock in the list. Null
     * stocks are skipped; a null list gives an empty group.
     */
    public static TaskGroup subscribeQuotes(List<? extends Stock> stocks) {
        return subscribeStocks(stocks, Service.SubType.SubOn);
    }

    public static TaskGroup subscribeQuotes(Stock stock) {
        return subscribeQuotes(single(stock));
    }

    public static TaskGroup subscribe(List<? extends Stock> stocks) {
        return subscribeQuotes(stocks);
    }

    public static TaskGroup subscribe(Stock stock) {
        return subscribeQuotes(stock);
    }

    public static TaskGroup subscribeStocks(List<? extends Stock> stocks) {
        return subscribeQuotes(stocks);
    }

    public static TaskGroup subscribeQuote(List<? extends Stock> stocks) {
        return subscribeQuotes(stocks);
    }

    public static TaskGroup subscribeQuote(Stock stock) {
        return subscribeQuotes(stock);
    }

    public static TaskGroup createTaskGroup(List<? extends Stock> stocks) {
        return subscribeQuotes(stocks);
    }

    public static TaskGroup createTaskGroup(Stock stock) {
        return subscribeQuotes(stock);
    }

    public static TaskGroup calculate(List<? extends Stock> stocks) {
        return subscribeQuotes(stocks);
    }

    public static TaskGroup create(List<? extends Stock> stocks) {
        return subscribeQuotes(stocks);
    }

    public static TaskGroup buildTaskGroup(List<? extends Stock> stocks) {
        return subscribeQuotes(stocks);
    }

    public static TaskGroup createQuoteGroup(List<? extends Stock> stocks) {
        return subscribeQuotes(stocks);
    }

    public static TaskGroup createQuoteRefresher(List<? extends Stock> stocks) {
        return subscribeQuotes(stocks);
    }

    public static TaskGroup start(List<? extends Stock> stocks) {
        return subscribeQuotes(stocks);
    }

    public static TaskGroup startRefresh(List<? extends Stock> stocks) {
        return subscribeQuotes(stocks);
    }

    public static TaskGroup startRefreshTimer(List<? extends Stock> stocks) {
        return subscribeQuotes(stocks);
    }

    public static TaskGroup loadProfitAndPrice(List<? extends Stock> stocks) {
        return subscribeQuotes(stocks);
    }

    public static TaskGroup subscribeIndexQuotes(List<? extends Stock> stocks) {
        return subscribeQuotes(stocks);
    }

    public static TaskGroup subscribeHkQuotes(List<? extends Stock> stocks) {
        return subscribeQuotes(stocks);
    }

    /**
     * The stocks past the first batch (callers put the first 20 in subscribeHkQuotes or
     * createFirstBatch) are asked once, not subscribed.
     */
    public static TaskGroup subscribeHkExtraQuotes(List<? extends Stock> stocks) {
        return subscribeStocks(stocks, Service.SubType.SubNone);
    }

    public static TaskGroup createBatch(List<? extends Stock> stocks) {
        return subscribeQuotes(stocks);
    }

    public static TaskGroup createFirstBatch(List<? extends Stock> stocks) {
        return subscribeQuotes(stocks);
    }

    public static TaskGroup createSecondBatch(List<? extends Stock> stocks) {
        return subscribeStocks(stocks, Service.SubType.SubNone);
    }

    /**
     * Asks the quote of one stock once, without a subscription (the screen calls it again when it
     * wants a newer one).
     */
    public static TaskGroup subscribeLimitedQuote(Stock stock) {
        return subscribeStocks(single(stock), Service.SubType.SubNone);
    }

    /**
     * Quote of the detail page: static data once, dyna and statistics subscribed.
     */
    public static TaskGroup createDynaTasks(Stock stock) {
        TaskGroup group = new TaskGroup();
        if (stock == null) {
            return group;
        }
        group.addTask(requestStatic(stock, false, null));
        group.addTask(requestDyna(stock, true, null));
        group.addTask(requestStatistics(stock, true, null));
        return group;
    }

    /**
     * Charts of the detail page: the intraday minutes and the day K line, both subscribed.
     */
    public static TaskGroup createKLineTasks(Stock stock) {
        TaskGroup group = new TaskGroup();
        if (stock == null) {
            return group;
        }
        group.addTask(subscribeMin(stock, true, null));
        group.addTask(requestKline(stock, Service.PeriodType.Day, 0L, true, null));
        return group;
    }

    public static TaskGroup subscribeStatistics(Stock stock) {
        TaskGroup group = new TaskGroup();
        if (stock != null) {
            group.addTask(requestStatistics(stock, true, null));
        }
        return group;
    }

    // ---------------------------------------------------------------- one stock, one request

    public static Task subscribeMin(Stock stock, boolean sub, MainThreadCallback callback) {
        Service.RequestMin request = Service.RequestMin.newBuilder()
                .setMarket(stock.getMarket())
                .setInstrument(stock.getCode())
                .setSub(subType(sub))
                .build();
        return send(stock, MsgIDProto.EnumMsgID.Msg_Quotation_ReqMin, request, callback);
    }

    /**
     * periodId is the chart's period id (LineType.getSocketPeriod, PeriodTypes.toPeriodId): 1, 3,
     * 4, 5, 6 for the 1, 5, 15, 30 and 60 minute bars, 10, 11, 12 for day, week and month.
     */
    public static Task subscribeKline(Stock stock, int periodId, boolean sub, MainThreadCallback callback) {
        return requestKline(stock, periodType(periodId), 0L, sub, callback);
    }

    /**
     * K lines from startTime on.
     */
    public static Task subscribeKlineFrom(Stock stock, int periodId, long startTime, boolean sub, MainThreadCallback callback) {
        return requestKline(stock, periodType(periodId), startTime, sub, callback);
    }

    /** The quote protocol's period of a chart period id; null (asked as Day) for an unknown id. */
    private static Service.PeriodType periodType(int periodId) {
        switch (periodId) {
            case 1:
                return Service.PeriodType.Min1;
            case 3:
                return Service.PeriodType.Min5;
            case 4:
                return Service.PeriodType.Min15;
            case 5:
                return Service.PeriodType.Min30;
            case 6:
                return Service.PeriodType.Min60;
            case 10:
                return Service.PeriodType.Day;
            case 11:
                return Service.PeriodType.Week;
            case 12:
                return Service.PeriodType.Month;
            default:
                return null;
        }
    }

    public static Task subscribePeriod(Stock stock, int periodId, boolean sub, MainThreadCallback callback) {
        return subscribeKline(stock, periodId, sub, callback);
    }

    public static Task subscribePeriodFrom(Stock stock, int periodId, long startTime, boolean sub, MainThreadCallback callback) {
        return subscribeKlineFrom(stock, periodId, startTime, sub, callback);
    }

    /**
     * The latest ticks, subscribed, when beforeId is 0; else one page of the ticks before
     * beforeId, asked once (loading older ticks).
     */
    public static Task subscribeTicks(Stock stock, long beforeId, MainThreadCallback callback) {
        Service.RequestTick.Builder builder = Service.RequestTick.newBuilder()
                .setMarket(stock.getMarket())
                .setInstrument(stock.getCode())
                .setFrequency(Service.FrequencyType.OnceIn1Second)
                .setLimits(-TICK_PAGE_SIZE);
        if (beforeId > 0) {
            builder.setEndid(beforeId).setSub(Service.SubType.SubNone);
        } else {
            builder.setSub(Service.SubType.SubOn);
        }
        return send(stock, MsgIDProto.EnumMsgID.Msg_Quotation_ReqTick, builder.build(), callback);
    }

    /**
     * The ticks after startId (the newest one shown), subscribed.
     */
    public static Task subscribeTicksFrom(Stock stock, long startId, MainThreadCallback callback) {
        Service.RequestTick request = Service.RequestTick.newBuilder()
                .setMarket(stock.getMarket())
                .setInstrument(stock.getCode())
                .setFrequency(Service.FrequencyType.OnceIn1Second)
                .setBeginid(startId)
                .setSub(Service.SubType.SubOn)
                .build();
        return send(stock, MsgIDProto.EnumMsgID.Msg_Quotation_ReqTick, request, callback);
    }

    /**
     * Bid and ask levels (five levels).
     */
    public static Task subscribeMmp(Stock stock, boolean sub, MainThreadCallback callback) {
        Service.RequestMmp request = Service.RequestMmp.newBuilder()
                .setMarket(stock.getMarket())
                .setInstrument(stock.getCode())
                .setSub(subType(sub))
                .setFrequency(Service.FrequencyType.OnceIn1Second)
                .build();
        return send(stock, MsgIDProto.EnumMsgID.Msg_Quotation_ReqMMP, request, callback);
    }

    public static Task queryMmpProfit(Stock stock, boolean sub, MainThreadCallback callback) {
        return subscribeMmp(stock, sub, callback);
    }

    /**
     * The broker queue (HK).
     */
    public static Task queryBrokerProfit(Stock stock, boolean sub, MainThreadCallback callback) {
        Service.RequestBrokerRow request = Service.RequestBrokerRow.newBuilder()
                .setMarket(stock.getMarket())
                .setInstrument(stock.getCode())
                .setSub(subType(sub))
                .build();
        return send(stock, MsgIDProto.EnumMsgID.Msg_Quotation_ReqBrokerRow, request, callback);
    }

    /**
     * Authenticates the connection named connectionName. The callback gets the {@link Auth} of
     * the reply.
     */
    public static Task requestAuth(String userId, String token, String secret, String appId, String authType,
                                   String connectionName, MainThreadCallback<Auth> callback) {
        Service.RequestAuth request = Service.RequestAuth.newBuilder()
                .setUserId(userId == null ? "" : userId)
                .setToken(token == null ? "" : token)
                .setSecret(secret == null ? "" : secret)
                .setAppId(appId)
                .setAuthType(authType)
                .build();
        return send(QuoteConnection.getInstance(connectionName), null, MsgIDProto.EnumMsgID.Msg_Quotation_ReqAuth, request, callback);
    }

    // ---------------------------------------------------------------- helpers

    private static TaskGroup subscribeStocks(List<? extends Stock> stocks, Service.SubType sub) {
        TaskGroup group = new TaskGroup();
        if (stocks == null) {
            return group;
        }
        boolean subscribe = sub == Service.SubType.SubOn;
        for (Stock stock : stocks) {
            if (stock == null) {
                continue;
            }
            group.addTask(requestStatic(stock, false, null));
            group.addTask(requestDyna(stock, subscribe, null));
            group.addTask(requestStatistics(stock, subscribe, null));
        }
        return group;
    }

    private static Task requestDyna(Stock stock, boolean sub, MainThreadCallback callback) {
        Service.RequestDyna request = Service.RequestDyna.newBuilder()
                .setMarket(stock.getMarket())
                .setInstrument(stock.getCode())
                .setSub(subType(sub))
                .setFrequency(Service.FrequencyType.OnceIn1Second)
                .build();
        return send(stock, MsgIDProto.EnumMsgID.Msg_Quotation_ReqDyna, request, callback);
    }

    private static Task requestStatistics(Stock stock, boolean sub, MainThreadCallback callback) {
        Service.RequestStatistics request = Service.RequestStatistics.newBuilder()
                .setMarket(stock.getMarket())
                .setInstrument(stock.getCode())
                .setSub(subType(sub))
                .build();
        return send(stock, MsgIDProto.EnumMsgID.Msg_Quotation_ReqStatistics, request, callback);
    }

    private static Task requestStatic(Stock stock, boolean sub, MainThreadCallback callback) {
        Service.RequestStatic request = Service.RequestStatic.newBuilder()
                .setMarket(stock.getMarket())
                .setInstrument(stock.getCode())
                .setSub(subType(sub))
                .build();
        return send(stock, MsgIDProto.EnumMsgID.Msg_Quotation_ReqStatic, request, callback);
    }

    private static Task requestKline(Stock stock, Service.PeriodType period, long startTime, boolean sub, MainThreadCallback callback) {
        Service.RequestKline.Builder builder = Service.RequestKline.newBuilder()
                .setMarket(stock.getMarket())
                .setInstrument(stock.getCode())
                .setPeriod(period == null ? Service.PeriodType.Day : period)
                .setSub(subType(sub));
        if (startTime > 0) {
            builder.setBegintime(startTime);
        }
        return send(stock, MsgIDProto.EnumMsgID.Msg_Quotation_ReqKline, builder.build(), callback);
    }

    private static Service.SubType subType(boolean sub) {
        return sub ? Service.SubType.SubOn : Service.SubType.SubNone;
    }

    private static Task send(Stock stock, MsgIDProto.EnumMsgID msgId, Message request, MainThreadCallback callback) {
        return send(QuoteConnection.getNormal(), stock, msgId, request, callback);
    }

    /**
     * Wraps the request in a message with a new reqId of the connection and sends it; the
     * session keeps the stock, so the reply is matched to it.
     */
    private static Task send(QuoteConnection connection, Stock stock, MsgIDProto.EnumMsgID msgId, Message request,
                             MainThreadCallback callback) {
        BaseProto.BaseHead head = BaseProto.BaseHead.newBuilder()
                .setReqID(connection.nextReqId())
                .setMsgID(msgId)
                .build();
        BaseProto.BaseBody body = BaseProto.BaseBody.newBuilder()
                .setMsgData(request.toByteString())
                .build();
        BaseProto.BaseMsg message = BaseProto.BaseMsg.newBuilder()
                .setHead(head)
                .setBody(body)
                .build();
        Session session = new Session(stock, request, message);
        return connection.sendWithCallback(session, callback);
    }

    private static List<Stock> single(Stock stock) {
        return stock == null ? Collections.<Stock>emptyList() : Collections.singletonList(stock);
    }
}
