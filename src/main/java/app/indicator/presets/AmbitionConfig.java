/*
 * Preset for the AMBITION indicator with params {0, 1}, two colors and the labels AMBITION and
 * BASE, all handed to IndicatorConfig.
 */
package app.indicator.presets;

import android.graphics.Color;

public class AmbitionConfig extends IndicatorConfig {

  public static final int[] colors = new int[] {
      Color.parseColor("#FFFF345F"), Color.parseColor("#00000000")
  };
  public static final String[] labels = new String[]{"AMBITION", "BASE"};

  public AmbitionConfig() {
    super("AMBITION", new int[] {0,1}, colors, labels);
  }
}
