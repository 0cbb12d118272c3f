/*
 * Holds string constants, grouped into nested interfaces inside one outer class that has no
 * fields, methods or behaviour of its own. Every field in a Java interface is implicitly public,
 * static and final, and each initializer here is a string literal, so each field is a compile-time
 * constant. Code that uses one gets the literal copied into its own compiled class, so changing a
 * value here takes effect only once those classes are recompiled. Nothing runs here, so there is
 * no shared mutable state and no call order to respect.
 */
package com.sina.ggt.sensorsdata;

/**
 * The class declares no constructor and no members apart from the nested interfaces, so an
 * instance of it carries nothing. Callers reach the values through qualified names such as
 * SensorsElementContent.LoginElementContent.USER_LOGIN.
 */
public class SensorsElementContent {

    /**
     * A member interface is implicitly static, so its constants can be read without any instance
     * of the outer class. Most values here are lowercase snake_case, but TD and Astock keep
     * capitals; String.equals is case-sensitive, so those capitals are part of the value.
     */
    public interface LorroRixGame {
        String SELECTD_SEARCH_BOX = "selectd_search_box";
        String HOME_SEARCH_BOX = "home_search_box";
        String HEADLINE_SEARCH_BOX = "headline_search_box";
        String MARKET_SEARCH_BOX = "market_search_box";
        String INVITE_FRIENDS = "invite_friends";
        String STOCK_CONTEST = "stock_contest";
        String STOCK_PAGE_BANNER = "stock_page_banner";
        String MY_SIMULATION_BANNER = "my_simulation_banner";
        String CLICKS_ADVPIC = "clicks_advpic";
        String CONTEST_BOTTOM_ICON = "contest_bottom_icon";
        String CONTEST_RANKING_LIST = "contest_ranking_list";
        String TD = "TD";
        /**
         * This constant's own name is in mixed case, unlike its all-caps siblings, so references
         * must spell it exactly as LorroRixGame.Astock. The value shares its capital A with
         * ASTOCK_TAB_UP and ASTOCK_TAB_DOWN below.
         */
        String Astock = "Astock";
        String UP_BUTTON = "up_button";
        String DOWN_BUTTON = "down_button";
        String ASTOCK_TAB_UP = "Astock_tab_up";
        String ASTOCK_TAB_DOWN = "Astock_tab_down";
        String TAG_IS_SUCESS = "tag_is_sucess";
        String TAG_IS_CONTEST_USER = "tag_is_contest_user";
        String TITLE = "title";
        String MINE = "mine";
        String WECHAT_FRIENDS = "wechatFriends";
        String FRIEND_CIRCLE = "friendCircle";
        String WEIBO = "weibo";
        String TYPE = "type";
        /**
         * TYPE and TYPE_CONTEST_UID hold different strings, "type" and "type_contest_uid", so one
         * can't stand in for the other. A comparison against either succeeds only on that exact
         * text.
         */
        String TYPE_CONTEST_UID = "type_contest_uid";
    }

    /**
     * Declares a single constant. A class that implements this interface can also use GO_TO_IM
     * unqualified, because implementing an interface brings its constants into scope.
     */
    public interface IMLIST {

        String GO_TO_IM = "go_to_im";
    }


    /**
     * Every value in this group is lowercase snake_case and starts with a verb such as enter_,
     * click_ or open_, except GAME_SHARE. So a consumer that splits on the first underscore would
     * get "game" for that one.
     */
    public interface SimulateStock {
        //模拟炒股首页浏览
        String ENTER_GAME_HOME_PAGE = "enter_game_home_page";
        //查看获奖名单
        String ENTER_LUCKY_DRAW = "enter_lucky_draw";
        //进入黄金交易
        String ENTER_GOLD_TRADING = "enter_gold_trading";

        String CLICK_MSZQ_BUTTON = "click_mszq_button";

        //进去盈利排行榜
        String ENTER_PROFIT_RANKING_LIST = "enter_profit_ranking_list";
        //进去悬赏排行榜
        String ENTER_BONUS_RANKING_LIST = "enter_bonus_ranking_list";
        //进去我的悬赏
        String ENTER_MY_BONUS = "enter_my_bonus";
        //游戏策略浏览
        String CLICK_GAME_STRATEGY = "click_game_strategy";
        //游戏规则浏览
        String CLICK_GAME_RULE = "click_game_rule";
        //游戏评论点赞
        String CLICK_GAME_COMMENT_LIKE = "click_game_comment_like";
        //游戏评论输入
        String CLICK_GAME_INPUT_BOX = "click_game_input_box";

        //游戏评论发送
        String CLICK_GAME_COMMENT_SEND = "click_game_comment_send";

        //游戏房间开奖
        String OPEN_RED_PACKET = "open_red_packet";
        //发起分享
        String GAME_SHARE = "game_share";
    }

    /**
     * TRADING_CONFIRM and CLICK_TRADING_CONFIRM hold different strings ("trading_confirm" versus
     * "click_trading_confirm"). Choosing the wrong one produces the other identifier with no
     * compile error, because both are plain Strings.
     */
    public interface DailyGoldContent {
        //页面展示 标签类型选项卡
        String CLICK_TRADING_TAB = "click_trading_tab";
        //页面展示 点击猫多
        String CLICK_TRADING_MAODUO = "click_trading_maoduo";
        //页面展示 点击猫空
        String CLICK_TRADING_MAIKONG = "click_trading_maikong";
        /**
         * No description accompanies this constant, and its value keeps the same letters as the
         * name in lower case. Look up its uses before changing it.
         */
        String CLICK_TRADING_KSQL = "click_trading_ksql";
        //页面展示 点击去行情
        String CLICK_TRADING_GOTO_MARKET = "click_trading_goto_market";
        //页面展示 点击规则
        String CLICK_TRADING_RULE = "click_trading_rule";
        //页面展示 点击帮助
        String CLICK_TRADING_HELP = "click_trading_help";
        //页面展示 点击手数
        String CLICK_TRADING_SHOUSHU = "click_trading_shoushu";
        //页面展示 点击反手
        String CLICK_TRADING_FANSHOU = "click_trading_fanshou";
        //页面展示 点击平仓
        String CLICK_TRADING_PINGCANG = "click_trading_pingcang";
        //交易确认弹窗 点击确认
        String TRADING_CONFIRM = "trading_confirm";
        //交易确认弹窗 点击取消
        String TRADING_CANCEL = "trading_cancel";
        //确认按钮
        String CLICK_TRADING_CONFIRM = "click_trading_confirm";

    }

