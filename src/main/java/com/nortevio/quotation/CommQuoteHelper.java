/*
 * Builds and sends protobuf quotation requests over a socket connection, and turns the matching
 * replies into QuoteRequest.Params results. Each request method first derives a string cache key
 * and gets a request id for it from the QuoteMsgRouter. It stores the request under that key,
 * wraps it in a BaseMsg whose head carries the id, and sends it through the connection's channel.
 * Each on*Response handler parses the reply, looks up the stored request by the same id to recover
 * market and instrument, and calls dispatchResult. dispatchResult gives the result to an emitter
 * registered for that id, at most once, and otherwise posts it on the default EventBus. Tick and
 * MMP replies also update in-memory caches keyed by "instrument.market".
 */
package com.nortevio.quotation;

import com.nortevio.logutil.Logger;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.jincetrade.tradecommon.proto.RaltarelBaseProto;
import com.jincetrade.tradecommon.proto.RaltarelMsgIDProto;

import io.reactivex.ObservableEmitter;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.greenrobot.eventbus.EventBus;

import com.lorneza.app.stock.protobuf.quote.DynaOuterClass;
import com.lorneza.app.stock.protobuf.quote.Inststatus;
import com.lorneza.app.stock.protobuf.quote.KlineOuterClass;
import com.lorneza.app.stock.protobuf.quote.Service;
import com.lorneza.app.stock.protobuf.quote.StaticOuterClass;
import com.lorneza.app.stock.protobuf.quote.StatisticsOuterClass;

import contract.ContractInfo;

import packet.SocketPacket;
import packet.PacketRequest;

public class CommQuoteHelper {
    /**
     * Holds up to the ten most recent ticks per "instrument.market" key. The queue object itself
     * is dispatched as the payload, so receivers hold the same queue that later replies keep
     * changing.
     */
    public Map<String, Queue<Map<String, Object>>> tickCache = new HashMap<>();
    /**
     * Keeps the first MMP entry of the latest non-empty reply per "instrument.market" key,
     * overwritten on each reply.
     */
    public Map<String, DynaOuterClass.Mmp> mmpCache = new HashMap<>();

    /**
     * Supplies request ids for cache keys and returns the stored request object for an id. The
     * response handlers cast that object to their own request type.
     */
    public QuoteMsgRouter requestCache;

    public QuoteConnection client;
    /**
     * Emitters waiting for one result, keyed by request id. Only requestKline registers one, and
     * each is removed when its result is dispatched.
     */
    public Map<Long, ObservableEmitter<? super QuoteRequest.Params>> emitters = new HashMap<>();
    public static String TAG = "CommQuoteHelper";

    public CommQuoteHelper(QuoteMsgRouter cache, QuoteConnection client) {
        this.requestCache = cache;
        this.client = client;
    }


    public void onDynaResponse(long reqId, RaltarelMsgIDProto.EnumMsgID msgId, ByteString byteString) throws InvalidProtocolBufferException {
        Service.ResponseDyna response = Service.ResponseDyna.parseFrom(byteString);
        // The cast relies on this id having been stored with a RequestDyna. Replies for unknown
        // ids or with no dyna entries are dropped without a result.
        Service.RequestDyna request = (Service.RequestDyna) requestCache.getCachedValue(reqId);
        if (request != null && response.getDynaDataCount() > 0) {
            dispatchResult(reqId, QuoteDataType.DYNA_DATA, msgId, request.getMarket(), request.getInstrument(), null, response.getDynaDataList());
        }
    }

    public void onInstrumentListResponse(long reqId, RaltarelMsgIDProto.EnumMsgID msgId, ByteString byteString) throws InvalidProtocolBufferException {
        Service.ResponseInstrumentList response = Service.ResponseInstrumentList.parseFrom(byteString);
        Service.RequestInstrumentList request = (Service.RequestInstrumentList) requestCache.getCachedValue(reqId);
        // Unlike most handlers, an empty list is still dispatched. The name is empty because the
        // request covers a whole market.
        if (request == null) return;
        dispatchResult(reqId, QuoteDataType.INSTRUMENTLIST, msgId, request.getMarket(), "", null, response.getInstrumentDataList());
    }

