/*
 * Defines a flat table of named int identifiers that other classes refer to by name instead of by
 * number. There are no methods and no state beyond these fields, and every field is public static
 * final with a literal initialiser, so each one is a compile-time constant that the Java compiler
 * copies into each class that reads it. Because of that copying, a changed value here only reaches
 * other classes once they are recompiled, and any of these names can serve as a case label in a
 * switch. Every value begins with 0x7f09, and each is larger than the value declared just above
 * it, so no two names share a number. Names that differ only in letter case or in an underscore,
 * such as BOTTOM, Bottom and bottom, are separate fields holding separate values.
 */
package com.soltetec.newstar.active;

/**
 * Every member is static, so code reads the values through the class name and never needs an
 * instance; being final, the class cannot be extended, so no subclass can add names or hide one of
 * these fields.
 */
public final class R$id {
  /**
   * First field and smallest value, 0x7f090001. In the run of capital-initial names that follows,
   * the values rise in the same order the names compare by character code. Digits sort before
   * capitals, so B2TScatter comes before BLOCK because '2' (0x32) is below 'L' (0x4c).
   */
  public static final int B2TScatter = 0x7f090001;

  /**
   * BLOCK comes before BL_TR because 'O' (0x4f) is below '_' (0x5f). The two values differ by
   * exactly one, 0x7f090002 and 0x7f090003, only because no other name sorts between them.
   */
  public static final int BLOCK = 0x7f090002;

  public static final int BL_TR = 0x7f090003;

  public static final int BOTH = 0x7f090004;

  /**
   * One of three fields whose names differ only by case. BOTTOM is 0x7f090005, Bottom is
   * 0x7f090015 and bottom is 0x7f090135. Writing the wrong spelling still compiles but gives a
   * different number, so matching one of these values against another spelling always fails.
   */
  public static final int BOTTOM = 0x7f090005;

  /**
   * BOTTOM_END and BOTTOM_START hold the consecutive values 0x7f090006 and 0x7f090007. They follow
   * BOTTOM because a name that is a prefix of another sorts first, and they come before BOTTOM_TOP
   * because 'E' and 'S' are below 'T'.
   */
  public static final int BOTTOM_END = 0x7f090006;

  public static final int BOTTOM_START = 0x7f090007;

  public static final int BOTTOM_TOP = 0x7f090008;

  /**
   * With BL_TR, TL_BR and TR_BL, this is one of four two-corner names holding 0x7f090003,
   * 0x7f090009, 0x7f09003c and 0x7f090042. They are not evenly spaced, so no corner name can be
   * reached from another by adding a fixed offset.
   */
  public static final int BR_TL = 0x7f090009;

  /**
   * Backward (0x7f09000a) and Forward (0x7f090020) are 22 apart, since 0x20 − 0x0a = 0x16. Nothing
   * in this class relates them except that they differ.
   */
  public static final int Backward = 0x7f09000a;

  /**
   * The four BaseQuickAdapter_ fields take the consecutive values 0x7f090010 to 0x7f090013. The
   * step down from Backward at 0x7f09000a is six, though, so the numbering is not contiguous. Code
   * must not assume that a value plus one is the next field declared.
   */
  public static final int BaseQuickAdapter_databinding_support = 0x7f090010;

  public static final int BaseQuickAdapter_dragging_support = 0x7f090011;

  public static final int BaseQuickAdapter_swiping_support = 0x7f090012;

  public static final int BaseQuickAdapter_viewholder_support = 0x7f090013;

  /**
   * Mixed-case Bottom, 0x7f090015, is not the same as BOTTOM or bottom. The same three-way split
   * by case appears below for LEFT/Left/left, RIGHT/Right/right and TOP/Top/top.
   */
  public static final int Bottom = 0x7f090015;

  /**
   * Center is 0x7f09001a and lower-case center is 0x7f0901f0. Both spellings exist and cannot
   * replace each other in a comparison.
   */
  public static final int Center = 0x7f09001a;

  public static final int Clear = 0x7f09001b;

  /**
   * FixedBehind and FixedFront are the adjacent values 0x7f09001e and 0x7f09001f, sorted by their
   * sixth letter, 'B' before 'F'.
   */
  public static final int FixedBehind = 0x7f09001e;

  public static final int FixedFront = 0x7f09001f;

  public static final int Forward = 0x7f090020;

  /**
   * LEFT (0x7f090021), Left (0x7f090023) and left (0x7f090915) are three distinct values.
   * LEFT_RIGHT (0x7f090022) lies between LEFT and Left for two reasons: LEFT is a prefix of it,
   * and its second letter 'E' (0x45) is below the 'e' (0x65) of Left.
   */
  public static final int LEFT = 0x7f090021;

  public static final int LEFT_RIGHT = 0x7f090022;

  public static final int Left = 0x7f090023;

  public static final int MatchLayout = 0x7f090025;

  /**
   * NONE (0x7f090026) and none (0x7f090be1) are different values. The same holds for NORMAL
   * (0x7f090027) and normal (0x7f090be2).
   */
  public static final int NONE = 0x7f090026;

  public static final int NORMAL = 0x7f090027;

  /**
   * NO_DEBUG sorts after NORMAL because the third characters compare '_' (0x5f) against 'R'
   * (0x52). That gives it 0x7f090028, one above NORMAL.
   */
  public static final int NO_DEBUG = 0x7f090028;

  /**
   * The jump from NO_DEBUG at 0x7f090028 to RIGHT at 0x7f09002e skips five values that carry no
   * name in this class, so neighbouring fields are not always one apart.
   */
  public static final int RIGHT = 0x7f09002e;

  public static final int RIGHT_LEFT = 0x7f09002f;

  public static final int Right = 0x7f090030;

  public static final int SELECT = 0x7f090032;

  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS take the consecutive values 0x7f090034 to 0x7f090036.
   * SELECT, just above, is 0x7f090032, two below SHOW_ALL rather than one.
   */
  public static final int SHOW_ALL = 0x7f090034;

  public static final int SHOW_PATH = 0x7f090035;

  public static final int SHOW_PROGRESS = 0x7f090036;

  /**
   * Scale (0x7f090038) and scale (0x7f090f7e) differ only by case and are different values.
   * Translate and a lower-case translate are not both present, so only Translate can be used for
   * that name.
   */
  public static final int Scale = 0x7f090038;

  public static final int T2BRainNormal = 0x7f09003b;

  public static final int TL_BR = 0x7f09003c;

  /**
   * TOP is 0x7f09003d, Top is 0x7f090044 and top is 0x7f0911d5. They are three distinct values for
   * one word in three cases.
   */
  public static final int TOP = 0x7f09003d;

  public static final int TOP_BOTTOM = 0x7f09003e;

  public static final int TOP_END = 0x7f09003f;

  public static final int TOP_START = 0x7f090040;

  public static final int TRIANGLE = 0x7f090041;

  public static final int TR_BL = 0x7f090042;

  public static final int Top = 0x7f090044;

  /**
   * Translate, at 0x7f090045, is the last capital-initial name. The next field, accelerate, is
   * 0x7f09004a. Every capital letter sorts below every lower-case letter, so all capital-initial
   * names come before lower-case ones.
   */
  public static final int Translate = 0x7f090045;

  public static final int accelerate = 0x7f09004a;

  /**
   * accessibility_action_clickable_span (0x7f09004b) sorts ahead of the
   * accessibility_custom_action_ group because 'a' is below 'c'. Its value is one below
   * accessibility_custom_action_0.
   */
  public static final int accessibility_action_clickable_span = 0x7f09004b;

  /**
   * The 32 numbered fields from _0 to _31 fill 0x7f09004c to 0x7f09006b, one value each, but in
   * text order of the suffix, not numeric order. _1 is 0x7f09004d, and the next value, 0x7f09004e,
   * belongs to _10, not _2. Adding n to _0 finds the right field only for n = 0 and n = 1; for n =
   * 2 it lands on _10.
   */
  public static final int accessibility_custom_action_0 = 0x7f09004c;

  public static final int accessibility_custom_action_1 = 0x7f09004d;

  /**
   * _10 to _19 take 0x7f09004e to 0x7f090057. They sit between _1 and _2 because the character '1'
   * that follows "_1" sorts below the '_' that ends nothing, so any longer suffix that starts with
   * 1 comes right after _1.
   */
  public static final int accessibility_custom_action_10 = 0x7f09004e;

  public static final int accessibility_custom_action_11 = 0x7f09004f;

  public static final int accessibility_custom_action_12 = 0x7f090050;

  public static final int accessibility_custom_action_13 = 0x7f090051;

  public static final int accessibility_custom_action_14 = 0x7f090052;

  public static final int accessibility_custom_action_15 = 0x7f090053;

  public static final int accessibility_custom_action_16 = 0x7f090054;

  public static final int accessibility_custom_action_17 = 0x7f090055;

  public static final int accessibility_custom_action_18 = 0x7f090056;

  public static final int accessibility_custom_action_19 = 0x7f090057;

  /**
   * _2 is 0x7f090058, twelve above _0 (0x58 − 0x4c = 0x0c). That gap is _1 plus the ten fields _10
   * to _19, all of which sort before it.
   */
  public static final int accessibility_custom_action_2 = 0x7f090058;

  /**
   * _20 to _29 take 0x7f090059 to 0x7f090062, so within this group of ten the suffix and the value
   * do step together by one.
   */
  public static final int accessibility_custom_action_20 = 0x7f090059;

  public static final int accessibility_custom_action_21 = 0x7f09005a;

  public static final int accessibility_custom_action_22 = 0x7f09005b;

  public static final int accessibility_custom_action_23 = 0x7f09005c;

  public static final int accessibility_custom_action_24 = 0x7f09005d;

  public static final int accessibility_custom_action_25 = 0x7f09005e;

  public static final int accessibility_custom_action_26 = 0x7f09005f;

  public static final int accessibility_custom_action_27 = 0x7f090060;

  public static final int accessibility_custom_action_28 = 0x7f090061;

  public static final int accessibility_custom_action_29 = 0x7f090062;

  /**
   * _3 is 0x7f090063, and _30 and _31 follow at 0x7f090064 and 0x7f090065. No _32 or above exists,
   * so only these two are pushed in ahead of _4.
   */
  public static final int accessibility_custom_action_3 = 0x7f090063;

  public static final int accessibility_custom_action_30 = 0x7f090064;

  public static final int accessibility_custom_action_31 = 0x7f090065;

  /**
   * _4 to _9 take 0x7f090066 to 0x7f09006b, one apart in suffix order. _9, at 0x7f09006b, is the
   * largest of the group. Counting 0x6b − 0x4c + 1 = 32 confirms the group has no gaps.
   */
  public static final int accessibility_custom_action_4 = 0x7f090066;

  public static final int accessibility_custom_action_5 = 0x7f090067;

  public static final int accessibility_custom_action_6 = 0x7f090068;

  public static final int accessibility_custom_action_7 = 0x7f090069;

  public static final int accessibility_custom_action_8 = 0x7f09006a;

  public static final int accessibility_custom_action_9 = 0x7f09006b;

  /**
   * action0 is 0x7f090072, six above the last accessibility field at 0x7f09006b, so the
   * accessibility group and this one are not adjacent in value.
   */
  public static final int action0 = 0x7f090072;

  /**
   * The action_ fields from action_bar (0x7f090074) to action_text (0x7f090084) are 17 consecutive
   * values. action_bar sorts ahead of action_bar_activity_content because a name that is a prefix
   * of another comes first.
   */
  public static final int action_bar = 0x7f090074;

  public static final int action_bar_activity_content = 0x7f090075;

  public static final int action_bar_container = 0x7f090076;

  public static final int action_bar_root = 0x7f090077;

  public static final int action_bar_spinner = 0x7f090078;

  public static final int action_bar_subtitle = 0x7f090079;

  /**
   * action_bar_title (0x7f09007a) comes just before action_container (0x7f09007b) because the
   * seventh character compares 'b' against 'c'. The longer names beginning action_bar_ all stay
   * inside that range.
   */
  public static final int action_bar_title = 0x7f09007a;

  public static final int action_container = 0x7f09007b;

  public static final int action_context_bar = 0x7f09007c;

  public static final int action_divider = 0x7f09007d;

  public static final int action_image = 0x7f09007e;

  public static final int action_menu_divider = 0x7f09007f;

  public static final int action_menu_presenter = 0x7f090080;

  public static final int action_mode_bar = 0x7f090081;

  public static final int action_mode_bar_stub = 0x7f090082;

