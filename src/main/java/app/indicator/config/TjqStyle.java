/*
 * Style for TJQ with no periods and six colors paired by index with six labels. getInstance
 * creates one shared instance on the first call and returns it afterwards, though the public
 * constructor still allows other instances.
 */
package app.indicator.config;

import android.graphics.Color;

public class TjqStyle extends BaseIndicatorStyle {

    public static TjqStyle instance;

    public static final int[] PERIODS = new int[0];

    public static final int[] COLORS = new int[]{
            Color.parseColor("#808080"),
            Color.parseColor("#808080"),
            Color.parseColor("#D800FF"),
            Color.parseColor("#D800FF"),
            Color.parseColor("#01B4FF"),
            Color.parseColor("#01B4FF")
    };

    public static final String[] LABELS = new String[]{"波高", "波低", "趋势线", "超涨高价", "超跌低价", "颜色配置"};


    public TjqStyle() {
        super("TJQ", PERIODS, COLORS, LABELS);
    }

    public static TjqStyle getInstance() {
        if (null == instance) {
            instance = new TjqStyle();
        }
        return instance;
    }
}
