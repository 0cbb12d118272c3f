/*
 * Returns the coroutine main dispatcher factories as a fixed one-element iterator holding an
 * AndroidDispatcherFactory. Any throwable raised while building it is rethrown as a
 * ServiceConfigurationError with the same message and cause.
 */
package app.kotlin.util;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.internal.MainDispatcherFactory;
import kotlinx.coroutines.android.AndroidDispatcherFactory;

public final class DispatcherFactoryLoader {

    // Fixed list of factories instead of a service lookup
    public static Iterator loadDispatcherFactories() {
        try {
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }
}
