/*
 * Declares only string constants, grouped into nested interfaces by screen or feature, and most
 * groups are split into a Key interface holding attribute names and a Value interface holding the
 * strings those attributes take. There are no methods and no mutable state: every field in an
 * interface is implicitly public, static and final, so callers read each one as
 * SensorsElementAttr.Group.NAME. Each field is a compile-time constant, so its value is copied
 * into calling classes when they compile, and a changed value only reaches callers that are
 * recompiled. Many names recur across groups with different strings, so which enclosing interface
 * a caller picks decides the string it gets.
 */
package com.sina.ggt.sensorsdata;

/**
 * Serves only as a namespace: it declares nothing of its own, and every constant sits in a nested
 * interface, so no instance is needed to read any of them.
 */
public class SensorsElementAttr {

    /**
     * Every entry is a plain String, so nothing in the type system stops an entry meant as a value
     * from being passed where an attribute name is expected, or the reverse; the compiler accepts
     * either.
     */
    public interface HomeAttrKey {

        String AD_ID = "ad_id";
        /**
         * The three banner entries differ only in their ordinal suffix, and there is no array or
         * lookup over them, so a caller choosing by slot must map slot 0, 1 and 2 to FIRST, SECOND
         * and THIRD itself.
         */
        String BANNER_MAIN_FIRST = "banner_main_first";
        String BANNER_MAIN_SECOND = "banner_main_second";
        String BANNER_MAIN_THIRD = "banner_main_third";
        String POPUP = "popup";

        String TEACHER_ID = "teacher_id";
        String TEACHER_NAME = "teacher_name";
        String CARD_TYPE = "card_type";
        String STOCK_SYMBOL = "stock_symbol";
        String TITLE = "title";
        String BROADCAST_ADVERTISEMENT = "broadcast_advertisement";
        String AUDIO_ADVERTISEMENT = "audio_advertisement";

        /**
         * Holds the same string as WeChatGZHValue.FLOATINGICON, so equals treats the two as one
         * value whichever interface supplied it.
         */
        String FLOATINGICON = "floatingicon";
        String POSITION_TYPE = "position_type";
    }

    /**
     * ENTER_SOURCE here holds the same string as CommonAttrKey.ENTER_SOURCE and
     * ViewPointAttrKey.ENTER_SOURCE, so all three fill one attribute; SimulateStockAttrKey and
     * QuoteAttrKey use different strings under the same constant name.
     */
    public interface PublisherHomeKey {
        String PICTURE = "picture";
        String TEXTLINK = "textlink";

        //入口来源key
        String ENTER_SOURCE = "enter_source";
    }

    /**
     * The strings below are meant for the ENTER_SOURCE key above. Constant names do not always
     * match their strings: COURSE holds curriculum, so code or reports matching on the string must
     * use curriculum.
     */
    public interface PublisherHomeValue {
        //入口来源Value
        String DONGTAI = "dongtai";
        String HUDONG = "hudong";
        String WEIGUANDIAN = "weiguandian";
        String WANGQI = "wangqi";
        String COURSE = "curriculum";
        String HEADLINE = "headline";
        String VIDEO = "video";
        String ZHIBO = "zhibo";
        String AUDIO = "audio";
        String IM_CHAT = "im_chat";
        String BROADCAST_AD_ZHIBO = "broadcast_ad_zhibo";
        String BROADCAST_AD_HUDONG = "broadcast_ad_hudong";
        String SHORT_VIDEO = "short_video";
        String TEACHER_LIVE = "teacher_live";
        String TEACHER_LIVE_ADVANCE = "teacher_live_advance";
        String TEACHER_LIVE_BACK = "teacher_live_back";
        String ARTICLE_PAGE = "article_page";
        String SHIPIN_PAGE = "shipin_page";
        String TEACHER_PAGE = "teacher_page";
        String OTHER = "other";


    }

    /**
     * TURN_ON and TURN_OFF hold on and off, the same strings as IMListAttrValue.ON and OFF, so
     * either pair yields identical values.
     */
    public interface IMListAttrKey {
        String MESSAGE_TYPE = "message_type";
        String SYSTEM_MESSAGE = "system_message";
        String GO_TO_IM_SOURCE = "go_to_im_source";
        String TURN_ON = "on";
        String TURN_OFF = "off";
    }

    /**
     * Values for the MESSAGE_TYPE and SYSTEM_MESSAGE keys above; CAIBAO holds the same string as
     * OptionalAttrValue.CAIBAO.
     */
    public interface IMListAttrValue {
        //消息类型
        String CAIBAO = "caibao";
        String GGYDLIST = "ggydlist";
        String APPLICATION_MESSAGE = "application_message";
        //系统消息，未读,已读
        String SYSTEMMESSAGE = "systemmessage";
        /**
         * Holds the read-state strings unread and readed; these must be matched exactly as
         * spelled, since equals is case- and character-exact.
         */
        String UNREAD = "unread";
        String READED = "readed";

        //开启,关闭
        String OFF = "off";
        String ON = "on";

        String NOON_REVIEW = "noon_review";
        String NIGHT_COMMENTARY = "night_commentary";
        String OPTIONAL_WEEKLY_REPORT = "optional_weekly_report";
        String TRADING_HELP = "trading_help";
        String SMART_KANPAN = "smart_kanpan";
    }