    public void onInstStatusResponse(long reqId, RaltarelMsgIDProto.EnumMsgID msgId, ByteString byteString) throws InvalidProtocolBufferException {
        Service.ResponseInstStatus response = Service.ResponseInstStatus.parseFrom(byteString);
        Service.RequestInstStatus request = (Service.RequestInstStatus) requestCache.getCachedValue(reqId);
        if (request != null && response.getInstStatusDataCount() > 0) {
            // Only the first status entry is forwarded; any further entries are ignored.
            Inststatus.InstStatus status = response.getInstStatusData(0);
            dispatchResult(reqId, QuoteDataType.INSTRUMENTSTATUS, msgId, request.getMarket(), request.getInstrument(), null, status);
        }
    }

    public void onKlineResponse(long reqId, RaltarelMsgIDProto.EnumMsgID msgId, ByteString byteString) throws InvalidProtocolBufferException {
        Service.ResponseKline response = Service.ResponseKline.parseFrom(byteString);
        Service.RequestKline request = (Service.RequestKline) requestCache.getCachedValue(reqId);
        if (request == null) return;
        List<KlineOuterClass.Kline> klineList = response.getKlineDataList();
        // The period comes from the stored request because the reply is matched only by id. An
        // empty kline list is still dispatched, so a waiting emitter still receives a value and
        // completes.
        Service.PeriodType period = request.getPeriod();
        dispatchResult(reqId, QuoteDataType.KLINE, msgId, request.getMarket(), request.getInstrument(), period, klineList);
    }

    public void onKlineIndicatResponse(long reqId, ByteString byteString) throws InvalidProtocolBufferException {
        Service.ResponseKlineIndicat response = Service.ResponseKlineIndicat.parseFrom(byteString);
        Service.RequestKlineIndicat request = (Service.RequestKlineIndicat) requestCache.getCachedValue(reqId);
        if (request != null && response.getIndicatDataCount() > 0) {

        }
    }

    public void onMinResponse(long reqId, RaltarelMsgIDProto.EnumMsgID msgId, ByteString byteString) throws InvalidProtocolBufferException {
        Service.ResponseMin response = Service.ResponseMin.parseFrom(byteString);
        Service.RequestMin request = (Service.RequestMin) requestCache.getCachedValue(reqId);
        Logger.debug("----接收分时数据");
        if (request != null && response.getMinDataCount() > 0) {
            dispatchResult(reqId, QuoteDataType.MIN, msgId, request.getMarket(), request.getInstrument(), null, response.getMinDataList());
        } else {
            Logger.debug("----接收分时数据为null");
        }
    }

    public void onMmpResponse(long reqId, RaltarelMsgIDProto.EnumMsgID msgId, ByteString byteString) throws InvalidProtocolBufferException {
        Service.ResponseMmp response = Service.ResponseMmp.parseFrom(byteString);
        Service.RequestMmp request = (Service.RequestMmp) requestCache.getCachedValue(reqId);
        if (request != null && response.getMmpDataCount() > 0) {
            // The key is the instrument and the market joined by a dot, so "X" on market "M" gives
            // "X.M". tickCache uses the same format.
            String key = request.getInstrument() + "." + request.getMarket();
            DynaOuterClass.Mmp mmp = response.getMmpData(0);
            mmpCache.put(key, mmp);
            dispatchResult(reqId, QuoteDataType.MMP, msgId, request.getMarket(), request.getInstrument(), null, mmp);
        }
    }

    public void onStaticResponse(long reqId, RaltarelMsgIDProto.EnumMsgID msgId, ByteString byteString) throws InvalidProtocolBufferException {
        Service.ResponseStatic response = Service.ResponseStatic.parseFrom(byteString);
        Service.RequestStatic request = (Service.RequestStatic) requestCache.getCachedValue(reqId);
        // Only the first static entry is forwarded, and empty replies produce no result.
        if (request == null || response.getStaticDataCount() <= 0) return;
        StaticOuterClass.Static staticData = response.getStaticData(0);
        dispatchResult(reqId, QuoteDataType.STATIC, msgId, request.getMarket(), request.getInstrument(), null, staticData);
    }

