/*
 * Declares only int constants, one per string entry name, whose values are all distinct and rise
 * strictly in declaration order. There are no methods, no mutable state and no call order to
 * respect, so code that uses the class only reads these numbers.
 */
package com.soltetec.newstar.ralteza;

/**
 * Because the class is final it cannot be subclassed. It has no instance fields and declares no
 * constructor, so the implicit default constructor builds an object with nothing to read, and
 * every member is reached through the class name.
 */
public final class R$string {
    /**
     * Every field here is a static final int initialised with a literal, which makes it a
     * compile-time constant. The compiler copies such values into each class that reads them, so
     * changing a number here leaves already-compiled readers holding the old value until they are
     * rebuilt too. N_A holds the smallest value in the class, 2131820615, and is 40 below the next
     * entry.
     */
    public static final int N_A = 2131820615;
    /**
     * The six TrackType_ entries form the gap-free run 2131820655 to 2131820660, in alphabetical
     * order of suffix. For example, TrackType_metadata minus TrackType_audio is 1, and
     * TrackType_video minus TrackType_audio is 5.
     */
    public static final int TrackType_audio = 2131820655;
    public static final int TrackType_metadata = 2131820656;
    public static final int TrackType_subtitle = 2131820657;
    public static final int TrackType_timedtext = 2131820658;
    public static final int TrackType_unknown = 2131820659;
    public static final int TrackType_video = 2131820660;
    /**
     * The VideoView_ entries run without a gap from 2131820666 to 2131820681, sixteen values. The
     * ar_ suffixes come first, then error_, player_ and render_, each in alphabetical order.
     */
    public static final int VideoView_ar_16_9_fit_parent = 2131820666;
    public static final int VideoView_ar_4_3_fit_parent = 2131820667;
    public static final int VideoView_ar_aspect_fill_parent = 2131820668;
    public static final int VideoView_ar_aspect_fit_parent = 2131820669;
    public static final int VideoView_ar_aspect_wrap_content = 2131820670;
    public static final int VideoView_ar_match_parent = 2131820671;
    /**
     * All values in the class differ from one another, so any set of them can serve as case labels
     * in one switch without a duplicate-label compile error.
     */
    public static final int VideoView_error_button = 2131820672;
    public static final int VideoView_error_text_invalid_progressive_playback = 2131820673;
    public static final int VideoView_error_text_unknown = 2131820674;
    public static final int VideoView_player_AndroidMediaPlayer = 2131820675;
    public static final int VideoView_player_IjkExoMediaPlayer = 2131820676;
    public static final int VideoView_player_IjkMediaPlayer = 2131820677;
    public static final int VideoView_player_none = 2131820678;
    public static final int VideoView_render_none = 2131820679;
    public static final int VideoView_render_surface_view = 2131820680;
    public static final int VideoView_render_texture_view = 2131820681;
    /**
     * Values are not contiguous across the class. a_cache at 2131820686 follows
     * VideoView_render_texture_view at 2131820681, so no field here holds 2131820682 to
     * 2131820685. A loop over every int between two constants can therefore reach numbers that
     * name nothing.
     */
    public static final int a_cache = 2131820686;
    /**
     * The abc_ group is a gap-free run of 27 values, from 2131820688 to 2131820714, matching its
     * 27 declarations.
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
     * The two af_dialog_ entries are adjacent, 2131820725 and 2131820726, after a gap of ten from
     * the last abc_ value.
     */
    public static final int af_dialog_cancel = 2131820725;
    public static final int af_dialog_confirm = 2131820726;
    /**
     * Next comes a jump of 76, from 2131820726 to 2131820802, with no field in between.
     */
    public static final int androidx_camera_default_config_provider = 2131820802;
    public static final int app_is_on_background = 2131820807;
    public static final int app_name = 2131820808;
    public static final int appbar_scrolling_view_behavior = 2131820811;
    /**
     * The two ask_ entries are consecutive, 2131820813 and 2131820814, and the two audio_ entries
     * that follow are likewise consecutive, 2131820823 and 2131820824.
     */
    public static final int ask_answer_replay_hint = 2131820813;
    public static final int ask_hint_care_teacher_qustion_hint = 2131820814;
    public static final int audio_context = 2131820823;
    public static final int audio_dialog = 2131820824;
    /**
     * From back at 2131820834 through basepopup_window_prepared at 2131820844, eleven values
     * follow one another with no gap.
     */
    public static final int back = 2131820834;
    public static final int base_bottom_text_dx = 2131820835;
    public static final int basepopup_error_decorview = 2131820836;
    public static final int basepopup_error_destroyed = 2131820837;
    public static final int basepopup_error_non_act_context = 2131820838;
    public static final int basepopup_error_thread = 2131820839;
    public static final int basepopup_has_been_shown = 2131820840;
    public static final int basepopup_host = 2131820841;
    public static final int basepopup_shown_successful = 2131820842;
    public static final int basepopup_window_not_prepare = 2131820843;
    public static final int basepopup_window_prepared = 2131820844;
    /**
     * Declaration order follows ascending value, not name. The fourteen ralteza_ entries,
     * 2131820848 to 2131820861, sit between the basepopup_ and bit_rate entries rather than under
     * r. A search that assumes alphabetical field order would therefore miss them.
     */
    public static final int ralteza_cancel_appointment_failed = 2131820848;
    public static final int ralteza_cancel_appointment_success = 2131820849;
    public static final int ralteza_live_ing = 2131820850;
    public static final int ralteza_look_back = 2131820851;
    public static final int ralteza_look_back_ing = 2131820852;
    public static final int ralteza_look_live = 2131820853;
    public static final int ralteza_need_subscribe = 2131820854;
    public static final int ralteza_start_live_time = 2131820855;
    public static final int ralteza_subscribed = 2131820856;
    public static final int ralteza_vip_people = 2131820857;
    public static final int ralteza_want_appointment_failed = 2131820858;
    public static final int ralteza_want_appointment_num = 2131820859;
    public static final int ralteza_want_appointment_success = 2131820860;
    public static final int ralteza_yuyue_theme = 2131820861;
    /**
     * bit_rate resumes the alphabetical sequence at 2131820865, four above the last ralteza_
     * value.
     */
    public static final int bit_rate = 2131820865;
    public static final int bottom_sheet_behavior = 2131820870;
    /**
     * The four brvah_ entries, 2131820871 to 2131820874, are consecutive. The three btn_text_
     * entries, 2131820877 to 2131820879, are consecutive as well.
     */
    public static final int brvah_app_name = 2131820871;
    public static final int brvah_load_end = 2131820872;
    public static final int brvah_load_failed = 2131820873;
    public static final int brvah_loading = 2131820874;
    public static final int btn_text_send = 2131820877;
    public static final int btn_text_speak = 2131820878;
    public static final int btn_text_speak_over = 2131820879;
    /**
     * camera_permission and cancel are nine apart, 2131820895 and 2131820904, although they sit on
     * adjacent lines.
     */
    public static final int camera_permission = 2131820895;
    public static final int cancel = 2131820904;
    /**
     * The three character_counter_ values, 2131820976 to 2131820978, are adjacent. A gap of 22
     * then separates them from check_up_tip.
     */
    public static final int character_counter_content_description = 2131820976;
    public static final int character_counter_overflowed_content_description = 2131820977;
    public static final int character_counter_pattern = 2131820978;
    /**
     * check_up_tip, checking_failed and checking_up_tip take 2131821000, 2131821001 and 2131821002
     * in that order. This order follows plain character comparison of the full names, not the
     * shared prefix words.
     */
    public static final int check_up_tip = 2131821000;
    public static final int checking_failed = 2131821001;
    public static final int checking_up_tip = 2131821002;
    public static final int chip_text = 2131821004;
    public static final int clear_text_end_icon_content_description = 2131821007;
    public static final int click_for_install = 2131821008;
    public static final int close = 2131821013;
    public static final int collapse = 2131821014;
    public static final int comment_is_muted = 2131821017;
    public static final int comment_limit_remind = 2131821018;
    public static final int comment_share_str = 2131821019;
    public static final int compliance_desc = 2131821042;
    public static final int confirm = 2131821044;
    public static final int connect_error = 2131821051;
    /**
     * desc_no_data_normal at 2131821092 stands alone. The two device_ entries after it are
     * consecutive, 2131821095 and 2131821096.
     */
    public static final int desc_no_data_normal = 2131821092;
    public static final int device_apply_content = 2131821095;
    public static final int device_info = 2131821096;
    /**
     * The three download_ entries take 2131821124 to 2131821126, ordered complete, failed,
     * downloading by full name.
     */
    public static final int download_complete = 2131821124;
    public static final int download_failed = 2131821125;
    public static final int downloading = 2131821126;
    public static final int error_icon_content_description = 2131821143;
    public static final int exit = 2131821147;
    /**
     * From exo_controls_fastforward_description at 2131821150 through exo_track_unknown at
     * 2131821184, the exo_ entries run without a gap, 35 values in all. expand at 2131821185
     * continues the run directly.
     */
    public static final int exo_controls_fastforward_description = 2131821150;
    public static final int exo_controls_fullscreen_description = 2131821151;
    public static final int exo_controls_next_description = 2131821152;
    public static final int exo_controls_pause_description = 2131821153;
    public static final int exo_controls_play_description = 2131821154;
    public static final int exo_controls_previous_description = 2131821155;
    /**
     * The three exo_controls_repeat_ values sit at 2131821156 to 2131821158. The matching
     * exo_media_action_repeat_ values sit at 2131821169 to 2131821171, so each pair differs by 13.
     * For example, 2131821169 minus 2131821156 is 13.
     */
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
    /**
     * The exo_track_ block spans 2131821172 to 2131821184. Its selection_ entries, 2131821175 to
     * 2131821179, fall between exo_track_resolution and exo_track_stereo because of name order.
     */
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
    public static final int expand = 2131821185;
    /**
     * exposed_dropdown_menu_content_description at 2131821187 and the fab_transformation_ pair at
     * 2131821189 and 2131821190 each skip one value.
     */
    public static final int exposed_dropdown_menu_content_description = 2131821187;
    public static final int fab_transformation_scrim_behavior = 2131821189;
    public static final int fab_transformation_sheet_behavior = 2131821190;
    /**
     * fps at 2131821312 is 122 above fab_transformation_sheet_behavior, the largest jump between
     * adjacent declarations in this stretch.
     */
    public static final int fps = 2131821312;
    public static final int get_red_envelope = 2131821357;
    public static final int have_new_version = 2131821393;
    public static final int hide_bottom_view_on_scroll_behavior = 2131821397;
    public static final int hint_no_camera_permission = 2131821400;
    public static final int icon_content_description = 2131821448;
    /**
     * ignore and ijkplayer_dummy are consecutive at 2131821449 and 2131821450, directly after
     * icon_content_description at 2131821448.
     */
    public static final int ignore = 2131821449;
    public static final int ijkplayer_dummy = 2131821450;
    public static final int item_view_role_description = 2131821480;
    /**
     * label_next is 2131821509, but label_pause, label_play and label_previous are 2131821513 to
     * 2131821515. No field here holds the three values in between.
     */
    public static final int label_next = 2131821509;
    public static final int label_pause = 2131821513;
    public static final int label_play = 2131821514;
    public static final int label_previous = 2131821515;
    public static final int live_net_state_mobile_tip = 2131821538;
    public static final int live_welfare = 2131821545;
    public static final int load_cost = 2131821547;
    public static final int load_failed = 2131821548;
    /**
     * The six load_more_ entries run from 2131821549 to 2131821554, directly after load_cost and
     * load_failed at 2131821547 and 2131821548.
     */
    public static final int load_more_drag = 2131821549;
    public static final int load_more_empty = 2131821550;
    public static final int load_more_error = 2131821551;
    public static final int load_more_loaded_all = 2131821552;
    public static final int load_more_loading = 2131821553;
    public static final int load_more_normal = 2131821554;
    public static final int login_text = 2131821578;
    /**
     * The two material_slider_range_ entries, 2131821595 and 2131821596, are followed at once by
     * me_change_phone_hint at 2131821597.
     */
    public static final int material_slider_range_end = 2131821595;
    public static final int material_slider_range_start = 2131821596;
    public static final int me_change_phone_hint = 2131821597;
    public static final int me_suggest_email = 2131821615;
    public static final int media_information = 2131821623;
    /**
     * The seventeen mi_ entries run gap-free from 2131821650 to 2131821666. The three mi__ names
     * with a double underscore come first because an underscore sorts before any lowercase letter.
     */
    public static final int mi__selected_audio_track = 2131821650;
    public static final int mi__selected_subtitle_track = 2131821651;
    public static final int mi__selected_video_track = 2131821652;
    public static final int mi_bit_rate = 2131821653;
    public static final int mi_channels = 2131821654;
    public static final int mi_codec = 2131821655;
    public static final int mi_frame_rate = 2131821656;
    public static final int mi_language = 2131821657;
    public static final int mi_length = 2131821658;
    public static final int mi_media = 2131821659;
    public static final int mi_pixel_format = 2131821660;
    public static final int mi_player = 2131821661;
    public static final int mi_profile_level = 2131821662;
    public static final int mi_resolution = 2131821663;
    public static final int mi_sample_rate = 2131821664;
    public static final int mi_stream_fmt1 = 2131821665;
    public static final int mi_type = 2131821666;
    /**
     * The mtrl_ group is a 35-value gap-free run, from 2131821683 to 2131821717. Its picker
     * entries alone take 31 of those values, starting at 2131821687.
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
    /**
     * The three net_state_mobile entries are consecutive, 2131821753 to 2131821755, and are
     * separate from live_net_state_mobile_tip at 2131821538.
     */
    public static final int net_state_mobile = 2131821753;
    public static final int net_state_mobile_tip = 2131821754;
    public static final int net_state_mobile_yes = 2131821755;
    public static final int no_need_update = 2131821773;
    /**
     * The five notification_channel entries are consecutive, 2131821791 to 2131821795.
     * notification_channel itself takes the lowest value because a name sorts before any longer
     * name it prefixes.
     */
    public static final int notification_channel = 2131821791;
    public static final int notification_channel_1_desc = 2131821792;
    public static final int notification_channel_1_id = 2131821793;
    public static final int notification_channel_1_name = 2131821794;
    public static final int notification_channel_description = 2131821795;
    public static final int operate_frequent_remind = 2131821811;
    /**
     * password_toggle_content_description and the four path_password_ entries run unbroken from
     * 2131821825 to 2131821829.
     */
    public static final int password_toggle_content_description = 2131821825;
    public static final int path_password_eye = 2131821826;
    public static final int path_password_eye_mask_strike_through = 2131821827;
    public static final int path_password_eye_mask_visible = 2131821828;
    public static final int path_password_strike_through = 2131821829;
    public static final int permission_apply = 2131821855;
    public static final int permission_store = 2131821861;
    /**
     * The eight pickerview_ entries take 2131821864 to 2131821871 in alphabetical order of suffix.
     * For example, pickerview_year minus pickerview_cancel is 7.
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
     * The ps_ group is a 76-value run with no gap, 2131821893 to 2131821968, matching its 76
     * declarations.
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
     * Between the end of the ps_ run and srl_component_falsify, ten single entries are spread from
     * 2131821996 to 2131822156, with gaps as large as 46.
     */
    public static final int recent = 2131821996;
    public static final int replay_live_room = 2131822024;
    public static final int request_error = 2131822025;
    public static final int sample = 2131822034;
    public static final int search_hint = 2131822051;
    public static final int search_menu_title = 2131822054;
    public static final int seek_cost = 2131822060;
    public static final int seek_load_cost = 2131822061;
    public static final int send_gift = 2131822077;
    public static final int setting_live_push_notification_allow = 2131822092;
    public static final int settings = 2131822110;
    public static final int show_info = 2131822156;
    /**
     * The seventeen srl_ entries run unbroken from 2131822172 to 2131822188. ssdk_accountkit at
     * 2131822189 continues directly from them.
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
     * The ssdk_ entries span 2131822189 to 2131822366, a range of 178 values. Twelve of those
     * values have no field here, leaving 166 constants. The first such value is 2131822214,
     * between ssdk_douban and ssdk_dropbox.
     */
    public static final int ssdk_accountkit = 2131822189;
    public static final int ssdk_alipay = 2131822190;
    public static final int ssdk_alipay_client_inavailable = 2131822191;
    public static final int ssdk_alipaymoments = 2131822192;
    public static final int ssdk_bluetooth = 2131822193;
    public static final int ssdk_cmcc = 2131822194;
    public static final int ssdk_cmcc_auth = 2131822195;
    public static final int ssdk_cmcc_exchange_account = 2131822196;
    public static final int ssdk_cmcc_get_vercode = 2131822197;
    public static final int ssdk_cmcc_loading_text = 2131822198;
    public static final int ssdk_cmcc_login_again = 2131822199;
    public static final int ssdk_cmcc_login_argree = 2131822200;
    public static final int ssdk_cmcc_login_grant = 2131822201;
    public static final int ssdk_cmcc_login_one_key = 2131822202;
    public static final int ssdk_cmcc_owner_number = 2131822203;
    public static final int ssdk_cmcc_phone_number = 2131822204;
    public static final int ssdk_cmcc_quick_login = 2131822205;
    public static final int ssdk_cmcc_send_again = 2131822206;
    public static final int ssdk_cmcc_send_sms_bar = 2131822207;
    public static final int ssdk_cmcc_terms_of_service = 2131822208;
    public static final int ssdk_cmcc_title_logon = 2131822209;
    public static final int ssdk_cmcc_ver_code = 2131822210;
    public static final int ssdk_dingding = 2131822211;
    public static final int ssdk_dont_keep_activitys_client = 2131822212;
    public static final int ssdk_douban = 2131822213;
    public static final int ssdk_dropbox = 2131822215;
    public static final int ssdk_email = 2131822216;
    public static final int ssdk_evernote = 2131822217;
    public static final int ssdk_facebook = 2131822218;
    public static final int ssdk_facebookmessenger = 2131822219;
    public static final int ssdk_facebookmessenger_client_inavailable = 2131822220;
    public static final int ssdk_flickr = 2131822221;
    public static final int ssdk_foursquare = 2131822222;
    public static final int ssdk_gender_female = 2131822223;
    public static final int ssdk_gender_male = 2131822224;
    public static final int ssdk_google_plus_client_inavailable = 2131822225;
    public static final int ssdk_googleplus = 2131822226;
    /**
     * ssdk_googleplus at 2131822226 and ssdk_instagram at 2131822228 skip a value. The same single
     * skips occur before ssdk_laiwang, ssdk_meipai and ssdk_oks_cancel.
     */
    public static final int ssdk_instagram = 2131822228;
    public static final int ssdk_instagram_client_inavailable = 2131822229;
    public static final int ssdk_instapager_email_or_password_incorrect = 2131822230;
    public static final int ssdk_instapager_login_html = 2131822231;
    public static final int ssdk_instapaper = 2131822232;
    public static final int ssdk_instapaper_email = 2131822233;
    public static final int ssdk_instapaper_login = 2131822234;
    public static final int ssdk_instapaper_logining = 2131822235;
    public static final int ssdk_instapaper_pwd = 2131822236;
    public static final int ssdk_kaixin = 2131822237;
    public static final int ssdk_kakaostory = 2131822238;
    public static final int ssdk_kakaostory_client_inavailable = 2131822239;
    public static final int ssdk_kakaotalk = 2131822240;
    public static final int ssdk_kakaotalk_client_inavailable = 2131822241;
    public static final int ssdk_laiwang = 2131822243;
    public static final int ssdk_laiwang_client_inavailable = 2131822244;
    public static final int ssdk_laiwangmoments = 2131822245;
    public static final int ssdk_line = 2131822246;
    public static final int ssdk_line_client_inavailable = 2131822247;
    public static final int ssdk_linkedin = 2131822248;
    public static final int ssdk_meipai = 2131822250;
    public static final int ssdk_mingdao = 2131822251;
    public static final int ssdk_mingdao_share_content = 2131822252;
    public static final int ssdk_neteasemicroblog = 2131822253;
    /**
     * The twelve ssdk_oks_ entries are consecutive, 2131822255 to 2131822266.
     */
    public static final int ssdk_oks_cancel = 2131822255;
    public static final int ssdk_oks_confirm = 2131822256;
    public static final int ssdk_oks_contacts = 2131822257;
    public static final int ssdk_oks_multi_share = 2131822258;
    public static final int ssdk_oks_pull_to_refresh = 2131822259;
    public static final int ssdk_oks_refreshing = 2131822260;
    public static final int ssdk_oks_release_to_refresh = 2131822261;
    public static final int ssdk_oks_share = 2131822262;
    public static final int ssdk_oks_share_canceled = 2131822263;
    public static final int ssdk_oks_share_completed = 2131822264;
    public static final int ssdk_oks_share_failed = 2131822265;
    public static final int ssdk_oks_sharing = 2131822266;
    public static final int ssdk_pinterest = 2131822267;
    public static final int ssdk_pinterest_client_inavailable = 2131822268;
    public static final int ssdk_plurk = 2131822269;
    public static final int ssdk_pocket = 2131822270;
    public static final int ssdk_qq = 2131822271;
    public static final int ssdk_qq_client_inavailable = 2131822272;
    public static final int ssdk_qzone = 2131822273;
    public static final int ssdk_reddit = 2131822274;
    public static final int ssdk_renren = 2131822275;
    public static final int ssdk_share_to_facebook = 2131822276;
    public static final int ssdk_share_to_googleplus = 2131822277;
    public static final int ssdk_share_to_mingdao = 2131822278;
    public static final int ssdk_share_to_qq = 2131822279;
    public static final int ssdk_share_to_qzone = 2131822280;
    public static final int ssdk_share_to_qzone_default = 2131822281;
    public static final int ssdk_share_to_youtube = 2131822282;
    public static final int ssdk_shortmessage = 2131822283;
    public static final int ssdk_sina_web_close = 2131822284;
    public static final int ssdk_sina_web_login_title = 2131822285;
    public static final int ssdk_sina_web_net_error = 2131822286;
    public static final int ssdk_sina_web_refresh = 2131822287;
    public static final int ssdk_sina_web_title = 2131822288;
    public static final int ssdk_sinaweibo = 2131822289;
    /**
     * The ssdk_sms_ block runs unbroken from 2131822290 to 2131822334, 45 values. The next value,
     * 2131822335, is one of the twelve in the ssdk_ range without a field.
     */
    public static final int ssdk_sms_btn_next = 2131822290;
    public static final int ssdk_sms_btn_sende_voice = 2131822291;
    public static final int ssdk_sms_btn_submit = 2131822292;
    public static final int ssdk_sms_china = 2131822293;
    public static final int ssdk_sms_choose_country = 2131822294;
    public static final int ssdk_sms_code = 2131822295;
    public static final int ssdk_sms_country_search = 2131822296;
    public static final int ssdk_sms_dialog_btn_back = 2131822297;
    public static final int ssdk_sms_dialog_btn_cancel = 2131822298;
    public static final int ssdk_sms_dialog_btn_login = 2131822299;
    public static final int ssdk_sms_dialog_btn_ok = 2131822300;
    public static final int ssdk_sms_dialog_btn_sure = 2131822301;
    public static final int ssdk_sms_dialog_btn_wait = 2131822302;
    public static final int ssdk_sms_dialog_close_identify_page = 2131822303;
    public static final int ssdk_sms_dialog_confirm_des = 2131822304;
    public static final int ssdk_sms_dialog_confirm_title = 2131822305;
    public static final int ssdk_sms_dialog_error_code = 2131822306;
    public static final int ssdk_sms_dialog_error_des = 2131822307;
    /**
     * The ten ssdk_sms_dialog_error_desc_ entries with suffixes 100 to 109 are consecutive,
     * 2131822308 to 2131822317. Within these ten only, the entry with suffix 100 + i holds
     * 2131822308 + i; for suffix 105 that gives 2131822313.
     */
    public static final int ssdk_sms_dialog_error_desc_100 = 2131822308;
    public static final int ssdk_sms_dialog_error_desc_101 = 2131822309;
    public static final int ssdk_sms_dialog_error_desc_102 = 2131822310;
    public static final int ssdk_sms_dialog_error_desc_103 = 2131822311;
    public static final int ssdk_sms_dialog_error_desc_104 = 2131822312;
    public static final int ssdk_sms_dialog_error_desc_105 = 2131822313;
    public static final int ssdk_sms_dialog_error_desc_106 = 2131822314;
    public static final int ssdk_sms_dialog_error_desc_107 = 2131822315;
    public static final int ssdk_sms_dialog_error_desc_108 = 2131822316;
    public static final int ssdk_sms_dialog_error_desc_109 = 2131822317;
    public static final int ssdk_sms_dialog_error_title = 2131822318;
    public static final int ssdk_sms_dialog_login_success = 2131822319;
    public static final int ssdk_sms_dialog_net_error = 2131822320;
    public static final int ssdk_sms_dialog_send_success = 2131822321;
    public static final int ssdk_sms_dialog_smart_dec = 2131822322;
    public static final int ssdk_sms_dialog_smart_title = 2131822323;
    public static final int ssdk_sms_dialog_system_error = 2131822324;
    public static final int ssdk_sms_dialog_voice_text = 2131822325;
    public static final int ssdk_sms_input_code_hint = 2131822326;
    public static final int ssdk_sms_input_phone_hint = 2131822327;
    public static final int ssdk_sms_input_voice_code = 2131822328;
    public static final int ssdk_sms_login = 2131822329;
    public static final int ssdk_sms_phone = 2131822330;
    public static final int ssdk_sms_send_again = 2131822331;
    public static final int ssdk_sms_top_identify_text = 2131822332;
    public static final int ssdk_sms_top_text = 2131822333;
    public static final int ssdk_sms_zone = 2131822334;
    public static final int ssdk_sohumicroblog = 2131822336;
    public static final int ssdk_sohusuishenkan = 2131822337;
    public static final int ssdk_symbol_ellipsis = 2131822338;
    public static final int ssdk_telecom = 2131822339;
    public static final int ssdk_telegram = 2131822340;
    public static final int ssdk_telegram_client_inavailable = 2131822341;
    public static final int ssdk_tencentweibo = 2131822342;
    public static final int ssdk_tumblr = 2131822344;
    public static final int ssdk_twitter = 2131822345;
    public static final int ssdk_use_login_button = 2131822346;
    public static final int ssdk_vkontakte = 2131822347;
    public static final int ssdk_website = 2131822349;
    public static final int ssdk_wechat = 2131822350;
    public static final int ssdk_wechat_client_inavailable = 2131822351;
    public static final int ssdk_wechatfavorite = 2131822352;
    public static final int ssdk_wechatmoments = 2131822353;
    public static final int ssdk_weibo_oauth_regiseter = 2131822355;
    public static final int ssdk_weibo_upload_content = 2131822356;
    /**
     * ssdk_whatsapp_client_inavailable at 2131822359 and ssdk_yixin at 2131822362 leave two values
     * without a field, the only double skip inside the ssdk_ range.
     */
    public static final int ssdk_whatsapp = 2131822358;
    public static final int ssdk_whatsapp_client_inavailable = 2131822359;
    public static final int ssdk_yixin = 2131822362;
    public static final int ssdk_yixin_client_inavailable = 2131822363;
    public static final int ssdk_yixinmoments = 2131822364;
    public static final int ssdk_youdao = 2131822365;
    public static final int ssdk_youtube = 2131822366;
    /**
     * status_bar_notification_info_overflow at 2131822379 is thirteen above the last ssdk_ value,
     * 2131822366.
     */
    public static final int status_bar_notification_info_overflow = 2131822379;
    public static final int stock_game_red_wait = 2131822395;
    public static final int store_apply_content = 2131822410;
    public static final int summit_default_content = 2131822421;
    public static final int summit_default_title = 2131822422;
    public static final int sure = 2131822423;
    public static final int system_updating = 2131822429;
    public static final int tcp_speed = 2131822432;
    /**
     * title_bar_back at 2131822540 is 108 above tcp_speed at 2131822432.
     */
    public static final int title_bar_back = 2131822540;
    public static final int to_many_words = 2131822547;
    /**
     * The three toggle_ entries and tracks form the consecutive run 2131822555 to 2131822558.
     */
    public static final int toggle_player = 2131822555;
    public static final int toggle_ratio = 2131822556;
    public static final int toggle_render = 2131822557;
    public static final int tracks = 2131822558;
    /**
     * The tv_ entries are not contiguous. Values 2131822568, 2131822570 to 2131822573, 2131822579
     * to 2131822582, 2131822587, 2131822589 to 2131822592, 2131822594 and 2131822595 have no field
     * among them.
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
     * The umcsdk_ entries span 2131822605 to 2131822651 with one missing value, 2131822611,
     * between umcsdk_capaids_text and umcsdk_cmcc_wap. That gives 46 constants over 47 possible
     * values.
     */
    public static final int umcsdk_account_login = 2131822605;
    public static final int umcsdk_account_name = 2131822606;
    public static final int umcsdk_auto_login = 2131822607;
    public static final int umcsdk_auto_login_ing = 2131822608;
    public static final int umcsdk_capability = 2131822609;
    public static final int umcsdk_capaids_text = 2131822610;
    public static final int umcsdk_cmcc_wap = 2131822612;
    public static final int umcsdk_cmcc_wifi = 2131822613;
    public static final int umcsdk_get = 2131822614;
    public static final int umcsdk_get_sms_code = 2131822615;
    public static final int umcsdk_getphonenumber_timeout = 2131822616;
    public static final int umcsdk_getsmscode_failure = 2131822617;
    public static final int umcsdk_hint_passwd = 2131822618;
    public static final int umcsdk_hint_username = 2131822619;
    public static final int umcsdk_local_mobile = 2131822620;
    public static final int umcsdk_login = 2131822621;
    public static final int umcsdk_login_account_info_expire = 2131822622;
    public static final int umcsdk_login_failure = 2131822623;
    public static final int umcsdk_login_ing = 2131822624;
    public static final int umcsdk_login_limit = 2131822625;
    public static final int umcsdk_login_other_number = 2131822626;
    public static final int umcsdk_login_owner_number = 2131822627;
    public static final int umcsdk_login_success = 2131822628;
    public static final int umcsdk_network_error = 2131822629;
    public static final int umcsdk_oauth_version_name = 2131822630;
    public static final int umcsdk_openapi_error = 2131822631;
    public static final int umcsdk_other_wap = 2131822632;
    public static final int umcsdk_other_wifi = 2131822633;
    public static final int umcsdk_permission = 2131822634;
    public static final int umcsdk_permission_no = 2131822635;
    public static final int umcsdk_permission_ok = 2131822636;
    public static final int umcsdk_permission_tips = 2131822637;
    public static final int umcsdk_phonenumber_failure = 2131822638;
    public static final int umcsdk_pref_about = 2131822639;
    public static final int umcsdk_pref_item1 = 2131822640;
    public static final int umcsdk_pref_item2 = 2131822641;
    public static final int umcsdk_pref_value1 = 2131822642;
    public static final int umcsdk_pref_value2 = 2131822643;
    public static final int umcsdk_sms_login = 2131822644;
    public static final int umcsdk_smscode_error = 2131822645;
    public static final int umcsdk_smscode_wait_time = 2131822646;
    public static final int umcsdk_smslogin_failure = 2131822647;
    public static final int umcsdk_sure = 2131822648;
    public static final int umcsdk_switch_account = 2131822649;
    public static final int umcsdk_verify_identity = 2131822650;
    public static final int umcsdk_version_name = 2131822651;
    /**
     * update at 2131822659 is separate from the six update_download_ entries, which run unbroken
     * from 2131822664 to 2131822669.
     */
    public static final int update = 2131822659;
    public static final int update_download_cancel = 2131822664;
    public static final int update_download_continue = 2131822665;
    public static final int update_download_downloading = 2131822666;
    public static final int update_download_hint = 2131822667;
    public static final int update_download_no_wifi_hint = 2131822668;
    public static final int update_download_not_network = 2131822669;
    /**
     * The two upgrade_ entries are adjacent, 2131822672 and 2131822673, followed by a gap of 31
     * before v_cache.
     */
    public static final int upgrade_failure = 2131822672;
    public static final int upgrade_success = 2131822673;
    /**
     * v_cache and vdec are consecutive at 2131822705 and 2131822706. The three video_ entries
     * after them take 2131822709 to 2131822711.
     */
    public static final int v_cache = 2131822705;
    public static final int vdec = 2131822706;
    public static final int video_content = 2131822709;
    public static final int video_dialog = 2131822710;
    public static final int video_error_code = 2131822711;
    /**
     * word_limit holds the largest value, 2131822733. With N_A at 2131820615, the class covers
     * 2119 possible values, of which 629 have a field and 1490 do not.
     */
    public static final int word_limit = 2131822733;
}
