/*
 * Maps 721 drawable names to fixed int resource IDs so code can refer to drawables by name instead
 * of raw numbers. Every value follows the standard Android aapt layout 0xPPTTEEEE: package byte
 * 0x7f, type byte 0x08 shared by every constant here, and a 16-bit entry index. Read down the
 * listing, the values strictly increase, so no two names share an ID. They are not contiguous,
 * however: consecutive runs are broken by jumps, so one ID can be computed from another only
 * inside a run that has been checked. The class has no methods or mutable state.
 */
package com.dalvazo.staremarket;

/**
 * The class is final and holds only public static final int fields with constant initializers, so
 * each one is a compile-time constant. javac copies the number into any class that reads it,
 * rather than reading this field at run time. A caller compiled against an older copy of this
 * table keeps the old numbers until it is recompiled. Being constants, the fields can also serve
 * as case labels in a switch over an int resource ID.
 */
public final class R$drawable {
    /**
     * The abc_ run is 79 consecutive IDs, from 0x7f080008 here to 0x7f080056 at abc_vector_test.
     * Decoding this first one gives package 0x7f, type 0x08 and entry 0x0008, which is 8. No value
     * in this class has an entry below 8, and no value is zero, so 0 can never match a drawable
     * listed here.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080008;
    public static final int abc_action_bar_item_background_material = 0x7f080009;
    public static final int abc_btn_borderless_material = 0x7f08000a;
    public static final int abc_btn_check_material = 0x7f08000b;
    public static final int abc_btn_check_material_anim = 0x7f08000c;
    /**
     * These two _mtrl_000 / _mtrl_015 names sit at 0x7f08000d and 0x7f08000e. The same pairing of
     * one name and the next ID holds for the radio pair at 0x7f080013 and 0x7f080014 and for the
     * switch pair at 0x7f080015 and 0x7f080016.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000d;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000e;
    public static final int abc_btn_colored_material = 0x7f08000f;
    public static final int abc_btn_default_mtrl_shape = 0x7f080010;
    public static final int abc_btn_radio_material = 0x7f080011;
    public static final int abc_btn_radio_material_anim = 0x7f080012;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080013;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080014;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080015;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080016;
    public static final int abc_cab_background_internal_bg = 0x7f080017;
    public static final int abc_cab_background_top_material = 0x7f080018;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080019;
    public static final int abc_control_background_material = 0x7f08001a;
    public static final int abc_dialog_material_background = 0x7f08001b;
    public static final int abc_edit_text_material = 0x7f08001c;
    /**
     * Entry 0x001d is 29. It sits at offset 21 from the start of the run, since 0x1d minus 0x08 is
     * 0x15, which is 21. That matches its position as the 22nd abc_ constant.
     */
    public static final int abc_ic_ab_back_material = 0x7f08001d;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001e;
    public static final int abc_ic_clear_material = 0x7f08001f;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080020;
    public static final int abc_ic_go_search_api_material = 0x7f080021;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080022;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080023;
    public static final int abc_ic_menu_overflow_material = 0x7f080024;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080025;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080026;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080027;
    public static final int abc_ic_search_api_material = 0x7f080028;
    public static final int abc_ic_voice_search_api_material = 0x7f080029;
    public static final int abc_item_background_holo_dark = 0x7f08002a;
    public static final int abc_item_background_holo_light = 0x7f08002b;
    public static final int abc_list_divider_material = 0x7f08002c;
    public static final int abc_list_divider_mtrl_alpha = 0x7f08002d;
    public static final int abc_list_focused_holo = 0x7f08002e;
    public static final int abc_list_longpressed_holo = 0x7f08002f;
    public static final int abc_list_pressed_holo_dark = 0x7f080030;
    public static final int abc_list_pressed_holo_light = 0x7f080031;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080032;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080033;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080034;
    public static final int abc_list_selector_disabled_holo_light = 0x7f080035;
    public static final int abc_list_selector_holo_dark = 0x7f080036;
    public static final int abc_list_selector_holo_light = 0x7f080037;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080038;
    public static final int abc_popup_background_mtrl_mult = 0x7f080039;
    public static final int abc_ratingbar_indicator_material = 0x7f08003a;
    public static final int abc_ratingbar_material = 0x7f08003b;
    public static final int abc_ratingbar_small_material = 0x7f08003c;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003d;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003e;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003f;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080040;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080041;
    public static final int abc_seekbar_thumb_material = 0x7f080042;
    public static final int abc_seekbar_tick_mark_material = 0x7f080043;
    public static final int abc_seekbar_track_material = 0x7f080044;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f080045;
    public static final int abc_spinner_textfield_background_material = 0x7f080046;
    public static final int abc_star_black_48dp = 0x7f080047;
    public static final int abc_star_half_black_48dp = 0x7f080048;
    public static final int abc_switch_thumb_material = 0x7f080049;
    public static final int abc_switch_track_mtrl_alpha = 0x7f08004a;
    public static final int abc_tab_indicator_material = 0x7f08004b;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004c;
    public static final int abc_text_cursor_material = 0x7f08004d;
    public static final int abc_text_select_handle_left_mtrl = 0x7f08004e;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f08004f;
    public static final int abc_text_select_handle_right_mtrl = 0x7f080050;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080051;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080052;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080053;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080054;
    public static final int abc_textfield_search_material = 0x7f080055;
    /**
     * The abc_ run ends here at entry 0x56. The next constant jumps to 0x5b, so adding the abc_
     * count to the first abc_ ID does not reach actionbar_clear_dark. Offsets are valid only
     * inside a run.
     */
    public static final int abc_vector_test = 0x7f080056;
    /**
     * The actionbar_ run is 29 consecutive IDs, 0x7f08005b through 0x7f080077. Every _light entry
     * here equals its _dark partner plus one, for example clear 0x5b and 0x5c, and voice 0x76 and
     * 0x77. The single actionbar_popup_bg at 0x6b sits between the pairs without breaking the
     * pattern for the pairs after it.
     */
    public static final int actionbar_clear_dark = 0x7f08005b;
    public static final int actionbar_clear_light = 0x7f08005c;
    public static final int actionbar_done_dark = 0x7f08005d;
    public static final int actionbar_done_light = 0x7f08005e;
    public static final int actionbar_dropdown_dark = 0x7f08005f;
    public static final int actionbar_dropdown_light = 0x7f080060;
    public static final int actionbar_dropup_dark = 0x7f080061;
    public static final int actionbar_dropup_light = 0x7f080062;
    public static final int actionbar_item_bg_dark = 0x7f080063;
    public static final int actionbar_item_bg_light = 0x7f080064;
    public static final int actionbar_menu_item_bg_dark = 0x7f080065;
    public static final int actionbar_menu_item_bg_light = 0x7f080066;
    public static final int actionbar_mode_bg_dark = 0x7f080067;
    public static final int actionbar_mode_bg_light = 0x7f080068;
    public static final int actionbar_more_dark = 0x7f080069;
    public static final int actionbar_more_light = 0x7f08006a;
    /**
     * Because popup_bg takes one slot at 0x6b, the popup_item pair that follows starts at 0x6c.
     * Pairs before and after it differ by one within a pair, but not by a fixed stride across the
     * whole run.
     */
    public static final int actionbar_popup_bg = 0x7f08006b;
    public static final int actionbar_popup_item_bg_dark = 0x7f08006c;
    public static final int actionbar_popup_item_bg_light = 0x7f08006d;
    public static final int actionbar_refresh_dark = 0x7f08006e;
    public static final int actionbar_refresh_light = 0x7f08006f;
    public static final int actionbar_search_dark = 0x7f080070;
    public static final int actionbar_search_light = 0x7f080071;
    public static final int actionbar_search_mask_bg_dark = 0x7f080072;
    public static final int actionbar_search_mask_bg_light = 0x7f080073;
    public static final int actionbar_tab_bg_dark = 0x7f080074;
    public static final int actionbar_tab_bg_light = 0x7f080075;
    public static final int actionbar_voice_dark = 0x7f080076;
    public static final int actionbar_voice_light = 0x7f080077;
    /**
     * The two af_ constants continue the actionbar_ run without a gap, at 0x78 and 0x79. The next
     * constant then jumps to 0x89.
     */
    public static final int af_bg_loading_dialog = 0x7f080078;
    public static final int af_bg_simple_dialog = 0x7f080079;
    /**
     * The three anim_ entries, 0x89 to 0x8b, are consecutive. They are followed by a jump to 0x92
     * for the two avd_ entries.
     */
    public static final int anim_drop_loading = 0x7f080089;
    public static final int anim_loading = 0x7f08008a;
    public static final int anim_loading_view = 0x7f08008b;
    public static final int avd_hide_password = 0x7f080092;
    public static final int avd_show_password = 0x7f080093;
    /**
     * The three base_ entries, 0x98 to 0x9a, are consecutive. After them the bg_ names begin at
     * 0xb9, so the entries from 0x9b to 0xb8 belong to no constant in this class.
     */
    public static final int base_bg_4dcommon_color_14r = 0x7f080098;
    public static final int base_bg_common_color_23r = 0x7f080099;
    public static final int base_icon_loading = 0x7f08009a;
    /**
     * The bg_ block is sparse. The IDs climb from 0xb9 to 0x2f9 across 49 names with frequent
     * jumps, for example 0xb9 then 0xbd, and 0x101 then 0x11c. Neighbouring bg_ names therefore
     * cannot be derived from each other by arithmetic.
     */
    public static final int bg_blue_15dp = 0x7f0800b9;
    public static final int bg_blue_r22 = 0x7f0800bd;
    public static final int bg_blue_r22_round = 0x7f0800be;
    public static final int bg_bottom_gradient = 0x7f0800c6;
    public static final int bg_bottom_gradient_right_angle = 0x7f0800c7;
    public static final int bg_change_blue_gray = 0x7f0800e4;
    public static final int bg_change_phone_round = 0x7f0800e7;
    public static final int bg_choose_line = 0x7f0800f0;
    public static final int bg_common_item_selector = 0x7f0800f6;
    public static final int bg_common_network_error = 0x7f0800f7;
    public static final int bg_common_setting_item = 0x7f0800f8;
    public static final int bg_compliance_dialog = 0x7f0800fc;
    public static final int bg_compliance_dialog_know_bg = 0x7f0800fd;
    public static final int bg_dark_price_line = 0x7f080101;
    /**
     * bg_emoticon and bg_emoticon_pressed are adjacent, at 0x11c and 0x11d. In the same way, each
     * _selected / _selector / _unselected trio below occupies three consecutive entries.
     */
    public static final int bg_emoticon = 0x7f08011c;
    public static final int bg_emoticon_pressed = 0x7f08011d;
    public static final int bg_fragment_individual_bottom = 0x7f080130;
    public static final int bg_fragment_individual_detail = 0x7f080131;
    public static final int bg_fragment_individual_detail_dark = 0x7f080132;
    public static final int bg_ggt_blue_round = 0x7f080135;
    public static final int bg_ggt_gray_round = 0x7f080136;
    public static final int bg_gray_15dp = 0x7f080144;
    public static final int bg_green_price_line = 0x7f080146;
    public static final int bg_grey_price_line = 0x7f080148;
    public static final int bg_hangqing_xuangu_focus_normal = 0x7f08014a;
    public static final int bg_hangqing_xuangu_focus_selected = 0x7f08014b;
    public static final int bg_index_horizontal = 0x7f080192;
    /**
     * The three bg_item_index_ entries are 0x1aa, 0x1ab and 0x1ac, in alphabetical order:
     * selected, selector, unselected. The numeric order follows the name sort, not any state
     * order, so the middle one is not a midpoint of the other two.
     */
    public static final int bg_item_index_selected = 0x7f0801aa;
    public static final int bg_item_index_selector = 0x7f0801ab;
    public static final int bg_item_index_unselected = 0x7f0801ac;
    public static final int bg_line_type_pop = 0x7f0801b7;
    public static final int bg_live_gift_round = 0x7f0801c2;
    public static final int bg_ma = 0x7f0801d8;
    public static final int bg_new_type = 0x7f0801e7;
    public static final int bg_optional_add_stock_selector = 0x7f0801fd;
    public static final int bg_popwindow_gkp = 0x7f080213;
    public static final int bg_privacy_gradient_bottom = 0x7f08021c;
    public static final int bg_privacy_gradient_top = 0x7f08021d;
    public static final int bg_red_dot_msg = 0x7f080245;
    public static final int bg_red_price_line = 0x7f080248;
    /**
     * The simple_ price line trio at 0x27e to 0x280 is consecutive in the order gray, green, red.
     * The non-simple price line names above (dark, green, grey, red) are scattered between 0x101
     * and 0x248.
     */
    public static final int bg_simple_gray_price_line = 0x7f08027e;
    public static final int bg_simple_green_price_line = 0x7f08027f;
    public static final int bg_simple_red_price_line = 0x7f080280;
    public static final int bg_summit_red_envelope_round = 0x7f0802aa;
    public static final int bg_top_gradient_corner = 0x7f0802d8;
    public static final int bg_volume_avg_grey = 0x7f0802ed;
    public static final int bg_volume_kline_blue = 0x7f0802ee;
    public static final int bg_white_price_line = 0x7f0802f7;
    public static final int bg_white_price_line_htz = 0x7f0802f9;
    /**
     * The two brvah_ entries are consecutive at 0x30f and 0x310. The btn_ names after them start
     * at 0x315.
     */
    public static final int brvah_sample_footer_loading = 0x7f08030f;
    public static final int brvah_sample_footer_loading_progress = 0x7f080310;
    /**
     * The four btn_checkbox_ entries at 0x315 to 0x318 are consecutive. After them the IDs jump to
     * 0x31e.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f080315;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080316;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f080317;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080318;
    /**
     * The five entries from btn_index_setting_black through btn_multi_bg, 0x31e to 0x322, form one
     * consecutive run. The btn_radio_ group then resumes at 0x325.
     */
    public static final int btn_index_setting_black = 0x7f08031e;
    public static final int btn_index_setting_disable_black = 0x7f08031f;
    public static final int btn_index_setting_reset = 0x7f080320;
    public static final int btn_index_setting_white = 0x7f080321;
    public static final int btn_multi_bg = 0x7f080322;
    /**
     * The btn_radio_ group is four consecutive IDs, 0x325 to 0x328. btn_send_bg and
     * btn_send_bg_disable continue at 0x329 and 0x32a. The IDs then skip 0x32b before
     * btn_toolbtn_bg.
     */
    public static final int btn_radio_off_mtrl = 0x7f080325;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080326;
    public static final int btn_radio_on_mtrl = 0x7f080327;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080328;
    public static final int btn_send_bg = 0x7f080329;
    public static final int btn_send_bg_disable = 0x7f08032a;
    public static final int btn_toolbtn_bg = 0x7f08032c;
    /**
     * The five btn_voice entries run consecutively from 0x32d to 0x331. btn_voice_nomal keeps its
     * spelling here, and any lookup by name must use it exactly.
     */
    public static final int btn_voice = 0x7f08032d;
    public static final int btn_voice_nomal = 0x7f08032e;
    public static final int btn_voice_or_text = 0x7f08032f;
    public static final int btn_voice_or_text_keyboard = 0x7f080330;
    public static final int btn_voice_press = 0x7f080331;
    /**
     * The chart_ entries are 0x338, 0x339, 0x33b and 0x33c. 0x33a is skipped, so four chart_ names
     * do not span four consecutive IDs.
     */
    public static final int chart_bg_white_8dp = 0x7f080338;
    public static final int chart_fq_setting_logo = 0x7f080339;
    public static final int chart_new_index_logo = 0x7f08033b;
    public static final int chart_view_loading_bg = 0x7f08033c;
    public static final int check_taiji_line_bottom = 0x7f080340;
    public static final int check_taiji_line_top = 0x7f080341;
    public static final int circle_like_normal = 0x7f080347;
    public static final int circle_like_pressed = 0x7f080348;
    /**
     * The three common_ entries are consecutive, 0x36a to 0x36c.
     */
    public static final int common_bg_cancel = 0x7f08036a;
    public static final int common_bg_confirm = 0x7f08036b;
    public static final int common_bg_white_radius = 0x7f08036c;
    public static final int compose_emotion_delete = 0x7f080378;
    public static final int custom_toast_bg = 0x7f08037e;
    public static final int default_art = 0x7f080385;
    /**
     * The six design_ entries run consecutively from 0x386 to 0x38b, directly after default_art at
     * 0x385. After design_snackbar_background the IDs jump to 0x572.
     */
    public static final int design_bottom_navigation_item_background = 0x7f080386;
    public static final int design_fab_background = 0x7f080387;
    public static final int design_ic_visibility = 0x7f080388;
    public static final int design_ic_visibility_off = 0x7f080389;
    public static final int design_password_eye = 0x7f08038a;
    public static final int design_snackbar_background = 0x7f08038b;
    /**
     * The emotion_ run is 140 consecutive IDs, 0x7f080572 through 0x7f0805fd, in alphabetical
     * order. The nth name (counting from 0) therefore equals 0x7f080572 + n. For example,
     * emotion_ok is the 80th name, so n is 79: 0x572 + 79 = 0x572 + 0x4f = 0x5c1, which matches
     * its value. Subtracting 0x7f080572 from an ID in this range gives back its position.
     */
    public static final int emotion_aini = 0x7f080572;
    public static final int emotion_aiqing = 0x7f080573;
    public static final int emotion_aixin = 0x7f080574;
    public static final int emotion_aoman = 0x7f080575;
    public static final int emotion_baiyan = 0x7f080576;
    public static final int emotion_bangbangtang = 0x7f080577;
    public static final int emotion_baobao = 0x7f080578;
    public static final int emotion_baojing = 0x7f080579;
    public static final int emotion_baoquan = 0x7f08057a;
    public static final int emotion_bianbian = 0x7f08057b;
    public static final int emotion_bianpao = 0x7f08057c;
    public static final int emotion_biezui = 0x7f08057d;
    public static final int emotion_bishi = 0x7f08057e;
    public static final int emotion_bizui = 0x7f08057f;
    public static final int emotion_cahan = 0x7f080580;
    public static final int emotion_caidao = 0x7f080581;
    public static final int emotion_caiqiu = 0x7f080582;
    public static final int emotion_chajing = 0x7f080583;
    public static final int emotion_chaopiao = 0x7f080584;
    public static final int emotion_chexiang = 0x7f080585;
    public static final int emotion_ciya = 0x7f080586;
    public static final int emotion_dabing = 0x7f080587;
    public static final int emotion_daku = 0x7f080588;
    public static final int emotion_dangao = 0x7f080589;
    public static final int emotion_dao = 0x7f08058a;
    public static final int emotion_dashan = 0x7f08058b;
    public static final int emotion_dashuai = 0x7f08058c;
    public static final int emotion_denglong = 0x7f08058d;
    public static final int emotion_dengpao = 0x7f08058e;
    public static final int emotion_deyi = 0x7f08058f;
    public static final int emotion_diaoxie = 0x7f080590;
    public static final int emotion_duoyun = 0x7f080591;
    public static final int emotion_facai = 0x7f080592;
    public static final int emotion_fadai = 0x7f080593;
    public static final int emotion_fadou = 0x7f080594;
    public static final int emotion_fakuang = 0x7f080595;
    public static final int emotion_fan = 0x7f080596;
    public static final int emotion_fanu = 0x7f080597;
    public static final int emotion_feiji = 0x7f080598;
    public static final int emotion_feiwen = 0x7f080599;
    public static final int emotion_fendou = 0x7f08059a;
    public static final int emotion_fengche = 0x7f08059b;
    public static final int emotion_ganga = 0x7f08059c;
    public static final int emotion_gouwu = 0x7f08059d;
    public static final int emotion_gouying = 0x7f08059e;
    /**
     * This is position 45 in the emotion_ run: 0x59f − 0x572 = 0x2d = 45. It gives a second check
     * point partway through the run.
     */
    public static final int emotion_guzhang = 0x7f08059f;
    public static final int emotion_haixiu = 0x7f0805a0;
    public static final int emotion_hanxiao = 0x7f0805a1;
    public static final int emotion_haqian = 0x7f0805a2;
    public static final int emotion_hecai = 0x7f0805a3;
    public static final int emotion_henai = 0x7f0805a4;
    public static final int emotion_huaixiao = 0x7f0805a5;
    public static final int emotion_huishou = 0x7f0805a6;
    public static final int emotion_huitou = 0x7f0805a7;
    public static final int emotion_jidong = 0x7f0805a8;
    public static final int emotion_jie = 0x7f0805a9;
    public static final int emotion_jiewu = 0x7f0805aa;
    public static final int emotion_jingkong = 0x7f0805ab;
    public static final int emotion_jingya = 0x7f0805ac;
    public static final int emotion_kafei = 0x7f0805ad;
    public static final int emotion_kaiche = 0x7f0805ae;
    public static final int emotion_keai = 0x7f0805af;
    public static final int emotion_kelian = 0x7f0805b0;
    public static final int emotion_ketou = 0x7f0805b1;
    public static final int emotion_kge = 0x7f0805b2;
    public static final int emotion_koubi = 0x7f0805b3;
    public static final int emotion_ku = 0x7f0805b4;
    public static final int emotion_kuaikule = 0x7f0805b5;
    public static final int emotion_kulou = 0x7f0805b6;
    public static final int emotion_kun = 0x7f0805b7;
    public static final int emotion_lanqiu = 0x7f0805b8;
    public static final int emotion_lenghan = 0x7f0805b9;
    public static final int emotion_liuhan = 0x7f0805ba;
    public static final int emotion_liulei = 0x7f0805bb;
    public static final int emotion_liwu = 0x7f0805bc;
    public static final int emotion_meigui = 0x7f0805bd;
    public static final int emotion_nanguo = 0x7f0805be;
    public static final int emotion_naozhong = 0x7f0805bf;
    /**
     * emotion_no at 0x5c0 and emotion_ok at 0x5c1 are adjacent only because of the sort. Nothing
     * in their values links the two beyond that order.
     */
    public static final int emotion_no = 0x7f0805c0;
    public static final int emotion_ok = 0x7f0805c1;
    public static final int emotion_ouhuo = 0x7f0805c2;
    public static final int emotion_pachong = 0x7f0805c3;
    public static final int emotion_pijiu = 0x7f0805c4;
    public static final int emotion_pingpang = 0x7f0805c5;
    public static final int emotion_qiang = 0x7f0805c6;
    public static final int emotion_qiaoda = 0x7f0805c7;
    public static final int emotion_qidao = 0x7f0805c8;
    public static final int emotion_qingwa = 0x7f0805c9;
    public static final int emotion_qinqin = 0x7f0805ca;
    public static final int emotion_qiudale = 0x7f0805cb;
    public static final int emotion_quantou = 0x7f0805cc;
    public static final int emotion_ruo = 0x7f0805cd;
    public static final int emotion_se = 0x7f0805ce;
    public static final int emotion_shafa = 0x7f0805cf;
    public static final int emotion_shandian = 0x7f0805d0;
    public static final int emotion_shengli = 0x7f0805d1;
    public static final int emotion_shiai = 0x7f0805d2;
    public static final int emotion_shouqiang = 0x7f0805d3;
    public static final int emotion_shuai = 0x7f0805d4;
    public static final int emotion_shuangxi = 0x7f0805d5;
    public static final int emotion_shui = 0x7f0805d6;
    public static final int emotion_taiyang = 0x7f0805d7;
    public static final int emotion_tiaopi = 0x7f0805d8;
    public static final int emotion_tiaosheng = 0x7f0805d9;
    public static final int emotion_tiaotiao = 0x7f0805da;
    public static final int emotion_touxiao = 0x7f0805db;
    public static final int emotion_tu = 0x7f0805dc;
    public static final int emotion_weiqu = 0x7f0805dd;
    public static final int emotion_weixiao = 0x7f0805de;
    public static final int emotion_woshou = 0x7f0805df;
    public static final int emotion_xia = 0x7f0805e0;
    public static final int emotion_xiamian = 0x7f0805e1;
    public static final int emotion_xiangjiao = 0x7f0805e2;
    public static final int emotion_xianwen = 0x7f0805e3;
    public static final int emotion_xiayu = 0x7f0805e4;
    public static final int emotion_xigua = 0x7f0805e5;
    public static final int emotion_xinsui = 0x7f0805e6;
    public static final int emotion_xiongmao = 0x7f0805e7;
    public static final int emotion_xu = 0x7f0805e8;
    public static final int emotion_yao = 0x7f0805e9;
    public static final int emotion_yingxian = 0x7f0805ea;
    public static final int emotion_yiwen = 0x7f0805eb;
    public static final int emotion_youchexiang = 0x7f0805ec;
    public static final int emotion_youhengheng = 0x7f0805ed;
    public static final int emotion_youjian = 0x7f0805ee;
    public static final int emotion_youtaiji = 0x7f0805ef;
    public static final int emotion_yueliang = 0x7f0805f0;
    public static final int emotion_yun = 0x7f0805f1;
    public static final int emotion_zaijian = 0x7f0805f2;
    public static final int emotion_zhadan = 0x7f0805f3;
    public static final int emotion_zhijing = 0x7f0805f4;
    public static final int emotion_zhuakuang = 0x7f0805f5;
    public static final int emotion_zhuanjie = 0x7f0805f6;
    public static final int emotion_zhuanquan = 0x7f0805f7;
    public static final int emotion_zhuqiu = 0x7f0805f8;
    public static final int emotion_zhutou = 0x7f0805f9;
    public static final int emotion_zouma = 0x7f0805fa;
    public static final int emotion_zuochetou = 0x7f0805fb;
    public static final int emotion_zuohengheng = 0x7f0805fc;
    /**
     * emotion_zuotaiji closes the emotion_ run at 0x5fd. The exo_ run starts at 0x5fe with no gap,
     * so the range 0x572–0x61c covers both prefixes. A bare range test on that span alone cannot
     * tell emotion_ IDs from exo_ IDs; the boundary value 0x5fd must be used.
     */
    public static final int emotion_zuotaiji = 0x7f0805fd;
    /**
     * The exo_ run is 31 consecutive IDs, 0x5fe to 0x61c. It groups controls_, icon_,
     * media_action_ and notification_ names, each sorted within the run.
     */
    public static final int exo_controls_fastforward = 0x7f0805fe;
    public static final int exo_controls_fullscreen_enter = 0x7f0805ff;
    public static final int exo_controls_fullscreen_exit = 0x7f080600;
    public static final int exo_controls_next = 0x7f080601;
    public static final int exo_controls_pause = 0x7f080602;
    public static final int exo_controls_play = 0x7f080603;
    public static final int exo_controls_previous = 0x7f080604;
    public static final int exo_controls_repeat_all = 0x7f080605;
    public static final int exo_controls_repeat_off = 0x7f080606;
    public static final int exo_controls_repeat_one = 0x7f080607;
    public static final int exo_controls_rewind = 0x7f080608;
    public static final int exo_controls_shuffle = 0x7f080609;
    public static final int exo_edit_mode_logo = 0x7f08060a;
    /**
     * The exo_icon_ names use 0x60b to 0x611. The exo_notification_ names reuse several of the
     * same suffixes at 0x615 to 0x61c. Equal suffixes carry unrelated IDs, so one cannot be mapped
     * to the other by a fixed offset across these groups.
     */
    public static final int exo_icon_fastforward = 0x7f08060b;
    public static final int exo_icon_next = 0x7f08060c;
    public static final int exo_icon_pause = 0x7f08060d;
    public static final int exo_icon_play = 0x7f08060e;
    public static final int exo_icon_previous = 0x7f08060f;
    public static final int exo_icon_rewind = 0x7f080610;
    public static final int exo_icon_stop = 0x7f080611;
    public static final int exo_media_action_repeat_all = 0x7f080612;
    public static final int exo_media_action_repeat_off = 0x7f080613;
    public static final int exo_media_action_repeat_one = 0x7f080614;
    public static final int exo_notification_fastforward = 0x7f080615;
    public static final int exo_notification_next = 0x7f080616;
    public static final int exo_notification_pause = 0x7f080617;
    public static final int exo_notification_play = 0x7f080618;
    public static final int exo_notification_previous = 0x7f080619;
    public static final int exo_notification_rewind = 0x7f08061a;
    public static final int exo_notification_small_icon = 0x7f08061b;
    public static final int exo_notification_stop = 0x7f08061c;
    /**
     * f5_radius_4 at 0x61d directly follows the exo_ run. After it the IDs jump to 0x671.
     */
    public static final int f5_radius_4 = 0x7f08061d;
    public static final int fq_label_bg = 0x7f080671;
    public static final int ggt_bg_player_network_hint_round_shape = 0x7f0806a8;
    public static final int gkp_tjx_label_logo = 0x7f0806e1;
    /**
     * The five glide_gray_ entries run consecutively from 0x6e2 to 0x6e6. They follow
     * gkp_tjx_label_logo at 0x6e1, which starts a six-ID run that ends here.
     */
    public static final int glide_gray_bg = 0x7f0806e2;
    public static final int glide_gray_bg_corner = 0x7f0806e3;
    public static final int glide_gray_bg_corner_eight = 0x7f0806e4;
    public static final int glide_gray_bg_corner_four = 0x7f0806e5;
    public static final int glide_gray_bg_corner_two = 0x7f0806e6;
    public static final int haze_landscape_bg = 0x7f0806f1;
    public static final int haze_portrait_bg = 0x7f0806f2;
    public static final int ic_ai_radar_signal_arrow = 0x7f080712;
    public static final int ic_arrow = 0x7f080714;
    /**
     * ic_bs_b and ic_bs_s are adjacent, at 0x71a and 0x71b. The same adjacency holds for ic_kp_b
     * and ic_kp_s further down, at 0x785 and 0x786.
     */
    public static final int ic_bs_b = 0x7f08071a;
    public static final int ic_bs_s = 0x7f08071b;
    public static final int ic_common_back_black = 0x7f080721;
    /**
     * The ic_droploading_ frames 00000 through 00030 are 31 consecutive IDs, 0x735 to 0x753. Frame
     * k equals 0x7f080735 + k. For example, frame 15 is 0x735 + 0xf = 0x744, as listed. A frame
     * number outside 0–30 would land on an ID that belongs to no ic_droploading_ constant.
     */
    public static final int ic_droploading_00000 = 0x7f080735;
    public static final int ic_droploading_00001 = 0x7f080736;
    public static final int ic_droploading_00002 = 0x7f080737;
    public static final int ic_droploading_00003 = 0x7f080738;
    public static final int ic_droploading_00004 = 0x7f080739;
    public static final int ic_droploading_00005 = 0x7f08073a;
    public static final int ic_droploading_00006 = 0x7f08073b;
    public static final int ic_droploading_00007 = 0x7f08073c;
    public static final int ic_droploading_00008 = 0x7f08073d;
    public static final int ic_droploading_00009 = 0x7f08073e;
    public static final int ic_droploading_00010 = 0x7f08073f;
    public static final int ic_droploading_00011 = 0x7f080740;
    public static final int ic_droploading_00012 = 0x7f080741;
    public static final int ic_droploading_00013 = 0x7f080742;
    public static final int ic_droploading_00014 = 0x7f080743;
    public static final int ic_droploading_00015 = 0x7f080744;
    public static final int ic_droploading_00016 = 0x7f080745;
    public static final int ic_droploading_00017 = 0x7f080746;
    public static final int ic_droploading_00018 = 0x7f080747;
    public static final int ic_droploading_00019 = 0x7f080748;
    public static final int ic_droploading_00020 = 0x7f080749;
    public static final int ic_droploading_00021 = 0x7f08074a;
    public static final int ic_droploading_00022 = 0x7f08074b;
    public static final int ic_droploading_00023 = 0x7f08074c;
    public static final int ic_droploading_00024 = 0x7f08074d;
    public static final int ic_droploading_00025 = 0x7f08074e;
    public static final int ic_droploading_00026 = 0x7f08074f;
    public static final int ic_droploading_00027 = 0x7f080750;
    public static final int ic_droploading_00028 = 0x7f080751;
    public static final int ic_droploading_00029 = 0x7f080752;
    public static final int ic_droploading_00030 = 0x7f080753;
    /**
     * After the last droploading frame at 0x753 the IDs jump to 0x759, so frame 31 cannot be
     * formed by extending the formula.
     */
    public static final int ic_fq_arrow_right = 0x7f080759;
    public static final int ic_fq_ma_right = 0x7f08075b;
    public static final int ic_fq_ma_setting = 0x7f08075c;
    public static final int ic_fq_question = 0x7f08075d;
    public static final int ic_full_screen = 0x7f08075e;
    public static final int ic_full_screen_htz = 0x7f08075f;
    public static final int ic_fund_question = 0x7f080762;
    public static final int ic_go_next = 0x7f080763;
    public static final int ic_header_haze = 0x7f080764;
    public static final int ic_hot = 0x7f080770;
    public static final int ic_individual_key_point = 0x7f08077f;
    /**
     * ic_k1d_label_down, ic_kp_b, ic_kp_s and ic_kp_s_up are consecutive at 0x784 to 0x787.
     */
    public static final int ic_k1d_label_down = 0x7f080784;
    public static final int ic_kp_b = 0x7f080785;
    public static final int ic_kp_s = 0x7f080786;
    public static final int ic_kp_s_up = 0x7f080787;
    public static final int ic_line_type_down = 0x7f08078d;
    /**
     * The ic_loading_ frames 00000 through 00050 are 51 consecutive IDs, 0x793 to 0x7c5. Frame k
     * equals 0x7f080793 + k. For example, frame 10 is 0x793 + 0xa = 0x79d, matching
     * ic_loading_00010. Only k in 0–50 lands inside this run.
     */
    public static final int ic_loading_00000 = 0x7f080793;
    public static final int ic_loading_00001 = 0x7f080794;
    public static final int ic_loading_00002 = 0x7f080795;
    public static final int ic_loading_00003 = 0x7f080796;
    public static final int ic_loading_00004 = 0x7f080797;
    public static final int ic_loading_00005 = 0x7f080798;
    public static final int ic_loading_00006 = 0x7f080799;
    public static final int ic_loading_00007 = 0x7f08079a;
    public static final int ic_loading_00008 = 0x7f08079b;
    public static final int ic_loading_00009 = 0x7f08079c;
    public static final int ic_loading_00010 = 0x7f08079d;
    public static final int ic_loading_00011 = 0x7f08079e;
    public static final int ic_loading_00012 = 0x7f08079f;
    public static final int ic_loading_00013 = 0x7f0807a0;
    public static final int ic_loading_00014 = 0x7f0807a1;
    public static final int ic_loading_00015 = 0x7f0807a2;
    public static final int ic_loading_00016 = 0x7f0807a3;
    public static final int ic_loading_00017 = 0x7f0807a4;
    public static final int ic_loading_00018 = 0x7f0807a5;
    public static final int ic_loading_00019 = 0x7f0807a6;
    public static final int ic_loading_00020 = 0x7f0807a7;
    public static final int ic_loading_00021 = 0x7f0807a8;
    public static final int ic_loading_00022 = 0x7f0807a9;
    public static final int ic_loading_00023 = 0x7f0807aa;
    public static final int ic_loading_00024 = 0x7f0807ab;
    public static final int ic_loading_00025 = 0x7f0807ac;
    public static final int ic_loading_00026 = 0x7f0807ad;
    public static final int ic_loading_00027 = 0x7f0807ae;
    public static final int ic_loading_00028 = 0x7f0807af;
    public static final int ic_loading_00029 = 0x7f0807b0;
    public static final int ic_loading_00030 = 0x7f0807b1;
    public static final int ic_loading_00031 = 0x7f0807b2;
    public static final int ic_loading_00032 = 0x7f0807b3;
    public static final int ic_loading_00033 = 0x7f0807b4;
    public static final int ic_loading_00034 = 0x7f0807b5;
    public static final int ic_loading_00035 = 0x7f0807b6;
    public static final int ic_loading_00036 = 0x7f0807b7;
    public static final int ic_loading_00037 = 0x7f0807b8;
    public static final int ic_loading_00038 = 0x7f0807b9;
    public static final int ic_loading_00039 = 0x7f0807ba;
    public static final int ic_loading_00040 = 0x7f0807bb;
    public static final int ic_loading_00041 = 0x7f0807bc;
    public static final int ic_loading_00042 = 0x7f0807bd;
    public static final int ic_loading_00043 = 0x7f0807be;
    public static final int ic_loading_00044 = 0x7f0807bf;
    public static final int ic_loading_00045 = 0x7f0807c0;
    public static final int ic_loading_00046 = 0x7f0807c1;
    public static final int ic_loading_00047 = 0x7f0807c2;
    public static final int ic_loading_00048 = 0x7f0807c3;
    public static final int ic_loading_00049 = 0x7f0807c4;
    /**
     * Frame 50 closes the run at 0x7c5, since 0x793 + 0x32 = 0x7c5. The next constant, ic_lock, is
     * at 0x7ca.
     */
    public static final int ic_loading_00050 = 0x7f0807c5;
    public static final int ic_lock = 0x7f0807ca;
    /**
     * The ic_mtrl_ entries and ic_new, ic_new_dk and ic_notification form one consecutive run from
     * 0x7d2 to 0x7d8.
     */
    public static final int ic_mtrl_checked_circle = 0x7f0807d2;
    public static final int ic_mtrl_chip_checked_black = 0x7f0807d3;
    public static final int ic_mtrl_chip_checked_circle = 0x7f0807d4;
    public static final int ic_mtrl_chip_close_circle = 0x7f0807d5;
    public static final int ic_new = 0x7f0807d6;
    public static final int ic_new_dk = 0x7f0807d7;
    public static final int ic_notification = 0x7f0807d8;
    /**
     * The pause and play icons come in two pairs, 0x7e2/0x7e3 and 0x7e6/0x7e7, with 0x7e4 and
     * 0x7e5 skipped between them.
     */
    public static final int ic_pause_blue = 0x7f0807e2;
    public static final int ic_pause_white_24dp = 0x7f0807e3;
    public static final int ic_play_arrow_blue = 0x7f0807e6;
    public static final int ic_play_arrow_white_24dp = 0x7f0807e7;
    public static final int ic_pop_window_bg = 0x7f0807ec;
    /**
     * The two skip_ icons and the four slide_ icons form one consecutive run, 0x800 to 0x805. Each
     * slide direction is an _enable/_unable pair that differs by one.
     */
    public static final int ic_skip_next_white_24dp = 0x7f080800;
    public static final int ic_skip_previous_white_24dp = 0x7f080801;
    public static final int ic_slide_left_enable = 0x7f080802;
    public static final int ic_slide_left_unable = 0x7f080803;
    public static final int ic_slide_right_enable = 0x7f080804;
    public static final int ic_slide_right_unable = 0x7f080805;
    /**
     * The seven ic_stare_ entries run consecutively from 0x808 to 0x80e.
     */
    public static final int ic_stare_back_black = 0x7f080808;
    public static final int ic_stare_navigation = 0x7f080809;
    public static final int ic_stare_not_login = 0x7f08080a;
    public static final int ic_stare_push_close = 0x7f08080b;
    public static final int ic_stare_push_trumpet = 0x7f08080c;
    public static final int ic_stare_question = 0x7f08080d;
    public static final int ic_stare_up = 0x7f08080e;
    /**
     * The five IDs from ic_tg_bg_tjq to ic_tjq_selector run consecutively, 0x822 to 0x826.
     * ic_tiq_select appears here with that spelling, distinct from the ic_tjq_ names around it.
     */
    public static final int ic_tg_bg_tjq = 0x7f080822;
    public static final int ic_tg_bg_tjx = 0x7f080823;
    public static final int ic_tiq_select = 0x7f080824;
    public static final int ic_tjq_normal = 0x7f080825;
    public static final int ic_tjq_selector = 0x7f080826;
    public static final int ic_video_default_bg = 0x7f08082a;
    /**
     * The icon_ block is sparse, running from 0x83a to 0x89a with many jumps. Only the
     * _nomal/_press pairs (add, softkeyboard, voice) and icon_face_nomal/icon_face_pop sit on
     * adjacent IDs.
     */
    public static final int icon_add_nomal = 0x7f08083a;
    public static final int icon_add_press = 0x7f08083b;
    public static final int icon_dash_line_bg = 0x7f080843;
    public static final int icon_face_nomal = 0x7f080848;
    public static final int icon_face_pop = 0x7f080849;
    public static final int icon_index_down = 0x7f080865;
    public static final int icon_login_loading = 0x7f080871;
    public static final int icon_red_envelope_bg = 0x7f080883;
    /**
     * icon_share at 0x885 and the two icon_softkeyboard_ entries at 0x886 and 0x887, plus icon_tjq
     * at 0x888, form one four-ID run.
     */
    public static final int icon_share = 0x7f080885;
    public static final int icon_softkeyboard_nomal = 0x7f080886;
    public static final int icon_softkeyboard_press = 0x7f080887;
    public static final int icon_tjq = 0x7f080888;
    public static final int icon_view_point_comment = 0x7f080895;
    public static final int icon_view_point_mainbody = 0x7f080896;
    public static final int icon_voice_nomal = 0x7f080898;
    public static final int icon_voice_press = 0x7f080899;
    public static final int icon_volume_selector = 0x7f08089a;
    public static final int index_ambtion_setting_bg = 0x7f08089c;
    /**
     * indicator_point_nomal and indicator_point_select are adjacent, at 0x8a1 and 0x8a2.
     */
    public static final int indicator_point_nomal = 0x7f0808a1;
    public static final int indicator_point_select = 0x7f0808a2;
    public static final int individual_key_point_bg = 0x7f0808a5;
    /**
     * input_bg_gray and input_bg_green are adjacent, at 0x8ab and 0x8ac. After them the IDs jump
     * to 0x8e7.
     */
    public static final int input_bg_gray = 0x7f0808ab;
    public static final int input_bg_green = 0x7f0808ac;
    public static final int land_red_envelope_bg = 0x7f0808e7;
    /**
     * The seven material_ic_ entries run consecutively from 0x95e to 0x964.
     */
    public static final int material_ic_calendar_black_24dp = 0x7f08095e;
    public static final int material_ic_clear_black_24dp = 0x7f08095f;
    public static final int material_ic_edit_black_24dp = 0x7f080960;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080961;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080962;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080963;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080964;
    /**
     * The nine mtrl_ entries run consecutively from 0x970 to 0x978. The IDs then skip 0x979 before
     * navigation_empty_icon.
     */
    public static final int mtrl_dialog_background = 0x7f080970;
    public static final int mtrl_dropdown_arrow = 0x7f080971;
    public static final int mtrl_ic_arrow_drop_down = 0x7f080972;
    public static final int mtrl_ic_arrow_drop_up = 0x7f080973;
    public static final int mtrl_ic_cancel = 0x7f080974;
    public static final int mtrl_ic_error = 0x7f080975;
    public static final int mtrl_popupmenu_background = 0x7f080976;
    public static final int mtrl_popupmenu_background_dark = 0x7f080977;
    public static final int mtrl_tabs_default_indicator = 0x7f080978;
    /**
     * navigation_empty_icon and the two net_remind_ entries run from 0x97a to 0x97c. no_comment
     * and no_search_result follow as a pair at 0x980 and 0x981.
     */
    public static final int navigation_empty_icon = 0x7f08097a;
    public static final int net_remind_black = 0x7f08097b;
    public static final int net_remind_white = 0x7f08097c;
    public static final int no_comment = 0x7f080980;
    public static final int no_search_result = 0x7f080981;
    /**
     * The eleven notification_ entries run consecutively from 0x987 to 0x991.
     * notify_panel_notification_icon_bg is separate, at 0x9a6.
     */
    public static final int notification_action_background = 0x7f080987;
    public static final int notification_bg = 0x7f080988;
    public static final int notification_bg_low = 0x7f080989;
    public static final int notification_bg_low_normal = 0x7f08098a;
    public static final int notification_bg_low_pressed = 0x7f08098b;
    public static final int notification_bg_normal = 0x7f08098c;
    public static final int notification_bg_normal_pressed = 0x7f08098d;
    public static final int notification_icon_background = 0x7f08098e;
    public static final int notification_template_icon_bg = 0x7f08098f;
    public static final int notification_template_icon_low_bg = 0x7f080990;
    public static final int notification_tile_bg = 0x7f080991;
    public static final int notify_panel_notification_icon_bg = 0x7f0809a6;
    /**
     * The ps_ run is 70 consecutive IDs, 0x9d2 through 0xa17. The nth ps_ name (from 0) equals
     * 0x7f0809d2 + n; for example, ps_ic_back at n = 23 is 0x9d2 + 0x17 = 0x9e9. This is the
     * longest single run in the class after emotion_.
     */
    public static final int ps_album_bg = 0x7f0809d2;
    public static final int ps_anim_progress = 0x7f0809d3;
    public static final int ps_audio_placeholder = 0x7f0809d4;
    public static final int ps_btn_left_bottom_selector = 0x7f0809d5;
    public static final int ps_btn_left_normal = 0x7f0809d6;
    public static final int ps_btn_left_select = 0x7f0809d7;
    public static final int ps_btn_right_bottom_selector = 0x7f0809d8;
    public static final int ps_btn_right_normal = 0x7f0809d9;
    public static final int ps_btn_right_select = 0x7f0809da;
    public static final int ps_btn_selector = 0x7f0809db;
    public static final int ps_cancel_default_bg = 0x7f0809dc;
    public static final int ps_checkbox_selector = 0x7f0809dd;
    public static final int ps_default_num_oval_normal = 0x7f0809de;
    public static final int ps_default_num_oval_selected = 0x7f0809df;
    public static final int ps_default_num_selector = 0x7f0809e0;
    public static final int ps_dialog_loading_bg = 0x7f0809e1;
    public static final int ps_dialog_shadow = 0x7f0809e2;
    public static final int ps_gif_tag = 0x7f0809e3;
    public static final int ps_ic_audio = 0x7f0809e4;
    public static final int ps_ic_audio_placeholder = 0x7f0809e5;
    public static final int ps_ic_audio_play = 0x7f0809e6;
    public static final int ps_ic_audio_play_cover = 0x7f0809e7;
    public static final int ps_ic_audio_stop = 0x7f0809e8;
    public static final int ps_ic_back = 0x7f0809e9;
    public static final int ps_ic_back_white = 0x7f0809ea;
    public static final int ps_ic_black_back = 0x7f0809eb;
    public static final int ps_ic_camera = 0x7f0809ec;
    public static final int ps_ic_default_arrow = 0x7f0809ed;
    public static final int ps_ic_delete = 0x7f0809ee;
    public static final int ps_ic_editor = 0x7f0809ef;
    public static final int ps_ic_fast_play = 0x7f0809f0;
    public static final int ps_ic_grey_arrow = 0x7f0809f1;
    public static final int ps_ic_no_data = 0x7f0809f2;
    public static final int ps_ic_normal = 0x7f0809f3;
    public static final int ps_ic_normal_back = 0x7f0809f4;
    public static final int ps_ic_placeholder = 0x7f0809f5;
    public static final int ps_ic_preview_icon_back = 0x7f0809f6;
    public static final int ps_ic_preview_selected = 0x7f0809f7;
    public static final int ps_ic_progress = 0x7f0809f8;
    public static final int ps_ic_seek_bar_thumb = 0x7f0809f9;
    public static final int ps_ic_selected = 0x7f0809fa;
    public static final int ps_ic_shadow_bg = 0x7f0809fb;
    public static final int ps_ic_slow_audio = 0x7f0809fc;
    public static final int ps_ic_trans_1px = 0x7f0809fd;
    public static final int ps_ic_video = 0x7f0809fe;
    public static final int ps_ic_video_play = 0x7f0809ff;
    public static final int ps_icon_back_black = 0x7f080a00;
    public static final int ps_image_placeholder = 0x7f080a01;
    public static final int ps_item_select_bg = 0x7f080a02;
    public static final int ps_layer_progress = 0x7f080a03;
    public static final int ps_num_oval = 0x7f080a04;
    public static final int ps_orange_oval = 0x7f080a05;
    public static final int ps_original_checkbox = 0x7f080a06;
    public static final int ps_original_wechat_normal = 0x7f080a07;
    public static final int ps_original_wechat_selected = 0x7f080a08;
    public static final int ps_preview_checkbox_selector = 0x7f080a09;
    public static final int ps_preview_gallery_bg = 0x7f080a0a;
    public static final int ps_preview_gallery_frame = 0x7f080a0b;
    public static final int ps_preview_red_num_selected = 0x7f080a0c;
    public static final int ps_preview_red_num_selector = 0x7f080a0d;
    public static final int ps_red_num_normal = 0x7f080a0e;
    public static final int ps_red_num_selected = 0x7f080a0f;
    public static final int ps_red_num_selector = 0x7f080a10;
    public static final int ps_seek_bar_thumb_normal = 0x7f080a11;
    public static final int ps_seek_bar_thumb_pressed = 0x7f080a12;
    public static final int ps_select_complete_bg = 0x7f080a13;
    public static final int ps_select_complete_normal_bg = 0x7f080a14;
    public static final int ps_transparent_space = 0x7f080a15;
    public static final int ps_view_normal = 0x7f080a16;
    /**
     * ps_view_press closes the ps_ run at 0xa17. The two quote_ entries follow at 0xa21 and 0xa22.
     */
    public static final int ps_view_press = 0x7f080a17;
    public static final int quote_img_to_landscape = 0x7f080a21;
    public static final int quote_img_to_landscape_black = 0x7f080a22;
    /**
     * The four radar_ entries run consecutively from 0xa27 to 0xa2a.
     */
    public static final int radar_ai_signal_bg = 0x7f080a27;
    public static final int radar_text_bg = 0x7f080a28;
    public static final int radar_text_selected_bg = 0x7f080a29;
    public static final int radar_text_unselected_bg = 0x7f080a2a;
    public static final int refresh_loading_more = 0x7f080a34;
    /**
     * The five rehabilitation_and_pricecompetition_ entries run consecutively from 0xa35 to 0xa39.
     * They continue directly from refresh_loading_more at 0xa34.
     */
    public static final int rehabilitation_and_pricecompetition_bg = 0x7f080a35;
    public static final int rehabilitation_and_pricecompetition_bg_gray = 0x7f080a36;
    public static final int rehabilitation_and_pricecompetition_bg_l = 0x7f080a37;
    public static final int rehabilitation_and_pricecompetition_bg_red = 0x7f080a38;
    public static final int rehabilitation_and_pricecompetition_bg_selector = 0x7f080a39;
    public static final int resources_bg_white_r12 = 0x7f080a3e;
    public static final int right_grey_arrow = 0x7f080a43;
    public static final int rv_stocks_bg = 0x7f080a49;
    /**
     * The four schart_ entries from call_auction through ma_bg are consecutive, 0xa4a to 0xa4d.
     * schart_price_line_bg is separate, at 0xa52.
     */
    public static final int schart_call_auction_bg = 0x7f080a4a;
    public static final int schart_fq_pop_bg = 0x7f080a4b;
    public static final int schart_fq_pop_bg_land = 0x7f080a4c;
    public static final int schart_ma_bg = 0x7f080a4d;
    public static final int schart_price_line_bg = 0x7f080a52;
    public static final int search_title_bar_point = 0x7f080a54;
    /**
     * The selector_ entries are 0xa60, 0xa61, 0xa62, 0xa6b and 0xa71. Only the first three are
     * adjacent.
     */
    public static final int selector_common_bottom_comments = 0x7f080a60;
    public static final int selector_common_list_like_text = 0x7f080a61;
    public static final int selector_common_list_like_text_big = 0x7f080a62;
    public static final int selector_pickerview_btn = 0x7f080a6b;
    public static final int selector_viewpoint_like = 0x7f080a71;
    /**
     * The shape_ block spans 0xa74 to 0xac9 with gaps. Adjacent groups inside it are the two badge
     * entries, the three shape_rect_ entries at 0xab6 to 0xab8, the three shape_solid_ entries at
     * 0xabf to 0xac1, and the two toast entries at 0xac8 and 0xac9.
     */
    public static final int shape_badge_bg = 0x7f080a74;
    public static final int shape_badge_btn_bg = 0x7f080a75;
    public static final int shape_bg_login_loading = 0x7f080a7f;
    public static final int shape_commend_blue_stroke = 0x7f080a94;
    public static final int shape_ffffff_top_radius_8 = 0x7f080a9d;
    public static final int shape_flag_red_border = 0x7f080a9e;
    /**
     * The buy, neutral and sell shapes take 0xab6, 0xab7 and 0xab8 in that order. Their numeric
     * order follows the alphabetical name sort.
     */
    public static final int shape_rect_buy = 0x7f080ab6;
    public static final int shape_rect_neutral = 0x7f080ab7;
    public static final int shape_rect_sell = 0x7f080ab8;
    public static final int shape_solid_f0_white_r8 = 0x7f080abf;
    public static final int shape_solid_f5f5f5_r8 = 0x7f080ac0;
    public static final int shape_solid_while_stroke_db423d_circular = 0x7f080ac1;
    public static final int shape_toast_bg_round = 0x7f080ac8;
    public static final int shape_toast_text_bg = 0x7f080ac9;
    public static final int share_not_login_bg = 0x7f080ad1;
    public static final int small_living_order_round = 0x7f080adc;
    /**
     * sp_avg_label_fall_bg and sp_avg_label_rise_bg are adjacent, at 0xae3 and 0xae4.
     */
    public static final int sp_avg_label_fall_bg = 0x7f080ae3;
    public static final int sp_avg_label_rise_bg = 0x7f080ae4;
    /**
     * The six stare_ entries run consecutively from 0xb4a to 0xb4f.
     */
    public static final int stare_item_circle = 0x7f080b4a;
    public static final int stare_item_dash = 0x7f080b4b;
    public static final int stare_push_bg = 0x7f080b4c;
    public static final int stare_push_item_bg = 0x7f080b4d;
    public static final int stare_push_title_bg = 0x7f080b4e;
    public static final int stare_tips_view_bg = 0x7f080b4f;
    /**
     * test_custom_background, at 0xb69, stands alone with gaps on both sides.
     */
    public static final int test_custom_background = 0x7f080b69;
    /**
     * tjx_question_logo and toast_background are adjacent at 0xb74 and 0xb75. The two
     * tooltip_frame_ entries follow at 0xb77 and 0xb78, after one skipped entry.
     */
    public static final int tjx_question_logo = 0x7f080b74;
    public static final int toast_background = 0x7f080b75;
    public static final int tooltip_frame_dark = 0x7f080b77;
    public static final int tooltip_frame_light = 0x7f080b78;
    /**
     * The seven vpi__ entries, with the double underscore as written, run consecutively from 0xbd4
     * to 0xbda.
     */
    public static final int vpi__tab_indicator = 0x7f080bd4;
    public static final int vpi__tab_selected_focused_holo = 0x7f080bd5;
    public static final int vpi__tab_selected_holo = 0x7f080bd6;
    public static final int vpi__tab_selected_pressed_holo = 0x7f080bd7;
    public static final int vpi__tab_unselected_focused_holo = 0x7f080bd8;
    public static final int vpi__tab_unselected_holo = 0x7f080bd9;
    public static final int vpi__tab_unselected_pressed_holo = 0x7f080bda;
    /**
     * The white_radius_ entries are 0xbe1, then 0xbe4 through 0xbe7, with 0xbe2 and 0xbe3 skipped.
     */
    public static final int white_radius_eight = 0x7f080be1;
    public static final int white_radius_left_right = 0x7f080be4;
    public static final int white_radius_left_right_ten = 0x7f080be5;
    public static final int white_radius_six_with_line = 0x7f080be6;
    /**
     * This is the highest value in the class. Its entry 0x0be7 is 11·256 + 14·16 + 7 = 3047, so
     * entries from 8 to 3047 are spread over only 721 names. Every value stays well below the int
     * sign bit, so all IDs here are positive.
     */
    public static final int white_radius_twelve = 0x7f080be7;

    /**
     * The constructor is public, takes no arguments and does nothing. Every field is static, so an
     * instance carries no data, and reading any ID needs only the class name.
     */
    public R$drawable() {
    }
}
