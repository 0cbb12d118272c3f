/*
 * Maps a long list of names to int identifiers, one public static final int per name, and declares
 * no methods. Most fields get their number right in the declaration, which makes them compile-time
 * constants that javac copies into every class that reads them. The rest are blank finals that
 * receive their number in the static initializer at the end, so readers fetch those from this
 * class at run time, and the first such read runs that initializer. The numbers climb in step with
 * the names sorted by character code, uppercase before lowercase, and the values set in the static
 * block fill their places in that same climb.
 */
package com.soltetec.newstar.liveroom;

/**
 * Declared final so nothing can subclass it and hide these names behind new ones. Java still gives
 * it the implicit public no-argument constructor, but no field depends on an instance, so every
 * value is read through the class name. When adding a name, give it a number that keeps the sorted
 * climb, and never reuse one already held by another field here.
 */
public final class R$color {
    /**
     * The four capitalised names hold the smallest values, 2131099648 up to 2131099651, each one
     * above the last. Capitals sort before lowercase letters by character code, so they come ahead
     * of every lowercase name, and that is why they get the lowest numbers.
     */
    public static final int Blue = 2131099648;
    public static final int Green = 2131099649;
    public static final int Orange = 2131099650;
    public static final int Yellow = 2131099651;
    /**
     * Names ending in _dark and _light often come in neighbouring pairs whose numbers differ by
     * one. Here, 2131099653 is followed by 2131099654. The pairing comes only from sort order, so
     * code must name the variant it wants and must not add or subtract one to switch between them.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099653;
    public static final int abc_background_cache_hint_selector_material_light = 2131099654;
    public static final int abc_btn_colored_borderless_text_material = 2131099655;
    public static final int abc_btn_colored_text_material = 2131099656;
    public static final int abc_color_highlight_material = 2131099657;
    public static final int abc_decor_view_status_guard = 2131099658;
    public static final int abc_decor_view_status_guard_light = 2131099659;
    public static final int abc_hint_foreground_material_dark = 2131099660;
    public static final int abc_hint_foreground_material_light = 2131099661;
    public static final int abc_primary_text_disable_only_material_dark = 2131099662;
    public static final int abc_primary_text_disable_only_material_light = 2131099663;
    public static final int abc_primary_text_material_dark = 2131099664;
    public static final int abc_primary_text_material_light = 2131099665;
    public static final int abc_search_url_text = 2131099666;
    public static final int abc_search_url_text_normal = 2131099667;
    public static final int abc_search_url_text_pressed = 2131099668;
    public static final int abc_search_url_text_selected = 2131099669;
    public static final int abc_secondary_text_material_dark = 2131099670;
    public static final int abc_secondary_text_material_light = 2131099671;
    /**
     * The abc_tint_ names hold consecutive values from 2131099672 through 2131099677, in the
     * alphabetical order of their suffixes: btn_checkable, default, edittext, seek_thumb, spinner,
     * switch_track.
     */
    public static final int abc_tint_btn_checkable = 2131099672;
    public static final int abc_tint_default = 2131099673;
    public static final int abc_tint_edittext = 2131099674;
    public static final int abc_tint_seek_thumb = 2131099675;
    public static final int abc_tint_spinner = 2131099676;
    public static final int abc_tint_switch_track = 2131099677;
    /**
     * A clean pair: accent_material_dark holds 2131099680 and accent_material_light holds
     * 2131099681. The light name is not derived from the dark one in any way. Each is a separate
     * constant that callers reference by name.
     */
    public static final int accent_material_dark = 2131099680;
    public static final int accent_material_light = 2131099681;
    /**
     * The actionbar_ block runs from 2131099682 to 2131099736 and mostly alternates dark and
     * light. Renaming any entry changes its place in the sort, so its number and its neighbours'
     * numbers would no longer match this order unless all of them are renumbered together.
     */
    public static final int actionbar_background_dark = 2131099682;
    public static final int actionbar_background_light = 2131099683;
    public static final int actionbar_indicator_dark = 2131099684;
    public static final int actionbar_indicator_light = 2131099685;
    public static final int actionbar_item_dark = 2131099686;
    public static final int actionbar_item_light = 2131099687;
    public static final int actionbar_item_pressed_dark = 2131099688;
    public static final int actionbar_item_pressed_light = 2131099689;
    public static final int actionbar_item_text_dark = 2131099690;
    public static final int actionbar_item_text_light = 2131099691;
    public static final int actionbar_mode_bg_dark = 2131099692;
    public static final int actionbar_mode_bg_light = 2131099693;
    public static final int actionbar_mode_bottom_line_dark = 2131099694;
    public static final int actionbar_mode_bottom_line_light = 2131099695;
    public static final int actionbar_mode_split_dark = 2131099696;
    public static final int actionbar_mode_split_light = 2131099697;
    public static final int actionbar_mode_text_dark = 2131099698;
    public static final int actionbar_mode_text_light = 2131099699;
    public static final int actionbar_popup_background_dark = 2131099700;
    public static final int actionbar_popup_background_light = 2131099701;
    /**
     * An example where a pair is not adjacent. actionbar_popup_item_dark holds 2131099702, but
     * "dark" sorts before "driver", so the two driver names take 2131099703 and 2131099704.
     * actionbar_popup_item_light only comes at 2131099705. Do not assume a light name's number is
     * its dark partner's plus one.
     */
    public static final int actionbar_popup_item_dark = 2131099702;
    public static final int actionbar_popup_item_driver_dark = 2131099703;
    public static final int actionbar_popup_item_driver_light = 2131099704;
    public static final int actionbar_popup_item_light = 2131099705;
    public static final int actionbar_popup_item_pressed_dark = 2131099706;
    public static final int actionbar_popup_item_pressed_light = 2131099707;
    public static final int actionbar_popup_text_dark = 2131099708;
    public static final int actionbar_popup_text_light = 2131099709;
    public static final int actionbar_progress_background_dark = 2131099710;
    public static final int actionbar_progress_background_light = 2131099711;
    public static final int actionbar_search_background_dark = 2131099712;
    public static final int actionbar_search_background_light = 2131099713;
    public static final int actionbar_search_hint_dark = 2131099714;
    public static final int actionbar_search_hint_light = 2131099715;
    public static final int actionbar_search_history_text_dark = 2131099716;
    public static final int actionbar_search_history_text_light = 2131099717;
    public static final int actionbar_search_mask_background_dark = 2131099718;
    public static final int actionbar_search_mask_background_light = 2131099719;
    public static final int actionbar_search_text_dark = 2131099720;
    public static final int actionbar_search_text_light = 2131099721;
    public static final int actionbar_tab_bg_dark = 2131099722;
    public static final int actionbar_tab_bg_light = 2131099723;
    public static final int actionbar_tab_line_dark = 2131099724;
    public static final int actionbar_tab_line_light = 2131099725;
    /**
     * The tab text names show how longer names sort after shorter ones that begin the same way.
     * actionbar_tab_text_checked_dark, at 2131099727, comes before actionbar_tab_text_dark, at
     * 2131099729, because 'c' sorts before 'd'.
     */
    public static final int actionbar_tab_text_checked_dark = 2131099727;
    public static final int actionbar_tab_text_checked_light = 2131099728;
    public static final int actionbar_tab_text_dark = 2131099729;
    public static final int actionbar_tab_text_light = 2131099730;
    public static final int actionbar_tab_text_selector_dark = 2131099731;
    public static final int actionbar_tab_text_selector_light = 2131099732;
    public static final int actionbar_title_dark = 2131099733;
    public static final int actionbar_title_light = 2131099734;
    public static final int actionbar_title_shadow_dark = 2131099735;
    public static final int actionbar_title_shadow_light = 2131099736;
    /**
     * The ai_radar_ names take six consecutive numbers, 2131099740 to 2131099745, in alphabetical
     * order of their suffixes.
     */
    public static final int ai_radar_focus = 2131099740;
    public static final int ai_radar_invalidation = 2131099741;
    public static final int ai_radar_long = 2131099742;
    public static final int ai_radar_null = 2131099743;
    public static final int ai_radar_short = 2131099744;
    public static final int ai_radar_white = 2131099745;
    public static final int androidx_core_ripple_material_light = 2131099755;
    public static final int androidx_core_secondary_text_default_material_light = 2131099756;
    public static final int background_floating_material_dark = 2131099769;
    public static final int background_floating_material_light = 2131099770;
    public static final int background_material_dark = 2131099771;
    public static final int background_material_light = 2131099772;
    /**
     * These names are plain ints like all the others, so the compiler cannot stop one from being
     * passed where a different kind of int is expected. Readers have to choose the right field
     * themselves.
     */
    public static final int ball_loading = 2131099773;
    public static final int base_middle_gray = 2131099774;
    public static final int base_middle_gray_light = 2131099775;
    public static final int base_trans = 2131099776;
    public static final int base_white = 2131099777;
    /**
     * The digits in this name are part of the name only. The field holds 2131099781, so code that
     * reads it gets that identifier, not a number built from the name's digits.
     */
    public static final int bg_color_212020 = 2131099781;
    public static final int bg_edittext_color = 2131099782;
    public static final int bg_edittext_color_landscape = 2131099783;
    public static final int bg_edittext_color_landscape_transparent = 2131099784;
    public static final int bg_fragment_individual_bottom_color = 2131099785;
    public static final int bg_fragment_individual_color = 2131099786;
    public static final int bg_horizontal_btn_normal = 2131099787;
    public static final int bg_horizontal_btn_selected = 2131099788;
    public static final int bg_horizontal_line_color = 2131099789;
    public static final int bg_indicator_point_normal = 2131099790;
    public static final int bg_indicator_point_selected = 2131099791;
    public static final int bg_progress_content = 2131099792;
    /**
     * The three biz_audio_progress_ names take 2131099794 to 2131099796. bg sorts before first,
     * and first sorts before second.
     */
    public static final int biz_audio_progress_bg = 2131099794;
    public static final int biz_audio_progress_first = 2131099795;
    public static final int biz_audio_progress_second = 2131099796;
    /**
     * black holds 2131099797 and black_70 holds 2131099799. Any suffix on a name is just part of
     * the name and adds nothing to the value.
     */
    public static final int black = 2131099797;
    public static final int black_70 = 2131099799;
    public static final int black_a10_color = 2131099800;
    public static final int block_gray = 2131099802;
    /**
     * A blank final: it has no value here and gets 2131099806 in the static initializer. That
     * number falls between block_gray (2131099802) and bright_foreground_disabled_material_dark
     * (2131099807), keeping the climb. Because it is not a constant expression, it cannot be a
     * switch case label or an annotation element value, and javac does not copy it into callers.
     */
    public static final int brand_blue;
    public static final int bright_foreground_disabled_material_dark = 2131099807;
    public static final int bright_foreground_disabled_material_light = 2131099808;
    public static final int bright_foreground_inverse_material_dark = 2131099809;
    public static final int bright_foreground_inverse_material_light = 2131099810;
    public static final int bright_foreground_material_dark = 2131099811;
    public static final int bright_foreground_material_light = 2131099812;
    public static final int btn_select = 2131099833;
    public static final int btn_send_textcolor = 2131099834;
    public static final int button_material_dark = 2131099837;
    public static final int button_material_light = 2131099838;
    public static final int button_un_enable = 2131099839;
    public static final int cardview_dark_background = 2131099859;
    public static final int cardview_light_background = 2131099860;
    public static final int cardview_shadow_end_color = 2131099861;
    public static final int cardview_shadow_start_color = 2131099862;
    public static final int checkbox_themeable_attribute_color = 2131099869;
    /**
     * The camelCase names here sort ahead of the color_ names, because capital letters sort before
     * the underscore. colorTintRed holds 2131099882 and color_00C8EF holds 2131099884.
     */
    public static final int colorAccent = 2131099878;
    public static final int colorGray4 = 2131099879;
    public static final int colorPrimary = 2131099880;
    public static final int colorPrimaryDark = 2131099881;
    public static final int colorTintRed = 2131099882;
    /**
     * Another blank final, set to 2131099884 in the static initializer. Its neighbour color_03BFFF
     * has 2131099888 written inline, so the two kinds of field sit side by side in the same run of
     * numbers.
     */
    public static final int color_00C8EF;
    public static final int color_03BFFF = 2131099888;
    public static final int color_072163 = 2131099889;
    public static final int color_072C83 = 2131099890;
    public static final int color_0A1428 = 2131099891;
    public static final int color_12B886 = 2131099894;
    public static final int color_15AABF = 2131099895;
    public static final int color_171F36 = 2131099897;
    public static final int color_1777FF = 2131099898;
    public static final int color_18B73D = 2131099899;
    /**
     * Names with eight hex-like characters are still ordinary names. This one holds 2131099902,
     * and 0x1A346AF1 would be 439642865, so the two are unrelated. Never treat such a field as a
     * literal color value.
     */
    public static final int color_1A346AF1 = 2131099902;
    public static final int color_1af5f5f5 = 2131099903;
    public static final int color_212121 = 2131099906;
    public static final int color_228AE6 = 2131099907;
    public static final int color_26C6C6C6 = 2131099912;
    /**
     * The name looks like six hex digits, but the field holds 2131099915, while 0x333333 would be
     * 3355443. It is an identifier like every other field here and must not be used as the number
     * its name spells. It is also a blank final, set in the static block.
     */
    public static final int color_333333;
    public static final int color_33346AF1;
    public static final int color_3D7DFF = 2131099919;
    public static final int color_40C057 = 2131099922;
    public static final int color_494B50 = 2131099925;
    /**
     * Mixed-case hex-like names are kept exactly as written. color_4DC6C6C6 (2131099926) and
     * color_4d3d7dff (2131099927) are distinct fields that sit next to each other only because
     * '4D' sorts before '4d'.
     */
    public static final int color_4DC6C6C6 = 2131099926;
    public static final int color_4d3d7dff;
    public static final int color_5460FD = 2131099928;
    public static final int color_576C95 = 2131099930;
    public static final int color_66346AF1 = 2131099934;
    /**
     * color_666 (2131099936) and color_666666 (2131099937) are separate fields with separate
     * values, even though one name is a prefix of the other. Swapping one for the other at a call
     * site quietly picks up a different identifier.
     */
    public static final int color_666 = 2131099936;
    public static final int color_666666 = 2131099937;
    public static final int color_7950F2 = 2131099939;
    public static final int color_7DDFFF;
    public static final int color_80346AF1;
    public static final int color_82C91E = 2131099946;
    public static final int color_999999;
    public static final int color_B4C7FA = 2131099955;
    /**
     * Java names are case-sensitive. color_B8B8B8 holds 2131099957, and color_b8b8b8 further down
     * holds 2131100047. Changing the case of one letter in a reference silently moves it to the
     * other entry.
     */
    public static final int color_B8B8B8 = 2131099957;
    public static final int color_B8BECC = 2131099958;
    public static final int color_BBBBBB;
    public static final int color_BD4BDB = 2131099961;
    public static final int color_CCE2EAFD = 2131099967;
    public static final int color_CCE96235 = 2131099968;
    public static final int color_D2DFFC = 2131099970;
    public static final int color_D3E0EB = 2131099971;
    public static final int color_E6346AF1 = 2131099975;
    public static final int color_E63535 = 2131099976;
    public static final int color_E64980 = 2131099977;
    public static final int color_E96235 = 2131099978;
    public static final int color_EAF0FD = 2131099980;
    /**
     * color_ECF2FF is a blank final set to 2131099981 in the static block. Two switch statements
     * could treat it and its inline-valued neighbours differently: only the inline ones can be
     * used as case labels.
     */
    public static final int color_ECF2FF;
    public static final int color_F23737 = 2131099987;
    public static final int color_F2F2F2 = 2131099988;
    /**
     * color_F3F6FE is given 2131099989 inline, so it is a compile-time constant. color_f3f6fe,
     * lower down, is a blank final set to 2131100074. The two names differ only in case, and they
     * also differ in whether javac inlines them.
     */
    public static final int color_F3F6FE = 2131099989;
    public static final int color_F5A000 = 2131099994;
    public static final int color_F5F6FA = 2131099996;
    public static final int color_F6942C = 2131099998;
    public static final int color_F6F6F6 = 2131099999;
    public static final int color_F6F8FE = 2131100000;
    public static final int color_F8F9FC = 2131100002;
    public static final int color_F95251 = 2131100003;
    /**
     * Two adjacent blank finals with similar names: color_FB5D34 gets 2131100006 and color_FB5D43
     * gets 2131100007, both in the static block. A typo in one digit of either name changes which
     * value a caller reads.
     */
    public static final int color_FB5D34;
    public static final int color_FB5D43;
    public static final int color_FBFBFC = 2131100008;
    public static final int color_FE2F32 = 2131100011;
    public static final int color_FE7A15 = 2131100013;
    /**
     * Every value in the table is positive and below Integer.MAX_VALUE (2147483647), so each fits
     * in an int with no sign wrap. The largest, 2131100995, leaves 16382652 of room above it.
     */
    public static final int color_FF0077FF = 2131100016;
    public static final int color_FF3D60 = 2131100020;
    public static final int color_FF4B8A = 2131100021;
    /**
     * From here to color_FFBF3F, blank finals and inline constants alternate. color_FF4C36,
     * color_FF6C86, color_FF772F, color_FF9562, color_FFAB0D and color_FFBF3F are all set in the
     * static block, and color_FF854A and color_FF9100 are given values inline.
     */
    public static final int color_FF4C36;
    public static final int color_FF6C86;
    public static final int color_FF772F;
    public static final int color_FF854A = 2131100026;
    public static final int color_FF9100 = 2131100027;
    public static final int color_FF9562;
    public static final int color_FFAB0D;
    public static final int color_FFBF3F;
    public static final int color_FFEBF2FF = 2131100034;
    public static final int color_FFF5EF = 2131100040;
    public static final int color_FFF6D8 = 2131100042;
    public static final int color_FFF9ED = 2131100043;
    /**
     * Lowercase hex-like names follow every uppercase one in the sort. color_FFF9ED ends the
     * uppercase run at 2131100043, and color_b8b8b8 starts the lowercase run at 2131100047.
     */
    public static final int color_b8b8b8 = 2131100047;
    public static final int color_cccccc = 2131100055;
    public static final int color_dddddd;
    public static final int color_e6e6e6 = 2131100062;
    public static final int color_f22f31 = 2131100072;
    public static final int color_f3f3f3 = 2131100073;
    public static final int color_f3f6fe;
    public static final int color_ff4931 = 2131100079;
    public static final int color_gift_choose_count_item_bg = 2131100083;
    public static final int color_gift_choose_count_text_color = 2131100084;
    /**
     * A blank final between two inline neighbours. The static block sets it to 2131100085, exactly
     * between color_gift_choose_count_text_color (2131100084) and color_gift_primary (2131100086).
     */
    public static final int color_gift_choose_item_bg;
    public static final int color_gift_primary = 2131100086;
    public static final int color_gift_primary_deep = 2131100087;
    public static final int color_gray_statusbar = 2131100088;
    public static final int color_index_text_selector = 2131100090;
    public static final int color_loading = 2131100092;
    public static final int color_loading_error = 2131100093;
    /**
     * The five color_north_star_map_ names hold 2131100095 to 2131100099 in alphabetical order:
     * gray, then the two green names, then the two red names.
     */
    public static final int color_north_star_map_gray = 2131100095;
    public static final int color_north_star_map_green_deep = 2131100096;
    public static final int color_north_star_map_green_shallow = 2131100097;
    public static final int color_north_star_map_red_deep = 2131100098;
    public static final int color_north_star_map_red_shallow = 2131100099;
    public static final int color_primary = 2131100102;
    public static final int color_primary_dark = 2131100103;
    public static final int color_statusbar = 2131100108;
    public static final int comment_black = 2131100114;
    public static final int comment_number_black = 2131100115;
    public static final int comment_type = 2131100117;
    public static final int common_bg = 2131100126;
    public static final int common_blue = 2131100127;
    /**
     * common_brand is a blank final set to 2131100131. The names that extend it, such as
     * common_brand_7 at 2131100133, are given values inline, so code reading the short name
     * triggers class initialization and code reading the longer names does not.
     */
    public static final int common_brand;
    public static final int common_brand_7 = 2131100133;
    public static final int common_brand_blue = 2131100134;
    public static final int common_brand_blue_30 = 2131100135;
    public static final int common_brand_blue_70 = 2131100136;
    public static final int common_brand_dark = 2131100137;
    public static final int common_brand_half = 2131100138;
    public static final int common_brand_light = 2131100139;
    public static final int common_brand_primary = 2131100140;
    public static final int common_brand_red = 2131100141;
    /**
     * The common_ block runs from 2131100126 to 2131100193. Names in it are grouped only by their
     * text, so two names that look related can be far apart in number.
     */
    public static final int common_chart_kline_axis_grey = 2131100142;
    public static final int common_content_divide_light = 2131100144;
    public static final int common_divider_D8D8D8 = 2131100145;
    public static final int common_divider_gray = 2131100146;
    public static final int common_divider_table_gray = 2131100147;
    public static final int common_function_divide_light = 2131100148;
    public static final int common_guide_blue = 2131100150;
    public static final int common_index_fu_grey = 2131100151;
    public static final int common_index_hk_yellow = 2131100152;
    public static final int common_index_sz_grey = 2131100153;
    public static final int common_index_us_blue = 2131100154;
    public static final int common_main_bg = 2131100156;
    public static final int common_pager_divide_light = 2131100157;
    public static final int common_quote_fund_text_black = 2131100158;
    public static final int common_quote_gray = 2131100159;
    public static final int common_quote_gray_12 = 2131100160;
    public static final int common_quote_gray_2 = 2131100161;
    public static final int common_quote_green = 2131100162;
    public static final int common_quote_green_12 = 2131100163;
    public static final int common_quote_green_2 = 2131100164;
    public static final int common_quote_rate_green = 2131100167;
    public static final int common_quote_rate_red = 2131100168;
    public static final int common_quote_red = 2131100169;
    public static final int common_quote_red_12 = 2131100170;
    public static final int common_quote_red_2 = 2131100171;
    public static final int common_quote_symbol_text_grey = 2131100172;
    public static final int common_quote_title_grey = 2131100173;
    public static final int common_second_bg = 2131100175;
    public static final int common_select_divider = 2131100176;
    public static final int common_sub_text_dark = 2131100177;
    public static final int common_td_purple = 2131100178;
    public static final int common_td_purple_bg = 2131100179;
    public static final int common_text_dark = 2131100181;
    public static final int common_text_deep_black = 2131100182;
    public static final int common_text_five_black = 2131100183;
    public static final int common_text_four_black = 2131100184;
    public static final int common_text_grey = 2131100185;
    public static final int common_text_light_black = 2131100186;
    /**
     * The only blank final among the common_text_ names, set to 2131100187 between
     * common_text_light_black (2131100186) and common_text_read (2131100188).
     */
    public static final int common_text_mid_black;
    public static final int common_text_read = 2131100188;
    public static final int common_title_black = 2131100189;
    public static final int common_toast_text_grey = 2131100190;
    public static final int common_window_background = 2131100193;
    public static final int dark_transparent = 2131100200;
    public static final int default_bg = 2131100201;
    public static final int default_bg_count_view = 2131100203;
    public static final int default_circle_indicator_fill_color = 2131100204;
    public static final int default_circle_indicator_page_color = 2131100205;
    public static final int default_circle_indicator_stroke_color = 2131100206;
    public static final int default_line_indicator_selected_color = 2131100207;
    public static final int default_line_indicator_unselected_color = 2131100208;
    public static final int default_shadow_color = 2131100209;
    public static final int default_shadowback_color = 2131100210;
    public static final int default_textColor = 2131100211;
    public static final int default_title_indicator_footer_color = 2131100212;
    public static final int default_title_indicator_selected_color = 2131100213;
    public static final int default_title_indicator_text_color = 2131100214;
    public static final int default_underline_indicator_selected_color = 2131100215;
    /**
     * The design_ names form one run. The design_dark_default_color_ names come first, from
     * 2131100218 to 2131100230, because "dark" sorts before "default". The design_default_color_
     * names follow from 2131100231 to 2131100243.
     */
    public static final int design_bottom_navigation_shadow_color = 2131100216;
    public static final int design_box_stroke_color = 2131100217;
    public static final int design_dark_default_color_background = 2131100218;
    public static final int design_dark_default_color_error = 2131100219;
    public static final int design_dark_default_color_on_background = 2131100220;
    public static final int design_dark_default_color_on_error = 2131100221;
    public static final int design_dark_default_color_on_primary = 2131100222;
    public static final int design_dark_default_color_on_secondary = 2131100223;
    public static final int design_dark_default_color_on_surface = 2131100224;
    public static final int design_dark_default_color_primary = 2131100225;
    public static final int design_dark_default_color_primary_dark = 2131100226;
    public static final int design_dark_default_color_primary_variant = 2131100227;
    public static final int design_dark_default_color_secondary = 2131100228;
    public static final int design_dark_default_color_secondary_variant = 2131100229;
    public static final int design_dark_default_color_surface = 2131100230;
    public static final int design_default_color_background = 2131100231;
    public static final int design_default_color_error = 2131100232;
    public static final int design_default_color_on_background = 2131100233;
    public static final int design_default_color_on_error = 2131100234;
    public static final int design_default_color_on_primary = 2131100235;
    public static final int design_default_color_on_secondary = 2131100236;
    public static final int design_default_color_on_surface = 2131100237;
    public static final int design_default_color_primary = 2131100238;
    public static final int design_default_color_primary_dark = 2131100239;
    public static final int design_default_color_primary_variant = 2131100240;
    public static final int design_default_color_secondary = 2131100241;
    public static final int design_default_color_secondary_variant = 2131100242;
    public static final int design_default_color_surface = 2131100243;
    public static final int design_error = 2131100244;
    public static final int design_fab_shadow_end_color = 2131100245;
    public static final int design_fab_shadow_mid_color = 2131100246;
    public static final int design_fab_shadow_start_color = 2131100247;
    public static final int design_fab_stroke_end_inner_color = 2131100248;
    public static final int design_fab_stroke_end_outer_color = 2131100249;
    public static final int design_fab_stroke_top_inner_color = 2131100250;
    public static final int design_fab_stroke_top_outer_color = 2131100251;
    public static final int design_icon_tint = 2131100252;
    public static final int design_snackbar_background_color = 2131100253;
    public static final int dim_foreground_disabled_material_dark = 2131100257;
    public static final int dim_foreground_disabled_material_light = 2131100258;
    public static final int dim_foreground_material_dark = 2131100259;
    public static final int dim_foreground_material_light = 2131100260;
    public static final int divider = 2131100261;
    public static final int divider_F5F5F5 = 2131100262;
    public static final int edittext_hint_color = 2131100269;
    public static final int error_color_material_dark = 2131100280;
    public static final int error_color_material_light = 2131100281;
    public static final int exo_edit_mode_background_color = 2131100283;
    public static final int exo_error_message_background_color = 2131100284;
    public static final int foreground_material_dark = 2131100302;
    public static final int foreground_material_light = 2131100303;
    /**
     * Short or cryptic prefixes such as fq_, ggt_ and h5_ are used as they stand. Each field is
     * only a name bound to a number.
     */
    public static final int fq_text_color = 2131100306;
    public static final int ggt_bg_title_bar = 2131100312;
    public static final int ggt_dark_cut_line = 2131100329;
    public static final int ggt_dialog_content_item_value = 2131100336;
    public static final int ggt_login_black = 2131100369;
    public static final int h5_url_color = 2131100505;
    public static final int half_trans = 2131100507;
    public static final int highlighted_text_material_dark = 2131100508;
    public static final int highlighted_text_material_light = 2131100509;
    public static final int image_file_selector_bg_no_press_color = 2131100532;
    public static final int image_file_selector_bg_press_color = 2131100533;
    public static final int index_setting_value = 2131100534;
    public static final int light_transparent = 2131100554;
    public static final int line_type_tab_select_color = 2131100555;
    public static final int live_room_gift_name_text_color = 2131100561;
    public static final int live_room_gift_package_choose_item_text_color = 2131100562;
    public static final int live_room_gift_package_choose_item_text_color_deep = 2131100563;
    public static final int masking_bg = 2131100566;
    public static final int material_blue_grey_800 = 2131100567;
    public static final int material_blue_grey_900 = 2131100568;
    public static final int material_blue_grey_950 = 2131100569;
    public static final int material_deep_teal_200 = 2131100570;
    public static final int material_deep_teal_500 = 2131100571;
    public static final int material_grey_100 = 2131100572;
    public static final int material_grey_300 = 2131100573;
    public static final int material_grey_50 = 2131100574;
    public static final int material_grey_600 = 2131100575;
    public static final int material_grey_800 = 2131100576;
    public static final int material_grey_850 = 2131100577;
    public static final int material_grey_900 = 2131100578;
    public static final int material_on_background_disabled = 2131100579;
    public static final int material_on_background_emphasis_high_type = 2131100580;
    public static final int material_on_background_emphasis_medium = 2131100581;
    public static final int material_on_primary_disabled = 2131100582;
    public static final int material_on_primary_emphasis_high_type = 2131100583;
    public static final int material_on_primary_emphasis_medium = 2131100584;
    public static final int material_on_surface_disabled = 2131100585;
    public static final int material_on_surface_emphasis_high_type = 2131100586;
    public static final int material_on_surface_emphasis_medium = 2131100587;
    public static final int material_on_surface_stroke = 2131100588;
    public static final int material_slider_active_tick_marks_color = 2131100589;
    public static final int material_slider_active_track_color = 2131100590;
    public static final int material_slider_halo_color = 2131100591;
    public static final int material_slider_inactive_tick_marks_color = 2131100592;
    public static final int material_slider_inactive_track_color = 2131100593;
    public static final int material_slider_thumb_color = 2131100594;
    /**
     * The mtrl_ block runs from 2131100602 to 2131100652. Names that differ only in a trailing
     * word, like mtrl_tabs_icon_color_selector and its _colored form (2131100643 and 2131100644),
     * are separate entries.
     */
    public static final int mtrl_bottom_nav_colored_item_tint = 2131100602;
    public static final int mtrl_bottom_nav_colored_ripple_color = 2131100603;
    public static final int mtrl_bottom_nav_item_tint = 2131100604;
    public static final int mtrl_bottom_nav_ripple_color = 2131100605;
    public static final int mtrl_btn_bg_color_selector = 2131100606;
    public static final int mtrl_btn_ripple_color = 2131100607;
    public static final int mtrl_btn_stroke_color_selector = 2131100608;
    public static final int mtrl_btn_text_btn_bg_color_selector = 2131100609;
    public static final int mtrl_btn_text_btn_ripple_color = 2131100610;
    public static final int mtrl_btn_text_color_disabled = 2131100611;
    public static final int mtrl_btn_text_color_selector = 2131100612;
    public static final int mtrl_btn_transparent_bg_color = 2131100613;
    public static final int mtrl_calendar_item_stroke_color = 2131100614;
    public static final int mtrl_calendar_selected_range = 2131100615;
    public static final int mtrl_card_view_foreground = 2131100616;
    public static final int mtrl_card_view_ripple = 2131100617;
    public static final int mtrl_chip_background_color = 2131100618;
    public static final int mtrl_chip_close_icon_tint = 2131100619;
    public static final int mtrl_chip_ripple_color = 2131100620;
    public static final int mtrl_chip_surface_color = 2131100621;
    public static final int mtrl_chip_text_color = 2131100622;
    public static final int mtrl_choice_chip_background_color = 2131100623;
    public static final int mtrl_choice_chip_ripple_color = 2131100624;
    public static final int mtrl_choice_chip_text_color = 2131100625;
    public static final int mtrl_error = 2131100626;
    public static final int mtrl_fab_bg_color_selector = 2131100627;
    public static final int mtrl_fab_icon_text_color_selector = 2131100628;
    public static final int mtrl_fab_ripple_color = 2131100629;
    public static final int mtrl_filled_background_color = 2131100630;
    public static final int mtrl_filled_icon_tint = 2131100631;
    public static final int mtrl_filled_stroke_color = 2131100632;
    public static final int mtrl_indicator_text_color = 2131100633;
    public static final int mtrl_navigation_item_background_color = 2131100634;
    public static final int mtrl_navigation_item_icon_tint = 2131100635;
    public static final int mtrl_navigation_item_text_color = 2131100636;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131100637;
    public static final int mtrl_outlined_icon_tint = 2131100638;
    public static final int mtrl_outlined_stroke_color = 2131100639;
    public static final int mtrl_popupmenu_overlay_color = 2131100640;
    public static final int mtrl_scrim_color = 2131100641;
    public static final int mtrl_tabs_colored_ripple_color = 2131100642;
    public static final int mtrl_tabs_icon_color_selector = 2131100643;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131100644;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131100645;
    public static final int mtrl_tabs_ripple_color = 2131100646;
    public static final int mtrl_text_btn_text_color_selector = 2131100647;
    public static final int mtrl_textinput_default_box_stroke_color = 2131100648;
    public static final int mtrl_textinput_disabled_color = 2131100649;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131100650;
    public static final int mtrl_textinput_focused_box_stroke_color = 2131100651;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131100652;
    public static final int notification_action_color_filter = 2131100659;
    public static final int notification_icon_bg_color = 2131100660;
    public static final int notification_material_background_media_default_color = 2131100661;
    /**
     * The pickerview_ names take nine consecutive numbers, 2131100692 to 2131100700.
     */
    public static final int pickerview_bgColor_default = 2131100692;
    public static final int pickerview_bgColor_overlay = 2131100693;
    public static final int pickerview_bg_topbar = 2131100694;
    public static final int pickerview_timebtn_nor = 2131100695;
    public static final int pickerview_timebtn_pre = 2131100696;
    public static final int pickerview_topbar_title = 2131100697;
    public static final int pickerview_wheelview_textcolor_center = 2131100698;
    public static final int pickerview_wheelview_textcolor_divider = 2131100699;
    public static final int pickerview_wheelview_textcolor_out = 2131100700;
    public static final int primary_dark_material_dark = 2131100702;
    public static final int primary_dark_material_light = 2131100703;
    public static final int primary_material_dark = 2131100704;
    public static final int primary_material_light = 2131100705;
    public static final int primary_text_default_material_dark = 2131100706;
    public static final int primary_text_default_material_light = 2131100707;
    public static final int primary_text_disabled_material_dark = 2131100708;
    public static final int primary_text_disabled_material_light = 2131100709;
    public static final int professor_high_light_color = 2131100710;
    /**
     * The ps_color_ names mix short suffixes (20, 33, e, eb) with longer hex-like ones. The sort
     * puts digits before uppercase and uppercase before lowercase, so ps_color_E4E4E4 (2131100726)
     * comes before ps_color_a83 (2131100727).
     */
    public static final int ps_color_0077F6 = 2131100711;
    public static final int ps_color_20 = 2131100712;
    public static final int ps_color_20c064 = 2131100713;
    public static final int ps_color_33 = 2131100714;
    public static final int ps_color_394a3e = 2131100715;
    public static final int ps_color_4d = 2131100716;
    public static final int ps_color_4e4d4e = 2131100717;
    public static final int ps_color_529BeA = 2131100718;
    public static final int ps_color_53575e = 2131100719;
    public static final int ps_color_66 = 2131100720;
    public static final int ps_color_70 = 2131100721;
    public static final int ps_color_80 = 2131100722;
    public static final int ps_color_8D57FC = 2131100723;
    public static final int ps_color_99_black = 2131100724;
    public static final int ps_color_9b = 2131100725;
    public static final int ps_color_E4E4E4 = 2131100726;
    public static final int ps_color_a83 = 2131100727;
    public static final int ps_color_aab2bd = 2131100728;
    public static final int ps_color_ba3 = 2131100729;
    public static final int ps_color_bd = 2131100730;
    public static final int ps_color_bfe85d = 2131100731;
    public static final int ps_color_black = 2131100732;
    public static final int ps_color_blue = 2131100733;
    /**
     * ps_color_e (2131100734), ps_color_e0ff6100 (2131100735) and ps_color_eb (2131100736) show a
     * prefix name sorting first, then the digit '0', then the letter 'b'.
     */
    public static final int ps_color_e = 2131100734;
    public static final int ps_color_e0ff6100 = 2131100735;
    public static final int ps_color_eb = 2131100736;
    public static final int ps_color_ec = 2131100737;
    public static final int ps_color_f0 = 2131100738;
    public static final int ps_color_f2 = 2131100739;
    public static final int ps_color_fa = 2131100740;
    public static final int ps_color_fa632d = 2131100741;
    public static final int ps_color_ff572e = 2131100742;
    public static final int ps_color_ffd042 = 2131100743;
    public static final int ps_color_ffe85d = 2131100744;
    public static final int ps_color_grey = 2131100745;
    public static final int ps_color_grey_3e = 2131100746;
    public static final int ps_color_half_grey = 2131100747;
    public static final int ps_color_half_white = 2131100748;
    public static final int ps_color_light_grey = 2131100749;
    public static final int ps_color_transparent = 2131100750;
    public static final int ps_color_transparent_e0db = 2131100751;
    public static final int ps_color_transparent_white = 2131100752;
    public static final int ps_color_white = 2131100753;
    public static final int qq_bg = 2131100754;
    public static final int quotation_module_price_black = 2131100755;
    public static final int quotation_module_price_green = 2131100756;
    public static final int quotation_module_price_red = 2131100757;
    /**
     * Within the quote_ names, quote_stop holds 2131100774 and quote_up holds 2131100781. These
     * are ordinary identifiers, and comparing them numerically tells nothing beyond their sort
     * order.
     */
    public static final int quote_down = 2131100767;
    public static final int quote_equal = 2131100768;
    public static final int quote_hk = 2131100769;
    public static final int quote_info_down = 2131100770;
    public static final int quote_info_up = 2131100771;
    public static final int quote_sh = 2131100773;
    public static final int quote_stop = 2131100774;
    public static final int quote_up = 2131100781;
    public static final int quote_us = 2131100782;
    public static final int radar_text_color = 2131100783;
    public static final int radiobutton_themeable_attribute_color = 2131100784;
    public static final int reference_name_text_color = 2131100788;
    public static final int ripple_material_dark = 2131100793;
    public static final int ripple_material_light = 2131100794;
    public static final int secondary_text_default_material_dark = 2131100800;
    public static final int secondary_text_default_material_light = 2131100801;
    public static final int secondary_text_disabled_material_dark = 2131100802;
    public static final int secondary_text_disabled_material_light = 2131100803;
    public static final int shadow_color = 2131100823;
    public static final int shimmer_color = 2131100824;
    public static final int spilt_line = 2131100842;
    public static final int stock_bar_detail_576C95 = 2131100849;
    public static final int stock_chart_common_text_grey = 2131100852;
    public static final int stock_chart_deep_text_color = 2131100853;
    public static final int stock_chart_theme_color = 2131100854;
    public static final int sub_color_red = 2131100855;
    public static final int sub_index_color_blue = 2131100856;
    public static final int sub_index_color_grey = 2131100857;
    public static final int super_player_continue_play = 2131100859;
    public static final int super_player_continue_play_bg = 2131100860;
    public static final int super_vod_vtt_bg = 2131100861;
    public static final int switch_thumb_disabled_material_dark = 2131100862;
    public static final int switch_thumb_disabled_material_light = 2131100863;
    public static final int switch_thumb_material_dark = 2131100864;
    public static final int switch_thumb_material_light = 2131100865;
    public static final int switch_thumb_normal_material_dark = 2131100866;
    public static final int switch_thumb_normal_material_light = 2131100867;
    public static final int test_mtrl_calendar_day = 2131100877;
    public static final int test_mtrl_calendar_day_selected = 2131100878;
    /**
     * text_333 and text_999 are blank finals (2131100879 and 2131100882), while text_666 between
     * them has 2131100880 written inline. Whether a field is inlined here depends on each field,
     * not on how its name looks.
     */
    public static final int text_333;
    public static final int text_666 = 2131100880;
    public static final int text_999;
    public static final int text_bbb = 2131100885;
    public static final int text_ccc = 2131100886;
    public static final int text_radio_color = 2131100896;
    public static final int title_bar_bg_color = 2131100902;
    public static final int title_bar_center_text_color = 2131100903;
    public static final int title_bar_left_text_color = 2131100904;
    public static final int title_bar_right_text_color = 2131100905;
    public static final int title_bar_small_text_color = 2131100906;
    public static final int toolbar_btn_nomal = 2131100907;
    public static final int toolbar_btn_select = 2131100908;
    public static final int toolbar_spilt_line = 2131100909;
    public static final int tooltip_background_dark = 2131100910;
    public static final int tooltip_background_light = 2131100911;
    /**
     * transparent is a blank final set to 2131100913, and the transparent_ names after it take
     * 2131100914 to 2131100919 inline. The digits in those names are part of the names.
     */
    public static final int transparent;
    public static final int transparent_10 = 2131100914;
    public static final int transparent_20 = 2131100915;
    public static final int transparent_30 = 2131100916;
    public static final int transparent_50 = 2131100917;
    public static final int transparent_55 = 2131100918;
    public static final int transparent_75 = 2131100919;
    public static final int video_progress = 2131100966;
    public static final int video_progress_bg = 2131100967;
    public static final int video_progress_second = 2131100968;
    public static final int vod_player_text_color = 2131100973;
    public static final int vpi__background_holo_dark = 2131100975;
    public static final int vpi__background_holo_light = 2131100976;
    public static final int vpi__bright_foreground_disabled_holo_dark = 2131100977;
    public static final int vpi__bright_foreground_disabled_holo_light = 2131100978;
    public static final int vpi__bright_foreground_holo_dark = 2131100979;
    public static final int vpi__bright_foreground_holo_light = 2131100980;
    public static final int vpi__bright_foreground_inverse_holo_dark = 2131100981;
    public static final int vpi__bright_foreground_inverse_holo_light = 2131100982;
    public static final int vpi__dark_theme = 2131100983;
    public static final int vpi__light_theme = 2131100984;
    /**
     * white and white_40 are blank finals, set to 2131100987 and 2131100989. white_70 and the
     * names after it are given their values inline, so these neighbouring names differ in whether
     * callers read them from this class at run time.
     */
    public static final int white;
    public static final int white_40;
    public static final int white_70 = 2131100991;
    public static final int white_half = 2131100992;
    public static final int white_t20 = 2131100993;
    /**
     * This is the last and largest value in the table, 2131100995. A new name that sorts after it
     * needs a larger number to keep the climb.
     */
    public static final int white_t75 = 2131100995;

