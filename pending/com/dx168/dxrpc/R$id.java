/*
 * Constant resource identifiers for four views, used to look up views in a layout.
 */
package com.dx168.dxrpc;

public final class R$id {
    public static final int btn_notice_close = 0x7f09018e;
    public static final int fl_notice_container = 0x7f0904e9;
    public static final int iv_notice_bottom_bg = 0x7f0907fb;
    public static final int top = 0x7f0911d5;
}
