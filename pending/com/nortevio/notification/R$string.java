/*
 * Holds the integer resource id of the app name string for this package.
 */
package com.nortevio.notification;

public final class R$string {
	  public static final int app_name = 2131820808;
	}
