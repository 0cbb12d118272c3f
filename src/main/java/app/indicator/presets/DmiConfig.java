/*
 * Preset holding default params {14, 6} and four colors paired by index with the PDI, MDI, ADX and
 * ADXR labels.
 */
package app.indicator.presets;

import android.graphics.Color;

public class DmiConfig extends IndicatorConfig {

  public static final int[] params = new int[] {14, 6};
  public static final int[] colors = new int[]{
      Color.parseColor("#80b5ff"), Color.parseColor("#ff8080"),
      Color.parseColor("#f5c749"), Color.parseColor("#2ee6e6")
  };
  public static final String[] labels = new String[]{"PDI", "MDI", "ADX", "ADXR"};

  public DmiConfig() {
    super("AVG", params, colors, labels);
  }
}