  public static final int action_mode_close_button = 0x7f090083;

  public static final int action_text = 0x7f090084;

  /**
   * The actionbar_ names come after every action_ name because, at the seventh character, '_'
   * (0x5f) is below 'b' (0x62). That is why actionbar_content_view is 0x7f090085, one above
   * action_text.
   */
  public static final int actionbar_content_view = 0x7f090085;

  public static final int actionbar_item = 0x7f090086;

  public static final int actionbar_left_menus = 0x7f090087;

  public static final int actionbar_main_custom_layout = 0x7f090088;

  public static final int actionbar_main_indicator = 0x7f090089;

  public static final int actionbar_main_layout = 0x7f09008a;

  public static final int actionbar_main_menu = 0x7f09008b;

  public static final int actionbar_main_mode = 0x7f09008c;

  public static final int actionbar_main_refresh_left = 0x7f09008d;

  public static final int actionbar_main_refresh_right = 0x7f09008e;

  public static final int actionbar_main_tabview = 0x7f09008f;

  public static final int actionbar_main_title = 0x7f090090;

  public static final int actionbar_main_title_layout = 0x7f090091;

  public static final int actionbar_mask_view = 0x7f090092;

  public static final int actionbar_menu_actions = 0x7f090093;

  public static final int actionbar_menu_more = 0x7f090094;

  public static final int actionbar_mode_done = 0x7f090095;

  public static final int actionbar_mode_menu = 0x7f090096;

  public static final int actionbar_mode_title = 0x7f090097;

  public static final int actionbar_navigation_item_text = 0x7f090098;

  public static final int actionbar_popup_actions = 0x7f090099;

  public static final int actionbar_popup_item_text = 0x7f09009a;

  public static final int actionbar_popup_navigation_list = 0x7f09009b;

  /**
   * The actionbar_search_ fields from action to text hold 0x7f09009c to 0x7f0900a3 in a row. The
   * whole actionbar_ group runs without a gap from 0x7f090085 to actionbar_view at 0x7f0900a5.
   */
  public static final int actionbar_search_action = 0x7f09009c;

  public static final int actionbar_search_content = 0x7f09009d;

  public static final int actionbar_search_indicator = 0x7f09009e;

  public static final int actionbar_search_item_clear = 0x7f09009f;

  public static final int actionbar_search_item_text = 0x7f0900a0;

  public static final int actionbar_search_list = 0x7f0900a1;

  public static final int actionbar_search_stub = 0x7f0900a2;

  public static final int actionbar_search_text = 0x7f0900a3;

  public static final int actionbar_tab_item = 0x7f0900a4;

  public static final int actionbar_view = 0x7f0900a5;

  public static final int actions = 0x7f0900a6;

  /**
   * activity_chooser_view_content is 0x7f0900a8, two above actions (0x7f0900a6). The value between
   * them has no name in this class.
   */
  public static final int activity_chooser_view_content = 0x7f0900a8;

  public static final int add = 0x7f0900af;

  public static final int alertTitle = 0x7f0900bc;

  public static final int aligned = 0x7f0900c0;

  /**
   * all (0x7f0900c1) and all_money (0x7f0900c2) are adjacent because all is a prefix of all_money.
   */
  public static final int all = 0x7f0900c1;

  public static final int all_money = 0x7f0900c2;

  public static final int always = 0x7f0900c6;

  public static final int animateToEnd = 0x7f0900c7;

  public static final int animateToStart = 0x7f0900c8;

  public static final int appbar_layout = 0x7f0900cf;

  public static final int asConfigured = 0x7f0900d7;

  /**
   * The three assets_ fields are not contiguous: 0x7f0900d9, 0x7f0900dc and 0x7f0900e2. Code that
   * steps from one to another must name each field rather than add an offset.
   */
  public static final int assets_go_login_view = 0x7f0900d9;

  public static final int assets_login_layout = 0x7f0900dc;

  public static final int assets_un_login_layout = 0x7f0900e2;

  public static final int async = 0x7f0900e5;

  /**
   * auto, autoComplete, autoCompleteToEnd and autoCompleteToStart take the consecutive values
   * 0x7f0900eb to 0x7f0900ee. The shorter names come first because each is a prefix of the next.
   */
  public static final int auto = 0x7f0900eb;

  public static final int autoComplete = 0x7f0900ec;

  public static final int autoCompleteToEnd = 0x7f0900ed;

  public static final int autoCompleteToStart = 0x7f0900ee;

  public static final int automatic = 0x7f0900f0;

  public static final int available_price_layout = 0x7f0900f1;

  public static final int available_price_text = 0x7f0900f2;

  public static final int available_tip_layout = 0x7f0900f3;

  /**
   * avg5_volumn_chart_view (0x7f0900fe) comes before avg_ai_label_top_text (0x7f0900ff) because
   * '5' (0x35) is below '_' (0x5f). The same rule places chart_avg5_view before chart_avg_view
   * further down.
   */
  public static final int avg5_volumn_chart_view = 0x7f0900fe;

  public static final int avg_ai_label_top_text = 0x7f0900ff;

  public static final int avg_mark_view = 0x7f090102;

  public static final int avg_volumn_chart_view = 0x7f090104;

  public static final int back = 0x7f090105;

  public static final int back_image = 0x7f090107;

  public static final int back_image_ceiling = 0x7f090108;

  public static final int banner_divider = 0x7f09010f;

  public static final int barrier = 0x7f090116;

  public static final int baseline = 0x7f090118;

  public static final int beginning = 0x7f09011c;

  /**
   * bfq, hfq and qfq are three short fields at 0x7f09011e, 0x7f0905c3 and 0x7f090d00. They are far
   * apart because each sorts by its own first letter.
   */
  public static final int bfq = 0x7f09011e;

  public static final int big_order_v_bottom = 0x7f090127;

  public static final int big_order_view = 0x7f090128;

  public static final int blocking = 0x7f09012f;

  /**
   * Lower-case bottom is 0x7f090135, the third distinct value for this word after BOTTOM and
   * Bottom.
   */
  public static final int bottom = 0x7f090135;

  public static final int bottom_line = 0x7f09013b;

  public static final int bottom_mask = 0x7f09013c;

  public static final int bottom_nar_bar = 0x7f09013d;

  public static final int bounce = 0x7f090140;

  /**
   * btnCancel (0x7f090155) and btn_cancel (0x7f090164) are separate fields. A capital letter sorts
   * below '_', so the btn camel-case names come before every btn_ name.
   */
  public static final int btnCancel = 0x7f090155;

  public static final int btnCheck = 0x7f090156;

  public static final int btnOk = 0x7f09015a;

  public static final int btnSubmit = 0x7f09015b;

  public static final int btn_buy_sell = 0x7f090160;

  public static final int btn_cancel = 0x7f090164;

  public static final int btn_commit = 0x7f09016b;

  public static final int btn_confirm = 0x7f09016c;

  public static final int btn_deal_more = 0x7f090176;

  public static final int btn_face = 0x7f09017f;

  public static final int btn_hold_more = 0x7f090183;

  public static final int btn_multimedia = 0x7f09018d;

  public static final int btn_send = 0x7f0901a3;

  public static final int btn_voice = 0x7f0901ac;

  public static final int btn_voice_or_text = 0x7f0901ad;

  public static final int buttonPanel = 0x7f0901b6;

  /**
   * buy_oval and buy_title are the adjacent pair 0x7f0901b9 and 0x7f0901ba. The matching neutral_
   * pair is 0x7f090bcc/0x7f090bcd and the sell_ pair is 0x7f090fd6/0x7f090fd7, so each pair is
   * adjacent but the three pairs are far apart.
   */
  public static final int buy_oval = 0x7f0901b9;

  public static final int buy_title = 0x7f0901ba;

  /**
   * calendar_cancel/calendar_sure (0x7f0901c0, 0x7f0901c1) and camera_cancel/camera_sure
   * (0x7f0901c2, 0x7f0901c3) form four consecutive values. Cancel comes before sure in each pair
   * because 'c' is below 's'.
   */
  public static final int calendar_cancel = 0x7f0901c0;

  public static final int calendar_sure = 0x7f0901c1;

  public static final int camera_cancel = 0x7f0901c2;

  public static final int camera_sure = 0x7f0901c3;

  public static final int cancel_action = 0x7f0901c6;

  public static final int cancel_button = 0x7f0901c8;

  public static final int capital_price_text = 0x7f0901cd;

  public static final int cb_limit = 0x7f0901dc;

  public static final int cb_marking = 0x7f0901dd;

  public static final int cb_original = 0x7f0901e2;

  public static final int cbv = 0x7f0901ee;

  /**
   * center is 0x7f0901f0, the lower-case partner of Center at 0x7f09001a.
   */
  public static final int center = 0x7f0901f0;

  public static final int chain = 0x7f0901f4;

  /**
   * chart_avg5_view (0x7f0901fb) and its container (0x7f0901fc) come before chart_avg_view
   * (0x7f0901fd) because '5' is below '_'.
   */
  public static final int chart_avg5_view = 0x7f0901fb;

  public static final int chart_avg5_view_container = 0x7f0901fc;

  public static final int chart_avg_view = 0x7f0901fd;

  public static final int chart_avg_view_container = 0x7f0901fe;

  public static final int chart_avg_view_root = 0x7f0901ff;

  public static final int chart_empty_view = 0x7f090202;

  public static final int chart_module_kline_chart_view = 0x7f090205;

  public static final int chart_module_progress_bar = 0x7f090206;

  public static final int chart_profit = 0x7f090209;

  public static final int chart_sub_index_tab_container = 0x7f09020a;

  public static final int chart_sub_kline_chart_view = 0x7f09020b;

  public static final int chart_sub_radar_navigation_container = 0x7f09020c;

  public static final int checkbox = 0x7f09021d;

  public static final int checked = 0x7f09021e;

  /**
   * chip (0x7f090221), chip1 to chip3 (0x7f090222 to 0x7f090224) and chip_group (0x7f090225) are
   * five consecutive values. Digits sort below '_', so the numbered names sit between chip and
   * chip_group.
   */
  public static final int chip = 0x7f090221;

  public static final int chip1 = 0x7f090222;

  public static final int chip2 = 0x7f090223;

  public static final int chip3 = 0x7f090224;

  public static final int chip_group = 0x7f090225;

  public static final int chronometer = 0x7f09022c;

  public static final int chsv = 0x7f09022d;

  public static final int circle = 0x7f09022e;

  public static final int civ_avatar = 0x7f090230;

  public static final int civ_head_portrait = 0x7f090232;

  /**
   * clCmicCusLayout (0x7f09023f), clRoot (0x7f090254) and clWrapper (0x7f090259) sort before every
   * cl_ name. Capitals are below '_', so clRoot and cl_root (0x7f0902aa) are far apart and not
   * interchangeable.
   */
  public static final int clCmicCusLayout = 0x7f09023f;

  public static final int clRoot = 0x7f090254;

  public static final int clWrapper = 0x7f090259;

  public static final int cl_btn = 0x7f090261;

  public static final int cl_dialog = 0x7f090273;

  public static final int cl_header_layout = 0x7f09027d;

  public static final int cl_root = 0x7f0902aa;

  public static final int cl_top = 0x7f0902bb;

  public static final int clamp = 0x7f0902c4;

  public static final int clear_text = 0x7f0902c8;

  public static final int collapseActionView = 0x7f0902d5;

  public static final int color = 0x7f0902d8;

  public static final int compliance_dialog_sure = 0x7f0902e2;

  public static final int compliance_dialog_title = 0x7f0902e3;

  public static final int con_k_line_bg = 0x7f0902f0;

  public static final int confirm_button = 0x7f0902f6;

  public static final int contactAssistantImage = 0x7f0902fa;

  public static final int contactAssistantText = 0x7f0902fb;

  public static final int container = 0x7f090300;

  public static final int container_view = 0x7f090306;

  public static final int content = 0x7f090307;

  public static final int contentPanel = 0x7f090309;

  public static final int content_container = 0x7f09030d;

  public static final int content_view = 0x7f090313;

  public static final int coordinator = 0x7f090319;

  public static final int cos = 0x7f09031f;

  public static final int ctl_top = 0x7f090330;

  public static final int custom = 0x7f090337;

  public static final int customPanel = 0x7f090338;

  public static final int cut = 0x7f09033b;

  public static final int dash = 0x7f090348;

  public static final int date_picker_actions = 0x7f09034c;

  public static final int date_select = 0x7f09034d;

  public static final int day = 0x7f09034e;

