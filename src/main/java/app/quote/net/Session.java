package app.quote.net;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.lorneza.app.stock.protobuf.BaseProto;
import com.lorneza.app.stock.protobuf.quote.Service;
import com.lorneza.data.Stock;

/**
 * One quote socket message with what it was sent for: the stock, the request it carries (null
 * for a received message) and the wrapped {@link BaseProto.BaseMsg} whose header holds the reqId.
 * The connection keeps sent sessions by reqId to match the replies to them.
 */
public class Session {

    /**
     * Not sent yet.
     */
    public static final int STATUS_NEW = 0;
    /**
     * Handed to the sender.
     */
    public static final int STATUS_SENT = 1;
    /**
     * Given up (failed send); the request is sent again under a new session.
     */
    public static final int STATUS_DROPPED = 2;

    /**
     * Name of the subscription field that every quote request carries.
     */
    private static final String SUB_FIELD = "Sub";

    public final Stock stock;
    public final Message request;
    public final BaseProto.BaseMsg message;
    public volatile int status = STATUS_NEW;
    public volatile int seqId;

    public Session(Stock stock, Message request, BaseProto.BaseMsg msg) {
        this.stock = stock;
        this.request = request;
        this.message = msg;
    }

    /**
     * A received message: no stock, no request.
     */
    public Session(BaseProto.BaseMsg msg) {
        this(null, null, msg);
    }

    public Stock getStock() {
        return stock;
    }

    /**
     * The request message (e.g. a Service.RequestKline), null for a received message.
     */
    public Message getRequest() {
        return request;
    }

    public BaseProto.BaseMsg getMessage() {
        return message;
    }

    /**
     * The header of the message: reqId and message id.
     */
    public BaseProto.BaseHead getRequestHead() {
        return message != null ? message.getHead() : BaseProto.BaseHead.getDefaultInstance();
    }

    public long getReqId() {
        return getRequestHead().getReqID();
    }

    /**
     * The Sub value of the request, or null when the request has no such field.
     */
    public Service.SubType getSubType() {
        Descriptors.FieldDescriptor field = subField(request);
        if (field == null) {
            return null;
        }
        Descriptors.EnumValueDescriptor value = (Descriptors.EnumValueDescriptor) request.getField(field);
        return Service.SubType.forNumber(value.getNumber());
    }

    public boolean isSubscribe() {
        return getSubType() == Service.SubType.SubOn;
    }

    /**
     * A subscription keeps getting pushes under its reqId, so it stays registered after the
     * first reply and is sent again after a reconnect instead of failing. A dropped session is
     * not handled any more.
     */
    public boolean isHandled() {
        return status != STATUS_DROPPED && isSubscribe();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSeqId() {
        return seqId;
    }

    public void setSeqId(int seqId) {
        this.seqId = seqId;
        if (status == STATUS_NEW) {
            status = STATUS_SENT;
        }
    }

    /**
     * The same request with Sub set to SubOff, wrapped under the same header: it ends the
     * subscription on the server. Null when the request has no Sub field.
     */
    public Session toUnsubscribe() {
        Descriptors.FieldDescriptor field = subField(request);
        if (field == null) {
            return null;
        }
        Message off = request.toBuilder()
                .setField(field, Service.SubType.SubOff.getValueDescriptor())
                .build();
        BaseProto.BaseMsg.Builder builder = BaseProto.BaseMsg.newBuilder()
                .setHead(getRequestHead())
                .setBody(BaseProto.BaseBody.newBuilder().setMsgData(off.toByteString()));
        return new Session(stock, off, builder.build());
    }

    private static Descriptors.FieldDescriptor subField(Message request) {
        if (request == null) {
            return null;
        }
        Descriptors.FieldDescriptor field = request.getDescriptorForType().findFieldByName(SUB_FIELD);
        if (field == null || field.getJavaType() != Descriptors.FieldDescriptor.JavaType.ENUM
                || field.getEnumType() != Service.SubType.getDescriptor()) {
            return null;
        }
        return field;
    }

    @Override
    public String toString() {
        return "Session{reqId=" + getReqId() + ", msgId=" + getRequestHead().getMsgID() + ", seqId=" + seqId
                + ", status=" + status + "}";
    }
}