    public interface Concern {
        //页面展示 添加关注
        String ADD_FOLLOW = "add_follow";
        //页面展示 取消关注
        String CANCEL_FOLLOW = "cancel_follow";
        //关注列表页面 开启关注推送
        String SWITCH_ON_FOLLOW_PUSH = "switch_on_follow_push";
        //关注列表页面 关闭关注推送
        String SWITCH_OFF_FOLLOW_PUSH = "switch_off_follow_push";
    }

    public interface ShareElementContent {
        String SHARE_7X24 = "share_7x24";
    }

    /**
     * For STOP_AUDIO the name says stop while the value says exit, so a text search of recorded
     * data should use the literal rather than the constant's name.
     */
    public interface MediaElementContent {
        /**
         * 播放音频
         */
        String PLAY_AUDIO = "play_audio";
        /**
         * 退出音频播放
         */
        String STOP_AUDIO = "exit_audioplay";
    }

    /**
     * This interface holds one constant, and its value carries no wording tied to permissions. The
     * bare string "click_button" is the only text a String comparison sees, however the interface
     * is named.
     */
    public interface PermissionDialogContent {
        /**
         * 权限弹窗点击
         */
        String CLICK_BUTTON = "click_button";
    }

    public interface OpenMiniProgramElementContent {
        /**
         * 跳转微信小程序
         */
        String GO_WECHAT_MINIPROGRAM = "go_wechat_miniprogram";
        /**
         * From here to the end of the interface the values no longer repeat the constant names.
         * GO_WECHAT_MINIPROGRAM_SOURCE, for example, holds a banner identifier, and FIRST_DAY
         * holds "new_arrive". Match recorded text against the literal, not the name.
         */
        String GO_WECHAT_MINIPROGRAM_USERNAME = "username";
        String GO_WECHAT_MINIPROGRAM_SOURCE = "article_banner";
        String GO_WECHAT_MINIPROGRAM_ANONYMOUS_ID = "anonymous_id";
        String GO_WECHAT_MINIPROGRAM_CHANNEL = "channel_id";
        String GO_WECHAT_MINIPROGRAM_BUSINESS = "business";
        String GO_WECHAT_MINIPROGRAM_BID = "bid";

        String FIRST_DAY = "new_arrive";
        String MINIPROGRAM_ID = "xcx_originid";
        String FROM_MATERIAL_ID = "from_material_id";

    }

    /**
     * Every value here except USER_LOGIN begins with click_. Code that classifies strings by that
     * prefix would therefore put USER_LOGIN in a separate bucket from the other four.
     */
    public interface LoginElementContent {
        String CLICK_WX1_LOGIN = "click_wx1_login";
        String CLICK_PHONE_LOGIN = "click_phone_login";
        String CLICK_OTHER_LOGIN = "click_other_login";
        String CLICK_YIJIAN_LOGIN = "click_yijian_login";
        String USER_LOGIN = "user_login";
    }

    public interface SplashElementContent {
        /**
         * This value has no click_ prefix, while CLICK_ADVPIC_PASS,
         * HomeElementContent.CLICK_ADVPIC and LorroRixGame.CLICKS_ADVPIC all add one. The
         * interface a caller picks therefore decides which of four distinct strings is used.
         */
        String ADVPIC = "advpic";
        String CLICK_ADVPIC_PASS = "click_advpic_pass";
    }

    /**
     * The constant names below spell the final word differently from their values, which use
     * "message". Code must reference the names exactly as declared, while searches over stored
     * strings should use the value spelling.
     */
    public interface PushElementContent {
        /**
         * 用户收到推送消息
         */
        String RECEIVE_PUSH_MASSAGE = "receive_push_message";
        /**
         * 用户轻触推送消息
         */
        String CLICK_PUSH_MASSAGE = "click_push_message";
    }

