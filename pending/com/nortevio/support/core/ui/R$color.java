/*
 * Resource ID constants for colors used by normal and pressed buttons, dialog positive and
 * negative buttons, and the theme. Each value is an identifier used to look a color up through
 * resources, not a color value.
 */
package com.nortevio.support.core.ui;

public final class R$color {
    public static final int bg_btn_no_pressed_color = 2131099779;
    public static final int bg_btn_pressed_color = 2131099780;
    public static final int btn_dialog_negative_normal = 2131099817;
    public static final int btn_dialog_negative_pressed = 2131099818;
    public static final int btn_dialog_positive_normal = 2131099819;
    public static final int btn_dialog_positive_pressed = 2131099820;
    public static final int theme_accent = 2131100898;
    public static final int theme_default_primary = 2131100900;
    public static final int theme_window_background = 2131100901;
}
