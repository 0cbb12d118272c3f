/*
 * Defines one int ID per named drawable as public static final fields of a final class with no
 * methods, so callers only ever read these numbers. Most fields have constant initialisers, which
 * javac copies into any class compiled against them. The twenty fields without initialisers are
 * blank finals set once in the trailing static block, so reads of those go through the field at
 * run time and first cause this class to be initialised. Declared values rise strictly with the
 * alphabetical names in the main list. The trailing group from abc_ to base_ holds smaller values,
 * all below 2131230902, so every ID here is distinct.
 */
package com.nortevio.ytxemotionkeyboard;

/**
 * Declared final and holding only static fields, so it cannot be subclassed and an instance would
 * carry no state. Every value lies between 2131230728 and 2131233769 and none is 0, so a 0 passed
 * where one of these IDs is expected never matches any field here.
 */
public final class R$drawable {
  /**
   * First of twenty blank finals, all listed at their alphabetical place but valued only in the
   * static block. This one gets 2131230902, three below bg_blue_15dp, so the ascending order of
   * the main list still holds. Java rejects the class unless each blank static final is assigned
   * exactly once during initialisation, so dropping its assignment or adding a second one stops
   * compilation.
   */
  public static final int bg_big_live_room_input_gray_white_input;
  /**
   * A constant initialiser, so javac embeds 2131230905 in every class compiled against this field.
   * Editing it here changes nothing for those callers until they are recompiled. Neighbouring
   * values are not evenly spaced (2131230902, 2131230905, 2131230909), so no ID can be derived
   * from another by adding an offset.
   */
  public static final int bg_blue_15dp = 2131230905;
  public static final int bg_blue_r22 = 2131230909;
  /**
   * Adjacent names often get adjacent values, as bg_blue_r22 (2131230909) and this entry
   * (2131230910) do. The jump to bg_bottom_gradient at 2131230918 shows that adjacency is not a
   * rule that code may depend on.
   */
  public static final int bg_blue_r22_round = 2131230910;
  public static final int bg_bottom_gradient = 2131230918;
  public static final int bg_bottom_gradient_right_angle = 2131230919;
  public static final int bg_change_blue_gray = 2131230948;
  public static final int bg_change_live = 2131230949;
  public static final int bg_change_phone_round = 2131230951;
  /**
   * Spacing inside one prefix is irregular too: bg_change_phone_round is 2131230951, this entry is
   * 2131230960, and bg_comment_cursor is 2131230964. Any lookup keyed on these IDs must match each
   * value exactly instead of testing a range.
   */
  public static final int bg_choose_line = 2131230960;
  public static final int bg_comment_cursor = 2131230964;
  public static final int bg_common_item_selector = 2131230966;
  public static final int bg_common_network_error = 2131230967;
  public static final int bg_common_setting_item = 2131230968;
  public static final int bg_compliance_dialog = 2131230972;
  public static final int bg_compliance_dialog_know_bg = 2131230973;
  public static final int bg_dark_price_line = 2131230977;
  /**
   * Three blank finals in a row, set in the static block to 2131231001, 2131231002 and 2131231003.
   * bg_dark_price_line above is 2131230977 and bg_emoticon below is 2131231004, so the values
   * assigned later fit their alphabetical slots and the list stays strictly ascending.
   */
  public static final int bg_edit_inputing_landscape;
  public static final int bg_edit_normal_landscape;
  public static final int bg_edittext_bottom;
  /**
   * bg_emoticon and bg_emoticon_pressed are consecutive (2131231004, 2131231005) and follow
   * directly after bg_edittext_bottom's 2131231003. Three blank finals and two constants therefore
   * make up one unbroken run of five values.
   */
  public static final int bg_emoticon = 2131231004;
  public static final int bg_emoticon_pressed = 2131231005;
  public static final int bg_fragment_individual_bottom = 2131231024;
  public static final int bg_fragment_individual_detail = 2131231025;
  public static final int bg_fragment_individual_detail_dark = 2131231026;
  public static final int bg_ggt_blue_round = 2131231029;
  public static final int bg_ggt_gray_round = 2131231030;
  public static final int bg_gray_15dp = 2131231044;
  public static final int bg_green_price_line = 2131231046;
  public static final int bg_grey_price_line = 2131231048;
  public static final int bg_hangqing_xuangu_focus_normal = 2131231050;
  public static final int bg_hangqing_xuangu_focus_selected = 2131231051;
  /**
   * bg_import_inner and bg_import_inner_round are blank finals (2131231116, 2131231117) sitting
   * just below the constant bg_import_inner_text_gray at 2131231118. The two kinds are mixed in
   * one alphabetical run, so only the presence of an initialiser shows which fields get inlined
   * into callers and which are read at run time.
   */
  public static final int bg_import_inner;
  public static final int bg_import_inner_round;
  public static final int bg_import_inner_text_gray = 2131231118;
  public static final int bg_import_inner_text_red = 2131231119;
  /**
   * The blank finals bg_import_text_send and bg_import_text_send_disable take 2131231120 and
   * 2131231121 in the static block. bg_index_horizontal continues at 2131231122, so the import
   * entries plus this neighbour span seven consecutive values, 2131231116 to 2131231122.
   */
  public static final int bg_import_text_send;
  public static final int bg_import_text_send_disable;
  public static final int bg_index_horizontal = 2131231122;
  /**
   * The selected, selector and unselected entries are consecutive (2131231146 to 2131231148)
   * because their names sort in that order. Renaming one so that it sorts elsewhere would not
   * change a number already written here.
   */
  public static final int bg_item_index_selected = 2131231146;
  public static final int bg_item_index_selector = 2131231147;
  public static final int bg_item_index_unselected = 2131231148;
  public static final int bg_line_type_pop = 2131231159;
  public static final int bg_live_gift_round = 2131231170;
  /**
   * bg_live_room_input and its gray_white_input variant are blank finals set to 2131231174 and
   * 2131231175. They come after bg_live_gift_round at 2131231170, and the four values in between
   * belong to no field of this class.
   */
  public static final int bg_live_room_input;
  public static final int bg_live_room_input_gray_white_input;
  public static final int bg_ma = 2131231192;
  public static final int bg_new_type = 2131231207;
  public static final int bg_optional_add_stock_selector = 2131231229;
  public static final int bg_popwindow_gkp = 2131231251;
  public static final int bg_privacy_gradient_bottom = 2131231260;
  public static final int bg_privacy_gradient_top = 2131231261;
  public static final int bg_priview_messages = 2131231264;
  public static final int bg_red_dot_msg = 2131231301;
  public static final int bg_red_price_line = 2131231304;
  /**
   * The three bg_simple_ price-line entries are consecutive, gray 2131231358, green 2131231359 and
   * red 2131231360, following the alphabetical order of their colour words.
   */
  public static final int bg_simple_gray_price_line = 2131231358;
  public static final int bg_simple_green_price_line = 2131231359;
  public static final int bg_simple_red_price_line = 2131231360;
  public static final int bg_summit_red_envelope_round = 2131231402;
  public static final int bg_top_gradient_corner = 2131231448;
  public static final int bg_volume_avg_grey = 2131231469;
  public static final int bg_volume_kline_blue = 2131231470;
  public static final int bg_white_price_line = 2131231479;
  public static final int bg_white_price_line_htz = 2131231481;
  /**
   * The two entries under this prefix are consecutive, 2131231503 and 2131231504. Their names
   * carry no meaning that this class relies on.
   */
  public static final int brvah_sample_footer_loading = 2131231503;
  public static final int brvah_sample_footer_loading_progress = 2131231504;
  /**
   * The four checkbox entries, checked, checked_to_unchecked, unchecked and unchecked_to_checked,
   * take 2131231509 to 2131231512 in that alphabetical order. So a state drawable and its
   * transition drawable differ by exactly one only where their names happen to sort next to each
   * other.
   */
  public static final int btn_checkbox_checked_mtrl = 2131231509;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231510;
  public static final int btn_checkbox_unchecked_mtrl = 2131231511;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231512;
  /**
   * The index_setting entries run from 2131231518 to 2131231521, and btn_multi_bg follows at
   * 2131231522, making five consecutive values across two different name stems.
   */
  public static final int btn_index_setting_black = 2131231518;
  public static final int btn_index_setting_disable_black = 2131231519;
  public static final int btn_index_setting_reset = 2131231520;
  public static final int btn_index_setting_white = 2131231521;
  public static final int btn_multi_bg = 2131231522;
  /**
   * The radio entries repeat the checkbox pattern: off 2131231525, off_to_on 2131231526, on
   * 2131231527, on_to_off 2131231528.
   */
  public static final int btn_radio_off_mtrl = 2131231525;
  public static final int btn_radio_off_to_on_mtrl_animation = 2131231526;
  public static final int btn_radio_on_mtrl = 2131231527;
  public static final int btn_radio_on_to_off_mtrl_animation = 2131231528;
  /**
   * btn_send_bg (2131231529) and btn_send_bg_disable (2131231530) are one apart. btn_toolbtn_bg
   * comes next at 2131231532, leaving 2131231531 unassigned in this class.
   */
  public static final int btn_send_bg = 2131231529;
  public static final int btn_send_bg_disable = 2131231530;
  public static final int btn_toolbtn_bg = 2131231532;
  /**
   * The five btn_voice entries are consecutive, 2131231533 to 2131231537, so each voice ID here
   * differs from every other by at most four. Nothing in this class ties that spacing to the
   * names.
   */
  public static final int btn_voice = 2131231533;
  public static final int btn_voice_nomal = 2131231534;
  public static final int btn_voice_or_text = 2131231535;
  public static final int btn_voice_or_text_keyboard = 2131231536;
  public static final int btn_voice_press = 2131231537;
  /**
   * change_to_emoji_keyboard and change_to_text_keyboard are blank finals set to 2131231542 and
   * 2131231543. The constant chart_bg_white_8dp follows at 2131231544, continuing the sequence
   * across the two kinds of field.
   */
  public static final int change_to_emoji_keyboard;
  public static final int change_to_text_keyboard;
  public static final int chart_bg_white_8dp = 2131231544;
  public static final int chart_fq_setting_logo = 2131231545;
  public static final int chart_new_index_logo = 2131231547;
  public static final int chart_view_loading_bg = 2131231548;
  /**
   * The taiji line entries sort bottom before top, so bottom is 2131231552 and top is 2131231553.
   * Value order follows spelling, not any on-screen position.
   */
  public static final int check_taiji_line_bottom = 2131231552;
  public static final int check_taiji_line_top = 2131231553;
  public static final int circle_like_normal = 2131231559;
  public static final int circle_like_pressed = 2131231560;
  public static final int common_bg_cancel = 2131231594;
  public static final int common_bg_confirm = 2131231595;
  public static final int common_bg_white_radius = 2131231596;
  /**
   * compose_emotion_delete is a blank final set to 2131231608. It sits between
   * common_bg_white_radius (2131231596) and custom_toast_bg (2131231614), with eleven unassigned
   * values below it and five above.
   */
  public static final int compose_emotion_delete;
  public static final int custom_toast_bg = 2131231614;
  public static final int default_art = 2131231621;
  /**
   * The six design_ entries occupy 2131231622 to 2131231627 without gaps. The next field,
   * emoji_angel, then jumps to 2131231950, the widest gap inside the main list.
   */
  public static final int design_bottom_navigation_item_background = 2131231622;
  public static final int design_fab_background = 2131231623;
  public static final int design_ic_visibility = 2131231624;
  public static final int design_ic_visibility_off = 2131231625;
  public static final int design_password_eye = 2131231626;
  public static final int design_snackbar_background = 2131231627;
  /**
   * From emoji_angel at 2131231950 to f5_radius_4 at 2131232285, all 336 declarations take
   * consecutive values. That run covers the named emoji, the numbered emoji_h5 entries, the
   * emotion_ set and the exo_ set.
   */
  public static final int emoji_angel = 2131231950;
  public static final int emoji_angry = 2131231951;
  public static final int emoji_astonished = 2131231952;
  public static final int emoji_beer = 2131231953;
  public static final int emoji_beers = 2131231954;
  public static final int emoji_blush = 2131231955;
  public static final int emoji_broken_heart = 2131231956;
  public static final int emoji_chart_with_downwards_trend = 2131231957;
  public static final int emoji_chart_with_upwards_trend = 2131231958;
  public static final int emoji_cherry_blossom = 2131231959;
  public static final int emoji_chestnut = 2131231960;
  public static final int emoji_clap = 2131231961;
  public static final int emoji_cold_sweat = 2131231962;
  public static final int emoji_confounded = 2131231963;
  public static final int emoji_confused = 2131231964;
  public static final int emoji_crescent_moon = 2131231965;
  public static final int emoji_cry = 2131231966;
  public static final int emoji_disappointed = 2131231967;
  public static final int emoji_disappointed_relieved = 2131231968;
  public static final int emoji_dog = 2131231969;
  public static final int emoji_fearful = 2131231970;
  public static final int emoji_flushed = 2131231971;
  public static final int emoji_frowning = 2131231972;
  public static final int emoji_ghost = 2131231973;
  public static final int emoji_gift = 2131231974;
  public static final int emoji_good = 2131231975;
  /**
   * The 105 emoji_h5 entries carry suffixes 0 to 104 and take 2131231976 to 2131232080. They are
   * ordered by the suffix as text, not as a number, so 0, 1, 10, 100 to 104, 11 and so on come
   * before 2.
   */
  public static final int emoji_h5_0 = 2131231976;
  public static final int emoji_h5_1 = 2131231977;
  /**
   * Because suffixes sort as text, emoji_h5_10 gets 2131231978, only two above emoji_h5_0.
   * Converting an index n into an ID by computing 2131231976 + n would return the wrong entry for
   * every n above 1.
   */
  public static final int emoji_h5_10 = 2131231978;
  public static final int emoji_h5_100 = 2131231979;
  public static final int emoji_h5_101 = 2131231980;
  public static final int emoji_h5_102 = 2131231981;
  public static final int emoji_h5_103 = 2131231982;
  public static final int emoji_h5_104 = 2131231983;
  public static final int emoji_h5_11 = 2131231984;
  public static final int emoji_h5_12 = 2131231985;
  public static final int emoji_h5_13 = 2131231986;
  public static final int emoji_h5_14 = 2131231987;
  public static final int emoji_h5_15 = 2131231988;
  public static final int emoji_h5_16 = 2131231989;
  public static final int emoji_h5_17 = 2131231990;
  public static final int emoji_h5_18 = 2131231991;
  public static final int emoji_h5_19 = 2131231992;
  /**
   * Worked order: 0 is 2131231976, 1 is 2131231977, 10 is 2131231978, 100 to 104 are 2131231979 to
   * 2131231983, and 11 to 19 are 2131231984 to 2131231992. That puts emoji_h5_2 at 2131231993,
   * seventeen above emoji_h5_0.
   */
  public static final int emoji_h5_2 = 2131231993;
  public static final int emoji_h5_20 = 2131231994;
  public static final int emoji_h5_21 = 2131231995;
  public static final int emoji_h5_22 = 2131231996;
  public static final int emoji_h5_23 = 2131231997;
  public static final int emoji_h5_24 = 2131231998;
  public static final int emoji_h5_25 = 2131231999;
  public static final int emoji_h5_26 = 2131232000;
  public static final int emoji_h5_27 = 2131232001;
  public static final int emoji_h5_28 = 2131232002;
  public static final int emoji_h5_29 = 2131232003;
  public static final int emoji_h5_3 = 2131232004;
  public static final int emoji_h5_30 = 2131232005;
  public static final int emoji_h5_31 = 2131232006;
  public static final int emoji_h5_32 = 2131232007;
  public static final int emoji_h5_33 = 2131232008;
  public static final int emoji_h5_34 = 2131232009;
  public static final int emoji_h5_35 = 2131232010;
  public static final int emoji_h5_36 = 2131232011;
  public static final int emoji_h5_37 = 2131232012;
  public static final int emoji_h5_38 = 2131232013;
  public static final int emoji_h5_39 = 2131232014;
  public static final int emoji_h5_4 = 2131232015;
  /**
   * Each two-digit decade follows its leading single digit, so emoji_h5_4 is 2131232015 and
   * emoji_h5_40 is the very next value, 2131232016.
   */
  public static final int emoji_h5_40 = 2131232016;
  public static final int emoji_h5_41 = 2131232017;
  public static final int emoji_h5_42 = 2131232018;
  public static final int emoji_h5_43 = 2131232019;
  public static final int emoji_h5_44 = 2131232020;
  public static final int emoji_h5_45 = 2131232021;
  public static final int emoji_h5_46 = 2131232022;
  public static final int emoji_h5_47 = 2131232023;
  public static final int emoji_h5_48 = 2131232024;
  public static final int emoji_h5_49 = 2131232025;
  public static final int emoji_h5_5 = 2131232026;
  public static final int emoji_h5_50 = 2131232027;
  public static final int emoji_h5_51 = 2131232028;
  public static final int emoji_h5_52 = 2131232029;
  public static final int emoji_h5_53 = 2131232030;
  public static final int emoji_h5_54 = 2131232031;
  public static final int emoji_h5_55 = 2131232032;
  public static final int emoji_h5_56 = 2131232033;
  public static final int emoji_h5_57 = 2131232034;
  public static final int emoji_h5_58 = 2131232035;
  public static final int emoji_h5_59 = 2131232036;
  public static final int emoji_h5_6 = 2131232037;
  public static final int emoji_h5_60 = 2131232038;
  public static final int emoji_h5_61 = 2131232039;
  public static final int emoji_h5_62 = 2131232040;
  public static final int emoji_h5_63 = 2131232041;
  public static final int emoji_h5_64 = 2131232042;
  public static final int emoji_h5_65 = 2131232043;
  public static final int emoji_h5_66 = 2131232044;
  public static final int emoji_h5_67 = 2131232045;
  public static final int emoji_h5_68 = 2131232046;
  public static final int emoji_h5_69 = 2131232047;
  public static final int emoji_h5_7 = 2131232048;
  public static final int emoji_h5_70 = 2131232049;
  public static final int emoji_h5_71 = 2131232050;
  public static final int emoji_h5_72 = 2131232051;
  public static final int emoji_h5_73 = 2131232052;
  public static final int emoji_h5_74 = 2131232053;
  public static final int emoji_h5_75 = 2131232054;
  public static final int emoji_h5_76 = 2131232055;
  public static final int emoji_h5_77 = 2131232056;
  public static final int emoji_h5_78 = 2131232057;
  public static final int emoji_h5_79 = 2131232058;
  public static final int emoji_h5_8 = 2131232059;
  public static final int emoji_h5_80 = 2131232060;
  public static final int emoji_h5_81 = 2131232061;
  public static final int emoji_h5_82 = 2131232062;
  public static final int emoji_h5_83 = 2131232063;
  public static final int emoji_h5_84 = 2131232064;
  public static final int emoji_h5_85 = 2131232065;
  public static final int emoji_h5_86 = 2131232066;
  public static final int emoji_h5_87 = 2131232067;
  public static final int emoji_h5_88 = 2131232068;
  public static final int emoji_h5_89 = 2131232069;
  public static final int emoji_h5_9 = 2131232070;
  public static final int emoji_h5_90 = 2131232071;
  public static final int emoji_h5_91 = 2131232072;
  public static final int emoji_h5_92 = 2131232073;
  public static final int emoji_h5_93 = 2131232074;
  public static final int emoji_h5_94 = 2131232075;
  public static final int emoji_h5_95 = 2131232076;
  public static final int emoji_h5_96 = 2131232077;
  public static final int emoji_h5_97 = 2131232078;
  public static final int emoji_h5_98 = 2131232079;
  /**
   * emoji_h5_99 holds the top value of the numbered set, 2131232080, while the highest index, 104,
   * sits low at 2131231983. The largest suffix therefore does not hold the largest ID.
   */
  public static final int emoji_h5_99 = 2131232080;
  /**
   * The named emoji resume at 2131232081, one above emoji_h5_99, and run without gaps to
   * emoji_wave at 2131232113.
   */
  public static final int emoji_hankey = 2131232081;
  public static final int emoji_heart = 2131232082;
  public static final int emoji_heart_eyes = 2131232083;
  public static final int emoji_hibiscus = 2131232084;
  public static final int emoji_hushed = 2131232085;
  public static final int emoji_innocent = 2131232086;
  public static final int emoji_joy = 2131232087;
  public static final int emoji_kissing = 2131232088;
  public static final int emoji_kissing_heart = 2131232089;
  public static final int emoji_mask = 2131232090;
  public static final int emoji_mega = 2131232091;
  public static final int emoji_moneybag = 2131232092;
  public static final int emoji_muscle = 2131232093;
  public static final int emoji_neutral_face = 2131232094;
  public static final int emoji_no_mouth = 2131232095;
  public static final int emoji_ok_hand = 2131232096;
  public static final int emoji_one_hundred = 2131232097;
  public static final int emoji_ox = 2131232098;
  public static final int emoji_pig = 2131232099;
  public static final int emoji_pray = 2131232100;
  public static final int emoji_relaxed = 2131232101;
  public static final int emoji_relieved = 2131232102;
  public static final int emoji_scream = 2131232103;
  public static final int emoji_see_no_evil = 2131232104;
  public static final int emoji_sleeping = 2131232105;
  public static final int emoji_smirk = 2131232106;
  public static final int emoji_sob = 2131232107;
  public static final int emoji_stuck_out_tongue_closed_eyes = 2131232108;
  public static final int emoji_sweat = 2131232109;
  public static final int emoji_tada = 2131232110;
  public static final int emoji_thumbsdown = 2131232111;
  public static final int emoji_v = 2131232112;
  public static final int emoji_wave = 2131232113;
  /**
   * The 140 emotion_ entries take 2131232114 to 2131232253, starting one above emoji_wave, so the
   * emoji and emotion sets together span 304 consecutive values.
   */
  public static final int emotion_aini = 2131232114;
  public static final int emotion_aiqing = 2131232115;
  public static final int emotion_aixin = 2131232116;
  public static final int emotion_aoman = 2131232117;
  public static final int emotion_baiyan = 2131232118;
  public static final int emotion_bangbangtang = 2131232119;
  public static final int emotion_baobao = 2131232120;
  public static final int emotion_baojing = 2131232121;
  public static final int emotion_baoquan = 2131232122;
  public static final int emotion_bianbian = 2131232123;
  public static final int emotion_bianpao = 2131232124;
  public static final int emotion_biezui = 2131232125;
  public static final int emotion_bishi = 2131232126;
  public static final int emotion_bizui = 2131232127;
  public static final int emotion_cahan = 2131232128;
  public static final int emotion_caidao = 2131232129;
  public static final int emotion_caiqiu = 2131232130;
  public static final int emotion_chajing = 2131232131;
  public static final int emotion_chaopiao = 2131232132;
  public static final int emotion_chexiang = 2131232133;
  public static final int emotion_ciya = 2131232134;
  public static final int emotion_dabing = 2131232135;
  public static final int emotion_daku = 2131232136;
  public static final int emotion_dangao = 2131232137;
  public static final int emotion_dao = 2131232138;
  public static final int emotion_dashan = 2131232139;
  public static final int emotion_dashuai = 2131232140;
  public static final int emotion_denglong = 2131232141;
  public static final int emotion_dengpao = 2131232142;
  public static final int emotion_deyi = 2131232143;
  public static final int emotion_diaoxie = 2131232144;
  public static final int emotion_duoyun = 2131232145;
  public static final int emotion_facai = 2131232146;
  public static final int emotion_fadai = 2131232147;
  public static final int emotion_fadou = 2131232148;
  public static final int emotion_fakuang = 2131232149;
  public static final int emotion_fan = 2131232150;
  public static final int emotion_fanu = 2131232151;
  public static final int emotion_feiji = 2131232152;
  public static final int emotion_feiwen = 2131232153;
  public static final int emotion_fendou = 2131232154;
  public static final int emotion_fengche = 2131232155;
  public static final int emotion_ganga = 2131232156;
  public static final int emotion_gouwu = 2131232157;
  public static final int emotion_gouying = 2131232158;
  public static final int emotion_guzhang = 2131232159;
  public static final int emotion_haixiu = 2131232160;
  public static final int emotion_hanxiao = 2131232161;
  public static final int emotion_haqian = 2131232162;
  public static final int emotion_hecai = 2131232163;
  public static final int emotion_henai = 2131232164;
  public static final int emotion_huaixiao = 2131232165;
  public static final int emotion_huishou = 2131232166;
  public static final int emotion_huitou = 2131232167;
  public static final int emotion_jidong = 2131232168;
  public static final int emotion_jie = 2131232169;
  public static final int emotion_jiewu = 2131232170;
  public static final int emotion_jingkong = 2131232171;
  public static final int emotion_jingya = 2131232172;
  public static final int emotion_kafei = 2131232173;
  public static final int emotion_kaiche = 2131232174;
  public static final int emotion_keai = 2131232175;
  public static final int emotion_kelian = 2131232176;
  public static final int emotion_ketou = 2131232177;
  /**
   * emotion_kge (2131232178) sorts before emotion_koubi (2131232179) because the comparison is
   * letter by letter, the same text order that places emoji_h5_10 before emoji_h5_2.
   */
  public static final int emotion_kge = 2131232178;
  public static final int emotion_koubi = 2131232179;
  public static final int emotion_ku = 2131232180;
  public static final int emotion_kuaikule = 2131232181;
  public static final int emotion_kulou = 2131232182;
  public static final int emotion_kun = 2131232183;
  public static final int emotion_lanqiu = 2131232184;
  public static final int emotion_lenghan = 2131232185;
  public static final int emotion_liuhan = 2131232186;
  public static final int emotion_liulei = 2131232187;
  public static final int emotion_liwu = 2131232188;
  public static final int emotion_meigui = 2131232189;
  public static final int emotion_nanguo = 2131232190;
  public static final int emotion_naozhong = 2131232191;
  public static final int emotion_no = 2131232192;
  public static final int emotion_ok = 2131232193;
  public static final int emotion_ouhuo = 2131232194;
  public static final int emotion_pachong = 2131232195;
  public static final int emotion_pijiu = 2131232196;
  public static final int emotion_pingpang = 2131232197;
  public static final int emotion_qiang = 2131232198;
  public static final int emotion_qiaoda = 2131232199;
  public static final int emotion_qidao = 2131232200;
  public static final int emotion_qingwa = 2131232201;
  public static final int emotion_qinqin = 2131232202;
  public static final int emotion_qiudale = 2131232203;
  public static final int emotion_quantou = 2131232204;
  public static final int emotion_ruo = 2131232205;
  public static final int emotion_se = 2131232206;
  public static final int emotion_shafa = 2131232207;
  public static final int emotion_shandian = 2131232208;
  public static final int emotion_shengli = 2131232209;
  public static final int emotion_shiai = 2131232210;
  public static final int emotion_shouqiang = 2131232211;
  public static final int emotion_shuai = 2131232212;
  public static final int emotion_shuangxi = 2131232213;
  public static final int emotion_shui = 2131232214;
  public static final int emotion_taiyang = 2131232215;
  public static final int emotion_tiaopi = 2131232216;
  public static final int emotion_tiaosheng = 2131232217;
  public static final int emotion_tiaotiao = 2131232218;
  public static final int emotion_touxiao = 2131232219;
  public static final int emotion_tu = 2131232220;
  public static final int emotion_weiqu = 2131232221;
  public static final int emotion_weixiao = 2131232222;
  public static final int emotion_woshou = 2131232223;
  public static final int emotion_xia = 2131232224;
  public static final int emotion_xiamian = 2131232225;
  public static final int emotion_xiangjiao = 2131232226;
  public static final int emotion_xianwen = 2131232227;
  public static final int emotion_xiayu = 2131232228;
  public static final int emotion_xigua = 2131232229;
  public static final int emotion_xinsui = 2131232230;
  public static final int emotion_xiongmao = 2131232231;
  public static final int emotion_xu = 2131232232;
  public static final int emotion_yao = 2131232233;
  public static final int emotion_yingxian = 2131232234;
  public static final int emotion_yiwen = 2131232235;
  public static final int emotion_youchexiang = 2131232236;
  public static final int emotion_youhengheng = 2131232237;
  public static final int emotion_youjian = 2131232238;
  public static final int emotion_youtaiji = 2131232239;
  public static final int emotion_yueliang = 2131232240;
  public static final int emotion_yun = 2131232241;
  public static final int emotion_zaijian = 2131232242;
  public static final int emotion_zhadan = 2131232243;
  public static final int emotion_zhijing = 2131232244;
  public static final int emotion_zhuakuang = 2131232245;
  public static final int emotion_zhuanjie = 2131232246;
  public static final int emotion_zhuanquan = 2131232247;
  public static final int emotion_zhuqiu = 2131232248;
  public static final int emotion_zhutou = 2131232249;
  public static final int emotion_zouma = 2131232250;
  public static final int emotion_zuochetou = 2131232251;
  public static final int emotion_zuohengheng = 2131232252;
  public static final int emotion_zuotaiji = 2131232253;
  /**
   * The 31 exo_ entries take 2131232254 to 2131232284, directly after emotion_zuotaiji at
   * 2131232253. The controls, icon, media_action and notification subgroups follow one another
   * without gaps.
   */
  public static final int exo_controls_fastforward = 2131232254;
  public static final int exo_controls_fullscreen_enter = 2131232255;
  public static final int exo_controls_fullscreen_exit = 2131232256;
  public static final int exo_controls_next = 2131232257;
  public static final int exo_controls_pause = 2131232258;
  public static final int exo_controls_play = 2131232259;
  public static final int exo_controls_previous = 2131232260;
  public static final int exo_controls_repeat_all = 2131232261;
  public static final int exo_controls_repeat_off = 2131232262;
  public static final int exo_controls_repeat_one = 2131232263;
  public static final int exo_controls_rewind = 2131232264;
  public static final int exo_controls_shuffle = 2131232265;
  public static final int exo_edit_mode_logo = 2131232266;
  public static final int exo_icon_fastforward = 2131232267;
  public static final int exo_icon_next = 2131232268;
  public static final int exo_icon_pause = 2131232269;
  public static final int exo_icon_play = 2131232270;
  public static final int exo_icon_previous = 2131232271;
  public static final int exo_icon_rewind = 2131232272;
  public static final int exo_icon_stop = 2131232273;
  public static final int exo_media_action_repeat_all = 2131232274;
  public static final int exo_media_action_repeat_off = 2131232275;
  public static final int exo_media_action_repeat_one = 2131232276;
  public static final int exo_notification_fastforward = 2131232277;
  public static final int exo_notification_next = 2131232278;
  public static final int exo_notification_pause = 2131232279;
  public static final int exo_notification_play = 2131232280;
  public static final int exo_notification_previous = 2131232281;
  public static final int exo_notification_rewind = 2131232282;
  public static final int exo_notification_small_icon = 2131232283;
  public static final int exo_notification_stop = 2131232284;
  /**
   * f5_radius_4 at 2131232285 ends the 336-value consecutive run that began with emoji_angel.
   */
  public static final int f5_radius_4 = 2131232285;
  /**
   * After f5_radius_4 the values jump by 84 to 2131232369. A range check such as "between
   * emoji_angel and f5_radius_4" matches only the fields declared in that span.
   */
  public static final int fq_label_bg = 2131232369;
  public static final int ggt_bg_player_network_hint_round_shape = 2131232424;
  public static final int gkp_tjx_label_logo = 2131232481;
  /**
   * The five glide_gray_bg variants are consecutive, 2131232482 to 2131232486. The corner suffixes
   * sort as eight, four and two, so their values do not follow the size the words name.
   */
  public static final int glide_gray_bg = 2131232482;
  public static final int glide_gray_bg_corner = 2131232483;
  public static final int glide_gray_bg_corner_eight = 2131232484;
  public static final int glide_gray_bg_corner_four = 2131232485;
  public static final int glide_gray_bg_corner_two = 2131232486;
  public static final int haze_landscape_bg = 2131232497;
  public static final int haze_portrait_bg = 2131232498;
  public static final int ic_ai_radar_signal_arrow = 2131232530;
  public static final int ic_arrow = 2131232532;
  public static final int ic_bs_b = 2131232538;
  public static final int ic_bs_s = 2131232539;
  public static final int ic_common_back_black = 2131232545;
  /**
   * The 31 droploading frames, 00000 to 00030, take 2131232565 to 2131232595. Zero-padded suffixes
   * sort as text in numeric order, so here frame n has the value 2131232565 + n, unlike the
   * emoji_h5 set.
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
   * ic_emotion at 2131232596 follows the last droploading frame (2131232595) with no gap. Code
   * stepping one past frame 00030 would therefore reach this unrelated entry, not the end of the
   * frames.
   */
  public static final int ic_emotion = 2131232596;
  public static final int ic_fq_arrow_right = 2131232601;
  public static final int ic_fq_ma_right = 2131232603;
  public static final int ic_fq_ma_setting = 2131232604;
  public static final int ic_fq_question = 2131232605;
  public static final int ic_full_screen = 2131232606;
  public static final int ic_full_screen_htz = 2131232607;
  public static final int ic_fund_question = 2131232610;
  public static final int ic_go_next = 2131232611;
  public static final int ic_header_haze = 2131232612;
  public static final int ic_hot = 2131232624;
  public static final int ic_individual_key_point = 2131232639;
  public static final int ic_k1d_label_down = 2131232644;
  public static final int ic_kp_b = 2131232645;
  public static final int ic_kp_s = 2131232646;
  public static final int ic_kp_s_up = 2131232647;
  public static final int ic_line_type_down = 2131232653;
  public static final int ic_live_room_face = 2131232655;
  public static final int ic_live_room_like_normal = 2131232656;
  /**
   * The 51 loading frames, 00000 to 00050, take 2131232659 to 2131232709, so frame n is 2131232659
   * + n; for example, frame 00025 is 2131232684. ic_lock follows at 2131232714, four values clear
   * of frame 00050.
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
  public static final int ic_lock = 2131232714;
  /**
   * The four mtrl checked and chip entries are consecutive, 2131232722 to 2131232725. ic_new,
   * ic_new_dk and ic_notification then continue to 2131232728.
   */
  public static final int ic_mtrl_checked_circle = 2131232722;
  public static final int ic_mtrl_chip_checked_black = 2131232723;
  public static final int ic_mtrl_chip_checked_circle = 2131232724;
  public static final int ic_mtrl_chip_close_circle = 2131232725;
  public static final int ic_new = 2131232726;
  public static final int ic_new_dk = 2131232727;
  public static final int ic_notification = 2131232728;
  public static final int ic_pause_blue = 2131232738;
  public static final int ic_pause_white_24dp = 2131232739;
  public static final int ic_play_arrow_blue = 2131232742;
  public static final int ic_play_arrow_white_24dp = 2131232743;
  public static final int ic_plus = 2131232746;
  public static final int ic_pop_window_bg = 2131232748;
  public static final int ic_skip_next_white_24dp = 2131232768;
  public static final int ic_skip_previous_white_24dp = 2131232769;
  public static final int ic_slide_left_enable = 2131232770;
  public static final int ic_slide_left_unable = 2131232771;
  public static final int ic_slide_right_enable = 2131232772;
  public static final int ic_slide_right_unable = 2131232773;
  /**
   * ic_stock_select is a lone blank final set to 2131232785. It lies between ic_slide_right_unable
   * (2131232773) and ic_tg_bg_tjq (2131232802), so its static-block value still respects the
   * ascending order.
   */
  public static final int ic_stock_select;
  public static final int ic_tg_bg_tjq = 2131232802;
  public static final int ic_tg_bg_tjx = 2131232803;
  public static final int ic_tiq_select = 2131232804;
  public static final int ic_tjq_normal = 2131232805;
  public static final int ic_tjq_selector = 2131232806;
  public static final int ic_video_default_bg = 2131232810;
  public static final int icon_add_nomal = 2131232826;
  public static final int icon_add_press = 2131232827;
  public static final int icon_dash_line_bg = 2131232835;
  public static final int icon_face_nomal = 2131232840;
  public static final int icon_face_pop = 2131232841;
  public static final int icon_index_down = 2131232869;
  public static final int icon_login_loading = 2131232881;
  public static final int icon_red_envelope_bg = 2131232899;
  public static final int icon_share = 2131232901;
  public static final int icon_softkeyboard_nomal = 2131232902;
  public static final int icon_softkeyboard_press = 2131232903;
  public static final int icon_tjq = 2131232904;
  public static final int icon_view_point_comment = 2131232917;
  public static final int icon_view_point_mainbody = 2131232918;
  public static final int icon_voice_nomal = 2131232920;
  public static final int icon_voice_press = 2131232921;
  public static final int icon_volume_selector = 2131232922;
  public static final int index_ambtion_setting_bg = 2131232924;
  public static final int indicator_point_nomal = 2131232929;
  public static final int indicator_point_select = 2131232930;
  public static final int individual_key_point_bg = 2131232933;
  public static final int input_bg_gray = 2131232939;
  public static final int input_bg_green = 2131232940;
  /**
   * keyboard_icon_comment is a blank final set to 2131232990. The constants keyboard_icon_like,
   * keyboard_icon_like_clicked and keyboard_icon_share follow at 2131232991 to 2131232993, so the
   * four keyboard_icon_ entries are consecutive.
   */
  public static final int keyboard_icon_comment;
  public static final int keyboard_icon_like = 2131232991;
  public static final int keyboard_icon_like_clicked = 2131232992;
  public static final int keyboard_icon_share = 2131232993;
  public static final int land_red_envelope_bg = 2131232999;
  /**
   * The two live_room_bg_share_zan blank finals take 2131233035 (gray) and 2131233036 (white) from
   * the static block, after land_red_envelope_bg at 2131232999.
   */
  public static final int live_room_bg_share_zan_gray_radius;
  public static final int live_room_bg_share_zan_white_radius;
  /**
   * The seven material_ic entries are consecutive, 2131233118 to 2131233124. Their names end in
   * 24dp, but no size is stored in the value itself.
   */
  public static final int material_ic_calendar_black_24dp = 2131233118;
  public static final int material_ic_clear_black_24dp = 2131233119;
  public static final int material_ic_edit_black_24dp = 2131233120;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131233121;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131233122;
  public static final int material_ic_menu_arrow_down_black_24dp = 2131233123;
  public static final int material_ic_menu_arrow_up_black_24dp = 2131233124;
  /**
   * The nine mtrl_ entries from dialog_background to tabs_default_indicator take 2131233136 to
   * 2131233144, following material_ic after a gap of eleven.
   */
  public static final int mtrl_dialog_background = 2131233136;
  public static final int mtrl_dropdown_arrow = 2131233137;
  public static final int mtrl_ic_arrow_drop_down = 2131233138;
  public static final int mtrl_ic_arrow_drop_up = 2131233139;
  public static final int mtrl_ic_cancel = 2131233140;
  public static final int mtrl_ic_error = 2131233141;
  public static final int mtrl_popupmenu_background = 2131233142;
  public static final int mtrl_popupmenu_background_dark = 2131233143;
  public static final int mtrl_tabs_default_indicator = 2131233144;
  public static final int navigation_empty_icon = 2131233146;
  public static final int net_remind_black = 2131233147;
  public static final int net_remind_white = 2131233148;
  public static final int no_comment = 2131233152;
  public static final int no_search_result = 2131233153;
  /**
   * The eleven notification_ entries occupy 2131233159 to 2131233169 without gaps.
   * notify_panel_notification_icon_bg sorts after them and sits apart at 2131233190.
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
   * The 70 ps_ entries take 2131233234 to 2131233303 consecutively. A ps_ ID therefore lies in
   * that range, but each one must still be matched by value.
   */
  public static final int ps_album_bg = 2131233234;
  public static final int ps_anim_progress = 2131233235;
  public static final int ps_audio_placeholder = 2131233236;
  public static final int ps_btn_left_bottom_selector = 2131233237;
  public static final int ps_btn_left_normal = 2131233238;
  public static final int ps_btn_left_select = 2131233239;
  public static final int ps_btn_right_bottom_selector = 2131233240;
  public static final int ps_btn_right_normal = 2131233241;
  public static final int ps_btn_right_select = 2131233242;
  public static final int ps_btn_selector = 2131233243;
  public static final int ps_cancel_default_bg = 2131233244;
  public static final int ps_checkbox_selector = 2131233245;
  public static final int ps_default_num_oval_normal = 2131233246;
  public static final int ps_default_num_oval_selected = 2131233247;
  public static final int ps_default_num_selector = 2131233248;
  public static final int ps_dialog_loading_bg = 2131233249;
  public static final int ps_dialog_shadow = 2131233250;
  public static final int ps_gif_tag = 2131233251;
  public static final int ps_ic_audio = 2131233252;
  public static final int ps_ic_audio_placeholder = 2131233253;
  public static final int ps_ic_audio_play = 2131233254;
  public static final int ps_ic_audio_play_cover = 2131233255;
  public static final int ps_ic_audio_stop = 2131233256;
  public static final int ps_ic_back = 2131233257;
  public static final int ps_ic_back_white = 2131233258;
  public static final int ps_ic_black_back = 2131233259;
  public static final int ps_ic_camera = 2131233260;
  public static final int ps_ic_default_arrow = 2131233261;
  public static final int ps_ic_delete = 2131233262;
  public static final int ps_ic_editor = 2131233263;
  public static final int ps_ic_fast_play = 2131233264;
  public static final int ps_ic_grey_arrow = 2131233265;
  public static final int ps_ic_no_data = 2131233266;
  public static final int ps_ic_normal = 2131233267;
  public static final int ps_ic_normal_back = 2131233268;
  public static final int ps_ic_placeholder = 2131233269;
  public static final int ps_ic_preview_icon_back = 2131233270;
  public static final int ps_ic_preview_selected = 2131233271;
  public static final int ps_ic_progress = 2131233272;
  public static final int ps_ic_seek_bar_thumb = 2131233273;
  public static final int ps_ic_selected = 2131233274;
  public static final int ps_ic_shadow_bg = 2131233275;
  public static final int ps_ic_slow_audio = 2131233276;
  public static final int ps_ic_trans_1px = 2131233277;
  public static final int ps_ic_video = 2131233278;
  public static final int ps_ic_video_play = 2131233279;
  public static final int ps_icon_back_black = 2131233280;
  public static final int ps_image_placeholder = 2131233281;
  public static final int ps_item_select_bg = 2131233282;
  public static final int ps_layer_progress = 2131233283;
  public static final int ps_num_oval = 2131233284;
  public static final int ps_orange_oval = 2131233285;
  /**
   * Within the ps_ run, checkbox, normal and selected variants receive neighbouring values only by
   * spelling; ps_original_checkbox (2131233286) is followed by ps_original_wechat_normal
   * (2131233287) and ps_original_wechat_selected (2131233288).
   */
  public static final int ps_original_checkbox = 2131233286;
  public static final int ps_original_wechat_normal = 2131233287;
  public static final int ps_original_wechat_selected = 2131233288;
  public static final int ps_preview_checkbox_selector = 2131233289;
  public static final int ps_preview_gallery_bg = 2131233290;
  public static final int ps_preview_gallery_frame = 2131233291;
  public static final int ps_preview_red_num_selected = 2131233292;
  public static final int ps_preview_red_num_selector = 2131233293;
  public static final int ps_red_num_normal = 2131233294;
  public static final int ps_red_num_selected = 2131233295;
  public static final int ps_red_num_selector = 2131233296;
  public static final int ps_seek_bar_thumb_normal = 2131233297;
  public static final int ps_seek_bar_thumb_pressed = 2131233298;
  public static final int ps_select_complete_bg = 2131233299;
  public static final int ps_select_complete_normal_bg = 2131233300;
  public static final int ps_transparent_space = 2131233301;
  public static final int ps_view_normal = 2131233302;
  public static final int ps_view_press = 2131233303;
  /**
   * The two landscape entries differ by one (2131233313, 2131233314), the variant ending in black
   * sorting second.
   */
  public static final int quote_img_to_landscape = 2131233313;
  public static final int quote_img_to_landscape_black = 2131233314;
  public static final int radar_ai_signal_bg = 2131233319;
  public static final int radar_text_bg = 2131233320;
  public static final int radar_text_selected_bg = 2131233321;
  public static final int radar_text_unselected_bg = 2131233322;
  public static final int refresh_loading_more = 2131233332;
  /**
   * The five rehabilitation_and_pricecompetition_bg entries are consecutive, 2131233333 to
   * 2131233337. The base name comes first, then _gray, _l, _red and _selector in text order.
   */
  public static final int rehabilitation_and_pricecompetition_bg = 2131233333;
  public static final int rehabilitation_and_pricecompetition_bg_gray = 2131233334;
  public static final int rehabilitation_and_pricecompetition_bg_l = 2131233335;
  public static final int rehabilitation_and_pricecompetition_bg_red = 2131233336;
  public static final int rehabilitation_and_pricecompetition_bg_selector = 2131233337;
  public static final int resources_bg_white_r12 = 2131233342;
  public static final int right_grey_arrow = 2131233347;
  public static final int rv_stocks_bg = 2131233353;
  /**
   * The four schart_ entries up to schart_ma_bg are consecutive (2131233354 to 2131233357).
   * schart_price_line_bg then skips to 2131233362, though it shares the prefix.
   */
  public static final int schart_call_auction_bg = 2131233354;
  public static final int schart_fq_pop_bg = 2131233355;
  public static final int schart_fq_pop_bg_land = 2131233356;
  public static final int schart_ma_bg = 2131233357;
  public static final int schart_price_line_bg = 2131233362;
  public static final int search_title_bar_point = 2131233364;
  public static final int selector_common_bottom_comments = 2131233376;
  public static final int selector_common_list_like_text = 2131233377;
  public static final int selector_common_list_like_text_big = 2131233378;
  public static final int selector_input_max_text = 2131233382;
  public static final int selector_pickerview_btn = 2131233387;
  public static final int selector_viewpoint_like = 2131233393;
  public static final int shape_badge_bg = 2131233396;
  public static final int shape_badge_btn_bg = 2131233397;
  public static final int shape_bg_button_reply = 2131233398;
  /**
   * shape_bg_indicator_point_nomal and shape_bg_indicator_point_select are blank finals set to
   * 2131233403 and 2131233404. They sit between shape_bg_button_reply (2131233398) and
   * shape_bg_login_loading (2131233407).
   */
  public static final int shape_bg_indicator_point_nomal;
  public static final int shape_bg_indicator_point_select;
  public static final int shape_bg_login_loading = 2131233407;
  public static final int shape_bg_reply_edittext = 2131233409;
  public static final int shape_commend_blue_stroke = 2131233428;
  public static final int shape_ffffff_top_radius_8 = 2131233437;
  public static final int shape_flag_red_border = 2131233438;
  /**
   * The buy, neutral and sell rectangles are consecutive (2131233462 to 2131233464), in the
   * alphabetical order of those three words.
   */
  public static final int shape_rect_buy = 2131233462;
  public static final int shape_rect_neutral = 2131233463;
  public static final int shape_rect_sell = 2131233464;
  public static final int shape_solid_f0_white_r8 = 2131233471;
  public static final int shape_solid_f5f5f5_r8 = 2131233472;
  public static final int shape_solid_while_stroke_db423d_circular = 2131233473;
  public static final int shape_toast_bg_round = 2131233480;
  public static final int shape_toast_text_bg = 2131233481;
  public static final int small_living_order_round = 2131233500;
  public static final int sp_avg_label_fall_bg = 2131233507;
  public static final int sp_avg_label_rise_bg = 2131233508;
  public static final int test_custom_background = 2131233641;
  public static final int tjx_question_logo = 2131233652;
  public static final int toast_background = 2131233653;
  public static final int tooltip_frame_dark = 2131233655;
  public static final int tooltip_frame_light = 2131233656;
  /**
   * video_comment_back_top is the last blank final in declaration order, set to 2131233732. The
   * constant video_ct_like follows at 2131233733.
   */
  public static final int video_comment_back_top;
  public static final int video_ct_like = 2131233733;
  /**
   * The seven vpi__ tab entries take 2131233748 to 2131233754. The double underscore is part of
   * each field name, so callers must spell it exactly.
   */
  public static final int vpi__tab_indicator = 2131233748;
  public static final int vpi__tab_selected_focused_holo = 2131233749;
  public static final int vpi__tab_selected_holo = 2131233750;
  public static final int vpi__tab_selected_pressed_holo = 2131233751;
  public static final int vpi__tab_unselected_focused_holo = 2131233752;
  public static final int vpi__tab_unselected_holo = 2131233753;
  public static final int vpi__tab_unselected_pressed_holo = 2131233754;
  public static final int white_radius_eight = 2131233761;
  public static final int white_radius_left_right = 2131233764;
  public static final int white_radius_left_right_ten = 2131233765;
  public static final int white_radius_six_with_line = 2131233766;
  public static final int white_radius_twelve = 2131233767;
  /**
   * write_comment holds 2131233769, the largest value in the class. It ends the strictly ascending
   * main list.
   */
  public static final int write_comment = 2131233769;

