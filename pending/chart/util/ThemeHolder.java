package chart.util;

import java.util.concurrent.atomic.AtomicReference;

import chart.theme2.Theme;
import chart.theme.ThemeFactory;

public class ThemeHolder {

    public static AtomicReference<Theme> instance = new AtomicReference<>();

    public static Theme getInstance() {
        if (instance.get() == null) {
            Theme theme = ThemeFactory.create();
            // If threads race, compareAndSet keeps the first stored theme, and every caller
            // returns that same instance.
            instance.compareAndSet(null, theme);
        }
        return instance.get();
    }

}
