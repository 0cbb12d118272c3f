/*
 * Runs a piece of work on the RxJava IO scheduler and tracks the resulting subscriptions in one
 * CompositeSubscription so that callers can cancel them together. Every async overload starts from
 * a single-item Observable of the constant string "RxTask", which becomes the argument passed to
 * the work function. The TaskLoader variants compute a value off the main thread and hand it back
 * on the Android main thread. The TaskHandler variants run only for their side effects and never
 * switch threads. unAllSubscription clears the composite, which unsubscribes every registered
 * task, and the object stays usable afterwards.
 */
package com.lorneza.trade.core.api;

import mobi.cangol.mobile.logging.Log;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RxTask {
    private static final String TAG = "RxTask";
    /**
     * Created once in the constructor and never reassigned, so the null checks below only matter
     * if the field is changed later.
     */
    private CompositeSubscription compositeSubscription = null;

    public RxTask() {
        compositeSubscription = new CompositeSubscription();
    }

    public void addSubscription(Subscription s) {
        if (compositeSubscription != null) {
            compositeSubscription.add(s);
        }
    }

    /**
     * In RxJava 1, removing a subscription from a CompositeSubscription also unsubscribes it, so
     * this cancels the task as well as forgetting it.
     */
    public void unSubscription(Subscription s) {
        if (compositeSubscription != null) {
            compositeSubscription.remove(s);
        }
    }

    /**
     * clear() unsubscribes and drops every tracked task but leaves the composite open, so later
     * async calls can still register new subscriptions.
     */
    public void unAllSubscription() {
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    /**
     * The function receives the string "RxTask", and its return value goes to callback on the main
     * thread. A failure is only logged at debug level and never reaches the caller. The
     * subscription is always registered, so unAllSubscription cancels it.
     */
    public Subscription async(Func1 doSomething, Action1 callback) {
        Subscription subscription = Observable.just("RxTask")
                .subscribeOn(Schedulers.io())
                .map(doSomething)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        Log.d(TAG, "onError:" + e.getMessage(), e);
                    }
                });
        addSubscription(subscription);
        return subscription;
    }

    public <R> Subscription async(TaskLoader<R> taskLoader) {
        return async(true, taskLoader);
    }

    /**
     * When needCanceled is false the subscription is not registered, so unAllSubscription leaves
     * it running and only the returned Subscription can cancel it.
     */
    public <R> Subscription async(boolean needCanceled, final TaskLoader<R> taskLoader) {
        Subscription subscription = Observable.just("RxTask").subscribeOn(Schedulers.io()).map(new Func1<String, R>() {
            @Override
            public R call(String s) {
                // Runs on an IO thread; whatever it throws ends up in onError below instead of
                // result().
                return taskLoader.call(s);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<R>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.d(TAG, "onError:" + e.getMessage(), e);
            }

            @Override
            public void onNext(R r) {
                // Called on the main thread because of observeOn, and at most once, since the
                // source emits a single item.
                taskLoader.result(r);
            }
        });
        if (needCanceled) {
            addSubscription(subscription);
        }
        return subscription;
    }

    public Subscription async(TaskHandler taskHandler) {
        return async(true, taskHandler);
    }

    /**
     * There is no observeOn here, so the handler and the empty onNext both run on the IO thread.
     * The map returns null because Void has no value, and RxJava 1 accepts null items. The error
     * is logged once by doOnError. The explicit error action is still needed, because subscribing
     * without one makes RxJava 1 throw OnErrorNotImplementedException.
     */
    public Subscription async(boolean needCanceled, final TaskHandler taskHandler) {
        Subscription subscription = Observable.just("RxTask").subscribeOn(Schedulers.io()).map(new Func1<String, Void>() {
            @Override
            public Void call(String s) {
                taskHandler.call(s);
                return null;
            }
        }).doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                Log.d(TAG, "onError:" + e.getMessage(), e);
            }
        }).subscribe(new Action1<Void>() {
            @Override
            public void call(Void v) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                // logged by doOnError above
            }
        });
        if (needCanceled) {
            addSubscription(subscription);
        }
        return subscription;
    }

    /**
     * call() runs on a background IO thread and always receives the string "RxTask"; result() then
     * receives its return value on the main thread.
     */
    public interface TaskLoader<R> {
        R call(String t1);

        void result(R r);
    }

    /**
     * call() runs on an IO thread, and nothing is delivered back afterwards.
     */
    public interface TaskHandler {
        void call(String t1);
    }
}