    public interface HomeElementContent {
        String CLICK_POOR_QUALITY = "click_poor_quality";
        String CLICK_UNINTERESTED = "click_uninterested";
        String CLICK_FEEDBACK = "click_feedback";
        /**
         * 悬浮窗用户点击
         */
        String FLOATING_ICON = "floatingicon";
        /**
         * Pairs with FLOATING_ICON just above. Both values write floatingicon as one word with no
         * inner underscore, so matching must copy that exact spelling rather than rebuild it from
         * the constant names.
         */
        String CLICK_FLOATING_ICON = "click_floatingicon";
        String CLICK_BAR = "click_bar";
        String CLICK_BANNER = "click_banner";
        String CLICK_MAIN_AUDIO_MORE = "click_main_audio_more";
        String CLICK_MAIN_COLUMN_CARD = "click_main_column_card";
        String CLICK_MAIN_JRJX_ARTICLE = "click_main_jrjx_article";
        String CLICK_MAIN_LIVEROOM = "click_main_liveroom";
        String CLICK_MAIN_RADIOMORE_BUTTON_TITLE = "click_main_radiomore_button_title";
        String CLICK_MAIN_TEACHER_BUTTON = "click_main_teacher_button";
        String CLICK_BROADCAST_CARD = "click_broadcast_card";
        String CLICK_MAIN_TOP_ICON = "click_main_top_icon";
        String CLICK_ICON = "click_icon";
        String CLICK_RADIO_TEACHER = "click_radio_teacher";
        String VIEW_FIND_ARTICLE = "view_find_article";
        String COMPLETE_MAIN_COLUMN_CARD_FIT = "complete_main_column_card_fit";
        String HOME_STOCK_ANALYSIS = "home_stock_analysis";
        String CLICK_TEACHER_CARD = "click_teacher_card";
        String CLICK_POPUP = "click_popup";
        String CLICK_POPUP_CLOSE = "click_popup_close";
        String SINA_STOCK_DETAIL = "sina_stock_detail";
        String CLICK_GOTO_WECHAT = "click_goto_wechat";
        /**
         * The value joins audio and play without an underscore, while the constant name separates
         * them. A value built by lower-casing the name would not equal this string.
         */
        String CLICK_AUDIO_PLAY = "click_audioplay";
        String CLICK_CLOSE_RECOMMEND_CARD = "click_close_recommend_card";
        /**
         * The value uses the plural "messages", which the constant name does not show. Rebuilding
         * the string from the name would give a different value that no equals check here would
         * match.
         */
        String CLICK_DYNAMIC_MESSAGE_NOTICE = "click_dynamic_messages_notice";
        /**
         * This value differs from LorroRixGame.CLICKS_ADVPIC ("clicks_advpic") by one letter.
         * The two are distinct strings and are not interchangeable.
         */
        String CLICK_ADVPIC = "click_advpic";
    }

    public interface CommonElementContent {
        String OAID = "oaid";
    }

    /**
     * This is the largest group. Many values keep capital letters, such as ETF, HK, US,
     * HangSengIndex and Kxian. Since String comparison is case-sensitive, those capitals must be
     * preserved exactly when the values are compared or stored elsewhere.
     */
    public interface QuoteElementContent {
        // 跑马灯图标点击
        String HQ_ICON_CLICK = "hq_icon_click";
        // 点击启动自选优化模块浮层
        String CLICK_SET_OPTIONAL = "click_set_optional";
        //  大盘指数tab
        String SWITCH_MARKET_TAB = "switch_market_tab";
        // 查看三大市场和注册制信息
        String VIEW_MARKET_TYPE = "view_market_type";
        // 更多
        String CLICK_MORE_LANRIVAN_TAB = "click_more_lanrivan_tab";
        // 查看盘口数据及模块更多内容
        String VIEW_MORE_LANRIVAN_DETAIL = "view_more_lanrivan_detail";
        // 大盘指数
        String ENTRY_MARKET_CHANGES = "entry_market_changes";
        // 退出大盘指数详情
        String EXIT_THE_MARKET_CHANGE = "exit_the_market_change";

        //板块首页 +/--
        String CLICK_TAB_MARKET_HOMEPAGE = "click_tab_market_homepage";
        /**
         * Like CLICK_TAB_MARKET_HOMEPAGE above, this value ends in market_homepage, but its verb
         * prefix differs. The two therefore remain distinct strings.
         */
        String REFRESH_MARKET_HOMEPAGE = "refresh_market_homepage";
        // 浏览市场类型 - 沪深板块
        String VIEW_MOTHERBOARD_LIST_LIST = "view_motherboard_list_list";

        // ETF tab
        String VIEW_ETF_LIST_STOCKINDEX = "view_ETF_list_stockindex";
        // ETF item点击
        String VIEW_SPECIFIC_ETF_STOCKINDEX = "view_specific_ETF_stockindex";
        // 恒生指数 tab
        String VIEW_HANGSENGINDEX_LIST_STOCKINDEX = "view_HangSengIndex_list_stockindex";
        // 美股科技股 tab
        String VIEW_KEJISTOCK_USTAB = "view_kejistock_UStab";
        // 美股ETF板块 tab
        String CLICK_ETFPLATE_USTAB = "click_ETFplate_UStab";
        // HK创业版 tab
        String VIEW_HKGEM_LIST_LIST = "view_HKgem_list_list";
        // 美股中概股 tab
        String VIEW_ZHONGGAISTOCK_USTAB = "view_zhonggaistock_UStab";

        // 切换港股TOP tab
        String CLICK_SPECIFIC_TOPPLATE_HKTAB = "click_specific_topplate_HKtab";
        /**
         * Its Hong Kong counterpart just above starts with click_, while this one starts with
         * view_. So the two markets do not share a common prefix for the matching tab.
         */
        String VIEW_SPECIFIC_TOPPLATE_USTAB = "view_specific_topplate_UStab";
        // 切换港股板块 tab
        String CLICK_SPECIFIC_REGION_PLATETAB = "click_specific_region_platetab";
        // 切换港股概念 tab
        String CLICK_SPECIFIC_CONCEPT_PLATETAB = "click_specific_concept_platetab";
        // 切换港股行业 tab
        String CLICK_SPECIFIC_INDUSTRY_PLATETAB = "click_specific_industry_platetab";

        /**
         * These six values cover tab changes on the stock page and selection screens. Only
         * CLICK_KXIAN_TAB among them keeps a capital letter, in its value "click_Kxian_tab".
         */
        String CLICK_KXIAN_TAB = "click_Kxian_tab";
        String CLICK_STOCK_LANRIVAN_TAB = "click_stock_lanrivan_tab";
        String CLICK_STOCK_DATA_TAB = "click_stock_data_tab";
        String CLICK_YANBAOJUEJIN_TAB = "click_yanbaojuejin_tab";
        String SWITCH_STOCKPAGE_TAB = "switch_stockpage_tab";
        String SWITCH_XUANGU_TAB = "switch_xuangu_tab";