  public static final int decelerate = 0x7f090350;

  public static final int decelerateAndComplete = 0x7f090351;

  public static final int decor_content_parent = 0x7f090355;

  public static final int default_activity_button = 0x7f090356;

  public static final int deltaRelative = 0x7f090362;

  /**
   * The five design_ fields fill 0x7f09036e to 0x7f090372 without a gap. Both
   * design_menu_item_action_area and its _stub variant are included, with the stub one above.
   */
  public static final int design_bottom_sheet = 0x7f09036e;

  public static final int design_menu_item_action_area = 0x7f09036f;

  public static final int design_menu_item_action_area_stub = 0x7f090370;

  public static final int design_menu_item_text = 0x7f090371;

  public static final int design_navigation_view = 0x7f090372;

  public static final int detail_view = 0x7f090375;

  public static final int dialog_button = 0x7f09037b;

  public static final int dialog_radar_item_shape = 0x7f090387;

  public static final int din_bold = 0x7f09038c;

  public static final int din_medium = 0x7f09038d;

  public static final int din_regular = 0x7f09038e;

  public static final int direct_edit_container = 0x7f090390;

  public static final int disableHome = 0x7f090391;

  /**
   * divider (0x7f090398) and divider1 (0x7f090399) are adjacent. divider_1 to divider_4 take
   * 0x7f09039e to 0x7f0903a1, so divider1 and divider_1 are different fields five apart.
   */
  public static final int divider = 0x7f090398;

  public static final int divider1 = 0x7f090399;

  public static final int divider_1 = 0x7f09039e;

  public static final int divider_2 = 0x7f09039f;

  public static final int divider_3 = 0x7f0903a0;

  public static final int divider_4 = 0x7f0903a1;

  /**
   * The drag fields are not contiguous: dragDown 0x7f0903b7, dragEnd 0x7f0903b8, dragLeft
   * 0x7f0903ba, dragRight 0x7f0903bb, dragStart 0x7f0903bc and dragUp 0x7f0903be. The steps of two
   * mean that value plus one does not always give the next direction.
   */
  public static final int dragDown = 0x7f0903b7;

  public static final int dragEnd = 0x7f0903b8;

  public static final int dragLeft = 0x7f0903ba;

  public static final int dragRight = 0x7f0903bb;

  public static final int dragStart = 0x7f0903bc;

  public static final int dragUp = 0x7f0903be;

  public static final int draweeView = 0x7f0903c3;

  public static final int dropdown_menu = 0x7f0903c4;

  /**
   * easeIn, easeInOut and easeOut are the consecutive values 0x7f0903cd to 0x7f0903cf. easeIn
   * comes first as a prefix of easeInOut.
   */
  public static final int easeIn = 0x7f0903cd;

  public static final int easeInOut = 0x7f0903ce;

  public static final int easeOut = 0x7f0903cf;

  public static final int edit_query = 0x7f0903e1;

  /**
   * The camel-case empty names, emptyContainer, emptyImage and emptyText (0x7f0903ed to
   * 0x7f0903ef), sort before the empty_ names. So emptyText and empty_text (0x7f0903f4) are two
   * separate fields.
   */
  public static final int emptyContainer = 0x7f0903ed;

  public static final int emptyImage = 0x7f0903ee;

  public static final int emptyText = 0x7f0903ef;

  public static final int empty_select = 0x7f0903f3;

  public static final int empty_text = 0x7f0903f4;

  public static final int empty_view = 0x7f0903f5;

  public static final int end = 0x7f0903fc;

  public static final int end_padder = 0x7f0903fd;

  public static final int error_view = 0x7f090406;

  public static final int et_chat = 0x7f09040b;

  public static final int et_input = 0x7f090414;

  public static final int et_input_comment = 0x7f090415;

  public static final int ex_header = 0x7f090429;

  /**
   * The exo_ fields fill 0x7f090433 to 0x7f090447. That is 0x447 − 0x433 + 1 = 21 values for 21
   * names, so this group has no gaps, though its order is by name, not by any position on screen.
   */
  public static final int exo_artwork = 0x7f090433;

  public static final int exo_buffering = 0x7f090434;

  public static final int exo_content_frame = 0x7f090435;

  public static final int exo_controller = 0x7f090436;

  public static final int exo_controller_placeholder = 0x7f090437;

  public static final int exo_duration = 0x7f090438;

  public static final int exo_error_message = 0x7f090439;

  public static final int exo_ffwd = 0x7f09043a;

  public static final int exo_next = 0x7f09043b;

  public static final int exo_overlay = 0x7f09043c;

  public static final int exo_pause = 0x7f09043d;

  public static final int exo_play = 0x7f09043e;

  public static final int exo_position = 0x7f09043f;

  public static final int exo_prev = 0x7f090440;

  public static final int exo_progress = 0x7f090441;

  public static final int exo_repeat_toggle = 0x7f090442;

  public static final int exo_rew = 0x7f090443;

  public static final int exo_shuffle = 0x7f090444;

  public static final int exo_shutter = 0x7f090445;

  public static final int exo_subtitles = 0x7f090446;

  public static final int exo_track_selection_view = 0x7f090447;

  public static final int expand_activities_button = 0x7f090448;

  public static final int expand_collapse = 0x7f090449;

  public static final int expandable_text = 0x7f09044d;

  public static final int expanded_menu = 0x7f09044e;

  public static final int fade = 0x7f09045f;

  /**
   * fill, fillCenter, fillEnd and fillStart are 0x7f090464 to 0x7f090467. The later fit,
   * fitCenter, fitEnd and fitStart (0x7f090492 to 0x7f090495) follow the same suffix order, but
   * the two groups are 0x2e apart.
   */
  public static final int fill = 0x7f090464;

  public static final int fillCenter = 0x7f090465;

  public static final int fillEnd = 0x7f090466;

  public static final int fillStart = 0x7f090467;

  public static final int filled = 0x7f09046a;

  public static final int first_image = 0x7f090491;

  public static final int fit = 0x7f090492;

  public static final int fitCenter = 0x7f090493;

  public static final int fitEnd = 0x7f090494;

  public static final int fitStart = 0x7f090495;

  public static final int five_order_view = 0x7f090498;

  public static final int fixed = 0x7f090499;

  public static final int fixed_height = 0x7f09049a;

  public static final int fixed_hold_scrollview = 0x7f09049b;

  public static final int fixed_sell_buy_scrollview = 0x7f09049c;

  public static final int fixed_width = 0x7f09049d;

  /**
   * fl (0x7f0904a2) is a two-letter name, and the fl_ fields after it start at 0x7f0904bf, 29
   * values later, so fl_ values are not near fl.
   */
  public static final int fl = 0x7f0904a2;

  public static final int fl_chart = 0x7f0904bf;

  public static final int fl_container = 0x7f0904c5;

  public static final int fl_fq_setting = 0x7f0904d1;

  public static final int fl_fq_setting_space = 0x7f0904d2;

  public static final int fl_hold_stock = 0x7f0904d6;

  public static final int fl_hot_stock = 0x7f0904d7;

  public static final int fl_icon_container = 0x7f0904d9;

  public static final int fl_icon_container_bottom = 0x7f0904da;

  public static final int fl_individual_detail_container = 0x7f0904dd;

  public static final int fl_pop_container = 0x7f0904ee;

  public static final int fl_progress_container = 0x7f0904f0;

  public static final int fl_title_bar_container = 0x7f0904ff;

  public static final int fl_warn = 0x7f090507;

  public static final int flashView = 0x7f09050b;

  public static final int flip = 0x7f09050c;

  public static final int floating = 0x7f09050f;

  public static final int folder_list = 0x7f090518;

  public static final int forever = 0x7f09051a;

  /**
   * fq_pop_root is 0x7f090520. The four fq_single_ fields follow at 0x7f090528 to 0x7f09052b in
   * the order bfq, hfq, qfq, root, which is alphabetical.
   */
  public static final int fq_pop_root = 0x7f090520;

  public static final int fq_single_bfq = 0x7f090528;

  public static final int fq_single_hfq = 0x7f090529;

  public static final int fq_single_qfq = 0x7f09052a;

  public static final int fq_single_root = 0x7f09052b;

  /**
   * fragmentContainer (0x7f09052c), fragmentLayout (0x7f09052d) and fragment_container
   * (0x7f09052e) are three consecutive values. Two of them differ only in camel case versus
   * underscore, so the two container names are not interchangeable.
   */
  public static final int fragmentContainer = 0x7f09052c;

  public static final int fragmentLayout = 0x7f09052d;

  public static final int fragment_container = 0x7f09052e;

  public static final int fragment_container_view_tag = 0x7f090534;

  public static final int front = 0x7f090539;

  public static final int ghost_view = 0x7f090577;

  public static final int ghost_view_holder = 0x7f090578;

  public static final int glide_custom_view_target_tag = 0x7f09058a;

  public static final int gone = 0x7f09058d;

  public static final int group_divider = 0x7f09059d;

  public static final int guideline = 0x7f0905aa;

  public static final int gv_emotion = 0x7f0905ae;

  public static final int hardware = 0x7f0905b1;

  public static final int head = 0x7f0905b5;

  public static final int header = 0x7f0905b9;

  public static final int hfq = 0x7f0905c3;

  public static final int high_light_view = 0x7f0905c5;

  public static final int hold_buysell = 0x7f0905de;

  public static final int hold_buysell_layout = 0x7f0905df;

  public static final int hold_stock = 0x7f0905e0;

  public static final int home = 0x7f0905e3;

  public static final int homeAsUp = 0x7f0905e4;

  public static final int honorRequest = 0x7f0905e7;

  public static final int horizontal = 0x7f0905e9;

  public static final int hour = 0x7f0905fe;

  public static final int hsv_toolbar = 0x7f090606;

  public static final int icon = 0x7f09060f;

  public static final int icon_group = 0x7f090611;

  public static final int id_autolayout = 0x7f090614;

  public static final int id_tag_pageset = 0x7f090617;

  public static final int id_toolbar_left = 0x7f090618;

  public static final int id_toolbar_right = 0x7f090619;

  public static final int ifRoom = 0x7f09061b;

  public static final int ignore = 0x7f09061d;

  public static final int ignoreRequest = 0x7f09061e;

  public static final int image = 0x7f09061f;

  public static final int image_btn = 0x7f090621;

  public static final int img_back = 0x7f090636;

  public static final int img_cancel = 0x7f09063a;

  public static final int img_change = 0x7f09063b;

  public static final int img_change_trade = 0x7f09063c;

  public static final int img_end = 0x7f090642;

  public static final int img_hold_hot_close = 0x7f090644;

  public static final int img_hot_stock_close = 0x7f090646;

  public static final int img_king = 0x7f090647;

  public static final int img_limit = 0x7f090648;

  public static final int img_marking = 0x7f090649;

  public static final int img_select_triangle = 0x7f09064f;

  public static final int index_mark_label = 0x7f090661;

  public static final int indicator_container = 0x7f090665;

  public static final int info = 0x7f090672;

  public static final int invisible = 0x7f090684;

  public static final int italic = 0x7f090686;

  public static final int item_divider = 0x7f0906a5;

  public static final int item_touch_helper_previous_elevation = 0x7f0906cb;

  /**
   * ivBg (0x7f0906d5) and iv_bg (0x7f090749) are separate fields. All iv camel-case names come
   * before the iv_ names because capitals sort below '_'.
   */
  public static final int ivBg = 0x7f0906d5;

  public static final int ivBottomIcon = 0x7f0906d6;

  public static final int ivEditor = 0x7f0906e0;

  public static final int ivEmpty = 0x7f0906e2;

  public static final int ivExpand = 0x7f0906e5;

  public static final int ivHome = 0x7f0906ed;

  public static final int ivImage = 0x7f0906ef;

  public static final int ivJoin = 0x7f0906f3;

  public static final int ivLogo = 0x7f090700;

  public static final int ivNewsImage = 0x7f090703;

  public static final int ivPicture = 0x7f090706;

  public static final int ivPlay = 0x7f090707;

  public static final int ivQrCode = 0x7f09070a;

  public static final int ivTag = 0x7f090711;

  public static final int ivTime = 0x7f090715;

  public static final int ivTitleBarBack = 0x7f090718;

  public static final int ivTry = 0x7f09071c;

  public static final int ivWindmill = 0x7f09071f;

  public static final int iv_app_extend = 0x7f090731;

  public static final int iv_arrow = 0x7f090733;

  public static final int iv_back = 0x7f090740;

  public static final int iv_bg = 0x7f090749;

