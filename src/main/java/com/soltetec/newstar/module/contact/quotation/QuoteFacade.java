/*
 * Gives the whole process one QuoteConnection, keeps it going across network changes and wraps its
 * data requests. The constructor registers a StateNetworkReceiver on the application context, so
 * when connectivity comes back the connection is either checked or reconnected. init hands the
 * connection its context and config, and requestQuote opens it through connectAsync. The request
 * methods forward to requestData, either without an emitter or, through observeQuotes, bound to an
 * Rx emitter.
 */
package com.soltetec.newstar.module.contact.quotation;

import android.content.Context;

import com.nortevio.logutil.Logger;
import com.nortevio.quotation.QuoteDataType;
import com.nortevio.quotation.QuoteConnection;
import com.nortevio.quotation.QuoteRequest;
import com.soltetec.newstar.module.NBApplication;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import app.quote2.QuoteConfig;

import com.lorneza.app.stock.protobuf.quote.Service;

import contract.ContractInfo;
import quotesocket.QuoteListener;

/**
 * 行情客户端代理
 */

public class QuoteFacade {

    private QuoteConnection quoteClient;

    public static QuoteFacade getInstance() {
        return QuoteFacade.SingletonHolder.INSTANCE;
    }

    /**
     * The holder class is initialised on the first getInstance call, so the connection and
     * receiver are created lazily and once; JVM class initialisation guards concurrent first
     * calls.
     */
    private static class SingletonHolder {
        private static final QuoteFacade INSTANCE = new QuoteFacade();
    }

    private QuoteFacade() {
        this.quoteClient = new QuoteConnection();
        registerStateReceiver();
    }

    /**
     * The receiver is registered on the application context, not on an Activity. Only a change to
     * a connected state acts here; losing the network does nothing.
     */
    private void registerStateReceiver() {
        StateNetworkReceiver receiver = new StateNetworkReceiver(NBApplication.getInstance(), new NetworkReceiver.NetworkStateListener() {
            @Override
            public void onNetworkChanged(int networkType, boolean isEffective) {
                if (isEffective) {
                    Logger.debug("----QuoteFacade: StateNetworkReceiver isConnected=" + isEffective);
                    if (quoteClient != null) {
                        if (quoteClient.isConnected()) {
                            Logger.debug("----QuoteFacade: StateNetworkReceiver resendPackets");
                            quoteClient.checkConnection();
                        } else {
                            Logger.debug("----QuoteFacade: StateNetworkReceiver doReconnect");
                            quoteClient.reconnect();
                        }
                    }
                }
            }
        });
        NBApplication.getInstance().registerReceiver(receiver, NetworkReceiver.createConnectivityFilter());
    }

    /**
     * 初始化
     *
     * @param config
     */
    public void init(Context context, QuoteConfig config) {
        quoteClient.initContext(context);
        quoteClient.setConfig(config);
    }

    public Observable<QuoteListener> requestQuote(int stockStatus) {
        return getQuoteClient().connectAsync(stockStatus);
    }

    /**
     * The observable is cold: each subscription makes its own requestData call on an io thread and
     * passes the emitter, so the connection can push QuoteRequest.Params to it. Downstream
     * operators then run on the Android main thread. Until something subscribes, nothing is
     * requested.
     */
    public Observable<QuoteRequest.Params> observeQuotes(final QuoteDataType quoteDataType, final Service.SubType subType, final List<ContractInfo> contractInfo, Service.PeriodType periodType, long cursor, long limit) {
        return Observable.create(new ObservableOnSubscribe<QuoteRequest.Params>() {
            @Override
            public void subscribe(ObservableEmitter<QuoteRequest.Params> emitter) throws Exception {
                requestQuotesAsync(quoteDataType, subType, contractInfo, periodType, cursor, limit, emitter);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 链接状态
     *
     * @return
     */
    public boolean isConnected() {
        return quoteClient.isConnected();
    }

    /**
     * 订阅合约数据
     *
     * @param quoteDataType
     * @param cursor
     * @param limit
     */
    public void requestQuotes(QuoteDataType quoteDataType, Service.SubType subType, List<ContractInfo> contractInfo, Service.PeriodType periodType, long cursor, long limit) {
        // Makes the same call as requestQuotesAsync, but with a null emitter, so no Rx subscriber
        // is tied to this request.
        quoteClient.requestData(quoteDataType, "", subType, contractInfo, periodType, cursor, limit,null);
    }

    public void requestQuotesAsync(QuoteDataType quoteDataType, Service.SubType subType, List<ContractInfo> contractInfo, Service.PeriodType periodType, long cursor, long limit ,ObservableEmitter observableEmitter) {
        quoteClient.requestData(quoteDataType,"", subType, contractInfo, periodType, cursor, limit, observableEmitter);
    }

    /**
     * 获取行情对象
     * @return 对象
     */
    public QuoteConnection getQuoteClient(){
        return quoteClient;
    }
}
