/*
 * Preset for the VOLUME indicator with empty params, one color and the single label VOL.
 */
package app.indicator.presets;

import android.graphics.Color;

public class VolumeConfig extends IndicatorConfig {

  private static final int[] params = new int[0];
  public static final int[] colors = new int[]{Color.parseColor("#80b5ff")};
  public static final String[] labels = new String[]{"VOL"};

  public VolumeConfig() {
    super("VOLUME", params, colors, labels);
  }
}
