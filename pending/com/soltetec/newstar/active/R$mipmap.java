/*
 * Holds int identifiers for the app's mipmap resources, which code passes to Android resource
 * lookups (for example setting an image) instead of referring to files by name. Every field is
 * public static final, and all but one are initialized with a literal, so javac copies those
 * values directly into any class that reads them; changing a number here therefore has no effect
 * on callers until they are recompiled. The single exception is assigned in the static initializer
 * at the end of the class. Declaration order is not numeric order and has no effect on any value.
 */
package com.soltetec.newstar.active;

public final class R$mipmap {
    
    /**
     * A literal initializer makes this a compile-time constant, so it can be used as a switch case
     * label in callers, unlike the avatar field assigned in the static block.
     */
    public static final int flash = 2131624121;
    
    public static final int gray_right_arrow = 2131624170;
    
    public static final int empty_edit = 2131624116;
    
    public static final int ic_drop_up = 2131624279;
    
    public static final int new_common_error_view = 2131625191;
    
    public static final int ic_drop_down = 2131624278;
    
    public static final int preopera_we_chat_icon = 2131625225;
    
    public static final int ic_ai_radar_question = 2131624199;
    
    /**
     * The four long variants are adjacent numbers: ic_long_down 2131624485, ic_long_down_unenable
     * 2131624486, ic_long_up 2131624487, ic_long_up_unenable 2131624488. The short variants follow
     * the same pattern from 2131624675 to 2131624678, except that the down variant is spelled
     * unebale.
     */
    public static final int ic_long_up_unenable = 2131624488;
    
    public static final int ic_stock_bar_teacher_v = 2131624723;
    
    public static final int ic_trade_fund_top_default_bg = 2131624815;
    
    public static final int ic_red_envelope_bg = 2131624618;
    
    public static final int ic_progress_no_data = 2131624567;
    
    public static final int ic_convert_exchanged_copy = 2131624261;
    
    public static final int ic_gift = 2131624323;
    
    public static final int ic_simulate_tip = 2131624701;
    
    public static final int ic_long_up = 2131624487;
    
    public static final int ic_trade_fund_top_bg = 2131624814;
    
    public static final int ic_dk_question = 2131624274;
    
    public static final int ic_message = 2131624503;
    
    public static final int ic_short_up = 2131624677;
    
    public static final int ic_trade_simulate_login_bg = 2131624816;
    
    /**
     * Compare with bg_simulate_share_top_down 2131624033, bg_simulate_share_top_equal 2131624034
     * and bg_simulate_share_top_up 2131624035. These three are consecutive, while this value sits
     * two below them.
     */
    public static final int bg_simulate_empty_chart_view_v2 = 2131624032;
    
    public static final int icon_trade_change_white = 2131625078;
    
    public static final int bg_simulate_share_top_equal = 2131624034;
    
    public static final int ic_short_down_unebale = 2131624676;
    
    public static final int simulate_no_login_logo = 2131625261;
    
    public static final int icon_avatar_default = 2131624871;
    
    public static final int icon_red_dot = 2131625034;
    
    public static final int ic_sign = 2131624700;
    
    public static final int ic_convert_exchanged_edit = 2131624262;
    
    public static final int arrow_left_black = 2131623940;
    
    public static final int ic_contact_assistant_white = 2131624259;
    
    public static final int icon_live_badge = 2131624980;
    
    /**
     * bg_stock_game_no0 through bg_stock_game_no6 run one apart, from 2131624041 to 2131624047.
     * For example, no5 is 2131624041 + 5 = 2131624046. The fields are declared out of order, so
     * check a number rather than inferring it from its position here.
     */
    public static final int bg_stock_game_no5 = 2131624046;
    
    public static final int bg_stock_game_share = 2131624049;
    
    public static final int onekey_text_bg = 2131625196;
    
    public static final int ic_no2 = 2131624526;
    
    public static final int bg_stock_game_no0 = 2131624041;
    
    public static final int ic_stock_game_share = 2131624736;
    
    public static final int ic_contact_assistant_yellow = 2131624260;
    
    public static final int link_text = 2131625168;
    
    public static final int ic_game_news = 2131624322;
    
    public static final int btn_red_packet_read = 2131624084;
    
    public static final int icon_my_simulate_query = 2131625011;
    
    public static final int link = 2131625167;
    
    public static final int icon_king_text = 2131624978;
    
    public static final int permission_logo = 2131625211;
    
