/*
 * Preset for the CCI indicator with a single default param of 14, one color and one label.
 */
package app.indicator.presets;

import android.graphics.Color;

public class CciConfig extends IndicatorConfig {

  public static final int[] params = new int[] {14};
  public static final int[] colors = new int[]{Color.parseColor("#2ee6e6")};
  public static final String[] labels = new String[]{"CCI"};

  public CciConfig() {
    super("CCI", params, colors, labels);
  }
}
