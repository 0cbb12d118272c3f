package app.rx.observer

import io.reactivex.observers.DisposableObserver

/**
 * Base of the app's RxJava observers: a DisposableObserver, so a subscribed observer can be handed
 * to a CompositeDisposable and disposed with the screen. Subclasses supply onNext/onError/onComplete.
 */
abstract class BaseObserver<T> : DisposableObserver<T>()
