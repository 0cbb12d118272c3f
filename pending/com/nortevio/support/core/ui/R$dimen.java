/*
 * Resource ID constant for the height of a common title bar.
 */
package com.nortevio.support.core.ui;

public final class R$dimen {
    public static final int common_title_height = 2131165460;
}