    public static final int picture_icon_def = 2131625214;
    
    /**
     * refresh_loading01 through refresh_loading12 map to 2131625236 through 2131625247, one step
     * per suffix, so refresh_loading12 = 2131625236 + 11. The unnumbered refresh_loading,
     * 2131625235, sits one below 01.
     */
    public static final int refresh_loading12 = 2131625247;
    
    public static final int icon_back_black = 2131624872;
    
    public static final int ic_back = 2131624223;
    
    public static final int refresh_loading10 = 2131625245;
    
    public static final int ic_radar_warning_unselect = 2131624610;
    
    public static final int refresh_loading11 = 2131625246;
    
    public static final int refresh_loading05 = 2131625240;
    
    public static final int icon_keyboard_random = 2131624977;
    
    public static final int refresh_loading04 = 2131625239;
    
    public static final int search_clear_history = 2131625250;
    
    public static final int ic_simulate_tip_grey = 2131624702;
    
    /**
     * ic_live_room_like01 through like05 are consecutive, 2131624458 to 2131624462, so like02 is
     * 2131624459.
     */
    public static final int ic_live_room_like02 = 2131624459;
    
    public static final int ic_invest_img = 2131624421;
    
    public static final int ic_long_down = 2131624485;
    
    public static final int btn_stock_game_share = 2131624087;
    
    public static final int ic_live = 2131624437;
    
    public static final int btn_stock_game_red_packet_anim = 2131624085;
    
    public static final int ic_live_room_like04 = 2131624461;
    
    public static final int bg_btn_person_record_empty_bottom = 2131623952;
    
    public static final int icon_expend_simulate = 2131624907;
    
    public static final int img_select_delegate = 2131625134;
    
    public static final int icon_tips_yellow_bg = 2131625073;
    
    public static final int ggt_icon_global_close = 2131624143;
    
    public static final int preopera_icon = 2131625224;
    
    public static final int ggt_ic_optional_spread = 2131624140;
    
    public static final int refresh_head_arrow = 2131625234;
    
    /**
     * The ggt_item_label values are not contiguous: bj 2131624144, fu 2131624146, hk 2131624147,
     * sh 2131624149, sz 2131624151, us 2131624153. Arithmetic across this group would produce
     * numbers that belong to no field shown here.
     */
    public static final int ggt_item_label_fu = 2131624146;
    
    /**
     * The three hold-sort icons are adjacent: icon_hold_sort_asc 2131624940,
     * icon_hold_sort_default 2131624941, icon_hold_sort_desc 2131624942.
     */
    public static final int icon_hold_sort_desc = 2131624942;
    
    public static final int ic_peep_lock = 2131624551;
    
    public static final int ic_live_room_like03 = 2131624460;
    
    public static final int icon_tjx = 2131625075;
    
    public static final int ic_right_arrow_game = 2131624636;
    
    public static final int me_no_login_logo = 2131625183;
    
    public static final int ic_short_up_unenable = 2131624678;
    
    public static final int ic_live_room_like05 = 2131624462;
    
    public static final int ic_live_more = 2131624448;
    
    public static final int icon_hold_sort_default = 2131624941;
    
    public static final int icon_camera = 2131624878;
    
    public static final int ggt_item_label_bj = 2131624144;
    
    public static final int bg_simulate_share_top_down = 2131624033;
    
    public static final int refresh_loading06 = 2131625241;
    
    public static final int refresh_loading = 2131625235;
    
    public static final int icon_clock_in_bottom = 2131624887;
    
    public static final int ic_more_communication_gold = 2131624510;
    
    public static final int icon_close_index = 2131624888;
    
    public static final int icon_clock_in = 2131624886;
    
    public static final int bg_second_rank = 2131624026;
    
    public static final int ic_long_down_unenable = 2131624486;
    
    public static final int ic_invite = 2131624423;
    
    public static final int bg_stock_game_no3 = 2131624044;
    
    public static final int icon_gift_bottom = 2131624920;
    
    public static final int ggt_item_label_us = 2131624153;
    
    public static final int ic_no1 = 2131624525;
    
    public static final int bg_stock_game_red_packet = 2131624048;
    
    public static final int bg_stock_game_no4 = 2131624045;
    
    public static final int ic_live_room_like01 = 2131624458;
    
    public static final int ggt_item_label_sh = 2131624149;
    
    public static final int bg_stock_game_no6 = 2131624047;
    