  /**
   * A second ascending run begins here at 2131230728, the smallest value in the class and below
   * every value in the main list. So declaration order is not numeric order across the whole
   * class. The 79 abc_ entries take 2131230728 to 2131230806 with no gaps.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230728;

  public static final int abc_action_bar_item_background_material = 2131230729;

  public static final int abc_btn_borderless_material = 2131230730;

  public static final int abc_btn_check_material = 2131230731;

  public static final int abc_btn_check_material_anim = 2131230732;

  /**
   * The frame names 000 and 015 map to consecutive values, 2131230733 and 2131230734, so the
   * numbers in a name say nothing about the distance between IDs.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230733;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230734;

  public static final int abc_btn_colored_material = 2131230735;

  public static final int abc_btn_default_mtrl_shape = 2131230736;

  public static final int abc_btn_radio_material = 2131230737;

  public static final int abc_btn_radio_material_anim = 2131230738;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230739;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230740;

  /**
   * The switch entries 00001 and 00012 are likewise only one apart (2131230741, 2131230742),
   * although their suffixes differ by eleven.
   */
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

  public static final int abc_star_black_48dp = 2131230791;

  public static final int abc_star_half_black_48dp = 2131230792;

  public static final int abc_switch_thumb_material = 2131230793;

  public static final int abc_switch_track_mtrl_alpha = 2131230794;

