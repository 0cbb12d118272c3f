/*
 * Process-wide singleton that subscribes to QuoteRequest events on the default EventBus and
 * reposts them through a Handler. Listeners are therefore called on the looper of the thread that
 * first created the instance. Statistics results use one message code and every other type uses
 * the other. Dyna results update DynaQuoteStore with the first list entry before all listeners
 * receive the params. Statistics are converted to a PriceSnapshot, stored, and passed to
 * listeners. In both paths the market key "SGE" is rewritten to "SSGE" first.
 */
package com.nortevio.quotation;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.nortevio.logutil.Logger;
import com.nortevio.quotation.QuoteRequest.Params;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.lorneza.app.stock.protobuf.quote.DynaOuterClass;
import com.lorneza.app.stock.protobuf.quote.StatisticsOuterClass;

import contract.DynaQuoteStore;
import contract.PriceSnapshot;

public class ContractMessageCenter {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    public static volatile ContractMessageCenter instance;
    /**
     * Holds each listener at most once, because addListener ignores a listener already present by
     * equals.
     */
    public List<MessageListener2> listeners = new ArrayList<>();
    /**
     * Bound to the creating thread's looper. Handler throws if that thread has none, so the first
     * getInstance call must come from a thread with a Looper, such as the main thread.
     */
    public Handler messageHandler = new Handler(Looper.myLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DATA_TYPE:
                    Params oneParams = (Params) msg.obj;
                    if (oneParams.type == QuoteDataType.DYNA_DATA) {
                        // The cast to a List and get(0) rely on a non-empty dyna list.
                        // CommQuoteHelper dispatches dyna only when its count is above zero.
                        List<Object> list = (List<Object>) oneParams.payload;
                        DynaOuterClass.Dyna dyna = (DynaOuterClass.Dyna) list.get(0);
                        // The rewrite changes the shared Params object, so the listeners below
                        // also see "SSGE".
                        if (oneParams.key.equals(DATA_SGE)) {
                            oneParams.key = DATA_SSGE;
                        }
                        DynaQuoteStore.updateDyna(oneParams.key, oneParams.name, dyna);
                        Logger.debugWithTag("ContractMessageCenter", "dyna:contractId:" + oneParams.name);

                    }
                    // Every non-statistics type reaches onContractMessage, not only dyna.
                    for (MessageListener2 listener : listeners) {
                        if (listener != null) {
                            listener.onContractMessage(oneParams);
                        }
                    }
                    break;
                case STATISTICS_TYPE:
                    Params twoParams = (Params) msg.obj;
                    StatisticsOuterClass.Statistics statistics = (StatisticsOuterClass.Statistics) twoParams.payload;
                    //不做更新
                    if (statistics == null) return;
                    // Same market rewrite as the dyna path, applied before the store update and
                    // the listener calls.
                    if (twoParams.key.equals(DATA_SGE)) {
                        twoParams.key = DATA_SSGE;
                    }
                    PriceSnapshot contractData = toContractData(statistics);
                    DynaQuoteStore.updateStatistics(twoParams.key, twoParams.name, contractData);
                    for (MessageListener2 listener : listeners) {
                        if (listener != null) {
                            listener.onContractStatistics(twoParams.key, twoParams.name, contractData);
                        }
                    }
                    Logger.debugWithTag("ContractMessageCenter", "statistics:contractId:" + twoParams.name);
                    break;
            }
        }
    };

    public ContractMessageCenter() {
        // Registering here means creating the singleton is what starts event delivery.
        EventBus.getDefault().register(this);
    }

    public static ContractMessageCenter getInstance() {
        if (instance == null) {
            synchronized (ContractMessageCenter.class) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two instances.
                if (instance == null) {
                    instance = new ContractMessageCenter();
                }
            }
        }
        return instance;
    }

    public void addListener(MessageListener2 listener) {
        if (listener == null) return;
        int result = listeners.indexOf(listener);
        if (result < 0) {
            listeners.add(listener);
        }
    }

    public void removeListener(MessageListener2 listener) {
        if (listener == null) return;
        int result = listeners.indexOf(listener);
        if (result >= 0) {
            listeners.remove(listener);
        }
    }

    public final PriceSnapshot toContractData(StatisticsOuterClass.Statistics statistics) {
        // Copies the ten prior-day and current-day price fields into a new snapshot. The source is
        // not kept.
        PriceSnapshot data = new PriceSnapshot();
        data.setTradingDay(statistics.getTradingDay());
        data.setPreSettlementPrice(statistics.getPreSettlementPrice());
        data.setPreClosePrice(statistics.getPreClosePrice());
        data.setPreOpenInterest(statistics.getPreOpenInterest());
        data.setPreDelta(statistics.getPreDelta());
        data.setOpenPrice(statistics.getOpenPrice());
        data.setClosePrice(statistics.getClosePrice());
        data.setUpperLimitPrice(statistics.getUpperLimitPrice());
        data.setLowerLimitPrice(statistics.getLowerLimitPrice());
        data.setSettlementPrice(statistics.getSettlementPrice());
        return data;

    }

    /**
     * what codes for messageHandler. Only these two codes are handled, and any other code is
     * ignored.
     */
    private static final int DATA_TYPE = 1;
    private static final int STATISTICS_TYPE = 2;
    private static final String DATA_SGE = "SGE";
    private static final String DATA_SSGE = "SSGE";

    public final void sendMessage(Params params, int dataType) {
        // obtainMessage takes a Message from the shared pool with its target set to this handler.
        Message msg = messageHandler.obtainMessage(dataType);
        msg.obj = params;
        messageHandler.sendMessage(msg);
    }

    @Subscribe
    public void receiveInstrumentMessage(QuoteRequest quoteMessage) {
        Params params = quoteMessage.params;
        int dataType = DATA_TYPE;
        if (params.type == QuoteDataType.STATISTIC) {
            dataType = STATISTICS_TYPE;
        }
        sendMessage(params, dataType);
    }


    /**
     * onContractStatistics receives the rewritten market as origin and the instrument as
     * contractId.
     */
    public interface MessageListener2 {

        void onContractMessage(Params params);

        void onContractStatistics(String origin, String contractId, PriceSnapshot statistics);
    }
}
