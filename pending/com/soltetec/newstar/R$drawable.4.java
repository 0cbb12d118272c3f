/*
 * Maps drawable resource names to the int IDs that Android uses to look them up, so code can pass
 * a field such as live_room_bg_white_round to calls like Resources.getDrawable or
 * ImageView.setImageResource instead of a raw number. Every value follows the platform's
 * 0xPPTTEEEE layout: the top byte 0x7f marks the app's own package, the next byte 0x08 is shared
 * by every field here and so is the drawable type, and the low 16 bits are the entry index. Fields
 * appear in ascending name order, and their IDs rise by exactly one from each line to the next.
 * The class holds constants only, with no methods, no mutable state and no call order to respect.
 */
package com.soltetec.newstar;

/**
 * Final and made only of static constants, so it cannot be subclassed and an instance would carry
 * nothing; Java still supplies an implicit public no-argument constructor because none is
 * declared.
 */
public final class R$drawable {
    /**
     * Worked split of 0x7f0808f7: package byte 0x7f, type byte 0x08, entry 0x08f7 = 2295. Because
     * the field is public static final with a constant initializer, javac copies the literal into
     * every class that reads it, so changing the number here leaves already-compiled callers
     * holding the old ID until they are rebuilt. Being a compile-time constant, it is also legal
     * as a switch case label. The top byte 0x7f is below 0x80, so every ID in this class is a
     * positive int and none is 0.
     */
    public static final int live_room_bg_bottom_gradient=0x7f0808f7;
    public static final int live_room_bg_chat_bottom_round=0x7f0808f8;
    public static final int live_room_bg_complete_gray_round=0x7f0808f9;
    public static final int live_room_bg_complete_round=0x7f0808fa;
    public static final int live_room_bg_exput=0x7f0808fb;
    public static final int live_room_bg_exput_gray=0x7f0808fc;
    public static final int live_room_bg_gift_package_choose_item=0x7f0808fd;
    public static final int live_room_bg_gift_package_choose_item_deep=0x7f0808fe;
    public static final int live_room_bg_gift_package_count=0x7f0808ff;
    public static final int live_room_bg_gift_package_count_deep=0x7f080900;
    /**
     * The selector variant sits at 0x7f080901, right after count (0x8ff) and count_deep (0x900).
     * The numbers follow name order only, so they say nothing about how these three drawables
     * relate to each other.
     */
    public static final int live_room_bg_gift_package_count_selector=0x7f080901;
    public static final int live_room_bg_gift_package_deep_radius=0x7f080902;
    public static final int live_room_bg_gray_radius=0x7f080903;
    public static final int live_room_bg_gray_white_radius=0x7f080904;
    public static final int live_room_bg_red_round=0x7f080905;
    public static final int live_room_bg_remind_blue_round=0x7f080906;
    public static final int live_room_bg_remind_gray_round=0x7f080907;
    public static final int live_room_bg_reserve_gray_round=0x7f080908;
    public static final int live_room_bg_selector=0x7f080909;
    public static final int live_room_bg_send_btn_enable=0x7f08090a;
    public static final int live_room_bg_share_zan_gray_radius=0x7f08090b;
    public static final int live_room_bg_share_zan_white_radius=0x7f08090c;
    public static final int live_room_bg_super_player_seekbar=0x7f08090d;
    public static final int live_room_bg_teacher_blue_round=0x7f08090e;
    public static final int live_room_bg_teacher_gray_round=0x7f08090f;
    /**
     * top_gradient (0x910) sits far from bottom_gradient (0x8f7) because ordering is by full name.
     * Code must look up each field by name and never derive one gradient's ID from the other.
     */
    public static final int live_room_bg_top_gradient=0x7f080910;
    public static final int live_room_bg_white_bottom_radius=0x7f080911;
    public static final int live_room_bg_white_radius=0x7f080912;
    public static final int live_room_bg_white_right_radius=0x7f080913;
    public static final int live_room_bg_white_round=0x7f080914;
    public static final int live_room_chart_list_item_bg_gray_radius=0x7f080915;
    public static final int live_room_chart_list_item_bg_gray_white_radius=0x7f080916;
    public static final int live_room_chart_list_item_enter_bg=0x7f080917;
    public static final int live_room_chart_list_item_enter_none_bg=0x7f080918;
    public static final int live_room_gift_package_choose_count_item_deep_selector=0x7f080919;
    public static final int live_room_gift_package_choose_count_item_selector=0x7f08091a;
    public static final int live_room_gift_package_choose_item_deep_selector=0x7f08091b;
    public static final int live_room_gift_package_choose_item_selector=0x7f08091c;
    public static final int live_room_gift_package_send_count_radius=0x7f08091d;
    /**
     * The send_count and send_radius families each carry _deep variants with their own IDs. Code
     * that toggles between the normal and deep look must choose the matching field explicitly,
     * because adding 1 to an ID only lands on the next name in sort order, not on a paired
     * variant.
     */
    public static final int live_room_gift_package_send_count_radius_selector=0x7f08091e;
    public static final int live_room_gift_package_send_count_radius_selector_deep=0x7f08091f;
    public static final int live_room_gift_package_send_count_radius_unable=0x7f080920;
    public static final int live_room_gift_package_send_count_radius_unable_deep=0x7f080921;
    public static final int live_room_gift_package_send_radius_deep=0x7f080922;
    public static final int live_room_gift_package_send_radius_selector=0x7f080923;
    public static final int live_room_gift_package_send_radius_selector_deep=0x7f080924;
    public static final int live_room_gift_package_send_radius_unable=0x7f080925;
    public static final int live_room_gift_package_send_radius_unable_deep=0x7f080926;
    public static final int live_room_gift_track_text_bg_radius=0x7f080927;
    public static final int live_room_gift_track_video_bg_radius=0x7f080928;
    public static final int live_room_gift_track_video_light_bg_radius=0x7f080929;
    /**
     * tc_super_player_seekbar (0x92a) sorts after gift_track_video_light_bg_radius because 't'
     * follows 'g'. The other seekbar drawable, live_room_bg_super_player_seekbar, is at 0x90d, so
     * the two seekbars are unrelated in numbering.
     */
    public static final int live_room_tc_super_player_seekbar=0x7f08092a;
    public static final int live_room_vision_seekbar_thumb=0x7f08092b;
    public static final int live_small_gray_round=0x7f08092c;
    public static final int live_teacher_item_bg=0x7f08092d;
    /**
     * living_000 through living_015 are 16 entries, 0x7f08092e to 0x7f08093d. Since 0x93d − 0x92e
     * = 15, frame n currently has ID 0x7f08092e + n for n from 0 to 15. Frame code should still
     * build an array of these fields rather than rely on that sum, because the offset holds only
     * while no other name sorts between them.
     */
    public static final int living_000=0x7f08092e;
    public static final int living_001=0x7f08092f;
    public static final int living_002=0x7f080930;
    public static final int living_003=0x7f080931;
    public static final int living_004=0x7f080932;
    public static final int living_005=0x7f080933;
    public static final int living_006=0x7f080934;
    public static final int living_007=0x7f080935;
    public static final int living_008=0x7f080936;
    public static final int living_009=0x7f080937;
    public static final int living_010=0x7f080938;
    public static final int living_011=0x7f080939;
    public static final int living_012=0x7f08093a;
    public static final int living_013=0x7f08093b;
    public static final int living_014=0x7f08093c;
    public static final int living_015=0x7f08093d;
    /**
     * living_room_* follows living_015 because 'r' sorts after every digit, and it takes over at
     * 0x93e, the next index after the last frame.
     */
    public static final int living_room_glide_gray_bg=0x7f08093e;
    public static final int living_room_heat_bg=0x7f08093f;
    public static final int living_room_package_up_arrow=0x7f080940;
    public static final int living_room_package_up_arrow_deep=0x7f080941;
    public static final int ll_main_in_bg=0x7f080942;
    public static final int ll_main_out_bg=0x7f080943;
    /**
     * The bare name loading sorts before its numbered siblings, which gives it 0x944. loading_1
     * through loading_8 then take 0x945 to 0x94c, eight IDs. loading_rotate lands at 0x94d because
     * 'r' sorts after the digits.
     */
    public static final int loading=0x7f080944;
    public static final int loading_1=0x7f080945;
    public static final int loading_2=0x7f080946;
    public static final int loading_3=0x7f080947;
    public static final int loading_4=0x7f080948;
    public static final int loading_5=0x7f080949;
    public static final int loading_6=0x7f08094a;
    public static final int loading_7=0x7f08094b;
    public static final int loading_8=0x7f08094c;
    public static final int loading_rotate=0x7f08094d;
    public static final int login_btn_bg=0x7f08094e;
    /**
     * ma_setting_input comes before main_bkg because '_' (0x5F) sorts below 'i' (0x69). The same
     * byte ordering puts me_center_message before message_login_btn_bg and net_remind_black before
     * new_bg_home_search_dark.
     */
    public static final int ma_setting_input=0x7f08094f;
    public static final int main_bkg=0x7f080950;
    /**
     * The plain indicator at 0x951 is followed by its normal (0x952) and selected (0x953) forms.
     * round_index_indicator repeats the same three-name pattern at 0xa45 to 0xa47.
     */
    public static final int main_index_indicator=0x7f080951;
    public static final int main_index_indicator_normal=0x7f080952;
    public static final int main_index_indicator_selected=0x7f080953;
    public static final int marker_radius_four=0x7f080954;
    public static final int market_status_bg=0x7f080955;
    public static final int market_status_gray=0x7f080956;
    public static final int market_status_normal=0x7f080957;
    public static final int market_summary_main_inflow_bg=0x7f080958;
    public static final int market_summary_north_inflow_bg=0x7f080959;
    public static final int market_summary_sh_index_inflow_bg=0x7f08095a;
    public static final int market_summary_sh_inflow_bg=0x7f08095b;
    public static final int market_summary_sz_inflow_bg=0x7f08095c;
    public static final int mask_main_news_top=0x7f08095d;
    /**
     * The material_ic_* entries are seven consecutive IDs from 0x95e to 0x964, each named with a
     * size suffix of 24dp.
     */
    public static final int material_ic_calendar_black_24dp=0x7f08095e;
    public static final int material_ic_clear_black_24dp=0x7f08095f;
    public static final int material_ic_edit_black_24dp=0x7f080960;
    public static final int material_ic_keyboard_arrow_left_black_24dp=0x7f080961;
    public static final int material_ic_keyboard_arrow_right_black_24dp=0x7f080962;
    public static final int material_ic_menu_arrow_down_black_24dp=0x7f080963;
    public static final int material_ic_menu_arrow_up_black_24dp=0x7f080964;
    public static final int me_center_message=0x7f080965;
    public static final int me_no_login_logo=0x7f080966;
    public static final int message_login_btn_bg=0x7f080967;
    public static final int message_login_image=0x7f080968;
    public static final int miniapps_close_dark=0x7f080969;
    public static final int miniapps_close_light=0x7f08096a;
    public static final int miniapps_more_dark=0x7f08096b;
    public static final int miniapps_more_light=0x7f08096c;
    public static final int mobcommon_authorize_bottom_left_round_btn=0x7f08096d;
    public static final int mobcommon_authorize_bottom_right_round_btn=0x7f08096e;
    public static final int mobcommon_authorize_dialog_bg=0x7f08096f;
    /**
     * The mtrl_* entries are nine IDs from 0x970 to 0x978. popupmenu_background and
     * popupmenu_background_dark are separate IDs, so code switching themes must pick one of them.
     */
    public static final int mtrl_dialog_background=0x7f080970;
    public static final int mtrl_dropdown_arrow=0x7f080971;
    public static final int mtrl_ic_arrow_drop_down=0x7f080972;
    public static final int mtrl_ic_arrow_drop_up=0x7f080973;
    public static final int mtrl_ic_cancel=0x7f080974;
    public static final int mtrl_ic_error=0x7f080975;
    public static final int mtrl_popupmenu_background=0x7f080976;
    public static final int mtrl_popupmenu_background_dark=0x7f080977;
    public static final int mtrl_tabs_default_indicator=0x7f080978;
    public static final int my_simulate_module_bg=0x7f080979;
    public static final int navigation_empty_icon=0x7f08097a;
    public static final int net_remind_black=0x7f08097b;
    public static final int net_remind_white=0x7f08097c;
    public static final int new_bg_home_search_dark=0x7f08097d;
    public static final int new_bg_home_search_light=0x7f08097e;
    /**
     * news_video_icon sorts after new_bg_home_search_light because "new_" is a prefix that ends in
     * '_' (0x5F), which is lower than 's' (0x73).
     */
    public static final int news_video_icon=0x7f08097f;
    public static final int no_comment=0x7f080980;
    public static final int no_search_result=0x7f080981;
    public static final int north_star_map_guide=0x7f080982;
    public static final int north_star_map_postion=0x7f080983;
    public static final int north_star_map_scale_small=0x7f080984;
    public static final int notice_bottom=0x7f080985;
    public static final int notice_btn_close=0x7f080986;
    /**
     * The notification_* block has 11 IDs from 0x987 to 0x991. The bare notification_bg precedes
     * its _low and _normal forms, and each of those precedes its own _pressed form.
     */
    public static final int notification_action_background=0x7f080987;
    public static final int notification_bg=0x7f080988;
    public static final int notification_bg_low=0x7f080989;
    public static final int notification_bg_low_normal=0x7f08098a;
    public static final int notification_bg_low_pressed=0x7f08098b;
    public static final int notification_bg_normal=0x7f08098c;
    public static final int notification_bg_normal_pressed=0x7f08098d;
    public static final int notification_icon_background=0x7f08098e;
    public static final int notification_template_icon_bg=0x7f08098f;
    public static final int notification_template_icon_low_bg=0x7f080990;
    public static final int notification_tile_bg=0x7f080991;
    /**
     * The notify_btn_* entries form a dark set and a light set of 10 IDs each, 0x992 to 0x9a5 in
     * total. Within each set, next and prev have normal, pressed and selector forms, while pause
     * and play have only normal and selector. Code that mirrors a dark button in the light set
     * cannot add a fixed offset, because the set sizes and positions come from name order alone.
     */
    public static final int notify_btn_dark_next_normal=0x7f080992;
    public static final int notify_btn_dark_next_pressed=0x7f080993;
    public static final int notify_btn_dark_next_selector=0x7f080994;
    public static final int notify_btn_dark_pause_normal=0x7f080995;
    public static final int notify_btn_dark_pause_selector=0x7f080996;
    public static final int notify_btn_dark_play_normal=0x7f080997;
    public static final int notify_btn_dark_play_selector=0x7f080998;
    public static final int notify_btn_dark_prev_normal=0x7f080999;
    public static final int notify_btn_dark_prev_pressed=0x7f08099a;
    public static final int notify_btn_dark_prev_selector=0x7f08099b;
    /**
     * The light set starts at 0x99c, exactly 10 after dark_next_normal at 0x992. That gap equals
     * the dark set's size only because nothing else sorts between the two sets.
     */
    public static final int notify_btn_light_next_normal=0x7f08099c;
    public static final int notify_btn_light_next_pressed=0x7f08099d;
    public static final int notify_btn_light_next_selector=0x7f08099e;
    public static final int notify_btn_light_pause_normal=0x7f08099f;
    public static final int notify_btn_light_pause_selector=0x7f0809a0;
    public static final int notify_btn_light_play_normal=0x7f0809a1;
    public static final int notify_btn_light_play_selector=0x7f0809a2;
    public static final int notify_btn_light_prev_normal=0x7f0809a3;
    public static final int notify_btn_light_prev_pressed=0x7f0809a4;
    public static final int notify_btn_light_prev_selector=0x7f0809a5;
    public static final int notify_panel_notification_icon_bg=0x7f0809a6;
    public static final int onekeybackground=0x7f0809a7;
    public static final int opinion_label_long_bg=0x7f0809a8;
    public static final int opinion_label_short_bg=0x7f0809a9;
    /**
     * optional_* covers 0x9aa to 0x9b9. optional_setting_checked and optional_setting_uncheck sit
     * eight entries apart (0x9b1 and 0x9b8) because other setting names sort between them.
     */
    public static final int optional_add_stock_bg=0x7f0809aa;
    public static final int optional_bottom_shadow=0x7f0809ab;
    public static final int optional_hot_stock_bg=0x7f0809ac;
    public static final int optional_loading_radius=0x7f0809ad;
    public static final int optional_login_bg=0x7f0809ae;
    public static final int optional_refresh=0x7f0809af;
    public static final int optional_search_new=0x7f0809b0;
    public static final int optional_setting_checked=0x7f0809b1;
    public static final int optional_setting_list_avg_pic=0x7f0809b2;
    public static final int optional_setting_list_data_pic=0x7f0809b3;
    public static final int optional_setting_list_style_bg=0x7f0809b4;
    public static final int optional_setting_moving=0x7f0809b5;
    public static final int optional_setting_style_selected=0x7f0809b6;
    public static final int optional_setting_style_unselected=0x7f0809b7;
    public static final int optional_setting_uncheck=0x7f0809b8;
    public static final int optional_sort_cancel_bg=0x7f0809b9;
    /**
     * Within order_in_* and order_out_*, the sizes sort as big, medium, small by spelling, not by
     * magnitude. Code that maps a size level to one of these IDs must not assume ID order matches
     * size order.
     */
    public static final int order_in_big=0x7f0809ba;
    public static final int order_in_medium=0x7f0809bb;
    public static final int order_in_small=0x7f0809bc;
    public static final int order_out_big=0x7f0809bd;
    public static final int order_out_medium=0x7f0809be;
    public static final int order_out_small=0x7f0809bf;
    public static final int pattern_optional_select=0x7f0809c0;
    public static final int permission_blue=0x7f0809c1;
    public static final int ph_expert=0x7f0809c2;
    public static final int plate_leader_sector_bg=0x7f0809c3;
    /**
     * play_mode_fullscreen and play_mode_small come before player_bottom_shadow because '_' (0x5F)
     * sorts below 'e' (0x65).
     */
    public static final int play_mode_fullscreen=0x7f0809c4;
    public static final int play_mode_small=0x7f0809c5;
    public static final int player_bottom_shadow=0x7f0809c6;
    public static final int player_top_shadow=0x7f0809c7;
    public static final int popup_down=0x7f0809c8;
    public static final int popup_viewpoint_copy_text_bg=0x7f0809c9;
    public static final int popwindow_background=0x7f0809ca;
    public static final int preoperaicon=0x7f0809cb;
    public static final int progress_bg=0x7f0809cc;
    public static final int progress_comment_seekbar=0x7f0809cd;
    public static final int progress_primary=0x7f0809ce;
    public static final int progress_selecte_seekbar=0x7f0809cf;
    public static final int progress_white_seekbar=0x7f0809d0;
    public static final int progress_white_seekbar_thum=0x7f0809d1;
    /**
     * The ps_* entries form one run of 70 IDs from 0x9d2 to 0xa17, since 0xa17 − 0x9d2 = 69. Any
     * new ps_ name would take a slot inside this run, so nothing outside should hard-code these
     * numbers.
     */
    public static final int ps_album_bg=0x7f0809d2;
    public static final int ps_anim_progress=0x7f0809d3;
    public static final int ps_audio_placeholder=0x7f0809d4;
    public static final int ps_btn_left_bottom_selector=0x7f0809d5;
    public static final int ps_btn_left_normal=0x7f0809d6;
    public static final int ps_btn_left_select=0x7f0809d7;
    public static final int ps_btn_right_bottom_selector=0x7f0809d8;
    public static final int ps_btn_right_normal=0x7f0809d9;
    public static final int ps_btn_right_select=0x7f0809da;
    public static final int ps_btn_selector=0x7f0809db;
    public static final int ps_cancel_default_bg=0x7f0809dc;
    public static final int ps_checkbox_selector=0x7f0809dd;
    public static final int ps_default_num_oval_normal=0x7f0809de;
    public static final int ps_default_num_oval_selected=0x7f0809df;
    public static final int ps_default_num_selector=0x7f0809e0;
    public static final int ps_dialog_loading_bg=0x7f0809e1;
    public static final int ps_dialog_shadow=0x7f0809e2;
    public static final int ps_gif_tag=0x7f0809e3;
    public static final int ps_ic_audio=0x7f0809e4;
    public static final int ps_ic_audio_placeholder=0x7f0809e5;
    public static final int ps_ic_audio_play=0x7f0809e6;
    public static final int ps_ic_audio_play_cover=0x7f0809e7;
    public static final int ps_ic_audio_stop=0x7f0809e8;
    public static final int ps_ic_back=0x7f0809e9;
    public static final int ps_ic_back_white=0x7f0809ea;
    public static final int ps_ic_black_back=0x7f0809eb;
    public static final int ps_ic_camera=0x7f0809ec;
    public static final int ps_ic_default_arrow=0x7f0809ed;
    public static final int ps_ic_delete=0x7f0809ee;
    public static final int ps_ic_editor=0x7f0809ef;
    public static final int ps_ic_fast_play=0x7f0809f0;
    public static final int ps_ic_grey_arrow=0x7f0809f1;
    public static final int ps_ic_no_data=0x7f0809f2;
    public static final int ps_ic_normal=0x7f0809f3;
    public static final int ps_ic_normal_back=0x7f0809f4;
    public static final int ps_ic_placeholder=0x7f0809f5;
    public static final int ps_ic_preview_icon_back=0x7f0809f6;
    public static final int ps_ic_preview_selected=0x7f0809f7;
    public static final int ps_ic_progress=0x7f0809f8;
    public static final int ps_ic_seek_bar_thumb=0x7f0809f9;
    public static final int ps_ic_selected=0x7f0809fa;
    public static final int ps_ic_shadow_bg=0x7f0809fb;
    public static final int ps_ic_slow_audio=0x7f0809fc;
    public static final int ps_ic_trans_1px=0x7f0809fd;
    public static final int ps_ic_video=0x7f0809fe;
    public static final int ps_ic_video_play=0x7f0809ff;
    /**
     * Going from 0x7f0809ff to 0x7f080a00 carries past 0x9ff within the 16-bit entry field without
     * touching the type byte 0x08. That field allows entries up to 0xffff, which is 65535.
     */
    public static final int ps_icon_back_black=0x7f080a00;
    public static final int ps_image_placeholder=0x7f080a01;
    public static final int ps_item_select_bg=0x7f080a02;
    public static final int ps_layer_progress=0x7f080a03;
    public static final int ps_num_oval=0x7f080a04;
    public static final int ps_orange_oval=0x7f080a05;
    /**
     * ps_original_checkbox precedes ps_original_wechat_normal because 'c' sorts before 'w'. Its
     * normal and selected forms follow at 0xa07 and 0xa08.
     */
    public static final int ps_original_checkbox=0x7f080a06;
    public static final int ps_original_wechat_normal=0x7f080a07;
    public static final int ps_original_wechat_selected=0x7f080a08;
    public static final int ps_preview_checkbox_selector=0x7f080a09;
    public static final int ps_preview_gallery_bg=0x7f080a0a;
    public static final int ps_preview_gallery_frame=0x7f080a0b;
    public static final int ps_preview_red_num_selected=0x7f080a0c;
    public static final int ps_preview_red_num_selector=0x7f080a0d;
    public static final int ps_red_num_normal=0x7f080a0e;
    public static final int ps_red_num_selected=0x7f080a0f;
    /**
     * ps_red_num_selector at 0xa10 comes after its normal (0xa0e) and selected (0xa0f) forms. The
     * same normal, selected, selector ordering holds for ps_default_num_* at 0x9de to 0x9e0.
     */
    public static final int ps_red_num_selector=0x7f080a10;
    public static final int ps_seek_bar_thumb_normal=0x7f080a11;
    public static final int ps_seek_bar_thumb_pressed=0x7f080a12;
    public static final int ps_select_complete_bg=0x7f080a13;
    public static final int ps_select_complete_normal_bg=0x7f080a14;
    public static final int ps_transparent_space=0x7f080a15;
    public static final int ps_view_normal=0x7f080a16;
    public static final int ps_view_press=0x7f080a17;
    public static final int publisher_course_bg=0x7f080a18;
    public static final int push_pure_close=0x7f080a19;
    public static final int question_chat_dash_line=0x7f080a1a;
    public static final int question_enter=0x7f080a1b;
    public static final int question_link=0x7f080a1c;
    public static final int quote_ad_bg=0x7f080a1d;
    public static final int quote_detail_left_list_frame=0x7f080a1e;
    public static final int quote_detail_list_select=0x7f080a1f;
    public static final int quote_gm_tab_bg=0x7f080a20;
    public static final int quote_img_to_landscape=0x7f080a21;
    public static final int quote_img_to_landscape_black=0x7f080a22;
    public static final int quote_optional_add_or_delete_selector=0x7f080a23;
    public static final int quote_switch_select_left=0x7f080a24;
    public static final int quote_switch_select_right=0x7f080a25;
    public static final int quote_title_back=0x7f080a26;
    /**
     * radar_text_bg is followed by selected and unselected forms. Choosing between them is a
     * runtime decision in the calling code, and only the separate field per state is fixed here.
     */
    public static final int radar_ai_signal_bg=0x7f080a27;
    public static final int radar_text_bg=0x7f080a28;
    public static final int radar_text_selected_bg=0x7f080a29;
    public static final int radar_text_unselected_bg=0x7f080a2a;
    public static final int radio_load_bg=0x7f080a2b;
    public static final int radio_station_play=0x7f080a2c;
    public static final int radio_station_playing=0x7f080a2d;
    public static final int recall_message_bg=0x7f080a2e;
    public static final int red_block=0x7f080a2f;
    public static final int red_dot=0x7f080a30;
    public static final int red_point=0x7f080a31;
    public static final int refresh_blue=0x7f080a32;
    public static final int refresh_loading=0x7f080a33;
    public static final int refresh_loading_more=0x7f080a34;
    /**
     * The rehabilitation_and_pricecompetition_* suffixes sort as bg, bg_gray, bg_l, bg_red,
     * bg_selector at 0xa35 to 0xa39, because a shorter name that is a prefix sorts before its
     * extensions.
     */
    public static final int rehabilitation_and_pricecompetition_bg=0x7f080a35;
    public static final int rehabilitation_and_pricecompetition_bg_gray=0x7f080a36;
    public static final int rehabilitation_and_pricecompetition_bg_l=0x7f080a37;
    public static final int rehabilitation_and_pricecompetition_bg_red=0x7f080a38;
    public static final int rehabilitation_and_pricecompetition_bg_selector=0x7f080a39;
    public static final int replay_error_refresh_bg=0x7f080a3a;
    public static final int replay_info_bg=0x7f080a3b;
    public static final int replay_slide_drawable=0x7f080a3c;
    public static final int replay_video_dialog_bg=0x7f080a3d;
    /**
     * resources_bg_white_r12 gets 0xa3e, ahead of r8 at 0xa3f. The comparison is character by
     * character, and '1' sorts before '8' even though 12 is larger than 8.
     */
    public static final int resources_bg_white_r12=0x7f080a3e;
    public static final int resources_bg_white_r8=0x7f080a3f;
    public static final int retry_btn_default=0x7f080a40;
    public static final int retry_btn_press=0x7f080a41;
    /**
     * retry_btn_selector (0xa42) follows retry_btn_default and retry_btn_press. Each of the three
     * states has its own ID, and views receive one of them through setImageResource or a
     * background setter.
     */
    public static final int retry_btn_selector=0x7f080a42;
    public static final int right_grey_arrow=0x7f080a43;
    public static final int ring_anim=0x7f080a44;
    public static final int round_index_indicator=0x7f080a45;
    public static final int round_index_indicator_normal=0x7f080a46;
    public static final int round_index_indicator_selected=0x7f080a47;
    public static final int round_light=0x7f080a48;
    public static final int rv_stocks_bg=0x7f080a49;
    /**
     * The schart_* run holds nine IDs from 0xa4a to 0xa52. The ma_setting_push, _close and _open
     * forms occupy 0xa4f to 0xa51 in that order.
     */
    public static final int schart_call_auction_bg=0x7f080a4a;
    public static final int schart_fq_pop_bg=0x7f080a4b;
    public static final int schart_fq_pop_bg_land=0x7f080a4c;
    public static final int schart_ma_bg=0x7f080a4d;
    public static final int schart_ma_setting_ed=0x7f080a4e;
    public static final int schart_ma_setting_push=0x7f080a4f;
    public static final int schart_ma_setting_push_close=0x7f080a50;
    public static final int schart_ma_setting_push_open=0x7f080a51;
    public static final int schart_price_line_bg=0x7f080a52;
    public static final int search_history_item_bg=0x7f080a53;
    public static final int search_title_bar_point=0x7f080a54;
    /**
     * The seek_thumb_* trio (0xa55 to 0xa57) precedes seekbar_center_bg because '_' (0x5F) sorts
     * below 'b' (0x62).
     */
    public static final int seek_thumb_disabled=0x7f080a55;
    public static final int seek_thumb_normal=0x7f080a56;
    public static final int seek_thumb_pressed=0x7f080a57;
    public static final int seekbar_center_bg=0x7f080a58;
    /**
     * The select_* names come before selector_* because "select_" ends in '_' while "selector"
     * continues with 'o', and '_' sorts lower.
     */
    public static final int select_fast_news_text=0x7f080a59;
    public static final int select_simulate_icon=0x7f080a5a;
    public static final int select_simulate_tab=0x7f080a5b;
    /**
     * The selector_* block holds 24 IDs from 0xa5c to 0xa73. Two names in it,
     * selector_add_contract_text_color and selector_select_date_text_color, are still drawable IDs
     * here, sharing type byte 0x08 with the rest.
     */
    public static final int selector_add=0x7f080a5c;
    public static final int selector_add_contract_text_color=0x7f080a5d;
    public static final int selector_bg_select_date=0x7f080a5e;
    public static final int selector_btn_launch_guide=0x7f080a5f;
    public static final int selector_common_bottom_comments=0x7f080a60;
    public static final int selector_common_list_like_text=0x7f080a61;
    public static final int selector_common_list_like_text_big=0x7f080a62;
    public static final int selector_crop_image_selected=0x7f080a63;
    public static final int selector_examine=0x7f080a64;
    public static final int selector_guide_btn=0x7f080a65;
    public static final int selector_input_max_text=0x7f080a66;
    public static final int selector_item=0x7f080a67;
    public static final int selector_leavmessage=0x7f080a68;
    public static final int selector_login_switch=0x7f080a69;
    public static final int selector_mark_status_text=0x7f080a6a;
    public static final int selector_pickerview_btn=0x7f080a6b;
    public static final int selector_select_date_text_color=0x7f080a6c;
    public static final int selector_td_home_comment_like=0x7f080a6d;
    public static final int selector_td_trade_selected_bg=0x7f080a6e;
    public static final int selector_video_list=0x7f080a6f;
    public static final int selector_viewpoint_detail_like=0x7f080a70;
    public static final int selector_viewpoint_like=0x7f080a71;
    public static final int selector_warning_plus_minus=0x7f080a72;
    /**
     * The last entry 0x7f080a73 has index 0x0a73 = 2675. With 2295 at the top, that gives 2675 −
     * 2295 + 1 = 381 fields, which matches the number of declarations and confirms that the IDs
     * run without gaps.
     */
    public static final int selector_warning_switch=0x7f080a73;
}
