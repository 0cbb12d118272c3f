/*
 * Keeps one shared bus, created lazily on the first getDefault call, and passes each posted event
 * to whichever subscribers the wrapped subject has at that moment.
 */
package com.lorneza.trade.core.api;

import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Process-wide event bus on RxJava subjects.
 */
public class RxBus {
    private static volatile RxBus defaultInstance;
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from building two buses; volatile makes the finished instance
                // visible to other threads.
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }
}