    /**
     * ENTER_SOURCE here holds source, not enter_source as in CommonAttrKey, so switching the
     * enclosing interface changes which attribute gets filled; its string matches
     * StockStrategyAttrKey.SOUCE and QuoteAttrKey.ENTER_SOURCE_NEW.
     */
    public interface SimulateStockAttrKey {
        String ENTER_SOURCE = "source";
        String RED_PACKET_TYPE = "red_packet_type";
    }

    /**
     * The GAME_ entries parallel some unprefixed ones, such as MSZQ_BUTTON and GAME_MSZQ_BUTTON,
     * but every one is a distinct string, so the two sets never compare equal.
     */
    public interface SimulateStockAttrValue {

        //首页、我的账户，我的奖金 红包活动
        String RED_PACKET = "red_packet";
        String MSZQ_BUTTON = "mszq_button";
        String HOMEPAGE_MY_ACCOUNT = "homepage_my_account";
        String HOMEPAGE_MY_BONUS = "homepage_my_bonus";

        String OTHER = "other";
        String GAME_HOMEPAGE_BONUS = "game_homepage_bonus";
        String GAME_LUCKY_DRAW = "game_lucky_draw";
        String GAME_COMMENT_LIKE = "game_comment_like";
        String GAME_INPUT_BOX = "game_input_box";
        String GAME_MSZQ_BUTTON = "game_mszq_button";
    }

    /**
     * TYPE and TRADING_TYPE both hold type, so they name one attribute: putting TYPE then
     * TRADING_TYPE into a map leaves a single entry holding the second value.
     */
    public interface DailyGoldKey {
        String TYPE = "type";
        String SHOUSHU = "shoushu";
        String TRADING_TYPE = "type";
        String TYPE_OTHERS_NAME = "type_others_name";
    }

    /**
     * NEWS_ID holds the same string as HeadLineAttrKey.NEWS_ID, and ROOM_ID the same as
     * LiveRoomAttrKey.ROOM_ID, so either source yields the same attribute name.
     */
    public interface NewsAttrKey {

        String NEWS_ID = "news_id";
        String PUBLISHER_ID = "publisher_id";
        String PUBLISHER_NAME = "publisher_name";


        String ROOM_ID = "room_id";

    }

    /**
     * Pairs with ViewPointAttrValue further down. TYPE holds type, the same string as
     * CommonAttrKey.TYPE and several other groups' TYPE.
     */
    public interface ViewPointAttrKey {
        String ENTER_SOURCE = "enter_source";
        String CLICK_ZAN_SOURCE = "click_zan_source";
        String TYPE = "type";
        String VIDEO_TYPE = "video_type";
    }

    /**
     * Attribute names for chat screens; the values they take are in HuanXinMessageAttrValue below.
     */
    public interface HuanXinMessageAttrKey {
        String CHAT_DOCUMENT_TYPE = "chat_document_type";
        String CHAT_SERVICE_NAME = "chat_service_name";
        String CHAT_SERVICE_CARD_TYPE = "chat_service_card_type";
        String CHAT_SERVICE_CARD_TITLE = "chat_service_card_title";
        String CLUB_CHAT_LIST_NAME = "club_chat_list_name";
        String CLUB_CHAT_TYPE = "club_chat_type";

        String USER_TRANSFORMATION_PATH_TYPE = "user_transformation_path_type";
        String TAG = "tag";
        String SET_SWITCH = "set_switch";
    }

    public interface HuanXinMessageAttrValue {
        /**
         * File types are short lowercase labels, not file extensions; excel and ppt are stored as
         * those words.
         */
        String FILE_TYPE_DOC = "doc";
        String FILE_TYPE_PDF = "pdf";
        String FILE_TYPE_EXCEL = "excel";
        String FILE_TYPE_PPT = "ppt";
        String FILE_TYPE_MP3 = "mp3";
        String CHAT_GROUP = "chat_group";
        String CHAT_SERVICE = "chat_service";
        String LIVE = "live";
        String VIDEO = "video";
        String AUDIO = "audio";
        String GOLD_ASSISTANT = "gold_assistant";
        String ARTICLE = "article";
        String GE_REN_WEI_XIN = "gerenweixin";
        /**
         * OPEN and CLOSE hold open and close, which differ from IMListAttrValue.ON and OFF, so the
         * two switch pairs are not interchangeable.
         */
        String OPEN = "open";
        String CLOSE = "close";
        String SMART_KANPAN_LIST = "smart_kanpan_list";
    }


    /**
     * BUTTON_CONTENT is the only key here; its values are GUANZHU and GUANZHU's neighbour JIHUO in
     * PermissionDialogAttrValue.
     */
    public interface PermissionDialogAttrKey {
        String BUTTON_CONTENT = "button_content";
    }

    public interface PermissionDialogAttrValue {
        String GUANZHU = "guanzhu";
        String JIHUO = "jihuo";
    }

    public interface UserAttrKey {
        String USER_LOGIN_SOURCE = "user_login_source";
    }

