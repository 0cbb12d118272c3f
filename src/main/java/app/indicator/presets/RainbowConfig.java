/*
 * Preset with no params and four colors matched by index to the labels MA5, UP, MID and DOWN.
 */
package app.indicator.presets;

import android.graphics.Color;

public class RainbowConfig extends IndicatorConfig {

  public static RainbowConfig instance;

  public static final int[] params = new int[0];
  public static final int[] colors = new int[] {
      Color.parseColor("#FFFF345F"), Color.parseColor("#FFE443FF"),
      Color.parseColor("#FFFFCC0D"), Color.parseColor("#FF01C781")
  };
  public static final String[] labels = new String[] {"MA5", "UP", "MID", "DOWN"};

  public RainbowConfig() {
    super("RAINBOW", params, colors, labels);
  }

  /**
   * Builds the instance on the first call and returns it thereafter; the public field can also be
   * assigned directly.
   */
  public static RainbowConfig getInstance() {
    if (instance == null) {
      instance = new RainbowConfig();
    }
    return instance;
  }
}
