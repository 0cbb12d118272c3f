package app.indicator.presets;

import android.graphics.Color;

/**
 * Bar color of a trend indicator state; noData is the one for a bar without data.
 */
public class TrendColorPalette {

  public static final TrendColorPalette noData = new TrendColorPalette(Color.parseColor("#999999"));

  private final int barColor;

  public TrendColorPalette(int barColor) {
    this.barColor = barColor;
  }

  public int barColor() {
    return barColor;
  }
}
