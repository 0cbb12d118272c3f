/*
 * Static helpers for the quote wire format: they assemble a BaseMsg from a head and a body, and
 * frame it as a big-endian length prefix followed by the serialized protobuf. encodeLength and
 * decodeLength mirror each other for 1-byte and 4-byte prefixes.
 */
package com.nortevio.quotation;

import com.jincetrade.tradecommon.proto.RaltarelBaseProto.BaseBody;
import com.jincetrade.tradecommon.proto.RaltarelBaseProto.BaseHead;
import com.jincetrade.tradecommon.proto.RaltarelBaseProto.BaseMsg;
import com.jincetrade.tradecommon.proto.RaltarelMsgIDProto.EnumMsgID;

import java.io.IOException;
import java.io.OutputStream;

public class QuoteMsgCodec {

    public static BaseHead buildHead(long requestId, EnumMsgID msgId) {
        return BaseHead.newBuilder().setReqID(requestId).setMsgID(msgId).build();
    }

    public static BaseMsg buildMsg(BaseHead head, BaseBody body) {
        return BaseMsg.newBuilder().setHead(head).setBody(body).build();
    }

    /**
     * A frameLength of 1 keeps only the low byte, so 300 becomes 44. Any other size writes four
     * big-endian bytes, so 1000 becomes 00 00 03 E8.
     */
    public static byte[] encodeLength(int length, int frameLength) {
        byte[] lenBuf;
        if (frameLength == 1) {
            lenBuf = new byte[frameLength];
            lenBuf[0] = (byte)(length & 0xff);
        } else {
            lenBuf = new byte[frameLength];
            lenBuf[0] = (byte)(length >>> 24 & 0xff);
            lenBuf[1] = (byte)(length >>> 16 & 0xff);
            lenBuf[2] = (byte)(length >>> 8 & 0xff);
            lenBuf[3] = (byte)(length & 0xff);
        }
        return lenBuf;
    }

    /**
     * Each byte is masked with 0xFF so sign extension cannot corrupt the result. A 4-byte prefix
     * of FF 00 00 00 therefore decodes to a negative int.
     */
    public static int decodeLength(byte[] buf) {
        int len = 0;
        if (buf.length == 1) {
            len = buf[0] & 0xff;
        } else {
            int a1 = (buf[0] & 0xFF);
            int a2 = (buf[1] & 0xFF);
            int a3 = (buf[2] & 0xFF);
            int a4 = (buf[3] & 0xFF);

            len = a4 | a3 << (8) | a2 << (8 * 2) | a1 << (8 * 3);
        }
        return len;
    }

    /**
     * A null message writes nothing. Pending output is flushed before the prefix is written.
     */
    public static void writeMsg(OutputStream out, BaseMsg msg) throws IOException {
        if (msg == null)
            return;

        int msgLen = msg.getSerializedSize();
        // 4字节长度前缀，随后是消息体
        byte[] lenBuf = encodeLength(msgLen, 4);
        out.flush();
        out.write(lenBuf);
        msg.writeTo(out);
    }
}
