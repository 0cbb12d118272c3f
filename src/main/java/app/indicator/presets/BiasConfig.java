/*
 * Preset for the BIAS indicator: one default param of 6, one color and one label, passed to
 * IndicatorConfig.
 */
package app.indicator.presets;

import android.graphics.Color;

public class BiasConfig extends IndicatorConfig {

  public static final int[] params = new int[] {6};
  public static final int[] colors = new int[]{
      Color.parseColor("#ff8080")
  };
  public static final String[] labels = new String[]{"BIAS"};

  public BiasConfig() {
    super("BIAS", params, colors, labels);
  }
}
