/*
 * Preset for the RSI indicator with default params {12, 6} and two colors matched by index to the
 * labels RSI1 and RSI2.
 */
package app.indicator.presets;

import android.graphics.Color;

public class RsiConfig extends IndicatorConfig {

  public static final int[] params = new int[] {12, 6};
  public static final int[] colors = new int[]{
      Color.parseColor("#f5c749"), Color.parseColor("#80b5ff")
  };
  public static final String[] labels = new String[]{"RSI1", "RSI2"};

  public RsiConfig() {
    super("RSI", params, colors, labels);
  }
}
