/*
 * Defaults for KDJ: periods 9, 3 and 3, with colors matched by index to the K, D and J labels.
 */
package app.indicator.config;

import android.graphics.Color;

public class KdjStyle extends BaseIndicatorStyle {

    public static final int[] PERIODS = new int[]{9, 3, 3};

    public static final int[] COLORS = new int[]{
            Color.parseColor("#80b5ff"),
            Color.parseColor("#ff8080"),
            Color.parseColor("#2ee6e6")
    };
    public static final String[] LABELS = new String[]{"K", "D", "J"};

    public KdjStyle() {
        super("KDJ", PERIODS, COLORS, LABELS);
    }
}
