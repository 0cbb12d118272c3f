/*
 * Defaults for RSI: periods 12 and 6, with two colors matched by index to RSI1 and RSI2.
 */
package app.indicator.config;

import android.graphics.Color;

public class RsiStyle extends BaseIndicatorStyle {

    public static final int[] COLORS = new int[]{
            Color.parseColor("#f5c749"),
            Color.parseColor("#80b5ff")
    };
    public static final int[] PERIODS = new int[]{12, 6};
    public static final String[] LABELS = new String[]{"RSI1", "RSI2"};

    public RsiStyle() {
        super("RSI", PERIODS, COLORS, LABELS);
    }
}