    public void onStatisticsResponse(long reqId, RaltarelMsgIDProto.EnumMsgID msgId, ByteString byteString) throws InvalidProtocolBufferException {
        Service.ResponseStatistics response = Service.ResponseStatistics.parseFrom(byteString);
        Service.RequestStatistics request = (Service.RequestStatistics) requestCache.getCachedValue(reqId);
        if (request != null && response.getStatisticsDataCount() > 0) {
            StatisticsOuterClass.Statistics statistics = response.getStatisticsData(0);
            dispatchResult(reqId, QuoteDataType.STATISTIC, msgId, request.getMarket(), request.getInstrument(), null, statistics);
        }
    }

    public void onTickResponse(long reqId, RaltarelMsgIDProto.EnumMsgID msgId, ByteString byteString) throws InvalidProtocolBufferException {
        Service.ResponseTick response = Service.ResponseTick.parseFrom(byteString);
        Service.RequestTick request = (Service.RequestTick) requestCache.getCachedValue(reqId);
        if (request != null && response.getTickDataCount() > 0) {
            String key = request.getInstrument() + "." + request.getMarket();
            Queue cache = tickCache.get(key);
            // A new queue is created on first use for this key and stored by the put below.
            if (cache == null) cache = new ConcurrentLinkedQueue<>();

            // only the latest ticks are kept
            int tickCount = response.getTickDataCount();
            int maxShowCount = 10;
            // When the reply has more than ten ticks, only the last ten are added. For example, 25
            // ticks adds indices 15 to 24.
            if (tickCount > maxShowCount) {
                for (int i = tickCount - maxShowCount; i < tickCount; i++) {
                    cache.add(response.getTickData(i));
                }
            } else {
                for (Object tickData : response.getTickDataList()) {
                    cache.add(tickData);
                }
            }
            // Old entries are dropped from the head until ten remain. For example, 8 cached plus 5
            // new gives 13, so the three oldest are polled.
            while (cache.size() > maxShowCount) {
                cache.poll();
            }
            // The put matters only for a newly created queue; an existing queue was already
            // updated in place.
            tickCache.put(key, cache);
            dispatchResult(reqId, QuoteDataType.TICK, msgId, request.getMarket(), request.getInstrument(), null, cache);
        }
    }

    /**
     * The market goes into Params.key and the instrument into Params.name. ContractMessageCenter
     * reads them back under those names.
     */
    public final void dispatchResult(long reqId, QuoteDataType type, RaltarelMsgIDProto.EnumMsgID msgID, String key, String name, Service.PeriodType period, Object payload) {
        QuoteRequest.Params params = QuoteRequest.Builder.create()
                .setType(type).setKey(key).setName(name).setMsgId(msgID).setPeriod(period)
                .setPayload(payload).build();
        // The emitter is removed before the disposed check. A disposed emitter is therefore
        // discarded too, and its result falls back to the EventBus.
        ObservableEmitter emitter = emitters.remove(reqId);
        if (emitter != null) {
            if (!emitter.isDisposed()) {
                emitter.onNext(params);
                // Calling onComplete right after one onNext makes each emitter deliver exactly one
                // result.
                emitter.onComplete();
            } else {
                EventBus.getDefault().post(new QuoteRequest(params));
            }
        } else {
            // Results with no waiting emitter, including later pushes for a request whose emitter
            // was already used, are broadcast to EventBus subscribers such as
            // ContractMessageCenter.
            EventBus.getDefault().post(new QuoteRequest(params));
        }

    }

    /**
     * Wraps an already built BaseMsg in a socket packet whose type is the data type's code, then
     * sends it on the connection's channel.
     */
    public final void sendMessage(RaltarelBaseProto.BaseMsg baseMsg, QuoteDataType dataType) {
        PacketRequest.Builder builder = new PacketRequest.Builder();
        builder.setType(dataType.getCode());
        SocketPacket b = client.getPacketFactory().createPacket(builder.build());
        b.setBaseMsg(baseMsg);
        client.getChannel().send(b);
    }

