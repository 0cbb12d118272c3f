/*
 * Maps names of the app's XML resources to integer IDs, which Android resource APIs take to load
 * the matching file; the class holds only constants and no state.
 */
package com.soltetec.newstar.ralteza;

public final class R$xml {
    /**
     * Each value must match the ID in the packaged resource table, so changing one by hand makes
     * lookups load a different resource or fail.
     */
    public static final int allowed_media_browser_callers = 0x7f140001;
    public static final int automotive_app_desc = 0x7f140002;
    public static final int file_paths = 0x7f140003;
    public static final int filepaths = 0x7f140004;
    public static final int ps_file_paths = 0x7f140008;
    public static final int standalone_badge = 0x7f14000a;
    public static final int standalone_badge_gravity_bottom_end = 0x7f14000b;
    public static final int standalone_badge_gravity_bottom_start = 0x7f14000c;
    public static final int standalone_badge_gravity_top_start = 0x7f14000d;
    public static final int standalone_badge_offset = 0x7f14000e;
}
