/*
 * Preset for the MA indicator with default params {5, 10, 20}; its static arrays are not final, so
 * reassigning them changes instances built later.
 */
package app.indicator.presets;

import android.graphics.Color;

public class MovingAverageConfig extends IndicatorConfig {

  public static int[] params = new int[] {5, 10, 20};
  public static int[] colors = new int[] {
      Color.parseColor("#D800FF"), Color.parseColor("#DCC000"), Color.parseColor("#01B4FF")
  };
  public static String[] labels = new String[]{"MA5", "10", "20"};

  public MovingAverageConfig() {
    super("MA", params, colors, labels);
  }
}
