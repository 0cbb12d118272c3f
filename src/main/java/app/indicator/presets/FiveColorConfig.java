/*
 * Preset with no params, one color and one label, exposed as a lazily created shared instance.
 */
package app.indicator.presets;

import android.graphics.Color;

public class FiveColorConfig extends IndicatorConfig {

  public static FiveColorConfig instance;

  public static final int[] params = new int[0];
  public static final int[] colors = new int[] {Color.parseColor("#FFFE9100")};
  public static final String[] labels = new String[] {"五色量柱MA"};

  public FiveColorConfig() {
    super("FIVE_COLOR", params, colors, labels);
  }

  /**
   * Creates the instance on the first call and returns that same object afterwards.
   */
  public static FiveColorConfig getInstance() {
    if (instance == null) {
      instance = new FiveColorConfig();
    }
    return instance;
  }
}
