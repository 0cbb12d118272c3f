/*
 * Preset for the MACD indicator with default params {12, 9, 26} and three colors matched by index
 * to DIF, DEA and MACD.
 */
package app.indicator.presets;

import android.graphics.Color;

public class MacdConfig extends IndicatorConfig {

  public static final int[] params = new int[] {12, 9, 26};
  public static final int[] colors = new int[]{
      Color.parseColor("#2ee6e6"), Color.parseColor("#d880ff"), Color.parseColor("#f5c749")
  };
  public static final String[] labels = new String[]{"DIF", "DEA", "MACD"};

  public MacdConfig() {
    super("MACD", params, colors, labels);
  }
}
