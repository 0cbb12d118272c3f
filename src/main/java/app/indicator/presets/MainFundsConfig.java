/*
 * Preset with no params and two labels, exposed as a lazily created shared instance; getColors
 * returns highlightColors because that is the array the constructor passes.
 */
package app.indicator.presets;

import android.graphics.Color;

public class MainFundsConfig extends IndicatorConfig {

  public static MainFundsConfig instance;

  public static final int[] params = new int[] {};
  public static final int[] colors = new int[] {Color.parseColor("#333333"), Color.parseColor("#FE9100")};
  public static final int[] highlightColors = new int[] {Color.parseColor("#FE9100"), Color.parseColor("#FE9100")};
  public static final String[] labels = new String[] {"净额", "占比"};

  public MainFundsConfig() {
    super("MAIN_FUNDS", params, highlightColors, labels);
  }

  /**
   * Returns the same object after the first call.
   */
  public static MainFundsConfig getInstance() {
    if (instance == null) {
      instance = new MainFundsConfig();
    }
    return instance;
  }
}