    public static final int bg_red_task = 2131624016;
    
    public static final int refresh_loading02 = 2131625237;
    
    /**
     * This is not adjacent to ic_qrcode (2131624586); the two names differ by three in value.
     */
    public static final int ic_qrcode_new = 2131624589;
    
    public static final int icon_tjq = 2131625074;
    
    public static final int icon_live_gift = 2131624985;
    
    public static final int refresh_loading01 = 2131625236;
    
    public static final int ggt_item_label_sz = 2131624151;
    
    public static final int bg_stock_game_top_long = 2131624050;
    
    public static final int ic_living_pause = 2131624477;
    
    public static final int bg_stock_game_top_short = 2131624051;
    
    public static final int icon_stock_game_share = 2131625063;
    
    public static final int placeholder_home_ad_banner_3 = 2131625217;
    
    public static final int no_data = 2131625192;
    
    public static final int icon_speaker = 2131625053;
    
    public static final int icon_windmill = 2131625122;
    
    public static final int bg_stock_game_no1 = 2131624042;
    
    public static final int icon_up_more = 2131625095;
    
    public static final int icon_trade_rule = 2131625089;
    
    public static final int icon_no_login = 2131625020;
    
    public static final int icon_live_heat = 2131624986;
    
    public static final int refresh_loading03 = 2131625238;
    
    public static final int no_message = 2131625193;
    
    public static final int icon_divece_permission = 2131624898;
    
    public static final int bg_stock_game_no2 = 2131624043;
    
    public static final int icon_tips_blue_bg = 2131625072;
    
    public static final int img_sim_triangle = 2131625135;
    
    public static final int icon_my_simulate_cancel = 2131625010;
    
    public static final int ic_qrcode = 2131624586;
    
    public static final int icon_red_envelope_over = 2131625035;
    
    public static final int icon_trade_change = 2131625077;
    
    public static final int ic_short_down = 2131624675;
    
    public static final int ic_personal_record_question = 2131624561;
    
    public static final int ic_radar_warning_select = 2131624609;
    
    public static final int ic_more_gold = 2131624511;
    
    public static final int bg_simulate_share_top_up = 2131624035;
    
    public static final int ic_land_red_envelope_bg = 2131624431;
    
    public static final int icon_simulate_hold = 2131625052;
    
    public static final int ic_login_dialog_bg = 2131624482;
    
    public static final int icon_share_bottom = 2131625042;
    
    public static final int refresh_loading07 = 2131625242;
    
    public static final int btn_stock_game_red_packet_open = 2131624086;
    
    public static final int ggt_ic_optional_fold = 2131624139;
    
    public static final int ggt_item_label_hk = 2131624147;
    
    public static final int ic_common_close = 2131624255;
    
    /**
     * This is a blank final with no initializer, so the language requires exactly one assignment
     * before class initialization completes; the static block supplies it. Because it is not a
     * constant variable, each read goes through the field at run time and can trigger
     * initialization of this class.
     */
    public static final int ic_default_circle_avatar;
    
    public static final int ic_no3 = 2131624527;
    
    /**
     * ic_personal_lock_bg and ic_personal_lock_bg2 are consecutive, 2131624559 and 2131624560.
     */
    public static final int ic_personal_lock_bg = 2131624559;
    
    public static final int ic_personal_lock_bg2 = 2131624560;
    
    public static final int ic_progress_error = 2131624566;
    
    public static final int icon_hold_sort_asc = 2131624940;
    
    public static final int icon_my_simulate_buy = 2131625009;
    
    public static final int icon_my_simulate_sell = 2131625012;
    
    public static final int icon_select_permission = 2131625039;
    
    public static final int icon_stock_game_rule = 2131625062;
    
    public static final int icon_store_permission = 2131625069;
    
    public static final int icon_triangle = 2131625091;
    
    public static final int icon_volume_down = 2131625108;
    
    public static final int icon_volume_up = 2131625109;
    
    /**
     * The only field with the iv_ prefix, declared among the last entries; its value is above the
     * icon_ range shown here.
     */
    public static final int iv_left_back_white = 2131625155;
    
    public static final int refresh_loading08 = 2131625243;
    
    public static final int refresh_loading09 = 2131625244;

    static {
        // Runs once, when the class is initialized. Deleting this assignment would stop the class
        // compiling, and a second assignment is not allowed either.
        ic_default_circle_avatar = 2131624268;
    }
}
