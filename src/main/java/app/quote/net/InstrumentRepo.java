/*
 * Wraps one instrument-list request on the normal quote connection in an Rx Observable. Each
 * subscription builds and sends its own request, and the connection's main-thread callback then
 * either delivers the list once and completes, or turns an empty answer into an IOException. The
 * request names only the market, so the startId to endId range is cut out of the full answer here
 * by slice.
 */
package app.quote.net;

import com.lorneza.app.stock.protobuf.BaseProto;
import com.lorneza.app.stock.protobuf.MsgIDProto;
import com.lorneza.app.stock.protobuf.quote.Service;
import com.lorneza.data.Industry;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.subscriptions.Subscriptions;

/**
 * The member instruments of a plate (industry), asked once over the normal quote connection.
 */
public final class InstrumentRepo {

    private InstrumentRepo() {
    }

    /**
     * The plate's instruments ("CODE.MARKET") from index startId to endId, both included, as one
     * list; fails when the industry is null or the connection gives no answer. Unsubscribing
     * forgets the request.
     */
    public static Observable<List<String>> requestInstrumentList(final Industry industry, final long startId, final long endId) {
        // Nothing is sent until someone subscribes, and every subscriber sends its own request.
        return Observable.create(subscriber -> {
            if (industry == null) {
                subscriber.onError(new IllegalArgumentException("industry is null"));
                return;
            }
            QuoteConnection connection = QuoteConnection.getNormal();
            Service.RequestInstrumentList request = Service.RequestInstrumentList.newBuilder()
                    .setMarket(industry.getCodeMarket())
                    .setSub(Service.SubType.SubNone)
                    .build();
            BaseProto.BaseMsg message = BaseProto.BaseMsg.newBuilder()
                    .setHead(BaseProto.BaseHead.newBuilder()
                            .setReqID(connection.nextReqId())
                            .setMsgID(MsgIDProto.EnumMsgID.Msg_Quotation_ReqInstrumentList))
                    .setBody(BaseProto.BaseBody.newBuilder().setMsgData(request.toByteString()))
                    .build();
            Task task = connection.sendWithCallback(new Session(null, request, message), new MainThreadCallback<List<String>>() {
                @Override
                public void onResult(List<String> instruments) {
                    // Answers that arrive after unsubscribing are dropped, not delivered.
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(slice(instruments, startId, endId));
                        subscriber.onCompleted();
                    }
                }

                @Override
                public void onEmpty() {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(new IOException("no instrument list for " + industry.getCodeMarket()));
                    }
                }
            });
            // If the subscriber is already unsubscribed, add runs task::finish at once.
            subscriber.add(Subscriptions.create(task::finish));
        });
    }

    private static List<String> slice(List<String> instruments, long startId, long endId) {
        if (instruments == null) {
            return Collections.emptyList();
        }
        // Both ends are clamped into the list. With 10 instruments, startId 5 and endId 20 give
        // from 5 and to min(21, 10) = 10, that is items 5 to 9. startId 15 gives from = to = 10,
        // an empty list, and an endId below startId is empty as well, since to never drops under
        // from. subList is a view backed by the answer list.
        int from = (int) Math.max(0, Math.min(startId, instruments.size()));
        int to = (int) Math.max(from, Math.min(endId + 1, instruments.size()));
        return instruments.subList(from, to);
    }
}
