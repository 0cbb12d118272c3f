/*
 * Static entry points that build quote requests for a stock and send them over the normal
 * QuoteConnection. Each send wraps the request bytes in a BaseMsg together with a fresh request id
 * and the message id. Results come back through MainThreadCallback instances bound to the main
 * looper. Dyna and statistics are first stored on the stock, then posted on EventBus, and only
 * then passed to the caller's callback. Order-book levels and broker queues go out through
 * ProfitCalculator. Every entry point returns a subscription that wraps its tasks so that all of
 * them can be cancelled together.
 */
package com.lorneza.socketprovider;

import android.os.Handler;
import android.os.Looper;

import com.google.protobuf.Message;
import com.lorneza.app.stock.protobuf.BaseProto;
import com.lorneza.app.stock.protobuf.MsgIDProto;
import com.lorneza.app.stock.protobuf.quote.Service;
import com.lorneza.data.Broker;
import com.lorneza.data.DynaQuotation;
import com.lorneza.data.Mmp;
import com.lorneza.data.Stock;
import com.lorneza.trade.event.TradeBrokerEvent;
import com.lorneza.trade.event.TradeMmpEvent;
import com.lorneza.trade.event.TradeStockEvent;

import org.greenrobot.eventbus.EventBus;

import app.quote.net.MainThreadCallback;
import app.quote.net.ProfitCalculator;
import app.quote.net.QuoteConnection;
import app.quote.net.Session;
import app.quote.net.Task;
import app.quote.net.TaskGroup;

/**
 * Quote subscriptions of the trade screens over the normal quote connection. Data arrive on the
 * main thread: dyna and statistics update the stock and are posted as {@link TradeStockEvent}
 * (push type 1 dyna, 5 statistics), bid/ask levels as {@link TradeMmpEvent} and broker queues as
 * {@link TradeBrokerEvent}; a given callback also gets them. sub false asks once.
 */
public class QuoteProvider {

    /**
     * Dyna and statistics of a stock.
     */
    public static QuoteSubscription subscribe(Stock stock, boolean sub, boolean once, QuoteCallback callback) {
        TaskGroup group = new TaskGroup();
        // Both tasks share one group, so unsubscribe cancels both. The sent flag is sub && !once:
        // sub true with once false sends SubOn, while sub true with once true sends a single
        // SubNone request.
        group.addTask(requestDyna(stock, sub && !once, callback));
        group.addTask(requestStatistics(stock, sub && !once, callback));
        return new QuoteSubscription(group);
    }

    public static QuoteSubscription subscribeQuote(Stock stock, boolean sub, boolean once, QuoteCallback callback) {
        return subscribe(stock, sub, once, callback);
    }

    public static QuoteSubscription subscribeQuotation(Stock stock, boolean sub, boolean once, QuoteCallback<DynaQuotation> callback) {
        // Only the dyna request is sent; the single task is wrapped in a group by the Task
        // constructor.
        return new QuoteSubscription(requestDyna(stock, sub && !once, callback));
    }

    public static QuoteSubscription subscribeStatistics(Stock stock, boolean sub, boolean once, QuoteCallback<Stock.Statistics> callback) {
        return new QuoteSubscription(requestStatistics(stock, sub && !once, callback));
    }

    /**
     * Bid and ask levels; with level2 also the broker queue.
     */
    public static QuoteSubscription subscribeLevelQuote(Stock stock, boolean level2, boolean sub, QuoteCallback callback) {
        TaskGroup group = new TaskGroup();
        // The order-book task is always added, and the broker task only with level2. Both feed the
        // same callback, which therefore receives Mmp objects and, with level2, Broker objects.
        group.addTask(ProfitCalculator.subscribeMmp(stock, sub, mmpCallback(stock, callback)));
        if (level2) {
            group.addTask(ProfitCalculator.queryBrokerProfit(stock, sub, brokerCallback(stock, callback)));
        }
        return new QuoteSubscription(group);
    }

    /**
     * The order book (bid/ask levels); realtime (accounts with realtime quotes of the market) also
     * takes the broker queue, as {@link #subscribeLevelQuote}.
     */
    public static QuoteSubscription subscribeDepth(Stock stock, boolean realtime, boolean sub, QuoteCallback callback) {
        // realtime is passed through as the level2 flag.
        return subscribeLevelQuote(stock, realtime, sub, callback);
    }

    public static StockSubscription subscribeMinute(Stock stock) {
        // This always subscribes and passes no callback.
        return new StockSubscription(ProfitCalculator.subscribeMin(stock, true, null));
    }

