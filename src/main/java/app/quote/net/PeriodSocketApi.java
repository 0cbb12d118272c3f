package app.quote.net;

import com.lorneza.data.FdzqQuotation;
import com.lorneza.data.Stock;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

/**
 * One-off k-line requests over the quote socket, as an Observable.
 */
public class PeriodSocketApi {

    /**
     * Asks once, without subscribing, for the k lines of periodId from startTime (seconds) on.
     * Emits the list that comes back and completes; an error answer emits an empty list.
     * Unsubscribing cancels the request.
     */
    public static Observable<List<FdzqQuotation>> request(final Stock stock, final int periodId, final long startTime) {
        return Observable.create(new Observable.OnSubscribe<List<FdzqQuotation>>() {
            @Override
            public void call(final Subscriber<? super List<FdzqQuotation>> subscriber) {
                final Task task = ProfitCalculator.subscribeKlineFrom(stock, periodId, startTime, false,
                        new MainThreadCallback<List<FdzqQuotation>>() {
                            @Override
                            public void onResult(List<FdzqQuotation> data) {
                                if (subscriber.isUnsubscribed()) return;
                                subscriber.onNext(data != null ? data : new ArrayList<FdzqQuotation>());
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onEmpty() {
                                if (subscriber.isUnsubscribed()) return;
                                subscriber.onNext(new ArrayList<FdzqQuotation>());
                                subscriber.onCompleted();
                            }
                        });
                subscriber.add(Subscriptions.create(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        if (task != null) task.cancel();
                    }
                }));
            }
        });
    }
}