  public static final int iv_check_taiJi_line_bottom = 0x7f09075b;

  public static final int iv_clock_in = 0x7f09075f;

  public static final int iv_clock_in_bottom = 0x7f090760;

  public static final int iv_close = 0x7f090761;

  public static final int iv_down = 0x7f090777;

  public static final int iv_emoji = 0x7f09077c;

  public static final int iv_emoji_change = 0x7f09077d;

  public static final int iv_emoticon = 0x7f09077e;

  public static final int iv_empty = 0x7f09077f;

  public static final int iv_face = 0x7f090785;

  public static final int iv_fq_close = 0x7f090793;

  public static final int iv_full_screen = 0x7f090795;

  public static final int iv_gift_bottom = 0x7f09079a;

  public static final int iv_go_bounds = 0x7f09079d;

  public static final int iv_go_trade = 0x7f09079f;

  public static final int iv_header = 0x7f0907af;

  public static final int iv_icon = 0x7f0907b5;

  public static final int iv_image = 0x7f0907b6;

  public static final int iv_index_ambition_nologin_logo = 0x7f0907ba;

  public static final int iv_keyboard_comment = 0x7f0907c6;

  public static final int iv_keyboard_like = 0x7f0907c7;

  public static final int iv_keyboard_share = 0x7f0907c8;

  public static final int iv_left = 0x7f0907cb;

  public static final int iv_left_icon = 0x7f0907cd;

  public static final int iv_like = 0x7f0907d0;

  public static final int iv_like_an = 0x7f0907d1;

  public static final int iv_live_badge = 0x7f0907d5;

  public static final int iv_live_gift = 0x7f0907d7;

  public static final int iv_live_room_share = 0x7f0907da;

  public static final int iv_live_room_zan = 0x7f0907db;

  public static final int iv_loading = 0x7f0907de;

  public static final int iv_mask_deal = 0x7f0907e4;

  public static final int iv_mask_hold = 0x7f0907e5;

  public static final int iv_more_bottom = 0x7f0907ec;

  public static final int iv_msg = 0x7f0907ef;

  public static final int iv_net_remind = 0x7f0907f4;

  public static final int iv_new = 0x7f0907f6;

  public static final int iv_new_logo = 0x7f0907f7;

  public static final int iv_no_login = 0x7f0907fa;

  public static final int iv_peep_lock = 0x7f090803;

  public static final int iv_play_back = 0x7f09080a;

  public static final int iv_play_fast = 0x7f09080c;

  public static final int iv_play_video = 0x7f090812;

  public static final int iv_rank = 0x7f09082c;

  public static final int iv_rank_bg = 0x7f09082d;

  public static final int iv_red_dot = 0x7f090830;

  public static final int iv_red_over = 0x7f090831;

  public static final int iv_red_success = 0x7f090833;

  public static final int iv_refresh = 0x7f090835;

  public static final int iv_refresh_foot = 0x7f090836;

  public static final int iv_right_icon = 0x7f09083f;

  public static final int iv_stock_select = 0x7f090864;

  public static final int iv_tab_icon = 0x7f090867;

  public static final int iv_title_left = 0x7f090873;

  public static final int iv_title_right = 0x7f090874;

  public static final int iv_trade = 0x7f090881;

  public static final int jumpToEnd = 0x7f090898;

  public static final int jumpToStart = 0x7f090899;

  public static final int keyboard_bg = 0x7f09089e;

  public static final int kline_chart_view_container = 0x7f0908a2;

  public static final int kline_haze_status_text = 0x7f0908a3;

  public static final int kline_haze_view = 0x7f0908a4;

  public static final int kline_mark_view = 0x7f0908a5;

  /**
   * label1 is 0x7f0908ab but label2 is 0x7f0908b0, five above, while label3 and label4 follow
   * label2 at 0x7f0908b1 and 0x7f0908b2. label1 + (n − 1) therefore gives the right field only for
   * n = 1.
   */
  public static final int label1 = 0x7f0908ab;

  public static final int label2 = 0x7f0908b0;

  public static final int label3 = 0x7f0908b1;

  public static final int label4 = 0x7f0908b2;

  public static final int label_ai_radar_question = 0x7f0908c0;

  public static final int label_ai_radar_signal = 0x7f0908c1;

  public static final int label_asset = 0x7f0908c2;

  public static final int label_fq_text = 0x7f0908c3;

  public static final int label_layout2 = 0x7f0908c4;

  public static final int label_profit_change = 0x7f0908c5;

  public static final int label_reward = 0x7f0908c6;

  public static final int label_total_value = 0x7f0908c7;

  public static final int labeled = 0x7f0908c8;

  public static final int largeLabel = 0x7f0908c9;

  /**
   * layout (0x7f0908d0) and layout1 to layout4 (0x7f0908d1 to 0x7f0908d4) are five consecutive
   * values. Unlike the label group, layout1 + (n − 1) matches layoutN for n from 1 to 4, but only
   * because of these particular values.
   */
  public static final int layout = 0x7f0908d0;

  public static final int layout1 = 0x7f0908d1;

  public static final int layout2 = 0x7f0908d2;

  public static final int layout3 = 0x7f0908d3;

  public static final int layout4 = 0x7f0908d4;

  public static final int layout_confirm = 0x7f0908dc;

  public static final int layout_day_list = 0x7f0908de;

  public static final int layout_deal = 0x7f0908df;

  public static final int layout_delegate = 0x7f0908e1;

  public static final int layout_head = 0x7f0908ee;

  public static final int layout_head_bottom = 0x7f0908ef;

  public static final int layout_new_title = 0x7f0908f5;

  public static final int layout_reset_record = 0x7f090902;

  public static final int layout_show_select = 0x7f090908;

  public static final int layout_total_list = 0x7f090912;

  public static final int layout_user_head = 0x7f090913;

  public static final int layout_user_info_head = 0x7f090914;

  /**
   * left is 0x7f090915, the lower-case partner of LEFT and Left.
   */
  public static final int left = 0x7f090915;

  public static final int left_line = 0x7f09091a;

  public static final int left_view = 0x7f09091d;

  /**
   * line is 0x7f090927 and line1 is 0x7f090929, with one unnamed value between them. line2 and
   * line3 follow at 0x7f09092a and 0x7f09092b.
   */
  public static final int line = 0x7f090927;

  public static final int line1 = 0x7f090929;

  public static final int line2 = 0x7f09092a;

  public static final int line3 = 0x7f09092b;

  public static final int line_price_left = 0x7f090937;

  public static final int line_price_right = 0x7f090938;

  public static final int line_tab_container = 0x7f090939;

  public static final int line_type_tab_container = 0x7f09093b;

  public static final int linear = 0x7f09093d;

  public static final int listMode = 0x7f09093f;

  public static final int list_item = 0x7f090943;

  public static final int ll = 0x7f090955;

  public static final int llHeader = 0x7f090969;

  public static final int llItem = 0x7f09096d;

  public static final int ll_bonus_layout = 0x7f090996;

  public static final int ll_bottom_container = 0x7f090999;

  public static final int ll_buy_sell_header = 0x7f0909a1;

  public static final int ll_call_auction = 0x7f0909a2;

  public static final int ll_change_phone_know = 0x7f0909a7;

  public static final int ll_chart_container = 0x7f0909ab;

  public static final int ll_clock = 0x7f0909b1;

  public static final int ll_clock_container = 0x7f0909b2;

  public static final int ll_comment_icon = 0x7f0909b7;

  public static final int ll_container = 0x7f0909bb;

  public static final int ll_dk_tip = 0x7f0909cf;

  public static final int ll_edit_container = 0x7f0909d2;

  public static final int ll_emotion_layout = 0x7f0909d5;

  public static final int ll_header = 0x7f0909ea;

  public static final int ll_header_view = 0x7f0909eb;

  public static final int ll_hold_header = 0x7f0909f1;

  public static final int ll_hold_more = 0x7f0909f2;

  public static final int ll_hot_stock = 0x7f0909fc;

  public static final int ll_key = 0x7f090a0e;

  public static final int ll_layout = 0x7f090a15;

  public static final int ll_line_type_view = 0x7f090a1e;

  public static final int ll_load_more_container = 0x7f090a22;

  public static final int ll_marker_content = 0x7f090a2c;

  public static final int ll_navigation_tjq = 0x7f090a33;

  public static final int ll_no_more_container = 0x7f090a3a;

  public static final int ll_open = 0x7f090a3e;

  public static final int ll_percentage = 0x7f090a4b;

  public static final int ll_play_menu = 0x7f090a51;

  public static final int ll_point_group = 0x7f090a53;

  public static final int ll_rank = 0x7f090a66;

  public static final int ll_root_container = 0x7f090a77;

  public static final int ll_show_one = 0x7f090a88;

  public static final int ll_sim_left = 0x7f090a89;

  public static final int ll_tab_container = 0x7f090aa9;

  public static final int ll_tab_container_view = 0x7f090aac;

  public static final int ll_tap = 0x7f090ab1;

  public static final int ll_text_and_icon = 0x7f090ab5;

  public static final int ll_title = 0x7f090ab7;

  public static final int ll_up_down = 0x7f090acb;

  public static final int ll_user_layout = 0x7f090ace;

  public static final int ll_view_page_container = 0x7f090ad4;

  public static final int ll_warehouse = 0x7f090adb;

  /**
   * The three load_more_ fields (end, fail, loading) are 0x7f090ae5 to 0x7f090ae7. They come in
   * name order, which is not the order the states might appear in.
   */
  public static final int load_more_load_end_view = 0x7f090ae5;

  public static final int load_more_load_fail_view = 0x7f090ae6;

  public static final int load_more_loading_view = 0x7f090ae7;

  public static final int loading = 0x7f090ae8;

  public static final int loading_container = 0x7f090aeb;

  public static final int loading_progress = 0x7f090aef;

  public static final int loading_text = 0x7f090af0;

  public static final int look_more = 0x7f090b03;

  public static final int lottie_layer_name = 0x7f090b08;

  public static final int lp_indicator = 0x7f090b0a;

  public static final int ly_kvml = 0x7f090b10;

  public static final int ly_root = 0x7f090b11;

  public static final int ly_tool = 0x7f090b13;

  public static final int magical = 0x7f090b1d;

  public static final int main_layout = 0x7f090b23;

  public static final int main_view = 0x7f090b27;

  public static final int mark_label = 0x7f090b29;

  public static final int mark_label_container = 0x7f090b2a;

  public static final int mark_label_more = 0x7f090b2b;

  public static final int mask_view = 0x7f090b38;

  public static final int masked = 0x7f090b39;

  public static final int media_actions = 0x7f090b45;

  public static final int menu_view = 0x7f090b51;

  public static final int message = 0x7f090b52;

  public static final int middle = 0x7f090b56;

  public static final int min = 0x7f090b5a;

  public static final int mini = 0x7f090b5d;

  public static final int mirror = 0x7f090b60;

  public static final int mixed = 0x7f090b62;

  public static final int month = 0x7f090b6b;

  public static final int month_grid = 0x7f090b6d;

  public static final int month_navigation_bar = 0x7f090b6e;

  public static final int month_navigation_fragment_toggle = 0x7f090b6f;

  public static final int month_navigation_next = 0x7f090b70;

  public static final int month_navigation_previous = 0x7f090b71;

  public static final int month_title = 0x7f090b72;

  public static final int motion_base = 0x7f090b76;

  public static final int msg = 0x7f090b7d;

  /**
   * The mtrl_ fields fill 0x7f090b80 to 0x7f090b94. That is 0x94 − 0x80 + 1 = 21 values for 21
   * names, all consecutive and grouped by their text after mtrl_.
   */
  public static final int mtrl_calendar_day_selector_frame = 0x7f090b80;

  public static final int mtrl_calendar_days_of_week = 0x7f090b81;

  public static final int mtrl_calendar_frame = 0x7f090b82;

  public static final int mtrl_calendar_main_pane = 0x7f090b83;

  public static final int mtrl_calendar_months = 0x7f090b84;

  public static final int mtrl_calendar_selection_frame = 0x7f090b85;

  public static final int mtrl_calendar_text_input_frame = 0x7f090b86;

  public static final int mtrl_calendar_year_selector_frame = 0x7f090b87;

  public static final int mtrl_card_checked_layer_id = 0x7f090b88;

  public static final int mtrl_child_content_container = 0x7f090b89;

  public static final int mtrl_internal_children_alpha_tag = 0x7f090b8a;

  public static final int mtrl_motion_snapshot_view = 0x7f090b8b;

