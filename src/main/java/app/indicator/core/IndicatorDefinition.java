package app.indicator.core;

/**
 * Interface for indicators definition, like indicator colors, params, labels
 * and params to calculate (custom)
 */
public interface IndicatorDefinition extends NamedItem {

  /**
   * Index line colors
   *
   * @return colors
   */
  int[] getColors();

  /**
   * Default index params
   *
   * @return params
   */
  int[] getParams();

  /**
   * Params used to calculate the indicator
   *
   * @return params
   */
  int[] getEffectiveParams();

  /**
   * Labels for the lines; the length need not match getColors or getParams.
   */
  String[] getLabels();
}
