/*
 * Shares one no-op action that serves as both the zero-argument and the one-argument callback.
 */
package functional;

public final class Actions {

    @SuppressWarnings("unchecked")
    public static <T0, T1, T2, T3, T4, T5, T6, T7, T8> EmptyAction<T0, T1, T2, T3, T4, T5, T6, T7, T8> empty() {
        return (EmptyAction<T0, T1, T2, T3, T4, T5, T6, T7, T8>) EMPTY;
    }

    public static final EmptyAction EMPTY = new EmptyAction();

    public static final class EmptyAction<T0, T1, T2, T3, T4, T5, T6, T7, T8> implements Action0, Action1<T0> {
        @Override
        public void call() {
        }

        @Override
        public void call(T0 t0) {
        }
    }
}
