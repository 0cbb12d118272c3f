/*
 * Lazily supplies a shared ChartTheme, defaulting to the WHITE mode.
 */
package chart.util;

import java.util.concurrent.atomic.AtomicReference;

import chart.theme2.ChartTheme;

public class ThemeHolder {

    public static AtomicReference<ChartTheme> instance = new AtomicReference<>();

    public static ChartTheme getInstance() {
        if (instance.get() == null) {
            ChartTheme theme = new ChartTheme.ChartThemeBuilder(ChartTheme.ThemeMode.WHITE).build();
            // compareAndSet keeps whichever theme was stored first, so concurrent first calls all
            // return the same instance.
            instance.compareAndSet(null, theme);
        }
        return instance.get();
    }

}
