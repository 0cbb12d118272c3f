/*
 * Defines the default chart style for the ADX indicator, with two periods, four labels and four
 * matching colors, and hands out one lazily created shared instance.
 */
package app.indicator;

import android.graphics.Color;

public class AdxIndicator extends BaseIndicator {
  public static final int[] periods6 = new int[]{
    14,
    6,
  };

  public static final String[] labels6 = new String[]{
    "PDI",
    "MDI",
    "ADX",
    "ADXR",
  };

  public static final int[] colors7 = new int[]{
    Color.parseColor("#B4B4C0"),
    Color.parseColor("#C3D682"),
    Color.parseColor("#C173D2"),
    Color.parseColor("#9AD084"),
  };

  public static AdxIndicator instance;

  public AdxIndicator() {
    super("AVG", periods6, colors7, labels6);
  }

  /**
   * Creates the instance on the first call and returns that same object on every later call.
   */
  public static AdxIndicator getInstance() {
    if (null == instance) {
      instance = new AdxIndicator();
    }
    return instance;
  }
}
