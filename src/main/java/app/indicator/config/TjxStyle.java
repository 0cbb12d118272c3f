/*
 * Style for TJX with no periods and two colors paired by index with two labels. getInstance builds
 * the shared instance on the first call and reuses it afterwards.
 */
package app.indicator.config;

import android.graphics.Color;

public class TjxStyle extends BaseIndicatorStyle {

    public static TjxStyle instance;

    public static final int[] PERIODS = new int[0];

    public static final int[] COLORS = new int[]{
            Color.parseColor("#FFF9A834"),
            Color.parseColor("#FF01B4FF")
    };

    public static final String[] LABELS = new String[]{"趋势线", "颜色配置"};

    public TjxStyle() {
        super("TJX", PERIODS, COLORS, LABELS);
    }

    public static TjxStyle getInstance() {
        if (null == instance) {
            instance = new TjxStyle();
        }
        return instance;
    }
}
