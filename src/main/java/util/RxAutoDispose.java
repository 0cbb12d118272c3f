package util;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * Ties an Rx stream to a screen's lifecycle: used with {@code as(...)}, the subscription is
 * disposed on the lifecycle event that matches the one it was made in (onCreate/onDestroy, …).
 */
public final class RxAutoDispose {

    private RxAutoDispose() {
    }

    public static <T> AutoDisposeConverter<T> autoDispose(LifecycleOwner owner) {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner));
    }
}