    /**
     * USER_LOGIN_SOURCE_SPLASH holds click_advpic, so anything matching on the string must use
     * that text, not the constant name; USER_BIZ_CLUB holds the same string as
     * CommonAttrValue.CLUB.
     */
    public interface UserAttrValue {
        String USER_LOGIN_SOURCE_SPLASH = "click_advpic";
        String USER_BIZ_CLUB = "club";
    }

    /**
     * S_724 holds 724, while HeadLineAttrValue.TAB_7x24 holds 7*24 and
     * ShareAttrValue.SHARE_7X24_DETAILED_PAGE holds 7x24_detailed_page; these are three separate
     * strings. COLUMNPAGE holds the same string as ConcernAttrValue.COLUMN_PAGE.
     */
    public interface HeadLineAttrKey {
        String ARTICLE_TITLE = "article_title";
        String LIST = "list";
        String DETAILPAGE = "detailpage";
        String AUDIO_ID = "audio_id";
        String COLUMN_ID = "column_id";
        String NEWS_ID = "news_id";
        String AUDIO_TITLE = "audio_title";
        String S_724 = "724";
        String WGD = "wgd";
        String COLUMNPAGE = "columnpage";

    }

    /**
     * Mixes ASCII values with Chinese ones such as GGJD, TCWJ, RDZJ, HXZZD, MRFP and PHJJ; equals
     * compares the exact characters, and the compiler must read the source with the right encoding
     * or those literals become different characters.
     */
    public interface HeadLineAttrValue {
        String ZIXUN = "zixun";
        String TUOSHUIYANBAO = "tuoshuiyanbao";
        String YANBAO = "yanbao";
        String GUQUAN = "guquan";
        String CAIWU = "caiwu";
        String GGJD = "公告解读";
        String GONGGAO = "gonggao";
        String JIANKUANG = "jiankuang";
        String ZHIDING = "zhiding";
        String TCWJ = "题材挖掘";
        String RDZJ = "热点直击";
        String HXZZD = "会选早知道";
        String MRFP = "每日复盘";
        String ZIJIN = "zijin";
        String PHJJ = "盘后掘金";
        String YANBAOJUEJIN = "yanbaojuejin";
        String MORE = "more";
        String BROADCAST = "broadcast";
        String BROADCAST_VIDEO = "broadcast_video";
        /**
         * TAB_HK_US_STOCK holds gangmeigu, a string distinct from the separate ganggu and meigu
         * market values used elsewhere.
         */
        String TAB_HK_US_STOCK = "gangmeigu";

        String SUBJECT_HEAD = "subject_head";
        //专题页
        String SUBJECT_PAGE = "subjectpage";
        //tab
        String FOLLOW_LIST = "follow_list";
        String TAB_RECOMMEND = "recommend";
        /**
         * TAB_VIEW_POINT holds weiguandian, the same string as PublisherHomeValue.WEIGUANDIAN;
         * TAB_OPTIONAL holds zixuan.
         */
        String TAB_VIEW_POINT = "weiguandian";
        String TAB_OPTIONAL = "zixuan";
        String TAB_VIDEO = "shipin";

        String SOURCE_VIDEO_DETAIL = "videodetail";
        String SOURCE_ARTICLE_DETAIL = "articledetail";

        String TAB_7x24 = "7*24";

        //推荐
        String HEADLINE_VIDEO = "headline_video";
        String HEADLINE_RECOMMEND = "headline_recommend";
        String MAIN_JRJX = "main_jrjx";
        String PUSH = "push";
        String WGD_DETAIL = "wgddetail";
        String HEADLINE_WGD = "headline_wgd";
        /**
         * The explicit public static final modifiers change nothing inside an interface; these
         * entries behave exactly like the bare String ones around them.
         */
        public static final String HEADLINE_GANGGU = "headline_ganggu";
        public static final String HEADLINE_MEIGU = "headline_meigu";
        String PUTONG = "putong";

        /**
         * Holds club_system_massage exactly as spelled; matching code must use the same letters.
         */
        String CLUB_SYSTEM_MASSAGE = "club_system_massage";
        String CLUB_SERVICE = "club_service";

        String STOCKPAGE_NEWS = "stockpage_news";
        String STOCKPAGE_YANBAO = "stockpage_yanbao";
        String STOCKPAGE_GONGGAO = "stockpage_gonggao";
        String OPTIONAL_ZIXUN = "optional_zixun";

        String ZIXUAN_YANBAO = "zixuan_yanbao";
        /**
         * The string other recurs as a fallback in many groups, so equals cannot tell which group
         * an other value came from.
         */
        String OTHER = "other";
    }

    /**
     * Generic attribute names shared across screens. YTXSOURCE holds the camel-case ytxSource,
     * unlike the lowercase underscore names around it, and string matching is case-sensitive.
     */
    public interface CommonAttrKey {
        String VIDEO = "video";
        String ENTER_SOURCE = "enter_source";
        String CODE = "code";
        String BUTTON_NAME = "button_name";
        String TITLE = "title";
        String STOCK_NAME = "stock_name";
        String RANK = "rank";
        String POSITION = "position";
        String COLUMN = "column";
        String SECOND_SOURCE = "second_source";
        String LINK = "link";
        String YTXSOURCE = "ytxSource";
        String URL = "url";
        String PUBLISHER = "publisher";
        String ARTICLE = "article";
        String STATUS = "status";
        String STAYTIME = "staytime";
        String OAID = "oaid";
        String TAB_NAME = "tab_name";
        String TYPE = "type";
        String VALUE = "value";
        /**
         * The value click_save_code_button is longer than the constant name suggests; matching
         * must use the full string.
         */
        String CLICK_SAVE_BUTTON = "click_save_code_button";
    }