  public static final int abc_tab_indicator_material = 2131230795;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230796;

  public static final int abc_text_cursor_material = 2131230797;

  public static final int abc_text_select_handle_left_mtrl = 2131230798;

  public static final int abc_text_select_handle_middle_mtrl = 2131230799;

  public static final int abc_text_select_handle_right_mtrl = 2131230800;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230801;

  public static final int abc_textfield_default_mtrl_alpha = 2131230802;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230803;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230804;

  public static final int abc_textfield_search_material = 2131230805;

  /**
   * abc_vector_test closes the abc_ run at 2131230806. actionbar_clear_dark resumes at 2131230811,
   * leaving four values unassigned in this class.
   */
  public static final int abc_vector_test = 2131230806;

  /**
   * The 29 actionbar_ entries take 2131230811 to 2131230839. Each dark name sorts just before its
   * light partner, so in all fourteen pairs the light ID is the dark ID plus one. The unpaired
   * actionbar_popup_bg at 2131230827 sits between the more and popup_item pairs.
   */
  public static final int actionbar_clear_dark = 2131230811;

  public static final int actionbar_clear_light = 2131230812;

  public static final int actionbar_done_dark = 2131230813;

  public static final int actionbar_done_light = 2131230814;

  public static final int actionbar_dropdown_dark = 2131230815;

