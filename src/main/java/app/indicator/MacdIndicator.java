/*
 * Defines the MACD indicator's style: default periods 12, 9 and 26, the labels DEA, DIF and MACD,
 * and three colors, served by one lazily created instance that BaseIndicator backs.
 */
package app.indicator;

import android.graphics.Color;

public class MacdIndicator extends BaseIndicator {
  public static final int[] periods8 = new int[]{
    12,
    9,
    26,
  };

  public static final String[] labels8 = new String[]{
    "DEA",
    "DIF",
    "MACD",
  };

  public static final int[] colors9 = new int[]{
    Color.parseColor("#DF73CA"),
    Color.parseColor("#21879F"),
    Color.parseColor("#9BDAE8"),
  };

  public static MacdIndicator instance;

  public MacdIndicator() {
    super("MACD", periods8, colors9, labels8);
  }

  public static MacdIndicator getInstance() {
    if (null == instance) {
      instance = new MacdIndicator();
    }
    return instance;
  }
}
