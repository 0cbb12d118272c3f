/*
 * Registers the RIR indicator with no parameters and three colors matched by index to the labels
 * DIF, DEA and RIR. The static getters give further bar colors, parsed again on every call.
 */
package app.indicator.presets;

import android.graphics.Color;

/**
 * Config and bar colors of the RIR indicator (DIF, DEA and the RIR bars).
 */
public class RirPresets extends IndicatorConfig {

  public static final int[] params = new int[0];
  public static final int[] colors = new int[]{
      Color.parseColor("#FF9800"), Color.parseColor("#2F80ED"), Color.parseColor("#F23030")
  };
  public static final String[] labels = new String[]{"DIF", "DEA", "RIR"};

  public RirPresets() {
    super("RIR", params, colors, labels);
  }

  public static int redColor() {
    return Color.parseColor("#F23030");
  }

  public static int greenColor() {
    return Color.parseColor("#1DB33E");
  }

  public static int magentaColor() {
    return Color.parseColor("#FF00FF");
  }
}
