/*
 * Turns a LifecycleProvider into a CompletableSource that completes when the lifecycle reaches the
 * event ending the current one.
 */
package app.rxlifecycle;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.annotations.Nullable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.Comparator;

import com.uber.autodispose.OutsideScopeException;
import com.uber.autodispose.AutoDisposePlugins;

public final class LifecycleUtils {
    public static final Comparator<Comparable<Object>> NATURAL_ORDER = Comparable::compareTo;

    /**
     * Returns true when rhs is at or after lhs in the comparator's order.
     * untilNextEmissionWithComparator passes the target event as lhs and each incoming event as
     * rhs.
     */
    public static boolean isGreaterOrEqual(Comparator comparator, Object lhs, Object rhs) throws Exception {
        return comparator.compare(rhs, lhs) >= 0;
    }

    public static boolean isEqual(Object lhs, Object rhs) throws Exception {
        return rhs.equals(lhs);
    }

    @SuppressWarnings("unchecked")
    public static <E> CompletableSource untilNextEmission(Observable<E> lifecycle, E fromEvent) {
        // Comparable events end on the target event or any later one. For enums, which compare by
        // declaration order, this means the target or any constant declared after it. Other events
        // end only on an event equal to the target.
        return untilNextEmissionWithComparator(lifecycle, fromEvent, fromEvent instanceof Comparable ? (Comparator<E>) (Comparator) NATURAL_ORDER : null);
    }

    public static <E> CompletableSource untilNextEmissionWithComparator(Observable<E> lifecycle, E fromEvent, @Nullable Comparator<E> comparator) {
        Predicate<E> predicate = (comparator != null)
                ? (curEvent) -> isGreaterOrEqual(comparator, fromEvent, curEvent)
                : (curEvent) -> isEqual(fromEvent, curEvent);
        // skip(1) drops the stream's first emission, so a stream that starts by replaying the
        // current event does not end at once. takeUntil completes after the first matching event,
        // and ignoreElements keeps only that completion or an error.
        return lifecycle.skip(1).takeUntil(predicate).ignoreElements();
    }

    /**
     * Passes true, so an already-ended lifecycle goes to AutoDispose's outside-scope handler when
     * one is set.
     */
    public static <E> CompletableSource untilLifecycleEnd(LifecycleProvider<E> lifecycleProvider) throws OutsideScopeException {
        return untilEvent(lifecycleProvider, true);
    }

    @SuppressWarnings("unchecked")
    public static <E> CompletableSource untilEvent(LifecycleProvider<E> lifecycleProvider, boolean nullIfOutsideLifecycle) throws OutsideScopeException {
        E event = lifecycleProvider.getLatestEvent();
        CheckedFunction<E> correspondingEvents = lifecycleProvider.getCorrespondingEventsFunction();

        if (event == null) {
            // A provider with no event yet has no end event to map to, so this throws instead of
            // returning a source.
            throw new NotStartedLifecycleException();
        }

        E endEvent;
        try {
            endEvent = correspondingEvents.apply(event);
        } catch (Exception e) {
            // With the flag set and a handler installed, an ended lifecycle gives an
            // already-completed source, and an exception from the handler becomes an error source.
            // With no handler, the exception is rethrown. Every other exception from the mapping
            // is returned as an error source.
            if (nullIfOutsideLifecycle && e instanceof OutsideLifecycleException) {
                Consumer handler = AutoDisposePlugins.getOutsideScopeHandler();
                if (handler != null) {
                    try {
                        handler.accept((OutsideLifecycleException) e);
                        return Completable.complete();
                    } catch (Exception e2) {
                        return Completable.error(e2);
                    }
                } else {
                    throw e;
                }
            } else {
                return Completable.error(e);
            }
        }

        return untilNextEmission(lifecycleProvider.lifecycle(), endEvent);
    }
}
