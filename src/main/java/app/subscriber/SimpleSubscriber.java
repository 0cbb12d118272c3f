package app.subscriber;

import rx.Subscriber;

/**
 * An RxJava 1 subscriber for callers that only handle onNext: completion is ignored and an error
 * is only printed.
 */
public abstract class SimpleSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