  public static final int actionbar_dropdown_light = 2131230816;

  public static final int actionbar_dropup_dark = 2131230817;

  public static final int actionbar_dropup_light = 2131230818;

  public static final int actionbar_item_bg_dark = 2131230819;

  public static final int actionbar_item_bg_light = 2131230820;

  public static final int actionbar_menu_item_bg_dark = 2131230821;

  public static final int actionbar_menu_item_bg_light = 2131230822;

  public static final int actionbar_mode_bg_dark = 2131230823;

  public static final int actionbar_mode_bg_light = 2131230824;

  public static final int actionbar_more_dark = 2131230825;

  public static final int actionbar_more_light = 2131230826;

  public static final int actionbar_popup_bg = 2131230827;

  public static final int actionbar_popup_item_bg_dark = 2131230828;

  public static final int actionbar_popup_item_bg_light = 2131230829;

  public static final int actionbar_refresh_dark = 2131230830;

  public static final int actionbar_refresh_light = 2131230831;

  public static final int actionbar_search_dark = 2131230832;

  public static final int actionbar_search_light = 2131230833;

  public static final int actionbar_search_mask_bg_dark = 2131230834;

  public static final int actionbar_search_mask_bg_light = 2131230835;

  public static final int actionbar_tab_bg_dark = 2131230836;

