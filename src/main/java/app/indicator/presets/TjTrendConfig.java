/*
 * Preset with no params, two colors and four labels, exposed through a lazily created shared
 * instance.
 */
package app.indicator.presets;

import android.graphics.Color;

public class TjTrendConfig extends IndicatorConfig {

  public static TjTrendConfig instance;

  public static final int[] params = new int[]{};
  public static final int[] colors = new int[]{
      Color.parseColor("#FFFE2F32"), Color.parseColor("#FF00A622")
  };
  public static final String[] labels = new String[]{"红色实线", "绿色实线", "红色虚线", "绿色虚线"};

  public TjTrendConfig() {
    super("TJTREND", params, colors, labels);
  }

  /**
   * Creates the object on the first call only; later calls return that same object.
   */
  public static TjTrendConfig getInstance() {
    if (instance == null) {
      instance = new TjTrendConfig();
    }
    return instance;
  }
}