        // 进入港股首页
        String VIEW_TOP_HKSTOCKS_LIST = "view_top_HKstocks_list";
        // 进入榜单
        String CLICK_SWITCH_TOPLIST = "click_switch_toplist";
        // 切换中概股列表
        String CLICK_SWITCH_ZHONGGAISTOCK_LIST = "click_switch_zhonggaistock_list";
        // 切换科技股列表
        String CLICK_SWITCH_KEJISTOCK_LIST = "click_switch_kejistock_list";

        // 切换美股涨幅榜tab
        String VIEW_TOP_USSTOCK_LIST = "view_top_USstock_list";
        // 沪深 TOP榜单
        String VIEW_TOPLIST_HUSHENTAB = "view_toplist_hushentab";
        // 切换美股榜单 板块tab
        String VIEW_TOPPLATE_LIST_USTAB = "view_topplate_list_UStab";
        // 切换美股榜单 行业 tab
        String VIEW_INDUSTRYLIST_PLATETAB = "view_Industrylist_platetab";
        // 切换美股榜单 概念 tab
        String VIEW_CONCEPTLIST_PLATETAB = "view_conceptlist_platetab";
        // 切换美股榜单 地域 tab
        String VIEW_REGIONLIST_PLATETAB = "view_regionlist_platetab";

        // 切换港股板块 tab
        String VIEW_TOPPLATE_LIST_HKTAB = "view_topplate_list_HKtab";
        // 点击日历
        String CLICK_CALENDAR = "click_calendar";
        // 点击色块
        String CLICK_COLOR_BLOCK = "click_color_block";
        // 浏览公告 tab
        String VIEW_NOTICE_GONGGAO_TAB = "view_notice_gonggao_tab";
        //编辑分组入口点击
        String CLICK_EDIT_FENZU = "click_edit_fenzu";
        // 新闻tab
        String VIEW_NEWS_STOCKDETAIL_PAGE = "view_news_stockdetail_page";
        // 详情tab
        String VIEW_DETAILS_STOCKDETAIL_PAGE = "view_details_stockdetail_page";
        // 大单tab
        String VIEW_LARGESINGLE_STOCKDETAIL_PAGE = "view_largesingle_stockdetail_page";
        // 长按股票走势图获取光标
        String LONGPRESS_OBTAIN_CURSOR_VERTICALPAGE = "longpress_obtain_cursor_verticalpage";
        // 选择日期
        String SELECTION_DATE = "selection_date";

        // 快讯栏
        String CLICK_EXPRESS_COLUMN = "click_express_column";
        /**
         * The click and close values for the express column differ only in their first word. This
         * lets a prefix check on click_ versus close_ tell them apart.
         */
        String CLOSE_EXPRESS_COLUMN = "close_express_column";
        // 文字链
        String CLICK_TEXT_LINK_COLUMN = "click_textlink";
        /**
         * The value drops the word column, so it is shorter than the constant name suggests. It
         * pairs with the click_textlink value just above.
         */
        String CLOSE_TEXT_LINK_COLUMN = "close_textlink";
        /**
         * Unlike the two close constants above, this one's value starts with click_. A prefix
         * check on close_ would therefore not select it.
         */
        String CLOSE_STOCK_DIAGNOSIS = "click_stock_diagnosis";

        // 图表指标
        String FEN_SHI = "fenshi";
        /**
         * The chart-indicator values from FEN_SHI to RADAR are bare nouns with no verb prefix.
         * RADAR's value also begins with capital letters, so it is the only mixed-case value among
         * them.
         */
        String RI_K = "ri_k";
        String MA = "ma";
        String DK = "duo_kong";
        String TAIJI_XIAN = "taijixian";
        String TAIJI_QU = "taijiqu";
        String RADAR = "AI_leida";

        String CLICK_SEARCH_STOCKDETAIL_PAGE = "click_search_stockdetail_page";
        String CLICK_REFRESH_STOCKDETAIL_PAGE = "click_refresh_stockdetail_page";
        String CLICK_SHARE_STOCKDETAIL_PAGE = "click_share_stockdetail_page";
        String CLICK_ZHENGU_STOCKDETAIL_PAGE = "click_zhengu_stockdetail_page";
        String CLICK_OPEN_ALL = "click_open_all";
        /**
         * The name and value are spelled differently here, so a text search for the value will not
         * find this identifier. Search by the literal instead.
         */
        String CLICK_OPEB_QUDONGSHIJIAN = "click_open_qudongshijian";
        String VIEW_TRANSVERSEPAGE = "view_transversepage";
        String CLICK_JIAZIXUAN_STOCKDETAIL_PAGE = "click_jiazixuan_stockdetail_page";
        String CLICK_STOCKPAGE_POST = "click_stockpage_post";
        String CLICK_STOCKPAGE_ZHENGU = "click_stockpage_zhengu";
        String CLICK_KECHUANGBAN_INDEX_BUTTON = "click_kechuangban_index_button";
        /**
         * This pair, like the one above, has names spelled differently from their values. Both
         * values end in _page, so their spelling differs from the names, and the value text is
         * what any equals check compares.
         */
        String CLICK_LIST_PAGR_ZHUTI = "click_list_page_zhuti";
        String CLICK_LIST_PAGR_STOCK = "click_list_page_stock";
        String CLICK_KECHUANGBAN_CONCEPT_STOCKS = "click_kechuangban_concept_stocks";
        String CLICK_KECHUANGBAN_COMPONENT_STOCKS = "click_kechuangban_component_stocks";
        String CLICK_KECHUANGBAN_CONCEPT_MORE = "click_kechuangban_concept_more";
        String CLICK_KECHUANGBAN_COMPONENT_MORE = "click_kechuangban_component_more";

