/*
 * Defaults for WR: periods 10 and 6, with two colors matched by index to WR1 and WR2.
 */
package app.indicator.config;

import android.graphics.Color;

public class WrStyle extends BaseIndicatorStyle {

    public static final int[] PERIODS = new int[]{10, 6};
    public static final int[] COLORS = new int[]{
            Color.parseColor("#ff8080"),
            Color.parseColor("#2ee6e6")
    };
    public static final String[] LABELS = new String[]{"WR1", "WR2"};

    public WrStyle() {
        super("WR", PERIODS, COLORS, LABELS);
    }
}
