package app.rxlifecycle;

import io.reactivex.functions.Function;

import com.uber.autodispose.OutsideScopeException;

/**
 * Maps a lifecycle event to the event that ends it. It may throw OutsideScopeException, for example after
 * the lifecycle has ended.
 */
public interface CheckedFunction<E> extends Function<E, E> {
    @Override
    E apply(E lifecycleEvent) throws OutsideScopeException;
}
