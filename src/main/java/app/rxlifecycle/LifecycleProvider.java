/*
 * Provides a lifecycle event stream, the latest event (null before any), and the mapping from an
 * event to the event that ends it.
 */
package app.rxlifecycle;

import io.reactivex.Observable;
import io.reactivex.annotations.CheckReturnValue;
import io.reactivex.annotations.Nullable;

import com.uber.autodispose.ScopeProvider;

public interface LifecycleProvider<E> extends ScopeProvider {
    @CheckReturnValue
    Observable<E> lifecycle();

    @Nullable
    E getLatestEvent();

    @CheckReturnValue
    CheckedFunction<E> getCorrespondingEventsFunction();
}
