/*
 * Constant resource identifier for a single style.
 */
package com.dx168.dxrpc;

public final class R$style {
    public static final int NoticeAnim = 0x7f120191;
}
