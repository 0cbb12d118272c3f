/*
 * Style for KP with no periods, one color and one label.
 */
package app.indicator.config;

import android.graphics.Color;

public class KpStyle extends BaseIndicatorStyle {

    public static final int[] COLORS = new int[]{
            Color.parseColor("#8180ff")
    };
    public static final String[] LABELS = new String[]{"KP"};

    public KpStyle() {
        super("KP", new int[]{}, COLORS, LABELS);
    }
}
