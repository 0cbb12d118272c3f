/*
 * Holds the plurals resource identifier used for badge content descriptions.
 */
package com.soltetec.newstar.active;

public final class R$plurals {
    
    public static final int mtrl_badge_content_description = 2131689472;
}
