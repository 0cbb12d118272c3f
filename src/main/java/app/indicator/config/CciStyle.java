/*
 * Defaults for CCI: a single period of 14 with one color and one label.
 */
package app.indicator.config;

import android.graphics.Color;

public class CciStyle extends BaseIndicatorStyle {

    public static final int[] PERIODS = new int[]{14};

    public static final int[] COLORS = new int[]{
            Color.parseColor("#2ee6e6")
    };
    public static final String[] LABELS = new String[]{
            "CCI"
    };

    public CciStyle() {
        super("CCI", PERIODS, COLORS, LABELS);
    }
}
