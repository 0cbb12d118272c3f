/*
 * Style for OBV with no periods, one color and one label.
 */
package app.indicator.config;

import android.graphics.Color;

public class ObvStyle extends BaseIndicatorStyle {

    public static final int[] COLORS = new int[]{
            Color.parseColor("#ff8080")
    };
    public static final String[] LABELS = new String[]{"OBV"};

    public ObvStyle() {
        super("OBV", new int[]{}, COLORS, LABELS);
    }
}
