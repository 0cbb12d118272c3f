package app.kotlin.util;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import app.kotlin.util.t_2;
import kotlinx.coroutines.android.AndroidDispatcherFactory;

public final class DispatcherFactoryLoader {

    // Fixed list of factories instead of a service lookup
    public static Iterator loadDispatcherFactories() {
        // Any Throwable from creating the factory surfaces as ServiceConfigurationError with the
        // original as cause.
        try {
            return Arrays.asList(new t_2[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }
}
