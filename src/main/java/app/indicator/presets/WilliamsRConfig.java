/*
 * Preset for the WR indicator with default params {10, 6} and two colors matched by index to the
 * WR1 and WR2 labels.
 */
package app.indicator.presets;

import android.graphics.Color;

public class WilliamsRConfig extends IndicatorConfig {

  public static final int[] params = new int[] {10, 6};
  public static final int[] colors = new int[] {
      Color.parseColor("#ff8080"), Color.parseColor("#2ee6e6")
  };
  public static final String[] labels = new String[]{"WR1", "WR2"};

  public WilliamsRConfig() {
    super("WR", params, colors, labels);
  }
}
