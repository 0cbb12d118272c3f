/*
 * Holds a flat table of int identifiers in the style of Android's R.id class, one public static
 * final field per name, so other code can refer to a view or a tag key by name instead of by raw
 * number. Nothing here runs: there are no methods, no mutable state and no required call order.
 * The 470 values rise by one per field, from 2131300504 at start to 2131300973 at tvController, so
 * every name maps to its own number. Each field is a Java constant variable, so the compiler
 * copies its value into any class compiled against it.
 */
package com.soltetec.newstar;

/**
 * Because the class is final and holds only static constants, no subclass can exist and every
 * field is read without an instance. A dollar sign is a legal Java identifier character, so R$id
 * is simply this class's name. No constructor is declared, so Java supplies a public no-argument
 * one, but an instance would carry no state.
 */
public final class R$id {
    /**
     * This is the lowest value in the table, and each later field adds its distance in fields
     * below this one. For example, stop is 84 fields further down and holds 2131300504 + 84 =
     * 2131300588. Since these are compile-time constants, a changed value here reaches other
     * classes only when they are recompiled against it.
     */
    public static final int start = 2131300504;
    public static final int startHorizontal = 2131300505;
    public static final int startLiveTime = 2131300506;
    public static final int startVertical = 2131300507;
    public static final int state_cover_main = 2131300508;
    public static final int staticLayout = 2131300509;
    public static final int staticPostLayout = 2131300510;
    public static final int static_loading = 2131300511;
    public static final int stationary_entry = 2131300512;
    /**
     * statusBar, statusBarView, status_bar and statusbarutil_fake_status_bar_view are four
     * separate identifiers with the separate values 2131300513, 2131300514, 2131300517 and
     * 2131300520. Java names are case-sensitive and underscores count, so a wrong spelling
     * silently yields a different number. Android's findViewById returns null when no view in the
     * searched hierarchy carries the given ID.
     */
    public static final int statusBar = 2131300513;
    public static final int statusBarView = 2131300514;
    public static final int statusImage = 2131300515;
    public static final int statusView = 2131300516;
    public static final int status_bar = 2131300517;
    public static final int status_bar_latest_event_content = 2131300518;
    public static final int status_container = 2131300519;
    public static final int statusbarutil_fake_status_bar_view = 2131300520;
    public static final int statusbarutil_translucent_view = 2131300521;
    public static final int steps_indicator = 2131300522;
    public static final int stepview = 2131300523;
    /**
     * In this block the camel-case names hold lower numbers than the underscored ones. For
     * example, stockTabLayout is 2131300539 and stock_1 is 2131300540. Code that compares IDs by
     * size must therefore not expect them to be grouped by meaning or by word.
     */
    public static final int stockCode = 2131300524;
    public static final int stockCodeMarketView = 2131300525;
    public static final int stockCodeText = 2131300526;
    public static final int stockContainer = 2131300527;
    public static final int stockCount = 2131300528;
    public static final int stockCountDesc = 2131300529;
    public static final int stockDescription = 2131300530;
    public static final int stockLayout = 2131300531;
    public static final int stockLikeTabLayout = 2131300532;
    public static final int stockMarketImage = 2131300533;
    public static final int stockName = 2131300534;
    public static final int stockNametText = 2131300535;
    public static final int stockPercent = 2131300536;
    public static final int stockRadioStationView = 2131300537;
    public static final int stockSymbol = 2131300538;
    public static final int stockTabLayout = 2131300539;
    /**
     * 2131300540 fits easily in an int, as does every value here. Being a constant, it can serve
     * directly as a case label in a switch over a view ID in any code compiled against this class.
     */
    public static final int stock_1 = 2131300540;
    public static final int stock_bar_point_detail_comment_progress_content = 2131300541;
    public static final int stock_bar_point_iv_avater = 2131300542;
    public static final int stock_bar_point_tv_content = 2131300543;
    public static final int stock_bar_point_tv_name = 2131300544;
    public static final int stock_bar_point_tv_title = 2131300545;
    public static final int stock_bar_progress_content = 2131300546;
    public static final int stock_bar_recycler_view = 2131300547;
    public static final int stock_bar_rv_comment = 2131300548;
    public static final int stock_bar_tv_time = 2131300549;
    public static final int stock_change_fragment_container = 2131300550;
    public static final int stock_change_title = 2131300551;
    /**
     * Each base name here sits directly below its _ll partner: stock_cloud_day is 2131300552 and
     * stock_cloud_day_ll is 2131300553. That plus-one relation is only a fact of the values shown,
     * so code should name both fields rather than derive one from the other.
     */
    public static final int stock_cloud_day = 2131300552;
    public static final int stock_cloud_day_ll = 2131300553;
    public static final int stock_cloud_detail_day = 2131300554;
    public static final int stock_cloud_detail_day_ll = 2131300555;
    public static final int stock_cloud_detail_number = 2131300556;
    public static final int stock_cloud_detail_number_ll = 2131300557;
    public static final int stock_cloud_detail_per = 2131300558;
    public static final int stock_cloud_detail_per_ll = 2131300559;
    public static final int stock_cloud_number = 2131300560;
    public static final int stock_cloud_number_ll = 2131300561;
    public static final int stock_cloud_per = 2131300562;
    public static final int stock_cloud_per_ll = 2131300563;
    public static final int stock_cloud_rv = 2131300564;
    public static final int stock_code_tv = 2131300565;
    public static final int stock_desc_name = 2131300566;
    public static final int stock_game_scroll_view = 2131300567;
    public static final int stock_holder_limit_container = 2131300568;
    public static final int stock_holder_recycler_view = 2131300569;
    public static final int stock_id = 2131300570;
    public static final int stock_info = 2131300571;
    public static final int stock_introduction_name = 2131300572;
    public static final int stock_large_single_net_tv = 2131300573;
    public static final int stock_list = 2131300574;
    public static final int stock_main_inflow_tv = 2131300575;
    public static final int stock_main_net_inflow_tv = 2131300576;
    public static final int stock_main_outflow_tv = 2131300577;
    public static final int stock_name = 2131300578;
    public static final int stock_name_tv = 2131300579;
    public static final int stock_open_an_account = 2131300580;
    public static final int stock_open_an_account_describe = 2131300581;
    public static final int stock_open_an_account_layout = 2131300582;
    public static final int stock_open_an_account_title = 2131300583;
    public static final int stock_rank_header = 2131300584;
    public static final int stock_search_input = 2131300585;
    public static final int stock_up_down_percentage_tv = 2131300586;
    public static final int stocks_rv = 2131300587;
    public static final int stop = 2131300588;
    public static final int stretch = 2131300589;
    /**
     * The six stub_ names take the contiguous values 2131300590 to 2131300595. stub_avg5_view
     * (2131300590) comes before stub_avg_view (2131300591) because the character 5 sorts below the
     * underscore, so numeric order here does not follow the length or meaning of the names.
     */
    public static final int stub_avg5_view = 2131300590;
    public static final int stub_avg_view = 2131300591;
    public static final int stub_kline_view = 2131300592;
    public static final int stub_mark_view = 2131300593;
    public static final int stub_net_reminder = 2131300594;
    public static final int stub_progress = 2131300595;
    public static final int stvTag = 2131300596;
    public static final int stv_name = 2131300597;
    public static final int stv_name_num_new = 2131300598;
    public static final int stv_range = 2131300599;
    public static final int sub_index_list = 2131300600;
    public static final int sub_title = 2131300601;
    public static final int submenuarrow = 2131300602;
    public static final int submitBtn = 2131300603;
    public static final int submitText = 2131300604;
    public static final int submit_area = 2131300605;
    public static final int subscribeStatus = 2131300606;
    public static final int super_video_view = 2131300607;
    public static final int support_container = 2131300608;
    public static final int surface_view = 2131300609;
    public static final int surface_view_group = 2131300610;
    public static final int svContent = 2131300611;
    public static final int svMarketView = 2131300612;
    public static final int sv_root = 2131300613;
    public static final int svg_box = 2131300614;
    public static final int svg_gift = 2131300615;
    public static final int svg_gift_text = 2131300616;
    /**
     * svgaAvatar, svgaGift and svgaTopAvatar are three distinct IDs, 2131300617 to 2131300619.
     * svg_box, svg_gift and svg_gift_text just above them are also distinct, so svg_gift
     * (2131300615) and svgaGift (2131300618) are not interchangeable.
     */
    public static final int svgaAvatar = 2131300617;
    public static final int svgaGift = 2131300618;
    public static final int svgaTopAvatar = 2131300619;
    public static final int swing_card = 2131300620;
    public static final int swipe_layout = 2131300621;
    public static final int switchButton = 2131300622;
    public static final int switchButtonLayout = 2131300623;
    public static final int switchButtonView = 2131300624;
    public static final int switchView = 2131300625;
    /**
     * The 22 switch_ names from here through switch_vibrate occupy 2131300626 to 2131300647. A
     * switch statement using several of them as case labels compiles because the values are all
     * different; two equal constant labels in one switch would be a compile error.
     */
    public static final int switch_accelerate = 2131300626;
    public static final int switch_adaptive_video_encode = 2131300627;
    public static final int switch_auto_accept_group_invitation = 2131300628;
    public static final int switch_block_offline_message = 2131300629;
    public static final int switch_btn = 2131300630;
    public static final int switch_custom_appkey = 2131300631;
    public static final int switch_custom_server = 2131300632;
    public static final int switch_delete_msg_when_exit_group = 2131300633;
    public static final int switch_fix_video_resolution = 2131300634;
    public static final int switch_left = 2131300635;
    public static final int switch_message_detail = 2131300636;
    public static final int switch_mirror = 2131300637;
    public static final int switch_msg_roaming = 2131300638;
    public static final int switch_msg_typing = 2131300639;
    public static final int switch_notification = 2131300640;
    public static final int switch_offline_call_push = 2131300641;
    public static final int switch_owner_leave = 2131300642;
    public static final int switch_right = 2131300643;
    public static final int switch_sound = 2131300644;
    public static final int switch_speaker = 2131300645;
    public static final int switch_use_fcm = 2131300646;
    public static final int switch_vibrate = 2131300647;
    public static final int switcher_view = 2131300648;
    public static final int switcher_view_container = 2131300649;
    public static final int sz_index = 2131300650;
    /**
     * tabLayout (2131300651), tabLayout_hold (2131300652) and tab_layout (2131300656) differ only
     * in case and underscores. Each still names its own ID, so code that finds a view under one
     * spelling will not see a view declared under another.
     */
    public static final int tabLayout = 2131300651;
    public static final int tabLayout_hold = 2131300652;
    public static final int tabMode = 2131300653;
    public static final int tab_bar = 2131300654;
    public static final int tab_container = 2131300655;
    public static final int tab_layout = 2131300656;
    /**
     * Here the numeric order breaks with alphabetical order: tab_layout_nordebex holds 2131300657,
     * below tab_layout_market_index at 2131300658. Any lookup that binary-searches these names on
     * the assumption that numbers follow spelling would go wrong at this point.
     */
    public static final int tab_layout_nordebex = 2131300657;
    public static final int tab_layout_market_index = 2131300658;
    public static final int tab_layout_optional = 2131300659;
    public static final int tab_layout_optional_fund_flow = 2131300660;
    public static final int tab_layout_optional_setting = 2131300661;
    public static final int tab_layout_simulate_bottom_hold = 2131300662;
    public static final int table_title = 2131300663;
    /**
     * Values like these can be passed as keys to Android's View.setTag(int, Object), which expects
     * the key to be a resource ID. A value stored under tag (2131300664) is not returned when
     * reading under tag_name (2131300674), because each key selects its own slot.
     */
    public static final int tag = 2131300664;
    public static final int tagAll = 2131300665;
    public static final int tagDay = 2131300666;
    public static final int tagWeek = 2131300667;
    /**
     * The sixteen fields from here through tag_window_insets_animation_callback hold 2131300668 to
     * 2131300683. They include tag_color, tag_count and tag_name, so a range check on this span
     * would also match those three.
     */
    public static final int tag_accessibility_actions = 2131300668;
    public static final int tag_accessibility_clickable_spans = 2131300669;
    public static final int tag_accessibility_heading = 2131300670;
    public static final int tag_accessibility_pane_title = 2131300671;
    public static final int tag_color = 2131300672;
    public static final int tag_count = 2131300673;
    public static final int tag_name = 2131300674;
    public static final int tag_on_apply_window_listener = 2131300675;
    public static final int tag_on_receive_content_listener = 2131300676;
    public static final int tag_on_receive_content_mime_types = 2131300677;
    public static final int tag_screen_reader_focusable = 2131300678;
    public static final int tag_state_description = 2131300679;
    public static final int tag_transition_group = 2131300680;
    public static final int tag_unhandled_key_event_manager = 2131300681;
    public static final int tag_unhandled_key_listeners = 2131300682;
    public static final int tag_window_insets_animation_callback = 2131300683;
    /**
     * Each figure name in this table is followed by a _percent partner that is one higher, for
     * example taxespaya 2131300684 and taxespaya_percent 2131300685. Both are separate fields, and
     * each pair must be referenced by name.
     */
    public static final int taxespaya = 2131300684;
    public static final int taxespaya_percent = 2131300685;
    public static final int tb_my = 2131300686;
    public static final int tb_research_news = 2131300687;
    public static final int tb_title_bar = 2131300688;
    public static final int teacher_avatar = 2131300689;
    public static final int teacher_bg = 2131300690;
    public static final int teacher_concern = 2131300691;
    public static final int teacher_container = 2131300692;
    public static final int teacher_fans = 2131300693;
    public static final int teacher_introduction = 2131300694;
    public static final int teacher_name = 2131300695;
    /**
     * The four test_ IDs run from 2131300696 to 2131300699 and are independent of the other
     * checkbox and radio entries, of which this table holds none.
     */
    public static final int test_checkbox_android_button_tint = 2131300696;
    public static final int test_checkbox_app_button_tint = 2131300697;
    public static final int test_radiobutton_android_button_tint = 2131300698;
    public static final int test_radiobutton_app_button_tint = 2131300699;
    /**
     * text is 2131300700 and text2 is 2131300701. Both are distinct from textView (2131300706) and
     * textview (2131300738), which differ from each other only in the case of one letter.
     */
    public static final int text = 2131300700;
    public static final int text2 = 2131300701;
    public static final int textEnd = 2131300702;
    public static final int textSpacerNoButtons = 2131300703;
    public static final int textSpacerNoTitle = 2131300704;
    public static final int textStart = 2131300705;
    public static final int textView = 2131300706;
    public static final int textView2 = 2131300707;
    public static final int text_adapter_title_name = 2131300708;
    public static final int text_content = 2131300709;
    public static final int text_etf_period_amount = 2131300710;
    public static final int text_etf_period_name = 2131300711;
    public static final int text_image_layout = 2131300712;
    public static final int text_info = 2131300713;
    public static final int text_input_end_icon = 2131300714;
    public static final int text_input_start_icon = 2131300715;
    public static final int text_name = 2131300716;
    public static final int text_pie_in = 2131300717;
    public static final int text_pie_name = 2131300718;
    public static final int text_pie_out = 2131300719;
    public static final int text_pie_time = 2131300720;
    public static final int text_pie_title = 2131300721;
    public static final int text_pre_avg = 2131300722;
    public static final int text_pre_cur = 2131300723;
    public static final int text_pre_high = 2131300724;
    public static final int text_pre_low = 2131300725;
    public static final int text_pre_num = 2131300726;
    public static final int text_pre_time = 2131300727;
    public static final int text_rate_num = 2131300728;
    public static final int text_rate_time = 2131300729;
    public static final int text_video_resolution = 2131300730;
    /**
     * The six textinput_ IDs occupy 2131300731 to 2131300736. They sit above text_input_end_icon
     * (2131300714) and text_input_start_icon (2131300715), whose spelling includes an extra
     * underscore.
     */
    public static final int textinput_counter = 2131300731;
    public static final int textinput_error = 2131300732;
    public static final int textinput_helper_text = 2131300733;
    public static final int textinput_placeholder = 2131300734;
    public static final int textinput_prefix_text = 2131300735;
    public static final int textinput_suffix_text = 2131300736;
    public static final int texture_view = 2131300737;
    public static final int textview = 2131300738;
    public static final int textview1 = 2131300739;
    public static final int textview2 = 2131300740;
    public static final int textview4 = 2131300741;
    public static final int third_app_dl_progress_text = 2131300742;
    public static final int third_app_dl_progressbar = 2131300743;
    public static final int third_app_warn_text = 2131300744;
    public static final int threeMonthText = 2131300745;
    public static final int thumpUpView = 2131300746;
    public static final int tick_detail_new_hand = 2131300747;
    public static final int tick_detail_price_position = 2131300748;
    public static final int tick_detail_rv = 2131300749;
    public static final int tick_detail_time = 2131300750;
    public static final int tick_detail_view = 2131300751;
    /**
     * time (2131300752), timeLL (2131300753) and timestamp (2131300757) are unrelated numbers
     * despite the shared prefix. time_separator, timepicker and timepicker_container fill
     * 2131300754 to 2131300756 between them.
     */
    public static final int time = 2131300752;
    public static final int timeLL = 2131300753;
    public static final int time_separator = 2131300754;
    public static final int timepicker = 2131300755;
    public static final int timepicker_container = 2131300756;
    public static final int timestamp = 2131300757;
    public static final int tinderStackLayout = 2131300758;
    public static final int tinder_stack_container = 2131300759;
    public static final int tinder_stock_title_bar = 2131300760;
    public static final int tinder_view_finished = 2131300761;
    public static final int tip_click = 2131300762;
    /**
     * titlBar is one of several near spellings that hold different values: titlBar 2131300763,
     * titleBar 2131300765, title_Bar 2131300774, title_bar 2131300776 and title_bar_layout
     * 2131300778. Using the spelling of one with a view declared under another gives a failed
     * lookup, not an error at compile time.
     */
    public static final int titlBar = 2131300763;
    public static final int title = 2131300764;
    public static final int titleBar = 2131300765;
    public static final int titleCalendar = 2131300766;
    public static final int titleContainer = 2131300767;
    public static final int titleDividerNoCustom = 2131300768;
    public static final int titleLayout = 2131300769;
    public static final int titleReason = 2131300770;
    public static final int titleText = 2131300771;
    public static final int titleToday = 2131300772;
    public static final int titleView = 2131300773;
    /**
     * With a capital B after the underscore, title_Bar (2131300774) is numbered before title_back
     * (2131300775) and title_bar (2131300776).
     */
    public static final int title_Bar = 2131300774;
    public static final int title_back = 2131300775;
    public static final int title_bar = 2131300776;
    public static final int title_bar_center_container = 2131300777;
    public static final int title_bar_layout = 2131300778;
    public static final int title_bar_left_container = 2131300779;
    public static final int title_bar_line = 2131300780;
    public static final int title_bar_right_container = 2131300781;
    public static final int title_bar_shadow_view = 2131300782;
    public static final int title_bar_simulate_stock = 2131300783;
    public static final int title_bar_simulate_stock_home = 2131300784;
    public static final int title_button = 2131300785;
    public static final int title_container = 2131300786;
    public static final int title_content = 2131300787;
    public static final int title_delete = 2131300788;
    public static final int title_indicator = 2131300789;
    public static final int title_template = 2131300790;
    public static final int title_text = 2131300791;
    public static final int title_text_trade = 2131300792;
    public static final int title_tools = 2131300793;
    /**
     * tl holds 2131300794, and the tl-prefixed names that follow run on to tl_trade at 2131300803.
     * tllContent, at 2131300804, is a separate name just past that run.
     */
    public static final int tl = 2131300794;
    public static final int tlDataType = 2131300795;
    public static final int tl_ext = 2131300796;
    public static final int tl_foot_point_stock = 2131300797;
    public static final int tl_individual_stock = 2131300798;
    public static final int tl_integral_center = 2131300799;
    public static final int tl_publisher = 2131300800;
    public static final int tl_sh_sz = 2131300801;
    public static final int tl_teacher_profile = 2131300802;
    public static final int tl_trade = 2131300803;
    public static final int tllContent = 2131300804;
    public static final int to_portrait_btn = 2131300805;
    public static final int toast_image = 2131300806;
    public static final int toast_layout = 2131300807;
    public static final int toast_loading = 2131300808;
    public static final int toast_text = 2131300809;
    public static final int todayYearText = 2131300810;
    public static final int today_focus_view_pager = 2131300811;
    public static final int toggle = 2131300812;
    public static final int toolbar = 2131300813;
    public static final int toolbar_pattern = 2131300814;
    public static final int toolbar_pattern_detail_black = 2131300815;
    public static final int toolbar_pattern_detail_white = 2131300816;
    public static final int toolbar_pattern_white = 2131300817;
    public static final int toolbar_simulate = 2131300818;
    public static final int toolbar_simulate_white = 2131300819;
    public static final int toolbar_title = 2131300820;
    /**
     * top (2131300821), topDivider (2131300822) and top_divider (2131300827) are three separate
     * IDs. The same holds for topLayout (2131300823) against top_layout (2131300829).
     */
    public static final int top = 2131300821;
    public static final int topDivider = 2131300822;
    public static final int topLayout = 2131300823;
    public static final int topPanel = 2131300824;
    public static final int topSlideBanner = 2131300825;
    public static final int top_bar = 2131300826;
    public static final int top_divider = 2131300827;
    public static final int top_img = 2131300828;
    public static final int top_layout = 2131300829;
    public static final int top_line = 2131300830;
    public static final int top_margin = 2131300831;
    public static final int top_mask = 2131300832;
    public static final int top_part = 2131300833;
    public static final int top_place_holder = 2131300834;
    public static final int top_red_view = 2131300835;
    public static final int top_shadow = 2131300836;
    public static final int top_space = 2131300837;
    public static final int top_status_bar = 2131300838;
    public static final int topic_item_img = 2131300839;
    public static final int total_assets_text = 2131300840;
    public static final int total_capital_text = 2131300841;
    public static final int total_price_layout = 2131300842;
    public static final int total_profit_layout = 2131300843;
    public static final int total_profit_text = 2131300844;
    /**
     * As with the other figure names, totalcurrliab is 2131300845 and totalcurrliab_percent is
     * 2131300846. The same adjacent pairing continues through totliabsharequi_percent at
     * 2131300858.
     */
    public static final int totalcurrliab = 2131300845;
    public static final int totalcurrliab_percent = 2131300846;
    public static final int totalnoncassets = 2131300847;
    public static final int totalnoncassets_percent = 2131300848;
    public static final int totalnoncliab = 2131300849;
    public static final int totalnoncliab_percent = 2131300850;
    public static final int totasset = 2131300851;
    public static final int totasset_percent = 2131300852;
    public static final int totcurrasset = 2131300853;
    public static final int totcurrasset_percent = 2131300854;
    public static final int totliab = 2131300855;
    public static final int totliab_percent = 2131300856;
    public static final int totliabsharequi = 2131300857;
    public static final int totliabsharequi_percent = 2131300858;
    public static final int touch_container = 2131300859;
    public static final int touch_outside = 2131300860;
    /**
     * track_a and track_b are consecutive, 2131300861 and 2131300862. Any code choosing between
     * them can rely only on their being unequal.
     */
    public static final int track_a = 2131300861;
    public static final int track_b = 2131300862;
    public static final int tradeDayText = 2131300863;
    public static final int trade_code = 2131300864;
    public static final int trade_code_container = 2131300865;
    public static final int trade_date = 2131300866;
    public static final int trade_date_container = 2131300867;
    public static final int trade_fund_bg = 2131300868;
    public static final int trade_grade_rv = 2131300869;
    public static final int trade_gradle_sure = 2131300870;
    public static final int trade_rules_layout = 2131300871;
    public static final int trade_rv = 2131300872;
    public static final int trade_simulate_bg = 2131300873;
    public static final int trade_unit = 2131300874;
    public static final int trade_unit_container = 2131300875;
    /**
     * tradfinasset 2131300876 and tradfinasset_percent 2131300877, then tradfinliab 2131300878 and
     * tradfinliab_percent 2131300879, keep the name and _percent adjacency seen in the other
     * figure fields.
     */
    public static final int tradfinasset = 2131300876;
    public static final int tradfinasset_percent = 2131300877;
    public static final int tradfinliab = 2131300878;
    public static final int tradfinliab_percent = 2131300879;
    /**
     * transitionToEnd (2131300880) and transitionToStart (2131300881) come before the seven
     * underscored transition_ names, which take 2131300882 to 2131300888. This follows the same
     * camel-before-underscore numbering seen elsewhere.
     */
    public static final int transitionToEnd = 2131300880;
    public static final int transitionToStart = 2131300881;
    public static final int transition_current_scene = 2131300882;
    public static final int transition_layout_save = 2131300883;
    public static final int transition_position = 2131300884;
    public static final int transition_scene_layoutid_cache = 2131300885;
    public static final int transition_transform = 2131300886;
    public static final int transparentBg = 2131300887;
    public static final int treastk = 2131300888;
    public static final int treastk_percent = 2131300889;
    public static final int treemap_container = 2131300890;
    public static final int trendsView = 2131300891;
    public static final int triangle = 2131300892;
    public static final int ttmPeRateText = 2131300893;
    /**
     * tv holds 2131300894. The numbered tv names that follow are not in numeric order of their
     * suffixes, as the next entries show.
     */
    public static final int tv = 2131300894;
    public static final int tv1 = 2131300895;
    public static final int tv10 = 2131300896;
    public static final int tv11 = 2131300897;
    public static final int tv14 = 2131300898;
    public static final int tv15 = 2131300899;
    public static final int tv16 = 2131300900;
    /**
     * tv2 is 2131300901, higher than tv10 (2131300896) through tv16 (2131300900). Code that picks
     * one of these by building a suffix or by comparing IDs must not assume that tv2 comes before
     * tv10.
     */
    public static final int tv2 = 2131300901;
    public static final int tv22 = 2131300902;
    public static final int tv3 = 2131300903;
    public static final int tv31 = 2131300904;
    public static final int tv32 = 2131300905;
    public static final int tv4 = 2131300906;
    public static final int tv44 = 2131300907;
    public static final int tv5 = 2131300908;
    public static final int tv55 = 2131300909;
    public static final int tv6 = 2131300910;
    public static final int tv7 = 2131300911;
    public static final int tv8 = 2131300912;
    public static final int tv9 = 2131300913;
    /**
     * The final block, from tvAccount to tvController, is 60 names at 2131300914 through
     * 2131300973, each a separate field.
     */
    public static final int tvAccount = 2131300914;
    public static final int tvAdd = 2131300915;
    public static final int tvAgree = 2131300916;
    public static final int tvAll = 2131300917;
    public static final int tvAllDr = 2131300918;
    public static final int tvAllMake = 2131300919;
    public static final int tvAllMakeDr = 2131300920;
    public static final int tvAllValue = 2131300921;
    public static final int tvAmount = 2131300922;
    public static final int tvAmplitude = 2131300923;
    public static final int tvAmplitudeText = 2131300924;
    public static final int tvAnswer = 2131300925;
    public static final int tvAnswerHint = 2131300926;
    public static final int tvAnswerName = 2131300927;
    public static final int tvAnswerOpenHint = 2131300928;
    public static final int tvAnswerTime = 2131300929;
    public static final int tvAppType = 2131300930;
    public static final int tvAskNum = 2131300931;
    public static final int tvAskState = 2131300932;
    public static final int tvAsker = 2131300933;
    public static final int tvAuthor = 2131300934;
    public static final int tvAveragePrice = 2131300935;
    /**
     * tvB holds 2131300936, between tvAveragePrice and tvBeginTime. Its numeric position says
     * nothing about the Bo- or Buy- prefixed names after it.
     */
    public static final int tvB = 2131300936;
    public static final int tvBeginTime = 2131300937;
    public static final int tvBkLikeSelect = 2131300938;
    public static final int tvBoBuyNum = 2131300939;
    public static final int tvBoBuyNumLabel = 2131300940;
    public static final int tvBoNetSum = 2131300941;
    public static final int tvBoNetSumLabel = 2131300942;
    public static final int tvBoNum = 2131300943;
    public static final int tvBoNumLabel = 2131300944;
    public static final int tvBoSaleNum = 2131300945;
    public static final int tvBoSaleNumLabel = 2131300946;
    public static final int tvBottomDesc = 2131300947;
    /**
     * tvBtn (2131300948) sits between tvBottomDesc and the nine tvBuy-prefixed IDs. Those run from
     * tvBuy at 2131300949 to tvBuyYesterday at 2131300957.
     */
    public static final int tvBtn = 2131300948;
    public static final int tvBuy = 2131300949;
    public static final int tvBuyFive = 2131300950;
    public static final int tvBuyInDealLabel = 2131300951;
    public static final int tvBuyInLabel = 2131300952;
    public static final int tvBuyLabel = 2131300953;
    public static final int tvBuyNumber = 2131300954;
    public static final int tvBuySum = 2131300955;
    public static final int tvBuySumLabel = 2131300956;
    public static final int tvBuyYesterday = 2131300957;
    public static final int tvCalendar = 2131300958;
    public static final int tvCalendarLeft = 2131300959;
    public static final int tvCalendarRight = 2131300960;
    public static final int tvCamera = 2131300961;
    public static final int tvCancel = 2131300962;
    public static final int tvChange = 2131300963;
    public static final int tvChangeRate = 2131300964;
    public static final int tvCheck = 2131300965;
    public static final int tvCheckButton = 2131300966;
    public static final int tvClose = 2131300967;
    public static final int tvColumnName = 2131300968;
    public static final int tvComment = 2131300969;
    public static final int tvCommentCount = 2131300970;
    public static final int tvCompany = 2131300971;
    public static final int tvContent = 2131300972;
    /**
     * At 2131300973 this is the largest value in the table. It still lies 2147483647 − 2131300973
     * = 16182674 below Integer.MAX_VALUE, so every ID here is positive, and any check that an ID
     * is above zero passes for all of them.
     */
    public static final int tvController = 2131300973;
}
