/*
 * Holds the raw resource identifier for the click music file.
 */
package com.soltetec.newstar.active;

public final class R$raw {
    
    public static final int ps_click_music = 2131755011;
}