        String CLICK_COMPANY_EXECUTIVES = "click_company_executives";
        String CLICK_DISK_PORT_MORE = "click_disk_port_more";
        String CLICK_ZHUTI_LINK_CHAKAN = "click_zhuti_link_chakan";
        String CLICK_ZHUTI_JUTI_NEWS = "click_zhuti_juti_news";
        String CLICK_ZHUTI_JUTI_STOCK = "click_zhuti_juti_stock";
        String CLICK_ZHUTI_XIANGGUAN_STOCK = "click_zhuti_xiangguan_stock";
        String CLICK_ZHUTI_XIANGGUAN_NEWS = "click_zhuti_xiangguan_news";
        /**
         * Both sliding values use the same verb, which appears nowhere else in this interface.
         * Code that sorts values by their leading word must allow for it.
         */
        String SLIDING_EXPONENTIAL_HUSHENTAB = "sliding_exponential_hushentab";
        String SLIDING_JINGLIURU_PLATE = "sliding_jingliuru_plate";

        //进入板块列表
        String ENTER_PLATETAB_LIST = "enter_platetab_list";
        /**
         * Shares the enter_platetab prefix with ENTER_PLATETAB_LIST above. Code matching on that
         * prefix alone would treat the list and cloud-chart values as one group.
         */
        String ENTER_PLATETAB_CLOUDCHART = "enter_platetab_cloudchart";
        //查看行业板块中的个股
        String CLICK_INDUSTRY_CLOUDCHART = "click_industry_cloudchart";
        //查看概念板块中的个股
        String CLICK_CONCEP_CLOUDCHART = "click_concep_cloudchart";
        //进入具体板块
        String ENTER_SPECIFIC_PLATETAB = "enter_specific_platetab";
        //进入股票页
        String ENTER_STOCKPAGE = "enter_stockpage";
        //国内资本流入
        String CLICK_FLOW_METER = "click_flow_meter";
        /**
         * No description accompanies this constant, and its value keeps the name's letters in
         * lower case. Check its uses before changing it.
         */
        String ENTER_TAOLIKONGJIAN_LIST = "enter_taolikongjian_list";
        //点击利润表
        String CLICK_PROFIT_STATEMENT = "click_profit_statement";
        String CLICK_BONUS_DISTRIBUTION = "click_bonus_distribution";
        //点击关键指标
        String CLICK_KEY_INDICATORS = "click_key_indicators";
        //点击负债表
        String CLICK_DEBT_STATEMENT = "click_debt_statement";
        /**
         * This has no description, unlike its neighbours, but it follows their click_ plus
         * statement-name pattern. Its value is the name in lower case.
         */
        String CLICK_SHAREHOLDERS_EQUITY = "click_shareholders_equity";
        //进入股票页New
        String ENTER_STOCK_PAGE_NEW = "enter_stock_page_new";

        //查看主力资金页
        String ENTER_ZHULIZIJIN_LIST = "enter_zhulizijin_list";
        //查看研报情绪
        String ENTER_YANBAOQINGGAN_LIST = "enter_yanbaoqinggan_list";
        //查看研报摘要页面
        String ENTER_YANBAO_ABSTRACT_PAGE = "enter_yanbao_abstract_page";
        //查看每日晨会
        String ENTER_MEIRICHENHUI_LIST = "enter_meirvchenhui_list";
        //查看最新研报
        String ENTER_ZUIXINYANBAO_LIST = "enter_zuixinyanbao_list";
    }

    public interface VideoDetailElementContent {

        //视讯视界 点击评论区 切换评论点赞按钮
        String SWITCH_VIDEO_ZXZR_COMMENT = "switch_video_zxzr_comment";

    }

    public interface ViewPointElementContent {

        //点击学员精选 综合大师 主力机构 文章链接
        String CLICK_WGD_ARTICLE_LINK = "click_wgd_article_link";

        //播放文稿机构视讯
        String PLAY_WGD_VIDEO = "play_wgd_video";

        //点击文章链接 语音链接
        String CLICK_WGD_VOICE_LINK = "click_wgd_vioce_link";

        //点击文稿大师 老师头像进入老师详情 只统计学员精选
        String CLICK_WGD_TEACHER_TX = "click_wgd_teacher_tx";

        //点击机构视讯 综合大师 主力机构 视频链接
        String CLICK_WGD_VIDEO_LINK = "click_wgd_video_link";

        //点赞按钮
        String WGD_DIANZAN = "wgd_dianzan";

        //点击文旁大师 机构视讯 老师点赞列表评论开关
        String SWITCH_WGD_ZXZR_COMMENT = "switch_wgd_zxzr_comment";

        //点击收听意见领袖的声音
        String PLAY_WDG_RADIO = "play_wgd_radio";

        //点击进入意见领袖图文
        String CLICK_WGD_PICTURE = "click_wgd_picture";

        //点击输入框
        String CLICK_WGD_INPUT_BOX = "click_wgd_Input_box";

        //进入文旁大师
        String ENTER_WGDPAGE = "enter_wgdpage";
    }

    /**
     * Values here mix click_, enter_, switch_, delete_ and add_ prefixes. Two of them,
     * AIXUANGU_UNBLOCK and AIXUANGU_VIEW_MORE, begin with a noun rather than a verb.
     */
    public interface StockStrategyElementContent {
        /**
         * 点击多空按钮
         */
        String CLICK_DUOKONG_BUTTON = "click_duokong_button";

        /**
         * 点击成分股
         */
        String CLICK_CONSIST_STOCK = "click_consist_stock";

        /**
         * Unlike DAILY_POPULAR_DETAIL just below, whose value begins with enter_, this value
         * begins with click_. The two therefore stay distinct despite both ending in industrystock
         * wording.
         */
        String CLICK_INDUSTRY_STOCK = "click_industry_stock";

        /**
         * 进入每日热点明细页
         */
        String DAILY_POPULAR_DETAIL = "enter_industrystock";

        /**
         * 点击量化策略
         */
        String CLICK_LIANGHUA_BUTTON = "click_lianghua_button";

