/*
 * Maps a chart value to a colour string by splitting the positive range up to the max level, and
 * the negative range down to the min level, into thirds, with stronger colours for bands further
 * from zero.
 */
package app.brivarex;

/**
 * Function: 图表相关各种颜色
 */
public class ChartColors {
    /**
     * valueColor reads these by index, so reordering them changes which band gets which colour;
     * indexes 0 to 2 and 4 to 6 each share one RGB value, with the alpha prefix lowering opacity.
     */
    public static String[] COLORS = new String[]{
            "#F23737",
            "#CCF23737", // 0.8
            "#99F23737", // 0.6
            "#999999",
            "#00B365",
            "#CC00B365", // 0.8
            "#9900B365"  // 0.6
    };

    /**
     * 水准线取值
     * level三等分，
     * 正值，上下沿为（2/3, 1/3），
     * 负值，下上沿为（2/3, 1/3），
     * 0轴为灰色
     */
    public static String valueColor(double value, double maxHorizonValue, double minHorizonValue) {
        // With max 90: value 70 is above 60 and gets COLORS[0], 40 lies in (30, 60] and gets
        // COLORS[1], and 10 falls through to COLORS[2].
        if (value > 0) {
            //正值
            if (value <= maxHorizonValue && value > maxHorizonValue * (2.0 / 3)) {
                return COLORS[0];
            } else if (value <= 2.0 / 3 * maxHorizonValue && value > maxHorizonValue * (1.0 / 3)) {
                return COLORS[1];
            } else {
                return COLORS[2];
            }
        } else if (value < 0) {
            //负值
            value = Math.abs(value);
            // Magnitude is compared with |min|, and as on the positive side the largest band gets
            // the full colour, COLORS[4].
            if (value <= Math.abs(minHorizonValue) && value > Math.abs(minHorizonValue * (2.0 / 3))) {
                // With min -90, value -70 has magnitude 70, which is above 60, so it lands here.
                return COLORS[4];
            } else if (value <= Math.abs(2.0 / 3 * minHorizonValue) && value > Math.abs(minHorizonValue * (1.0 / 3))) {
                return COLORS[5];
            } else {
                return COLORS[6];
            }
        } else {
            return COLORS[3];
        }
    }

}
