/*
 * Stores the periods, colors and labels that each concrete indicator passes in and serves them
 * through the IndicatorStyle getters and setters. Custom periods stay null until set, so readers
 * get the defaults until then.
 */
package app.indicator;

import app.indicator.core2.IndicatorStyle;

public abstract class BaseIndicator implements IndicatorStyle {
  public int[] periods;
  /**
   * Setting this back to null makes getCustomPeriods return the default periods again.
   */
  public int[] customPeriods;
  public int[] colors;
  public String[] labels;

  public BaseIndicator(String name, int[] periods, int[] colors, String[] labels) {
    // Arrays are kept by reference, so a subclass's static arrays are shared by every instance,
    // and writing into an array returned by a getter changes those defaults.
    this.periods = periods;
    this.colors = colors;
    this.labels = labels;
  }

  @Override
  public int[] getColors() {
    return colors;
  }

  @Override
  public int[] getPeriods() {
    return periods;
  }

  // Falls back to the default periods while none have been set.
  @Override
  public int[] getCustomPeriods() {
    return (null == customPeriods ? periods : customPeriods);
  }

  @Override
  public void setCustomPeriods(int[] cp) {
    customPeriods = cp;
  }

  @Override
  public void setColors(int[] newColors) {
    colors = newColors;
  }

  @Override
  public String[] getNames() {
    return labels;
  }
}
