package app.json;

import com.google.protobuf.ByteString;
import com.lorneza.app.stock.protobuf.BaseProto;

/**
 * Reads the payload of a quote socket message: the msgData bytes of its body, which the
 * Service.Response* parsers take. A message without a body gives an empty payload.
 */
public final class BodyDecoder {

    private BodyDecoder() {
    }

    public static ByteString decode(BaseProto.BaseMsg msg) {
        if (msg == null || !msg.hasBody() || !msg.getBody().hasMsgData()) {
            return ByteString.EMPTY;
        }
        return msg.getBody().getMsgData();
    }
}
