/*
 * Defaults for BOLL: period 26 and multiplier 2, plus three colors and the labels MID, UPPER and
 * LOWER, matched by index.
 */
package app.indicator.config;

import android.graphics.Color;

public class BollStyle extends BaseIndicatorStyle {

    // 移动平均周期 & 标准差倍数
    public static final int[] PERIODS = new int[]{26, 2};

    public static final int[] COLORS = new int[]{
            Color.parseColor("#f5c749"),
            Color.parseColor("#ff8080"),
            Color.parseColor("#80b5ff")
    };

    public static final String[] LABELS = new String[]{"MID", "UPPER", "LOWER"};

    public BollStyle() {
        super("BOLL", PERIODS, COLORS, LABELS);
    }
}
