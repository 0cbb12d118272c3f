package app.indicator.presets;

import android.graphics.Color;

/**
 * Preset for the KDJ indicator with default params {9, 3, 3} and three colors matched by index to
 * the K, D and J labels.
 */
public class KdjConfig extends IndicatorConfig {

  public static final int[] params = new int[] {9, 3, 3};
  public static final int[] colors = new int[]{
      Color.parseColor("#80b5ff"), Color.parseColor("#ff8080"), Color.parseColor("#2ee6e6")
  };
  public static final String[] labels = new String[]{"K", "D", "J"};

  public KdjConfig() {
    super("KDJ", params, colors, labels);
  }
}
