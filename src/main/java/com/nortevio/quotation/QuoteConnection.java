/*
 * Socket client for a quote server: QuoteFrameCodec reads incoming frames, writePacket sends each
 * outgoing BaseMsg as a length-prefixed protobuf through QuoteMsgCodec, and every received packet
 * is handed to QuoteMsgRouter. Connecting runs through an RxJava observable on the io scheduler
 * that signals only completion or error, never a value. reconnect subscribes to that same
 * observable with retry bookkeeping turned on. Callers send requests through requestData, which
 * fans a list of contracts out to the CommQuoteHelper owned by the router. The constructor builds
 * the router and helper, so both exist before any packet can arrive.
 */
package com.nortevio.quotation;

import android.content.Context;
import android.os.Handler;

import com.nortevio.logutil.Logger;
import com.google.protobuf.InvalidProtocolBufferException;
import com.jincetrade.tradecommon.proto.RaltarelBaseProto.BaseMsg;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import packet.PacketCodec;
import packet.SocketPacket;
import contract.ContractInfo;
import quotesocket.QuoteListener;
import quotesocket.QuoteSocketDelegate;
import socket.SocketClient;
import socket.SocketClientConfig;
import socket.SocketClientDelegate;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import com.lorneza.app.stock.protobuf.quote.Service;

public class QuoteConnection extends SocketClient {

    public static final String TAG = "g";

    public int requestType;

    public QuoteMsgRouter router;

    public QuoteConnection() {
        this(null, null);
    }

    public CommQuoteHelper handler;
    public boolean connected;

    public static boolean isConnected(QuoteConnection client) {
        return client.connected;
    }

    /**
     * Auto-reconnect is enabled on the channel before anything else. The router creates the
     * CommQuoteHelper, and this connection keeps a reference to that same instance, so requests
     * sent here and responses dispatched by the router share one helper.
     */
    public QuoteConnection(Context context, SocketClientConfig config) {
        super(config);
        new Handler();
        getChannel().setAutoReconnect(true);
        router = new QuoteMsgRouter(this);
        this.handler = this.router.getHandler();
    }

    public void initContext(Context context) {

    }

    @Override
    public PacketCodec createPacketCodec() {
        return new QuoteFrameCodec(this);
    }

    @Override
    public SocketClientDelegate createDelegate(SocketClient channel) {
        return new QuoteSocketDelegate(channel);
    }


