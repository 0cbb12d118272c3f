/*
 * Holds the generated integer resource id of the app name string.
 */
package com.nortevio.logutil;

public final class R$string {

    public static final int app_name = 2131820808;
}
