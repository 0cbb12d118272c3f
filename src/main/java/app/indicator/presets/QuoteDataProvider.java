package app.indicator.presets;

/**
 * Config of the nine-turn (NINE_TURN) indicator, which draws marks instead of lines: no params,
 * colors or labels.
 */
public class QuoteDataProvider extends IndicatorConfig {

  public static final int[] params = new int[0];
  public static final int[] colors = new int[0];
  public static final String[] labels = new String[0];

  public QuoteDataProvider() {
    super("NINE_TURN", params, colors, labels);
  }
}
