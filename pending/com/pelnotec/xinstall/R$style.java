/*
 * Holds a generated integer resource id for the style named OnePxActivityStyle.
 */
package com.pelnotec.xinstall;

public final class R$style {

    public static final int OnePxActivityStyle = 0x7f120192;
}
