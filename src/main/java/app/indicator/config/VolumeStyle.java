/*
 * Style for VOLUME with no periods, one color and the label VOL.
 */
package app.indicator.config;

import android.graphics.Color;

public class VolumeStyle extends BaseIndicatorStyle {

    public static final int[] COLORS = new int[]{
            Color.parseColor("#80b5ff")
    };

    public static final String[] LABELS = new String[]{"VOL"};

    public VolumeStyle() {
        super("VOLUME", new int[]{}, COLORS, LABELS);
    }
}
