/*
 * Maps view names to the int ids that layout files and view lookups such as findViewById use to
 * find views. The ids are public static int fields on one final class, so they need no instance.
 * The fields down to iv_close get their values in their own declarations. Every field from
 * iv_config_icon on gets its value in a single static initializer, which runs once when the class
 * is first initialized. The class only holds these numbers: it has no methods, and nothing here
 * changes after initialization.
 */
package com.soltetec.newstar;

/**
 * A caller names a field here, such as R$id.iv_back, and passes the int to a lookup. The lookup
 * returns whichever view in the current hierarchy carries that id, so each id must match the id
 * given to a view in some layout.
 */
public final class R$id {
    /**
     * The three Nearly_* ids are consecutive: 2131296297, 2131296298 and 2131296299. The next
     * field, a_lanrivan_layout, jumps to 2131296328. The gap shows that this table does not list
     * every id in the range, so no id can be worked out from its neighbour by counting.
     */
    public static final int Nearly_10_days = 2131296297;
    public static final int Nearly_30_days = 2131296298;
    public static final int Nearly_60_days = 2131296299;
    /**
     * a_lanrivan_layout, common_lanrivan_layout, hk_lanrivan_layout_new and lanrivan_container are
     * four separate ids, with values 2131296328, 2131296990, 2131297744 and 2131299407. Each one
     * finds only the view that was given that exact id.
     */
    public static final int a_lanrivan_layout = 2131296328;
    public static final int ad_view_page = 2131296430;
    public static final int aiv = 2131296441;
    /**
     * app_bar_layout (2131296460), appbar (2131296461) and appbar_layout (2131296463) are three
     * distinct ids. Passing the wrong one still compiles, but the lookup then finds a different
     * view, or none if the layout does not use that id.
     */
    public static final int app_bar_layout = 2131296460;
    public static final int appbar = 2131296461;
    public static final int appbar_layout = 2131296463;
    public static final int application_list_view = 2131296465;
    public static final int application_message_refresh = 2131296466;
    public static final int audio_banner_layout = 2131296490;
    /**
     * Each field down to iv_close is a static final int set from an int literal in its
     * declaration. That makes it a compile-time constant, so code that uses it copies the number
     * in when it is compiled. If such a value changes here, the classes that use it must be
     * compiled again, or they keep the old number.
     */
    public static final int avg_chart = 2131296512;
    public static final int back_image = 2131296519;
    public static final int back_image_ceiling = 2131296520;
    public static final int back_view = 2131296521;
    public static final int banner_close_image = 2131296525;
    public static final int banner_title_text = 2131296530;
    public static final int bottom_container = 2131296568;
    public static final int bottom_hint = 2131296569;
    public static final int bottom_shadow = 2131296574;
    /**
     * btn_receive_money and btn_receive_money_bottom are a pair of separate ids, as are
     * ll_receive_money and ll_receive_money_bottom further down. Code that works on both the top
     * and bottom copies has to look up each id on its own.
     */
    public static final int btn_go_trade = 2131296640;
    public static final int btn_publish = 2131296662;
    public static final int btn_receive_money = 2131296663;
    public static final int btn_receive_money_bottom = 2131296664;
    public static final int cancel = 2131296708;
    /**
     * The five cb_switch_* ids run from 2131296743 to 2131296747 with no gap. They are still
     * independent constants, and each one is looked up by its own name.
     */
    public static final int cb_switch_evening = 2131296743;
    public static final int cb_switch_financial = 2131296744;
    public static final int cb_switch_noon = 2131296745;
    public static final int cb_switch_stock_change = 2131296746;
    public static final int cb_switch_weekly = 2131296747;
    /**
     * Camel-case names such as centerEarnView and contactAssistantView sit beside snake-case names
     * in the same class. A name has to be written exactly as it stands here, because the field
     * name is the only link to the view's id.
     */
    public static final int centerEarnView = 2131296753;
    public static final int chart_divider = 2131296769;
    public static final int chart_have = 2131296771;
    public static final int chart_no_have = 2131296775;
    public static final int chart_parent = 2131296776;
    public static final int chest_view = 2131296800;
    public static final int civ_avatar = 2131296816;
    public static final int civ_avatar_top = 2131296817;
    public static final int ck_logo = 2131296823;
    public static final int ck_switch = 2131296826;
    public static final int cl_ad_banner_container = 2131296858;
    public static final int cl_economics_container = 2131296884;
    public static final int cl_fill_addr_layout = 2131296887;
    public static final int cl_game_comment_container = 2131296888;
    public static final int cl_percent = 2131296926;
    public static final int cl_rank = 2131296933;
    public static final int cl_stock_gold_container = 2131296947;
    public static final int clear_cancel = 2131296966;
    public static final int clear_sure = 2131296967;
    public static final int cloud_bottom_view = 2131296975;
    public static final int cloud_masking = 2131296976;
    public static final int cloud_stock_detail_pc = 2131296977;
    public static final int common_lanrivan_layout = 2131296990;
    public static final int common_tab = 2131296991;
    public static final int con_detail = 2131297006;
    public static final int con_history_stock = 2131297007;
    public static final int con_lock = 2131297009;
    public static final int confirm = 2131297013;
    public static final int contactAssistantView = 2131297020;
    public static final int container_trade = 2131297029;
    public static final int content_layout = 2131297038;
    public static final int crash_log_tv = 2131297065;
    public static final int cs_common_footer = 2131297066;
    public static final int ctl_container = 2131297071;
    public static final int ctv_stocks = 2131297075;
    /**
     * d_tv_stock_id (2131297095), optional_fund_flow_stock_id (2131299347) and tv_stock_id
     * (2131302528) are three separate ids. A lookup with one of them never finds a view that
     * carries another.
     */
    public static final int d_tv_stock_id = 2131297095;
    public static final int dragonContainer = 2131297215;
    public static final int edit = 2131297234;
    public static final int edit_view = 2131297250;
    public static final int ek_bar = 2131297253;
    public static final int electronic_card = 2131297254;
    public static final int electronic_card_count = 2131297255;
    public static final int electronic_card_title = 2131297256;
    public static final int empty_container = 2131297266;
    public static final int empty_view_new = 2131297271;
    public static final int et_clear_nickname = 2131297292;
    public static final int et_content = 2131297295;
    public static final int et_title = 2131297318;
    public static final int fab_clear_loss = 2131297374;
    /**
     * flSure (2131297455) and fl_add_optional (2131297461) use different naming styles within the
     * same fl prefix. Only the exact spelling finds the field.
     */
    public static final int flSure = 2131297455;
    public static final int fl_add_optional = 2131297461;
    public static final int fl_add_optional_no_exam = 2131297462;
    public static final int fl_add_remove_optional = 2131297463;
    public static final int fl_avatar_layout = 2131297464;
    public static final int fl_buy_sell_container = 2131297470;
    public static final int fl_chart_container = 2131297472;
    public static final int fl_container = 2131297477;
    public static final int fl_convert = 2131297482;
    public static final int fl_cover = 2131297483;
    public static final int fl_layout = 2131297502;
    public static final int fl_list_container = 2131297503;
    public static final int fl_vote = 2131297542;
    public static final int fl_widget = 2131297545;
    public static final int fnv_view = 2131297559;
    public static final int fragment_container = 2131297582;
    public static final int fragment_container_kc = 2131297585;
    public static final int fund_dialog_sure = 2131297622;
    /**
     * fund_flow_refresh_iv and fund_flow_refresh_pb are two ids at 2131297627 and 2131297628. Code
     * that toggles between the two views has to look up both.
     */
    public static final int fund_flow_refresh_iv = 2131297627;
    public static final int fund_flow_refresh_pb = 2131297628;
    public static final int fund_flow_search_iv = 2131297629;
    public static final int gift_live_text_track_view = 2131297659;
    public static final int have_the_gift = 2131297714;
    public static final int have_the_gift_count = 2131297715;
    public static final int have_the_gift_title = 2131297716;
    public static final int head_view = 2131297720;
    public static final int headline_tab_layout = 2131297727;
    public static final int headline_top_bar = 2131297728;
    public static final int headline_viewPager = 2131297729;
    public static final int history_list_button = 2131297738;
    public static final int history_win_day = 2131297740;
    public static final int history_win_rate = 2131297741;
    public static final int history_win_up = 2131297742;
    /**
     * Names are case- and spelling-sensitive as they stand. hk_lanrivan_layout_new and
     * common_lanrivan_layout are different ids, and each must match the name used in the layout file
     * exactly.
     */
    public static final int hk_lanrivan_layout_new = 2131297744;
    /**
     * The hk_tv_change, hk_tv_change_percent and hk_tv_current_price ids are distinct from
     * tv_change (2131301434), tv_change_percent (2131301437) and tv_current_price (2131301540). A
     * view with an hk_ id cannot be found with the plain tv_ name.
     */
    public static final int hk_tv_change = 2131297746;
    public static final int hk_tv_change_percent = 2131297747;
    public static final int hk_tv_current_price = 2131297749;
    public static final int hot_stock_view_hide = 2131297789;
    public static final int hpv = 2131297791;
    public static final int hs_quote_scroll_view = 2131297793;
    public static final int ic_back = 2131297804;
    public static final int image_comment = 2131297826;
    public static final int img_ai_logo_ceiling = 2131297845;
    public static final int img_back = 2131297846;
    public static final int img_back_ceiling = 2131297847;
    public static final int img_description = 2131297855;
    public static final int img_empty = 2131297857;
    public static final int img_header = 2131297859;
    public static final int img_video_back = 2131297875;
    public static final int include_bottom_layout = 2131297881;
    public static final int item_container = 2131297947;
    /**
     * iv is 2131297999 and the next field, iv_add_tab, is 2131298088. That jump of 89 is another
     * gap in the range that this table skips.
     */
    public static final int iv = 2131297999;
    public static final int iv_add_tab = 2131298088;
    public static final int iv_arrow = 2131298099;
    public static final int iv_avatar = 2131298105;
    public static final int iv_avatar_center = 2131298107;
    public static final int iv_avatar_icon = 2131298108;
    public static final int iv_avatar_left = 2131298109;
    public static final int iv_avatar_right = 2131298110;
    public static final int iv_back = 2131298112;
    public static final int iv_back_image = 2131298114;
    public static final int iv_back_white = 2131298118;
    public static final int iv_bg_top = 2131298124;
    public static final int iv_buy_sell_switch_economics = 2131298128;
    public static final int iv_buy_switch_sell = 2131298129;
    public static final int iv_clear_unread_message = 2131298142;
    /**
     * iv_close is the last field that has a value in its declaration. Fields after this one get
     * their values only when the static block below runs.
     */
    public static final int iv_close = 2131298145;

