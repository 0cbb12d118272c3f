/*
 * Constant resource identifiers for three drawable images.
 */
package com.dx168.dxrpc;

public final class R$drawable {
    public static final int line_divider = 0x7f0808ee;
    public static final int notice_bottom = 0x7f080985;
    public static final int notice_btn_close = 0x7f080986;
}
