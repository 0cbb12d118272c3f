/*
 * Holds a presenter's model and view and collects its RxJava 1 subscriptions and RxJava 2
 * disposables so they can be ended together. Each composite is created on the first add and is
 * recreated once it is unsubscribed or disposed, and every change goes through the shared lock.
 */
package app.presenter;

import app.rx.convert.BaseModel;
import mvp.BaseView;
import rx.subscriptions.CompositeSubscription;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import rx.Subscription;

public abstract class BasePresenter<M extends BaseModel, V extends BaseView> {
    /**
     * Every add, remove and clear method synchronizes on this, so two concurrent adds cannot each
     * create a composite.
     */
    public Object lock = new Object();
    public M model;
    public V view;
    public CompositeSubscription subscriptions;
    public CompositeDisposable disposables;

    public BasePresenter(M model, V view) {
        this(view);
        this.model = model;
    }

    public BasePresenter(V view) {
        this.view = view;
    }

    /**
     * Unsubscribing ends the subscription composite for good, while the disposable composite is
     * only cleared and stays usable; addSubscription later swaps the ended composite for a new
     * one.
     */
    public void unsubscribeAll() {
        synchronized (lock) {
            if (subscriptions != null) {
                subscriptions.unsubscribe();
            }
            if (disposables != null) {
                disposables.clear();
            }
        }
    }

    /** Ends every subscription and disposable added so far; later adds still work. */
    public void clearSubscriptions() {
        synchronized (lock) {
            if (subscriptions != null) {
                subscriptions.clear();
            }
            if (disposables != null) {
                disposables.clear();
            }
        }
    }

    public void removeSubscription(Subscription subscription) {
        synchronized (lock) {
            // CompositeSubscription.remove also unsubscribes the subscription it removes; a null
            // argument or a composite not yet created is ignored.
            if (subscriptions != null && subscription != null) {
                subscriptions.remove(subscription);
            }
        }
    }

    public void removeDisposable(Disposable disposable) {
        synchronized (lock) {
            if (disposables != null && disposable != null) {
                // An already disposed disposable is left in the composite; removing an active one
                // also disposes it.
                if (!disposable.isDisposed()) {
                    disposables.remove(disposable);
                }
            }
        }
    }

    public void addDisposable(Disposable subscription) {
        synchronized (lock) {
            // isDisposed turns true only after dispose, not after clear, so a composite cleared by
            // unsubscribeAll is reused here.
            if (disposables == null || disposables.isDisposed()) {
                disposables = new CompositeDisposable();
            }

            disposables.add(subscription);
        }
    }

    public void addSubscription(Subscription subscription) {
        synchronized (lock) {
            if (subscriptions == null || subscriptions.isUnsubscribed()) {
                subscriptions = new CompositeSubscription();
            }

            subscriptions.add(subscription);
        }
    }

    public boolean isViewAttached() {
        return view != null;
    }
}
