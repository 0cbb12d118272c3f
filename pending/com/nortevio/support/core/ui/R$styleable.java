/*
 * Attribute ID array and indexes for the CheckView styleable. Each index points at the matching
 * R$attr value within the array.
 */
package com.nortevio.support.core.ui;

public final class R$styleable {
    public static final int CheckView_checked = 0;
    public static final int CheckView_checkedImage = 1;
    public static final int CheckView_uncheckedImage = 2;
    public static final int[] CheckView = new int[]{2130968794, 2130968801, 2130970255};
}
