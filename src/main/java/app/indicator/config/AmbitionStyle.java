/*
 * Style for AMBITION with params {0, 1}: red for the flag series and a fully transparent color,
 * alpha 00, for the BASE series.
 */
package app.indicator.config;

import android.graphics.Color;

public class AmbitionStyle extends BaseIndicatorStyle {

    public static final int[] COLORS = new int[]{
            Color.parseColor("#FFE63535"),
            Color.parseColor("#00000000")
    };

    public static final String[] LABELS = new String[]{"AMBITION", "BASE"};

    public AmbitionStyle() {
        super("AMBITION", new int[]{0, 1}, COLORS, LABELS);
    }
}
