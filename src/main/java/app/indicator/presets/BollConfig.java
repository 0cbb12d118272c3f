/*
 * Preset for the BOLL indicator with default params {20, 2} and three colors matched by index to
 * the MID, UPPER and LOWER labels.
 */
package app.indicator.presets;

import android.graphics.Color;

public class BollConfig extends IndicatorConfig {

  public static final int[] params = new int[] {20, 2};
  public static final int[] colors = new int[]{
      Color.parseColor("#f5c749"), Color.parseColor("#ff8080"), Color.parseColor("#80b5ff")
  };
  public static final String[] labels = new String[] {"MID", "UPPER", "LOWER"};

  public BollConfig() {
    super("BOLL", params, colors, labels);
  }
}
