package app.indicator.presets;

import android.graphics.Color;

/**
 * Config and colors of the trend (TREND_HONGTU) indicator: the trend line and its volume bars,
 * the low/mid/high level colors of the trend line and the signal colors of the bars.
 */
public class ColorPalette extends IndicatorConfig {

  public static final int[] params = new int[0];
  public static final int[] colors = new int[]{Color.parseColor("#FF9800"), Color.parseColor("#80b5ff")};
  public static final String[] labels = new String[]{"趋势线", "趋势量"};

  /** Shared palette. */
  public static final ColorPalette palette = new ColorPalette();
  public static final ColorPalette INSTANCE = palette;

  public ColorPalette() {
    super("TREND_HONGTU", params, colors, labels);
  }

  public int getHighColor() {
    return Color.parseColor("#F23030");
  }

  public int getMiddleColor() {
    return Color.parseColor("#FFB100");
  }

  public int getLowColor() {
    return Color.parseColor("#1DB33E");
  }

  public int getTrendLineColor() {
    return colors[0];
  }

  public int highLevelColor() {
    return getHighColor();
  }

  public int midLevelColor() {
    return getMiddleColor();
  }

  public int lowLevelColor() {
    return getLowColor();
  }

  public int riseColor() {
    return Color.parseColor("#F23030");
  }

  public int fallColor() {
    return Color.parseColor("#1DB33E");
  }

  public int signal2Color() {
    return Color.parseColor("#FF8FB3");
  }

  public int signal3Color() {
    return Color.parseColor("#8FE6A3");
  }

  public int emptyLabelColor() {
    return Color.parseColor("#999999");
  }
}
