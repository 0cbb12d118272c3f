/*
 * Defines the style for a price line and an average-price line, which take no periods, plus an
 * enabled flag that starts false.
 */
package app.indicator;

import android.graphics.Color;

public class AvgIndicator extends BaseIndicator {
  public static final String[] labels2 = new String[]{
    "价格",
    "均价",
  };

  public static final int[] colors3 = new int[]{
    Color.parseColor("#007AFF"),
    Color.parseColor("#A78460"),
  };

  public static AvgIndicator instance;

  public boolean enabled = false;

  public AvgIndicator() {
    // The empty period array makes getPeriods, and getCustomPeriods until custom periods are set,
    // return a zero-length array rather than null.
    super("AVG", new int[0], colors3, labels2);
  }

  public static AvgIndicator getInstance() {
    if (null == instance) {
      instance = new AvgIndicator();
    }
    return instance;
  }

  public boolean isEnabled() {
    return enabled;
  }
}
