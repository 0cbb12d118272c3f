/*
 * Registers the FUND_PLAY indicator with no parameters and four line colors, each paired with the
 * label at the same index.
 */
package app.indicator.presets;

import android.graphics.Color;

/**
 * Config and colors of the fund play (FUND_PLAY) indicator: one color per fund trend line.
 */
public class FundPlayConfig extends IndicatorConfig {

  /**
   * Keep these above colors: they are set by method calls, not as constants, and static
   * initializers run top to bottom, so colors would otherwise read zeros.
   */
  public static final int fundTrend1Color = Color.parseColor("#F23030");
  public static final int fundTrend2Color = Color.parseColor("#FF9800");
  public static final int fundTrend3Color = Color.parseColor("#1DB33E");
  public static final int fundTrend4Color = Color.parseColor("#2F80ED");

  public static final int[] params = new int[0];
  public static final int[] colors = new int[]{fundTrend1Color, fundTrend2Color, fundTrend3Color, fundTrend4Color};
  public static final String[] labels = new String[]{"资金1", "资金2", "资金3", "资金4"};

  public FundPlayConfig() {
    super("FUND_PLAY", params, colors, labels);
  }
}
