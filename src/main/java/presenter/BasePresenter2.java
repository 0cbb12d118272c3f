package presenter;

import android.os.Bundle;

import app.rx.convert.BaseModel;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import mvp.BaseView;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter of a screen: holds its model and view, follows the screen's lifecycle (the screen
 * calls onCreate ... onDestroy on it) and keeps the screen's running requests, RxJava 1
 * subscriptions and RxJava 2 disposables alike, so that onDestroy ends them all.
 */
public abstract class BasePresenter2<M extends BaseModel, V extends BaseView> {

    public M model;
    public V view;

    private final Object lock = new Object();
    private CompositeSubscription subscriptions;
    private CompositeDisposable disposables;

    public BasePresenter2(M model, V view) {
        this.model = model;
        this.view = view;
    }

    public BasePresenter2(V view) {
        this.view = view;
    }

    public void addSubscription(Subscription subscription) {
        if (subscription == null) {
            return;
        }
        synchronized (lock) {
            // An ended container would end a new subscription at once, so a fresh one replaces it.
            if (subscriptions == null || subscriptions.isUnsubscribed()) {
                subscriptions = new CompositeSubscription();
            }
            subscriptions.add(subscription);
        }
    }

    public void addDisposable(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        synchronized (lock) {
            if (disposables == null || disposables.isDisposed()) {
                disposables = new CompositeDisposable();
            }
            disposables.add(disposable);
        }
    }

    /** Disposes the disposable (if running) and forgets it. */
    public void unsubscribe(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        synchronized (lock) {
            if (disposables != null) {
                disposables.delete(disposable);
            }
        }
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /** Ends every subscription and disposable added so far. */
    public void unsubscribeAll() {
        synchronized (lock) {
            if (subscriptions != null) {
                subscriptions.unsubscribe();
                subscriptions = null;
            }
            if (disposables != null) {
                disposables.clear();
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    public void onUserVisible() {
    }

    public void onUserInvisible() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
        unsubscribeAll();
    }
}