    public static QuoteSubscription subscribeMmp(Stock stock, boolean level2, QuoteCallback callback) {
        // The request is always a subscription (sub true), and level2 is not read here.
        return new QuoteSubscription(ProfitCalculator.subscribeMmp(stock, true, mmpCallback(stock, callback)));
    }

    public static QuoteSubscription subscribeBroker(Stock stock, boolean level2, QuoteCallback callback) {
        return new QuoteSubscription(ProfitCalculator.queryBrokerProfit(stock, level2, brokerCallback(stock, callback)));
    }

    private static Task requestDyna(final Stock stock, boolean sub, final QuoteCallback callback) {
        // Only the dyna request sets a push frequency; the statistics request sends none.
        Service.RequestDyna request = Service.RequestDyna.newBuilder()
                .setMarket(stock.getMarket())
                .setInstrument(stock.getCode())
                .setSub(subType(sub))
                .setFrequency(Service.FrequencyType.OnceIn1Second)
                .build();
        return send(stock, MsgIDProto.EnumMsgID.Msg_Quotation_ReqDyna, request, new MainThreadCallback<DynaQuotation>(mainHandler()) {
            @Override
            public void onResult(DynaQuotation data) {
                // The stock is updated before the event is posted, so listeners that read the
                // stock from TradeStockEvent see the new dyna. The caller's callback runs last.
                stock.dynaQuotation = data;
                EventBus.getDefault().post(new TradeStockEvent(stock, 1));
                if (callback != null) {
                    callback.onData(data);
                }
            }
        });
    }

    private static Task requestStatistics(final Stock stock, boolean sub, final QuoteCallback callback) {
        Service.RequestStatistics request = Service.RequestStatistics.newBuilder()
                .setMarket(stock.getMarket())
                .setInstrument(stock.getCode())
                .setSub(subType(sub))
                .build();
        return send(stock, MsgIDProto.EnumMsgID.Msg_Quotation_ReqStatistics, request, new MainThreadCallback<Stock.Statistics>(mainHandler()) {
            @Override
            public void onResult(Stock.Statistics data) {
                stock.statistics = data;
                // Push type 5 marks a statistics update, as 1 marks dyna.
                EventBus.getDefault().post(new TradeStockEvent(stock, 5));
                if (callback != null) {
                    callback.onData(data);
                }
            }
        });
    }

    private static MainThreadCallback<Mmp> mmpCallback(final Stock stock, final QuoteCallback callback) {
        return new MainThreadCallback<Mmp>(mainHandler()) {
            @Override
            public void onResult(Mmp data) {
                // Order-book data is not stored on the stock; it is only posted and handed to the
                // callback.
                EventBus.getDefault().post(new TradeMmpEvent(stock, data));
                if (callback != null) {
                    callback.onData(data);
                }
            }
        };
    }

    private static MainThreadCallback<Broker> brokerCallback(final Stock stock, final QuoteCallback callback) {
        return new MainThreadCallback<Broker>(mainHandler()) {
            @Override
            public void onResult(Broker data) {
                EventBus.getDefault().post(new TradeBrokerEvent(stock, data));
                if (callback != null) {
                    callback.onData(data);
                }
            }
        };
    }

    private static Task send(Stock stock, MsgIDProto.EnumMsgID msgId, Message request, MainThreadCallback callback) {
        // Every request from this class goes over the normal connection.
        QuoteConnection connection = QuoteConnection.getNormal();
        BaseProto.BaseHead head = BaseProto.BaseHead.newBuilder()
                .setReqID(connection.nextReqId())
                .setMsgID(msgId)
                .build();
        // The request is serialized to bytes in the body, and the message id in the head tells
        // which Service request type those bytes hold.
        BaseProto.BaseBody body = BaseProto.BaseBody.newBuilder()
                .setMsgData(request.toByteString())
                .build();
        BaseProto.BaseMsg message = BaseProto.BaseMsg.newBuilder()
                .setHead(head)
                .setBody(body)
                .build();
        // The Session keeps the stock and the typed request next to the framed message. The
        // returned Task is what QuoteSubscription cancels.
        return connection.sendWithCallback(new Session(stock, request, message), callback);
    }

    private static Service.SubType subType(boolean sub) {
        // SubNone asks for the current data once, without pushes.
        return sub ? Service.SubType.SubOn : Service.SubType.SubNone;
    }

    private static Handler mainHandler() {
        // Each call makes a new Handler, but all of them are bound to the main looper, so onResult
        // always runs on the main thread.
        return new Handler(Looper.getMainLooper());
    }
}