  public static final int mtrl_picker_fullscreen = 0x7f090b8c;

  public static final int mtrl_picker_header = 0x7f090b8d;

  public static final int mtrl_picker_header_selection_text = 0x7f090b8e;

  public static final int mtrl_picker_header_title_and_selection = 0x7f090b8f;

  public static final int mtrl_picker_header_toggle = 0x7f090b90;

  public static final int mtrl_picker_text_input_date = 0x7f090b91;

  public static final int mtrl_picker_text_input_range_end = 0x7f090b92;

  public static final int mtrl_picker_text_input_range_start = 0x7f090b93;

  public static final int mtrl_picker_title_text = 0x7f090b94;

  public static final int mtv_title = 0x7f090b99;

  public static final int multiply = 0x7f090b9e;

  public static final int music_seek_bar = 0x7f090b9f;

  public static final int my_hold_header = 0x7f090baa;

  public static final int my_hold_header_show = 0x7f090bab;

  public static final int my_simulate_header = 0x7f090bb2;

  public static final int my_simulate_hold_header = 0x7f090bb3;

  public static final int my_simulate_hold_layout = 0x7f090bb4;

  public static final int my_trade_simulate_list_no_login = 0x7f090bb8;

  /**
   * The navigation_ fields take 0x7f090bbe to 0x7f090bc4 in a row. navigation_radar (0x7f090bc1)
   * comes before navigation_radar_container (0x7f090bc2) as its prefix.
   */
  public static final int navigation_dk = 0x7f090bbe;

  public static final int navigation_header_container = 0x7f090bbf;

  public static final int navigation_ma = 0x7f090bc0;

  public static final int navigation_radar = 0x7f090bc1;

  public static final int navigation_radar_container = 0x7f090bc2;

  public static final int navigation_tjq = 0x7f090bc3;

  public static final int navigation_tjx = 0x7f090bc4;

  public static final int neutral_oval = 0x7f090bcc;

  public static final int neutral_title = 0x7f090bcd;

  public static final int never = 0x7f090bce;

  public static final int none = 0x7f090be1;

  public static final int normal = 0x7f090be2;

  public static final int notification_background = 0x7f090be9;

  public static final int notification_main_column = 0x7f090beb;

  public static final int notification_main_column_container = 0x7f090bec;

  public static final int nsv_trade = 0x7f090bf2;

  public static final int off = 0x7f090bf7;

  public static final int on = 0x7f090bf8;

  /**
   * options1 to options3 are 0x7f090c24 to 0x7f090c26, and optionspicker follows at 0x7f090c27
   * because digits sort below letters.
   */
  public static final int options1 = 0x7f090c24;

  public static final int options2 = 0x7f090c25;

  public static final int options3 = 0x7f090c26;

  public static final int optionspicker = 0x7f090c27;

  public static final int outline = 0x7f090c42;

  public static final int outmost_container = 0x7f090c43;

  public static final int oval = 0x7f090c44;

  public static final int packed = 0x7f090c47;

  public static final int parallax = 0x7f090c50;

  public static final int parent = 0x7f090c51;

  public static final int parentPanel = 0x7f090c52;

  public static final int parentRelative = 0x7f090c53;

  public static final int parent_matrix = 0x7f090c55;

  public static final int password_toggle = 0x7f090c5a;

  public static final int path = 0x7f090c5b;

  public static final int pathRelative = 0x7f090c5c;

  public static final int pb_loadding = 0x7f090c65;

  public static final int pb_refresh = 0x7f090c67;

  public static final int pc = 0x7f090c69;

  public static final int pc_hold = 0x7f090c74;

  public static final int percent = 0x7f090c81;

  public static final int permission_cancel = 0x7f090c88;

  public static final int permission_sure = 0x7f090c8a;

  public static final int pie_chart = 0x7f090c8e;

  public static final int pin = 0x7f090c8f;

  public static final int position = 0x7f090ca1;

  public static final int postLayout = 0x7f090ca3;

  public static final int pressed = 0x7f090ca8;

  public static final int preview_image = 0x7f090caa;

  public static final int priceUnit = 0x7f090cae;

  public static final int price_info_layout = 0x7f090cb1;

  public static final int progress = 0x7f090cbd;

  public static final int progressContent = 0x7f090cbf;

  public static final int progress_circular = 0x7f090cc4;

  public static final int progress_content = 0x7f090cc5;

  public static final int progress_deal_content = 0x7f090cc7;

  public static final int progress_horizontal = 0x7f090cc8;

  public static final int progress_profit_content = 0x7f090ccd;

  /**
   * The ps_ fields fill 0x7f090cd3 to 0x7f090ce2 in order, and psv follows at 0x7f090ce3 because
   * '_' (0x5f) is below 'v' (0x76).
   */
  public static final int ps_complete_select = 0x7f090cd3;

  public static final int ps_iv_arrow = 0x7f090cd4;

  public static final int ps_iv_delete = 0x7f090cd5;

  public static final int ps_iv_left_back = 0x7f090cd6;

  public static final int ps_rl_album_bg = 0x7f090cd7;

  public static final int ps_rl_album_click = 0x7f090cd8;

  public static final int ps_tv_cancel = 0x7f090cd9;

  public static final int ps_tv_complete = 0x7f090cda;

  public static final int ps_tv_editor = 0x7f090cdb;

  public static final int ps_tv_photo = 0x7f090cdc;

  public static final int ps_tv_preview = 0x7f090cdd;

  public static final int ps_tv_select_num = 0x7f090cde;

  public static final int ps_tv_selected = 0x7f090cdf;

  public static final int ps_tv_selected_word = 0x7f090ce0;

  public static final int ps_tv_title = 0x7f090ce1;

  public static final int ps_tv_video = 0x7f090ce2;

  public static final int psv = 0x7f090ce3;

  public static final int qfq = 0x7f090d00;

  public static final int radar_dialog_recycler = 0x7f090d1c;

  public static final int radio = 0x7f090d2a;

  public static final int raffle = 0x7f090d2f;

  /**
   * The rb_ fields are not all adjacent. rb_after_fq to rb_open hold 0x7f090d37 to 0x7f090d3b, and
   * rb_smart_on jumps to 0x7f090d3e.
   */
  public static final int rb_after_fq = 0x7f090d37;

  public static final int rb_before_fq = 0x7f090d38;

  public static final int rb_close = 0x7f090d39;

  public static final int rb_no_fq = 0x7f090d3a;

  public static final int rb_open = 0x7f090d3b;

  public static final int rb_smart_on = 0x7f090d3e;

  public static final int rc_big_order = 0x7f090d44;

  public static final int rc_detail = 0x7f090d49;

  public static final int rc_hold = 0x7f090d4a;

  public static final int rc_hot = 0x7f090d4b;

  public static final int rc_select = 0x7f090d52;

  public static final int rectangle = 0x7f090d7c;

  public static final int rectangles = 0x7f090d7d;

  /**
   * recycler (0x7f090d81) and recyclerView (0x7f090d82) are adjacent, while recycler_view is
   * 0x7f090d85. recyclerView and recycler_view are two distinct fields.
   */
  public static final int recycler = 0x7f090d81;

  public static final int recyclerView = 0x7f090d82;

  public static final int recycler_view = 0x7f090d85;

  public static final int refresh_layout = 0x7f090d8e;

  public static final int repeat = 0x7f090d92;

  public static final int reset_account_layout = 0x7f090db4;

  public static final int restart = 0x7f090db5;

  /**
   * aldeRel does not sit among the other names starting with 'a', yet its value 0x7f090dbb still
   * lies between restart (0x7f090db5) and reverse (0x7f090dbc). Ordering fields by value therefore
   * keeps it at this spot.
   */
  public static final int aldeRel = 0x7f090dbb;

  public static final int reverse = 0x7f090dbc;

  public static final int reverseSawtooth = 0x7f090dbd;

  public static final int rg_call_auction = 0x7f090dbf;

  public static final int rg_fq = 0x7f090dc0;

  /**
   * right is 0x7f090dc4, the third spelling after RIGHT (0x7f09002e) and Right (0x7f090030).
   */
  public static final int right = 0x7f090dc4;

  public static final int right_icon = 0x7f090dc8;

  public static final int right_side = 0x7f090dcc;

  public static final int right_view = 0x7f090dce;

  public static final int ripple = 0x7f090dcf;

  public static final int rlBigOrder = 0x7f090dda;

  public static final int rl_avg_price_container = 0x7f090e06;

  public static final int rl_change = 0x7f090e11;

  public static final int rl_change_trade = 0x7f090e18;

  public static final int rl_chart_sub_kline_chart_view = 0x7f090e19;

  public static final int rl_content = 0x7f090e2d;

  public static final int rl_date = 0x7f090e30;

  public static final int rl_edit_container = 0x7f090e34;

  public static final int rl_empty = 0x7f090e35;

  /**
   * The five rl_five_buy_ fields take 0x7f090e3f to 0x7f090e43 in the name order five, four, one,
   * three, two, so rl_five_buy_one is the third value, not the first. rl_five_new (0x7f090e44)
   * comes next, and rl_five_sell_ repeats the same order at 0x7f090e45 to 0x7f090e49.
   */
  public static final int rl_five_buy_five = 0x7f090e3f;

  public static final int rl_five_buy_four = 0x7f090e40;

  public static final int rl_five_buy_one = 0x7f090e41;

  public static final int rl_five_buy_three = 0x7f090e42;

  public static final int rl_five_buy_two = 0x7f090e43;

  public static final int rl_five_new = 0x7f090e44;

  public static final int rl_five_sell_five = 0x7f090e45;

  public static final int rl_five_sell_four = 0x7f090e46;

  public static final int rl_five_sell_one = 0x7f090e47;

  public static final int rl_five_sell_three = 0x7f090e48;

  public static final int rl_five_sell_two = 0x7f090e49;

  public static final int rl_hold_item = 0x7f090e59;

  public static final int rl_hot_stock = 0x7f090e5a;

  public static final int rl_icon_container = 0x7f090e5b;

  public static final int rl_image_container = 0x7f090e5c;

  public static final int rl_index_bg = 0x7f090e5f;

  public static final int rl_input = 0x7f090e61;

  public static final int rl_keyboard_comment = 0x7f090e6c;

  public static final int rl_keyboard_like = 0x7f090e6d;

  public static final int rl_keyboard_share = 0x7f090e6e;

  public static final int rl_know = 0x7f090e6f;

  public static final int rl_labels = 0x7f090e70;

  public static final int rl_marking_price = 0x7f090e7d;

  public static final int rl_max_count = 0x7f090e7e;

  public static final int rl_multi_and_send = 0x7f090e83;

  public static final int rl_net_remind = 0x7f090e86;

  public static final int rl_search = 0x7f090ea3;

  public static final int rl_search_stock_show = 0x7f090ea8;

  public static final int rl_select = 0x7f090eab;

  public static final int rl_select_item = 0x7f090eac;

  public static final int rl_show_to_send = 0x7f090eb4;

  /**
   * The seven rl_sim_delegation fields run without a gap from 0x7f090eb6 to 0x7f090ebc. Each
   * suffixed name sorts right after the shorter name it extends.
   */
  public static final int rl_sim_delegation = 0x7f090eb6;

  public static final int rl_sim_delegation_add = 0x7f090eb7;

  public static final int rl_sim_delegation_minus = 0x7f090eb8;

  public static final int rl_sim_delegation_num = 0x7f090eb9;

  public static final int rl_sim_delegation_num_add = 0x7f090eba;

  public static final int rl_sim_delegation_num_minus = 0x7f090ebb;

  public static final int rl_sim_delegation_price = 0x7f090ebc;

  public static final int rl_stock_down = 0x7f090ec4;

  public static final int rl_stock_num = 0x7f090ec7;

  public static final int rl_stock_up = 0x7f090ec9;

  public static final int rl_text_container = 0x7f090edd;

  public static final int rl_title_bar = 0x7f090ee0;

  public static final int rl_type = 0x7f090ee7;

  public static final int rootView = 0x7f090ef4;

  public static final int rootViewBg = 0x7f090ef5;

  public static final int round1 = 0x7f090ef9;

  public static final int round2 = 0x7f090efa;

  public static final int round_group = 0x7f090efb;

  public static final int round_rect = 0x7f090efc;

  public static final int rounded = 0x7f090efd;

  public static final int row_index_key = 0x7f090efe;

  public static final int rtl = 0x7f090f01;

  public static final int rtv_msg_tip = 0x7f090f02;