  public static final int actionbar_tab_bg_light = 2131230837;

  public static final int actionbar_voice_dark = 2131230838;

  public static final int actionbar_voice_light = 2131230839;

  /**
   * The two af_ entries continue straight on from actionbar_voice_light (2131230839) at 2131230840
   * and 2131230841.
   */
  public static final int af_bg_loading_dialog = 2131230840;

  public static final int af_bg_simple_dialog = 2131230841;

  /**
   * The three anim_ loading entries are consecutive (2131230857 to 2131230859), while the avd_
   * pair below sits at 2131230866 and 2131230867.
   */
  public static final int anim_drop_loading = 2131230857;

  public static final int anim_loading = 2131230858;

  public static final int anim_loading_view = 2131230859;

  public static final int avd_hide_password = 2131230866;

  public static final int avd_show_password = 2131230867;

  /**
   * The base_ entries end the trailing group at 2131230872 to 2131230874. Their top value,
   * 2131230874, stays below 2131230902, the smallest main-list value, so the two runs never
   * overlap.
   */
  public static final int base_bg_4dcommon_color_14r = 2131230872;

  public static final int base_bg_common_color_23r = 2131230873;

  public static final int base_icon_loading = 2131230874;

  // Assigned at class initialisation, so these are not compile-time constants.
  static {
    // This runs once, when the class is first initialised. Reading any of the twenty blank finals
    // triggers it. Reading a constant field does not, since its value was copied into the caller
    // at compile time. No assignment reads another field, so their order here does not affect the
    // results.
    bg_big_live_room_input_gray_white_input = 2131230902;
    bg_edit_inputing_landscape = 2131231001;
    bg_edit_normal_landscape = 2131231002;
    bg_edittext_bottom = 2131231003;
    // Each assignment targets a different blank final declared above, and each value equals the
    // slot its name takes in the ascending main list. For example, bg_import_inner's 2131231116
    // lies just below bg_import_inner_text_gray at 2131231118.
    bg_import_inner = 2131231116;
    bg_import_inner_round = 2131231117;
    bg_import_text_send = 2131231120;
    bg_import_text_send_disable = 2131231121;
    bg_live_room_input = 2131231174;
    bg_live_room_input_gray_white_input = 2131231175;
    // The two keyboard-switch IDs are assigned one apart, 2131231542 and 2131231543. Callers that
    // read them always see these numbers at run time, even if they were compiled before the
    // numbers changed here.
    change_to_emoji_keyboard = 2131231542;
    change_to_text_keyboard = 2131231543;
    compose_emotion_delete = 2131231608;
    // ic_stock_select is the only blank final with no blank-final neighbour in the alphabetical
    // list. Its 2131232785 is checked against the constant entries on either side, 2131232773 and
    // 2131232802.
    ic_stock_select = 2131232785;
    keyboard_icon_comment = 2131232990;
    live_room_bg_share_zan_gray_radius = 2131233035;
    live_room_bg_share_zan_white_radius = 2131233036;
    shape_bg_indicator_point_nomal = 2131233403;
    shape_bg_indicator_point_select = 2131233404;
    // The last assignment gives video_comment_back_top 2131233732, the highest value among the
    // twenty blank finals. Every blank final declared above has now been assigned exactly once.
    video_comment_back_top = 2131233732;
  }
}
