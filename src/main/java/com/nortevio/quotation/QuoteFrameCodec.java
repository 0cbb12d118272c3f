/*
 * Reads frames from the connection's raw input stream: a 4-byte big-endian length, then that many
 * bytes of protobuf BaseMsg, which parseMsg turns into a QuotePacket carrying request id, message
 * id and body. buildPacket goes the other way, wrapping a JSON text body in a QuotePacket numbered
 * from a shared static counter. One buffer is shared by every readPacket call on this codec and
 * reset at the start of each.
 */
package com.nortevio.quotation;

import com.nortevio.logutil.Logger;
import com.jincetrade.tradecommon.proto.RaltarelBaseProto.BaseHead;
import com.jincetrade.tradecommon.proto.RaltarelBaseProto.BaseMsg;
import com.jincetrade.tradecommon.proto.RaltarelMsgIDProto.EnumMsgID;

import packet.PacketCodec;
import packet.PacketRequest;
import packet.SocketPacket;
import quotesocket.QuoteListener;
import quotesocket.QuotePacket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSource;
import okio.ByteString;

import org.json.JSONObject;

public class QuoteFrameCodec extends PacketCodec {

    public QuoteListener listener;
    public ByteArrayOutputStream buffer = new ByteArrayOutputStream(48);
    final public QuoteConnection connection;

    public static int requestSeq = 1;

    public QuoteFrameCodec(QuoteConnection connection) {
        this.connection = connection;
    }

    /**
     * Synchronized so concurrent callers get distinct values. The returned value is always between
     * 1 and Integer.MAX_VALUE - 1: when the counter reaches MAX_VALUE it is reset to 1 first, so
     * that call returns 1.
     */
    static synchronized public int nextRequestId() {
        if (requestSeq == Integer.MAX_VALUE) requestSeq = 1;
        return requestSeq++;
    }


    @Override
    public SocketPacket readPacket(SocketPacket message, BufferedSource source) throws IOException {
        buffer.reset();
        byte[] msgLenBuffer = new byte[4];

        InputStream inputStream = connection.getChannel().getInputStream();

        int lenOffset = 0;
        while (lenOffset < msgLenBuffer.length) {
            int lenRead = inputStream.read(msgLenBuffer, lenOffset, msgLenBuffer.length - lenOffset);
            if (lenRead <= 0)
                return null;
            lenOffset += lenRead;
        }

        int msgBodyLen = QuoteMsgCodec.decodeLength(msgLenBuffer);

        // A prefix with the top bit set decodes as negative and is rejected here, as is 0 or
        // anything above 5,242,880 bytes. For example, the bytes 00 00 01 00 give 256 and pass.
        if (msgBodyLen <= 0 || msgBodyLen > 5 * 1024 * 1024) //单个响应的数据量上限为5M
            return null;

        byte[] msgBodyBuffer = new byte[msgBodyLen];
        int bufferOffset = 0;

        int retValue;
        // If a read returns 0 or -1 before the full length arrives, the loop stops and parseMsg
        // receives only the bytes collected so far.
        while (bufferOffset < msgBodyLen) {
            retValue = inputStream.read(msgBodyBuffer, bufferOffset, msgBodyLen - bufferOffset);
            if (retValue <= 0)
                break;

            bufferOffset += retValue;
            buffer.write(msgBodyBuffer, bufferOffset - retValue, retValue);
        }

        buffer.flush();
        buffer.close();

        msgBodyBuffer = buffer.toByteArray();

        return parseMsg(msgBodyBuffer);
    }

    @Override
    public SocketPacket buildPacket(SocketPacket message, PacketRequest request) {
        QuotePacket msg = new QuotePacket();

        String body;
        if (request.getBody() != null) {
            body = request.getBody().utf8();
        } else {
            body = new JSONObject().toString();
        }

        msg.sequence = nextRequestId() + 1;
        msg.type = request.getType();
        msg.length = ByteString.encodeUtf8(body).size() + 24;
        msg.body = body;

        msg.setMsgType(request.getType());


        return msg;
    }

    public void setListener(QuoteListener listener) {
        this.listener = listener;
    }

    /**
     * Any decoding exception is logged, and null is returned instead of a packet.
     */
    public QuotePacket parseMsg(byte[] msgBody) {
        BaseMsg baseMsg;
        QuotePacket lmsg = null;
        try {
            int len = msgBody.length;
            baseMsg = BaseMsg.parseFrom(msgBody);
            BaseHead msgHead = baseMsg.getHead();
            EnumMsgID msgID = msgHead.getMsgID();

            com.google.protobuf.ByteString body = baseMsg.getBody().getMsgData();
            long requestId = msgHead.getReqID();


            Logger.debug(Thread.currentThread().getName() + "  requestId:" + requestId + ",len:" + len + ",msgID:"
                    + msgID + ",retcode:" + msgHead.getError().getCode());


            lmsg = new QuotePacket();
            lmsg.setRequestId(requestId);
            lmsg.setMsgId(msgID);
            lmsg.setMsgData(body);


        } catch (Exception e) {
            Logger.debug("QuoteDataManager parse protobuf error " + e.getMessage());

        }
        return lmsg;
    }
}
