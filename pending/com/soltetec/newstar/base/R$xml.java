/*
 * Holds nine named int constants rising from 2132017153 to 2132017166; 2132017156 through
 * 2132017159 and 2132017161 have no name here, and each literal is copied into the classes that
 * read it.
 */
package com.soltetec.newstar.base;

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
