package app.indicator.presets;

import android.graphics.Color;

/**
 * Config and bar colors of the main jetton (MAIN_JETTON) indicator. A bar whose value is above 0
 * takes the bar color, otherwise the fallback; reverse bars have their own pair.
 */
public class MainJettonPresets extends IndicatorConfig {

  public static final int[] params = new int[0];
  public static final int[] colors = new int[]{
      Color.parseColor("#F23030"), Color.parseColor("#FF9800"),
      Color.parseColor("#1DB33E"), Color.parseColor("#2F80ED")
  };
  public static final String[] labels = new String[]{"主力筹码"};

  public MainJettonPresets() {
    super("MAIN_JETTON", params, colors, labels);
  }

  public static int barColor() {
    return Color.parseColor("#F23030");
  }

  public static int barFallbackColor() {
    return Color.parseColor("#FFB3B3");
  }

  public static int reverseBarColor() {
    return Color.parseColor("#1DB33E");
  }

  public static int reverseBarFallbackColor() {
    return Color.parseColor("#A8E6B6");
  }
}