    /**
     * Values for the generic keys above; the market entries hold the same strings as the market
     * values in QuoteDetailAttrValue, OptionalAttrValue and QuoteAttrValue.
     */
    public interface CommonAttrValue {
        String MAIN = "main";
        String SEARCH = "search";
        String OPTIONAL = "optional";
        String XUANGU = "xuangu";
        String LIANGHUA = "lianghua";
        String DUOKONG = "duokong";
        String HEADLINES = "headline";
        String HEADLINE_RECOMMEND = "headline_recommend";
        String MINE = "mine";
        String CLUB = "club";
        String MARKET = "market";
        String OTHER = "other";

        String STOCK_PAGE = "stockpage";
        /**
         * STOCK_LIST_PAGE holds diantaipage, the same string as QuoteAttrValue.DIANTAIPAGE.
         */
        String STOCK_LIST_PAGE = "diantaipage";
        String PUBLISHERPAGE_AUDIO = "publisherpage_audio";
        String PUBLISHER_PAGE = "publisherpage";

        //股票类型
        String STOCK_TYPE_INDEX = "index";
        /**
         * STOCK_TYPE_INDEX and STOCK_TYPE_INDIVIDUAL hold index and gegu, the same strings as
         * OptionalAttrValue.INDEX and GEGU.
         */
        String STOCK_TYPE_INDIVIDUAL = "gegu";

        //点击按钮的一级事件名
        String CLICK_BUTTON = "click_button";

        //下拉刷新的一级事件名
        String DROP_DOWN_REFRESH = "drop_down_refresh";

        //行情tab点击一级事件名 hushen, huangjin, ganggu, meigu, guzhi, bankuai, sh, sz, beijiaosuo
        String STOCK_MARKET_HS = "hushen";
        String STOCK_MARKET_HJ = "huangjin";
        String STOCK_MARKET_HK = "ganggu";
        String STOCK_MARKET_US = "meigu";
        String STOCK_MARKET_GZ = "guzhi";
        String STOCK_MARKET_BK = "bankuai";

        String STOCK_MARKET_BJS = "beijiaosuo";
        /**
         * SZ and SH use short lowercase codes, unlike the full pinyin names of the other markets
         * here.
         */
        String STOCK_MARKET_SZ = "sz";
        String STOCK_MARKET_SH = "sh";
        String TAOJIN = "taojin";


        String MAIN_ICON = "main_icon";

        /**
         * These are digit strings, not numbers: String.valueOf(0) equals TYPE_PHONE, while
         * comparing an int directly would need that conversion first.
         */
        String TYPE_PHONE = "0";
        String TYPE_WEI_CHAT = "1";
    }

    public interface SplashAttrValue {
        /**
         * Both values are Chinese text; see the encoding note on HeadLineAttrValue.
         */
        String PASS_TYPE_AUTO = "读秒完成跳过";
        String PASS_TYPE_MANUAL = "点击跳过";
    }

    /**
     * The MARKET_TYPE_ entries hold the same strings as CommonAttrValue's STOCK_MARKET_ entries;
     * for example hushen appears in four groups and compares equal across them.
     */
    public interface QuoteDetailAttrValue {
        /**
         * 详情页-市场类型
         */
        //A股
        public static final String MARKET_TYPE_HUSHEN = "hushen";
        //港股
        public static final String MARKET_TYPE_GANGGU = "ganggu";
        //黄金
        public static final String MARKET_TYPE_HUANGJIN = "huangjin";
        //美股
        public static final String MARKET_TYPE_MEIGU = "meigu";
        //股指
        public static final String MARKET_TYPE_GUZHI = "guzhi";
        /**
         * 详情页-来源
         */
        public static final String MAIN_BDDJ = "main_bddj";
        /**
         * The MAIN_ entries hold the same strings as the like-named entries in OptionalAttrValue,
         * so both groups yield identical values.
         */
        public static final String MAIN_WPQN = "main_wpqn";
        public static final String MAIN_LZXF = "main_lzxf";
        public static final String MAIN_INDEX = "main_index";
        public static final String BROADCAST = "broadcast";
        public static final String STOCKPAGE_BANKUAI = "stockpage_bankuai";
        public static final String XUANGU_QINGBAO = "xuangu_qingbao";
        public static final String HEADLINE_724 = "headline_724";
        public static final String ARTICLE_DETAIL = "article_detail";
        public static final String OPTIONAL_INDEX = "optional_index";
        public static final String OPTIONAL_LIST = "optional_list";
        public static final String OPTIONAL_OTHER = "optional_other";
        public static final String OPTIONAL_TOPSTOCK = "optional_topstock";
        public static final String HEADLINE_OPTIONAL = "headline_optional";
        public static final String MARKET_HUSHEN = "market_hushen";
        public static final String MARKET_HUSHEN_DPYD = "market_hushen_dpyd";
        //科创板
        public static final String MARKET_KCB = "market_kcb";
        public static final String MARKET_GANGGU = "market_ganggu";
        public static final String SEARCH_JIEGUO = "search_jieguo";
        public static final String SEARCH_JILU = "search_jilu";
        public static final String MARKET_BAN_KUAI = "market_bankuai";
        public static final String OTHER = "other";
        public static final String XUANGU_STRATEGY_LIST = "xuangu_strategy_list";
        public static final String XUANGU_DUANXIANFENGKOU_GEGU = "xuangu_duanxianfengkou_gegu";
        public static final String HUSHEN_HOT_LIST = "hushen_hot_list";
        public static final String GANGGU_MORE_LIST = "gangu_more_list";
        public static final String MEIGU_MORE_LIST = "meigu_more_list";
        public static final String HUSHEN_REMENZHUTI = "hushen_remenzhuti";
        public static final String ZHUANTI_LANMU_LIST = "zhuanti_lanmu_list";

