/*
 * Thin static wrappers over kotlinx.coroutines SystemPropsKt. defaultRadix returns the available
 * processor count. The parse and trim methods pass their string on as systemProp's first argument,
 * the system property name, and return what systemProp yields for that property and the given
 * default and bounds.
 */
package app.kotlin.util;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlinx.coroutines.internal.SystemPropsKt;

public final class NumberParsingKt {
    public static final int defaultRadix() {
        return SystemPropsKt.getAVAILABLE_PROCESSORS();
    }

    public static final int parseIntOrDefault(@NotNull String value, int defaultValue, int minValue, int maxValue) {
        return SystemPropsKt.systemProp(value, defaultValue, minValue, maxValue);
    }

    public static final long parseLongOrDefault(@NotNull String value, long defaultValue, long minValue, long maxValue) {
        return SystemPropsKt.systemProp(value, defaultValue, minValue, maxValue);
    }

    @Nullable
    public static final String trimToNull(@NotNull String value) {
        return SystemPropsKt.systemProp(value);
    }

    public static final boolean parseBooleanOrDefault(@NotNull String value, boolean defaultValue) {
        return SystemPropsKt.systemProp(value, defaultValue);
    }

    /**
     * Default-argument bridge in Kotlin's convention: bit 4 of mask replaces minValue with 1, and
     * bit 8 replaces maxValue with the type's maximum. Example: mask 12 yields systemProp(value,
     * defaultValue, 1, Integer.MAX_VALUE).
     */
    public static int parseIntOrDefault$default(String value, int defaultValue, int minValue, int maxValue, int mask, Object marker) {
        return SystemPropsKt.systemProp(value, defaultValue, (mask & 4) != 0 ? 1 : minValue, (mask & 8) != 0 ? Integer.MAX_VALUE : maxValue);
    }

    public static long parseLongOrDefault$default(String value, long defaultValue, long minValue, long maxValue, int mask, Object marker) {
        return SystemPropsKt.systemProp(value, defaultValue, (mask & 4) != 0 ? 1L : minValue, (mask & 8) != 0 ? Long.MAX_VALUE : maxValue);
    }
}
