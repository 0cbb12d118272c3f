package quotesocket;

import packet.SocketPacket;

/**
 * A quote-socket packet: the frame header values (sequence, type, length) and the text body next
 * to the protobuf fields of {@link SocketPacket}.
 */
public class QuotePacket extends SocketPacket {
    public int sequence;
    public int type;
    public int length;
    public String body;
    public int msgType;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }
}