        public static final String SEARCH_RESOUBANG = "search_resoubang";
        public static final String DXFKLIST = "dxfklist";
        public static final String XUANGU_AI_LIST = "xuangu_ai_list";
        public static final String MARKET_MEIGU = "market_meigu";
        public static final String MARKET_GUZHI = "market_guzhi";
        public static final String XUANGU_DXFKCARD = "xuangu_dxfkcard";
        public static final String XUANGU_TESEXUANGU_LISHIBANGDAN = "xuangu_tesexuangu_lishibangdan";
        public static final String XUANGU_CELUEXUANGU_LISHIBANGDAN = "xuangu_celuexuangu_lishibangdan";
        public static final String XUANGU_CELUEXUANGU_GEGULIST = "xuangu_celuexuangu_gegulist";
        public static final String XUANGU_LISHIBANGDAN_GEGULIST = "xuangu_lishibangdan_gegulist";


        public static final String MEIGU_ZHONGGAIGU = "meigu_zhonggaigu";
        public static final String MEIGU_KEJIGU = "meigu_kejigu";
        public static final String QINGBAOZHAN = "qingbaozhan_homepage";

        public static final String XUANGUAN_RGTJ = "xuanguan_rgtj";
        /**
         * LIANGHUA holds lianghuaxuangu, while CommonAttrValue.LIANGHUA holds lianghua; the two
         * same-named constants are different strings.
         */
        public static final String LIANGHUA = "lianghuaxuangu";
        public static final String XUANGU_AI = "xuangu_ai";
        public static final String XUANGU_DKXG = "xuangu_dkxg";
        /**
         * XUANGU_STRATEGY holds xg-clxg with a hyphen, while OptionalAttrValue.XUANGU_STRATEGY
         * holds xuangu_strategy, so same-named constants give different strings depending on the
         * group.
         */
        public static final String XUANGU_STRATEGY = "xg-clxg";
    }

    /**
     * TITLE, STATUS, CODE and TYPE hold the same strings as their CommonAttrKey counterparts, so
     * either interface fills the same attribute.
     */
    public interface OptionalAttrKey {

        String TITLE = "title";
        String STATUS = "status";
        String CODE = "code";
        String MARKET = "market";
        String TYPE = "type";
    }

    /**
     * The market and type entries repeat strings from CommonAttrValue; the later entries are
     * source strings distinct from those in QuoteDetailAttrValue except where the same text is
     * written out.
     */
    public interface OptionalAttrValue {
        //市场属性
        public static final String HUSHEN = "hushen";
        public static final String GANGGU = "ganggu";
        public static final String HUANGJIN = "huangjin";
        public static final String MEIGU = "meigu";
        public static final String GUZHI = "guzhi";
        //类型
        public static final String GEGU = "gegu";
        public static final String INDEX = "index";
        public static final String ALL = "all";
        public static final String CAIBAO = "caibao";


        public static final String BANKUAI_DETAIL_JIAZIXUAN = "bankuai_detail_jiazixuan";
        public static final String BEIJIAOSUO_DETAIL_JIAZIXUAN = "beijiaosuo_detail_jiazixuan";
        public static final String CELUEXUANGU_LIST_JIAZIXUAN = "celuexuangu_list_jiazixuan";
        public static final String CELUEXUANGE_LISHILIST_JIAZIXUAN = "celuexuangu_lishilist_jiazixuan";
        public static final String PLATETAB = "platetab";
        public static final String SEARCHPAGE = "searchpage";
        public static final String STOCKPAGE = "stockpage";
        //首页入口
        public static final String HOME_HOMELIST_STOCKNAME = "homelist_stockname";
        public static final String HOME_MAIN_INFORMATION = "main_information";
        public static final String HOME_MAIN_INFORMATION_AILD = "main_information_aild";
        public static final String HOME_MAIN_INFORMATION_BXZJ = "main_information_bxzj";
        public static final String HOME_MAIN_INFORMATION_FXQBZ = "main_information_fxqbz";
        public static final String HOME_MAIN_INFORMATION_JGDX = "main_information_jgdx";
        public static final String HOME_MAIN_INFORMATION_RGTJ = "main_information_rgtj";

        public static final String HOME_MAIN_INFORMATION_XTXG = "main_information_xtxg";
        public static final String MAIN_BDDJ = "main_bddj";
        public static final String MAIN_WPQN = "main_wpqn";

