/*
 * Defaults for DMI: periods 14 and 6, and four colors matched by index to the labels PDI, MDI, ADX
 * and ADXR.
 */
package app.indicator.config;

import android.graphics.Color;

public class DmiStyle extends BaseIndicatorStyle {

    public static final int[] PERIODS = new int[]{14, 6};
    public static final int[] COLORS = new int[]{
            Color.parseColor("#80b5ff"),
            Color.parseColor("#ff8080"),
            Color.parseColor("#f5c749"),
            Color.parseColor("#2ee6e6")
    };

    public static final String[] LABELS = new String[]{
            "PDI",
            "MDI",
            "ADX",
            "ADXR"
    };

    public DmiStyle() {
        super("DMI", PERIODS, COLORS, LABELS);
    }
}
