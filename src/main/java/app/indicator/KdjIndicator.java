/*
 * Defines the KDJ indicator's style: default periods 9, 3 and 3, lines labelled K, D and J, and
 * one color per line, served by one lazily created instance.
 */
package app.indicator;

import android.graphics.Color;

public class KdjIndicator extends BaseIndicator {
  public static final int[] periods7 = new int[]{
    9,
    3,
    3,
  };

  public static final String[] labels7 = new String[]{
    "K",
    "D",
    "J",
  };

  public static final int[] colors8 = new int[]{
    Color.parseColor("#42A3BA"),
    Color.parseColor("#C367B1"),
    Color.parseColor("#C7A050"),
  };

  public static KdjIndicator instance;

  public KdjIndicator() {
    super("KDJ", periods7, colors8, labels7);
  }

  public static KdjIndicator getInstance() {
    if (null == instance) {
      instance = new KdjIndicator();
    }
    return instance;
  }
}