    public void requestKline(String origin, final ContractInfo instrument, Service.PeriodType periodType,
                             long beginTime, long endTime, Service.SubType subType, long limits,
                             Service.FrequencyType frequencyType, ObservableEmitter emitter) {
        Service.RequestKline request = Service.RequestKline.newBuilder().setMarket(instrument.getMarket()).setInstrument(instrument.getInstrument())
                .setPeriod(periodType).setBegintime(beginTime).setEndtime(endTime)
                .setSub(subType).setLimits(limits).setFrequency(frequencyType).build();
        // The key joins instrument, market, message name, sub type, period and frequency with no
        // separators. Begin time, end time and limits are not part of it, so requests that differ
        // only in range share one id and overwrite the stored request.
        String cacheKey = instrument.getInstrument() + instrument.getMarket() + RaltarelMsgIDProto.EnumMsgID.Msg_Quotation_ReqKline.name() + subType.name() + periodType.name() + frequencyType.name();
        long reqId = requestCache.getOrCreateId(cacheKey);
        requestCache.putCache(cacheKey, request);
        // Only one emitter is kept per id. A later request with the same key replaces the earlier
        // emitter.
        if (emitter != null) emitters.put(reqId, emitter);
        RaltarelBaseProto.BaseHead head = RaltarelBaseProto.BaseHead.newBuilder().setReqID(reqId)
                .setMsgID(RaltarelMsgIDProto.EnumMsgID.Msg_Quotation_ReqKline).build();
        RaltarelBaseProto.BaseBody body = RaltarelBaseProto.BaseBody.newBuilder()
                .setMsgData(request.toByteString()).build();
        RaltarelBaseProto.BaseMsg baseMsg = RaltarelBaseProto.BaseMsg.newBuilder().setHead(head).setBody(body).build();
        PacketRequest.Builder builder = new PacketRequest.Builder();
        // Sets the KLINE code on the packet inline, the same step sendMessage performs for the
        // other request types.
        builder.setType(QuoteDataType.KLINE.getCode());

        SocketPacket b = client.getPacketFactory().createPacket(builder.build());
        b.setBaseMsg(baseMsg);
        client.getChannel().send(b);
    }

    /**
     * Returns the message without sending it, so subscribeDynaBatch can send one per contract. The
     * origin is part of the key, so each origin has its own key and stored request.
     */
    public RaltarelBaseProto.BaseMsg buildDynaRequest(String origin, Service.SubType sub, String market, String instrument) {
        String cacheKey = instrument + market + RaltarelMsgIDProto.EnumMsgID.Msg_Quotation_ReqDyna.name() + origin;
        long reqId = requestCache.getOrCreateId(cacheKey);
        Service.RequestDyna requestDyna = Service.RequestDyna.newBuilder()
                .setInstrument(instrument)
                .setMarket(market)
                .setSub(sub)
                .setFrequency(Service.FrequencyType.OnceIn1Second)
                .build();
        requestCache.putCache(cacheKey, requestDyna);
        Logger.debugWithTag(TAG, "subscribeDynaeDyna:" + cacheKey);
        RaltarelBaseProto.BaseHead head = QuoteMsgCodec.buildHead(reqId, RaltarelMsgIDProto.EnumMsgID.Msg_Quotation_ReqDyna);
        RaltarelBaseProto.BaseBody body = RaltarelBaseProto.BaseBody.newBuilder().setMsgData(requestDyna.toByteString()).build();
        return QuoteMsgCodec.buildMsg(head, body);
    }

    public void subscribeDynaBatch(String origin, Service.SubType sub, List<ContractInfo> contracts) throws IOException {
        // Sends one message per contract in list order. An empty list sends nothing.
        for (ContractInfo contract : contracts) {
            RaltarelBaseProto.BaseMsg baseMsg = buildDynaRequest(origin, sub, contract.getMarket(), contract.getInstrument());
            sendMessage(baseMsg, QuoteDataType.DYNA_DATA);
        }
    }

    public void subscribeInstStatus(String origin, Service.SubType sub, String market, String instrument) {
        // The key combines instrument, market, message name and origin, following the pattern of
        // the other subscriptions.
        String cacheKey = instrument + market + RaltarelMsgIDProto.EnumMsgID.Msg_Quotation_ReqInstrumentStatus.name() + origin;
        long reqId = requestCache.getOrCreateId(cacheKey);
        Service.RequestInstStatus requestInstStatus = Service.RequestInstStatus.newBuilder()
                .setInstrument(instrument)
                .setMarket(market)
                .setSub(sub)
                .build();
        requestCache.putCache(cacheKey, requestInstStatus);
        RaltarelBaseProto.BaseHead head = QuoteMsgCodec.buildHead(reqId, RaltarelMsgIDProto.EnumMsgID.Msg_Quotation_ReqInstrumentStatus);
        RaltarelBaseProto.BaseBody body = RaltarelBaseProto.BaseBody.newBuilder().setMsgData(requestInstStatus.toByteString()).build();
        RaltarelBaseProto.BaseMsg baseMsg = QuoteMsgCodec.buildMsg(head, body);

        sendMessage(baseMsg, QuoteDataType.INSTRUMENTSTATUS);

    }


