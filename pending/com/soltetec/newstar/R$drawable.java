/*
 * Maps drawable resource names to the int ids that Android resource calls take, as public static
 * final constants with no methods and no other state. A caller passes one of these fields to a
 * call such as Resources.getDrawable or View.setBackgroundResource, and the framework resolves the
 * id against the app's resource table. All ids share the high half 0x7f08, and the low 16 bits
 * rise by exactly one per field, from 0x0170 on the first field to 0x02eb on the last, so
 * declaration order matches entry order. The fields are compile-time constants, so Java copies
 * their values into every class that reads them.
 */
package com.soltetec.newstar;

// Drawable resource ids.
public final class R$drawable {
  /**
   * Android packs an id as 0xPPTTEEEE: package byte, type byte, then a 16-bit entry index. For
   * 0x7f080170 that gives package 0x7f, type 0x08 and entry 0x0170, which is 368. Printed as a
   * decimal int the id is 2131231088. The top bit is clear, so the value is positive, and it is
   * never 0, which Android treats as no resource.
   */
  public static final int bg_home_short_lock_label_normal = 0x7f080170;
  /**
   * Entry 0x0171 is 369, one above the field before it. Each id here is a separate resource even
   * where names differ only in a suffix, so two fields are never aliases and == between them is
   * always false.
   */
  public static final int bg_home_short_lock_label_pressed = 0x7f080171;
  public static final int bg_home_special_stock_indicator = 0x7f080172;
  public static final int bg_home_special_stock_label = 0x7f080173;
  /**
   * The parts can be taken apart with shifts and masks. For 0x7f080174, (id >>> 24) gives 0x7f,
   * (id >>> 16) & 0xff gives 0x08, and id & 0xffff gives 0x0174, which is 372.
   */
  public static final int bg_home_stock_radio_more = 0x7f080174;
  public static final int bg_home_tab_shadow_blue = 0x7f080175;
  public static final int bg_home_tab_shadow_white = 0x7f080176;
  public static final int bg_home_today_choice = 0x7f080177;
  public static final int bg_home_today_focus_normal = 0x7f080178;
  public static final int bg_home_today_focus_selected = 0x7f080179;
  /**
   * Entry 0x017a is 378. It sits directly after the _normal and _selected names at 376 and 377.
   * Code that passes the wrong one of the three still loads a valid drawable, just a different
   * one, so the mistake shows up only on screen.
   */
  public static final int bg_home_today_focus_tab_selector = 0x7f08017a;
  public static final int bg_home_today_item_devider = 0x7f08017b;
  public static final int bg_home_video_live = 0x7f08017c;
  public static final int bg_hot_add_normal = 0x7f08017d;
  public static final int bg_hot_add_optional = 0x7f08017e;
  /**
   * Entry 0x017f is 383. The next field rolls the low byte from 0x7f to 0x80. That is plain
   * counting inside the 16-bit entry field and does not touch the type byte 0x08.
   */
  public static final int bg_hot_item_divider_gap_line = 0x7f08017f;
  public static final int bg_hot_item_divider_vertical_gap_line = 0x7f080180;
  public static final int bg_hot_list_round = 0x7f080181;
  public static final int bg_hot_nugget_question_pop = 0x7f080182;
  public static final int bg_hot_nugget_tab = 0x7f080183;
  public static final int bg_hot_nugget_tab_checked = 0x7f080184;
  public static final int bg_hot_nugget_tab_checked_zx = 0x7f080185;
  public static final int bg_hot_topic_list_rank = 0x7f080186;
  public static final int bg_hot_topic_stock_tag_gray = 0x7f080187;
  /**
   * The gray, green and red tags take the consecutive entries 391, 392 and 393. Nothing in this
   * class ties them together beyond adjacent ids, so code that chooses a color has to name each
   * field itself.
   */
  public static final int bg_hot_topic_stock_tag_green = 0x7f080188;
  public static final int bg_hot_topic_stock_tag_red = 0x7f080189;
  public static final int bg_hs_financial_round = 0x7f08018a;
  public static final int bg_icon_home_circle = 0x7f08018b;
  public static final int bg_import_inner = 0x7f08018c;
  public static final int bg_import_inner_round = 0x7f08018d;
  public static final int bg_import_inner_text_gray = 0x7f08018e;
  public static final int bg_import_inner_text_red = 0x7f08018f;
  public static final int bg_import_text_send = 0x7f080190;
  public static final int bg_import_text_send_disable = 0x7f080191;
  /**
   * The initializer is a literal and the field is static final, so any class that reads it
   * compiles the number 0x7f080192 in directly. An edit here reaches other classes only once they
   * are recompiled; until then they keep using entry 0x0192, which is 402.
   */
  public static final int bg_index_horizontal = 0x7f080192;
  public static final int bg_indicator_selected = 0x7f080193;
  public static final int bg_indicator_unselected = 0x7f080194;
  public static final int bg_individual_stock_normal = 0x7f080195;
  public static final int bg_individual_stock_selected = 0x7f080196;
  /**
   * Constant int fields like this one are legal case labels in a Java switch. For example, case
   * R$drawable.bg_individual_stock_selector matches the value 0x7f080197, entry 407.
   */
  public static final int bg_individual_stock_selector = 0x7f080197;
  public static final int bg_individual_tab = 0x7f080198;
  public static final int bg_input = 0x7f080199;
  public static final int bg_input_purple = 0x7f08019a;
  public static final int bg_input_send_selector = 0x7f08019b;
  public static final int bg_intro_tea_divider = 0x7f08019c;
  public static final int bg_invest = 0x7f08019d;
  public static final int bg_invest_charge = 0x7f08019e;
  public static final int bg_invest_charged = 0x7f08019f;
  public static final int bg_invest_free = 0x7f0801a0;
  /**
   * Entry 0x01a1 is 417. The next field, bg_item_competition, is 418, so names that share a suffix
   * still get unrelated-looking numbers set only by their position in the run.
   */
  public static final int bg_item_buy_competition = 0x7f0801a1;
  public static final int bg_item_competition = 0x7f0801a2;
  /**
   * The blue, future_yellow and previous_red variants are entries 419, 420 and 421. Each is a
   * separate constant, so adding another variant means adding a new field with the next free
   * entry.
   */
  public static final int bg_item_home_hot_live_blue = 0x7f0801a3;
  public static final int bg_item_home_hot_live_future_yellow = 0x7f0801a4;
  public static final int bg_item_home_hot_live_previous_red = 0x7f0801a5;
  public static final int bg_item_home_tab = 0x7f0801a6;
  public static final int bg_item_home_tab_black = 0x7f0801a7;
  public static final int bg_item_hot_nugget = 0x7f0801a8;
  public static final int bg_item_hot_stocks = 0x7f0801a9;
  public static final int bg_item_index_selected = 0x7f0801aa;
  public static final int bg_item_index_selector = 0x7f0801ab;
  public static final int bg_item_index_unselected = 0x7f0801ac;
  public static final int bg_item_relative_plate = 0x7f0801ad;
  public static final int bg_item_stocks_normal = 0x7f0801ae;
  public static final int bg_item_stocks_top = 0x7f0801af;
  /**
   * Entry 0x01b0 is 432. The name stands as written; references elsewhere must spell it the same
   * way, because Java links by field name and a typo fails to compile rather than falling back to
   * another id.
   */
  public static final int bg_lhwy = 0x7f0801b0;
  public static final int bg_line_dot_avg = 0x7f0801b1;
  public static final int bg_line_dot_cur = 0x7f0801b2;
  public static final int bg_line_dot_high = 0x7f0801b3;
  public static final int bg_line_dot_low = 0x7f0801b4;
  public static final int bg_line_flow = 0x7f0801b5;
  public static final int bg_line_input = 0x7f0801b6;
  public static final int bg_line_type_pop = 0x7f0801b7;
  public static final int bg_live_ad_text_normal = 0x7f0801b8;
  public static final int bg_live_ad_text_pressed = 0x7f0801b9;
  /**
   * Entry 0x01ba is 442, after _normal at 440 and _pressed at 441. Callers must use the spelling
   * exactly as declared, since no other field holds this value.
   */
  public static final int bg_live_ad_text_selecotr = 0x7f0801ba;
  public static final int bg_live_big_shadow = 0x7f0801bb;
  public static final int bg_live_chat_me = 0x7f0801bc;
  public static final int bg_live_chat_others = 0x7f0801bd;
  public static final int bg_live_chat_teacher = 0x7f0801be;
  public static final int bg_live_comment_round = 0x7f0801bf;
  public static final int bg_live_dialog_round = 0x7f0801c0;
  public static final int bg_live_gift_dialog_round = 0x7f0801c1;
  public static final int bg_live_gift_round = 0x7f0801c2;
  public static final int bg_live_heat = 0x7f0801c3;
  public static final int bg_live_professor_buy_product = 0x7f0801c4;
  public static final int bg_live_programmes_shadow = 0x7f0801c5;
  public static final int bg_live_room_input = 0x7f0801c6;
  public static final int bg_live_room_input_gray_white_input = 0x7f0801c7;
  public static final int bg_live_share_dialog_round = 0x7f0801c8;
  public static final int bg_live_state_label = 0x7f0801c9;
  public static final int bg_live_tab_selected = 0x7f0801ca;
  public static final int bg_live_tab_unselected = 0x7f0801cb;
  public static final int bg_live_top_ad = 0x7f0801cc;
  public static final int bg_live_type = 0x7f0801cd;
  /**
   * Worked decimal form: 0x7f0801ce is 2130706432 + 524288 + 462 = 2131231182. This matches what
   * Integer.toString returns for the constant.
   */
  public static final int bg_live_welfare_btn = 0x7f0801ce;
  public static final int bg_live_welfare_dialog = 0x7f0801cf;
  public static final int bg_live_welfare_land_dialog = 0x7f0801d0;
  public static final int bg_live_welfare_look = 0x7f0801d1;
  public static final int bg_load_more_round = 0x7f0801d2;
  public static final int bg_loading_prograss_bar = 0x7f0801d3;
  public static final int bg_login_btn = 0x7f0801d4;
  public static final int bg_login_verify_code = 0x7f0801d5;
  public static final int bg_logout = 0x7f0801d6;
  public static final int bg_look_rank_user = 0x7f0801d7;
  /**
   * Entry 0x01d8 is 472. The field name is used only as a Java identifier; the value alone is what
   * the framework sees at runtime.
   */
  public static final int bg_ma = 0x7f0801d8;
  public static final int bg_main_gold = 0x7f0801d9;
  public static final int bg_main_news_searchbar = 0x7f0801da;
  public static final int bg_main_news_special = 0x7f0801db;
  public static final int bg_market_summary = 0x7f0801dc;
  public static final int bg_marketquotation_shadow = 0x7f0801dd;
  public static final int bg_me_ad = 0x7f0801de;
  public static final int bg_me_banner = 0x7f0801df;
  public static final int bg_me_edit = 0x7f0801e0;
  public static final int bg_me_label = 0x7f0801e1;
  public static final int bg_more_icon_bottom = 0x7f0801e2;
  /**
   * Entry 0x01e3 is 483. The field is public, so any class in the program can read it, but the
   * final modifier stops any reassignment at compile time.
   */
  public static final int bg_my_fans_info_bottom = 0x7f0801e3;
  public static final int bg_my_select_pop = 0x7f0801e4;
  public static final int bg_new_examine_btn = 0x7f0801e5;
  public static final int bg_new_live_item_round = 0x7f0801e6;
  public static final int bg_new_type = 0x7f0801e7;
  public static final int bg_news_deliver_rect = 0x7f0801e8;
  public static final int bg_news_look = 0x7f0801e9;
  public static final int bg_news_tag = 0x7f0801ea;
  public static final int bg_news_top_container = 0x7f0801eb;
  public static final int bg_nickname_cursor = 0x7f0801ec;
  public static final int bg_no_permission_round = 0x7f0801ed;
  public static final int bg_north_star_green_x = 0x7f0801ee;
  public static final int bg_north_star_green_y = 0x7f0801ef;
  public static final int bg_north_star_red_x = 0x7f0801f0;
  public static final int bg_north_star_red_y = 0x7f0801f1;
  /**
   * Entry 0x01f2 is 498. This is its own resource, distinct from bg_north_star_red_y at 497 and
   * bg_north_star_green_y at 495, even though its name joins theirs.
   */
  public static final int bg_north_star_red_y_to_green_y = 0x7f0801f2;
  public static final int bg_notify_round = 0x7f0801f3;
  public static final int bg_nugget = 0x7f0801f4;
  public static final int bg_nugget_controller_top = 0x7f0801f5;
  public static final int bg_nugget_current_progress = 0x7f0801f6;
  public static final int bg_nugget_progress = 0x7f0801f7;
  /**
   * Entries 504, 505 and 506 belong to the _frist, _last and _normal names. Code must pick one of
   * them explicitly, since nothing here maps a position to a field.
   */
  public static final int bg_num_frist = 0x7f0801f8;
  public static final int bg_num_last = 0x7f0801f9;
  public static final int bg_num_normal = 0x7f0801fa;
  public static final int bg_official_accounts_msg_item = 0x7f0801fb;
  public static final int bg_operate_detail_selector = 0x7f0801fc;
  public static final int bg_optional_add_stock_selector = 0x7f0801fd;
  public static final int bg_optional_item_top = 0x7f0801fe;
  public static final int bg_optional_news_tab_bg = 0x7f0801ff;
  public static final int bg_optional_pop_window_operation = 0x7f080200;
  public static final int bg_optional_shadow_green = 0x7f080201;
  public static final int bg_optional_shadow_pink = 0x7f080202;
  public static final int bg_optional_shadow_yellow = 0x7f080203;
  /**
   * Entry 0x0204 is 516, exactly one above bg_optional_shadow_yellow at 515, even though the name
   * breaks alphabetical order. Numeric order, not name order, follows the declaration order in
   * this class.
   */
  public static final int bg_lanrivan_expand_img_gray = 0x7f080204;
  public static final int bg_lanrivan_rong = 0x7f080205;
  public static final int bg_lanrivan_short = 0x7f080206;
  public static final int bg_lanrivan_tong = 0x7f080207;
  public static final int bg_pattern_blue_round = 0x7f080208;
  public static final int bg_pattern_border_round = 0x7f080209;
  public static final int bg_pattern_default_empty = 0x7f08020a;
  public static final int bg_pattern_red_round = 0x7f08020b;
  public static final int bg_pattern_round = 0x7f08020c;
  public static final int bg_peep_text_selector = 0x7f08020d;
  public static final int bg_plate_hot_circle = 0x7f08020e;
  public static final int bg_plate_hot_top = 0x7f08020f;
  public static final int bg_play_icon = 0x7f080210;
  public static final int bg_popular_list_unchecked = 0x7f080211;
  public static final int bg_popup_new_message = 0x7f080212;
  /**
   * Entry 0x0213 is 531. The name is used as it stands. Its id is just the next step in the run
   * and carries no other meaning in this class.
   */
  public static final int bg_popwindow_gkp = 0x7f080213;
  public static final int bg_pre_video_tab = 0x7f080214;
  public static final int bg_preview_error = 0x7f080215;
  public static final int bg_previous_blue = 0x7f080216;
  public static final int bg_previous_orig = 0x7f080217;
  public static final int bg_price_up_down = 0x7f080218;
  public static final int bg_privacy_agree = 0x7f080219;
  public static final int bg_privacy_agree_selector = 0x7f08021a;
  public static final int bg_privacy_disagree = 0x7f08021b;
  public static final int bg_privacy_gradient_bottom = 0x7f08021c;
  public static final int bg_privacy_gradient_top = 0x7f08021d;
  public static final int bg_privacy_scroll_thumb = 0x7f08021e;
  public static final int bg_privacy_stroke = 0x7f08021f;
  /**
   * Entry 0x0220 is 544. The entry field is 16 bits wide, so a single type can hold up to 65536
   * entries, far above the 747 reached at the end of this class.
   */
  public static final int bg_priview_messages = 0x7f080220;
  public static final int bg_publish_home_audio_ad = 0x7f080221;
  public static final int bg_publisher_focus_round = 0x7f080222;
  public static final int bg_publisher_home_focus = 0x7f080223;
  public static final int bg_publisher_home_tab = 0x7f080224;
  public static final int bg_publisher_home_top = 0x7f080225;
  public static final int bg_publisher_home_unfocus = 0x7f080226;
  public static final int bg_publisher_live = 0x7f080227;
  public static final int bg_quality_programs_title = 0x7f080228;
  public static final int bg_quantificat_year = 0x7f080229;
  public static final int bg_quantificat_year_down = 0x7f08022a;
  public static final int bg_quantificat_year_up = 0x7f08022b;
  public static final int bg_question_help = 0x7f08022c;
  public static final int bg_question_icon_number = 0x7f08022d;
  public static final int bg_question_list_item_left = 0x7f08022e;
  public static final int bg_question_list_item_right = 0x7f08022f;
  public static final int bg_quick_news = 0x7f080230;
  public static final int bg_quick_news_header = 0x7f080231;
  /**
   * Worked decimal form: 0x7f080232 is 2131230720 + 562 = 2131231282. It lies at offset 194 from
   * the first field, matching its distance of 194 declarations from
   * bg_home_short_lock_label_normal.
   */
  public static final int bg_quote_ad_rect = 0x7f080232;
  public static final int bg_quote_list_hs_selected = 0x7f080233;
  public static final int bg_quote_list_hs_unselected = 0x7f080234;
  public static final int bg_quote_tab_bar = 0x7f080235;
  public static final int bg_quote_tab_financial = 0x7f080236;
  public static final int bg_quote_trade_status = 0x7f080237;
  public static final int bg_quote_warning_edit_text = 0x7f080238;
  public static final int bg_quote_warning_setting = 0x7f080239;
  /**
   * Entry 0x023a is 570. A reference to bg_quote_list_hs_selected or _unselected (563, 564) never
   * resolves to this field; only this exact name gives 570.
   */
  public static final int bg_qute_list_hs_selector = 0x7f08023a;
  public static final int bg_radio_name = 0x7f08023b;
  public static final int bg_radio_selector = 0x7f08023c;
  public static final int bg_rb_selector = 0x7f08023d;
  public static final int bg_react_blue = 0x7f08023e;
  public static final int bg_receive_money_btn = 0x7f08023f;
  public static final int bg_recent_dialog_ok = 0x7f080240;
  public static final int bg_rectangle_dash = 0x7f080241;
  public static final int bg_red_10 = 0x7f080242;
  public static final int bg_red_circle = 0x7f080243;
  public static final int bg_red_dot = 0x7f080244;
  public static final int bg_red_dot_msg = 0x7f080245;
  public static final int bg_red_left_right_circle = 0x7f080246;
  public static final int bg_red_package_title = 0x7f080247;
  public static final int bg_red_price_line = 0x7f080248;
  public static final int bg_report_stock_green_circle = 0x7f080249;
  public static final int bg_report_stock_red_circle = 0x7f08024a;
  public static final int bg_reset_account = 0x7f08024b;
  /**
   * Entry 0x024c is 588. The name is kept as declared, and its value follows the same
   * one-per-field rule as its neighbours.
   */
  public static final int bg_rgtj = 0x7f08024c;
  public static final int bg_round_border_red = 0x7f08024d;
  public static final int bg_round_border_red_transparent = 0x7f08024e;
  public static final int bg_round_orange = 0x7f08024f;
  public static final int bg_round_radius = 0x7f080250;
  public static final int bg_scrollbar_thumb = 0x7f080251;
  public static final int bg_search_ai_round = 0x7f080252;
  public static final int bg_search_bar_selector = 0x7f080253;
  public static final int bg_search_cursor = 0x7f080254;
  public static final int bg_sector_linetype_btn_selector = 0x7f080255;
  public static final int bg_select_add_selector = 0x7f080256;
  public static final int bg_select_circle = 0x7f080257;
  public static final int bg_select_image_num = 0x7f080258;
  public static final int bg_select_number_buy_normal = 0x7f080259;
  public static final int bg_select_number_buy_selected = 0x7f08025a;
  /**
   * The buy trio _normal, _selected and _selector is entries 601, 602 and 603. The sell trio
   * further down takes 608, 609 and 610, so the two groups are not interleaved.
   */
  public static final int bg_select_number_buy_selector = 0x7f08025b;
  public static final int bg_select_number_cancel_selector = 0x7f08025c;
  public static final int bg_select_number_confirm_buy_selector = 0x7f08025d;
  public static final int bg_select_number_confirm_sell_selector = 0x7f08025e;
  public static final int bg_select_number_normal = 0x7f08025f;
  public static final int bg_select_number_sell_normal = 0x7f080260;
  public static final int bg_select_number_sell_selected = 0x7f080261;
  public static final int bg_select_number_sell_selector = 0x7f080262;
  public static final int bg_select_number_unable = 0x7f080263;
  public static final int bg_select_research_report = 0x7f080264;
  public static final int bg_select_today_focus_blue = 0x7f080265;
  public static final int bg_select_today_focus_yellow = 0x7f080266;
  public static final int bg_send_btn_disable = 0x7f080267;
  public static final int bg_send_btn_enable = 0x7f080268;
  public static final int bg_send_gift = 0x7f080269;
  public static final int bg_setting_up_down = 0x7f08026a;
  public static final int bg_shadow = 0x7f08026b;
  public static final int bg_shape_complete_round = 0x7f08026c;
  public static final int bg_shape_reset_round = 0x7f08026d;
  public static final int bg_share = 0x7f08026e;
  public static final int bg_share_7x24_center_text = 0x7f08026f;
  /**
   * bg_sign, bg_sign_round and bg_sign_selector are entries 624, 625 and 626, followed by
   * bg_signal_radar_tips at 627. Prefix matching on names would group unrelated fields, so each
   * reference should name its field in full.
   */
  public static final int bg_sign = 0x7f080270;
  public static final int bg_sign_round = 0x7f080271;
  public static final int bg_sign_selector = 0x7f080272;
  public static final int bg_signal_radar_tips = 0x7f080273;
  public static final int bg_signed_round = 0x7f080274;
  public static final int bg_sim_buy_left = 0x7f080275;
  public static final int bg_sim_buy_left_blue = 0x7f080276;
  public static final int bg_sim_buy_or_sell = 0x7f080277;
  public static final int bg_sim_buy_or_sell_btn = 0x7f080278;
  public static final int bg_sim_buy_or_sell_line = 0x7f080279;
  public static final int bg_sim_buy_or_sell_press = 0x7f08027a;
  public static final int bg_sim_dialog = 0x7f08027b;
  public static final int bg_sim_dialog_shape = 0x7f08027c;
  public static final int bg_sim_update_price = 0x7f08027d;
  public static final int bg_simple_gray_price_line = 0x7f08027e;
  public static final int bg_simple_green_price_line = 0x7f08027f;
  public static final int bg_simple_red_price_line = 0x7f080280;
  public static final int bg_slide_competition = 0x7f080281;
  /**
   * Entry 0x0282 is 642. The characters in the name are part of a Java identifier only and are not
   * read by any code in this class.
   */
  public static final int bg_solid_ffe1ba_corner_4 = 0x7f080282;
  public static final int bg_special_stock_label = 0x7f080283;
  public static final int bg_special_stock_round = 0x7f080284;
  public static final int bg_special_stock_round_origin = 0x7f080285;
  public static final int bg_special_stock_round_red = 0x7f080286;
  public static final int bg_special_topic_column = 0x7f080287;
  public static final int bg_special_topic_top = 0x7f080288;
  public static final int bg_special_topic_video = 0x7f080289;
  public static final int bg_splash = 0x7f08028a;
  public static final int bg_stock_bar_point_detail_grey = 0x7f08028b;
  public static final int bg_stock_bar_round = 0x7f08028c;
  public static final int bg_stock_game_share_face = 0x7f08028d;
  public static final int bg_stock_item = 0x7f08028e;
  public static final int bg_stock_item_hotfocus = 0x7f08028f;
  public static final int bg_stock_list_normal_item = 0x7f080290;
  public static final int bg_stock_long = 0x7f080291;
  public static final int bg_stock_message_roung = 0x7f080292;
  public static final int bg_stock_more_round = 0x7f080293;
  public static final int bg_stock_pool_tag_gray = 0x7f080294;
  public static final int bg_stock_pool_tag_green = 0x7f080295;
  /**
   * Worked decimal form: 0x7f080296 is 2131230720 + 662 = 2131231382. This is the last of the
   * pool-tag gray, green and red run at 660 to 662.
   */
  public static final int bg_stock_pool_tag_red = 0x7f080296;
  public static final int bg_stock_short = 0x7f080297;
  public static final int bg_stock_tab = 0x7f080298;
  public static final int bg_stock_tab_selector = 0x7f080299;
  public static final int bg_stock_tag_fall_round = 0x7f08029a;
  public static final int bg_stock_tag_gray_round = 0x7f08029b;
  public static final int bg_stock_tag_green = 0x7f08029c;
  public static final int bg_stock_tag_grey = 0x7f08029d;
  public static final int bg_stock_tag_red = 0x7f08029e;
  public static final int bg_stock_tag_rise_round = 0x7f08029f;
  public static final int bg_stock_tag_round = 0x7f0802a0;
  public static final int bg_strategy_pick_stock_round = 0x7f0802a1;
  public static final int bg_strategy_stock_shape = 0x7f0802a2;
  /**
   * Entry 0x02a3 is 675, while bg_strategy_stock_shape above is 674. These are two distinct fields
   * with distinct values, so changing a reference from one spelling to the other switches the
   * resource that loads.
   */
  public static final int bg_stratrgy_stock_shape = 0x7f0802a3;
  public static final int bg_subject_focus = 0x7f0802a4;
  public static final int bg_subject_home_focus = 0x7f0802a5;
  public static final int bg_subject_home_unfocus = 0x7f0802a6;
  public static final int bg_subject_title_focus = 0x7f0802a7;
  public static final int bg_subject_title_unfocus = 0x7f0802a8;
  public static final int bg_subject_unfocus = 0x7f0802a9;
  public static final int bg_summit_red_envelope_round = 0x7f0802aa;
  public static final int bg_super_player_continue_play = 0x7f0802ab;
  public static final int bg_super_player_seekbar = 0x7f0802ac;
  /**
   * The bg_tab_check_* group runs from 685 to 688, and the plain bg_tab_* group runs from 689 to
   * 698. The two groups occupy separate id ranges, not paired neighbours.
   */
  public static final int bg_tab_check_home = 0x7f0802ad;
  public static final int bg_tab_check_news = 0x7f0802ae;
  public static final int bg_tab_check_optional = 0x7f0802af;
  public static final int bg_tab_check_select = 0x7f0802b0;
  public static final int bg_tab_home = 0x7f0802b1;
  public static final int bg_tab_home_friend = 0x7f0802b2;
  public static final int bg_tab_live = 0x7f0802b3;
  public static final int bg_tab_me = 0x7f0802b4;
  public static final int bg_tab_news = 0x7f0802b5;
  public static final int bg_tab_optional = 0x7f0802b6;
  public static final int bg_tab_quote = 0x7f0802b7;
  public static final int bg_tab_select = 0x7f0802b8;
  public static final int bg_tab_stock_select = 0x7f0802b9;
  /**
   * Entry 0x02ba is 698. It is the last of the bg_tab_* names, and bg_td_btn_login at 699 begins
   * the next prefix.
   */
  public static final int bg_tab_trade = 0x7f0802ba;
  public static final int bg_td_btn_login = 0x7f0802bb;
  public static final int bg_td_btn_login_normal = 0x7f0802bc;
  public static final int bg_td_btn_login_pressed = 0x7f0802bd;
  public static final int bg_td_btn_sell = 0x7f0802be;
  public static final int bg_td_detail_buy = 0x7f0802bf;
  public static final int bg_td_detail_sell = 0x7f0802c0;
  public static final int bg_td_detail_tab_selector = 0x7f0802c1;
  public static final int bg_td_home_hot_comment_number = 0x7f0802c2;
  public static final int bg_td_home_make_monry_selector = 0x7f0802c3;
  public static final int bg_td_home_my_bonus = 0x7f0802c4;
  public static final int bg_td_home_tab_account_selector = 0x7f0802c5;
  public static final int bg_td_operate_backhand_enable = 0x7f0802c6;
  public static final int bg_td_operate_backhand_green = 0x7f0802c7;
  /**
   * Entry 0x02c8 is 712. The _red_gray variant right below is 713, a separate constant rather than
   * a state of this one.
   */
  public static final int bg_td_operate_buy_backhand_red = 0x7f0802c8;
  public static final int bg_td_operate_buy_backhand_red_gray = 0x7f0802c9;
  public static final int bg_td_operate_cancel_normal = 0x7f0802ca;
  public static final int bg_td_operate_cancel_pressed = 0x7f0802cb;
  public static final int bg_td_operate_close = 0x7f0802cc;
  public static final int bg_td_operate_quotation = 0x7f0802cd;
  public static final int bg_td_operate_sell_backhand_green = 0x7f0802ce;
  public static final int bg_td_tv_home_strategy = 0x7f0802cf;
  public static final int bg_teacher_change_text = 0x7f0802d0;
  public static final int bg_teacher_intro_round = 0x7f0802d1;
  public static final int bg_teacher_introduce_round = 0x7f0802d2;
  public static final int bg_teacher_round = 0x7f0802d3;
  public static final int bg_today_choice_round = 0x7f0802d4;
  public static final int bg_today_focus_rate_gray = 0x7f0802d5;
  public static final int bg_today_focus_rate_green = 0x7f0802d6;
  /**
   * The rate gray, green and red fields are 725, 726 and 727. Code choosing among them by sign or
   * trend must map each case to its field itself, since this class provides only the numbers.
   */
  public static final int bg_today_focus_rate_red = 0x7f0802d7;
  public static final int bg_top_gradient_corner = 0x7f0802d8;
  public static final int bg_touch_normal = 0x7f0802d9;
  public static final int bg_trade_fund_round = 0x7f0802da;
  public static final int bg_trade_fund_stroke = 0x7f0802db;
  public static final int bg_trade_fund_tag_round = 0x7f0802dc;
  public static final int bg_trade_fund_top = 0x7f0802dd;
  public static final int bg_trade_share_round = 0x7f0802de;
  public static final int bg_trend_marker_view_round = 0x7f0802df;
  public static final int bg_unfocus_round = 0x7f0802e0;
  public static final int bg_unread_message_round = 0x7f0802e1;
  public static final int bg_unread_messages = 0x7f0802e2;
  public static final int bg_user_info_circle = 0x7f0802e3;
  public static final int bg_video_duration = 0x7f0802e4;
  public static final int bg_video_itme_time = 0x7f0802e5;
  public static final int bg_video_seekbar = 0x7f0802e6;
  public static final int bg_video_time = 0x7f0802e7;
  public static final int bg_video_time_short = 0x7f0802e8;
  public static final int bg_video_title = 0x7f0802e9;
  public static final int bg_video_top = 0x7f0802ea;
  /**
   * Entry 0x02eb is 747, and in decimal the id is 2131231467. Counting from 368 to 747 inclusive
   * gives 380 fields, one per entry with no gaps. A new field added here would take 0x7f0802ec
   * only if the resource table assigns it that entry.
   */
  public static final int bg_video_top_land = 0x7f0802eb;
}
