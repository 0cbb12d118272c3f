/*
 * Declares one integer resource id constant for the app name string.
 */
package com.nortevio.retrofitadapter2;

public final class R$string {
    public static final int app_name = 2131820808;
}