        public static final String OPTIONAL_TOPSTOCK = "optional_topstock";
        public static final String MAIN_LZXF = "main_lzxf";
        public static final String XUANGU_RGTJ = "xuangu_rgtj";
        public static final String OPTIONAL_RGTJ = "optional_rgtj";
        public static final String XUANGU_DKXG = "xuangu_dkxg";
        public static final String XUANGU_AI = "xuangu_ai";
        public static final String OTHER = "other";
        public static final String XUANGU_STRATEGY = "xuangu_strategy";
        public static final String ZIDINGYI = "zidingyi";
    }

    /**
     * Holds values tied to market screens, chart types and report sources, mixing ASCII and
     * Chinese strings; see the encoding note on HeadLineAttrValue.
     */
    public interface QuoteAttrValue {
        public static final String BANKUAI = "bankuai";
        public static final String KECHUANGBAN = "kechuangban";
        public static final String MAIN_DIANTAI = "main_diantai";
        public static final String SEARCH_PLATETAB = "search_platetab";
        public static final String STOCK_PAGE_PLATETAB = "stock_page_platetab";
        public static final String INDUSTRY = "industry";
        public static final String CONCEPT = "concept";
        public static final String REGION = "region";
        public static final String DIANTAIPAGE = "diantaipage";
        public static final String PLATETAB_MORE = "platetab_more";
        public static final String JINGLIURU_LIST_PLATETAB = "jingliuru_list_platetab";
        public static final String PLATETAB_LIST = "platetab_list";
        public static final String PLATETAB_ABOVE_CLOUDCHART = "platetab_above_cloudchart";
        public static final String TIME_SHARING_CHART = "time_sharing_chart";
        public static final String MEIGU = "meigu";
        public static final String HUANGJIN = "huangjin";
        public static final String GUZHI = "guzhi";
        public static final String HUSHEN = "hushen";
        public static final String GANGGU = "ganggu";
        public static final String FENSHI = "fenshi";
        /**
         * The chart entries use a capital K, as in day_K and Kxian_picture, and comparison with
         * equals is case-sensitive, so day_k would not match.
         */
        public static final String DAY_K = "day_K";
        public static final String WEEK_K = "week_K";
        public static final String MONTH_K = "month_K";
        public static final String CLOUDCHART = "cloudchart";
        public static final String TAOLI_KONGJIAN = "套利空间";
        public static final String YANBAO_EMOTION = "研报情感";
        public static final String DAILY_MEETING = "每日晨会";
        public static final String LATEST_YANBAO = "最新研报";
        public static final String ZHULIZIJIN_MORE = "zhulizijin_more";
        public static final String MORE_ICON = "more_icon";
        public static final String ZHULIZIJIN_CYLINDRICAL_GRAPH = "zhulizijin_cylindrical_graph";
        public static final String FENSHI_PICTURE = "fenshi_picture";
        public static final String KXIAN_PICTURE = "Kxian_picture";

        /**
         * A caller mapping a numeric rank must pick among these four itself: rank 2 maps to
         * location_ranking_2, and no entry exists for rank 4 or above apart from the other entry.
         */
        public static final String location_ranking_1 = "location_ranking_1";
        public static final String location_ranking_2 = "location_ranking_2";
        public static final String location_ranking_3 = "location_ranking_3";
        public static final String location_ranking_other = "location_ranking_otner";

        /**
         * Report-source strings are Chinese, with suffixes such as _列表页 and _主页 telling the
         * list-page and home-page variants of one source apart.
         */
        public static final String YANBAO_SOURCE_YBJX = "研报精选";
        public static final String YANBAO_SOURCE_ZXYB_LIST = "最新研报_列表页";
        public static final String YANBAO_SOURCE_MRCH_LIST = "每日晨会_列表页";
        public static final String YANBAO_SOURCE_MRCH_HOME = "每日晨会_主页";
        public static final String YANBAO_SOURCE_TJKJ_LIST = "套利空间_列表页";
        public static final String YANBAO_SOURCE_TLKJ_HOME = "套利空间_主页";
        public static final String YANBAO_SOURCE_YBQG_LIST = "研报情感_列表页";
        public static final String YANBAO_SOURCE_YBQG_HOME = "研报情感_主页";
        public static final String YANBAO_SOURCE_ZIXUAN = "自选";
        public static final String YANBAO_SOURCE_STOCK_DETAIL = "个股研报tab";
    }

    public interface MiniProgramAttrValue {
        String GOTO_WECHAT_GZH = "goto_wechat_gzh";
        String CLICK_WEBPAGE = "click_webpage";
    }

    /**
     * XUANGU_ICON holds xuangu, the same string as CommonAttrValue.XUANGU and
     * StockStrategyAttrValue.XUANGU; STATUS holds status, the same text as CommonAttrKey.STATUS.
     */
    public interface StockDiagnosisAttrValue {
        String MAIN_PERMISSION_POP = "main_permission_popup";
        String MAIN_CARD = "main_card";
        String XUANGU_ICON = "xuangu";
        String ZHENGU = "zhengu";
        String ZHENGU_LIST = "zhengu_list";
        String STATUS = "status";
        String SEARCH = "search";
        String ZHENGU_HEAD = "zhengu_head";
        String SU_DI = "su_di";
        String STOCKCARD = "stockcard";
        String POSITION_BOTTOM = "bottom";
        String POSITION_TOP = "top";
        String MINE_ICON = "mine_icon";
        String STOCKDETAIL = "stockdetail";

    }

