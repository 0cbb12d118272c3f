/*
 * Defines the RSI indicator's style with two lines, RSI1 and RSI2, default periods 12 and 6, and a
 * color for each line, served by one lazily created instance.
 */
package app.indicator;

import android.graphics.Color;

public class RsiIndicator extends BaseIndicator {
  public static final int[] periods10 = new int[]{
    12,
    6,
  };

  public static final String[] labels10 = new String[]{
    "RSI1",
    "RSI2",
  };

  public static final int[] colors11 = new int[]{
    Color.parseColor("#21879F"),
    Color.parseColor("#DF73CA"),
  };

  public static RsiIndicator instance;

  public RsiIndicator() {
    super("RSI", periods10, colors11, labels10);
  }

  public static RsiIndicator getInstance() {
    if (null == instance) {
      instance = new RsiIndicator();
    }
    return instance;
  }
}
