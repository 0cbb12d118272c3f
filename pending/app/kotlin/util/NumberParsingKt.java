package app.kotlin.util;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.kotlin.util.f0_2;
import app.kotlin.util.g0_2;

/**
 * Static entry points only; each method returns the result of the f0_2 or g0_2 call unchanged.
 */
public final class NumberParsingKt {
    public static final int defaultRadix() {
        return f0_2.a();
    }

    public static final int parseIntOrDefault(@NotNull String value, int defaultValue, int minValue, int maxValue) {
        return g0_2.a(value, defaultValue, minValue, maxValue);
    }

    public static final long parseLongOrDefault(@NotNull String value, long defaultValue, long minValue, long maxValue) {
        return g0_2.b(value, defaultValue, minValue, maxValue);
    }

    @Nullable
    public static final String trimToNull(@NotNull String value) {
        return f0_2.b(value);
    }

    public static final boolean parseBooleanOrDefault(@NotNull String value, boolean defaultValue) {
        return g0_2.c(value, defaultValue);
    }

    /**
     * Kotlin default-argument form: set bits in mask mark parameters to be replaced by their
     * defaults.
     */
    public static int parseIntOrDefault$default(String value, int defaultValue, int minValue, int maxValue, int mask, Object marker) {
        return g0_2.d(value, defaultValue, minValue, maxValue, mask, marker);
    }

    public static long parseLongOrDefault$default(String value, long defaultValue, long minValue, long maxValue, int mask, Object marker) {
        return g0_2.e(value, defaultValue, minValue, maxValue, mask, marker);
    }
}
