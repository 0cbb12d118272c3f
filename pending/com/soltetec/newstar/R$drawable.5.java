/*
 * Holds integer resource IDs for drawables, one public static final int per resource, which code
 * passes to Android resource lookups such as Resources or View setters to get the matching image
 * or shape. The class has no methods and no state beyond these constants, so nothing needs to be
 * called or set up in any order. Its 376 fields run from shape_badge_bg at 0x7f080a74 to
 * write_radius_two at 0x7f080beb, with names in ascending character order and each value one
 * greater than the one before. Each field is a compile-time constant, so javac copies its value
 * into every class that reads it, and a changed value reaches only callers that are recompiled.
 */
package com.soltetec.newstar;

/**
 * Generated drawable resource IDs for the shape, share, signal, stock, super vod, switch,
 * trade, umcsdk, upsdk, va, video, view, viewpoint, vip, vpi, warning, weibosdk, welfare,
 * white and write drawable resources.
 */
public final class R$drawable {
  /**
   * Lowest value in the class, and every later field adds one. A field's offset from 0x7f080a74
   * therefore equals its distance down the list: shape_badge_btn_bg, one entry later, is
   * 0x7f080a75.
   */
  public static final int shape_badge_bg=0x7f080a74;
  public static final int shape_badge_btn_bg=0x7f080a75;
  public static final int shape_bg_button_reply=0x7f080a76;
  public static final int shape_bg_chart_container=0x7f080a77;
  /**
   * Each ID is a plain int, so the compiler accepts it wherever any int is expected, including a
   * color or dimension argument. Passing shape_bg_down_percent to a color setter compiles but
   * paints the raw number 0x7f080a78 as a color, so the receiving API decides what the value
   * means.
   */
  public static final int shape_bg_down_percent=0x7f080a78;
  public static final int shape_bg_gift_package_indicator_point_normal=0x7f080a79;
  public static final int shape_bg_gift_package_indicator_point_select=0x7f080a7a;
  public static final int shape_bg_indicator_point_nomal=0x7f080a7b;
  public static final int shape_bg_indicator_point_select=0x7f080a7c;
  public static final int shape_bg_linetype_pop=0x7f080a7d;
  public static final int shape_bg_login_dialog=0x7f080a7e;
  public static final int shape_bg_login_loading=0x7f080a7f;
  public static final int shape_bg_normal_percent=0x7f080a80;
  public static final int shape_bg_reply_edittext=0x7f080a81;
  public static final int shape_bg_trade_way_buy=0x7f080a82;
  public static final int shape_bg_trade_way_sell=0x7f080a83;
  public static final int shape_bg_up_percent=0x7f080a84;
  /**
   * Fields with equal names in the shape_ group still get distinct values by position alone.
   * shape_black_5_r16 is 0x7f080a85, exactly 17 entries after shape_badge_bg.
   */
  public static final int shape_black_5_r16=0x7f080a85;
  public static final int shape_black_a70_r26=0x7f080a86;
  public static final int shape_blue_r8=0x7f080a87;
  public static final int shape_blue_top_eight=0x7f080a88;
  public static final int shape_bottom_line_blue=0x7f080a89;
  public static final int shape_bottom_line_c0=0x7f080a8a;
  public static final int shape_bottom_line_grey=0x7f080a8b;
  public static final int shape_bottom_line_red=0x7f080a8c;
  public static final int shape_btn_border_red=0x7f080a8d;
  public static final int shape_btn_deal_opt=0x7f080a8e;
  public static final int shape_btn_go_trade_bg=0x7f080a8f;
  public static final int shape_btn_rect_red_border2=0x7f080a90;
  public static final int shape_btn_vod_known=0x7f080a91;
  public static final int shape_button_cancel_order=0x7f080a92;
  public static final int shape_check_btn_bg=0x7f080a93;
  public static final int shape_commend_blue_stroke=0x7f080a94;
  public static final int shape_common_blue=0x7f080a95;
  public static final int shape_corner_white=0x7f080a96;
  public static final int shape_crop_image_selected=0x7f080a97;
  public static final int shape_crop_image_unselected=0x7f080a98;
  public static final int shape_crop_retry=0x7f080a99;
  public static final int shape_dash_line=0x7f080a9a;
  public static final int shape_divider_grey=0x7f080a9b;
  /**
   * Digits sort below letters, so shape_f6f8fe_r8 (0x7f080a9c) comes just before
   * shape_ffffff_top_radius_8 (0x7f080a9d), because '6' is below 'f'.
   */
  public static final int shape_f6f8fe_r8=0x7f080a9c;
  public static final int shape_ffffff_top_radius_8=0x7f080a9d;
  public static final int shape_flag_red_border=0x7f080a9e;
  public static final int shape_game_marquee=0x7f080a9f;
  public static final int shape_game_news_bg=0x7f080aa0;
  public static final int shape_go_trade_btn_bg=0x7f080aa1;
  public static final int shape_invite_btn=0x7f080aa2;
  public static final int shape_layout_user_info_bg=0x7f080aa3;
  public static final int shape_live_bg_teacher_info=0x7f080aa4;
  public static final int shape_live_comment_me=0x7f080aa5;
  public static final int shape_live_comment_other=0x7f080aa6;
  public static final int shape_live_comment_teacher=0x7f080aa7;
  public static final int shape_live_fire=0x7f080aa8;
  public static final int shape_live_header_bg=0x7f080aa9;
  /**
   * Lookups by field name resolve to whatever value is declared here, so code must use each name
   * exactly as it is spelled in this class, shape_loding_error_bg (0x7f080aaa) included.
   */
  public static final int shape_loding_error_bg=0x7f080aaa;
  public static final int shape_login_btn=0x7f080aab;
  public static final int shape_login_btn_un_press=0x7f080aac;
  public static final int shape_me_bind_phone=0x7f080aad;
  public static final int shape_my_achievement_bg=0x7f080aae;
  public static final int shape_news_def4fe=0x7f080aaf;
  public static final int shape_news_special_bg=0x7f080ab0;
  public static final int shape_not_login_bg=0x7f080ab1;
  public static final int shape_orange_gradient_r2=0x7f080ab2;
  public static final int shape_profit_marker_bg=0x7f080ab3;
  public static final int shape_profit_marker_dot=0x7f080ab4;
  public static final int shape_profit_marker_dot_red=0x7f080ab5;
  public static final int shape_rect_buy=0x7f080ab6;
  public static final int shape_rect_neutral=0x7f080ab7;
  public static final int shape_rect_sell=0x7f080ab8;
  public static final int shape_red_ring=0x7f080ab9;
  public static final int shape_red_task_bg=0x7f080aba;
  public static final int shape_rl_progress_mask=0x7f080abb;
  public static final int shape_round_bg=0x7f080abc;
  public static final int shape_seekbar_thumb=0x7f080abd;
  public static final int shape_share_btn_bg=0x7f080abe;
  public static final int shape_solid_f0_white_r8=0x7f080abf;
  public static final int shape_solid_f5f5f5_r8=0x7f080ac0;
  /**
   * Worked offset: 0x7f080ac1 minus 0x7f080a74 is 77, and this field is the 78th in the class,
   * counting shape_badge_bg as the first.
   */
  public static final int shape_solid_while_stroke_db423d_circular=0x7f080ac1;
  public static final int shape_stock_background=0x7f080ac2;
  public static final int shape_stock_dot_line=0x7f080ac3;
  public static final int shape_stock_dot_line_e5=0x7f080ac4;
  public static final int shape_stock_gold_account_bg=0x7f080ac5;
  public static final int shape_stock_kline_bg=0x7f080ac6;
  public static final int shape_stock_kline_history_bg=0x7f080ac7;
  public static final int shape_toast_bg_round=0x7f080ac8;
  public static final int shape_toast_text_bg=0x7f080ac9;
  public static final int shape_trade_lock_bg=0x7f080aca;
  public static final int shape_user_sign_no=0x7f080acb;
  public static final int shape_user_signed=0x7f080acc;
  public static final int shape_video_text_bg=0x7f080acd;
  public static final int shape_vtt_text_bg=0x7f080ace;
  /**
   * Last of the shape_ run, which spans 0x7f080a74 to 0x7f080acf. That is 0xacf minus 0xa74 plus
   * one, or 92 entries.
   */
  public static final int shape_white_24_r18=0x7f080acf;
  /**
   * share_ sorts after shape_ because 'r' follows 'p', so the share_ IDs continue directly at
   * 0x7f080ad0 with no gap.
   */
  public static final int share_activity=0x7f080ad0;
  public static final int share_not_login_bg=0x7f080ad1;
  public static final int share_preview_bg=0x7f080ad2;
  public static final int signal_radar_filter_selector=0x7f080ad3;
  public static final int sim_title_bg=0x7f080ad4;
  public static final int simulate_hold_item_bg=0x7f080ad5;
  public static final int simulate_money=0x7f080ad6;
  public static final int simulate_switch=0x7f080ad7;
  public static final int simulate_trade_dialog_bg=0x7f080ad8;
  public static final int skeleton_pic_bg=0x7f080ad9;
  public static final int small_blue_round=0x7f080ada;
  public static final int small_gray_round=0x7f080adb;
  public static final int small_living_order_round=0x7f080adc;
  /**
   * The six solid_ entries occupy 0x7f080add through 0x7f080ae2. The hex-like text in their names
   * is part of the identifier, and the name has no numeric link to the value.
   */
  public static final int solid_eff8ff=0x7f080add;
  public static final int solid_fe2f32_corner_1_5=0x7f080ade;
  public static final int solid_fff6f6f6_corner_4=0x7f080adf;
  public static final int solid_fff7f8fa_corner_6=0x7f080ae0;
  public static final int solid_fffff2ef_corner_4=0x7f080ae1;
  public static final int solid_ffffffff_corner_3=0x7f080ae2;
  /**
   * sp_ entries come before special_ ones because '_' (0x5f) sorts below 'e' (0x65).
   * sp_avg_label_fall_bg is therefore 0x7f080ae3, while special_not_1 is 0x7f080aeb.
   */
  public static final int sp_avg_label_fall_bg=0x7f080ae3;
  public static final int sp_avg_label_rise_bg=0x7f080ae4;
  public static final int sp_eee_r4=0x7f080ae5;
  public static final int sp_eee_r6=0x7f080ae6;
  public static final int sp_eee_r8=0x7f080ae7;
  public static final int sp_eee_top_r8=0x7f080ae8;
  public static final int sp_fafafa_r8=0x7f080ae9;
  public static final int sp_header_default_bg=0x7f080aea;
  /**
   * The numbered special_not_ entries run 0x7f080aeb, 0x7f080aec and 0x7f080aed in the same order
   * as their suffixes. special_not_top sorts after them because digits sort below letters.
   */
  public static final int special_not_1=0x7f080aeb;
  public static final int special_not_2=0x7f080aec;
  public static final int special_not_3=0x7f080aed;
  public static final int special_not_top=0x7f080aee;
  public static final int special_stock_dot=0x7f080aef;
  public static final int special_stock_lable_selector=0x7f080af0;
  public static final int special_stock_no_permission=0x7f080af1;
  public static final int special_tip=0x7f080af2;
  public static final int spectial_stock_top_bg=0x7f080af3;
  /**
   * Values are final compile-time constants, so they are legal as case labels in a switch on a
   * resource ID such as spinner (0x7f080af4).
   */
  public static final int spinner=0x7f080af4;
  /**
   * The ssdk_ group spans 0x7f080af5 to 0x7f080b49. That is 0xb49 minus 0xaf5 plus one, or 85
   * consecutive entries.
   */
  public static final int ssdk_auth_title_back=0x7f080af5;
  public static final int ssdk_back_arr=0x7f080af6;
  public static final int ssdk_checkboxed=0x7f080af7;
  public static final int ssdk_country_back_arrow=0x7f080af8;
  public static final int ssdk_country_cl_divider=0x7f080af9;
  public static final int ssdk_country_clear_search=0x7f080afa;
  public static final int ssdk_country_search_icon=0x7f080afb;
  public static final int ssdk_country_sharesdk_icon=0x7f080afc;
  public static final int ssdk_exception_icon=0x7f080afd;
  public static final int ssdk_identify_icon=0x7f080afe;
  public static final int ssdk_input_bg_focus=0x7f080aff;
  /**
   * The step from ssdk_input_bg_focus at 0x7f080aff to this field at 0x7f080b00 is still exactly
   * one. The increase carries into the next hex digit, so no values are skipped.
   */
  public static final int ssdk_left_back=0x7f080b00;
  public static final int ssdk_load_dot_white=0x7f080b01;
  public static final int ssdk_loading=0x7f080b02;
  public static final int ssdk_logo=0x7f080b03;
  public static final int ssdk_mobile_logo=0x7f080b04;
  /**
   * The 65 ssdk_oks_classic_ entries run from 0x7f080b05 to 0x7f080b45. Each entry has its own ID
   * even where two names differ by only a suffix, as with the moments and favorite variants.
   */
  public static final int ssdk_oks_classic_accountkit=0x7f080b05;
  public static final int ssdk_oks_classic_alipay=0x7f080b06;
  public static final int ssdk_oks_classic_alipaymoments=0x7f080b07;
  public static final int ssdk_oks_classic_bluetooth=0x7f080b08;
  public static final int ssdk_oks_classic_check_checked=0x7f080b09;
  public static final int ssdk_oks_classic_check_default=0x7f080b0a;
  public static final int ssdk_oks_classic_cmcc=0x7f080b0b;
  public static final int ssdk_oks_classic_dingding=0x7f080b0c;
  public static final int ssdk_oks_classic_douban=0x7f080b0d;
  public static final int ssdk_oks_classic_douyin=0x7f080b0e;
  public static final int ssdk_oks_classic_dropbox=0x7f080b0f;
  public static final int ssdk_oks_classic_email=0x7f080b10;
  public static final int ssdk_oks_classic_evernote=0x7f080b11;
  public static final int ssdk_oks_classic_facebook=0x7f080b12;
  public static final int ssdk_oks_classic_facebookmessenger=0x7f080b13;
  public static final int ssdk_oks_classic_flickr=0x7f080b14;
  public static final int ssdk_oks_classic_foursquare=0x7f080b15;
  public static final int ssdk_oks_classic_googleplus=0x7f080b16;
  public static final int ssdk_oks_classic_hwaccount=0x7f080b17;
  public static final int ssdk_oks_classic_instagram=0x7f080b18;
  public static final int ssdk_oks_classic_instapaper=0x7f080b19;
  public static final int ssdk_oks_classic_kaixin=0x7f080b1a;
  public static final int ssdk_oks_classic_kakaostory=0x7f080b1b;
  public static final int ssdk_oks_classic_kakaotalk=0x7f080b1c;
  public static final int ssdk_oks_classic_kuaishou=0x7f080b1d;
  public static final int ssdk_oks_classic_laiwang=0x7f080b1e;
  public static final int ssdk_oks_classic_laiwangmoments=0x7f080b1f;
  public static final int ssdk_oks_classic_line=0x7f080b20;
  public static final int ssdk_oks_classic_linkedin=0x7f080b21;
  public static final int ssdk_oks_classic_littleredbook=0x7f080b22;
  public static final int ssdk_oks_classic_meipai=0x7f080b23;
  public static final int ssdk_oks_classic_mingdao=0x7f080b24;
  public static final int ssdk_oks_classic_oasis=0x7f080b25;
  public static final int ssdk_oks_classic_pinterest=0x7f080b26;
  /**
   * platform_cell_back (0x7f080b27) sorts before the two platfrom_ entries (0x7f080b28 and
   * 0x7f080b29) because 'o' is below 'r' at the first letter where the names differ.
   */
  public static final int ssdk_oks_classic_platform_cell_back=0x7f080b27;
  public static final int ssdk_oks_classic_platfrom_cell_back_nor=0x7f080b28;
  public static final int ssdk_oks_classic_platfrom_cell_back_sel=0x7f080b29;
  public static final int ssdk_oks_classic_pocket=0x7f080b2a;
  public static final int ssdk_oks_classic_progressbar=0x7f080b2b;
  public static final int ssdk_oks_classic_qq=0x7f080b2c;
  public static final int ssdk_oks_classic_qzone=0x7f080b2d;
  public static final int ssdk_oks_classic_reddit=0x7f080b2e;
  public static final int ssdk_oks_classic_renren=0x7f080b2f;
  public static final int ssdk_oks_classic_shortmessage=0x7f080b30;
  public static final int ssdk_oks_classic_sinaweibo=0x7f080b31;
  public static final int ssdk_oks_classic_snapchat=0x7f080b32;
  public static final int ssdk_oks_classic_telecom=0x7f080b33;
  public static final int ssdk_oks_classic_telegram=0x7f080b34;
  public static final int ssdk_oks_classic_tencentweibo=0x7f080b35;
  public static final int ssdk_oks_classic_tiktok=0x7f080b36;
  public static final int ssdk_oks_classic_tumblr=0x7f080b37;
  public static final int ssdk_oks_classic_twitter=0x7f080b38;
  public static final int ssdk_oks_classic_vkontakte=0x7f080b39;
  public static final int ssdk_oks_classic_watermelonvideo=0x7f080b3a;
  public static final int ssdk_oks_classic_wechat=0x7f080b3b;
  public static final int ssdk_oks_classic_wechatfavorite=0x7f080b3c;
  public static final int ssdk_oks_classic_wechatmoments=0x7f080b3d;
  public static final int ssdk_oks_classic_wework=0x7f080b3e;
  public static final int ssdk_oks_classic_whatsapp=0x7f080b3f;
  public static final int ssdk_oks_classic_xmaccount=0x7f080b40;
  public static final int ssdk_oks_classic_yinxiang=0x7f080b41;
  public static final int ssdk_oks_classic_yixin=0x7f080b42;
  public static final int ssdk_oks_classic_yixinmoments=0x7f080b43;
  public static final int ssdk_oks_classic_youdao=0x7f080b44;
  public static final int ssdk_oks_classic_youtube=0x7f080b45;
  public static final int ssdk_oks_ptr_ptr=0x7f080b46;
  public static final int ssdk_title_div=0x7f080b47;
  /**
   * ssdk_weibo_common_shadow_top (0x7f080b48) and weibosdk_common_shadow_top further down
   * (0x7f080bdd) are separate fields with separate values. Code must use whichever one it means.
   */
  public static final int ssdk_weibo_common_shadow_top=0x7f080b48;
  public static final int ssdk_weibo_empty_failed=0x7f080b49;
  /**
   * The six stare_ entries cover 0x7f080b4a through 0x7f080b4f. start_record follows at 0x7f080b50
   * because 'r' sorts above 'r'-prefixed 'e' at the fourth character.
   */
  public static final int stare_item_circle=0x7f080b4a;
  public static final int stare_item_dash=0x7f080b4b;
  public static final int stare_push_bg=0x7f080b4c;
  public static final int stare_push_item_bg=0x7f080b4d;
  public static final int stare_push_title_bg=0x7f080b4e;
  public static final int stare_tips_view_bg=0x7f080b4f;
  public static final int start_record=0x7f080b50;
  public static final int stat_sys_third_app_notify=0x7f080b51;
  public static final int stock_bar_tp_bg=0x7f080b52;
  public static final int stock_bar_tp_yc_bg=0x7f080b53;
  /**
   * The three stock_detail_badge_ entries take 0x7f080b54, 0x7f080b55 and 0x7f080b56 in suffix
   * order. Selecting among them by a key needs an explicit mapping, because the suffix text does
   * not affect the value.
   */
  public static final int stock_detail_badge_cn=0x7f080b54;
  public static final int stock_detail_badge_hk=0x7f080b55;
  public static final int stock_detail_badge_us=0x7f080b56;
  public static final int stock_input_cursor=0x7f080b57;
  public static final int stock_rank_tab_layout_floating_layer=0x7f080b58;
  public static final int stock_sh=0x7f080b59;
  public static final int stock_sz=0x7f080b5a;
  public static final int stroke_f4f1f1_r8=0x7f080b5b;
  /**
   * The five super_vod_ entries occupy 0x7f080b5c through 0x7f080b60 and sort after
   * stroke_f4f1f1_r8 (0x7f080b5b) because 'u' follows 't'.
   */
  public static final int super_vod_left_guide=0x7f080b5c;
  public static final int super_vod_middle_guide=0x7f080b5d;
  public static final int super_vod_progress_pointer=0x7f080b5e;
  public static final int super_vod_right_guide=0x7f080b5f;
  public static final int super_vod_small_point=0x7f080b60;
  /**
   * The switch_ entries come in base/grey pairs: left at 0x7f080b61, left_grey at 0x7f080b62,
   * right at 0x7f080b63 and right_grey at 0x7f080b64. A name that is a prefix of another sorts
   * first.
   */
  public static final int switch_left=0x7f080b61;
  public static final int switch_left_grey=0x7f080b62;
  public static final int switch_right=0x7f080b63;
  public static final int switch_right_grey=0x7f080b64;
  public static final int sy_sdk_left=0x7f080b65;
  public static final int tab_slideing_bottom_icon=0x7f080b66;
  public static final int tc_super_player_seekbar=0x7f080b67;
  public static final int teacher_on=0x7f080b68;
  public static final int test_custom_background=0x7f080b69;
  /**
   * Single-word names such as thumb (0x7f080b6a) and track (0x7f080b79) sort among the prefixed
   * ones purely by their letters.
   */
  public static final int thumb=0x7f080b6a;
  public static final int tick_detail_title_bg=0x7f080b6b;
  /**
   * The five title_ entries take 0x7f080b6c to 0x7f080b70. tjq_ and tjx_ follow at 0x7f080b71
   * onward because 'j' sorts above 'i'.
   */
  public static final int title_good_stock=0x7f080b6c;
  public static final int title_live=0x7f080b6d;
  public static final int title_radio=0x7f080b6e;
  public static final int title_today_focus=0x7f080b6f;
  public static final int title_today_market=0x7f080b70;
  public static final int tjq_desc=0x7f080b71;
  public static final int tjq_update=0x7f080b72;
  public static final int tjx_desc=0x7f080b73;
  public static final int tjx_question_logo=0x7f080b74;
  public static final int toast_background=0x7f080b75;
  public static final int today_focus_avg_line_fill=0x7f080b76;
  /**
   * tooltip_frame_dark (0x7f080b77) and tooltip_frame_light (0x7f080b78) are separate IDs.
   * Choosing one for a theme has to be done by the caller.
   */
  public static final int tooltip_frame_dark=0x7f080b77;
  public static final int tooltip_frame_light=0x7f080b78;
  public static final int track=0x7f080b79;
  /**
   * trade1, trade2 and trade3 happen to be adjacent (0x7f080b7a to 0x7f080b7c). Computing trade1
   * plus an offset relies on that adjacency as declared here, while naming each field keeps the
   * choice independent of it.
   */
  public static final int trade1=0x7f080b7a;
  public static final int trade2=0x7f080b7b;
  public static final int trade3=0x7f080b7c;
  /**
   * The umcsdk_ group spans 0x7f080b7d to 0x7f080b90, which is 20 entries. Its login_btn_ and sms_
   * normal, press and unable variants each get their own value.
   */
  public static final int umcsdk_check_image=0x7f080b7d;
  public static final int umcsdk_dialog_loading=0x7f080b7e;
  public static final int umcsdk_exception_bg=0x7f080b7f;
  public static final int umcsdk_exception_icon=0x7f080b80;
  public static final int umcsdk_get_smscode_btn_bg=0x7f080b81;
  public static final int umcsdk_load_complete_w=0x7f080b82;
  public static final int umcsdk_load_dot_white=0x7f080b83;
  public static final int umcsdk_loading=0x7f080b84;
  public static final int umcsdk_login_btn_bg=0x7f080b85;
  public static final int umcsdk_login_btn_normal=0x7f080b86;
  public static final int umcsdk_login_btn_press=0x7f080b87;
  public static final int umcsdk_login_btn_unable=0x7f080b88;
  public static final int umcsdk_mobile_logo=0x7f080b89;
  public static final int umcsdk_return_bg=0x7f080b8a;
  public static final int umcsdk_shape_input=0x7f080b8b;
  public static final int umcsdk_sms_normal=0x7f080b8c;
  public static final int umcsdk_sms_press=0x7f080b8d;
  public static final int umcsdk_sms_unable=0x7f080b8e;
  public static final int umcsdk_toast_bg=0x7f080b8f;
  public static final int umcsdk_uncheck_image=0x7f080b90;
  public static final int underline_broken_line=0x7f080b91;
  /**
   * The six upsdk_ entries run 0x7f080b92 through 0x7f080b97. underline_broken_line sits just
   * before them at 0x7f080b91 because "und" sorts below "ups".
   */
  public static final int upsdk_btn_emphasis_normal_layer=0x7f080b92;
  public static final int upsdk_cancel_bg=0x7f080b93;
  public static final int upsdk_cancel_normal=0x7f080b94;
  public static final int upsdk_cancel_pressed_bg=0x7f080b95;
  public static final int upsdk_third_download_bg=0x7f080b96;
  public static final int upsdk_update_all_button=0x7f080b97;
  /**
   * The va_ group is the largest after shape_ and ssdk_. It holds 44 entries from 0x7f080b98 to
   * 0x7f080bc3, which is 0xbc3 minus 0xb98 plus one.
   */
  public static final int va_ai_small_logo=0x7f080b98;
  public static final int va_banner=0x7f080b99;
  public static final int va_banner_close=0x7f080b9a;
  public static final int va_bg_error=0x7f080b9b;
  public static final int va_bg_loading=0x7f080b9c;
  public static final int va_bg_progress=0x7f080b9d;
  public static final int va_bg_top=0x7f080b9e;
  public static final int va_bg_top_business=0x7f080b9f;
  public static final int va_bg_top_empty=0x7f080ba0;
  public static final int va_bg_video=0x7f080ba1;
  public static final int va_bg_video_bottom_mask=0x7f080ba2;
  public static final int va_bg_video_top_mask=0x7f080ba3;
  public static final int va_close_bg=0x7f080ba4;
  public static final int va_ic_back=0x7f080ba5;
  public static final int va_ic_niu=0x7f080ba6;
  public static final int va_ic_pause=0x7f080ba7;
  public static final int va_ic_play=0x7f080ba8;
  public static final int va_ic_rating_star_border=0x7f080ba9;
  public static final int va_ic_rating_star_solid=0x7f080baa;
  public static final int va_ic_recommend=0x7f080bab;
  public static final int va_ic_share=0x7f080bac;
  public static final int va_ic_star_selected=0x7f080bad;
  public static final int va_ic_star_unselected=0x7f080bae;
  public static final int va_ic_title_value=0x7f080baf;
  public static final int va_ic_xiong=0x7f080bb0;
  public static final int va_loading_icon=0x7f080bb1;
  public static final int va_optional_ai=0x7f080bb2;
  public static final int va_progress_dot=0x7f080bb3;
  public static final int va_progress_video=0x7f080bb4;
  public static final int va_rmd_close=0x7f080bb5;
  /**
   * va_rmd_img1 to va_rmd_img4 map to 0x7f080bb6 through 0x7f080bb9, and va_share_1 to va_share_5
   * to 0x7f080bbe through 0x7f080bc2. Each numbered suffix is one step above the previous one.
   */
  public static final int va_rmd_img1=0x7f080bb6;
  public static final int va_rmd_img2=0x7f080bb7;
  public static final int va_rmd_img3=0x7f080bb8;
  public static final int va_rmd_img4=0x7f080bb9;
  public static final int va_shape_6172ab_r4=0x7f080bba;
  public static final int va_shape_f1f3f9_r6=0x7f080bbb;
  public static final int va_shape_ffffff_r6=0x7f080bbc;
  public static final int va_shape_recommend_bg=0x7f080bbd;
  public static final int va_share_1=0x7f080bbe;
  public static final int va_share_2=0x7f080bbf;
  public static final int va_share_3=0x7f080bc0;
  public static final int va_share_4=0x7f080bc1;
  public static final int va_share_5=0x7f080bc2;
  public static final int va_stock_optional=0x7f080bc3;
  public static final int video_comment_back_top=0x7f080bc4;
  public static final int video_ct_like=0x7f080bc5;
  public static final int video_error_view_bg=0x7f080bc6;
  public static final int video_gesture_progress=0x7f080bc7;
  public static final int video_loading_10=0x7f080bc8;
  /**
   * view_point_voice_container (0x7f080bc9) and the view_sim_ pair come before viewpoint_
   * (0x7f080bcc) because '_' sorts below 'p' at the fifth character.
   */
  public static final int view_point_voice_container=0x7f080bc9;
  public static final int view_sim_buy_left_blue=0x7f080bca;
  public static final int view_sim_buy_left_red=0x7f080bcb;
  public static final int viewpoint_bottom_like=0x7f080bcc;
  public static final int viewpoint_bottom_unlike=0x7f080bcd;
  public static final int vip_quick_news=0x7f080bce;
  public static final int vip_tab_bg=0x7f080bcf;
  public static final int vip_title=0x7f080bd0;
  public static final int vision_seekbar_thumb_orange=0x7f080bd1;
  public static final int voice_from_icon=0x7f080bd2;
  public static final int voice_to_icon=0x7f080bd3;
  /**
   * The seven vpi__ entries, with a double underscore, take 0x7f080bd4 through 0x7f080bda. They
   * follow voice_to_icon because 'p' sorts above 'o'.
   */
  public static final int vpi__tab_indicator=0x7f080bd4;
  public static final int vpi__tab_selected_focused_holo=0x7f080bd5;
  public static final int vpi__tab_selected_holo=0x7f080bd6;
  public static final int vpi__tab_selected_pressed_holo=0x7f080bd7;
  public static final int vpi__tab_unselected_focused_holo=0x7f080bd8;
  public static final int vpi__tab_unselected_holo=0x7f080bd9;
  public static final int vpi__tab_unselected_pressed_holo=0x7f080bda;
  /**
   * warning_bt_not_select (0x7f080bdb) and warning_delete_image (0x7f080bdc) are the only warning_
   * entries. welfare_center_king_kong_bg follows at 0x7f080bdf after the two weibosdk_ values.
   */
  public static final int warning_bt_not_select=0x7f080bdb;
  public static final int warning_delete_image=0x7f080bdc;
  public static final int weibosdk_common_shadow_top=0x7f080bdd;
  public static final int weibosdk_empty_failed=0x7f080bde;
  public static final int welfare_center_king_kong_bg=0x7f080bdf;
  /**
   * The eight white_ entries occupy 0x7f080be0 through 0x7f080be7. white_radius_eight comes before
   * white_radius_eight_np_border because a name that is a prefix sorts first.
   */
  public static final int white_normal=0x7f080be0;
  public static final int white_radius_eight=0x7f080be1;
  public static final int white_radius_eight_np_border=0x7f080be2;
  public static final int white_radius_four=0x7f080be3;
  public static final int white_radius_left_right=0x7f080be4;
  public static final int white_radius_left_right_ten=0x7f080be5;
  public static final int white_radius_six_with_line=0x7f080be6;
  public static final int white_radius_twelve=0x7f080be7;
  /**
   * write (0x7f080be8) comes before write_comment and the write_radius entries for the same prefix
   * rule. It is a separate field from the white_ entries above despite the similar spelling.
   */
  public static final int write=0x7f080be8;
  public static final int write_comment=0x7f080be9;
  public static final int write_radius=0x7f080bea;
  /**
   * Highest value in the class. 0x7f080beb minus 0x7f080a74 is 375, which confirms 376 consecutive
   * fields with no gaps. Every value is nonzero, so none collides with the 0 that many Android
   * calls take to mean "no resource".
   */
  public static final int write_radius_two=0x7f080beb;
}
