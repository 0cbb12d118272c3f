/*
 * Defaults for BIAS: a single period of 6, one color and the label BIAS.
 */
package app.indicator.config;

import android.graphics.Color;

public class BiasStyle extends BaseIndicatorStyle {

    public static final int[] PERIODS = new int[]{6};

    public static final int[] COLORS = new int[]{
            Color.parseColor("#ff8080")
    };
    public static final String[] LABELS = new String[]{"BIAS"};

    public BiasStyle() {
        super("BIAS", PERIODS, COLORS, LABELS);
    }
}
