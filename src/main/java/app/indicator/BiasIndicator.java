/*
 * Defines the BIAS indicator's style as one line with a default period of 6 and one color, shared
 * through a single lazily created instance.
 */
package app.indicator;

import android.graphics.Color;

public class BiasIndicator extends BaseIndicator {
  public static final int[] periods3 = new int[]{
    6,
  };

  public static final String[] labels3 = new String[]{
    "BIAS",
  };

  public static final int[] colors4 = new int[]{
    Color.parseColor("#21879F"),
  };

  public static BiasIndicator instance;

  public BiasIndicator() {
    super("BIAS", periods3, colors4, labels3);
  }

  /**
   * Later calls return the instance made by the first call.
   */
  public static BiasIndicator getInstance() {
    if (null == instance) {
      instance = new BiasIndicator();
    }
    return instance;
  }
}
