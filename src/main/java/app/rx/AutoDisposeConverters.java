package app.rx;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.ScopeProvider;

/**
 * Converters for RxJava 2 streams' as(...): the subscription is disposed when the given scope
 * ends (for a lifecycle scope, at the matching lifecycle event).
 */
public final class AutoDisposeConverters {

    private AutoDisposeConverters() {
    }

    public static <T> AutoDisposeConverter<T> bindScope(ScopeProvider scope) {
        return AutoDispose.autoDisposable(scope);
    }

    public static <T> AutoDisposeConverter<T> bindLifecycle(ScopeProvider scope) {
        return AutoDispose.autoDisposable(scope);
    }
}
