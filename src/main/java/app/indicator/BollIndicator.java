/*
 * Defines the BOLL indicator's style: default periods 26 and 2, the three labels UP, MID and DOWN,
 * and one color per label, reached through one lazily created instance.
 */
package app.indicator;

import android.graphics.Color;

public class BollIndicator extends BaseIndicator {
  public static final int[] periods4 = new int[]{
    26,
    2,
  };

  public static final String[] labels4 = new String[]{
    "UP",
    "MID",
    "DOWN",
  };

  public static final int[] colors5 = new int[]{
    Color.parseColor("#42A3BA"),
    Color.parseColor("#C367B1"),
    Color.parseColor("#C7A050"),
  };

  public static BollIndicator instance;

  public BollIndicator() {
    super("BOLL", periods4, colors5, labels4);
  }

  public static BollIndicator getInstance() {
    if (null == instance) {
      instance = new BollIndicator();
    }
    return instance;
  }
}
