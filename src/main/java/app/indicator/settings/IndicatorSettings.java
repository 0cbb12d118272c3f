package app.indicator.settings;

/**
 * What an indicator's settings give a chart: its default and effective parameters, line colors
 * and line labels.
 */
public interface IndicatorSettings {

  int[] getColors();

  int[] getParams();

  /** The user's parameters when set, otherwise the defaults. */
  int[] getEffectiveParams();

  String[] getLabels();
}
