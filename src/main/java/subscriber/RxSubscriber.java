package subscriber;

import rx.Subscriber;

/**
 * An RxJava 1 subscriber whose callers handle completion, error and each item themselves.
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {
}
