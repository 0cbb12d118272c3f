package subscriber;

import rx.Subscriber;

/**
 * An RxJava 1 subscriber of the virtual-anchor screens: an error reaches onFailure with its
 * message; onNext and onFailure do nothing unless overridden.
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e, e == null ? null : e.getMessage());
    }

    @Override
    public void onNext(T t) {
    }

    public void onFailure(Throwable throwable, String message) {
    }
}
