/*
 * Preset with no params, six colors given as three repeated pairs, and four labels, exposed
 * through a lazily created shared instance.
 */
package app.indicator.presets;

import android.graphics.Color;

public class TjqConfig extends IndicatorConfig {

  public static TjqConfig instance;

  public static final int[] params = new int[0];
  public static final int[] colors = new int[] {
      Color.parseColor("#808080"), Color.parseColor("#808080"),
      Color.parseColor("#D800FF"), Color.parseColor("#D800FF"),
      Color.parseColor("#01B4FF"), Color.parseColor("#01B4FF")
  };
  public static final String[] labels = new String[]{"趋势线", "压力", "支撑", "趋势线颜色配置"};

  public TjqConfig() {
    super("TJQ", params, colors, labels);
  }

  /**
   * The first call builds the object, and every later call returns it unchanged.
   */
  public static TjqConfig getInstance() {
    if (instance == null) {
      instance = new TjqConfig();
    }
    return instance;
  }
}