    /**
     * The LORNETEC_ entries hold riskpage_ strings, so matching by the constant name's wording
     * finds nothing; the string values are what count.
     */
    public interface StockStationAttrValue {
        String RISKPAGE_HEADLINE = "riskpage_headline";

        String RISKPAGE_OPTIONAL = "riskpage_optional";

        String LORNETEC_RESOU = "riskpage_hotsearch";

        String LORNETEC_SEARCH = "riskpage_search";

    }

    /**
     * STOCK_NAME holds the same string as CommonAttrKey.STOCK_NAME.
     */
    public interface StockStationAttrKey {
        String RISK_NAME = "risk_name";
        String STOCK_NAME = "stock_name";
        String GET_LORNETEC_AUTHORITY_SOURCE = "get_lornetec_authority_source";
    }

    //每日金银页
    public interface DailyGoldValue {
        //金/银
        String GOLD = "gold";
        String SILVER = "silver";
    }

    /**
     * Values for ViewPointAttrKey; HOT and NEW hold the same strings as VideoDetailAttrValue.HOT
     * and NEW.
     */
    public interface ViewPointAttrValue {
        String SELF = "self";
        String HOT = "hot";
        String NEW = "new";
        String LINK = "link";
        String PUBLISHERPAGE = "publisherpage";

        String WGD_HOMEPAGE = "wgd_homepag";
        String WGD_DETAILS = "wgd_details";

    }

    public interface FenveRenAttrValue {
        //股吧
        String POSITIVE = "positive";
        String NEGATIVE = "negative";
        //上证指数
        String SHANGZHENG_INDEX = "shangzheng_index";
    }

    public interface LivingAttrValue {
        String NORMAL = "normal";
        String ALL_DAY = "allday";
    }

    /**
     * Source strings for placements; FLOATINGICON matches HomeAttrKey.FLOATINGICON, and
     * BANNER_FUND_AD and BANNER_MAIN_NEW hold strings that do not follow their names.
     */
    public interface WeChatGZHValue {

        String BANNER_MAIN = "banner_main";

        String BANNER_FUND_AD = "hxg_jjxc";

        String BANNER_SEARCH = "banner_search";

        String FLOATINGICON = "floatingicon";

        String BANNER_HEADLINE = "banner_headline";

        String ADVPIC = "advpic";

        String OTHER = "other";

        String BANNER_LORNETEC = "banner_lornetec";

        String BROADCAST_AD = "broadcast_ad";

        String STOCKPAGE_AD = "stockpage_ad";

        String CLICKS_ADVPIC = "clicks_advpic";

        String BANNER_MINE = "banner_mine";

        String BANNER_MAIN_NEW = "main_information_new_banner";
    }

    //    登录来源
    public interface LoginSourceValue {

        String SHOU_YE = "shou_ye";

        String HANG_QING = "hang_qing";
    }

    /**
     * RISK_STOCK holds lornetec, which differs from WeChatGZHValue.BANNER_LORNETEC's
     * banner_lornetec.
     */
    public interface BannerAttrValue {
        String MAIN_FIRST = "main_first";

        String MAIN_SECOND = "main_second";

        String RISK_STOCK = "lornetec";
    }

    //推送
    public interface PushAttrValue {

        String PUSH_CHANGGUI = "changgui";

        String NORMAL = "changgui";

    }

    //推送
    public interface PushAttrKey {
        String PUSH_MASSAGE_ID = "code";

        String PUSH_MASSAGE_TITLE = "title";

        String PUSH_MASSAGE_TAG = "tag";

        String PUSH_MASSAGE_TYPE = "type";
    }

    /**
     * DELETE_STOCK_SOURCE_MANAGER and DELETE_STOCK_SOURCE_DETAIL hold Chinese text while
     * DELETE_STOCK_DETAIL holds stock_details; DUOKONG and TAOJIN match CommonAttrValue's strings.
     */
    public interface StockStrategyAttrValue {
        String MAIN_DXFK = "main_dxfk";
        String XUANGU_DXFK = "xuangu_dxfk";
        String XUANGU_RISK = "xuangu_risk";
        String JZJX = "jzjx";
        String JSYX = "jsyx";
        String JZCM = "jzcm";
        String ZLZJ = "zlzj";
        String DUOKONG = "duokong";
        String TAOJIN = "taojin";
        String XUANGU = "xuangu";
        String XUANGU_AI = "xuangu_ai";
        String OTHER = "other";
        String SPECIAL_GOLD_STOCK_LIST = "special_gold_stock_list";
        String SEARCH_PAGE = "search_page";
        String STOCK_PAGE = "stock_page";
        String SINA_HOT_SEARCH = "sina_hot_search";
        String DELETE_STOCK_SOURCE_MANAGER = "股票管理";
        String DELETE_STOCK_SOURCE_DETAIL = "股票行情页";
        String DELETE_STOCK_DETAIL = "stock_details";
    }