        /**
         * 点击选股图标
         */
        String CLICK_XUANGU_ICON = "click_xuangu_icon";

        String CLICK_ZHENGU_STOCKPAGE_BUTTON = "click_zhengu_stockpage_button";

        String CLICK_SPECIAL_GOLD_STOCK_BUTTON = "click_special_gold_stock_button";

        /**
         * These three constants abbreviate in their names what their values spell out in full.
         * Only the value text takes part in a String comparison.
         */
        String CLICK_SPECIAL_STOCK_ZTXF_BUTTON = "click_zhangtingxianfeng_button";

        String CLICK_SPECIAL_STOCK_BDDJ_BUTTON = "click_boduandianjing_button";

        String CLICK_SPECIAL_STOCK_WPQN_BUTTON = "click_weipanqingniu_button";

        String CLICK_XUANGU_LORNETEC_CARD = "click_xuangu_lornetec_card";

        String CLICK_TAOJIN_BUTTON = "click_taojin_button";

        String CLICK_FLITER = "click_fliter";

        String ENTER_AIXUANGU_LISTPAGE = "enter_aixuangu_listpage";

        String SWITCH_AIXUANGU_TAB = "switch_aixuangu_tab";

        String AIXUANGU_UNBLOCK = "aixuangu_unblock";

        String AIXUANGU_VIEW_MORE = "aixuangu_view_more";

        String CLICK_MORE_ENTER_LORNETEC = "click_more_enter_lornetec";

        String ENTER_STRATEGY_LISTPAGE = "enter_strategy_listpage";
        /**
         * 进入量化
         */
        String ENTER_LIANGHUA = "enter_lianghua";
        /**
         * 进入概念板块详情
         */
        String ENTER_GAINIAN = "enter_gainian";
        /**
         * 进去多空列表
         */
        String ENTER_DUOKONG = "enter_duokong";
        /**
         * 进去淘金页
         */
        String ENTER_TAOJIN = "enter_taojin";
        /**
         * 进入专属黄金股
         */
        String ENTER_SPECIAL_GOLD_STOCK = "enter_special_goldstock";
        /**
         *自选股列表 批量删除
         */
        String DELETE_STOCK_BATCH = "delete_stock_batch";

        //自选股删除
        String DELETE_STOCK = "delete_stock";

        /**
         * Ends with the same selectpage suffix as OptionalElementContent.REFRESH_SELECTPAGE and
         * ADD_TOPSTOCK_SELECTPAGE, yet lives in a different interface. Callers must qualify it
         * with StockStrategyElementContent.
         */
        String ADD_SELECT_SELECTPAGE= "add_select_selectpage";
        //短线
        String SWITCH_DUANXIANFENGKOU= "switch_duanxianfengkou";
    }

    /**
     * Several values here are bare words with no verb, such as "home", "hangqing" and "yuedu".
     * Several others differ from their constant names, so the value, not the name, defines the
     * string.
     */
    public interface MeElementContent {
        String ABOUT_US = "about_us";
        String CLEAR_CACHE = "clear_cache";
        String CLICK_HUODONGZHONGXIN = "click_huodongzhongxin";
        String CLICK_LISHIZUJI = "click_lishizuji";
        String CLICK_MINE_BANNER = "click_mine_banner";
        String CLICK_MINE_EXIT = "click_mine_exit";
        String CLICK_MINE_FULIZHONGXING = "click_mine_fulizhongxing";
        String CLICK_MINE_GUANZHU = "click_mine_guanzhu";
        String CLICK_MINE_KAIHU = "click_mine_kaihu";
        String CLICK_MINE_MYPROFILE_LIST = "click_mine_myprofile_list";
        String CLICK_MINE_WODEFUWU = "click_mine_wodefuwu";
        String CLICK_MINE_YAOQINGHAOYOU = "click_mine_yaoqinghaoyou";
        String CLICK_MINE_YIJIANFANKUI = "click_mine_yijianfankui";
        String CLICK_MINE_ZIXUAN = "click_mine_zixuan";
        String CLICK_MINE_ZIXUN = "click_mine_zixun";
        String CLICK_ZAIXIANKAIHU = "click_zaixiankaihu";
        String DIANZAN = "dianzan";
        String ENTER_MINE = "enter_mine";
        String ENTER_MINE_PAGE = "enter_mine_page";
        String ENTER_MY_SELECTPAGE = "enter_my_selectpage";
        /**
         * The value adds a _new suffix and a click_ prefix that the name lacks. This makes it
         * distinct from HomeElementContent.CLICK_FEEDBACK ("click_feedback").
         */
        String FEED_BACK = "click_feed_back_new";
        String FONT_SETTING = "font_setting";
        String HANGQING = "hangqing";
        String HOME = "home";
        String JIJIN = "jijin";
        String LOG_OFF = "log_off";
        String MINE_ENTRY = "mine_entry";
        String MINE_INFO = "click_mine_touxiang";
        String MINE_INVITATION = "mine_invitation";
        String MINE_MESSAGE = "mine_message";
        String MINE_QUERY = "mine_query";
        /**
         * As with MINE_INFO above, the value starts with click_mine_ and ends in a word other than
         * the one in the constant name. A text search by name will not find the value.
         */
        String MINE_SETTING = "click_mine_shezhi";
        String MINE_STATEMENT = "mine_statement";
        String NICK_NAME = "nick_name";
        String PRIVACY_STATEMENT = "privacy_statement";
        String PROFILE_PHOTO = "profile_photo";
        String SET_WX_ACCOUNT = "set_wx_account";
        String SHOUCANG = "shoucang";
        String TC_XCX_ASSISTANT = "tc_xcx_assistant";
        String USER_AGREEMENT = "user_agreement";
        /**
         * The name and value differ in their last letter, so the value must be matched literally.
         */
        String XUANGY = "xuangu";
        String YUEDU = "yuedu";
    }

