/*
 * Holds the integer resource id that code uses to look up app_name.
 */
package com.nortevio.library.lifecycle;

public final class R$string {
    public static final int app_name = 0x7f110108;
}
