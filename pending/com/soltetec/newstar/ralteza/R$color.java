/*
 * Maps color resource names to the int IDs that Android resource lookups take, one public static
 * final int per name, with no methods and no state other than these constants. A caller passes a
 * field to a lookup such as Resources.getColor(int, Theme), and the platform resolves the ID
 * against the packaged resource table for the current configuration to produce the actual ARGB
 * color. Each value here has the form 0x7f06EEEE: the top byte 0x7f is the package, the next byte
 * 0x06 the resource type, and the low 16 bits the entry index. The values rise down the list as
 * the names rise in ASCII order.
 */
package com.soltetec.newstar.ralteza;

/**
 * Each field is a static final int with a constant initializer, so javac copies the number into
 * every class that reads it rather than reading this class at run time. A changed value here
 * reaches only callers that are recompiled; a caller built when black was 0x7f060095 keeps using
 * 0x7f060095. The same property makes these fields legal as case labels in a switch over a
 * resource ID, and because the values are distinct such a switch compiles without duplicate
 * labels.
 */
public final class R$color {
        /**
         * Splitting 0x7f060000 gives package 0x7f, type 0x06 and entry 0x0000, the first index of
         * this type. The four capitalized names come ahead of abc_ because uppercase letters (0x41
         * to 0x5A) sort before lowercase ones (0x61 to 0x7A) in ASCII, the byte order the names
         * and their IDs follow throughout.
         */
        public static final int Blue = 0x7f060000;
        public static final int Green = 0x7f060001;
        public static final int Orange = 0x7f060002;
        public static final int Yellow = 0x7f060003;
        /**
         * A lookup of 0x7f060005 returns whatever the resource table holds for that entry under
         * the current configuration, and that entry may be a color state list rather than a single
         * color. For a state list, Resources.getColorStateList(int, Theme) keeps the per-state
         * colors, while Resources.getColor returns only the list's default color, so a caller that
         * needs pressed or disabled colors must use the former.
         */
        public static final int abc_background_cache_hint_selector_material_dark = 0x7f060005;
        public static final int abc_background_cache_hint_selector_material_light = 0x7f060006;
        public static final int abc_btn_colored_borderless_text_material = 0x7f060007;
        public static final int abc_btn_colored_text_material = 0x7f060008;
        public static final int abc_color_highlight_material = 0x7f060009;
        public static final int abc_decor_view_status_guard = 0x7f06000a;
        public static final int abc_decor_view_status_guard_light = 0x7f06000b;
        /**
         * Names ending in _dark and _light are separate entries with separate IDs, here 0x7f06000c
         * and 0x7f06000d, so choosing between them is up to the caller; the suffix does nothing at
         * lookup time. Apart from that, one ID can resolve to different colors when the resource
         * table holds configuration-qualified values, such as night-mode variants, so a single
         * field may change color without the caller picking another one.
         */
        public static final int abc_hint_foreground_material_dark = 0x7f06000c;
        public static final int abc_hint_foreground_material_light = 0x7f06000d;
        public static final int abc_primary_text_disable_only_material_dark = 0x7f06000e;
        public static final int abc_primary_text_disable_only_material_light = 0x7f06000f;
        public static final int abc_primary_text_material_dark = 0x7f060010;
        public static final int abc_primary_text_material_light = 0x7f060011;
        /**
         * These four IDs run 0x7f060012 to 0x7f060015, entries 18 to 21 in decimal. Adjacent
         * numbers come only from adjacent names in sort order and imply no link between the
         * resources, so code must not derive one ID from another by adding an offset.
         */
        public static final int abc_search_url_text = 0x7f060012;
        public static final int abc_search_url_text_normal = 0x7f060013;
        public static final int abc_search_url_text_pressed = 0x7f060014;
        public static final int abc_search_url_text_selected = 0x7f060015;
        public static final int abc_secondary_text_material_dark = 0x7f060016;
        public static final int abc_secondary_text_material_light = 0x7f060017;
        /**
         * These values are plain ints with no type check. Passing 0x7f060018 to a method that
         * expects an ARGB color instead of a resource ID would read it as alpha 0x7f, roughly half
         * opacity, and RGB 0x060018, not the intended color. Resolve the ID through a Resources
         * lookup first whenever the target API takes a color value.
         */
        public static final int abc_tint_btn_checkable = 0x7f060018;
        public static final int abc_tint_default = 0x7f060019;
        public static final int abc_tint_edittext = 0x7f06001a;
        public static final int abc_tint_seek_thumb = 0x7f06001b;
        public static final int abc_tint_spinner = 0x7f06001c;
        public static final int abc_tint_switch_track = 0x7f06001d;
        /**
         * The entry indices 32 and 33 (0x20 and 0x21) are what the resource table is indexed by. A
         * hand-edited value that names no existing entry makes the lookup throw
         * Resources.NotFoundException rather than return a fallback color.
         */
        public static final int accent_material_dark = 0x7f060020;
        public static final int accent_material_light = 0x7f060021;
        /**
         * The actionbar_ names span 0x7f060022 to 0x7f060058, entries 34 through 88, and most
         * appear as _dark and _light pairs with consecutive IDs. A caller that switches theme must
         * reference the other field explicitly, since no code here maps one member of a pair to
         * its partner.
         */
        public static final int actionbar_background_dark = 0x7f060022;
        public static final int actionbar_background_light = 0x7f060023;
        public static final int actionbar_indicator_dark = 0x7f060024;
        public static final int actionbar_indicator_light = 0x7f060025;
        public static final int actionbar_item_dark = 0x7f060026;
        public static final int actionbar_item_light = 0x7f060027;
        public static final int actionbar_item_pressed_dark = 0x7f060028;
        public static final int actionbar_item_pressed_light = 0x7f060029;
        public static final int actionbar_item_text_dark = 0x7f06002a;
        public static final int actionbar_item_text_light = 0x7f06002b;
        public static final int actionbar_mode_bg_dark = 0x7f06002c;
        public static final int actionbar_mode_bg_light = 0x7f06002d;
        public static final int actionbar_mode_bottom_line_dark = 0x7f06002e;
        public static final int actionbar_mode_bottom_line_light = 0x7f06002f;
        public static final int actionbar_mode_split_dark = 0x7f060030;
        public static final int actionbar_mode_split_light = 0x7f060031;
        public static final int actionbar_mode_text_dark = 0x7f060032;
        public static final int actionbar_mode_text_light = 0x7f060033;
        public static final int actionbar_popup_background_dark = 0x7f060034;
        public static final int actionbar_popup_background_light = 0x7f060035;
        public static final int actionbar_popup_item_dark = 0x7f060036;
        public static final int actionbar_popup_item_driver_dark = 0x7f060037;
        public static final int actionbar_popup_item_driver_light = 0x7f060038;
        public static final int actionbar_popup_item_light = 0x7f060039;
        public static final int actionbar_popup_item_pressed_dark = 0x7f06003a;
        public static final int actionbar_popup_item_pressed_light = 0x7f06003b;
        public static final int actionbar_popup_text_dark = 0x7f06003c;
        public static final int actionbar_popup_text_light = 0x7f06003d;
        public static final int actionbar_progress_background_dark = 0x7f06003e;
        public static final int actionbar_progress_background_light = 0x7f06003f;
        public static final int actionbar_search_background_dark = 0x7f060040;
        public static final int actionbar_search_background_light = 0x7f060041;
        public static final int actionbar_search_hint_dark = 0x7f060042;
        public static final int actionbar_search_hint_light = 0x7f060043;
        public static final int actionbar_search_history_text_dark = 0x7f060044;
        public static final int actionbar_search_history_text_light = 0x7f060045;
        public static final int actionbar_search_mask_background_dark = 0x7f060046;
        public static final int actionbar_search_mask_background_light = 0x7f060047;
        public static final int actionbar_search_text_dark = 0x7f060048;
        public static final int actionbar_search_text_light = 0x7f060049;
        public static final int actionbar_tab_bg_dark = 0x7f06004a;
        public static final int actionbar_tab_bg_light = 0x7f06004b;
        public static final int actionbar_tab_line_dark = 0x7f06004c;
        public static final int actionbar_tab_line_light = 0x7f06004d;
        public static final int actionbar_tab_text_checked_dark = 0x7f06004f;
        public static final int actionbar_tab_text_checked_light = 0x7f060050;
        public static final int actionbar_tab_text_dark = 0x7f060051;
        public static final int actionbar_tab_text_light = 0x7f060052;
        public static final int actionbar_tab_text_selector_dark = 0x7f060053;
        public static final int actionbar_tab_text_selector_light = 0x7f060054;
        public static final int actionbar_title_dark = 0x7f060055;
        public static final int actionbar_title_light = 0x7f060056;
        public static final int actionbar_title_shadow_dark = 0x7f060057;
        public static final int actionbar_title_shadow_light = 0x7f060058;
        /**
         * The ai_radar_ fields take entries 0x5c to 0x61, 92 to 97 in decimal. A name such as
         * ai_radar_null is only an identifier: its field holds the ordinary nonzero ID 0x7f06005f.
         * Resource ID 0 is the platform's invalid ID, and no field in this class holds 0, so a
         * caller can safely use 0 of its own to mean no color without colliding with a real entry.
         */
        public static final int ai_radar_focus = 0x7f06005c;
        public static final int ai_radar_invalidation = 0x7f06005d;
        public static final int ai_radar_long = 0x7f06005e;
        public static final int ai_radar_null = 0x7f06005f;
        public static final int ai_radar_short = 0x7f060060;
        public static final int ai_radar_white = 0x7f060061;
        /**
         * The androidx_core_ prefix does not move these fields to another type: both keep type
         * byte 0x06, at entries 0x6b and 0x6c, and resolve through the same color lookups as the
         * other names.
         */
        public static final int androidx_core_ripple_material_light = 0x7f06006b;
        public static final int androidx_core_secondary_text_default_material_light = 0x7f06006c;
        public static final int background_floating_material_dark = 0x7f060079;
        public static final int background_floating_material_light = 0x7f06007a;
        public static final int background_material_dark = 0x7f06007b;
        public static final int background_material_light = 0x7f06007c;
        public static final int ball_loading = 0x7f06007d;
        public static final int base_middle_gray = 0x7f06007e;
        public static final int base_middle_gray_light = 0x7f06007f;
        public static final int base_trans = 0x7f060080;
        public static final int base_white = 0x7f060081;
        /**
         * The digits in bg_color_212020 are part of the identifier only; the stored value is the
         * ID 0x7f060085, entry 133. The color a lookup returns comes from the resource entry, so
         * it follows the resource definition and not the name.
         */
        public static final int bg_color_212020 = 0x7f060085;
        public static final int bg_edittext_color = 0x7f060086;
        public static final int bg_edittext_color_landscape = 0x7f060087;
        public static final int bg_edittext_color_landscape_transparent = 0x7f060088;
        public static final int bg_fragment_individual_bottom_color = 0x7f060089;
        public static final int bg_fragment_individual_color = 0x7f06008a;
        public static final int bg_horizontal_btn_normal = 0x7f06008b;
        public static final int bg_horizontal_btn_selected = 0x7f06008c;
        public static final int bg_horizontal_line_color = 0x7f06008d;
        public static final int bg_indicator_point_normal = 0x7f06008e;
        public static final int bg_indicator_point_selected = 0x7f06008f;
        public static final int bg_progress_content = 0x7f060090;
        public static final int biz_audio_progress_bg = 0x7f060092;
        public static final int biz_audio_progress_first = 0x7f060093;
        public static final int biz_audio_progress_second = 0x7f060094;
        /**
         * black and black_70 are different entries, 0x7f060095 and 0x7f060097. Nothing at run time
         * applies the suffix to black, so code that wants black_70 must reference that field;
         * looking up black gives black's own entry.
         */
        public static final int black = 0x7f060095;
        public static final int black_70 = 0x7f060097;
        public static final int black_a10_color = 0x7f060098;
        public static final int block_gray = 0x7f06009a;
        public static final int brand_blue = 0x7f06009e;
        public static final int bright_foreground_disabled_material_dark = 0x7f06009f;
        public static final int bright_foreground_disabled_material_light = 0x7f0600a0;
        public static final int bright_foreground_inverse_material_dark = 0x7f0600a1;
        public static final int bright_foreground_inverse_material_light = 0x7f0600a2;
        public static final int bright_foreground_material_dark = 0x7f0600a3;
        public static final int bright_foreground_material_light = 0x7f0600a4;
        public static final int btn_select = 0x7f0600b9;
        public static final int btn_send_textcolor = 0x7f0600ba;
        public static final int button_material_dark = 0x7f0600bd;
        public static final int button_material_light = 0x7f0600be;
        public static final int button_un_enable = 0x7f0600bf;
        /**
         * cardview_shadow_end_color (0x7f0600d5) is listed before cardview_shadow_start_color
         * (0x7f0600d6) because 'e' sorts before 's'. ID order reflects name order only and says
         * nothing about which color is drawn first.
         */
        public static final int cardview_dark_background = 0x7f0600d3;
        public static final int cardview_light_background = 0x7f0600d4;
        public static final int cardview_shadow_end_color = 0x7f0600d5;
        public static final int cardview_shadow_start_color = 0x7f0600d6;
        public static final int checkbox_themeable_attribute_color = 0x7f0600dd;
        /**
         * colorAccent, colorPrimary and colorPrimaryDark carry type byte 0x06 like the rest of
         * this class, so they are looked up as color resources through Resources. They are not
         * attribute IDs and cannot be passed to Theme.resolveAttribute, which expects attribute
         * IDs.
         */
        public static final int colorAccent = 0x7f0600e6;
        public static final int colorGray4 = 0x7f0600e7;
        public static final int colorPrimary = 0x7f0600e8;
        public static final int colorPrimaryDark = 0x7f0600e9;
        public static final int colorTintRed = 0x7f0600ea;
        /**
         * Names in the color_ block carry hex-like text, but each field stores only an ID:
         * color_00C8EF holds 0x7f0600ec, whose low 16 bits 0x00ec = 236 are the entry index. No
         * code here reads a color from the name; the color comes from the resource table and can
         * differ from the name if the resource changes.
         */
        public static final int color_00C8EF = 0x7f0600ec;
        public static final int color_03BFFF = 0x7f0600f0;
        public static final int color_072163 = 0x7f0600f1;
        public static final int color_072C83 = 0x7f0600f2;
        public static final int color_0A1428 = 0x7f0600f3;
        public static final int color_12B886 = 0x7f0600f6;
        public static final int color_15AABF = 0x7f0600f7;
        public static final int color_171F36 = 0x7f0600f9;
        public static final int color_1777FF = 0x7f0600fa;
        public static final int color_18B73D = 0x7f0600fb;
        /**
         * color_1A346AF1 (0x7f0600fe) precedes color_1af5f5f5 (0x7f0600ff) because 'A' is 0x41 and
         * 'a' is 0x61 in ASCII. Names that differ in letter case therefore land at separate
         * positions in the sequence.
         */
        public static final int color_1A346AF1 = 0x7f0600fe;
        public static final int color_1af5f5f5 = 0x7f0600ff;
        public static final int color_212121 = 0x7f060102;
        public static final int color_228AE6 = 0x7f060103;
        public static final int color_26C6C6C6 = 0x7f060108;
        public static final int color_333333 = 0x7f06010b;
        public static final int color_33346AF1 = 0x7f06010c;
        public static final int color_3D7DFF = 0x7f06010f;
        public static final int color_40C057 = 0x7f060112;
        public static final int color_494B50 = 0x7f060115;
        public static final int color_4DC6C6C6 = 0x7f060116;
        public static final int color_4d3d7dff = 0x7f060117;
        public static final int color_5460FD = 0x7f060118;
        public static final int color_576C95 = 0x7f06011a;
        public static final int color_66346AF1 = 0x7f06011e;
        /**
         * color_666 and color_666666 are two fields with IDs 0x7f060120 and 0x7f060121, one apart
         * because the shorter name is a prefix of the longer and sorts first. Comparing IDs with
         * == compares entries, not colors: two entries that resolve to the same ARGB still have
         * different IDs, so checking color equality needs the resolved values compared instead.
         */
        public static final int color_666 = 0x7f060120;
        public static final int color_666666 = 0x7f060121;
        public static final int color_7950F2 = 0x7f060123;
        public static final int color_7DDFFF = 0x7f060125;
        public static final int color_80346AF1 = 0x7f060127;
        public static final int color_82C91E = 0x7f06012a;
        public static final int color_999999 = 0x7f06012e;
        public static final int color_B4C7FA = 0x7f060133;
        /**
         * Java identifiers are case-sensitive, so color_B8B8B8 (0x7f060135) and color_b8b8b8
         * (0x7f06018f) are separate fields 90 entries apart (0x18f - 0x135 = 0x5a). The same holds
         * for color_F3F6FE (0x155) and color_f3f6fe (0x1aa), and each name of a pair resolves
         * through its own entry.
         */
        public static final int color_B8B8B8 = 0x7f060135;
        public static final int color_B8BECC = 0x7f060136;
        public static final int color_BBBBBB = 0x7f060137;
        public static final int color_BD4BDB = 0x7f060139;
        public static final int color_CCE2EAFD = 0x7f06013f;
        public static final int color_CCE96235 = 0x7f060140;
        public static final int color_D2DFFC = 0x7f060142;
        public static final int color_D3E0EB = 0x7f060143;
        public static final int color_E6346AF1 = 0x7f060147;
        public static final int color_E63535 = 0x7f060148;
        public static final int color_E64980 = 0x7f060149;
        public static final int color_E96235 = 0x7f06014a;
        public static final int color_EAF0FD = 0x7f06014c;
        public static final int color_ECF2FF = 0x7f06014d;
        public static final int color_F23737 = 0x7f060153;
        public static final int color_F2F2F2 = 0x7f060154;
        public static final int color_F3F6FE = 0x7f060155;
        public static final int color_F5A000 = 0x7f06015a;
        public static final int color_F5F6FA = 0x7f06015c;
        public static final int color_F6942C = 0x7f06015e;
        public static final int color_F6F6F6 = 0x7f06015f;
        public static final int color_F6F8FE = 0x7f060160;
        public static final int color_F8F9FC = 0x7f060162;
        public static final int color_F95251 = 0x7f060163;
        public static final int color_FB5D34 = 0x7f060166;
        public static final int color_FB5D43 = 0x7f060167;
        public static final int color_FBFBFC = 0x7f060168;
        public static final int color_FE2F32 = 0x7f06016b;
        public static final int color_FE7A15 = 0x7f06016d;
        public static final int color_FF0077FF = 0x7f060170;
        public static final int color_FF3D60 = 0x7f060174;
        public static final int color_FF4B8A = 0x7f060175;
        public static final int color_FF4C36 = 0x7f060176;
        public static final int color_FF6C86 = 0x7f060178;
        public static final int color_FF772F = 0x7f060179;
        public static final int color_FF854A = 0x7f06017a;
        public static final int color_FF9100 = 0x7f06017b;
        public static final int color_FF9562 = 0x7f06017c;
        public static final int color_FFAB0D = 0x7f06017d;
        public static final int color_FFBF3F = 0x7f06017f;
        public static final int color_FFEBF2FF = 0x7f060182;
        public static final int color_FFF5EF = 0x7f060188;
        public static final int color_FFF6D8 = 0x7f06018a;
        public static final int color_FFF9ED = 0x7f06018b;
        public static final int color_b8b8b8 = 0x7f06018f;
        public static final int color_cccccc = 0x7f060197;
        public static final int color_dddddd = 0x7f06019a;
        public static final int color_e6e6e6 = 0x7f06019e;
        public static final int color_f22f31 = 0x7f0601a8;
        public static final int color_f3f3f3 = 0x7f0601a9;
        public static final int color_f3f6fe = 0x7f0601aa;
        public static final int color_ff4931 = 0x7f0601af;
        /**
         * The color_gift_ fields, 0x7f0601b3 to 0x7f0601b7, follow color_ff4931 because 'g' sorts
         * after 'f'. They are five independent entries; none is computed from color_gift_primary.
         */
        public static final int color_gift_choose_count_item_bg = 0x7f0601b3;
        public static final int color_gift_choose_count_text_color = 0x7f0601b4;
        public static final int color_gift_choose_item_bg = 0x7f0601b5;
        public static final int color_gift_primary = 0x7f0601b6;
        public static final int color_gift_primary_deep = 0x7f0601b7;
        public static final int color_gray_statusbar = 0x7f0601b8;
        public static final int color_index_text_selector = 0x7f0601ba;
        public static final int color_live_bg = 0x7f0601bb;
        public static final int color_loading = 0x7f0601bc;
        public static final int color_loading_error = 0x7f0601bd;
        /**
         * These five map colors share the prefix color_north_star_map_ and take consecutive
         * entries 0x1bf to 0x1c3, 447 to 451 in decimal. A caller that needs them as a set must
         * list the fields itself, because this class offers no array and no lookup by name.
         */
        public static final int color_north_star_map_gray = 0x7f0601bf;
        public static final int color_north_star_map_green_deep = 0x7f0601c0;
        public static final int color_north_star_map_green_shallow = 0x7f0601c1;
        public static final int color_north_star_map_red_deep = 0x7f0601c2;
        public static final int color_north_star_map_red_shallow = 0x7f0601c3;
        public static final int color_primary = 0x7f0601c6;
        public static final int color_primary_dark = 0x7f0601c7;
        public static final int color_statusbar = 0x7f0601cc;
        public static final int comment_black = 0x7f0601d2;
        public static final int comment_number_black = 0x7f0601d3;
        public static final int comment_type = 0x7f0601d5;
        /**
         * The common_ block runs from 0x7f0601de to 0x7f060221, entries 478 to 545. Each name maps
         * to exactly one ID, so changing a shared color for all its users means changing the
         * resource definition, not these numbers.
         */
        public static final int common_bg = 0x7f0601de;
        public static final int common_blue = 0x7f0601df;
        public static final int common_brand = 0x7f0601e3;
        public static final int common_brand_7 = 0x7f0601e5;
        public static final int common_brand_blue = 0x7f0601e6;
        public static final int common_brand_blue_30 = 0x7f0601e7;
        public static final int common_brand_blue_70 = 0x7f0601e8;
        public static final int common_brand_dark = 0x7f0601e9;
        public static final int common_brand_half = 0x7f0601ea;
        public static final int common_brand_light = 0x7f0601eb;
        public static final int common_brand_primary = 0x7f0601ec;
        public static final int common_brand_red = 0x7f0601ed;
        public static final int common_chart_kline_axis_grey = 0x7f0601ee;
        public static final int common_content_divide_light = 0x7f0601f0;
        public static final int common_divider_D8D8D8 = 0x7f0601f1;
        public static final int common_divider_gray = 0x7f0601f2;
        public static final int common_divider_table_gray = 0x7f0601f3;
        public static final int common_function_divide_light = 0x7f0601f4;
        public static final int common_guide_blue = 0x7f0601f6;
        public static final int common_index_fu_grey = 0x7f0601f7;
        public static final int common_index_hk_yellow = 0x7f0601f8;
        public static final int common_index_sz_grey = 0x7f0601f9;
        public static final int common_index_us_blue = 0x7f0601fa;
        public static final int common_main_bg = 0x7f0601fc;
        public static final int common_pager_divide_light = 0x7f0601fd;
        public static final int common_quote_fund_text_black = 0x7f0601fe;
        public static final int common_quote_gray = 0x7f0601ff;
        public static final int common_quote_gray_12 = 0x7f060200;
        public static final int common_quote_gray_2 = 0x7f060201;
        /**
         * common_quote_green, common_quote_green_12 and common_quote_green_2 are three entries,
         * 0x202 to 0x204. Numeric suffixes sort as text, so _12 comes before _2 because '1' is
         * less than '2', the same order seen for common_quote_gray_12 and common_quote_gray_2 at
         * 0x200 and 0x201.
         */
        public static final int common_quote_green = 0x7f060202;
        public static final int common_quote_green_12 = 0x7f060203;
        public static final int common_quote_green_2 = 0x7f060204;
        public static final int common_quote_rate_green = 0x7f060207;
        public static final int common_quote_rate_red = 0x7f060208;
        public static final int common_quote_red = 0x7f060209;
        public static final int common_quote_red_12 = 0x7f06020a;
        public static final int common_quote_red_2 = 0x7f06020b;
        public static final int common_quote_symbol_text_grey = 0x7f06020c;
        public static final int common_quote_title_grey = 0x7f06020d;
        public static final int common_second_bg = 0x7f06020f;
        public static final int common_select_divider = 0x7f060210;
        public static final int common_sub_text_dark = 0x7f060211;
        public static final int common_td_purple = 0x7f060212;
        public static final int common_td_purple_bg = 0x7f060213;
        public static final int common_text_dark = 0x7f060215;
        public static final int common_text_deep_black = 0x7f060216;
        public static final int common_text_five_black = 0x7f060217;
        public static final int common_text_four_black = 0x7f060218;
        public static final int common_text_grey = 0x7f060219;
        public static final int common_text_light_black = 0x7f06021a;
        public static final int common_text_mid_black = 0x7f06021b;
        public static final int common_text_read = 0x7f06021c;
        public static final int common_title_black = 0x7f06021d;
        public static final int common_toast_text_grey = 0x7f06021e;
        public static final int common_window_background = 0x7f060221;
        public static final int dark_transparent = 0x7f060228;
        public static final int default_bg = 0x7f060229;
        public static final int default_bg_count_view = 0x7f06022b;
        public static final int default_circle_indicator_fill_color = 0x7f06022c;
        public static final int default_circle_indicator_page_color = 0x7f06022d;
        public static final int default_circle_indicator_stroke_color = 0x7f06022e;
        public static final int default_line_indicator_selected_color = 0x7f06022f;
        public static final int default_line_indicator_unselected_color = 0x7f060230;
        public static final int default_shadow_color = 0x7f060231;
        public static final int default_shadowback_color = 0x7f060232;
        public static final int default_textColor = 0x7f060233;
        public static final int default_title_indicator_footer_color = 0x7f060234;
        public static final int default_title_indicator_selected_color = 0x7f060235;
        public static final int default_title_indicator_text_color = 0x7f060236;
        public static final int default_underline_indicator_selected_color = 0x7f060237;
        public static final int design_bottom_navigation_shadow_color = 0x7f060238;
        public static final int design_box_stroke_color = 0x7f060239;
        /**
         * design_dark_default_color_ (0x23a to 0x246) and design_default_color_ (0x247 to 0x253)
         * each hold thirteen entries with matching suffixes, and each partner's ID is 13 greater,
         * for example 0x23a + 0xd = 0x247 for the two background names. That spacing follows only
         * from the sorted names, so a caller switching sets should map one field to its partner by
         * name instead of adding 13.
         */
        public static final int design_dark_default_color_background = 0x7f06023a;
        public static final int design_dark_default_color_error = 0x7f06023b;
        public static final int design_dark_default_color_on_background = 0x7f06023c;
        public static final int design_dark_default_color_on_error = 0x7f06023d;
        public static final int design_dark_default_color_on_primary = 0x7f06023e;
        public static final int design_dark_default_color_on_secondary = 0x7f06023f;
        public static final int design_dark_default_color_on_surface = 0x7f060240;
        public static final int design_dark_default_color_primary = 0x7f060241;
        public static final int design_dark_default_color_primary_dark = 0x7f060242;
        public static final int design_dark_default_color_primary_variant = 0x7f060243;
        public static final int design_dark_default_color_secondary = 0x7f060244;
        public static final int design_dark_default_color_secondary_variant = 0x7f060245;
        public static final int design_dark_default_color_surface = 0x7f060246;
        public static final int design_default_color_background = 0x7f060247;
        public static final int design_default_color_error = 0x7f060248;
        public static final int design_default_color_on_background = 0x7f060249;
        public static final int design_default_color_on_error = 0x7f06024a;
        public static final int design_default_color_on_primary = 0x7f06024b;
        public static final int design_default_color_on_secondary = 0x7f06024c;
        public static final int design_default_color_on_surface = 0x7f06024d;
        public static final int design_default_color_primary = 0x7f06024e;
        public static final int design_default_color_primary_dark = 0x7f06024f;
        public static final int design_default_color_primary_variant = 0x7f060250;
        public static final int design_default_color_secondary = 0x7f060251;
        public static final int design_default_color_secondary_variant = 0x7f060252;
        public static final int design_default_color_surface = 0x7f060253;
        public static final int design_error = 0x7f060254;
        public static final int design_fab_shadow_end_color = 0x7f060255;
        public static final int design_fab_shadow_mid_color = 0x7f060256;
        public static final int design_fab_shadow_start_color = 0x7f060257;
        public static final int design_fab_stroke_end_inner_color = 0x7f060258;
        public static final int design_fab_stroke_end_outer_color = 0x7f060259;
        public static final int design_fab_stroke_top_inner_color = 0x7f06025a;
        public static final int design_fab_stroke_top_outer_color = 0x7f06025b;
        public static final int design_icon_tint = 0x7f06025c;
        public static final int design_snackbar_background_color = 0x7f06025d;
        public static final int dim_foreground_disabled_material_dark = 0x7f060261;
        public static final int dim_foreground_disabled_material_light = 0x7f060262;
        public static final int dim_foreground_material_dark = 0x7f060263;
        public static final int dim_foreground_material_light = 0x7f060264;
        public static final int divider = 0x7f060265;
        public static final int divider_F5F5F5 = 0x7f060266;
        public static final int edittext_hint_color = 0x7f06026d;
        public static final int error_color_material_dark = 0x7f060278;
        public static final int error_color_material_light = 0x7f060279;
        /**
         * The IDs 0x7f06027b and 0x7f06027c show that names with different prefixes interleave
         * purely by spelling within the single run of type 0x06 entries; prefix groups get no
         * ranges of their own.
         */
        public static final int exo_edit_mode_background_color = 0x7f06027b;
        public static final int exo_error_message_background_color = 0x7f06027c;
        public static final int foreground_material_dark = 0x7f06028e;
        public static final int foreground_material_light = 0x7f06028f;
        public static final int fq_text_color = 0x7f060292;
        /**
         * Every value here lies between 0x7f060000 and 0x7f060543, below 0x80000000, so each is a
         * positive int. Comparing or sorting these IDs as signed ints therefore gives the same
         * order as their hex spelling.
         */
        public static final int ggt_bg_title_bar = 0x7f060298;
        public static final int ggt_dark_cut_line = 0x7f0602a9;
        public static final int ggt_dialog_content_item_value = 0x7f0602b0;
        public static final int ggt_login_black = 0x7f0602d1;
        public static final int h5_url_color = 0x7f060359;
        public static final int half_trans = 0x7f06035b;
        public static final int highlighted_text_material_dark = 0x7f06035c;
        public static final int highlighted_text_material_light = 0x7f06035d;
        public static final int image_file_selector_bg_no_press_color = 0x7f060374;
        public static final int image_file_selector_bg_press_color = 0x7f060375;
        public static final int index_setting_value = 0x7f060376;
        public static final int light_transparent = 0x7f06038a;
        public static final int line_type_tab_select_color = 0x7f06038b;
        public static final int live_room_gift_name_text_color = 0x7f060391;
        public static final int live_room_gift_package_choose_item_text_color = 0x7f060392;
        public static final int live_room_gift_package_choose_item_text_color_deep = 0x7f060393;
        public static final int masking_bg = 0x7f060396;
        /**
         * material_grey_100, 300, 50, 600, 800, 850 and 900 sort as text, so material_grey_50
         * (0x39e) comes after material_grey_300 (0x39d) although 50 is the smaller number.
         * Position in this list is not a numeric scale.
         */
        public static final int material_blue_grey_800 = 0x7f060397;
        public static final int material_blue_grey_900 = 0x7f060398;
        public static final int material_blue_grey_950 = 0x7f060399;
        public static final int material_deep_teal_200 = 0x7f06039a;
        public static final int material_deep_teal_500 = 0x7f06039b;
        public static final int material_grey_100 = 0x7f06039c;
        public static final int material_grey_300 = 0x7f06039d;
        public static final int material_grey_50 = 0x7f06039e;
        public static final int material_grey_600 = 0x7f06039f;
        public static final int material_grey_800 = 0x7f0603a0;
        public static final int material_grey_850 = 0x7f0603a1;
        public static final int material_grey_900 = 0x7f0603a2;
        public static final int material_on_background_disabled = 0x7f0603a3;
        public static final int material_on_background_emphasis_high_type = 0x7f0603a4;
        public static final int material_on_background_emphasis_medium = 0x7f0603a5;
        public static final int material_on_primary_disabled = 0x7f0603a6;
        public static final int material_on_primary_emphasis_high_type = 0x7f0603a7;
        public static final int material_on_primary_emphasis_medium = 0x7f0603a8;
        public static final int material_on_surface_disabled = 0x7f0603a9;
        public static final int material_on_surface_emphasis_high_type = 0x7f0603aa;
        public static final int material_on_surface_emphasis_medium = 0x7f0603ab;
        public static final int material_on_surface_stroke = 0x7f0603ac;
        public static final int material_slider_active_tick_marks_color = 0x7f0603ad;
        public static final int material_slider_active_track_color = 0x7f0603ae;
        public static final int material_slider_halo_color = 0x7f0603af;
        public static final int material_slider_inactive_tick_marks_color = 0x7f0603b0;
        public static final int material_slider_inactive_track_color = 0x7f0603b1;
        public static final int material_slider_thumb_color = 0x7f0603b2;
        /**
         * The mtrl_ fields span 0x3ba to 0x3ec, entries 954 to 1004. Since resource builds assign
         * these numbers, an ID stored outside the running process, in preferences or a file, is
         * only meaningful to the same build of the package; a later build can give the same name a
         * different number.
         */
        public static final int mtrl_bottom_nav_colored_item_tint = 0x7f0603ba;
        public static final int mtrl_bottom_nav_colored_ripple_color = 0x7f0603bb;
        public static final int mtrl_bottom_nav_item_tint = 0x7f0603bc;
        public static final int mtrl_bottom_nav_ripple_color = 0x7f0603bd;
        public static final int mtrl_btn_bg_color_selector = 0x7f0603be;
        public static final int mtrl_btn_ripple_color = 0x7f0603bf;
        public static final int mtrl_btn_stroke_color_selector = 0x7f0603c0;
        public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f0603c1;
        public static final int mtrl_btn_text_btn_ripple_color = 0x7f0603c2;
        public static final int mtrl_btn_text_color_disabled = 0x7f0603c3;
        public static final int mtrl_btn_text_color_selector = 0x7f0603c4;
        public static final int mtrl_btn_transparent_bg_color = 0x7f0603c5;
        public static final int mtrl_calendar_item_stroke_color = 0x7f0603c6;
        public static final int mtrl_calendar_selected_range = 0x7f0603c7;
        public static final int mtrl_card_view_foreground = 0x7f0603c8;
        public static final int mtrl_card_view_ripple = 0x7f0603c9;
        public static final int mtrl_chip_background_color = 0x7f0603ca;
        public static final int mtrl_chip_close_icon_tint = 0x7f0603cb;
        public static final int mtrl_chip_ripple_color = 0x7f0603cc;
        public static final int mtrl_chip_surface_color = 0x7f0603cd;
        public static final int mtrl_chip_text_color = 0x7f0603ce;
        public static final int mtrl_choice_chip_background_color = 0x7f0603cf;
        public static final int mtrl_choice_chip_ripple_color = 0x7f0603d0;
        public static final int mtrl_choice_chip_text_color = 0x7f0603d1;
        public static final int mtrl_error = 0x7f0603d2;
        public static final int mtrl_fab_bg_color_selector = 0x7f0603d3;
        public static final int mtrl_fab_icon_text_color_selector = 0x7f0603d4;
        public static final int mtrl_fab_ripple_color = 0x7f0603d5;
        public static final int mtrl_filled_background_color = 0x7f0603d6;
        public static final int mtrl_filled_icon_tint = 0x7f0603d7;
        public static final int mtrl_filled_stroke_color = 0x7f0603d8;
        public static final int mtrl_indicator_text_color = 0x7f0603d9;
        public static final int mtrl_navigation_item_background_color = 0x7f0603da;
        public static final int mtrl_navigation_item_icon_tint = 0x7f0603db;
        public static final int mtrl_navigation_item_text_color = 0x7f0603dc;
        public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f0603dd;
        public static final int mtrl_outlined_icon_tint = 0x7f0603de;
        public static final int mtrl_outlined_stroke_color = 0x7f0603df;
        public static final int mtrl_popupmenu_overlay_color = 0x7f0603e0;
        public static final int mtrl_scrim_color = 0x7f0603e1;
        public static final int mtrl_tabs_colored_ripple_color = 0x7f0603e2;
        public static final int mtrl_tabs_icon_color_selector = 0x7f0603e3;
        public static final int mtrl_tabs_icon_color_selector_colored = 0x7f0603e4;
        public static final int mtrl_tabs_legacy_text_color_selector = 0x7f0603e5;
        public static final int mtrl_tabs_ripple_color = 0x7f0603e6;
        public static final int mtrl_text_btn_text_color_selector = 0x7f0603e7;
        public static final int mtrl_textinput_default_box_stroke_color = 0x7f0603e8;
        public static final int mtrl_textinput_disabled_color = 0x7f0603e9;
        public static final int mtrl_textinput_filled_box_default_background_color = 0x7f0603ea;
        public static final int mtrl_textinput_focused_box_stroke_color = 0x7f0603eb;
        public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f0603ec;
        /**
         * Like every field here, these IDs carry package byte 0x7f, which refers to the package
         * whose Resources does the lookup. Resolving one against another package's Resources reads
         * that package's table, so the lookup must go through this package's own Resources.
         */
        public static final int notification_action_color_filter = 0x7f0603f3;
        public static final int notification_icon_bg_color = 0x7f0603f4;
        public static final int notification_material_background_media_default_color = 0x7f0603f5;
        /**
         * pickerview_wheelview_textcolor_center, _divider and _out take 0x41a to 0x41c. Entry
         * 0x41c is 1052 in decimal, well inside the 16-bit entry range of 0 to 65535 that the low
         * half of an ID allows.
         */
        public static final int pickerview_bgColor_default = 0x7f060414;
        public static final int pickerview_bgColor_overlay = 0x7f060415;
        public static final int pickerview_bg_topbar = 0x7f060416;
        public static final int pickerview_timebtn_nor = 0x7f060417;
        public static final int pickerview_timebtn_pre = 0x7f060418;
        public static final int pickerview_topbar_title = 0x7f060419;
        public static final int pickerview_wheelview_textcolor_center = 0x7f06041a;
        public static final int pickerview_wheelview_textcolor_divider = 0x7f06041b;
        public static final int pickerview_wheelview_textcolor_out = 0x7f06041c;
        public static final int primary_dark_material_dark = 0x7f06041e;
        public static final int primary_dark_material_light = 0x7f06041f;
        public static final int primary_material_dark = 0x7f060420;
        public static final int primary_material_light = 0x7f060421;
        public static final int primary_text_default_material_dark = 0x7f060422;
        public static final int primary_text_default_material_light = 0x7f060423;
        public static final int primary_text_disabled_material_dark = 0x7f060424;
        public static final int primary_text_disabled_material_light = 0x7f060425;
        public static final int professor_high_light_color = 0x7f060426;
        /**
         * ps_color_20 (0x428) sorts before ps_color_20c064 (0x429) as its prefix, and
         * ps_color_99_black (0x434) before ps_color_9b (0x435) because '9' (0x39) is less than 'b'
         * (0x62). Names of uneven length interleave by character, not by any numeric value in
         * them.
         */
        public static final int ps_color_0077F6 = 0x7f060427;
        public static final int ps_color_20 = 0x7f060428;
        public static final int ps_color_20c064 = 0x7f060429;
        public static final int ps_color_33 = 0x7f06042a;
        public static final int ps_color_394a3e = 0x7f06042b;
        public static final int ps_color_4d = 0x7f06042c;
        public static final int ps_color_4e4d4e = 0x7f06042d;
        public static final int ps_color_529BeA = 0x7f06042e;
        public static final int ps_color_53575e = 0x7f06042f;
        public static final int ps_color_66 = 0x7f060430;
        public static final int ps_color_70 = 0x7f060431;
        public static final int ps_color_80 = 0x7f060432;
        public static final int ps_color_8D57FC = 0x7f060433;
        public static final int ps_color_99_black = 0x7f060434;
        public static final int ps_color_9b = 0x7f060435;
        public static final int ps_color_E4E4E4 = 0x7f060436;
        public static final int ps_color_a83 = 0x7f060437;
        public static final int ps_color_aab2bd = 0x7f060438;
        public static final int ps_color_ba3 = 0x7f060439;
        public static final int ps_color_bd = 0x7f06043a;
        public static final int ps_color_bfe85d = 0x7f06043b;
        public static final int ps_color_black = 0x7f06043c;
        public static final int ps_color_blue = 0x7f06043d;
        public static final int ps_color_e = 0x7f06043e;
        public static final int ps_color_e0ff6100 = 0x7f06043f;
        public static final int ps_color_eb = 0x7f060440;
        public static final int ps_color_ec = 0x7f060441;
        public static final int ps_color_f0 = 0x7f060442;
        public static final int ps_color_f2 = 0x7f060443;
        public static final int ps_color_fa = 0x7f060444;
        public static final int ps_color_fa632d = 0x7f060445;
        public static final int ps_color_ff572e = 0x7f060446;
        public static final int ps_color_ffd042 = 0x7f060447;
        public static final int ps_color_ffe85d = 0x7f060448;
        public static final int ps_color_grey = 0x7f060449;
        public static final int ps_color_grey_3e = 0x7f06044a;
        public static final int ps_color_half_grey = 0x7f06044b;
        public static final int ps_color_half_white = 0x7f06044c;
        public static final int ps_color_light_grey = 0x7f06044d;
        public static final int ps_color_transparent = 0x7f06044e;
        public static final int ps_color_transparent_e0db = 0x7f06044f;
        public static final int ps_color_transparent_white = 0x7f060450;
        public static final int ps_color_white = 0x7f060451;
        public static final int qq_bg = 0x7f060452;
        public static final int quotation_module_price_black = 0x7f060453;
        public static final int quotation_module_price_green = 0x7f060454;
        public static final int quotation_module_price_red = 0x7f060455;
        /**
         * quote_down, quote_equal and quote_up are independent IDs (0x45f, 0x460, 0x46d). quote_up
         * is larger than quote_down only because 'u' sorts after 'd'; the numbers carry no sign or
         * ranking, so a caller picking a color for a price move must select the field directly.
         */
        public static final int quote_down = 0x7f06045f;
        public static final int quote_equal = 0x7f060460;
        public static final int quote_hk = 0x7f060461;
        public static final int quote_info_down = 0x7f060462;
        public static final int quote_info_up = 0x7f060463;
        public static final int quote_sh = 0x7f060465;
        public static final int quote_stop = 0x7f060466;
        public static final int quote_up = 0x7f06046d;
        public static final int quote_us = 0x7f06046e;
        public static final int radar_text_color = 0x7f06046f;
        public static final int radiobutton_themeable_attribute_color = 0x7f060470;
        public static final int reference_name_text_color = 0x7f060474;
        public static final int ripple_material_dark = 0x7f060479;
        public static final int ripple_material_light = 0x7f06047a;
        public static final int secondary_text_default_material_dark = 0x7f060480;
        public static final int secondary_text_default_material_light = 0x7f060481;
        public static final int secondary_text_disabled_material_dark = 0x7f060482;
        public static final int secondary_text_disabled_material_light = 0x7f060483;
        public static final int shadow_color = 0x7f060497;
        public static final int shimmer_color = 0x7f060498;
        public static final int spilt_line = 0x7f0604aa;
        public static final int stock_bar_detail_576C95 = 0x7f0604b1;
        public static final int stock_chart_common_text_grey = 0x7f0604b4;
        public static final int stock_chart_deep_text_color = 0x7f0604b5;
        public static final int stock_chart_theme_color = 0x7f0604b6;
        public static final int sub_color_red = 0x7f0604b7;
        public static final int sub_index_color_blue = 0x7f0604b8;
        public static final int sub_index_color_grey = 0x7f0604b9;
        public static final int super_player_continue_play = 0x7f0604bb;
        public static final int super_player_continue_play_bg = 0x7f0604bc;
        public static final int super_vod_vtt_bg = 0x7f0604bd;
        public static final int switch_thumb_disabled_material_dark = 0x7f0604be;
        public static final int switch_thumb_disabled_material_light = 0x7f0604bf;
        public static final int switch_thumb_material_dark = 0x7f0604c0;
        public static final int switch_thumb_material_light = 0x7f0604c1;
        public static final int switch_thumb_normal_material_dark = 0x7f0604c2;
        public static final int switch_thumb_normal_material_light = 0x7f0604c3;
        public static final int test_mtrl_calendar_day = 0x7f0604cd;
        public static final int test_mtrl_calendar_day_selected = 0x7f0604ce;
        /**
         * text_333, text_666 and text_999 hold 0x4cf, 0x4d0 and 0x4d2, distinct from color_333333,
         * color_666666 and color_999999 at 0x10b, 0x121 and 0x12e. Code mixing both families
         * refers to separate entries that may resolve to different colors.
         */
        public static final int text_333 = 0x7f0604cf;
        public static final int text_666 = 0x7f0604d0;
        public static final int text_999 = 0x7f0604d2;
        public static final int text_bbb = 0x7f0604d5;
        public static final int text_ccc = 0x7f0604d6;
        public static final int text_radio_color = 0x7f0604e0;
        public static final int title_bar_bg_color = 0x7f0604e6;
        public static final int title_bar_center_text_color = 0x7f0604e7;
        public static final int title_bar_left_text_color = 0x7f0604e8;
        public static final int title_bar_right_text_color = 0x7f0604e9;
        public static final int title_bar_small_text_color = 0x7f0604ea;
        public static final int toolbar_btn_nomal = 0x7f0604eb;
        public static final int toolbar_btn_select = 0x7f0604ec;
        public static final int toolbar_spilt_line = 0x7f0604ed;
        public static final int tooltip_background_dark = 0x7f0604ee;
        public static final int tooltip_background_light = 0x7f0604ef;
        /**
         * transparent and its suffixed forms _10, _20, _30, _50, _55 and _75 occupy 0x4f1 to
         * 0x4f7, each its own entry. No code reads the suffix, so a variant not listed, such as
         * _40, has no field and cannot be produced by changing the name.
         */
        public static final int transparent = 0x7f0604f1;
        public static final int transparent_10 = 0x7f0604f2;
        public static final int transparent_20 = 0x7f0604f3;
        public static final int transparent_30 = 0x7f0604f4;
        public static final int transparent_50 = 0x7f0604f5;
        public static final int transparent_55 = 0x7f0604f6;
        public static final int transparent_75 = 0x7f0604f7;
        public static final int video_progress = 0x7f060526;
        public static final int video_progress_bg = 0x7f060527;
        public static final int video_progress_second = 0x7f060528;
        public static final int vod_player_text_color = 0x7f06052d;
        /**
         * The ten vpi__ fields, 0x52f to 0x538, come as _holo_dark and _holo_light pairs plus
         * vpi__dark_theme and vpi__light_theme. Java allows the double underscore in an
         * identifier, and each of these names is a separate entry.
         */
        public static final int vpi__background_holo_dark = 0x7f06052f;
        public static final int vpi__background_holo_light = 0x7f060530;
        public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f060531;
        public static final int vpi__bright_foreground_disabled_holo_light = 0x7f060532;
        public static final int vpi__bright_foreground_holo_dark = 0x7f060533;
        public static final int vpi__bright_foreground_holo_light = 0x7f060534;
        public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f060535;
        public static final int vpi__bright_foreground_inverse_holo_light = 0x7f060536;
        public static final int vpi__dark_theme = 0x7f060537;
        public static final int vpi__light_theme = 0x7f060538;
        /**
         * white (0x53b), white_40, white_70, white_half, white_t20 and white_t75 are six separate
         * entries. None is derived from white at run time; each resolves independently through its
         * own resource definition.
         */
        public static final int white = 0x7f06053b;
        public static final int white_40 = 0x7f06053d;
        public static final int white_70 = 0x7f06053f;
        public static final int white_half = 0x7f060540;
        public static final int white_t20 = 0x7f060541;
        /**
         * At 0x7f060543, entry 1347, this is the largest ID in the class, so the listed entries
         * fall between indices 0 and 1347. Adding or removing a color name may shift the numbers
         * of names sorted after it in a later build, which is another reason callers must read the
         * field rather than copy its number.
         */
        public static final int white_t75 = 0x7f060543;
    }
