/*
 * Resource ID constant for the application name string.
 */
package com.nortevio.support.core.ui;

public final class R$string {
    public static final int app_name = 2131820808;
}
