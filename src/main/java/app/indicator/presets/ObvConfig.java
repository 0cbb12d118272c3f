/*
 * Preset for the OBV indicator with an empty params array, one color and one label.
 */
package app.indicator.presets;

import android.graphics.Color;

public class ObvConfig extends IndicatorConfig {

  private static final int[] params = new int[] {};
  public static final int[] colors = new int[]{Color.parseColor("#ff8080")};
  public static final String[] labels = new String[]{"OBV"};

  public ObvConfig() {
    super("OBV", params, colors, labels);
  }
}
