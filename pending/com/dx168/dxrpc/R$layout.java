/*
 * Constant resource identifier for a single layout.
 */
package com.dx168.dxrpc;

public final class R$layout {
    public static final int view_notice = 0x7f0c08bc;
}
