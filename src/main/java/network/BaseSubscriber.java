package network;

import rx.Subscriber;

/**
 * Base of the app's request subscribers (RxJava 1): subclasses handle the result and the error;
 * completion does nothing unless they override it.
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }
}
