/*
 * Holds fixed integer identifiers, one per named XML entry, so other code can refer to each entry
 * by field name rather than by number.
 */
package com.example.lorrorix;

/**
 * Each field is a static final int initialised with a literal, so Java treats it as a compile-time
 * constant and copies its value into any class that reads it.
 */
public final class R$xml {
    public static final int allowed_media_browser_callers = 2132017153;
    public static final int automotive_app_desc = 2132017154;
    public static final int file_paths = 2132017155;
    public static final int ps_file_paths = 2132017160;
    public static final int standalone_badge = 2132017162;
    public static final int standalone_badge_gravity_bottom_end = 2132017163;
    public static final int standalone_badge_gravity_bottom_start = 2132017164;
    public static final int standalone_badge_gravity_top_start = 2132017165;
    public static final int standalone_badge_offset = 2132017166;
}