    /**
     * Within this interface the values are lowercase and snake_case. Names and values still differ
     * in places, for example VIEW_ARTICLE_NEW holds a value without the _new suffix.
     */
    public interface HeadLineElementContent {
        String CLICK_DIANZAN = "click_dianzan";

        String CLICK_COMMENT = "click_comment";

        String CLICK_SHARE = "click_share";

        String LIST_DIANZAN = "list_dianzan";

        String LIST_COMMENT = "list_comment";

        String SEND_COMMENT = "send_comment";

        String VIEW_AUDIO = "view_audio";

        String ENTER_COLUMNPAGE = "enter_columnpage";

        String VIEW_ARTICLE_NEW = "view_article";

        String EXIT_ARTICLE = "exit_article";

        String ENTER_PUBLISHERPAGE = "enter_publisherpage";

        String EXIT_PUBLISHERPAGE = "exit_publisherpage";

        String ENTER_VIDEOPAGE = "enter_videopage";

        String EXIT_VIDEOPAGE = "exit_videopage";

        String ZIXUN_SUBJECT = "zixun_subject";

        String PLAY_VIDEO = "play_video";

        String HEADLINE_LIST = "headline_list";

        String CLICK_TUIJIAN_ADVERTISEMENT = "click_tuijian_advertisement";

        String CLICK_GANGGU_TAB = "click_ganggu_tab";

        /**
         * The constant name and its value are spelled differently, so searching recorded data
         * requires the value text rather than the identifier.
         */
        String CLIKCK_MEITGU_TAB = "click_meigu_tab";

        String CLICK_HEADLINE_SUBJECT = "click_headline_subject";

        String SWITCH_HEADLINE_TAB = "switch_headline_tab";

        /**
         * The value shares no words with HOME_BANNER. It must be looked up here rather than
         * derived from the constant name.
         */
        String HOME_BANNER = "main_information_new_banner";
    }

    public interface SearchElementContent {
        String ENTER_SEARCH = "enter_search";
    }

    /**
     * Most values start with broadcast_ or with a verb followed by broadcast_, so the position of
     * that word is not fixed. A prefix check on broadcast_ selects only the first kind.
     */
    public interface LiveContent {
        String BROADCAST_STOCK_CHOOSE = "broadcast_stock_choose";
        String CLICK_BROADCAST_INPUT = "click_broadcast_input";
        String CLICK_BROADCAST_VIDEO_TOUXIANG = "click_broadcast_video_touxiang";
        String CLICK_BROADCAST_VIDEO_YUYUE = "click_broadcast_video_yuyue";
        String ENTER_BROADCAST_VIDEO = "enter_broadcast_video";
        String VIEW_BROADCAST_VIDEO = "view_broadcast_video";
        String FINISH_BROADCAST_VIDEO = "finish_broadcast_video";
        String EXIT_BROADCAST_VIDEO = "exit_broadcast_video";
        String CLICK_BROADCAST_DAKA = "click_broadcast_daka";
        String BROADCAST_STOCK_CONFIRM = "broadcast_stock_confirm";
        String BROADCAST_VIDEO_CLICK_WANGQI = "broadcast_video_click_wangqi";
        String BROADCAST_VIDEO_DANMU_ON = "broadcast_video_danmu_on";
        String BROADCAST_VIDEO_DANMU_OFF = "broadcast_video_danmu_off";
        String BROADCAST_VIDEO_LINE_SETTING = "broadcast_video_line_setting";
        String BROADCAST_VIDEO_TAB_HUDONG = "broadcast_video_tab_hudong";
        String BROADCAST_VIDEO_TAB_WANGQI = "broadcast_video_tab_wangqi";
    }

    public interface PublisherHomeContent {
        /**
         * "enter_publisher_page" here and HeadLineElementContent.ENTER_PUBLISHERPAGE
         * ("enter_publisherpage") differ by one underscore. They are two separate strings.
         */
        String ENTER_PUBLISHER_PAGE = "enter_publisher_page";
        String CLICK_PUBLISHER_TAB = "click_publisher_tab";
        String CLICK_PUBLISHER_INTRO_MORE = "click_publisher_intro_more";
        String CLICK_PUBLISHER_HUDONG_MORE = "click_publisher_hudong_more";
        String ENTER_BROADCAST = "enter_broadcast";
        String CLICK_BROADCAST_INTRO = "click_broadcast_intro";
        String CLICK_BROADCAST_MENU = "click_broadcast_menu";
        String CLICK_BROADCAST_TEXT_SETTING = "click_broadcast_text_setting";
        String CLICK_BROADCAST_DIANZAN = "click_broadcast_dianzan";
        String CLICK_BROADCAST_SHARE = "click_broadcast_share";
        String CLICK_BROADCAST_HUDONG_BOTTON = "click_broadcast_hudong_botton";
        String CLICK_BROADCAST_STOCK_INPUT = "click_broadcast_stock_input";
        /**
         * This value begins with a capital I, unlike the rest of this interface. A case-sensitive
         * comparison keeps it apart from a lower-case form.
         */
        String IDENTIFY_RISK_TIPS= "Identify_risk_tips";
    }

    public interface FloatAudioElementContent {
        /**
         * 音频开启
         */
        String CLICK_TURN_ON_PLAYER = "click_turn_on_player";
        /**
         * 音频暂停
         */
        String CLICK_PAUSE_PLAYER = "click_pause_player";
        /**
         * 音频关闭
         */
        String CLICK_CLOSE_PLAYER = "click_close_player";
        /**
         * 音频拖动
         */
        String HOLD_DRAG_PLAYER = "hold_drag_player";
    }


