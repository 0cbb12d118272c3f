/*
 * Defines the CCI indicator's style as one line with a default period of 14 and one color, shared
 * through a single lazily created instance.
 */
package app.indicator;

import android.graphics.Color;

public class CciIndicator extends BaseIndicator {
  public static final int[] periods5 = new int[]{
    14,
  };

  public static final String[] labels5 = new String[]{
    "CCI",
  };

  public static final int[] colors6 = new int[]{
    Color.parseColor("#3BB098"),
  };

  public static CciIndicator instance;

  public CciIndicator() {
    super("CCI", periods5, colors6, labels5);
  }

  public static CciIndicator getInstance() {
    if (null == instance) {
      instance = new CciIndicator();
    }
    return instance;
  }
}