  public static final int rv = 0x7f090f03;

  public static final int rvList = 0x7f090f0f;

  public static final int rvQuestion = 0x7f090f17;

  public static final int rv_deal = 0x7f090f31;

  public static final int rv_hold = 0x7f090f3d;

  public static final int rv_list = 0x7f090f47;

  public static final int rv_topbar = 0x7f090f67;

  public static final int save_non_transition_alpha = 0x7f090f74;

  public static final int save_overlay_view = 0x7f090f75;

  public static final int sawtooth = 0x7f090f76;

  public static final int scale = 0x7f090f7e;

  public static final int screen = 0x7f090f82;

  public static final int scrollIndicatorDown = 0x7f090f86;

  public static final int scrollIndicatorUp = 0x7f090f87;

  /**
   * scrollView (0x7f090f88) and scroll_view (0x7f090fa4) are separate fields 28 values apart,
   * because the capital V sorts far ahead of '_'.
   */
  public static final int scrollView = 0x7f090f88;

  public static final int scroll_view = 0x7f090fa4;

  public static final int scrollable = 0x7f090fa6;

  public static final int search_badge = 0x7f090fa8;

  public static final int search_bar = 0x7f090fa9;

  public static final int search_button = 0x7f090fac;

  public static final int search_close_btn = 0x7f090fae;

  public static final int search_edit_frame = 0x7f090faf;

  public static final int search_go_btn = 0x7f090fb2;

  public static final int search_mag_icon = 0x7f090fb3;

  public static final int search_plate = 0x7f090fb4;

  public static final int search_src_text = 0x7f090fb5;

  public static final int search_voice_btn = 0x7f090fb7;

  public static final int second = 0x7f090fb9;

  public static final int select_click_area = 0x7f090fca;

  public static final int select_dialog_listview = 0x7f090fcb;

  public static final int selected = 0x7f090fcc;

  public static final int sell_oval = 0x7f090fd6;

  public static final int sell_title = 0x7f090fd7;

  /**
   * The sensors_analytics_ fields fill 0x7f090fd9 to 0x7f090fed, and the four
   * sensorsdata_analytics_loading_image fields follow at 0x7f090fee to 0x7f090ff1. The order comes
   * from '_' (0x5f) sorting below 'd' (0x64).
   */
  public static final int sensors_analytics_debug_mode_cancel = 0x7f090fd9;

  public static final int sensors_analytics_debug_mode_message = 0x7f090fda;

  public static final int sensors_analytics_debug_mode_only = 0x7f090fdb;

  public static final int sensors_analytics_debug_mode_title = 0x7f090fdc;

  public static final int sensors_analytics_debug_mode_track = 0x7f090fdd;

  public static final int sensors_analytics_loading = 0x7f090fde;

  public static final int sensors_analytics_pairing_code = 0x7f090fdf;

  public static final int sensors_analytics_rotate_layout = 0x7f090fe0;

  public static final int sensors_analytics_tag_view_activity = 0x7f090fe1;

  public static final int sensors_analytics_tag_view_fragment_name = 0x7f090fe2;

  public static final int sensors_analytics_tag_view_fragment_name2 = 0x7f090fe3;

  public static final int sensors_analytics_tag_view_id = 0x7f090fe4;

  public static final int sensors_analytics_tag_view_ignored = 0x7f090fe5;

  public static final int sensors_analytics_tag_view_keyboard = 0x7f090fe6;

  public static final int sensors_analytics_tag_view_onclick_timestamp = 0x7f090fe7;

  public static final int sensors_analytics_tag_view_properties = 0x7f090fe8;

  public static final int sensors_analytics_tag_view_rn_key = 0x7f090fe9;

  public static final int sensors_analytics_tag_view_value = 0x7f090fea;

  public static final int sensors_analytics_tag_view_webview = 0x7f090feb;

  public static final int sensors_analytics_tag_view_webview_visual = 0x7f090fec;

  public static final int sensors_analytics_verification_code_title = 0x7f090fed;

  /**
   * sensorsdata_analytics_loading_image1 to image4 are consecutive, so image1 + (n − 1) matches
   * imageN for n from 1 to 4 with these values.
   */
  public static final int sensorsdata_analytics_loading_image1 = 0x7f090fee;

  public static final int sensorsdata_analytics_loading_image2 = 0x7f090fef;

  public static final int sensorsdata_analytics_loading_image3 = 0x7f090ff0;

  public static final int sensorsdata_analytics_loading_image4 = 0x7f090ff1;

  public static final int sf_medium = 0x7f090ff7;

  public static final int sf_regular = 0x7f090ff8;

  public static final int share_text = 0x7f091007;

  public static final int share_text_ceiling = 0x7f091008;

  public static final int shortcut = 0x7f09100c;

  public static final int showCustom = 0x7f09100f;

  public static final int showHome = 0x7f091010;

  public static final int showTitle = 0x7f091011;

  public static final int sidingMenuLayout = 0x7f091013;

  public static final int simulate_buy_text = 0x7f091018;

  public static final int simulate_hold_text = 0x7f091019;

  public static final int simulate_my_hold_text = 0x7f09101a;

  public static final int simulate_query_text = 0x7f09101b;

  public static final int simulate_sell_text = 0x7f09101c;

  public static final int simulate_sort_layout = 0x7f09101d;

  public static final int simulate_withdrawn_text = 0x7f09101e;

  public static final int sin = 0x7f09101f;

  public static final int sl_top_view = 0x7f091037;

  public static final int slide = 0x7f091039;

  public static final int smallLabel = 0x7f09103b;

  public static final int smartRefreshLayout = 0x7f09103d;

  public static final int smooth = 0x7f091040;

  public static final int snackbar_action = 0x7f091041;

  public static final int snackbar_text = 0x7f091042;

  public static final int soft_Input_layout = 0x7f091045;

  public static final int software = 0x7f091046;

  public static final int sort_currentprice = 0x7f091049;

  public static final int sort_hold = 0x7f09104a;

  public static final int sort_market = 0x7f09104d;

  public static final int sort_market_layout = 0x7f09104e;

  public static final int sort_profitloss = 0x7f09104f;

  public static final int spacer = 0x7f091059;

  public static final int special_effects_controller_view_tag = 0x7f09105a;

  public static final int spherical_view = 0x7f09105e;

  public static final int spline = 0x7f091063;

  public static final int split_action_bar = 0x7f091064;

  public static final int spread = 0x7f091065;

  public static final int spread_inside = 0x7f091066;

  public static final int square = 0x7f09106a;

  public static final int src_atop = 0x7f09106b;

  public static final int src_in = 0x7f09106c;

  public static final int src_over = 0x7f09106d;

  /**
   * The five srl_classics_ fields are 0x7f09106f to 0x7f091073, in name order arrow, center,
   * progress, title, update.
   */
  public static final int srl_classics_arrow = 0x7f09106f;

  public static final int srl_classics_center = 0x7f091070;

  public static final int srl_classics_progress = 0x7f091071;

  public static final int srl_classics_title = 0x7f091072;

  public static final int srl_classics_update = 0x7f091073;

  public static final int standard = 0x7f091081;

  public static final int start = 0x7f091098;

  public static final int startHorizontal = 0x7f091099;

  public static final int startVertical = 0x7f09109b;

  public static final int staticLayout = 0x7f09109d;

  public static final int staticPostLayout = 0x7f09109e;

  public static final int status_bar_latest_event_content = 0x7f0910a6;

  public static final int statusbarutil_translucent_view = 0x7f0910a9;

  public static final int stockCodeText = 0x7f0910ae;

  public static final int stockMarketImage = 0x7f0910b5;

  public static final int stockNametText = 0x7f0910b7;

  public static final int stock_search_input = 0x7f0910e9;

  public static final int stop = 0x7f0910ec;

  public static final int stretch = 0x7f0910ed;

  /**
   * stub_avg5_view (0x7f0910ee) is one below stub_avg_view (0x7f0910ef) because '5' sorts below
   * '_'. The five stub_ fields run without a gap to 0x7f0910f2.
   */
  public static final int stub_avg5_view = 0x7f0910ee;

  public static final int stub_avg_view = 0x7f0910ef;

  public static final int stub_kline_view = 0x7f0910f0;

  public static final int stub_mark_view = 0x7f0910f1;

  public static final int stub_net_reminder = 0x7f0910f2;

  public static final int submenuarrow = 0x7f0910fa;

  public static final int submit_area = 0x7f0910fd;

  public static final int support_container = 0x7f091100;

  public static final int surface_view = 0x7f091101;

  /**
   * tabLayout (0x7f09112b) and tabLayout_hold (0x7f09112c) are adjacent because the first is a
   * prefix of the second. tabMode follows at 0x7f09112d because 'L' is below 'M'.
   */
  public static final int tabLayout = 0x7f09112b;

  public static final int tabLayout_hold = 0x7f09112c;

  public static final int tabMode = 0x7f09112d;

  public static final int table_title = 0x7f091137;

  public static final int tagAll = 0x7f091139;

  public static final int tagDay = 0x7f09113a;

  public static final int tagWeek = 0x7f09113b;

  /**
   * The four tag_accessibility_ fields are 0x7f09113c to 0x7f09113f, and
   * tag_on_apply_window_listener jumps to 0x7f091143, so the tag_ fields do not form one unbroken
   * run.
   */
  public static final int tag_accessibility_actions = 0x7f09113c;

  public static final int tag_accessibility_clickable_spans = 0x7f09113d;

  public static final int tag_accessibility_heading = 0x7f09113e;

  public static final int tag_accessibility_pane_title = 0x7f09113f;

  public static final int tag_on_apply_window_listener = 0x7f091143;

  public static final int tag_on_receive_content_listener = 0x7f091144;

  public static final int tag_on_receive_content_mime_types = 0x7f091145;

  public static final int tag_screen_reader_focusable = 0x7f091146;

  public static final int tag_state_description = 0x7f091147;

  public static final int tag_transition_group = 0x7f091148;

  public static final int tag_unhandled_key_event_manager = 0x7f091149;

  public static final int tag_unhandled_key_listeners = 0x7f09114a;

  public static final int tag_window_insets_animation_callback = 0x7f09114b;

  public static final int test_checkbox_android_button_tint = 0x7f091158;

  public static final int test_checkbox_app_button_tint = 0x7f091159;

  public static final int test_radiobutton_android_button_tint = 0x7f09115a;

  public static final int test_radiobutton_app_button_tint = 0x7f09115b;

  public static final int text = 0x7f09115c;

  public static final int text2 = 0x7f09115d;

  public static final int textSpacerNoButtons = 0x7f09115f;

  public static final int textSpacerNoTitle = 0x7f091160;

  public static final int text_input_end_icon = 0x7f09116a;

  public static final int text_input_start_icon = 0x7f09116b;

  /**
   * The six textinput_ fields fill 0x7f09117b to 0x7f091180 in name order. They come after
   * text_input_end_icon and text_input_start_icon because '_' is below 'i'.
   */
  public static final int textinput_counter = 0x7f09117b;

  public static final int textinput_error = 0x7f09117c;

  public static final int textinput_helper_text = 0x7f09117d;

  public static final int textinput_placeholder = 0x7f09117e;

  public static final int textinput_prefix_text = 0x7f09117f;

  public static final int textinput_suffix_text = 0x7f091180;

  public static final int texture_view = 0x7f091181;

  public static final int time = 0x7f091190;

  public static final int timepicker = 0x7f091193;

  public static final int timepicker_container = 0x7f091194;

  public static final int title = 0x7f09119c;

  public static final int titleDividerNoCustom = 0x7f0911a0;

  public static final int title_bar = 0x7f0911a8;

  public static final int title_bar_center_container = 0x7f0911a9;

  public static final int title_bar_left_container = 0x7f0911ab;

  public static final int title_bar_line = 0x7f0911ac;

  public static final int title_bar_right_container = 0x7f0911ad;

  public static final int title_container = 0x7f0911b2;

  public static final int title_content = 0x7f0911b3;

  public static final int title_delete = 0x7f0911b4;

  public static final int title_indicator = 0x7f0911b5;

  public static final int title_template = 0x7f0911b6;

  public static final int title_text = 0x7f0911b7;

  public static final int title_text_trade = 0x7f0911b8;

  public static final int toolbar = 0x7f0911cd;

  public static final int toolbar_simulate = 0x7f0911d2;

  public static final int toolbar_simulate_white = 0x7f0911d3;

  public static final int top = 0x7f0911d5;

  public static final int topPanel = 0x7f0911d8;

