/*
 * Preset for the AVG indicator with no params and two labels, whose colors follow the chart theme
 * rather than the stored array.
 */
package app.indicator.presets;

import android.graphics.Color;

import chart.theme.ChartTheme;

public class AverageConfig extends IndicatorConfig {

  public static final int[] lightColors = new int[]{
      Color.parseColor("#333333"), Color.parseColor("#ff8080")
  };

  static {
    Color.parseColor("#00A4DD");
    Color.parseColor("#EFBD02");
  }

  public static final int[] darkColors = new int[] {
      Color.parseColor("#475280"), Color.parseColor("#ff8080")
  };

  public static final String[] labels = new String[]{"价格", "均价"};

  public AverageConfig() {
    super("AVG", new int[0], lightColors, labels);
  }

  @Override
  public int[] getColors() {
    // The theme is checked on every call, so a theme switch takes effect without rebuilding the
    // config; any mode other than DARK uses lightColors.
    return ChartTheme.defaultTheme.mode == ChartTheme.ThemeMode.DARK ? darkColors : lightColors;
  }
}