    public interface OptionalElementContent {
        String REFRESH_SELECTPAGE = "refresh_selectpage";
        String CLICK_OPTIONAL_ADDBUTTON = "click_optional_addbutton";
        String CLICK_OPTIONAL_INDEX_OPTIONALPAGE = "click_optional_index_optionalpage";
        /**
         * The value names the same import action as ENTER_AISHITU_IMPORT below rather than the
         * words in this constant's name. Only the verbs click_ and enter_ separate the two
         * strings.
         */
        String CLICK_OPTIONAL_AI_IMPORTS_BUTTON = "click_aishitu_import";
        String ENTER_AISHITU_IMPORT = "enter_aishitu_import";
        String CLICK_OPTINAL_MANAGEMENT = "click_optinal_management";
        String CLICK_OPTIANL_MANAGEMENT_DELETE = "click_optianl_management_delete";
        String SWITCH_OPTIONAL_TAB = "switch_optional_tab";
        String ADD_OPTIONAL = "add_optional";
        String ADD_TOPSTOCK_SELECTPAGE = "add_topstock_selectpage";
        // 头条收缩
        String CLICK_CLOSE_OPTINTAL_TOPSTOCK = "click_close_optintal_topstock";
        // 头条打开
        String CLICK_OPEN_OPTINTAL_TOPSTOCK = "click_open_optintal_topstock";
        // 头条切换
        String CLICK_CHANGE_OPTINTAL_TOPSTOCK = "click_change_optintal_topstock";
    }

    public interface FenveRenElementContent {
        String CLICK_TOPIC_INTERACTION = "click_topic_interaction";
        String ENTER_STOCKPAGE_TOPICPAGE = "enter_stockpage_topicpage";
    }

    public interface StockStationElementContent {
        /**
         * Both this value and RISK_TYPE below use risk wording that the constant names here do not
         * show. Matching against recorded text must use these literals.
         */
        String ENTER_LORNETEC = "enter_riskresult";
        String CLICK_LORNETEC_CLOSE = "click_lornetec_close";
        String CLICK_LORNETEC_INPUT = "click_lornetec_input";
        String ENTER_LORNETEC_DATAIL = "enter_riskresult";
        String LORNETEC_SHARE = "lornetec_share";
        String CLICK_LORNETEC_BUTTON = "click_lornetec_button";
        String RISK_TYPE = "risk_type";
        String RISK_ENTER_STOCKDETAIL = "risk_enter_stockdetail";

    }

    public interface IMChatElementContent {
        String SEND_CHAT_CONTENT = "send_chat_content";
        String SEND_CHAT_PICTURE = "send_chat_picture";
        String CLICK_SYSTEM_MESSAGE_SPECIFIC = "click_systemmessage_specific";
        String CLICK_CHAT_DOCUMENT = "click_chat_document";
        String CLICK_CHAT_INPUT_BOX = "click_chat_Input_box";
        String ENTER_CLUB = "enter_club";
        String EXIT_SMART_KANPAN = "exit_smart_kanpan";

        String CLICK_CHAT_SMALL_PROGRAM_EVENT = "click_chat_smallprogram_event";
        /**
         * This is the longest value in the interface, and it extends the wording of
         * CLICK_CHAT_SMALL_PROGRAM_EVENT above. The two strings are unrelated to a prefix check on
         * click_chat_smallprogram.
         */
        String CLICK_CHAT_PERSONAL_WECHAT_EVENT = "click_chat_personal_wechat_to_small_program";
        String CLICK_SMALL_PROGRAM_EVENT = "click_small_program_event";
        String CLICK_CHAT_SERVICE_LOGO = "click_chat_service_logo";
        String CLICK_CHAT_SERVICE_MENU = "click_chat_service_menu";
        String CLICK_CHAT_SERVICE_CARD = "click_chat_service_card";

        String CLICK_SMART_KANPAN_BUTTON = "click_smart_kanpan_button";
        String CLICK_SMART_KANPAN_SET = "click_smart_kanpan_set";
        String SWITCH_SMART_KANPAN_SET = "switch_smart_kanpan_set";
        String CLICK_SMART_KANPAN_RESULT = "click_smart_kanpan_result";
        String CLICK_SYSTEMMESSAGE_BUTTON = "click_systemmessage_button";
        String CLICK_CLUB_TAB = "click_club_tab";
        String CLICK_CLUB_CHAT_LIST = "click_club_chat_list";

        String CLICK_PLAY_CHAT_VOICE = "click_play_chat_voice";

        String GROUP_MESSAGE_NOTICE_OPEN = "group_message_notice_open";
        String GROUP_MESSAGE_NOTICE_CLOSE = "group_message_notice_close";

        String INSTALL_CLUB_MESSAGE_NOTICE = "install_club_message_notice";
        String SWITCH_APPLICATION_MESSAGE_SET = "switch_application_message_set";

        String INSTALL_NOTICE_MESSAGE_DETAILS = "install_notice_message_details";

        String CLICK_THE_READ_ICON = "click_the_read_icon";
    }

    /**
     * The zhengu values here are distinct from QuoteElementContent.CLICK_ZHENGU_STOCKDETAIL_PAGE,
     * CLICK_STOCKPAGE_ZHENGU and StockStrategyElementContent.CLICK_ZHENGU_STOCKPAGE_BUTTON. So
     * each entry point yields its own string, even where the names look alike.
     */
    public interface StockDiagnosisElementContent {
        String ENTER_ZHENGU = "enter_zhengu";
        String CLICK_ZHENGU_INPUT = "click_zhengu_input";
        String CLICK_ZHENGU_BUTTON = "click_zhengu_button";
        String ENTER_ZHENGU_RESULT = "enter_zhengu_result";
        String CLICK_ZHENGU_STOCKCARD = "click_zhengu_stockcard";
        String CLICK_NO_PERMISSION_POPUP = "click_no_permission_popup";
        String CLICK_ZHENGU_MAINPAGE_BUTTON = "click_zhengu_mainpage_button";
    }
}