  public static final int top_layout = 0x7f0911dd;

  public static final int top_line = 0x7f0911de;

  public static final int top_mask = 0x7f0911e0;

  public static final int top_place_holder = 0x7f0911e2;

  public static final int top_status_bar = 0x7f0911e6;

  public static final int total_assets_text = 0x7f0911e8;

  public static final int total_capital_text = 0x7f0911e9;

  public static final int total_price_layout = 0x7f0911ea;

  public static final int total_profit_layout = 0x7f0911eb;

  public static final int total_profit_text = 0x7f0911ec;

  public static final int touch_outside = 0x7f0911fc;

  public static final int trade_rules_layout = 0x7f091207;

  public static final int trade_simulate_bg = 0x7f091209;

  /**
   * The five transition_ fields fill 0x7f091212 to 0x7f091216 in name order.
   */
  public static final int transition_current_scene = 0x7f091212;

  public static final int transition_layout_save = 0x7f091213;

  public static final int transition_position = 0x7f091214;

  public static final int transition_scene_layoutid_cache = 0x7f091215;

  public static final int transition_transform = 0x7f091216;

  public static final int triangle = 0x7f09121c;

  public static final int tv = 0x7f09121e;

  public static final int tvAdd = 0x7f091233;

  public static final int tvAllValue = 0x7f091239;

  public static final int tvAmount = 0x7f09123a;

  public static final int tvCamera = 0x7f091261;

  public static final int tvCheck = 0x7f091265;

  public static final int tvComment = 0x7f091269;

  public static final int tvContent = 0x7f09126c;

  public static final int tvCost = 0x7f09126f;

  public static final int tvDiagnosis = 0x7f09127d;

  public static final int tvEarn = 0x7f091288;

  public static final int tvEarnPercent = 0x7f091289;

  public static final int tvHoldSum = 0x7f0912a0;

  public static final int tvHoldUseful = 0x7f0912a1;

  public static final int tvIdentify = 0x7f0912a2;

  public static final int tvLabel = 0x7f0912ac;

  public static final int tvMore = 0x7f0912d1;

  public static final int tvName = 0x7f0912d2;

  public static final int tvOperation = 0x7f0912f2;

  public static final int tvOtherLoginText = 0x7f0912f3;

  public static final int tvPercent = 0x7f0912f5;

  public static final int tvPlan = 0x7f0912f7;

  public static final int tvPrice = 0x7f0912f9;

  public static final int tvProTime = 0x7f0912fa;

  public static final int tvProfit = 0x7f0912fb;

  public static final int tvProfitValue = 0x7f0912fc;

  public static final int tvQuotation = 0x7f091302;

  public static final int tvRank = 0x7f091308;

  public static final int tvRankValue = 0x7f091309;

  public static final int tvReduce = 0x7f091313;

  public static final int tvRule = 0x7f091318;

  public static final int tvShare = 0x7f091323;

  public static final int tvText = 0x7f091346;

  public static final int tvTime = 0x7f091348;

  public static final int tvTimeDay = 0x7f09134b;

  public static final int tvTimeValue = 0x7f09134c;

  public static final int tvTitle = 0x7f09134f;

  public static final int tvTitleBarTitle = 0x7f091352;

  public static final int tvUpload = 0x7f091362;

  public static final int tvValue = 0x7f091365;

  public static final int tvY = 0x7f09136e;

  /**
   * tv_1M (0x7f091378) and tv_1m (0x7f09137a) differ only by case. A capital 'M' (0x4d) is below
   * 'd' (0x64) and 'm' (0x6d), so tv_1d (0x7f091379) lies between them. tv_15m comes first because
   * '5' is below 'M'.
   */
  public static final int tv_15m = 0x7f091376;

  public static final int tv_1M = 0x7f091378;

  public static final int tv_1d = 0x7f091379;

  public static final int tv_1m = 0x7f09137a;

  public static final int tv_1w = 0x7f09137b;

  public static final int tv_30m = 0x7f09137f;

  public static final int tv_5m = 0x7f091380;

  public static final int tv_60m = 0x7f091381;

  /**
   * tv_AVG (0x7f091382) and tv_AVG2 (0x7f091383) sort before every lower-case tv_ name because
   * their first letter after tv_ is a capital.
   */
  public static final int tv_AVG = 0x7f091382;

  public static final int tv_AVG2 = 0x7f091383;

  public static final int tv_all = 0x7f09139d;

  public static final int tv_all_hold = 0x7f0913a0;

  public static final int tv_all_marking = 0x7f0913a1;

  public static final int tv_all_money = 0x7f0913a2;

  public static final int tv_all_yk = 0x7f0913a3;

  public static final int tv_amount = 0x7f0913a4;

  public static final int tv_audio_name = 0x7f0913bd;

  public static final int tv_available_card = 0x7f0913c5;

  public static final int tv_begin_time = 0x7f0913d5;

  public static final int tv_big_order = 0x7f0913d6;

  public static final int tv_bonus = 0x7f0913e8;

  public static final int tv_bottom_profit = 0x7f0913ed;

  /**
   * The tv_buyN_ fields come as name, number and value triples with consecutive values from
   * 0x7f0913fa. For N from 1 to 5, the name field is 0x7f0913fa + 3 × (N − 1). For example, N = 3
   * gives 0x7f091400, which matches tv_buy3_name. The sum holds only for these values, and nothing
   * in the class enforces it.
   */
  public static final int tv_buy1_name = 0x7f0913fa;

  public static final int tv_buy1_number = 0x7f0913fb;

  public static final int tv_buy1_value = 0x7f0913fc;

  public static final int tv_buy2_name = 0x7f0913fd;

  public static final int tv_buy2_number = 0x7f0913fe;

  public static final int tv_buy2_value = 0x7f0913ff;

  public static final int tv_buy3_name = 0x7f091400;

  public static final int tv_buy3_number = 0x7f091401;

  public static final int tv_buy3_value = 0x7f091402;

  public static final int tv_buy4_name = 0x7f091403;

  public static final int tv_buy4_number = 0x7f091404;

  public static final int tv_buy4_value = 0x7f091405;

  public static final int tv_buy5_name = 0x7f091406;

  public static final int tv_buy5_number = 0x7f091407;

  public static final int tv_buy5_value = 0x7f091408;

  /**
   * The tv_buy_ word-number fields run in the name order five, four, one, three, two. They have
   * gaps at 0x7f09140f and at 0x7f091412 to 0x7f091413, so no offset links one to another.
   */
  public static final int tv_buy_five = 0x7f09140b;

  public static final int tv_buy_five_percent = 0x7f09140c;

  public static final int tv_buy_four = 0x7f09140d;

  public static final int tv_buy_four_percent = 0x7f09140e;

  public static final int tv_buy_one = 0x7f091410;

  public static final int tv_buy_one_percent = 0x7f091411;

  public static final int tv_buy_three = 0x7f091414;

  public static final int tv_buy_three_percent = 0x7f091415;

  public static final int tv_buy_two = 0x7f091416;

  public static final int tv_buy_two_percent = 0x7f091417;

  public static final int tv_buy_value = 0x7f091418;

  public static final int tv_call_auction = 0x7f09141a;

  public static final int tv_can_buy = 0x7f091422;

  public static final int tv_can_reset = 0x7f091423;

  public static final int tv_cancel = 0x7f091424;

  public static final int tv_change_hold = 0x7f09143b;

  public static final int tv_change_phone_content = 0x7f09143f;

  public static final int tv_change_phone_title = 0x7f091440;

  public static final int tv_changed_label = 0x7f091443;

  public static final int tv_changed_percent_label = 0x7f091444;

  public static final int tv_changed_percent_value = 0x7f091445;

  public static final int tv_changed_value = 0x7f091446;

  public static final int tv_check = 0x7f09144f;

  public static final int tv_clock_in_label = 0x7f091458;

  public static final int tv_clock_in_rank = 0x7f091459;

  public static final int tv_close_label = 0x7f09145e;

  public static final int tv_close_value = 0x7f091462;

  public static final int tv_code = 0x7f091464;

  public static final int tv_comment_num = 0x7f09146d;

  public static final int tv_compliance = 0x7f09147a;

  public static final int tv_confirm = 0x7f091480;

  public static final int tv_content = 0x7f09148d;

  public static final int tv_content_two = 0x7f091493;

  public static final int tv_count = 0x7f09149d;

  public static final int tv_current_data_time = 0x7f0914a2;

  public static final int tv_current_live_channel = 0x7f0914a3;

  public static final int tv_current_time = 0x7f0914a6;

  public static final int tv_data_empty = 0x7f0914aa;

  public static final int tv_date = 0x7f0914ad;

  public static final int tv_day_list = 0x7f0914b2;

  public static final int tv_day_rank_label = 0x7f0914b6;

  public static final int tv_day_yield = 0x7f0914b7;

  public static final int tv_deal_amount = 0x7f0914b8;

  public static final int tv_deal_count = 0x7f0914b9;

  public static final int tv_deal_price = 0x7f0914bb;

  public static final int tv_delegate_count = 0x7f0914ca;

  public static final int tv_delegate_price = 0x7f0914cb;

  public static final int tv_desc = 0x7f0914d3;

  public static final int tv_detail = 0x7f0914de;

  public static final int tv_dialog_button = 0x7f0914e4;

  public static final int tv_dialog_title = 0x7f0914e5;

  public static final int tv_dk = 0x7f0914f1;

  public static final int tv_drop_btn = 0x7f0914f7;

  public static final int tv_duration = 0x7f0914fa;

  public static final int tv_emoji = 0x7f0914fe;

  public static final int tv_end_time = 0x7f091508;

  public static final int tv_envelope_over = 0x7f09150a;

  public static final int tv_error = 0x7f091510;

  public static final int tv_error_help = 0x7f091511;

  public static final int tv_error_hint = 0x7f091512;

  public static final int tv_error_retry_btn = 0x7f091514;

  public static final int tv_ex_content = 0x7f091516;

  public static final int tv_fans_value = 0x7f09152a;

  public static final int tv_five_order = 0x7f091547;

  public static final int tv_folder_name = 0x7f091556;

  public static final int tv_four_warehouse = 0x7f09155b;

  public static final int tv_fq = 0x7f09155c;

  public static final int tv_fq_title = 0x7f09155e;

  public static final int tv_full_warehouse = 0x7f091564;

  public static final int tv_high_label = 0x7f091594;

  public static final int tv_high_value = 0x7f091596;

  public static final int tv_hint = 0x7f091599;

  public static final int tv_his = 0x7f09159c;

  public static final int tv_hold_person = 0x7f0915a7;

  public static final int tv_hold_stock = 0x7f0915aa;

  public static final int tv_hot = 0x7f0915af;

  public static final int tv_hot_other = 0x7f0915b2;

  public static final int tv_i_know = 0x7f0915bc;

  public static final int tv_index_ambition = 0x7f0915c8;

  public static final int tv_index_ambition_parameter = 0x7f0915c9;

  public static final int tv_index_ambition_warning = 0x7f0915ca;

  public static final int tv_index_bias = 0x7f0915cb;

  public static final int tv_index_boll = 0x7f0915cc;

  public static final int tv_index_cci = 0x7f0915cd;

  public static final int tv_index_dmi = 0x7f0915cf;

  /**
   * The tv_index_ fields are in name order but not contiguous. tv_index_kdj is 0x7f0915d0 and
   * tv_index_ma is 0x7f0915d2, for example, so each must be referred to by name.
   */
  public static final int tv_index_kdj = 0x7f0915d0;

  public static final int tv_index_ma = 0x7f0915d2;

  public static final int tv_index_macd = 0x7f0915d3;

  public static final int tv_index_obv = 0x7f0915d5;

  public static final int tv_index_rsi = 0x7f0915d8;

  public static final int tv_index_volume = 0x7f0915df;

  public static final int tv_index_wr = 0x7f0915e0;

  public static final int tv_keyboard_comment = 0x7f091626;

  public static final int tv_keyboard_like = 0x7f091627;

  public static final int tv_keyboard_share = 0x7f091628;

  public static final int tv_kline_index = 0x7f091629;

  public static final int tv_kp = 0x7f09162d;

  public static final int tv_kui = 0x7f09162e;

  public static final int tv_leave_text = 0x7f091641;

  public static final int tv_left = 0x7f091642;

  public static final int tv_left_text = 0x7f091647;

  public static final int tv_like_count = 0x7f09164c;

  public static final int tv_like_num = 0x7f09164d;

  public static final int tv_line = 0x7f091651;

