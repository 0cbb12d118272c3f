/*
 * Maps each drawable resource name to the int id that Android resource calls taking a drawable id
 * expect. Code refers to a field by name instead of writing the number itself. Every field is a
 * compile-time constant, and the class keeps no state, has no methods and needs no call order. The
 * fields are listed in alphabetical order, and each value is larger than the one above it. So a
 * raw number seen in a log or a debugger can be found by scanning the list in either order.
 */
package com.nortevio.stock.vachart;

/**
 * The class is final and has only static final int fields, so code reads the ids as constants and
 * never needs an instance. Java copies such constants into each class that uses them when that
 * class is compiled. If a value here changes, any class built against the old value keeps the old
 * number until it is recompiled.
 */
public final class R$drawable {
    /**
     * The ids follow Android's packed layout of package byte, type byte and 16-bit entry index.
     * For example, 2131230728 is 0x7F080008: package 0x7F, type 0x08, entry 0x0008. Every value in
     * this class falls between 0x7F080008 and 0x7F080B78, so each field shares the same package
     * byte and type byte and differs only in the entry index.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230728;
    public static final int abc_action_bar_item_background_material = 2131230729;
    public static final int abc_btn_borderless_material = 2131230730;
    public static final int abc_btn_check_material = 2131230731;
    public static final int abc_btn_check_material_anim = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230733;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230734;
    public static final int abc_btn_colored_material = 2131230735;
    public static final int abc_btn_default_mtrl_shape = 2131230736;
    public static final int abc_btn_radio_material = 2131230737;
    public static final int abc_btn_radio_material_anim = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230739;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230741;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230742;
    public static final int abc_cab_background_internal_bg = 2131230743;
    public static final int abc_cab_background_top_material = 2131230744;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230745;
    public static final int abc_control_background_material = 2131230746;
    public static final int abc_dialog_material_background = 2131230747;
    public static final int abc_edit_text_material = 2131230748;
    public static final int abc_ic_ab_back_material = 2131230749;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230750;
    public static final int abc_ic_clear_material = 2131230751;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230752;
    public static final int abc_ic_go_search_api_material = 2131230753;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230754;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230755;
    public static final int abc_ic_menu_overflow_material = 2131230756;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230757;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230758;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230759;
    public static final int abc_ic_search_api_material = 2131230760;
    public static final int abc_ic_voice_search_api_material = 2131230761;
    public static final int abc_item_background_holo_dark = 2131230762;
    public static final int abc_item_background_holo_light = 2131230763;
    public static final int abc_list_divider_material = 2131230764;
    public static final int abc_list_divider_mtrl_alpha = 2131230765;
    public static final int abc_list_focused_holo = 2131230766;
    public static final int abc_list_longpressed_holo = 2131230767;
    public static final int abc_list_pressed_holo_dark = 2131230768;
    public static final int abc_list_pressed_holo_light = 2131230769;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230770;
    public static final int abc_list_selector_background_transition_holo_light = 2131230771;
    public static final int abc_list_selector_disabled_holo_dark = 2131230772;
    public static final int abc_list_selector_disabled_holo_light = 2131230773;
    public static final int abc_list_selector_holo_dark = 2131230774;
    public static final int abc_list_selector_holo_light = 2131230775;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230776;
    public static final int abc_popup_background_mtrl_mult = 2131230777;
    public static final int abc_ratingbar_indicator_material = 2131230778;
    public static final int abc_ratingbar_material = 2131230779;
    public static final int abc_ratingbar_small_material = 2131230780;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230781;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230782;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230783;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230784;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230785;
    public static final int abc_seekbar_thumb_material = 2131230786;
    public static final int abc_seekbar_tick_mark_material = 2131230787;
    public static final int abc_seekbar_track_material = 2131230788;
    public static final int abc_spinner_mtrl_am_alpha = 2131230789;
    public static final int abc_spinner_textfield_background_material = 2131230790;
    /**
     * The value jumps from 2131230790 on the line above to 2131230793 here, and later gaps are
     * much wider. Code must never compute one id by adding an offset to another, even between
     * neighbouring names. It should always reference the field it needs.
     */
    public static final int abc_switch_thumb_material = 2131230793;
    public static final int abc_switch_track_mtrl_alpha = 2131230794;
    public static final int abc_tab_indicator_material = 2131230795;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230796;
    public static final int abc_text_cursor_material = 2131230797;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230801;
    public static final int abc_textfield_default_mtrl_alpha = 2131230802;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230803;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230804;
    public static final int abc_textfield_search_material = 2131230805;
    public static final int abc_vector_test = 2131230806;
    /**
     * The three anim_ entries are consecutive, 2131230857 to 2131230859. They start well after the
     * last abc_ value, 2131230806, which shows again that a new group of names does not continue
     * the numbering of the previous group.
     */
    public static final int anim_drop_loading = 2131230857;
    public static final int anim_loading = 2131230858;
    public static final int anim_loading_view = 2131230859;
    /**
     * The two avd_ ids differ by one, 2131230866 and 2131230867, because their names sort next to
     * each other.
     */
    public static final int avd_hide_password = 2131230866;
    public static final int avd_show_password = 2131230867;
    /**
     * The price-line backgrounds are spread across a wide span of ids, 2131230977 to 2131231481,
     * because other names sort between them. Only the three bg_white_price_line entries below are
     * consecutive.
     */
    public static final int bg_dark_price_line = 2131230977;
    public static final int bg_green_price_line = 2131231046;
    public static final int bg_grey_price_line = 2131231048;
    public static final int bg_red_dot_msg = 2131231301;
    public static final int bg_red_price_line = 2131231304;
    public static final int bg_white_price_line = 2131231479;
    /**
     * The _1 and _htz variants sort directly after the base name, so the three ids run 2131231479,
     * 2131231480, 2131231481.
     */
    public static final int bg_white_price_line_1 = 2131231480;
    public static final int bg_white_price_line_htz = 2131231481;
    /**
     * The two brvah_ ids are 2131231503 and 2131231504.
     */
    public static final int brvah_sample_footer_loading = 2131231503;
    public static final int brvah_sample_footer_loading_progress = 2131231504;
    /**
     * Each checkbox and radio drawable is paired with an entry for the move between its on and off
     * states, and the names sort so that each resting state is followed by its transition. The
     * four checkbox ids run from 2131231509 to 2131231512, and the four radio ids from 2131231525
     * to 2131231528.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231509;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231510;
    public static final int btn_checkbox_unchecked_mtrl = 2131231511;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231512;
    public static final int btn_radio_off_mtrl = 2131231525;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231526;
    public static final int btn_radio_on_mtrl = 2131231527;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231528;
    public static final int design_bottom_navigation_item_background = 2131231622;
    public static final int design_fab_background = 2131231623;
    public static final int design_ic_visibility = 2131231624;
    public static final int design_ic_visibility_off = 2131231625;
    public static final int design_password_eye = 2131231626;
    public static final int design_snackbar_background = 2131231627;
    /**
     * The ic_ ids begin far above the design_ group, at 2131232532, which is 906 past the last
     * design_ value of 2131231627.
     */
    public static final int ic_arrow = 2131232532;
    public static final int ic_bull_bear_1 = 2131232540;
    public static final int ic_bull_bear_2 = 2131232541;
    /**
     * The 31 frame ids from _00000 to _00030 are consecutive here. Each suffix equals the offset
     * from the first frame, so _00030 is 2131232565 + 30 = 2131232595. Because of the gap rule
     * above, code that plays the frames should still list the fields by name instead of adding an
     * index to the first id.
     */
    public static final int ic_droploading_00000 = 2131232565;
    public static final int ic_droploading_00001 = 2131232566;
    public static final int ic_droploading_00002 = 2131232567;
    public static final int ic_droploading_00003 = 2131232568;
    public static final int ic_droploading_00004 = 2131232569;
    public static final int ic_droploading_00005 = 2131232570;
    public static final int ic_droploading_00006 = 2131232571;
    public static final int ic_droploading_00007 = 2131232572;
    public static final int ic_droploading_00008 = 2131232573;
    public static final int ic_droploading_00009 = 2131232574;
    public static final int ic_droploading_00010 = 2131232575;
    public static final int ic_droploading_00011 = 2131232576;
    public static final int ic_droploading_00012 = 2131232577;
    public static final int ic_droploading_00013 = 2131232578;
    public static final int ic_droploading_00014 = 2131232579;
    public static final int ic_droploading_00015 = 2131232580;
    public static final int ic_droploading_00016 = 2131232581;
    public static final int ic_droploading_00017 = 2131232582;
    public static final int ic_droploading_00018 = 2131232583;
    public static final int ic_droploading_00019 = 2131232584;
    public static final int ic_droploading_00020 = 2131232585;
    public static final int ic_droploading_00021 = 2131232586;
    public static final int ic_droploading_00022 = 2131232587;
    public static final int ic_droploading_00023 = 2131232588;
    public static final int ic_droploading_00024 = 2131232589;
    public static final int ic_droploading_00025 = 2131232590;
    public static final int ic_droploading_00026 = 2131232591;
    public static final int ic_droploading_00027 = 2131232592;
    public static final int ic_droploading_00028 = 2131232593;
    public static final int ic_droploading_00029 = 2131232594;
    public static final int ic_droploading_00030 = 2131232595;
    /**
     * The 51 frames _00000 to _00050 run without a break from 2131232659 to 2131232709, and each
     * suffix again equals the offset from _00000. A loop over these frames that uses an index must
     * stop at 50. Index 51 would give 2131232710, a number that is not any ic_loading_ field.
     */
    public static final int ic_loading_00000 = 2131232659;
    public static final int ic_loading_00001 = 2131232660;
    public static final int ic_loading_00002 = 2131232661;
    public static final int ic_loading_00003 = 2131232662;
    public static final int ic_loading_00004 = 2131232663;
    public static final int ic_loading_00005 = 2131232664;
    public static final int ic_loading_00006 = 2131232665;
    public static final int ic_loading_00007 = 2131232666;
    public static final int ic_loading_00008 = 2131232667;
    public static final int ic_loading_00009 = 2131232668;
    public static final int ic_loading_00010 = 2131232669;
    public static final int ic_loading_00011 = 2131232670;
    public static final int ic_loading_00012 = 2131232671;
    public static final int ic_loading_00013 = 2131232672;
    public static final int ic_loading_00014 = 2131232673;
    public static final int ic_loading_00015 = 2131232674;
    public static final int ic_loading_00016 = 2131232675;
    public static final int ic_loading_00017 = 2131232676;
    public static final int ic_loading_00018 = 2131232677;
    public static final int ic_loading_00019 = 2131232678;
    public static final int ic_loading_00020 = 2131232679;
    public static final int ic_loading_00021 = 2131232680;
    public static final int ic_loading_00022 = 2131232681;
    public static final int ic_loading_00023 = 2131232682;
    public static final int ic_loading_00024 = 2131232683;
    public static final int ic_loading_00025 = 2131232684;
    public static final int ic_loading_00026 = 2131232685;
    public static final int ic_loading_00027 = 2131232686;
    public static final int ic_loading_00028 = 2131232687;
    public static final int ic_loading_00029 = 2131232688;
    public static final int ic_loading_00030 = 2131232689;
    public static final int ic_loading_00031 = 2131232690;
    public static final int ic_loading_00032 = 2131232691;
    public static final int ic_loading_00033 = 2131232692;
    public static final int ic_loading_00034 = 2131232693;
    public static final int ic_loading_00035 = 2131232694;
    public static final int ic_loading_00036 = 2131232695;
    public static final int ic_loading_00037 = 2131232696;
    public static final int ic_loading_00038 = 2131232697;
    public static final int ic_loading_00039 = 2131232698;
    public static final int ic_loading_00040 = 2131232699;
    public static final int ic_loading_00041 = 2131232700;
    public static final int ic_loading_00042 = 2131232701;
    public static final int ic_loading_00043 = 2131232702;
    public static final int ic_loading_00044 = 2131232703;
    public static final int ic_loading_00045 = 2131232704;
    public static final int ic_loading_00046 = 2131232705;
    public static final int ic_loading_00047 = 2131232706;
    public static final int ic_loading_00048 = 2131232707;
    public static final int ic_loading_00049 = 2131232708;
    public static final int ic_loading_00050 = 2131232709;
    /**
     * The three chip icons use the consecutive ids 2131232723 to 2131232725.
     */
    public static final int ic_mtrl_chip_checked_black = 2131232723;
    public static final int ic_mtrl_chip_checked_circle = 2131232724;
    public static final int ic_mtrl_chip_close_circle = 2131232725;
    /**
     * 2131233144 follows 2131232725 with no field in between, so ids that sit next to each other
     * in this list can still be far apart in value.
     */
    public static final int mtrl_tabs_default_indicator = 2131233144;
    public static final int navigation_empty_icon = 2131233146;
    public static final int net_remind_black = 2131233147;
    public static final int net_remind_white = 2131233148;
    /**
     * The eleven notification_ ids run from 2131233159 to 2131233169 without a break. The notify_
     * entry below sorts after them but sits at 2131233190, 21 higher.
     */
    public static final int notification_action_background = 2131233159;
    public static final int notification_bg = 2131233160;
    public static final int notification_bg_low = 2131233161;
    public static final int notification_bg_low_normal = 2131233162;
    public static final int notification_bg_low_pressed = 2131233163;
    public static final int notification_bg_normal = 2131233164;
    public static final int notification_bg_normal_pressed = 2131233165;
    public static final int notification_icon_background = 2131233166;
    public static final int notification_template_icon_bg = 2131233167;
    public static final int notification_template_icon_low_bg = 2131233168;
    public static final int notification_tile_bg = 2131233169;
    public static final int notify_panel_notification_icon_bg = 2131233190;
    /**
     * The two landscape images differ only by the _black suffix and have ids 2131233313 and
     * 2131233314.
     */
    public static final int quote_img_to_landscape = 2131233313;
    public static final int quote_img_to_landscape_black = 2131233314;
    public static final int shape_flag_red_border = 2131233438;
    public static final int toast_background = 2131233653;
    public static final int tooltip_frame_dark = 2131233655;
    /**
     * This is the largest id in the class, 0x7F080B78. Its entry index, 0x0B78, is 2936, the
     * highest here, while the lowest is 0x0008 at the top of the class.
     */
    public static final int tooltip_frame_light = 2131233656;
}
