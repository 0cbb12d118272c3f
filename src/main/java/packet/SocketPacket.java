package packet;

import com.google.protobuf.ByteString;
import com.jincetrade.tradecommon.proto.RaltarelBaseProto.BaseMsg;
import com.jincetrade.tradecommon.proto.RaltarelMsgIDProto.EnumMsgID;

/**
 * One packet on the quote socket. An outgoing packet carries the BaseMsg to write; an incoming one
 * carries the request id, message id and body bytes taken from the received BaseMsg.
 */
public class SocketPacket {
    public BaseMsg baseMsg;
    public boolean heartbeat;
    public long requestId;
    public EnumMsgID msgId;
    public ByteString msgData = ByteString.EMPTY;

    public BaseMsg getBaseMsg() {
        return baseMsg;
    }

    public void setBaseMsg(BaseMsg baseMsg) {
        this.baseMsg = baseMsg;
    }

    public boolean isHeartbeat() {
        return heartbeat;
    }

    public void setHeartbeat(boolean heartbeat) {
        this.heartbeat = heartbeat;
    }

    public long getRequestId() {
        return requestId;
    }

    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }

    public EnumMsgID getMsgId() {
        return msgId;
    }

    public void setMsgId(EnumMsgID msgId) {
        this.msgId = msgId;
    }

    /**
     * Never null: a packet without body bytes gives an empty ByteString.
     */
    public ByteString getMsgData() {
        return msgData;
    }

    public void setMsgData(ByteString msgData) {
        this.msgData = msgData == null ? ByteString.EMPTY : msgData;
    }
}