  public static final int tv_look = 0x7f09166b;

  public static final int tv_look_more = 0x7f09166d;

  public static final int tv_low_label = 0x7f091671;

  public static final int tv_low_value = 0x7f091673;

  public static final int tv_ma = 0x7f091678;

  public static final int tv_main_index = 0x7f09167d;

  public static final int tv_max_yield = 0x7f09168e;

  public static final int tv_media_tag = 0x7f09168f;

  public static final int tv_message = 0x7f091694;

  public static final int tv_more = 0x7f0916a0;

  public static final int tv_my_hold = 0x7f0916af;

  public static final int tv_name = 0x7f0916b5;

  public static final int tv_name_profit = 0x7f0916b8;

  public static final int tv_name_stock = 0x7f0916ba;

  public static final int tv_network_error_tip = 0x7f0916d1;

  public static final int tv_neutral_value = 0x7f0916d4;

  public static final int tv_new_num = 0x7f0916d6;

  public static final int tv_new_percent = 0x7f0916d7;

  public static final int tv_no_login_text = 0x7f0916e6;

  public static final int tv_no_more_text = 0x7f0916e7;

  public static final int tv_number = 0x7f0916f8;

  public static final int tv_number_limit = 0x7f0916fa;

  public static final int tv_number_max = 0x7f0916fb;

  public static final int tv_op = 0x7f091702;

  public static final int tv_open_bottom = 0x7f091707;

  public static final int tv_open_desc = 0x7f091709;

  public static final int tv_open_label = 0x7f09170b;

  public static final int tv_open_top = 0x7f09170f;

  public static final int tv_open_value = 0x7f091710;

  public static final int tv_percent = 0x7f091749;

  public static final int tv_percentage = 0x7f09174e;

  public static final int tv_price = 0x7f091771;

  public static final int tv_price_label = 0x7f091772;

  public static final int tv_price_value = 0x7f091773;

  public static final int tv_profit = 0x7f091777;

  public static final int tv_profit_change = 0x7f091779;

  public static final int tv_prompt = 0x7f091784;

  public static final int tv_question = 0x7f091791;

  public static final int tv_radar = 0x7f09179f;

  public static final int tv_rank = 0x7f0917a2;

  public static final int tv_red_over = 0x7f0917c8;

  public static final int tv_red_success = 0x7f0917c9;

  public static final int tv_reset = 0x7f0917d8;

  public static final int tv_reset_content = 0x7f0917d9;

  public static final int tv_reward = 0x7f0917dd;

  public static final int tv_right = 0x7f0917e2;

  public static final int tv_right_simulate = 0x7f0917e6;

  public static final int tv_right_text = 0x7f0917e7;

  public static final int tv_rule = 0x7f0917f3;

  public static final int tv_search_stock_name = 0x7f091802;

  public static final int tv_search_stock_symbol = 0x7f091803;

  public static final int tv_select = 0x7f09180b;

  public static final int tv_select_tag = 0x7f09180f;

  /**
   * The tv_sellN_ fields repeat the triple layout from 0x7f091815. With N = 5, 0x7f091815 + 3 × 4
   * = 0x7f091821, which matches tv_sell5_name. The buy and sell groups are far apart, so no single
   * offset turns a buy field into its sell field.
   */
  public static final int tv_sell1_name = 0x7f091815;

  public static final int tv_sell1_number = 0x7f091816;

  public static final int tv_sell1_value = 0x7f091817;

  public static final int tv_sell2_name = 0x7f091818;

  public static final int tv_sell2_number = 0x7f091819;

  public static final int tv_sell2_value = 0x7f09181a;

  public static final int tv_sell3_name = 0x7f09181b;

  public static final int tv_sell3_number = 0x7f09181c;

  public static final int tv_sell3_value = 0x7f09181d;

  public static final int tv_sell4_name = 0x7f09181e;

  public static final int tv_sell4_number = 0x7f09181f;

  public static final int tv_sell4_value = 0x7f091820;

  public static final int tv_sell5_name = 0x7f091821;

  public static final int tv_sell5_number = 0x7f091822;

  public static final int tv_sell5_value = 0x7f091823;

  /**
   * tv_sell_five to tv_sell_two_percent follow the same five, four, one, three, two name order as
   * the buy group, with unnamed values at 0x7f09182c and 0x7f09182d between the one and three
   * entries.
   */
  public static final int tv_sell_five = 0x7f091826;

  public static final int tv_sell_five_percent = 0x7f091827;

  public static final int tv_sell_four = 0x7f091828;

  public static final int tv_sell_four_percent = 0x7f091829;

  public static final int tv_sell_one = 0x7f09182a;

  public static final int tv_sell_one_percent = 0x7f09182b;

  public static final int tv_sell_three = 0x7f09182e;

  public static final int tv_sell_three_percent = 0x7f09182f;

  public static final int tv_sell_two = 0x7f091830;

  public static final int tv_sell_two_percent = 0x7f091831;

  public static final int tv_sell_value = 0x7f091832;

  public static final int tv_setting = 0x7f091836;

  public static final int tv_sh = 0x7f091839;

  public static final int tv_share = 0x7f09183f;

  public static final int tv_sim_delegation = 0x7f091852;

  public static final int tv_sim_delegation_num = 0x7f091853;

  public static final int tv_sim_delegation_price = 0x7f091854;

  public static final int tv_small_title_center = 0x7f091859;

  public static final int tv_state = 0x7f091869;

  public static final int tv_stock_Limit = 0x7f09186c;

  public static final int tv_stock_code = 0x7f091872;

  public static final int tv_stock_hold = 0x7f091879;

  public static final int tv_stock_name = 0x7f091882;

  public static final int tv_stock_up = 0x7f091896;

  public static final int tv_submit = 0x7f0918a5;

  public static final int tv_sure = 0x7f0918ad;

  public static final int tv_ta_hold = 0x7f0918b4;

  public static final int tv_tab_title = 0x7f0918bc;

  public static final int tv_tab_title_dmg = 0x7f0918bd;

  public static final int tv_text = 0x7f0918db;

  public static final int tv_three_warehouse = 0x7f0918e8;

  public static final int tv_time = 0x7f0918e9;

  public static final int tv_time_end = 0x7f0918eb;

  public static final int tv_time_mid = 0x7f0918ec;

  public static final int tv_time_start = 0x7f0918ee;

  public static final int tv_title = 0x7f0918f9;

  public static final int tv_title_center = 0x7f091900;

  public static final int tv_title_left = 0x7f091903;

  public static final int tv_title_right = 0x7f091909;

  public static final int tv_tjq = 0x7f09190e;

  public static final int tv_tjx = 0x7f09190f;

  public static final int tv_total_assets = 0x7f09192e;

  public static final int tv_total_duration = 0x7f091930;

  public static final int tv_total_list = 0x7f091934;

  public static final int tv_total_proceed = 0x7f09193b;

  public static final int tv_total_rank_label = 0x7f09193d;

  public static final int tv_total_value = 0x7f091945;

  public static final int tv_trade_way = 0x7f09195a;

  public static final int tv_two_warehouse = 0x7f09195d;

  public static final int tv_up_num = 0x7f09197a;

  public static final int tv_up_num_per = 0x7f09197b;

  public static final int tv_up_pre = 0x7f09197d;

  public static final int tv_updrop_label = 0x7f091985;

  public static final int tv_updrop_percent_label = 0x7f091986;

  public static final int tv_updrop_percent_value = 0x7f091987;

  public static final int tv_updrop_value = 0x7f091988;

  public static final int tv_use_peep = 0x7f09198b;

  public static final int tv_use_peep_card = 0x7f09198c;

  public static final int tv_use_peep_card_bottom = 0x7f09198d;

  public static final int tv_user = 0x7f091990;

  public static final int tv_user_money = 0x7f091991;

  public static final int tv_user_name = 0x7f091992;

  public static final int tv_value1 = 0x7f091999;

  public static final int tv_value2 = 0x7f09199a;

  public static final int tv_volume = 0x7f0919b4;

  public static final int tv_w = 0x7f0919b7;

  public static final int tv_w_value = 0x7f0919b8;

  public static final int unchecked = 0x7f0919ea;

  public static final int underline = 0x7f0919eb;

  public static final int uniform = 0x7f0919ee;

  public static final int unlabeled = 0x7f0919ef;

  public static final int up = 0x7f0919f3;

  public static final int useLogo = 0x7f0919fb;

  public static final int userHoldRecord = 0x7f0919fd;

  public static final int userRank = 0x7f0919fe;

  public static final int user_header_view = 0x7f091a01;

  public static final int user_simulate_hold_layout = 0x7f091a03;

  public static final int v = 0x7f091a06;

  public static final int vAgreeTip = 0x7f091a09;

  public static final int vBg = 0x7f091a0a;

  public static final int vLine = 0x7f091a1a;

  public static final int v_error_view = 0x7f091a3c;

  public static final int v_footer_divider = 0x7f091a3f;

  public static final int v_header_divider = 0x7f091a41;

  public static final int v_ll_tab_container_top = 0x7f091a49;

  public static final int v_my = 0x7f091a4a;

  public static final int v_sh = 0x7f091a54;

  public static final int vertical = 0x7f091a69;

  public static final int video = 0x7f091a6e;

  public static final int video_line = 0x7f091a96;

  public static final int viewBorder = 0x7f091a9c;

  public static final int viewPager = 0x7f091aa4;

  public static final int viewStub = 0x7f091aa8;

  public static final int viewTopBg = 0x7f091aaa;

  /**
   * The ten view_delegation_ fields fill 0x7f091ab0 to 0x7f091ab9 without a gap. Their order comes
   * from the text after view_delegation_, so left and right are not adjacent.
   */
  public static final int view_delegation_left = 0x7f091ab0;

  public static final int view_delegation_num_left = 0x7f091ab1;

  public static final int view_delegation_num_one = 0x7f091ab2;

  public static final int view_delegation_num_right = 0x7f091ab3;

  public static final int view_delegation_num_two = 0x7f091ab4;

  public static final int view_delegation_price_add_one = 0x7f091ab5;

  public static final int view_delegation_price_add_two = 0x7f091ab6;

  public static final int view_delegation_price_minus = 0x7f091ab7;

  public static final int view_delegation_price_mum = 0x7f091ab8;

  public static final int view_delegation_right = 0x7f091ab9;

  public static final int view_eiv = 0x7f091abc;

  public static final int view_epv = 0x7f091abd;

  public static final int view_etv = 0x7f091abe;

  public static final int view_four = 0x7f091ac2;

  public static final int view_li = 0x7f091ac5;

  public static final int view_line = 0x7f091ac6;

  public static final int view_offset_helper = 0x7f091ac7;

  public static final int view_one = 0x7f091ac8;

  public static final int view_page = 0x7f091aca;

  public static final int view_page_container = 0x7f091acb;

  public static final int view_pager_hold = 0x7f091ad0;

  public static final int view_search_line = 0x7f091add;

  public static final int view_spit = 0x7f091ae0;

  public static final int view_three = 0x7f091ae3;

  /**
   * The three view_tree_ fields are the consecutive values 0x7f091ae6 to 0x7f091ae8.
   */
  public static final int view_tree_lifecycle_owner = 0x7f091ae6;

  public static final int view_tree_saved_state_registry_owner = 0x7f091ae7;

  public static final int view_tree_view_model_store_owner = 0x7f091ae8;

  public static final int view_two = 0x7f091ae9;

  public static final int visible = 0x7f091af0;

  public static final int visible_removing_fragment_view_tag = 0x7f091af2;

  public static final int vline = 0x7f091af4;

  public static final int vp = 0x7f091af9;

  public static final int vp_complate_emotion_layout = 0x7f091b06;

  public static final int vp_emotionview_layout = 0x7f091b07;

  public static final int vs_error = 0x7f091b21;

  public static final int when_playing = 0x7f091b42;

  public static final int withText = 0x7f091b43;

  public static final int withinBounds = 0x7f091b44;

  public static final int worm = 0x7f091b45;

  public static final int wrap = 0x7f091b46;

  public static final int wrap_content = 0x7f091b47;

  public static final int year = 0x7f091b4a;

  public static final int zero_corner_chip = 0x7f091b50;

  /**
   * Last field and largest value, 0x7f091b52. The 1440 fields spread over the 6994 values from
   * 0x7f090001 to 0x7f091b52 inclusive (0x1b52 = 6994), so values are sparse and no field's
   * position in this list can be computed from its number.
   */
  public static final int zoom = 0x7f091b52;
}
