/*
 * Style for MA whose periods, colors and names come from static fields read when an instance is
 * built; applyConfig replaces them.
 */
package app.indicator.config;

import android.graphics.Color;

public class MaStyle extends BaseIndicatorStyle {

    public static int[] periods2 = new int[]{5, 10, 20};
    public static int[] colors2 = new int[]{
            Color.parseColor("#FFBD4BDB"),
            Color.parseColor("#FFFFAB0D"),
            Color.parseColor("#FF228AE6")
    };

    public static String[] names2 = new String[]{"MA5", "MA10", "MA20"};

    public MaStyle() {
        super("MA", periods2, colors2, names2);
    }

    /**
     * With selected true, the given arrays are stored as is; otherwise periods 5, 10 and 20 are
     * restored with their own colors and names. Instances built earlier keep the arrays they
     * received.
     */
    public static void applyConfig(int[] periods, int[] colors, String[] names, boolean selected) {
        if (selected) {
            periods2 = periods;
            colors2 = colors;
            names2 = names;
        } else {
            periods2 = new int[]{5, 10, 20};
            colors2 = new int[]{
                    Color.parseColor("#D800FF"),
                    Color.parseColor("#DCC000"),
                    Color.parseColor("#01B4FF")
            };
            names2 = new String[]{"MA5", "10", "20"};
        }
    }

}
