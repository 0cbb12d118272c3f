/*
 * Holds int identifiers for text views, one public static final field per name. The literal values
 * rise by one for each field passed in declaration order, and fields left blank count in that step
 * too. Fields given a literal are constant variables, so the Java compiler copies their values
 * into every class that reads them, and those reads never make this class initialize. Fields left
 * blank are not constant variables; each gets its single assignment during class initialization,
 * and any outside read of one makes that initialization run first.
 */
package com.soltetec.newstar;

/**
 * View resource identifier constants for text views. Constants without an
 * initializer here are assigned elsewhere in the class.
 */
public final class R$id {

    /**
     * The literal run starts here. Every later literal equals 2131301426 plus the number of fields
     * declared between this one and it, blank ones included. With tv_center_label in between,
     * tv_center_line is 2131301426 + 2 = 2131301428. Inserting or deleting a field in the middle
     * throws this arithmetic off for every field below it unless the later literals are renumbered
     * as well.
     */
    public final static int tv_cashopenbala_tb = 2131301426;
    /**
     * A blank static final, so Java requires exactly one assignment to it during class
     * initialization, and the compiler rejects both none and a second one. It is not a constant
     * expression, so unlike its neighbours with literals it cannot serve as a case label in a
     * switch; comparisons against it have to use if and ==.
     */
    public final static int tv_center_label;
    /**
     * A constant variable: javac copies 2131301428 straight into the bytecode of every class that
     * reads tv_center_line. Changing the literal here therefore has no effect on those classes
     * until they are compiled again, and reading the field does not make this class initialize.
     */
    public final static int tv_center_line = 2131301428;
    /**
     * Between tv_center_line at 2131301428 and tv_center_time at 2131301430, the run skips exactly
     * one number, 2131301429, at this blank field's position.
     */
    public final static int tv_center_num;
    public final static int tv_center_time = 2131301430;
    public final static int tv_cfd_can_empty = 2131301431;
    public final static int tv_cfd_cash = 2131301432;
    public final static int tv_cfd_lever = 2131301433;
    public final static int tv_change;
    public final static int tv_change_hold = 2131301435;
    /**
     * tv_change_nickname and tv_change_percent are blank and sit next to each other. They fall
     * between tv_change_hold at 2131301435 and tv_change_percent_title at 2131301438, so the
     * literal run skips the two numbers 2131301436 and 2131301437 here.
     */
    public final static int tv_change_nickname;
    public final static int tv_change_percent;
    public final static int tv_change_percent_title = 2131301438;
    public final static int tv_change_phone_content = 2131301439;
    public final static int tv_change_phone_title = 2131301440;
    public final static int tv_change_ratio = 2131301441;
    public final static int tv_change_title = 2131301442;
    public final static int tv_changed_label = 2131301443;
    public final static int tv_changed_percent_label = 2131301444;
    public final static int tv_changed_percent_value = 2131301445;
    public final static int tv_changed_value = 2131301446;
    public final static int tv_chat = 2131301447;
    public final static int tv_chat_room_id = 2131301448;
    public final static int tv_chat_room_id_value = 2131301449;
    public final static int tv_chat_room_nick = 2131301450;
    public final static int tv_chat_room_nick_value = 2131301451;
    /**
     * tv_chat_title is blank. It sits between tv_chat_room_nick_value at 2131301451 and
     * tv_chatcontent at 2131301453, so the run skips 2131301452.
     */
    public final static int tv_chat_title;
    public final static int tv_chatcontent = 2131301453;
    public final static int tv_chatroom_name = 2131301454;
    public final static int tv_check = 2131301455;
    public final static int tv_chg_pct = 2131301456;
    public final static int tv_chgexchgchgs = 2131301457;
    public final static int tv_chgexchgchgs_tb = 2131301458;
    /**
     * tv_cje is blank while tv_cje_text carries 2131301460. The preceding tv_chgexchgchgs_tb is
     * 2131301458, so one number is skipped here. Right after, tv_cjl and tv_cjl_text are both
     * blank, so the next literal, tv_clear_search_history, lands at 2131301460 + 3 = 2131301463.
     */
    public final static int tv_cje;
    public final static int tv_cje_text = 2131301460;
    public final static int tv_cjl;
    public final static int tv_cjl_text;
    public final static int tv_clear_search_history = 2131301463;
    public final static int tv_clock_in_label = 2131301464;
    public final static int tv_clock_in_rank = 2131301465;
    public final static int tv_close;
    public final static int tv_close_date = 2131301467;
    public final static int tv_close_desc = 2131301468;
    public final static int tv_close_hold = 2131301469;
    public final static int tv_close_label = 2131301470;
    public final static int tv_close_order = 2131301471;
    public final static int tv_close_price = 2131301472;
    public final static int tv_close_time = 2131301473;
    public final static int tv_close_value = 2131301474;
    public final static int tv_close_view = 2131301475;
    /**
     * tv_code is blank, between 2131301475 and 2131301477. Any code that reads it from another
     * class triggers this class's initialization first, whereas reading a literal field such as
     * tv_code_name_first does not.
     */
    public final static int tv_code;
    public final static int tv_code_name_first = 2131301477;
    public final static int tv_code_name_second = 2131301478;
    public final static int tv_code_name_third = 2131301479;
    public final static int tv_collect = 2131301480;
    public final static int tv_column = 2131301481;
    public final static int tv_column_name = 2131301482;
    public final static int tv_comment = 2131301483;
    public final static int tv_comment_count = 2131301484;
    public final static int tv_comment_num = 2131301485;
    public final static int tv_company = 2131301486;
    public final static int tv_company_intro = 2131301487;
    public final static int tv_company_intro_hint = 2131301488;
    public final static int tv_company_intro_title = 2131301489;
    public final static int tv_company_introduction_one = 2131301490;
    public final static int tv_company_introduction_two = 2131301491;
    public final static int tv_company_master_title = 2131301492;
    public final static int tv_company_name;
    public final static int tv_company_name_empty = 2131301494;
    public final static int tv_company_name_hint = 2131301495;
    public final static int tv_competition_simulation = 2131301496;
    public final static int tv_complete = 2131301497;
    public final static int tv_compliance = 2131301498;
    public final static int tv_compony = 2131301499;
    public final static int tv_concept_title = 2131301500;
    public final static int tv_concern = 2131301501;
    public final static int tv_concern_num = 2131301502;
    public final static int tv_concern_teacher = 2131301503;
    /**
     * Java does not check that these int values are unique. A new field given a literal already in
     * use would compile without complaint, and two names would then share one id, so a comparison
     * such as id == tv_confirm_modify could not tell them apart. Keeping each new literal at its
     * position in the run avoids that.
     */
    public final static int tv_confirm;
    public final static int tv_confirm_modify = 2131301505;
    public final static int tv_confirm_ps = 2131301506;
    public final static int tv_connect_errormsg = 2131301507;
    public final static int tv_contact_close_price = 2131301508;
    public final static int tv_contact_details = 2131301509;
    public final static int tv_contact_name = 2131301510;
    public final static int tv_contact_number = 2131301511;
    public final static int tv_contact_open_price = 2131301512;
    public final static int tv_contact_orientation = 2131301513;
    public final static int tv_contact_price = 2131301514;
    public final static int tv_contact_profit = 2131301515;
    public final static int tv_contact_profit_rate = 2131301516;
    public final static int tv_content;
    public final static int tv_content_line_one_title = 2131301518;
    public final static int tv_content_line_three_title = 2131301519;
    public final static int tv_content_line_two_title = 2131301520;
    /**
     * tv_content_subtitle and tv_content_title are consecutive blanks. They sit between
     * tv_content_line_two_title at 2131301520 and tv_content_two at 2131301523, leaving 2131301521
     * and 2131301522 unused by any literal here.
     */
    public final static int tv_content_subtitle;
    public final static int tv_content_title;
    public final static int tv_content_two = 2131301523;
    public final static int tv_contract_id = 2131301524;
    public final static int tv_contract_name;
    public final static int tv_contract_status = 2131301526;
    public final static int tv_contract_time = 2131301527;
    public final static int tv_contract_unit;
    public final static int tv_contract_unit_text = 2131301529;
    public final static int tv_convert;
    public final static int tv_copy = 2131301531;
    public final static int tv_copyright = 2131301532;
    public final static int tv_count = 2131301533;
    public final static int tv_cp_tip2 = 2131301534;
    public final static int tv_create_count = 2131301535;
    public final static int tv_cur_price_unit;
    public final static int tv_current = 2131301537;
    public final static int tv_current_data_time = 2131301538;
    public final static int tv_current_live_channel = 2131301539;
    public final static int tv_current_price;
    /**
     * From tv_current_price_title down to tv_des, all 46 fields have literals and climb by one
     * each: 2131301541 + 45 = 2131301586.
     */
    public final static int tv_current_price_title = 2131301541;
    public final static int tv_current_time = 2131301542;
    public final static int tv_cycle = 2131301543;
    public final static int tv_cycle_container = 2131301544;
    public final static int tv_data = 2131301545;
    public final static int tv_data_empty = 2131301546;
    public final static int tv_data_hot_stock = 2131301547;
    public final static int tv_data_quantificat = 2131301548;
    public final static int tv_date = 2131301549;
    public final static int tv_date_probal = 2131301550;
    public final static int tv_date_procf = 2131301551;
    public final static int tv_date_proinc = 2131301552;
    public final static int tv_day = 2131301553;
    public final static int tv_day_list = 2131301554;
    public final static int tv_day_op_invest = 2131301555;
    public final static int tv_day_op_last_price = 2131301556;
    public final static int tv_day_op_price_change = 2131301557;
    public final static int tv_day_rank_label = 2131301558;
    public final static int tv_day_yield = 2131301559;
    public final static int tv_deal_amount = 2131301560;
    public final static int tv_deal_count = 2131301561;
    public final static int tv_deal_hint = 2131301562;
    public final static int tv_deal_price = 2131301563;
    public final static int tv_deal_value = 2131301564;
    public final static int tv_debtintocapi = 2131301565;
    public final static int tv_debtintocapi_tb = 2131301566;
    public final static int tv_debtpaycash = 2131301567;
    public final static int tv_debtpaycash_tb = 2131301568;
    public final static int tv_decline_text = 2131301569;
    public final static int tv_deep_unread_message_count = 2131301570;
    public final static int tv_default = 2131301571;
    public final static int tv_defetaxassetdecr = 2131301572;
    public final static int tv_defetaxassetdecr_tb = 2131301573;
    public final static int tv_defetaxliabincr = 2131301574;
    public final static int tv_defetaxliabincr_tb = 2131301575;
    public final static int tv_definition = 2131301576;
    public final static int tv_delay_time = 2131301577;
    public final static int tv_delegate_count = 2131301578;
    public final static int tv_delegate_price = 2131301579;
    public final static int tv_delete = 2131301580;
    public final static int tv_deliver_label = 2131301581;
    public final static int tv_deliver_reason = 2131301582;
    public final static int tv_delivered = 2131301583;
    public final static int tv_department_num = 2131301584;
    public final static int tv_deposit = 2131301585;
    public final static int tv_des = 2131301586;
    /**
     * tv_desc breaks that run of literals; tv_des at 2131301586 and tv_desc1 at 2131301588 skip
     * one number around it.
     */
    public final static int tv_desc;
    public final static int tv_desc1 = 2131301588;
    public final static int tv_desc2 = 2131301589;
    public final static int tv_desc3 = 2131301590;
    public final static int tv_desc_1 = 2131301591;
    public final static int tv_desc_2 = 2131301592;
    public final static int tv_desc_empty = 2131301593;
    public final static int tv_desc_expand;
    public final static int tv_desc_sub = 2131301595;
    public final static int tv_description;
    public final static int tv_desp = 2131301597;
    public final static int tv_detail = 2131301598;
    public final static int tv_detail_intro;
    public final static int tv_detail_tip = 2131301600;
    public final static int tv_detail_title;
    public final static int tv_device = 2131301602;
    public final static int tv_diagnose_stock;
    public final static int tv_dialog_button = 2131301604;
    public final static int tv_dialog_title = 2131301605;
    /**
     * tv_die and tv_diff are consecutive blanks, so tv_dialog_title at 2131301605 is followed by
     * tv_dilutedeps at 2131301608, three numbers later.
     */
    public final static int tv_die;
    public final static int tv_diff;
    public final static int tv_dilutedeps = 2131301608;
    public final static int tv_dilutedeps_yoy = 2131301609;
    public final static int tv_disclaimer;
    public final static int tv_dispfixedassetloss = 2131301611;
    public final static int tv_dispfixedassetloss_tb = 2131301612;
    public final static int tv_diviprofpaycash = 2131301613;
    public final static int tv_diviprofpaycash_tb = 2131301614;
    /**
     * tv_djs is blank, between tv_diviprofpaycash_tb at 2131301614 and tv_djs_text at 2131301616.
     */
    public final static int tv_djs;
    public final static int tv_djs_text = 2131301616;
    public final static int tv_dk = 2131301617;
    public final static int tv_dkxg = 2131301618;
    public final static int tv_down_count;
    public final static int tv_download_image = 2131301620;
    public final static int tv_dpyt_text = 2131301621;
    public final static int tv_drag_name = 2131301622;
    public final static int tv_drop_btn = 2131301623;
    public final static int tv_duo = 2131301624;
    public final static int tv_duo_num = 2131301625;
    public final static int tv_duration = 2131301626;
    public final static int tv_dx_label = 2131301627;
    public final static int tv_edit;
    public final static int tv_effect_switch = 2131301629;
    public final static int tv_emoji = 2131301630;
    public final static int tv_emotion;
    public final static int tv_emotion_analysis_title = 2131301632;
    /**
     * tv_emotion_more and tv_empty are two more consecutive blanks. They take the places between
     * tv_emotion_analysis_title at 2131301632 and tv_empty_desc at 2131301635.
     */
    public final static int tv_emotion_more;
    public final static int tv_empty;
    public final static int tv_empty_desc = 2131301635;
    public final static int tv_empty_name = 2131301636;
    public final static int tv_empty_text;
    public final static int tv_empty_view = 2131301638;
    public final static int tv_end = 2131301639;
    public final static int tv_end_time = 2131301640;
    public final static int tv_enter_homepage;
    public final static int tv_envelope_over = 2131301642;
    public final static int tv_eps = 2131301643;
    public final static int tv_equfinalbala = 2131301644;
    public final static int tv_equfinalbala_tb = 2131301645;
    public final static int tv_equopenbala = 2131301646;
    public final static int tv_equopenbala_tb = 2131301647;
    /**
     * tv_error and tv_error_msg are blank, with literals between them. The values go
     * tv_equopenbala_tb 2131301647, a skipped 2131301648, tv_error_help 2131301649, tv_error_hint
     * 2131301650, a skipped 2131301651, then tv_error_retry_btn 2131301652.
     */
    public final static int tv_error;
    public final static int tv_error_help = 2131301649;
    public final static int tv_error_hint = 2131301650;
    public final static int tv_error_msg;
    public final static int tv_error_retry_btn = 2131301652;
    public final static int tv_evaluate_title = 2131301653;
    public final static int tv_ex_content = 2131301654;
    public final static int tv_exam;
    public final static int tv_exam_num = 2131301656;
    public final static int tv_exam_result = 2131301657;
    public final static int tv_examine = 2131301658;
    public final static int tv_examine_hint = 2131301659;
    public final static int tv_examine_stock_name = 2131301660;
    public final static int tv_expand = 2131301661;
    public final static int tv_expand_collapse = 2131301662;
    public final static int tv_expert_name = 2131301663;
    public final static int tv_expiconvbd = 2131301664;
    public final static int tv_expiconvbd_tb = 2131301665;
    public final static int tv_explanation = 2131301666;
    public final static int tv_fall_count = 2131301667;
    public final static int tv_fans = 2131301668;
    public final static int tv_fans_count;
    public final static int tv_fans_name = 2131301670;
    public final static int tv_fans_num = 2131301671;
    public final static int tv_fans_rank = 2131301672;
    public final static int tv_fans_title = 2131301673;
    public final static int tv_fans_value = 2131301674;
    public final static int tv_fans_value_hint = 2131301675;
    public final static int tv_fans_value_label = 2131301676;
    public final static int tv_file_name;
    /**
     * From tv_file_size to tv_fixedassetnetc_tb, all 30 fields have literals: 2131301678 + 29 =
     * 2131301707.
     */
    public final static int tv_file_size = 2131301678;
    public final static int tv_file_state = 2131301679;
    public final static int tv_fill = 2131301680;
    public final static int tv_filter = 2131301681;
    public final static int tv_filter_comments = 2131301682;
    public final static int tv_finalcashbala = 2131301683;
    public final static int tv_finalcashbala_tb = 2131301684;
    public final static int tv_financial_report = 2131301685;
    public final static int tv_financial_report_time = 2131301686;
    public final static int tv_fincashinfl = 2131301687;
    public final static int tv_fincashinfl_tb = 2131301688;
    public final static int tv_fincashoutf = 2131301689;
    public final static int tv_fincashoutf_tb = 2131301690;
    public final static int tv_finexpe = 2131301691;
    public final static int tv_finexpe_tb = 2131301692;
    public final static int tv_finexpe_yoy = 2131301693;
    public final static int tv_finfixedasset = 2131301694;
    public final static int tv_finfixedasset_tb = 2131301695;
    public final static int tv_finnetcflow = 2131301696;
    public final static int tv_finnetcflow_tb = 2131301697;
    public final static int tv_finrelacash = 2131301698;
    public final static int tv_finrelacash_tb = 2131301699;
    public final static int tv_first_stock_holder = 2131301700;
    public final static int tv_first_stock_holder_hint = 2131301701;
    public final static int tv_five_days_input_pure = 2131301702;
    public final static int tv_five_order = 2131301703;
    public final static int tv_fixedassescraloss = 2131301704;
    public final static int tv_fixedassescraloss_tb = 2131301705;
    public final static int tv_fixedassetnetc = 2131301706;
    public final static int tv_fixedassetnetc_tb = 2131301707;
    /**
     * tv_flow_market_value and tv_flow_money are consecutive blanks, so tv_flow_money_hint lands
     * at 2131301707 + 3 = 2131301710.
     */
    public final static int tv_flow_market_value;
    public final static int tv_flow_money;
    public final static int tv_flow_money_hint = 2131301710;
    public final static int tv_flow_stock_holder_title = 2131301711;
    public final static int tv_flow_time = 2131301712;
    public final static int tv_focus;
    public final static int tv_focus_count = 2131301714;
    public final static int tv_focus_num = 2131301715;
    public final static int tv_focus_title = 2131301716;
    public final static int tv_focus_top;
    public final static int tv_folder_name = 2131301718;
    public final static int tv_follow = 2131301719;
    public final static int tv_font_size = 2131301720;
    public final static int tv_foot = 2131301721;
    public final static int tv_footer_add_optional = 2131301722;
    public final static int tv_four_warehouse = 2131301723;
    public final static int tv_fq = 2131301724;
    public final static int tv_fq_time = 2131301725;
    public final static int tv_fq_title = 2131301726;
    public final static int tv_free_examine = 2131301727;
    public final static int tv_friend = 2131301728;
    public final static int tv_from = 2131301729;
    public final static int tv_front_full_screen_title = 2131301730;
    public final static int tv_full_screen_title = 2131301731;
    public final static int tv_full_warehouse = 2131301732;
    public final static int tv_fund_code = 2131301733;
    public final static int tv_fund_label = 2131301734;
    public final static int tv_fund_name = 2131301735;
    public final static int tv_fund_profit = 2131301736;
    public final static int tv_fund_size = 2131301737;
    public final static int tv_fund_tip = 2131301738;
    public final static int tv_fund_type = 2131301739;
    public final static int tv_game_news_title = 2131301740;
    /**
     * tv_game_share is blank: tv_game_news_title is 2131301740 and tv_get_code is 2131301742.
     */
    public final static int tv_game_share;
    public final static int tv_get_code = 2131301742;
    public final static int tv_gift_choose_count = 2131301743;
    public final static int tv_gift_count = 2131301744;
    public final static int tv_gift_interal = 2131301745;
    public final static int tv_gift_name = 2131301746;
    public final static int tv_gnxg = 2131301747;
    public final static int tv_go = 2131301748;
    public final static int tv_go_on = 2131301749;
    /**
     * tv_nordebex continues the run at 2131301750, one past tv_go_on at 2131301749. Its number
     * follows from its place in declaration order, not from its name, so moving the field
     * elsewhere without renumbering would put it out of step with its neighbours.
     */
    public final static int tv_nordebex = 2131301750;
    /**
     * Three blank entries in a row leave a three-number gap. tv_nordebex is 2131301750 and
     * tv_good_number is 2131301754.
     */
    public final static int tv_good_date;
    public final static int tv_good_desc;
    public final static int tv_good_name;
    public final static int tv_good_number = 2131301754;
    /**
     * After the blank group the run resumes one step at a time: tv_goto is 2131301754 + 1 =
     * 2131301755. Every field from tv_good_number through tv_heading has a literal, 24 in all,
     * ending at 2131301754 + 23 = 2131301777.
     */
    public final static int tv_goto = 2131301755;
    public final static int tv_goto_setting = 2131301756;
    public final static int tv_group_announcement = 2131301757;
    public final static int tv_group_announcement_value = 2131301758;
    public final static int tv_group_id = 2131301759;
    public final static int tv_group_id_value = 2131301760;
    public final static int tv_group_nick = 2131301761;
    public final static int tv_group_nick_value = 2131301762;
    public final static int tv_group_notification = 2131301763;
    public final static int tv_group_owner = 2131301764;
    public final static int tv_group_owner_value = 2131301765;
    public final static int tv_group_title = 2131301766;
    public final static int tv_gsdt = 2131301767;
    public final static int tv_gsy_label = 2131301768;
    public final static int tv_guide = 2131301769;
    public final static int tv_guide_one = 2131301770;
    public final static int tv_guide_two = 2131301771;
    public final static int tv_h = 2131301772;
    public final static int tv_head_all_stock_type = 2131301773;
    public final static int tv_head_date = 2131301774;
    public final static int tv_head_lastest_quoted_price = 2131301775;
    public final static int tv_head_quoted_price_change = 2131301776;
    public final static int tv_heading = 2131301777;
    /**
     * tv_heat_num and tv_high are consecutive blanks, between tv_heading at 2131301777 and
     * tv_high_label at 2131301780.
     */
    public final static int tv_heat_num;
    public final static int tv_high;
    public final static int tv_high_label = 2131301780;
    public final static int tv_high_price = 2131301781;
    public final static int tv_high_value = 2131301782;
    public final static int tv_highest_hint = 2131301783;
    public final static int tv_highest_value = 2131301784;
    public final static int tv_hint;
    public final static int tv_hint_note = 2131301786;
    public final static int tv_hint_or_show = 2131301787;
    public final static int tv_his = 2131301788;
    public final static int tv_history = 2131301789;
    public final static int tv_history_classical = 2131301790;
    public final static int tv_history_examine = 2131301791;
    public final static int tv_history_name = 2131301792;
    public final static int tv_history_price = 2131301793;
    public final static int tv_history_stock = 2131301794;
    public final static int tv_history_up = 2131301795;
    public final static int tv_hold = 2131301796;
    public final static int tv_hold_change = 2131301797;
    public final static int tv_hold_money_date = 2131301798;
    public final static int tv_hold_person = 2131301799;
    public final static int tv_hold_position = 2131301800;
    public final static int tv_hold_position_label = 2131301801;
    public final static int tv_hold_stock = 2131301802;
    public final static int tv_holding_order = 2131301803;
    public final static int tv_home = 2131301804;
    /**
     * tv_home_count is blank, between tv_home at 2131301804 and tv_home_today at 2131301806.
     */
    public final static int tv_home_count;
    public final static int tv_home_today = 2131301806;
    public final static int tv_hot = 2131301807;
    public final static int tv_hot_comment = 2131301808;
    public final static int tv_hot_money_name = 2131301809;
    public final static int tv_hot_other = 2131301810;
    public final static int tv_hot_search = 2131301811;
    public final static int tv_hot_search_update_time = 2131301812;
    public final static int tv_hot_stock_title = 2131301813;
    public final static int tv_hot_stock_yield = 2131301814;
    /**
     * tv_hour_minutes_time is blank, between tv_hot_stock_yield at 2131301814 and tv_hs_yield at
     * 2131301816.
     */
    public final static int tv_hour_minutes_time;
    public final static int tv_hs_yield = 2131301816;
    public final static int tv_hsl = 2131301817;
    public final static int tv_hsl_text = 2131301818;
    public final static int tv_hudong = 2131301819;
    public final static int tv_i_know = 2131301820;
    public final static int tv_icon_name = 2131301821;
    public final static int tv_id = 2131301822;
    public final static int tv_imports_stock = 2131301823;
    public final static int tv_imports_stocks = 2131301824;
    public final static int tv_in_market_time = 2131301825;
    public final static int tv_in_market_time_hint = 2131301826;
    public final static int tv_income_detail = 2131301827;
    public final static int tv_incotaxexpe = 2131301828;
    public final static int tv_incotaxexpe_yoy = 2131301829;
    public final static int tv_increase_count = 2131301830;
    public final static int tv_increase_ratio = 2131301831;
    public final static int tv_index_ambition = 2131301832;
    public final static int tv_index_ambition_parameter = 2131301833;
    public final static int tv_index_ambition_warning = 2131301834;
    public final static int tv_index_bias = 2131301835;
    public final static int tv_index_boll = 2131301836;
    public final static int tv_index_cci = 2131301837;
    /**
     * The tv_index_ group mixes blanks and literals. tv_index_detail_status, tv_index_name,
     * tv_index_percent, tv_index_status and tv_index_value are blank, and the run skips
     * 2131301838, 2131301844, 2131301846, 2131301849 and 2131301851 at their places.
     */
    public final static int tv_index_detail_status;
    public final static int tv_index_dmi = 2131301839;
    public final static int tv_index_kdj = 2131301840;
    public final static int tv_index_label = 2131301841;
    public final static int tv_index_ma = 2131301842;
    public final static int tv_index_macd = 2131301843;
    public final static int tv_index_name;
    public final static int tv_index_obv = 2131301845;
    public final static int tv_index_percent;
    public final static int tv_index_point_text = 2131301847;
    public final static int tv_index_rsi = 2131301848;
    public final static int tv_index_status;
    public final static int tv_index_text = 2131301850;
    public final static int tv_index_value;
    /**
     * tv_index_value_0 to tv_index_value_2 hold three consecutive numbers, 2131301852 to
     * 2131301854, starting right after the skipped 2131301851.
     */
    public final static int tv_index_value_0 = 2131301852;
    public final static int tv_index_value_1 = 2131301853;
    public final static int tv_index_value_2 = 2131301854;
    public final static int tv_index_volume = 2131301855;
    public final static int tv_index_wr = 2131301856;
    public final static int tv_indicator = 2131301857;
    public final static int tv_industry = 2131301858;
    public final static int tv_industry_hint = 2131301859;
    public final static int tv_inflow = 2131301860;
    public final static int tv_inflow_proportion = 2131301861;
    public final static int tv_info = 2131301862;
    public final static int tv_info_check_list = 2131301863;
    public final static int tv_information = 2131301864;
    public final static int tv_information_num = 2131301865;
    public final static int tv_information_title = 2131301866;
    public final static int tv_inicashbala = 2131301867;
    public final static int tv_inicashbala_tb = 2131301868;
    public final static int tv_input = 2131301869;
    public final static int tv_inst_count = 2131301870;
    /**
     * tv_institute is blank, between tv_inst_count at 2131301870 and tv_instrument_name at
     * 2131301872.
     */
    public final static int tv_institute;
    public final static int tv_instrument_name = 2131301872;
    public final static int tv_instrument_price = 2131301873;
    public final static int tv_instrument_range = 2131301874;
    public final static int tv_instrument_sub_name = 2131301875;
    /**
     * The last field. tv_intaasseamor sits 450 fields after tv_cashopenbala_tb, so its literal is
     * 2131301426 + 450 = 2131301876, which shows that blank fields count in the step just as
     * literal ones do.
     */
    public final static int tv_intaasseamor = 2131301876;
}
