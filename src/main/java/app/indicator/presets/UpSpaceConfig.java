package app.indicator.presets;

import android.graphics.Color;

/**
 * Config and colors of the up-space (UPSPACE) indicator: the pressure line, the band and the
 * three buy-condition bar colors.
 */
public class UpSpaceConfig extends IndicatorConfig {

  public static final int pressureColor = Color.parseColor("#FF9800");
  public static final int bandColor = Color.parseColor("#80b5ff");
  public static final int buyConditions1Color = Color.parseColor("#FFB100");
  public static final int buyConditions2Color = Color.parseColor("#FF6A00");
  public static final int buyConditions3Color = Color.parseColor("#F23030");

  public static final int[] params = new int[0];
  public static final int[] colors = new int[]{pressureColor, bandColor};
  public static final String[] labels = new String[]{"压力", "空间"};

  public UpSpaceConfig() {
    super("UPSPACE", params, colors, labels);
  }
}
