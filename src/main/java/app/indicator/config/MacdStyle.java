/*
 * Defaults for MACD: periods 12, 9 and 26, with colors matched by index to DIFF, DEA and MACD.
 */
package app.indicator.config;

import android.graphics.Color;

public class MacdStyle extends BaseIndicatorStyle {

    public static final int[] PERIODS = new int[]{12, 9, 26};

    public static final int[] COLORS = new int[]{
            Color.parseColor("#2ee6e6"),
            Color.parseColor("#d880ff"),
            Color.parseColor("#f5c749")
    };
    public static final String[] LABELS = new String[]{"DIFF", "DEA", "MACD"};

    public MacdStyle() {
        super("MACD", PERIODS, COLORS, LABELS);
    }
}
