/*
 * Defines the WR indicator's style: default periods 10 and 6, labels W and R, and one color for
 * each, served by one lazily created instance.
 */
package app.indicator;

import android.graphics.Color;

public class WrIndicator extends BaseIndicator {
  public static final int[] periods11 = new int[]{
    10,
    6,
  };

  public static final String[] labels12 = new String[]{
    "W",
    "R",
  };

  public static final int[] colors13 = new int[]{
    Color.parseColor("#B4B4C0"),
    Color.parseColor("#9AAD58"),
  };

  public static WrIndicator instance;

  public WrIndicator() {
    super("WR", periods11, colors13, labels12);
  }

  public static WrIndicator getInstance() {
    if (null == instance) {
      instance = new WrIndicator();
    }
    return instance;
  }
}
