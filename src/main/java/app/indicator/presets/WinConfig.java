/*
 * Preset whose eight default params pair by index with eight labels. Its colors array is empty,
 * and five named color constants are exposed separately as static fields.
 */
package app.indicator.presets;

import android.graphics.Color;

public class WinConfig extends IndicatorConfig {

  /**
   * These constants are parsed once, when the class loads.
   */
  public static final int neutralColor = Color.parseColor("#666666");
  public static final int purpleColor = Color.parseColor("#9F46F5");
  public static final int redColor = Color.parseColor("#FE2F32");
  public static final int greenColor = Color.parseColor("#00A622");
  public static final int yellowColor = Color.parseColor("#FFCC0D");

  public static final int[] params = new int[]{12, 9, 8, 7, 6, 5, 4,  3};
  public static final int[] colors = new int[]{ };
  public static final String[] labels = new String[]{"强压力", "压力", "持仓", "强震荡", "弱震荡", "观望", "弱支撑", "强支撑"};

  public WinConfig() {
    super("WIN", params, colors, labels);
  }
}
