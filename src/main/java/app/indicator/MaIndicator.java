/*
 * Defines the MA indicator's style: default periods 5, 10 and 20, the labels MA1 to MA3 and one
 * color for each label, served by one lazily created instance.
 */
package app.indicator;

import android.graphics.Color;

public class MaIndicator extends BaseIndicator {
  public static final int[] periods9 = new int[]{
    5,
    10,
    20,
  };

  public static final String[] labels9 = new String[]{
    "MA1",
    "MA2",
    "MA3",
  };

  public static final int[] colors10 = new int[]{
    Color.parseColor("#42A3BA"),
    Color.parseColor("#C367B1"),
    Color.parseColor("#C7A050"),
  };

  public static MaIndicator instance;

  public MaIndicator() {
    super("MA", periods9, colors10, labels9);
  }

  public static MaIndicator getInstance() {
    if (null == instance) {
      instance = new MaIndicator();
    }
    return instance;
  }
}
