/*
 * Preset for the DDX indicator with an empty params array, so getParams and getEffectiveParams
 * return zero entries unless custom params are set.
 */
package app.indicator.presets;

import android.graphics.Color;

public class DdxConfig extends IndicatorConfig {

  public static final int[] params = new int[0];
  public static final int[] colors = new int[]{
      Color.parseColor("#333333"), Color.parseColor("#FFCC0D")
  };
  public static final String[] labels = new String[]{"DDX", "5日平均"};

  public DdxConfig() {
    super("DDX", params, colors, labels);
  }
}
