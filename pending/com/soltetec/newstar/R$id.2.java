/*
 * Declares 486 named int constants that act as fixed, distinct keys. The class has no methods, no
 * instance state and no required order of use. Values climb by exactly one from each field to the
 * next, from 2131297661 at the top to 2131298146 at the bottom, so no two names share a number.
 * Each field is static, final and set from a literal, which makes it a compile-time constant.
 * javac copies the number into every class that reads it, so code compiled against older numbers
 * keeps them until it is itself recompiled.
 */
package com.soltetec.newstar;

/**
 * Being final, the class can't be subclassed. With no constructor written, Java supplies a default
 * public one, but its instances carry nothing, so every use goes through the class name, as in
 * R$id.gl. Because the values are constant expressions, they can also serve as case labels in a
 * switch. Since all 486 are distinct, a switch that lists any of them never hits a duplicate-label
 * error from this set.
 */
public final class R$id {
    /**
     * Base of the run: counting this field as position 0, the field at position k holds 2131297661
     * + k. For example, gl3 sits at position 3 and holds 2131297661 + 3 = 2131297664, and the last
     * field, at position 485, holds 2131298146.
     */
    public static final int gl = 2131297661;
    public static final int gl1 = 2131297662;
    public static final int gl2 = 2131297663;
    public static final int gl3 = 2131297664;
    /**
     * The thirteen gl-prefixed names from gl to gl_right fill the unbroken block 2131297661 to
     * 2131297673 (2131297673 − 2131297661 + 1 = 13). Within this file, a range check from gl to
     * gl_right therefore matches exactly those thirteen, and gl_center at 2131297665 is simply the
     * fifth of them, one past gl3.
     */
    public static final int gl_center = 2131297665;
    public static final int gl_center_one = 2131297666;
    public static final int gl_center_two = 2131297667;
    public static final int gl_container = 2131297668;
    public static final int gl_horizontal = 2131297669;
    public static final int gl_horizontal_economics = 2131297670;
    public static final int gl_hs_financial = 2131297671;
    public static final int gl_left = 2131297672;
    public static final int gl_right = 2131297673;
    /**
     * A name ending in _tag gets an ordinary int from the same sequence as the names around it:
     * 2131297674 is just gl_right's 2131297673 plus one. Nothing in the type marks it as a
     * different kind of key.
     */
    public static final int glide_custom_view_target_tag = 2131297674;
    public static final int goWechatBtn = 2131297675;
    public static final int go_to_live = 2131297676;
    public static final int gone = 2131297677;
    public static final int good_stock_view_pager = 2131297678;
    public static final int goodwill = 2131297679;
    public static final int goodwill_percent = 2131297680;
    public static final int gpLoading = 2131297681;
    public static final int gpShortInfo = 2131297682;
    public static final int gpTitle = 2131297683;
    public static final int gradual = 2131297684;
    public static final int graph = 2131297685;
    public static final int graph_wrap = 2131297686;
    public static final int grid = 2131297687;
    /**
     * Java names are case-sensitive, so gridView (2131297688) and gridview (2131297689) are two
     * separate fields with different values. Code that compares against one will not match a value
     * taken from the other.
     */
    public static final int gridView = 2131297688;
    public static final int gridview = 2131297689;
    public static final int groupCountDesc = 2131297690;
    public static final int groupName = 2131297691;
    public static final int groupNameText = 2131297692;
    public static final int group_divider = 2131297693;
    public static final int group_item = 2131297694;
    public static final int group_name = 2131297695;
    public static final int grouping = 2131297696;
    public static final int groups = 2131297697;
    public static final int gsv_send = 2131297698;
    public static final int guideLayout = 2131297699;
    /**
     * guideLine (2131297700) and guideline (2131297706) likewise differ only in case and are six
     * values apart, with guide_bottom through guide_top between them.
     */
    public static final int guideLine = 2131297700;
    public static final int guide_bottom = 2131297701;
    public static final int guide_center = 2131297702;
    public static final int guide_left = 2131297703;
    public static final int guide_right = 2131297704;
    public static final int guide_top = 2131297705;
    public static final int guideline = 2131297706;
    public static final int guideline1 = 2131297707;
    public static final int guideline2 = 2131297708;
    public static final int gvDown = 2131297709;
    public static final int gv_emotion = 2131297710;
    public static final int gv_risk_type = 2131297711;
    public static final int h_scrollview = 2131297712;
    public static final int hardware = 2131297713;
    public static final int have_the_gift = 2131297714;
    public static final int have_the_gift_count = 2131297715;
    public static final int have_the_gift_title = 2131297716;
    /**
     * head, head_container, head_icon and head_view run consecutively from 2131297717 to
     * 2131297720, and header starts one later at 2131297721. header_id at 2131297724 equals header
     * + 3 only because three fields lie between them.
     */
    public static final int head = 2131297717;
    public static final int head_container = 2131297718;
    public static final int head_icon = 2131297719;
    public static final int head_view = 2131297720;
    public static final int header = 2131297721;
    public static final int headerBg = 2131297722;
    public static final int headerView = 2131297723;
    public static final int header_id = 2131297724;
    public static final int header_layout = 2131297725;
    public static final int header_special_title = 2131297726;
    public static final int headline_tab_layout = 2131297727;
    public static final int headline_top_bar = 2131297728;
    public static final int headline_viewPager = 2131297729;
    public static final int headrLayout = 2131297730;
    public static final int hfq = 2131297731;
    public static final int hideable = 2131297732;
    public static final int high_light_view = 2131297733;
    public static final int historical_footprints_layout = 2131297734;
    public static final int historySearchView = 2131297735;
    public static final int history_chart = 2131297736;
    public static final int history_list = 2131297737;
    public static final int history_list_button = 2131297738;
    public static final int history_title_view = 2131297739;
    public static final int history_win_day = 2131297740;
    public static final int history_win_rate = 2131297741;
    public static final int history_win_up = 2131297742;
    public static final int hk_lanrivan_layout = 2131297743;
    public static final int hk_lanrivan_layout_new = 2131297744;
    public static final int hk_srl = 2131297745;
    public static final int hk_tv_change = 2131297746;
    public static final int hk_tv_change_percent = 2131297747;
    public static final int hk_tv_cjl = 2131297748;
    public static final int hk_tv_current_price = 2131297749;
    public static final int hk_tv_jk = 2131297750;
    public static final int hk_tv_jk_text = 2131297751;
    public static final int hk_tv_perhand = 2131297752;
    public static final int hk_tv_zs = 2131297753;
    public static final int hk_tv_zs_text = 2131297754;
    /**
     * hms_message_text, hms_progress_bar and hms_progress_text take three consecutive values,
     * 2131297755 to 2131297757, so hms_progress_text equals hms_message_text + 2.
     */
    public static final int hms_message_text = 2131297755;
    public static final int hms_progress_bar = 2131297756;
    public static final int hms_progress_text = 2131297757;
    public static final int hold_buysell = 2131297758;
    public static final int hold_buysell_layout = 2131297759;
    public static final int hold_stock = 2131297760;
    public static final int holdinvedue = 2131297761;
    public static final int holdinvedue_percent = 2131297762;
    /**
     * home (2131297763) and homeAsUp (2131297764) are adjacent but independent keys; the shared
     * prefix gives no relation beyond the one-step difference in value.
     */
    public static final int home = 2131297763;
    public static final int homeAsUp = 2131297764;
    public static final int home_bar_marquee_view = 2131297765;
    public static final int home_center_balls_container = 2131297766;
    public static final int honorRequest = 2131297767;
    public static final int horBarChart = 2131297768;
    public static final int horizontal = 2131297769;
    public static final int horizontalLabelView = 2131297770;
    public static final int horizontalScrollView = 2131297771;
    /**
     * The two numbered guide lines are adjacent: horizontal_guide_line1 = horizontal_guide_line0 +
     * 1 = 2131297773. Their suffix starts at 0, while the image_rate, img and item series further
     * down start at 1.
     */
    public static final int horizontal_guide_line0 = 2131297772;
    public static final int horizontal_guide_line1 = 2131297773;
    public static final int horizontal_main_index_container = 2131297774;
    public static final int horizontal_sub_index_container = 2131297775;
    public static final int hotDivider = 2131297776;
    public static final int hotFocusView = 2131297777;
    public static final int hotLiveView = 2131297778;
    /**
     * The five welmeVan names take 2131297779 to 2131297783, between hotLiveView (2131297778) and
     * hot_finance_title (2131297784). Values therefore follow the order in which fields are
     * written, not the alphabetical order of their names, so sorting the names does not sort the
     * values.
     */
    public static final int welmeVanCard = 2131297779;
    public static final int welmeVanItemBottom = 2131297780;
    public static final int welmeVanItemTop = 2131297781;
    public static final int welmeVanMask = 2131297782;
    public static final int welmeVanRootView = 2131297783;
    public static final int hot_finance_title = 2131297784;
    public static final int hot_search_list = 2131297785;
    public static final int hot_search_title = 2131297786;
    public static final int hot_spot_list = 2131297787;
    public static final int hot_spot_title = 2131297788;
    public static final int hot_stock_view_hide = 2131297789;
    public static final int hour = 2131297790;
    public static final int hpv = 2131297791;
    /**
     * hsCheck, hs_quote_scroll_view and hsv appear in that order at 2131297792 to 2131297794. As
     * with hotLiveView before hot_finance_title, an uppercase letter comes before an underscore,
     * and an underscore before a lowercase letter, matching their character codes 65–90, 95 and
     * 97–122.
     */
    public static final int hsCheck = 2131297792;
    public static final int hs_quote_scroll_view = 2131297793;
    public static final int hsv = 2131297794;
    public static final int hsvDetail = 2131297795;
    public static final int hsvFundHistory = 2131297796;
    public static final int hsvFundTitle = 2131297797;
    public static final int hsv_toolbar = 2131297798;
    public static final int hvProgram = 2131297799;
    public static final int hyPlateNameText = 2131297800;
    public static final int hybird_container = 2131297801;
    public static final int hydrasset = 2131297802;
    public static final int hydrasset_percent = 2131297803;
    public static final int ic_back = 2131297804;
    public static final int ic_in = 2131297805;
    public static final int ic_right_arrow = 2131297806;
    /**
     * icon (2131297807), iconGroup (2131297808) and icon_group (2131297809) are three distinct
     * keys. The two group forms differ only by case and an underscore and do not share a value.
     */
    public static final int icon = 2131297807;
    public static final int iconGroup = 2131297808;
    public static final int icon_group = 2131297809;
    public static final int icon_mute = 2131297810;
    public static final int icon_talking = 2131297811;
    public static final int id_autolayout = 2131297812;
    public static final int id_avg_view = 2131297813;
    public static final int id_recycler = 2131297814;
    public static final int id_tag_pageset = 2131297815;
    public static final int id_toolbar_left = 2131297816;
    public static final int id_toolbar_right = 2131297817;
    public static final int iet_input = 2131297818;
    public static final int ifRoom = 2131297819;
    public static final int if_300 = 2131297820;
    public static final int ignore = 2131297821;
    public static final int ignoreRequest = 2131297822;
    public static final int image = 2131297823;
    public static final int imageView = 2131297824;
    public static final int image_btn = 2131297825;
    public static final int image_comment = 2131297826;
    /**
     * The five image_rate fields run from 2131297827 to 2131297831, so image_rate_1 + (n − 1)
     * gives image_rate_n for n from 1 to 5; for example, n = 4 gives 2131297830. One step further,
     * 2131297832 is image_view_crop, so the arithmetic holds only inside 1 to 5.
     */
    public static final int image_rate_1 = 2131297827;
    public static final int image_rate_2 = 2131297828;
    public static final int image_rate_3 = 2131297829;
    public static final int image_rate_4 = 2131297830;
    public static final int image_rate_5 = 2131297831;
    public static final int image_view_crop = 2131297832;
    public static final int image_view_logo = 2131297833;
    /**
     * The same pattern holds for img1 to img3: img1 + 2 = 2131297836 = img3. However, img1 + 3 =
     * 2131297837 is imgBack, not a fourth numbered image.
     */
    public static final int img1 = 2131297834;
    public static final int img2 = 2131297835;
    public static final int img3 = 2131297836;
    public static final int imgBack = 2131297837;
    public static final int imgEmpty = 2131297838;
    public static final int imgEmptyTv = 2131297839;
    public static final int imgError = 2131297840;
    public static final int imgErrorTv = 2131297841;
    public static final int imgHeader = 2131297842;
    public static final int img_ad = 2131297843;
    public static final int img_add_optional = 2131297844;
    public static final int img_ai_logo_ceiling = 2131297845;
    public static final int img_back = 2131297846;
    public static final int img_back_ceiling = 2131297847;
    public static final int img_call_avatar = 2131297848;
    public static final int img_camera = 2131297849;
    public static final int img_cancel = 2131297850;
    public static final int img_change = 2131297851;
    public static final int img_change_trade = 2131297852;
    public static final int img_classical = 2131297853;
    public static final int img_close = 2131297854;
    public static final int img_description = 2131297855;
    public static final int img_device = 2131297856;
    public static final int img_empty = 2131297857;
    public static final int img_end = 2131297858;
    public static final int img_header = 2131297859;
    public static final int img_hold_hot_close = 2131297860;
    public static final int img_hot_envelope = 2131297861;
    public static final int img_hot_stock_close = 2131297862;
    public static final int img_king = 2131297863;
    public static final int img_limit = 2131297864;
    public static final int img_marking = 2131297865;
    public static final int img_notifyIcon = 2131297866;
    public static final int img_notifyNext = 2131297867;
    public static final int img_notifyPlayOrPause = 2131297868;
    public static final int img_notifyPre = 2131297869;
    public static final int img_quote_ad_content = 2131297870;
    public static final int img_select_triangle = 2131297871;
    public static final int img_simulate_game = 2131297872;
    public static final int img_spread = 2131297873;
    public static final int img_store = 2131297874;
    public static final int img_video_back = 2131297875;
    public static final int importText = 2131297876;
    public static final int imports = 2131297877;
    public static final int importsDesc = 2131297878;
    public static final int inPriceText = 2131297879;
    public static final int in_float_toolbar = 2131297880;
    public static final int include_bottom_layout = 2131297881;
    public static final int incoming_call_view = 2131297882;
    public static final int indexView = 2131297883;
    public static final int index_chart_view = 2131297884;
    public static final int index_container = 2131297885;
    /**
     * index_label_0 to index_label_2 hold 2131297886 to 2131297888, so index_label_0 + k works for
     * k from 0 to 2. k = 3 gives 2131297889, which is index_mark_label.
     */
    public static final int index_label_0 = 2131297886;
    public static final int index_label_1 = 2131297887;
    public static final int index_label_2 = 2131297888;
    public static final int index_mark_label = 2131297889;
    public static final int index_name = 2131297890;
    public static final int index_void = 2131297891;
    public static final int indicator = 2131297892;
    public static final int indicator_container = 2131297893;
    public static final int indicator_view = 2131297894;
    public static final int individual_header_view = 2131297895;
    public static final int individual_key_point_container = 2131297896;
    public static final int individual_market_index = 2131297897;
    public static final int individual_market_index_container = 2131297898;
    public static final int individual_place_holder = 2131297899;
    public static final int individual_stare_header_container = 2131297900;
    public static final int individual_stare_list = 2131297901;
    public static final int individual_stare_progress_content = 2131297902;
    public static final int individual_stare_question = 2131297903;
    public static final int individual_stare_tips_view = 2131297904;
    public static final int individual_stare_title = 2131297905;
    public static final int info = 2131297906;
    public static final int inputLayout = 2131297907;
    public static final int input_menu = 2131297908;
    public static final int inst_view_page = 2131297909;
    public static final int intaasset = 2131297910;
    public static final int intaasset_percent = 2131297911;
    public static final int integral = 2131297912;
    public static final int intepaya = 2131297913;
    public static final int intepaya_percent = 2131297914;
    public static final int interal_title = 2131297915;
    public static final int interece = 2131297916;
    public static final int interece_percent = 2131297917;
    public static final int intro_pie_chart = 2131297918;
    public static final int intro_recycler_view = 2131297919;
    public static final int inve = 2131297920;
    public static final int inve_percent = 2131297921;
    public static final int inveprop = 2131297922;
    public static final int inveprop_percent = 2131297923;
    public static final int invisible = 2131297924;
    public static final int ipl_circle_image = 2131297925;
    public static final int italic = 2131297926;
    /**
     * item1 to item8 cover 2131297927 to 2131297934, so item1 + (n − 1) yields the n-th item for n
     * from 1 to 8; for example, item6 = 2131297927 + 5 = 2131297932. n = 9 gives 2131297935, which
     * is itemDivider.
     */
    public static final int item1 = 2131297927;
    public static final int item2 = 2131297928;
    public static final int item3 = 2131297929;
    public static final int item4 = 2131297930;
    public static final int item5 = 2131297931;
    public static final int item6 = 2131297932;
    public static final int item7 = 2131297933;
    public static final int item8 = 2131297934;
    public static final int itemDivider = 2131297935;
    public static final int itemRoot = 2131297936;
    public static final int itemSingle = 2131297937;
    /**
     * item_add_optional (2131297938), img_add_optional (2131297844) and iv_add_optional
     * (2131298086) share a suffix but sit far apart in the sequence, because placement follows the
     * prefix. For example, 2131298086 − 2131297844 = 242.
     */
    public static final int item_add_optional = 2131297938;
    public static final int item_audits = 2131297939;
    public static final int item_audits_status = 2131297940;
    public static final int item_audits_tip = 2131297941;
    public static final int item_avatar = 2131297942;
    public static final int item_badge = 2131297943;
    public static final int item_card_no = 2131297944;
    public static final int item_card_no_value = 2131297945;
    public static final int item_changed = 2131297946;
    public static final int item_container = 2131297947;
    public static final int item_copy = 2131297948;
    public static final int item_copy_card_no = 2131297949;
    public static final int item_copy_pic = 2131297950;
    public static final int item_copy_pic_card_no = 2131297951;
    public static final int item_count = 2131297952;
    public static final int item_count_bg = 2131297953;
    public static final int item_cover = 2131297954;
    public static final int item_cover_container = 2131297955;
    public static final int item_delivery_root = 2131297956;
    public static final int item_divider = 2131297957;
    public static final int item_divider_bottom = 2131297958;
    public static final int item_divider_top = 2131297959;
    public static final int item_edit = 2131297960;
    public static final int item_gg_foot_tv = 2131297961;
    public static final int item_gifts_goods_bag = 2131297962;
    public static final int item_gifts_goods_convert = 2131297963;
    public static final int item_gifts_goods_count = 2131297964;
    public static final int item_gifts_goods_count_bg = 2131297965;
    public static final int item_gifts_goods_img = 2131297966;
    public static final int item_gifts_goods_integral = 2131297967;
    public static final int item_gifts_goods_name = 2131297968;
    public static final int item_goods_coins = 2131297969;
    public static final int item_goods_convert = 2131297970;
    public static final int item_goods_count = 2131297971;
    public static final int item_goods_count_bg = 2131297972;
    public static final int item_goods_delivery = 2131297973;
    public static final int item_goods_img = 2131297974;
    public static final int item_goods_integral = 2131297975;
    public static final int item_goods_name = 2131297976;
    public static final int item_goods_stay_tuned_root = 2131297977;
    public static final int item_goods_stay_tuned_title = 2131297978;
    public static final int item_icon = 2131297979;
    public static final int item_icon_name = 2131297980;
    public static final int item_image = 2131297981;
    public static final int item_name = 2131297982;
    public static final int item_news = 2131297983;
    public static final int item_play = 2131297984;
    public static final int item_recommend_divider = 2131297985;
    public static final int item_root = 2131297986;
    /**
     * item_root_1 and item_root_2 directly follow item_root, which holds 2131297986. The suffixed
     * ones hold 2131297987 and 2131297988, equal to item_root + 1 and item_root + 2.
     */
    public static final int item_root_1 = 2131297987;
    public static final int item_root_2 = 2131297988;
    public static final int item_root_layout = 2131297989;
    public static final int item_status = 2131297990;
    public static final int item_stock_root = 2131297991;
    public static final int item_surface_view = 2131297992;
    public static final int item_teacher_name = 2131297993;
    public static final int item_time = 2131297994;
    public static final int item_touch_helper_previous_elevation = 2131297995;
    public static final int item_video_img = 2131297996;
    public static final int item_video_time = 2131297997;
    public static final int item_video_title = 2131297998;
    /**
     * iv sits at position 338 counting from gl, so its value is 2131297661 + 338 = 2131297999. The
     * next field, ivAdOne, is the first to reach 2131298000.
     */
    public static final int iv = 2131297999;
    /**
     * ivAdOne (2131298000) and iv_ad (2131298082) are 82 apart. Every camel-case iv name here
     * comes before every iv_ name, so matching pairs such as ivBack (2131298004) and iv_back
     * (2131298112) are also far apart.
     */
    public static final int ivAdOne = 2131298000;
    public static final int ivAdTwo = 2131298001;
    public static final int ivAddTab = 2131298002;
    public static final int ivAvatar = 2131298003;
    public static final int ivBack = 2131298004;
    public static final int ivBg = 2131298005;
    public static final int ivBottomIcon = 2131298006;
    public static final int ivBottomPlayPause = 2131298007;
    public static final int ivCalendar = 2131298008;
    public static final int ivCenterPlay = 2131298009;
    public static final int ivClose = 2131298010;
    public static final int ivComment = 2131298011;
    public static final int ivConcern = 2131298012;
    public static final int ivCover = 2131298013;
    public static final int ivDataUpdateIcon = 2131298014;
    public static final int ivDislike = 2131298015;
    public static final int ivEditor = 2131298016;
    public static final int ivEmotion = 2131298017;
    public static final int ivEmpty = 2131298018;
    public static final int ivEntrance = 2131298019;
    public static final int ivError = 2131298020;
    public static final int ivExpand = 2131298021;
    public static final int ivFans = 2131298022;
    public static final int ivGiftClose = 2131298023;
    public static final int ivGiftFireworks = 2131298024;
    public static final int ivGuide = 2131298025;
    public static final int ivHead = 2131298026;
    public static final int ivHeadBg = 2131298027;
    public static final int ivHeaderBg = 2131298028;
    public static final int ivHome = 2131298029;
    public static final int ivIcon = 2131298030;
    public static final int ivImage = 2131298031;
    public static final int ivImageTop = 2131298032;
    public static final int ivImg = 2131298033;
    public static final int ivIndicate = 2131298034;
    public static final int ivJoin = 2131298035;
    public static final int ivLabel = 2131298036;
    public static final int ivLabelLive = 2131298037;
    public static final int ivLandAvatar = 2131298038;
    public static final int ivLandBack = 2131298039;
    public static final int ivLandComment = 2131298040;
    public static final int ivLandConcern = 2131298041;
    public static final int ivLandLike = 2131298042;
    public static final int ivLandPlayState = 2131298043;
    public static final int ivLandshare = 2131298044;
    public static final int ivLike = 2131298045;
    public static final int ivLiving = 2131298046;
    public static final int ivLoadingFailed = 2131298047;
    public static final int ivLogo = 2131298048;
    /**
     * ivMonthNext = ivMonthLast + 1 (2131298050 = 2131298049 + 1). The same holds for ivYearLast
     * and ivYearNext at 2131298080 and 2131298081.
     */
    public static final int ivMonthLast = 2131298049;
    public static final int ivMonthNext = 2131298050;
    public static final int ivNewsImage = 2131298051;
    public static final int ivNotice = 2131298052;
    public static final int ivOptionalTag = 2131298053;
    public static final int ivPicture = 2131298054;
    public static final int ivPlay = 2131298055;
    public static final int ivPlayerState = 2131298056;
    public static final int ivProgram = 2131298057;
    public static final int ivQrCode = 2131298058;
    public static final int ivRank = 2131298059;
    public static final int ivReason = 2131298060;
    public static final int ivShadow = 2131298061;
    public static final int ivShare = 2131298062;
    public static final int ivSharePreView = 2131298063;
    public static final int ivStickyClose = 2131298064;
    public static final int ivTag = 2131298065;
    public static final int ivTeacher = 2131298066;
    public static final int ivTeacherAvatar = 2131298067;
    public static final int ivThumbnail = 2131298068;
    public static final int ivTime = 2131298069;
    public static final int ivTip = 2131298070;
    public static final int ivTitle = 2131298071;
    public static final int ivTitleBarBack = 2131298072;
    public static final int ivTitleSearch = 2131298073;
    public static final int ivTodayBg = 2131298074;
    public static final int ivTopEmpty = 2131298075;
    public static final int ivTry = 2131298076;
    public static final int ivUpdate = 2131298077;
    public static final int ivVideoLabel = 2131298078;
    public static final int ivWindmill = 2131298079;
    public static final int ivYearLast = 2131298080;
    public static final int ivYearNext = 2131298081;
    public static final int iv_ad = 2131298082;
    public static final int iv_ad_close = 2131298083;
    public static final int iv_ad_img = 2131298084;
    public static final int iv_add = 2131298085;
    public static final int iv_add_optional = 2131298086;
    public static final int iv_add_select = 2131298087;
    public static final int iv_add_tab = 2131298088;
    public static final int iv_advert = 2131298089;
    public static final int iv_advertise = 2131298090;
    public static final int iv_ai = 2131298091;
    public static final int iv_ai_divider = 2131298092;
    public static final int iv_aizg = 2131298093;
    public static final int iv_angle_image = 2131298094;
    public static final int iv_answer = 2131298095;
    public static final int iv_answer_image = 2131298096;
    public static final int iv_app_extend = 2131298097;
    /**
     * iv_arraw (2131298098) and iv_arrow (2131298099) are separate, adjacent keys; a reference
     * written with either name gets only its own value.
     */
    public static final int iv_arraw = 2131298098;
    public static final int iv_arrow = 2131298099;
    public static final int iv_arrow_calendar = 2131298100;
    public static final int iv_article_cover = 2131298101;
    public static final int iv_ascription = 2131298102;
    public static final int iv_audio_status = 2131298103;
    public static final int iv_author_tag = 2131298104;
    /**
     * Likewise, iv_avatar (2131298105) and iv_avater (2131298111) are distinct and six values
     * apart, with the five iv_avatar_ variants between them.
     */
    public static final int iv_avatar = 2131298105;
    public static final int iv_avatar_award = 2131298106;
    public static final int iv_avatar_center = 2131298107;
    public static final int iv_avatar_icon = 2131298108;
    public static final int iv_avatar_left = 2131298109;
    public static final int iv_avatar_right = 2131298110;
    public static final int iv_avater = 2131298111;
    public static final int iv_back = 2131298112;
    public static final int iv_back_error = 2131298113;
    public static final int iv_back_image = 2131298114;
    public static final int iv_back_landscape = 2131298115;
    public static final int iv_back_left = 2131298116;
    public static final int iv_back_top = 2131298117;
    public static final int iv_back_white = 2131298118;
    public static final int iv_background = 2131298119;
    public static final int iv_banner = 2131298120;
    public static final int iv_bg = 2131298121;
    public static final int iv_bg_circle = 2131298122;
    public static final int iv_bg_image = 2131298123;
    public static final int iv_bg_top = 2131298124;
    public static final int iv_bind_we_chat = 2131298125;
    public static final int iv_bottom = 2131298126;
    public static final int iv_bottom_shadow = 2131298127;
    public static final int iv_buy_sell_switch_economics = 2131298128;
    public static final int iv_buy_switch_sell = 2131298129;
    public static final int iv_call_anim = 2131298130;
    public static final int iv_call_icon = 2131298131;
    public static final int iv_call_phone = 2131298132;
    public static final int iv_camera = 2131298133;
    public static final int iv_cancel = 2131298134;
    public static final int iv_cash_flow_more = 2131298135;
    public static final int iv_center = 2131298136;
    public static final int iv_center_image = 2131298137;
    public static final int iv_change_mode = 2131298138;
    /**
     * Mixed case inside an underscore name, as in iv_check_taiJi_line_bottom, must be written
     * exactly. A reference spelled with a lowercase j names no field and fails to compile.
     */
    public static final int iv_check_taiJi_line_bottom = 2131298139;
    public static final int iv_circle_image = 2131298140;
    public static final int iv_circle_image_bg = 2131298141;
    public static final int iv_clear_unread_message = 2131298142;
    public static final int iv_clock_in = 2131298143;
    public static final int iv_clock_in_bottom = 2131298144;
    public static final int iv_close = 2131298145;
    /**
     * Last of the run, at 2131297661 + 485 = 2131298146. That is 16185501 below Integer.MAX_VALUE
     * (2147483647), so int arithmetic that adds more than that to any value here wraps to a
     * negative number.
     */
    public static final int iv_close_arrow = 2131298146;
}
