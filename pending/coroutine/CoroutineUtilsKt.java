/*
 * Exposes a static completeWithError that passes the pending result and error unchanged to
 * CoroutineErrors.completeWithError.
 */
package coroutine;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoroutineUtilsKt {
    public static final void completeWithError(@NotNull PendingResult<?> pendingResult, @Nullable Throwable error) {
        CoroutineErrors.completeWithError(pendingResult, error);
    }
}