    @Override
    public void reconnect() {

        Observable<QuoteListener> ob = createConnectObservable(requestType, true);
        ob.subscribe(new Observer<QuoteListener>() {
            Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                this.disposable = d;

            }

            @Override
            public void onNext(QuoteListener listener) {

                Logger.debugWithTag(TAG, "reconnect success: " + listener);
                disposable.dispose();
            }

            @Override
            public void onError(Throwable e) {
                Logger.debugWithTag(TAG, "reconnect fail");
                disposable.dispose();
            }

            @Override
            public void onComplete() {
                Logger.debugWithTag(TAG, "reconnect success");
                disposable.dispose();
            }
        });
    }

    @Override
    public void onReceive(SocketPacket message) {
        onMessage(message);
    }

    @Override
    public void writePacket(OutputStream out, SocketPacket message) {
        try {
            BaseMsg baseMsg = message.getBaseMsg();

            Logger.debugWithTag(TAG, "---send data:" + message.getBaseMsg().getHead().getReqID());

            QuoteMsgCodec.writeMsg(out, baseMsg);
        } catch (IOException e) {
            reconnect();
            Logger.error(e.getMessage());
        }

    }

    /**
     * Treats a value with more than 10 decimal digits as milliseconds. For example, 1700000000000
     * (13 digits) becomes 1700000000, while 1700000000 (10 digits) is returned unchanged.
     */
    public final long toSeconds(long value) {
        String d = String.valueOf(value);
        if (d.length() > 10) {
            return value / 1000;
        }
        return value;
    }

    /**
     * Results are delivered on the Android main thread. The observable completes on a successful
     * connect and errors with the thrown exception otherwise.
     */
    public Observable<QuoteListener> connectAsync(int requestType) {
        return createConnectObservable(requestType, false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());


    }

    /**
     * In normal mode, an already connected channel is closed before connect() runs. In reconnect
     * mode, the retry counter is reset before the attempt and retryLater is requested on failure.
     * A successful connect always resets the retry state.
     */
    public final Observable<QuoteListener> createConnectObservable(final int requestType, final boolean reconnect) {
        return Observable.create(new ObservableOnSubscribe<QuoteListener>() {
            @Override
            public void subscribe(ObservableEmitter<QuoteListener> e) throws Exception {
                if (QuoteConnection.this.isConnected(QuoteConnection.this) && !reconnect) {
                    getChannel().close();
                }
                if (reconnect) {
                    getChannel().resetRetry();
                }
                try {
                    connect();

                    getChannel().resetRetry();
                    e.onComplete();
                } catch (Exception ie) {
                    ie.printStackTrace();
                    if (reconnect) {
                        getChannel().retryLater();
                    }
                    e.onError(ie);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * A body that fails protobuf decoding in the router is printed and dropped; it does not reach
     * the socket layer.
     */
    public void onMessage(SocketPacket message) {
        try {
            router.dispatch(message);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }


    /**
     * The channel's alive check is only triggered when isAlive reports true.
     */
    public void checkConnection() {
        boolean alive = isAlive();
        if (alive) {
            getChannel().checkAlive();
        }
    }


    /**
     * Returns without sending anything when the list is null or empty. start and end are converted
     * to seconds, but only KLINE uses them. DYNA_DATA makes one batch call for all contracts,
     * while the other handled types make one call per contract. INSTRUMENTLIST and
     * INSTRUMENTSTATUS both send the instrument status subscription, HEARTBEAT sends the tick
     * subscription, and MIN, STATIC and UNKNOWN send nothing. An IOException stops the loop, so
     * contracts after the failing one are not requested.
     */
    public void requestData(QuoteDataType dataType, String vName, Service.SubType subType, List<ContractInfo> contractInfos, Service.PeriodType period, long start, long end, ObservableEmitter emitter) {
        if (contractInfos == null || contractInfos.isEmpty()) return;
        long startTime = toSeconds(start);
        long endTime =  toSeconds(end);
        try {
            switch (dataType) {
                case DYNA_DATA:
                    handler.subscribeDynaBatch(vName, subType, contractInfos);
                    break;
                case KLINE:
                    for (ContractInfo contract: contractInfos) {
                        handler.requestKline(vName, contract, period, startTime, endTime, subType, 0L, Service.FrequencyType.FreqDefault, emitter);
                    }
                    break;
                case TICK:
                    for (ContractInfo contract: contractInfos) {
                        handler.subscribeTick(vName, subType, contract.getMarket(), contract.getCode());
                    }
                    break;
                case MMP:
                    for (ContractInfo contract: contractInfos) {
                        handler.subscribeMmp(vName, subType, contract.getMarket(), contract.getCode());
                    }
                    break;
                case STATISTIC:
                    for (ContractInfo contract: contractInfos) {
                        handler.subscribeStatistics(vName, subType, contract.getMarket(), contract.getCode());
                    }
                    break;
                case INSTRUMENTLIST:
                    for (ContractInfo contract: contractInfos) {
                        handler.subscribeInstStatus(vName, subType, contract.getMarket(), contract.getCode());
                    }
                    break;
                case INSTRUMENTSTATUS:
                    for (ContractInfo contract: contractInfos) {
                        handler.subscribeInstStatus(vName, subType, contract.getMarket(), contract.getCode());
                    }
                    break;
                case HEARTBEAT:
                    for (ContractInfo contract: contractInfos) {
                        handler.subscribeTick(vName, subType, contract.getMarket(), contract.getCode());
                    }
                    break;
                default:
                    break;
            }
        } catch (IOException ie) {
            ie.printStackTrace();
        }

    }
}
