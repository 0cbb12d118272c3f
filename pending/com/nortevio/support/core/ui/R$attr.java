/*
 * Resource ID constants for the checked state and the two check images.
 */
package com.nortevio.support.core.ui;

public final class R$attr {
    public static final int checked = 2130968794;
    public static final int checkedImage = 2130968801;
    public static final int uncheckedImage = 2130970255;
}
