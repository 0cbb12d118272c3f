/*
 * Constant resource identifiers for two animations.
 */
package com.dx168.dxrpc;

public final class R$anim {
    public static final int notice_hide = 0x7f01005d;
    public static final int notice_show = 0x7f01005e;
}