    /**
     * SOUCE holds source and SELECT_SOUCE holds select_source; POSITION, TYPE and TITLE match
     * CommonAttrKey's strings.
     */
    public interface StockStrategyAttrKey {
        String XUANGU_ICON_NAME = "xuangu_icon_name";
        String SOUCE = "source";
        String AIXUANGU_TYPE = "aixuangu_type";
        String TYPE = "type";
        String TITLE = "title";
        String PLATE_NAME = "plate_name";
        String SELECT_SOUCE = "select_source";
        String POSITION = "position";
    }

    public interface FloatMusicAttrValue {
        String POPUP_AUDIO = "popup_audio";
    }

    /**
     * TYPE_AUTO and TYPE_MANUAL tell automatic from manual playback apart; the two direct-play
     * entries are separate source strings.
     */
    public interface MediaAttrValue {
        String TYPE_AUTO = "auto";
        String TYPE_MANUAL = "manual";
        //首页直播间直播音频视频
        String MAIN_DIRECT_PLAY = "main_direct_play";
        String HEADLINE_RECOMMEND_DIRECT_PLAY = "headline_recommend_direct_play";

    }

    /**
     * Holds two strings, click_share and send_share, that differ only in their first word.
     */
    public interface Share {
        String CLICK_SHARE = "click_share";
        String SEND_SHARE = "send_share";
    }

    /**
     * COLUMN_PAGE holds columnpage, the same string as HeadLineAttrKey.COLUMNPAGE.
     */
    public interface ConcernAttrValue {
        String COLUMN_PAGE = "columnpage";
        String MY_FOLLOW_LIST = "my_follow_list";
        String PUBLISHERPAGE_ZHIBO = "publisherpage_zhibo";
        String VIDEOPAGE = "videopage";
    }

    public interface ShareAttrValue {
        String SHARE_7X24_DETAILED_PAGE = "7x24_detailed_page";
    }

    public interface VideoDetailAttrValue {
        String HOT = "hot";
        String NEW = "new";
    }

    /**
     * LIVE_VIDEO holds video, the same string as CommonAttrKey.VIDEO, PublisherHomeValue.VIDEO and
     * HuanXinMessageAttrValue.VIDEO.
     */
    public interface LiveAttrValue {
        String LIVE_HUIKAN = "huikan";
        String LIVE_JIESHU = "jieshu";
        String LIVE_TEXT_PIC = "tuwen";
        String LIVE_VIDEO = "video";
        String LIVE_YUYUE = "yuyue";
        String LIVE_ZHIBO = "zhibo";
        String MAIN_BROADCAST_CARD = "main_broadcast_card";
    }

    /**
     * BROADCAST_VIDEO holds the same string as HeadLineAttrValue.BROADCAST_VIDEO.
     */
    public interface LiveVideoAttrValue {
        String BROADCAST_VIDEO = "broadcast_video";
        String PUBLISHER_HUDONG = "publisher_hudong";
        String PUBLISHER_TOUXIANG = "publisher_touxiang";
        String PUBLISHER_WANGQI = "publisher_wangqi";
    }

    public interface MeAttrKey {
        String MINE_ENTRY_SOURCE = "mine_entry_source";
    }

    /**
     * ROOM_ID holds the same string as NewsAttrKey.ROOM_ID.
     */
    public interface LiveRoomAttrKey {
        String ROOM_ID = "room_id";
        String ROOM_NAME = "room_name";
    }

    /**
     * Several entries here share strings: LIST_NAME and TITLE both hold title, and TAB_TYPE and
     * tab_type both hold tab_type, so each pair names one attribute and a map write through either
     * overwrites the other.
     */
    public interface QuoteAttrKey {
        String CLICK_DUOKONG_PERMISSION_BUTTON = "click_duokong_permission_button";
        String CLICK_OPNE_SERVICE_BUTTON = "click_open_service_button";
        String CLICK_TAIJI_SWITCH = "click_taiji_switch";
        String CODE = "code";
        String COURSE_NAME = "course_name";
        String ENTER_ILLUSTRATE_PAGE = "enter_illustrate_page";
        /**
         * ENTER_SOURCE holds enter_souce and ENTER_SOURCE_NEW holds source, and neither equals
         * CommonAttrKey.ENTER_SOURCE, so the three name distinct attributes.
         */
        String ENTER_SOURCE = "enter_souce";
        String ENTER_SOURCE_NEW = "source";
        String ENTRY_LIST_NAME = "entry_list_name";
        String LIST_NAME = "title";
        /**
         * LOACATION_RANKING and LOCATION_RANKING differ by one letter in the name yet hold
         * location_ranking and rank, so picking the wrong one fills a different attribute.
         */
        String LOACATION_RANKING = "location_ranking";
        String LOCATION_RANKING = "rank";
        String MARKET = "market";
        String MARKET_HUSHEN = "market_hushen";
        String POSITION = "position";
        String REFRESH_WAY = "refresh_way";
        /**
         * STOCK_TYPE holds type, the same string as CommonAttrKey.TYPE and OptionalAttrKey.TYPE.
         */
        String STOCK_TYPE = "type";
        String TAB_TYPE = "tab_type";
        String TITLE = "title";
        String longpress_picture_type = "longpress_picture_type";
        String tab_type = "tab_type";
    }

}