    public void subscribeMmp(String origin, Service.SubType sub, String contract, String instrument) throws IOException {
        // The parameter named contract is the market: it is passed to setMarket and placed second
        // in the key.
        String cacheKey = instrument + contract + RaltarelMsgIDProto.EnumMsgID.Msg_Quotation_ReqMMP.name() + origin;
        long reqId = requestCache.getOrCreateId(cacheKey);
        Service.RequestMmp mmpRequest = Service.RequestMmp.newBuilder()
                .setInstrument(instrument)
                .setMarket(contract)
                .setSub(sub)
                .setFrequency(Service.FrequencyType.OnceIn1Second)
                .build();
        requestCache.putCache(cacheKey, mmpRequest);

        RaltarelBaseProto.BaseHead head = QuoteMsgCodec.buildHead(reqId, RaltarelMsgIDProto.EnumMsgID.Msg_Quotation_ReqMMP);
        RaltarelBaseProto.BaseBody body = RaltarelBaseProto.BaseBody.newBuilder().setMsgData(mmpRequest.toByteString()).build();
        RaltarelBaseProto.BaseMsg baseMsg = QuoteMsgCodec.buildMsg(head, body);
        sendMessage(baseMsg, QuoteDataType.MMP);
    }

    public void subscribeStatistics(String origin, Service.SubType sub, String contract, String instrument) throws IOException {
        RaltarelBaseProto.BaseMsg baseMsg = buildStatisticsRequest(origin, sub, contract, instrument);
        if (baseMsg != null) {
            sendMessage(baseMsg, QuoteDataType.STATISTIC);
        }
    }

    public RaltarelBaseProto.BaseMsg buildStatisticsRequest(String origin, Service.SubType sub, String contract, String instrument) {
        // As in subscribeMmp, contract is the market passed to setMarket.
        String cacheKey = instrument + contract + RaltarelMsgIDProto.EnumMsgID.Msg_Quotation_ReqStatistics.name() + origin;
        long reqId = requestCache.getOrCreateId(cacheKey);
        Service.RequestStatistics statisticsRequest = Service.RequestStatistics.newBuilder()
                .setInstrument(instrument)
                .setMarket(contract)
                .setSub(sub)
                .build();
        requestCache.putCache(cacheKey, statisticsRequest);

        RaltarelBaseProto.BaseHead head = QuoteMsgCodec.buildHead(reqId, RaltarelMsgIDProto.EnumMsgID.Msg_Quotation_ReqStatistics);
        RaltarelBaseProto.BaseBody body = RaltarelBaseProto.BaseBody.newBuilder().setMsgData(statisticsRequest.toByteString()).build();
        return QuoteMsgCodec.buildMsg(head, body);
    }


    /**
     * Subscribes to ticks for one instrument. Whatever the reply size, onTickResponse keeps at
     * most ten ticks per instrument.
     */
    public void subscribeTick(String origin, Service.SubType sub, String contract, String instrument) throws IOException {
        String cacheKey = instrument + contract + RaltarelMsgIDProto.EnumMsgID.Msg_Quotation_ReqTick.name() + origin;
        long reqId = requestCache.getOrCreateId(cacheKey);
        Service.RequestTick tickRequest = Service.RequestTick.newBuilder()
                .setInstrument(instrument)
                .setMarket(contract)
                .setSub(sub)
                .setFrequency(Service.FrequencyType.OnceIn1Second)
                .setLimits(-10)
                .build();
        requestCache.putCache(cacheKey, tickRequest);

        RaltarelBaseProto.BaseHead head = QuoteMsgCodec.buildHead(reqId, RaltarelMsgIDProto.EnumMsgID.Msg_Quotation_ReqTick);
        RaltarelBaseProto.BaseBody body = RaltarelBaseProto.BaseBody.newBuilder().setMsgData(tickRequest.toByteString()).build();
        RaltarelBaseProto.BaseMsg baseMsg = QuoteMsgCodec.buildMsg(head, body);
        sendMessage(baseMsg, QuoteDataType.TICK);
    }
}
