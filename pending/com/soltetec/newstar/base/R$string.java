/*
 * Maps names to fixed int values and does nothing else: there are no methods and no mutable state,
 * so callers can only read these constants. The values rise strictly from 2131820688 at the top to
 * 2131822733 at the bottom, in the same order as the names. They have gaps, so no code may work
 * out one constant by adding an offset to another. Each field is a static final int set from a
 * literal, so Java treats it as a compile-time constant and copies the number into every class
 * that reads it. A changed value reaches only the callers that are recompiled.
 */
package com.soltetec.newstar.base;

/**
 * The class is final, so it cannot be subclassed. It declares no constructor, so the compiler
 * supplies a default one, but an instance holds nothing because every member is static. The values
 * strictly increase, so no two names share a number. Looking up a number here gives at most one
 * name, and the 305 names are spread across the 2046 numbers from 2131820688 to 2131822733.
 */
public final class R$string {
    /**
     * The 27 abc_ names fill the unbroken run 2131820688 to 2131820714: 2131820714 minus
     * 2131820688 is 26, plus one for the first value gives 27, one per line down to
     * abc_toolbar_collapse_description.
     */
    public static final int abc_action_bar_home_description = 2131820688;
    public static final int abc_action_bar_up_description = 2131820689;
    public static final int abc_action_menu_overflow_description = 2131820690;
    public static final int abc_action_mode_done = 2131820691;
    public static final int abc_activity_chooser_view_see_all = 2131820692;
    public static final int abc_activitychooserview_choose_application = 2131820693;
    public static final int abc_capital_off = 2131820694;
    public static final int abc_capital_on = 2131820695;
    public static final int abc_menu_alt_shortcut_label = 2131820696;
    public static final int abc_menu_ctrl_shortcut_label = 2131820697;
    public static final int abc_menu_delete_shortcut_label = 2131820698;
    public static final int abc_menu_enter_shortcut_label = 2131820699;
    public static final int abc_menu_function_shortcut_label = 2131820700;
    public static final int abc_menu_meta_shortcut_label = 2131820701;
    public static final int abc_menu_shift_shortcut_label = 2131820702;
    public static final int abc_menu_space_shortcut_label = 2131820703;
    public static final int abc_menu_sym_shortcut_label = 2131820704;
    public static final int abc_prepend_shortcut_label = 2131820705;
    public static final int abc_search_hint = 2131820706;
    public static final int abc_searchview_description_clear = 2131820707;
    public static final int abc_searchview_description_query = 2131820708;
    public static final int abc_searchview_description_search = 2131820709;
    public static final int abc_searchview_description_submit = 2131820710;
    public static final int abc_searchview_description_voice = 2131820711;
    public static final int abc_shareactionprovider_share_with = 2131820712;
    public static final int abc_shareactionprovider_share_with_application = 2131820713;
    public static final int abc_toolbar_collapse_description = 2131820714;
    /**
     * The run breaks here. After 2131820714 the next value is 2131820725, so the ten numbers
     * 2131820715 through 2131820724 have no name in this class. Code that walks a numeric range
     * over these constants would meet values that match no field.
     */
    public static final int af_dialog_cancel = 2131820725;
    public static final int af_dialog_confirm = 2131820726;
    /**
     * Single names can sit alone between runs. This one, 2131820802, lies 76 above 2131820726 and
     * 5 below 2131820807.
     */
    public static final int androidx_camera_default_config_provider = 2131820802;
    /**
     * app_is_on_background (2131820807) and app_name (2131820808) are adjacent, then
     * appbar_scrolling_view_behavior jumps to 2131820811. The order follows character codes, where
     * the underscore sorts before lowercase letters, so the app_ names come ahead of appbar.
     */
    public static final int app_is_on_background = 2131820807;
    public static final int app_name = 2131820808;
    public static final int appbar_scrolling_view_behavior = 2131820811;
    public static final int audio_context = 2131820823;
    public static final int audio_dialog = 2131820824;
    public static final int back = 2131820834;
    public static final int base_bottom_text_dx = 2131820835;
    /**
     * bottom_sheet_behavior and the four brvah_ names that follow form the five-value run
     * 2131820870 to 2131820874, with no number skipped.
     */
    public static final int bottom_sheet_behavior = 2131820870;
    public static final int brvah_app_name = 2131820871;
    public static final int brvah_load_end = 2131820872;
    public static final int brvah_load_failed = 2131820873;
    public static final int brvah_loading = 2131820874;
    /**
     * The three btn_text_ names take 2131820877, 2131820878 and 2131820879 in order, two numbers
     * above the end of the previous run.
     */
    public static final int btn_text_send = 2131820877;
    public static final int btn_text_speak = 2131820878;
    public static final int btn_text_speak_over = 2131820879;
    public static final int camera_permission = 2131820895;
    public static final int cancel = 2131820904;
    /**
     * The three character_counter_ names are consecutive, 2131820976 to 2131820978. The next
     * value, chip_text, jumps by 26.
     */
    public static final int character_counter_content_description = 2131820976;
    public static final int character_counter_overflowed_content_description = 2131820977;
    public static final int character_counter_pattern = 2131820978;
    public static final int chip_text = 2131821004;
    public static final int clear_text_end_icon_content_description = 2131821007;
    public static final int collapse = 2131821014;
    public static final int comment_is_muted = 2131821017;
    public static final int comment_limit_remind = 2131821018;
    public static final int comment_share_str = 2131821019;
    public static final int compliance_desc = 2131821042;
    public static final int confirm = 2131821044;
    public static final int desc_no_data_normal = 2131821092;
    public static final int device_apply_content = 2131821095;
    public static final int device_info = 2131821096;
    public static final int error_icon_content_description = 2131821143;
    public static final int exit = 2131821147;
    /**
     * The exo_ names form one unbroken block from 2131821150 to 2131821184. That is 34 steps plus
     * one, or 35 names, ending at exo_track_unknown. Within it, the exo_controls_ names take the
     * first twelve values and the exo_track_ names the last thirteen.
     */
    public static final int exo_controls_fastforward_description = 2131821150;
    public static final int exo_controls_fullscreen_description = 2131821151;
    public static final int exo_controls_next_description = 2131821152;
    public static final int exo_controls_pause_description = 2131821153;
    public static final int exo_controls_play_description = 2131821154;
    public static final int exo_controls_previous_description = 2131821155;
    public static final int exo_controls_repeat_all_description = 2131821156;
    public static final int exo_controls_repeat_off_description = 2131821157;
    public static final int exo_controls_repeat_one_description = 2131821158;
    public static final int exo_controls_rewind_description = 2131821159;
    public static final int exo_controls_shuffle_description = 2131821160;
    public static final int exo_controls_stop_description = 2131821161;
    public static final int exo_download_completed = 2131821162;
    public static final int exo_download_description = 2131821163;
    public static final int exo_download_downloading = 2131821164;
    public static final int exo_download_failed = 2131821165;
    public static final int exo_download_notification_channel_name = 2131821166;
    public static final int exo_download_removing = 2131821167;
    public static final int exo_item_list = 2131821168;
    public static final int exo_media_action_repeat_all_description = 2131821169;
    public static final int exo_media_action_repeat_off_description = 2131821170;
    public static final int exo_media_action_repeat_one_description = 2131821171;
    public static final int exo_track_bitrate = 2131821172;
    public static final int exo_track_mono = 2131821173;
    public static final int exo_track_resolution = 2131821174;
    public static final int exo_track_selection_auto = 2131821175;
    public static final int exo_track_selection_none = 2131821176;
    public static final int exo_track_selection_title_audio = 2131821177;
    public static final int exo_track_selection_title_text = 2131821178;
    public static final int exo_track_selection_title_video = 2131821179;
    public static final int exo_track_stereo = 2131821180;
    public static final int exo_track_surround = 2131821181;
    public static final int exo_track_surround_5_point_1 = 2131821182;
    public static final int exo_track_surround_7_point_1 = 2131821183;
    public static final int exo_track_unknown = 2131821184;
    /**
     * expand at 2131821185 directly follows the exo_ block, but
     * exposed_dropdown_menu_content_description skips to 2131821187, so 2131821186 has no name
     * here.
     */
    public static final int expand = 2131821185;
    public static final int exposed_dropdown_menu_content_description = 2131821187;
    public static final int fab_transformation_scrim_behavior = 2131821189;
    public static final int fab_transformation_sheet_behavior = 2131821190;
    /**
     * get_red_envelope sits at 2131821357, after 2131821190 on the previous line. The 166 numbers
     * from 2131821191 to 2131821356 are unused, the widest gap in the class so far.
     */
    public static final int get_red_envelope = 2131821357;
    public static final int hide_bottom_view_on_scroll_behavior = 2131821397;
    public static final int icon_content_description = 2131821448;
    public static final int item_view_role_description = 2131821480;
    /**
     * The label_ names are not one run. label_next is 2131821509, then label_pause is 2131821513,
     * which leaves 2131821510 to 2131821512 unused. label_pause, label_play and label_previous are
     * consecutive at 2131821513 to 2131821515.
     */
    public static final int label_next = 2131821509;
    public static final int label_pause = 2131821513;
    public static final int label_play = 2131821514;
    public static final int label_previous = 2131821515;
    public static final int live_net_state_mobile_tip = 2131821538;
    /**
     * load_failed and the six load_more_ names form a seven-value run, 2131821548 to 2131821554,
     * in the order the lines appear.
     */
    public static final int load_failed = 2131821548;
    public static final int load_more_drag = 2131821549;
    public static final int load_more_empty = 2131821550;
    public static final int load_more_error = 2131821551;
    public static final int load_more_loaded_all = 2131821552;
    public static final int load_more_loading = 2131821553;
    public static final int load_more_normal = 2131821554;
    public static final int material_slider_range_end = 2131821595;
    public static final int material_slider_range_start = 2131821596;
    public static final int me_change_phone_hint = 2131821597;
    public static final int me_suggest_email = 2131821615;
    /**
     * The mtrl_ names fill 2131821683 to 2131821717 with no gaps, 35 names in all. The 31
     * mtrl_picker_ names among them start at 2131821687 and run to the end of the block.
     */
    public static final int mtrl_badge_numberless_content_description = 2131821683;
    public static final int mtrl_chip_close_icon_content_description = 2131821684;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131821685;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131821686;
    public static final int mtrl_picker_a11y_next_month = 2131821687;
    public static final int mtrl_picker_a11y_prev_month = 2131821688;
    public static final int mtrl_picker_announce_current_selection = 2131821689;
    public static final int mtrl_picker_cancel = 2131821690;
    public static final int mtrl_picker_confirm = 2131821691;
    public static final int mtrl_picker_date_header_selected = 2131821692;
    public static final int mtrl_picker_date_header_title = 2131821693;
    public static final int mtrl_picker_date_header_unselected = 2131821694;
    public static final int mtrl_picker_day_of_week_column_header = 2131821695;
    public static final int mtrl_picker_invalid_format = 2131821696;
    public static final int mtrl_picker_invalid_format_example = 2131821697;
    public static final int mtrl_picker_invalid_format_use = 2131821698;
    public static final int mtrl_picker_invalid_range = 2131821699;
    public static final int mtrl_picker_navigate_to_year_description = 2131821700;
    public static final int mtrl_picker_out_of_range = 2131821701;
    public static final int mtrl_picker_range_header_only_end_selected = 2131821702;
    public static final int mtrl_picker_range_header_only_start_selected = 2131821703;
    public static final int mtrl_picker_range_header_selected = 2131821704;
    public static final int mtrl_picker_range_header_title = 2131821705;
    public static final int mtrl_picker_range_header_unselected = 2131821706;
    public static final int mtrl_picker_save = 2131821707;
    public static final int mtrl_picker_text_input_date_hint = 2131821708;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131821709;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131821710;
    public static final int mtrl_picker_text_input_day_abbr = 2131821711;
    public static final int mtrl_picker_text_input_month_abbr = 2131821712;
    public static final int mtrl_picker_text_input_year_abbr = 2131821713;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131821714;
    public static final int mtrl_picker_toggle_to_day_selection = 2131821715;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131821716;
    public static final int mtrl_picker_toggle_to_year_selection = 2131821717;
    public static final int net_state_mobile_tip = 2131821754;
    /**
     * notification_channel and the four names after it are consecutive, 2131821791 to 2131821795.
     * The notification_channel_1_ entries fall between notification_channel and
     * notification_channel_description because of character order.
     */
    public static final int notification_channel = 2131821791;
    public static final int notification_channel_1_desc = 2131821792;
    public static final int notification_channel_1_id = 2131821793;
    public static final int notification_channel_1_name = 2131821794;
    public static final int notification_channel_description = 2131821795;
    public static final int operate_frequent_remind = 2131821811;
    /**
     * password_toggle_content_description and the four path_ names take the unbroken run
     * 2131821825 to 2131821829.
     */
    public static final int password_toggle_content_description = 2131821825;
    public static final int path_password_eye = 2131821826;
    public static final int path_password_eye_mask_strike_through = 2131821827;
    public static final int path_password_eye_mask_visible = 2131821828;
    public static final int path_password_strike_through = 2131821829;
    /**
     * permission_apply (2131821855) and permission_store (2131821861) share a prefix but are six
     * apart, so a shared prefix does not imply adjacent values.
     */
    public static final int permission_apply = 2131821855;
    public static final int permission_store = 2131821861;
    /**
     * The eight pickerview_ names fill 2131821864 to 2131821871 without a gap.
     */
    public static final int pickerview_cancel = 2131821864;
    public static final int pickerview_day = 2131821865;
    public static final int pickerview_hours = 2131821866;
    public static final int pickerview_minutes = 2131821867;
    public static final int pickerview_month = 2131821868;
    public static final int pickerview_seconds = 2131821869;
    public static final int pickerview_submit = 2131821870;
    public static final int pickerview_year = 2131821871;
    public static final int progress_text = 2131821886;
    /**
     * This is the largest run. The ps_ names go from 2131821893 to 2131821968: 75 steps plus one
     * gives 76 names, from ps_all_audio to ps_webp_tag. As a check, ps_data_exception is 15 lines
     * down and its value is 2131821893 plus 15, or 2131821908.
     */
    public static final int ps_all_audio = 2131821893;
    public static final int ps_audio = 2131821894;
    public static final int ps_audio_empty = 2131821895;
    public static final int ps_audio_error = 2131821896;
    public static final int ps_camera = 2131821897;
    public static final int ps_camera_roll = 2131821898;
    public static final int ps_camera_roll_num = 2131821899;
    public static final int ps_cancel = 2131821900;
    public static final int ps_choose_limit_seconds = 2131821901;
    public static final int ps_choose_max_seconds = 2131821902;
    public static final int ps_choose_min_seconds = 2131821903;
    public static final int ps_completed = 2131821904;
    public static final int ps_confirm = 2131821905;
    public static final int ps_current_month = 2131821906;
    public static final int ps_current_week = 2131821907;
    public static final int ps_data_exception = 2131821908;
    public static final int ps_data_null = 2131821909;
    public static final int ps_default_original_image = 2131821910;
    public static final int ps_done = 2131821911;
    public static final int ps_done_front_num = 2131821912;
    public static final int ps_editor = 2131821913;
    public static final int ps_empty = 2131821914;
    public static final int ps_empty_audio_title = 2131821915;
    public static final int ps_empty_title = 2131821916;
    public static final int ps_error = 2131821917;
    public static final int ps_gif_tag = 2131821918;
    public static final int ps_go_setting = 2131821919;
    public static final int ps_jurisdiction = 2131821920;
    public static final int ps_know = 2131821921;
    public static final int ps_long_chart = 2131821922;
    public static final int ps_message_audio_max_num = 2131821923;
    public static final int ps_message_max_num = 2131821924;
    public static final int ps_message_video_max_num = 2131821925;
    public static final int ps_min_audio_num = 2131821926;
    public static final int ps_min_img_num = 2131821927;
    public static final int ps_min_video_num = 2131821928;
    public static final int ps_not_crop_data = 2131821929;
    public static final int ps_original_image = 2131821930;
    public static final int ps_pause_audio = 2131821931;
    public static final int ps_photograph = 2131821932;
    public static final int ps_play_audio = 2131821933;
    public static final int ps_please = 2131821934;
    public static final int ps_please_select = 2131821935;
    public static final int ps_preview = 2131821936;
    public static final int ps_preview_image_num = 2131821937;
    public static final int ps_preview_num = 2131821938;
    public static final int ps_prompt = 2131821939;
    public static final int ps_prompt_audio_content = 2131821940;
    public static final int ps_prompt_image_content = 2131821941;
    public static final int ps_prompt_video_content = 2131821942;
    public static final int ps_quit_audio = 2131821943;
    public static final int ps_record_video = 2131821944;
    public static final int ps_rule = 2131821945;
    public static final int ps_save_audio_error = 2131821946;
    public static final int ps_save_image_error = 2131821947;
    public static final int ps_save_success = 2131821948;
    public static final int ps_save_video_error = 2131821949;
    public static final int ps_select = 2131821950;
    public static final int ps_select_audio_max_second = 2131821951;
    public static final int ps_select_audio_min_second = 2131821952;
    public static final int ps_select_max_size = 2131821953;
    public static final int ps_select_min_size = 2131821954;
    public static final int ps_select_no_support = 2131821955;
    public static final int ps_select_video_max_second = 2131821956;
    public static final int ps_select_video_min_second = 2131821957;
    public static final int ps_send = 2131821958;
    public static final int ps_send_num = 2131821959;
    public static final int ps_stop_audio = 2131821960;
    public static final int ps_take_picture = 2131821961;
    public static final int ps_tape = 2131821962;
    public static final int ps_use_camera = 2131821963;
    public static final int ps_use_sound = 2131821964;
    public static final int ps_video_error = 2131821965;
    public static final int ps_video_toast = 2131821966;
    public static final int ps_warning = 2131821967;
    public static final int ps_webp_tag = 2131821968;
    /**
     * request_error (2131822025), search_hint (2131822051) and search_menu_title (2131822054) are
     * spaced apart, not consecutive.
     */
    public static final int request_error = 2131822025;
    public static final int search_hint = 2131822051;
    public static final int search_menu_title = 2131822054;
    /**
     * The 17 srl_ names fill 2131822172 to 2131822188. The srl_footer_ names take 2131822174 to
     * 2131822180, and the srl_header_ names take 2131822181 to 2131822188.
     */
    public static final int srl_component_falsify = 2131822172;
    public static final int srl_content_empty = 2131822173;
    public static final int srl_footer_failed = 2131822174;
    public static final int srl_footer_finish = 2131822175;
    public static final int srl_footer_loading = 2131822176;
    public static final int srl_footer_nothing = 2131822177;
    public static final int srl_footer_pulling = 2131822178;
    public static final int srl_footer_refreshing = 2131822179;
    public static final int srl_footer_release = 2131822180;
    public static final int srl_header_failed = 2131822181;
    public static final int srl_header_finish = 2131822182;
    public static final int srl_header_loading = 2131822183;
    public static final int srl_header_pulling = 2131822184;
    public static final int srl_header_refreshing = 2131822185;
    public static final int srl_header_release = 2131822186;
    public static final int srl_header_secondary = 2131822187;
    public static final int srl_header_update = 2131822188;
    /**
     * status_bar_notification_info_overflow is 2131822379, which leaves 190 numbers unused after
     * 2131822188.
     */
    public static final int status_bar_notification_info_overflow = 2131822379;
    public static final int stock_game_red_wait = 2131822395;
    public static final int store_apply_content = 2131822410;
    public static final int summit_default_content = 2131822421;
    public static final int summit_default_title = 2131822422;
    public static final int sure = 2131822423;
    public static final int system_updating = 2131822429;
    public static final int title_bar_back = 2131822540;
    public static final int to_many_words = 2131822547;
    /**
     * The tv_ names are scattered: 2131822567, 2131822569, the five tv_fq_ names at 2131822574 to
     * 2131822578, then 2131822583 to 2131822586, 2131822588, 2131822593, 2131822596 and
     * 2131822597. The prefix does not mark a single run.
     */
    public static final int tv_call_auction = 2131822567;
    public static final int tv_cancel = 2131822569;
    public static final int tv_fq_after = 2131822574;
    public static final int tv_fq_no = 2131822575;
    public static final int tv_fq_note = 2131822576;
    public static final int tv_fq_pre = 2131822577;
    public static final int tv_fq_setting = 2131822578;
    public static final int tv_keep_off = 2131822583;
    public static final int tv_keep_on = 2131822584;
    public static final int tv_kline_index_setting = 2131822585;
    public static final int tv_kline_setting = 2131822586;
    public static final int tv_ma_average_setting = 2131822588;
    public static final int tv_setting = 2131822593;
    public static final int tv_smart_on = 2131822596;
    public static final int tv_sure = 2131822597;
    /**
     * upgrade_failure and upgrade_success are a consecutive pair (2131822672, 2131822673), as are
     * video_content and video_dialog further down (2131822709, 2131822710).
     */
    public static final int upgrade_failure = 2131822672;
    public static final int upgrade_success = 2131822673;
    public static final int video_content = 2131822709;
    public static final int video_dialog = 2131822710;
    /**
     * word_limit holds the highest value in the class, 2131822733. That is 2045 above the lowest,
     * 2131820688, yet only 305 names are declared across that span.
     */
    public static final int word_limit = 2131822733;
}