    static {
        // The values assigned in this block are not constant expressions in the Java sense. Code
        // therefore reads them from the field at run time, and the first read makes the class
        // initialize, which runs this block. As a result they cannot be case labels: case
        // R$id.iv_close compiles, but case R$id.iv_config_icon does not.
        iv_config_icon = 2131298152;
        iv_convert_close = 2131298155;
        iv_cover_center = 2131298160;
        iv_cover_left = 2131298162;
        iv_cover_right = 2131298163;
        iv_empty = 2131298175;
        iv_go_wechat = 2131298208;
        iv_goods_icon = 2131298210;
        iv_head_bg = 2131298220;
        iv_headline = 2131298225;
        iv_help = 2131298226;
        iv_item_market_logo = 2131298245;
        iv_label = 2131298249;
        iv_mask = 2131298275;
        iv_message = 2131298278;
        iv_message_dot = 2131298279;
        iv_more = 2131298283;
        iv_more_gold = 2131298285;
        iv_optional_avatar = 2131298300;
        iv_optional_setting = 2131298302;
        iv_play_btn = 2131298315;
        iv_push_switch = 2131298335;
        iv_right = 2131298364;
        iv_search = 2131298372;
        iv_setting = 2131298378;
        iv_sliding_left = 2131298386;
        iv_sliding_right = 2131298387;
        iv_stock_game_long = 2131298398;
        iv_title_left = 2131298419;
        iv_title_right = 2131298420;
        iv_title_right_share = 2131298421;
        // kline_chart (2131298464) and vstub_kline (2131303211) are separate ids, as are avg_chart
        // and vstub_avg. Inflating a stub and finding the chart use different ids.
        kline_chart = 2131298464;
        layout_empty_chat_row = 2131298531;
        layout_first = 2131298535;
        layout_head = 2131298542;
        layout_intro = 2131298545;
        layout_open_account = 2131298551;
        layout_rate = 2131298561;
        layout_right = 2131298564;
        layout_second = 2131298566;
        layout_stock_message = 2131298570;
        layout_system_message = 2131298573;
        layout_third = 2131298575;
        line_divider_stock = 2131298611;
        line_type_btn_group = 2131298618;
        list_view = 2131298629;
        ll = 2131298645;
        // llSign (2131298688) follows ll (2131298645) by value, but it uses camel case where the
        // other ll_ ids use underscores. It must be written exactly as it stands.
        llSign = 2131298688;
        ll_account_bonus_container = 2131298698;
        ll_add_optional = 2131298699;
        ll_ai_radar_container = 2131298700;
        ll_application_msg = 2131298702;
        ll_bk = 2131298708;
        ll_bottom_container = 2131298713;
        ll_bottom_make_money = 2131298717;
        ll_center_container = 2131298726;
        ll_chart = 2131298730;
        ll_chart_container = 2131298731;
        ll_comment_container = 2131298742;
        ll_container = 2131298747;
        ll_content = 2131298748;
        ll_daily_layout = 2131298753;
        ll_deliver_news = 2131298758;
        ll_diagnose = 2131298761;
        ll_down = 2131298769;
        ll_emotion_analysis_delegate = 2131298772;
        ll_emotion_turn_delegate = 2131298774;
        ll_fund_flow = 2131298786;
        ll_home_title_container = 2131298804;
        ll_hot_container = 2131298806;
        ll_index_abnormal_container = 2131298818;
        ll_introduce = 2131298823;
        ll_label_container = 2131298832;
        ll_left_container = 2131298843;
        ll_my_achievement_container = 2131298864;
        ll_my_ranking = 2131298865;
        ll_new_layout = 2131298869;
        ll_news = 2131298872;
        ll_open_lock = 2131298882;
        ll_optional_fund_flow = 2131298884;
        ll_p = 2131298887;
        ll_pattern_content = 2131298889;
        ll_plate_container = 2131298895;
        ll_player_container = 2131298898;
        ll_proceed_container = 2131298905;
        ll_quote_ad = 2131298912;
        ll_rank_container = 2131298919;
        ll_rank_gz_container = 2131298920;
        ll_rank_quote_china_container = 2131298922;
        ll_rank_quote_container = 2131298923;
        ll_rank_quote_tech_container = 2131298924;
        ll_receive_money = 2131298925;
        ll_receive_money_bottom = 2131298926;
        ll_research_report_container = 2131298930;
        ll_right_container = 2131298933;
        ll_root_view = 2131298936;
        // The three ll_simulate_* ids run 2131298955, 2131298956 and 2131298958. There is no field
        // for 2131298957.
        ll_simulate_bottom_hold_and_history = 2131298955;
        ll_simulate_center_chart = 2131298956;
        ll_simulate_top_my_account = 2131298958;
        ll_star_market_concept = 2131298963;
        ll_star_market_percent = 2131298964;
        ll_sticky_container = 2131298966;
        ll_stock = 2131298967;
        ll_stock_container = 2131298970;
        ll_stock_delegate = 2131298973;
        ll_stock_friend_layout = 2131298974;
        ll_stock_game_container = 2131298975;
        ll_stock_header = 2131298977;
        ll_task_container = 2131298994;
        ll_title = 2131298999;
        ll_title_top = 2131299003;
        ll_top_quote_container = 2131299016;
        ll_up = 2131299018;
        ll_view_page_container = 2131299028;
        lv_up_progress = 2131299087;
        // main_layout, root_layout, ll_root_view and content_layout are four distinct ids. A
        // lookup only succeeds for the one given to a view in the layout being searched.
        main_layout = 2131299107;
        mark_label = 2131299113;
        marketSummaryView = 2131299117;
        market_index_view_hide = 2131299123;
        marquee_container = 2131299127;
        mtv_gift = 2131299222;
        mtv_stocks = 2131299223;
        mtv_tags = 2131299224;
        mtv_zb = 2131299226;
        mv_stock_game_info = 2131299234;
        my_account = 2131299237;
        my_stock_list = 2131299253;
        my_stock_list_count = 2131299254;
        my_stock_list_title = 2131299255;
        nested_scroll_view = 2131299271;
        new_home_tab_layout = 2131299283;
        new_home_view_page = 2131299284;
        news_jb = 2131299290;
        nsv = 2131299311;
        only_chinese_market_tv = 2131299326;
        optional_added_float_view = 2131299345;
        optional_broken_line = 2131299346;
        optional_fund_flow_stock_id = 2131299347;
        optional_fund_flow_stock_name = 2131299348;
        optional_news_progress = 2131299358;
        optional_news_refresh = 2131299359;
        optional_quote_tab_layout = 2131299361;
        oshw = 2131299381;
        page_indicator = 2131299401;
        // lanrivan_container breaks the name order by sitting between page_indicator and
        // pb_over_view. Its value, 2131299407, falls between their values, 2131299401 and
        // 2131299430. Position here follows the value and not the name, so a name cannot be found
        // by alphabetical search in this list.
        lanrivan_container = 2131299407;
        pb_over_view = 2131299430;
        pb_refresh = 2131299431;
        pb_rf = 2131299432;
        pc = 2131299433;
        pc_convert_content = 2131299440;
        pc_earn_content = 2131299442;
        percent_view = 2131299461;
        pie_chart = 2131299470;
        plate_head = 2131299480;
        plate_rc = 2131299481;
        point_container = 2131299485;
        post_key_board = 2131299492;
        progressBar = 2131299518;
        progressContent = 2131299519;
        progress_content = 2131299525;
        progress_widget = 2131299537;
        push_message_progress = 2131299571;
        push_message_refresh = 2131299572;
        quotation_detail_root_container = 2131299588;
        quote_status_bar = 2131299603;
        quote_title_bar = 2131299608;
        rank_view_center = 2131299632;
        rank_view_left = 2131299633;
        rank_view_right = 2131299634;
        rc = 2131299651;
        rc_buy = 2131299653;
        rc_buy_economics = 2131299654;
        rc_sell = 2131299667;
        rc_sell_economics = 2131299668;
        rcyPop = 2131299681;
        // recycle_view (2131299710), recyclerView (2131299714), recycler_view (2131299717) and
        // recyclerview (2131299722) differ only in spelling and case, yet they are four different
        // ids. Using the wrong one finds a different list, or none.
        recycle_view = 2131299710;
        recyclerView = 2131299714;
        recyclerView_customize = 2131299715;
        recyclerView_more = 2131299716;
        recycler_view = 2131299717;
        recycler_view_hot_stock = 2131299718;
        recycler_view_optional_news = 2131299719;
        recycler_view_push_message = 2131299720;
        recyclerview = 2131299722;
        // refreshLayout (2131299724), refresh_layout (2131299726) and refresh_layout_kc
        // (2131299727) are three separate ids, much as fragment_container and
        // fragment_container_kc are.
        refreshLayout = 2131299724;
        refresh_layout = 2131299726;
        refresh_layout_kc = 2131299727;
        research_report_item = 2131299760;
        research_report_stock_item = 2131299761;
        rl = 2131299796;
        rl_center = 2131299856;
        rl_choose_start = 2131299870;
        rl_confirm = 2131299881;
        rl_container = 2131299883;
        rl_end = 2131299895;
        rl_error = 2131299896;
        rl_error_home = 2131299897;
        rl_fund_flow_item = 2131299917;
        rl_header = 2131299927;
        rl_index = 2131299934;
        rl_integral_layout = 2131299939;
        rl_left = 2131299953;
        rl_loading = 2131299961;
        rl_one_year = 2131299982;
        rl_optional_fund_flow_item = 2131299984;
        rl_push_message = 2131299992;
        rl_right = 2131299998;
        rl_root_headline = 2131300001;
        rl_set_logout = 2131300015;
        rl_td_comment_container = 2131300059;
        rl_use_time_layout = 2131300073;
        root_layout = 2131300086;
        rv = 2131300099;
        rv_application_msg = 2131300131;
        rv_chart_list = 2131300134;
        rv_classical = 2131300136;
        rv_column = 2131300138;
        rv_comment_list = 2131300139;
        rv_daily_task = 2131300143;
        rv_electronic_card = 2131300148;
        rv_emotion = 2131300149;
        rv_gift = 2131300153;
        rv_gifts_convert = 2131300154;
        rv_history = 2131300155;
        rv_hot_convert = 2131300158;
        rv_morning = 2131300169;
        rv_new_task = 2131300170;
        rv_newest = 2131300171;
        rv_news = 2131300172;
        rv_pattern_header = 2131300177;
        rv_period_select = 2131300178;
        rv_plate_list = 2131300179;
        rv_simulate_comment = 2131300188;
        rv_space = 2131300189;
        rv_stocks = 2131300193;
        rv_tags = 2131300195;
        rv_teachers = 2131300196;
        rv_zb = 2131300203;
        scroll_view = 2131300260;
        seek_play = 2131300290;
        segmentBarView = 2131300295;
        short_item_no_data = 2131300363;
        sl_recommend_layout = 2131300405;
        slide_tab = 2131300410;
        space = 2131300432;
        srl_stock_bar = 2131300468;
        stepview = 2131300523;
        // stock_1 (2131300540) is directly followed by the stock_bar_* ids, which run without gaps
        // from 2131300541 to 2131300549.
        stock_1 = 2131300540;
        stock_bar_point_detail_comment_progress_content = 2131300541;
        stock_bar_point_iv_avater = 2131300542;
        stock_bar_point_tv_content = 2131300543;
        stock_bar_point_tv_name = 2131300544;
        stock_bar_point_tv_title = 2131300545;
        stock_bar_progress_content = 2131300546;
        stock_bar_recycler_view = 2131300547;
        stock_bar_rv_comment = 2131300548;
        stock_bar_tv_time = 2131300549;
        // The stock_cloud_detail_* names come in pairs, each with a matching _ll id: day/day_ll,
        // number/number_ll and per/per_ll. Each pair uses consecutive values, for example
        // 2131300554 and 2131300555.
        stock_cloud_detail_day = 2131300554;
        stock_cloud_detail_day_ll = 2131300555;
        stock_cloud_detail_number = 2131300556;
        stock_cloud_detail_number_ll = 2131300557;
        stock_cloud_detail_per = 2131300558;
        stock_cloud_detail_per_ll = 2131300559;
        stock_code_tv = 2131300565;
        stock_game_scroll_view = 2131300567;
        stock_large_single_net_tv = 2131300573;
        stock_main_inflow_tv = 2131300575;
        stock_main_net_inflow_tv = 2131300576;
        stock_main_outflow_tv = 2131300577;
        stock_name_tv = 2131300579;
        stock_rank_header = 2131300584;
        stock_up_down_percentage_tv = 2131300586;
        // svgaAvatar and svgaTopAvatar are separate ids, as are civ_avatar and civ_avatar_top.
        // Code that updates both copies needs both lookups.
        svgaAvatar = 2131300617;
        svgaTopAvatar = 2131300619;
        switch_message_detail = 2131300636;
        switch_notification = 2131300640;
        tabLayout = 2131300651;
        tab_layout = 2131300656;
        tab_layout_market_index = 2131300658;
        tab_layout_optional = 2131300659;
        tab_layout_optional_fund_flow = 2131300660;
        tb_research_news = 2131300687;
        // titleBar (2131300765), title_Bar (2131300774) and title_bar (2131300776) differ only in
        // case and underscore placement. They are still three different ids, and Java field names
        // are case-sensitive, so each must be written exactly.
        titleBar = 2131300765;
        title_Bar = 2131300774;
        title_bar = 2131300776;
        title_bar_layout = 2131300778;
        title_bar_simulate_stock = 2131300783;
        title_bar_simulate_stock_home = 2131300784;
        tl_publisher = 2131300800;
        toolbar = 2131300813;
        toolbar_pattern = 2131300814;
        toolbar_pattern_detail_black = 2131300815;
        toolbar_pattern_detail_white = 2131300816;
        toolbar_pattern_white = 2131300817;
        top_divider = 2131300827;
        treemap_container = 2131300890;
        // tvNum, tvTime and tvUpdate (2131301101, 2131301192, 2131301215) use camel case. They
        // come before tv_a (2131301252), and each is separate from the snake-case tv_ ids.
        tvNum = 2131301101;
        tvTime = 2131301192;
        tvUpdate = 2131301215;
        // tv_a and tv_a_desc are 2131301252 and 2131301253, and tv_b and tv_b_desc follow at
        // 2131301322 and 2131301323. The v_a and v_b ids further down are distinct from all four.
        tv_a = 2131301252;
        tv_a_desc = 2131301253;
        tv_add_optional = 2131301265;
        tv_add_optional_no_exam = 2131301266;
        tv_add_warning = 2131301269;
        tv_address = 2131301271;
        tv_application_title = 2131301293;
        tv_available_money = 2131301318;
        tv_b = 2131301322;
        tv_b_desc = 2131301323;
        tv_bottom_like_count = 2131301355;
        tv_bottom_tip = 2131301362;
        tv_button = 2131301368;
        tv_buy = 2131301369;
        tv_buy_per = 2131301394;
        tv_cancel = 2131301412;
        tv_cancel_order = 2131301413;
        tv_center_label = 2131301427;
        tv_center_num = 2131301429;
        tv_change = 2131301434;
        tv_change_nickname = 2131301436;
        tv_change_percent = 2131301437;
        tv_chat_title = 2131301452;
        tv_cje = 2131301459;
        tv_cjl = 2131301461;
        tv_cjl_text = 2131301462;
        tv_close = 2131301466;
        tv_code = 2131301476;
        tv_company_name = 2131301493;
        tv_confirm = 2131301504;
        tv_content = 2131301517;
        tv_content_subtitle = 2131301521;
        tv_content_title = 2131301522;
        tv_contract_name = 2131301525;
        tv_contract_unit = 2131301528;
        tv_convert = 2131301530;
        tv_cur_price_unit = 2131301536;
        tv_current_price = 2131301540;
        tv_desc = 2131301587;
        tv_desc_expand = 2131301594;
        tv_description = 2131301596;
        tv_detail_intro = 2131301599;
        tv_detail_title = 2131301601;
        tv_diagnose_stock = 2131301603;
        tv_die = 2131301606;
        tv_diff = 2131301607;
        tv_disclaimer = 2131301610;
        tv_djs = 2131301615;
        tv_down_count = 2131301619;
        tv_edit = 2131301628;
        tv_emotion = 2131301631;
        tv_emotion_more = 2131301633;
        tv_empty = 2131301634;
        tv_empty_text = 2131301637;
        tv_enter_homepage = 2131301641;
        tv_error = 2131301648;
        tv_error_msg = 2131301651;
        tv_exam = 2131301655;
        tv_fans_count = 2131301669;
        tv_file_name = 2131301677;
        tv_flow_market_value = 2131301708;
        tv_flow_money = 2131301709;
        tv_focus = 2131301713;
        tv_focus_top = 2131301717;
        tv_game_share = 2131301741;
        tv_good_date = 2131301751;
        tv_good_desc = 2131301752;
        tv_good_name = 2131301753;
        tv_heat_num = 2131301778;
        tv_high = 2131301779;
        tv_hint = 2131301785;
        tv_home_count = 2131301805;
        tv_hour_minutes_time = 2131301815;
        tv_index_detail_status = 2131301838;
        tv_index_name = 2131301844;
        tv_index_percent = 2131301846;
        tv_index_status = 2131301849;
        tv_index_value = 2131301851;
        tv_institute = 2131301871;
        tv_integral = 2131301878;
        tv_integral_detail = 2131301880;
        tv_integral_me = 2131301881;
        tv_integral_rule = 2131301882;
        tv_intro = 2131301885;
        tv_introduction = 2131301888;
        tv_jk = 2131301915;
        tv_join_game_amount = 2131301919;
        tv_join_game_amount_bottom = 2131301920;
        tv_know = 2131301930;
        tv_known = 2131301931;
        tv_lastest_quoted_price = 2131301949;
        tv_left_label = 2131301957;
        tv_left_num = 2131301958;
        tv_like_count = 2131301964;
        tv_lock = 2131301988;
        tv_login = 2131301989;
        tv_low = 2131302000;
        tv_money_type = 2131302045;
        tv_month_day_time = 2131302047;
        tv_more_communication = 2131302049;
        tv_morning = 2131302050;
        tv_morning_more = 2131302051;
        tv_my_account_detail = 2131302059;
        tv_my_bonus = 2131302060;
        tv_my_bonus_detail = 2131302061;
        tv_my_position = 2131302065;
        tv_my_ranking = 2131302067;
        tv_my_total_win = 2131302068;
        tv_name = 2131302069;
        tv_name_top = 2131302078;
        tv_newest = 2131302106;
        tv_newest_more = 2131302107;
        tv_note = 2131302128;
        tv_open = 2131302149;
        tv_open_account = 2131302150;
        tv_order_number = 2131302169;
        tv_order_price = 2131302170;
        tv_percent = 2131302217;
        tv_percent_tip = 2131302219;
        tv_perhand = 2131302223;
        tv_period_ceiling = 2131302226;
        tv_phone = 2131302234;
        tv_ping = 2131302238;
        tv_pjs = 2131302239;
        tv_plate_name = 2131302240;
        tv_plate_profit = 2131302242;
        tv_play_times = 2131302245;
        tv_point = 2131302246;
        tv_pool_desc = 2131302247;
        tv_pool_name = 2131302248;
        tv_post = 2131302253;
        tv_prev_close = 2131302255;
        tv_price = 2131302257;
        tv_progress = 2131302275;
        tv_query = 2131302286;
        tv_quoted_price_change = 2131302301;
        // The six tv_rank_header_0 to tv_rank_header_5 ids are consecutive, from 2131302313 to
        // 2131302318. Each is still its own field, and code reaches them by name.
        tv_rank_header_0 = 2131302313;
        tv_rank_header_1 = 2131302314;
        tv_rank_header_2 = 2131302315;
        tv_rank_header_3 = 2131302316;
        tv_rank_header_4 = 2131302317;
        tv_rank_header_5 = 2131302318;
        tv_redeemed_gifts = 2131302347;
        tv_remove_optional = 2131302354;
        tv_remove_optional_no_exam = 2131302355;
        tv_right_num = 2131302373;
        tv_room_name = 2131302385;
        tv_room_name_bottom = 2131302386;
        tv_rule = 2131302387;
        tv_sector_name = 2131302404;
        tv_select_time_ceiling = 2131302417;
        tv_sell = 2131302420;
        tv_sell_per = 2131302444;
        tv_setting_optional = 2131302455;
        tv_setting_optional_no_exam = 2131302456;
        tv_share = 2131302463;
        tv_show = 2131302472;
        tv_space = 2131302492;
        tv_space_more = 2131302493;
        tv_stock_add = 2131302509;
        tv_stock_code = 2131302514;
        tv_stock_hot_up_change = 2131302526;
        tv_stock_hot_up_down = 2131302527;
        tv_stock_id = 2131302528;
        tv_stock_list = 2131302529;
        tv_stock_name = 2131302530;
        tv_stock_name_1 = 2131302531;
        tv_stock_name_2 = 2131302532;
        tv_stock_profit_1 = 2131302539;
        tv_stock_profit_2 = 2131302540;
        tv_sub_content = 2131302560;
        tv_sub_title = 2131302562;
        tv_sure = 2131302573;
        tv_task_integral = 2131302602;
        tv_task_name = 2131302604;
        tv_task_progress = 2131302605;
        tv_text = 2131302619;
        tv_time = 2131302633;
        tv_tip = 2131302643;
        tv_title = 2131302649;
        tv_title_pattern = 2131302663;
        tv_title_right = 2131302665;
        tv_title_special = 2131302666;
        tv_title_special_loading = 2131302667;
        tv_today_advantage = 2131302674;
        tv_today_postition = 2131302675;
        tv_topic = 2131302689;
        tv_topic_desc = 2131302690;
        tv_topic_hit = 2131302691;
        tv_topic_name = 2131302692;
        tv_topic_range = 2131302693;
        tv_total_amount = 2131302701;
        tv_total_fund = 2131302705;
        tv_total_money = 2131302709;
        tv_total_rate = 2131302718;
        tv_total_time = 2131302723;
        tv_total_volume = 2131302726;
        tv_total_win_label = 2131302728;
        tv_trade_type = 2131302745;
        tv_up = 2131302768;
        tv_up_count = 2131302770;
        tv_up_down = 2131302771;
        tv_up_down_percent = 2131302773;
        tv_up_down_price = 2131302776;
        tv_update_cancel = 2131302783;
        tv_update_content = 2131302784;
        tv_update_sure = 2131302785;
        tv_update_title = 2131302788;
        tv_use_time = 2131302798;
        tv_video_header = 2131302829;
        tv_view_rank = 2131302834;
        tv_zf = 2131302868;
        tv_zhenfu = 2131302870;
        tv_zjs = 2131302873;
        tv_zs = 2131302876;
        tv_zsz = 2131302878;
        tv_zuidi = 2131302880;
        tv_zuigao = 2131302882;
        twoLevelHeader = 2131302884;
        unread_msg_number = 2131302898;
        v_a = 2131302951;
        v_b = 2131302953;
        v_horizontal_bottom_block = 2131302980;
        v_pan_kou_dialog_bg = 2131302991;
        v_shadow = 2131302997;
        v_tab_line = 2131303002;
        video_mask = 2131303063;
        video_view = 2131303065;
        view_page = 2131303114;
        view_pager = 2131303116;
        view_pager_base_market = 2131303118;
        view_pager_market_index = 2131303121;
        view_pager_optional = 2131303122;
        view_pager_optional_fund_flow = 2131303123;
        // view_status_bar (2131303137) and viw_status_bar (2131303155) are spelled differently and
        // hold different values. Each one finds only the view that carries that exact id.
        view_status_bar = 2131303137;
        viw_status_bar = 2131303155;
        vp = 2131303161;
        vp_publisher = 2131303184;
        vp_research_news = 2131303186;
        vs = 2131303189;
        // vstub_avg and vstub_kline end the initializer at 2131303210 and 2131303211. Once this
        // block finishes, every field assigned in it holds its value for the rest of the run.
        vstub_avg = 2131303210;
        vstub_kline = 2131303211;
    }
}
