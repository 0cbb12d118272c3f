/*
 * Style for AVG with no params and labels for price and average, whose colors follow the current
 * theme.
 */
package app.indicator.config;

import android.graphics.Color;

import theme.ChartTheme;

public class AvgStyle extends BaseIndicatorStyle {

    public static final int[] LIGHT_COLORS = new int[]{
            Color.parseColor("#333333"),
            Color.parseColor("#FFAB0D")
    };

    // 解析结果未使用
    static {
        Color.parseColor("#00A4DD");
        Color.parseColor("#EFBD02");
    }

    public static final int[] DARK_COLORS = new int[]{
            Color.parseColor("#475280"),
            Color.parseColor("#ff8080")
    };
    public static final String[] LABELS = new String[]{"价格", "均价"};


    public AvgStyle() {
        super("AVG", new int[]{}, LIGHT_COLORS, LABELS);
    }


    // 深色主题使用单独的颜色
    @Override
    public int[] getColors() {
        // ChartTheme.current is read on every call, so a theme change takes effect without
        // rebuilding the style; the colors field set by the constructor is not consulted.
        if (ChartTheme.current.mode == ChartTheme.ThemeMode.DARK) {
            return DARK_COLORS;
        } else {
            return LIGHT_COLORS;
        }
    }
}