    static {
        // Runs once, when this class is initialized, and assigns the blank finals in the order
        // written. The compiler requires each blank final to be assigned exactly once here:
        // dropping an assignment or repeating one fails compilation. Moving a value up into its
        // declaration turns that field into a compile-time constant, which javac then copies into
        // callers.
        brand_blue = 2131099806;
        // The values assigned here keep the same sorted climb as the inline ones. color_00C8EF's
        // 2131099884 sits between colorTintRed (2131099882) and color_03BFFF (2131099888).
        color_00C8EF = 2131099884;
        color_333333 = 2131099915;
        color_33346AF1 = 2131099916;
        color_4d3d7dff = 2131099927;
        color_7DDFFF = 2131099941;
        color_80346AF1 = 2131099943;
        color_999999 = 2131099950;
        color_BBBBBB = 2131099959;
        color_ECF2FF = 2131099981;
        color_FB5D34 = 2131100006;
        color_FB5D43 = 2131100007;
        color_FF4C36 = 2131100022;
        color_FF6C86 = 2131100024;
        color_FF772F = 2131100025;
        color_FF9562 = 2131100028;
        color_FFAB0D = 2131100029;
        color_FFBF3F = 2131100031;
        // color_dddddd gets 2131100058, which falls between color_cccccc (2131100055) and
        // color_e6e6e6 (2131100062). Both of those neighbours have their values written inline.
        color_dddddd = 2131100058;
        color_f3f6fe = 2131100074;
        color_gift_choose_item_bg = 2131100085;
        common_brand = 2131100131;
        common_text_mid_black = 2131100187;
        // Changing a number in this block takes effect for every reader without recompiling them,
        // because they read the field at run time. Changing an inline value, by contrast, leaves
        // already-compiled callers holding the old copy until they are rebuilt.
        text_333 = 2131100879;
        text_999 = 2131100882;
        transparent = 2131100913;
        white = 2131100987;
        white_40 = 2131100989;
    }
}
