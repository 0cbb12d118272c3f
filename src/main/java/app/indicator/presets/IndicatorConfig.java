/*
 * Base for the preset classes: it stores default params, colors and labels from the constructor
 * and serves them through the settings getters.
 */
package app.indicator.presets;

import app.indicator.settings.IndicatorSettings;

public abstract class IndicatorConfig implements IndicatorSettings {

  public int[] paramValues;
  public int[] colorValues;
  public int[] customParamValues;
  public String[] labelValues;

  /**
   * The arrays are kept by reference, so element writes are seen by every instance sharing a
   * subclass's static arrays.
   */
  public IndicatorConfig(String name, int[] params, int[] colors, String[] labels) {
    paramValues = params;
    colorValues = colors;
    labelValues = labels;
  }

  @Override
  public int[] getColors() {
    return colorValues;
  }

  @Override
  public int[] getParams() {
    return paramValues;
  }

  @Override
  public int[] getEffectiveParams() {
    // customParamValues starts null, so the defaults apply until a caller assigns custom values.
    return customParamValues == null ? paramValues : customParamValues;
  }

  @Override
  public String[] getLabels() {
    return labelValues;
  }
}
