/*
 * Defines the volume style with no periods, the single label VOL and one color, served by one
 * lazily created instance.
 */
package app.indicator;

import android.graphics.Color;

public class VolumeIndicator extends BaseIndicator {
  public static final String[] labels11 = new String[]{
    "VOL",
  };

  public static final int[] colors12 = new int[]{
    Color.parseColor("#21879F"),
  };

  public static VolumeIndicator instance;

  public VolumeIndicator() {
    // With no periods given, both period getters return a zero-length array until custom periods
    // are set.
    super("VOLUME", new int[0], colors12, labels11);
  }

  public static VolumeIndicator getInstance() {
    if (null == instance) {
      instance = new VolumeIndicator();
    }
    return instance;
  }
}
