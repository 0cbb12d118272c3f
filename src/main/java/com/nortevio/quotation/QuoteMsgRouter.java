/*
 * Maps string keys to numeric request ids, caches one value per key, and dispatches decoded
 * packets by message id to the CommQuoteHelper it creates. idMap is bidirectional, so a key can
 * look up its id, and a response's request id can look up its key and through it the cached value.
 * A heartbeat from the server is answered at once with a heartbeat of its own.
 */
package com.nortevio.quotation;

import com.nortevio.logutil.Logger;
import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.jincetrade.tradecommon.proto.RaltarelBaseProto.BaseHead;
import com.jincetrade.tradecommon.proto.RaltarelBaseProto.BaseMsg;
import com.jincetrade.tradecommon.proto.RaltarelMsgIDProto.EnumMsgID;

import packet.PacketRequest;
import packet.SocketPacket;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class QuoteMsgRouter {
    public BiMap<Long, String> idMap = HashBiMap.create();
    public Map<String, Object> cache = new HashMap<>();
    public AtomicLong idCounter = new AtomicLong(1000L);
    public QuoteConnection client;
    public CommQuoteHelper handler;

    public QuoteMsgRouter(QuoteConnection client) {
        this.client = client;
        handler = new CommQuoteHelper(this, this.client);
    }

    public CommQuoteHelper getHandler() {
        return handler;
    }

    /**
     * An existing key always gets its existing id back. A new key gets the next counter value, so
     * the first new key gets 1001. If the counter has gone negative, this call returns that
     * negative value and the counter restarts at 1000. forcePut evicts any other key already bound
     * to the chosen id.
     */
    public Long getOrCreateId(String uniqueKey) {
        Long reqId = idMap.inverse().get(uniqueKey);
        if (reqId == null) {

            if (idCounter.get() < 0) {
                reqId = idCounter.getAndSet(1000L);
            } else {
                reqId = idCounter.incrementAndGet();
            }
            idMap.forcePut(reqId, uniqueKey);
        }
        return reqId;
    }

    /**
     * Returns null when the id has no key or the key has nothing cached.
     */
    public Object getCachedValue(long requestId) {
        String key = idMap.get(requestId);
        if (key == null) {
            return null;
        }

        return cache.get(key);
    }

    public void putCache(String key, Object value) {
        cache.put(key, value);
    }


    /**
     * Decode errors from the helper propagate to the caller. Message ids without a case are
     * silently ignored. The kline indicator handler is the only one called without the message id.
     */
    public void dispatch(SocketPacket message) throws InvalidProtocolBufferException {

        long requestId = message.getRequestId();

        ByteString body = message.getMsgData();

        EnumMsgID msgID = message.getMsgId();
        Logger.debugWithTag("---msg", "---msgID: " + msgID + ", msgData" + body.toString());

        switch (msgID) {
            case Msg_Heartbeat:
                sendHeartbeat();
                break;
            case Msg_Quotation_RspTick: //报价现价行情
                handler.onTickResponse(requestId, msgID, body);
                break;
            case Msg_Quotation_RspDyna:
                handler.onDynaResponse(requestId, msgID, body);
                break;
            case Msg_Quotation_RspKline:
                handler.onKlineResponse(requestId, msgID, body);
                break;
            case Msg_Quotation_RspMin:
                handler.onMinResponse(requestId, msgID, body);
                break;
            case Msg_Quotation_RspMMP:
                handler.onMmpResponse(requestId, msgID, body);
                break;
            case Msg_Quotation_RspStatistics:
                handler.onStatisticsResponse(requestId, msgID, body);
                break;
            case Msg_Quotation_RspKlineIndicat:
                handler.onKlineIndicatResponse(requestId, body);
                break;
            case Msg_Quotation_RspStatic:
                handler.onStaticResponse(requestId, msgID, body);
                break;
            case Msg_Quotation_RspInstrumentList:
                handler.onInstrumentListResponse(requestId, msgID, body);
                break;
            case Msg_Quotation_RspInstrumentStatus:
                handler.onInstStatusResponse(requestId, msgID, body);
                break;

            default:
                break;
        }
    }

    /**
     * The head carries a fixed request id of 12 and the message has no body. The packet is typed
     * with the HEARTBEAT code, 9, and the attached BaseMsg is what writePacket serializes onto the
     * socket.
     */
    public final void sendHeartbeat() {
        BaseHead head = QuoteMsgCodec.buildHead(12, EnumMsgID.Msg_Heartbeat);
        BaseMsg msg = BaseMsg.newBuilder().setHead(head).build();

        SocketPacket data = client.getPacketFactory().createPacket(new PacketRequest.Builder().setType(QuoteDataType.HEARTBEAT.getCode()).build());
        data.setBaseMsg(msg);
        data.setHeartbeat(true);
        client.getChannel().send(data);
    }
}
