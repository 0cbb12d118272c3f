/*
 * Static predicates that test an indicator code string against fixed codes; each returns false for
 * null because the constant is the receiver of equals.
 */
package app.indicator.core;

public final class IndicatorCodes {

  public static boolean isRadar(String code) {
    return "RADAR".equals(code);
  }

  public static boolean isAmbition(String code) {
    return "AMBITION".equals(code);
  }

  public static boolean isDk(String code) {
    return "DK".equals(code);
  }

  public static boolean isVolume(String code) {
    return "VOLUME".equals(code);
  }
}
