/*
 * Declares an integer resource identifier constant for the app name string.
 */
package com.nortevio.mqtt;

public final class R$string {
  public static final int app_name = 2131820808;
}
