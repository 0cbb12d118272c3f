/*
 * Maps page keys to address templates for the app's web pages, mini-program paths and shared
 * images, with one table on the production host and one on the test host. Each table is filled
 * once, when the class is first initialized, by an anonymous HashMap subclass whose initializer
 * block calls put for every entry. getDomain chooses a table from one flag and returns that map
 * itself. Callers look up a key and, where the template holds %s or %d slots, fill them in the
 * order they appear. The public constants outside the tables are standalone templates that do not
 * change with the flag.
 */
package com.sina.ggt.domain.config;

import domain.PageKey;

import java.util.HashMap;
import java.util.Map;

/**
 * Has only static members, so callers use the class directly and never need an instance.
 */
public class PageConfig {
    /**
     * Carries the package name as a query parameter and sits outside both tables, so it is the
     * same whichever environment is chosen.
     */
    public static final String YING_YONG_BAO = "https://a.app.qq.com/o/simple.jsp?pkgname=com.nortevio.silver&ckey=CKEY_PLACEHOLDER";
    /**
     * Host for article pages; the production FL_STOCK_PAGE_INFO and ARTICLE_URL entries build on
     * it, while the test table uses TESTS for those keys instead.
     */
    public static final String ARTICLE_URL = "https://ue.app.example/";
    /*** 产品环境h5*/
    private static final String PRODUCTS = "https://h5.app.example/";
    /**
     * Main production H5 entry page. Most production entries append a query string and then a '#/'
     * route, so the query sits before the fragment. For QUOTE_ETF_INTRO with symbol 510300, the
     * filled result is this page followed by ?symbol=510300#/ETF-brief.
     */
    private static final String PRODUCT_H5 = PRODUCTS + "rjhy/xlzxg-app-h5/index.html";
    /**
     * Has no trailing slash, so entries join it with a path that starts with '/'.
     */
    private static final String PRODUCT_STATIC = PRODUCTS + "rjhy/xlzxg-app-h5/static";
    /**
     * Base for the GAME_ entries that open a trading route, some of them with a source slot.
     */
    private static final String PRODUCT_TRADING = PRODUCTS + "rjhy/xlzxg-app-h5/trading.html";
    private static final String PRODUCT_BIG_LIVE_SHARE_H5 = PRODUCTS + "rjhy/xlzxg-app-h5/index.html#/liveBroadcast";

    /*** 测试环境h5*/
    private static final String TESTS = "https://test-jsapp.test.example/";
    /**
     * Same path as PRODUCT_H5 under the test host, so a test entry built on it differs from its
     * production twin only by host.
     */
    private static final String TEST_H5 = TESTS + "rjhy/xlzxg-app-h5/index.html";
    private static final String TEST_STATIC = TESTS + "rjhy/xlzxg-app-h5/static";
    private static final String TEST_TRADING = TESTS + "rjhy/xlzxg-app-h5/trading.html";
    private static final String TEST_BIG_LIVE_SHARE_H5 = TESTS + "rjhy/xlzxg-app-h5/index.html#/liveBroadcast";

    /**
     * Shared by both tables. Game rule pages, share icons and UPLOADS resolve to the same address
     * whichever table is chosen; SPREAD_SWITCH is the upload entry whose path differs between the
     * two tables.
     */
    private static final String UPLOAD = "https://upload.app.example/";

    /** 数据合作方 浩买 H5 推荐页*/
    public final static String HOW_MAI_RECOMMEND_H5 = "https://trade.ehowbuy.com/newpig/index.html#/customzone/recommended?coopId=COOP_ID_PLACEHOLDER&corpId=CORP_ID_PLACEHOLDER&useReplacePage=1";
    /** 数据合作方 浩买 H5 产品查看*/
    public final static String HOW_MAI_DETAIL_H5 = "https://m.howbuy.com/newwapfund/#/fundFiles/index?fundCode=%s&coopId=COOP_ID_PLACEHOLDER&corpId=CORP_ID_PLACEHOLDER&useReplacePage=1";
    /** 数据合作方 浩买 H5 五年收益率排名*/
    public final static String HOW_MAI_FIVE_YEAR_INCOME = "https://trade.ehowbuy.com/acs/mzt/xctebd2106/index.html?pagetype=3&coopId=COOP_ID_PLACEHOLDER&corpId=CORP_ID_PLACEHOLDER&useReplacePage=1";
    /** 数据合作方 浩买 H5 五年基金指数*/
    public final static String HOW_MAI_FIVE_YEAR_INDEX = "https://trade.ehowbuy.com/acs/mzt/xctebd2106/index.html?pagetype=1&coopId=COOP_ID_PLACEHOLDER&corpId=CORP_ID_PLACEHOLDER&useReplacePage=1";
    /** 数据合作方 浩买 H5 历史权益最高排名*/
    public final static String HOW_MAI_HIGHEST_INCOME = "https://trade.ehowbuy.com/acs/mzt/xctebd2106/index.html?pagetype=2&coopId=COOP_ID_PLACEHOLDER&corpId=CORP_ID_PLACEHOLDER&useReplacePage=1";
    /** 数据合作方 浩买 H5 我的资产*/
    public final static String HOW_MAI_VIEW_ASSETS = "https://trade.ehowbuy.com/newpig/index.html#/account/sms-login?type=1&mobile=%s&isSkipOpenAccount=0&isSkipKYC=0&isLoginContinueOpenAcc=0&coopId=COOP_ID_PLACEHOLDER&corpId=CORP_ID_PLACEHOLDER&useReplacePage=1&targetUrl=https://trade.ehowbuy.com/newpig/index.html#/external/account-index?coopId=COOP_ID_PLACEHOLDER&corpId=CORP_ID_PLACEHOLDER";

    /**
     * Production table, built by double-brace initialization: the anonymous subclass's initializer
     * block runs each put in order, so a key put twice keeps its last value. A key that is absent
     * makes HashMap.get return null.
     */
    private static Map<PageKey, String> PRODUCT = new HashMap<PageKey, String>() {
        {
            // Six %s slots in order: news link, news id, name, market, exchange, symbol. Passing
            // fewer arguments to String.format throws MissingFormatArgumentException.
            put(PageType.QUOTE_NEWS, PRODUCT_H5 + "?newsUrl=%s&newsId=%s&name=%s&market=%s&exchange=%s&symbol=%s#/news/article");//行情新讯页面
            // Eight %s slots: url, pdf link, name, market, symbol, then event id, name and date.
            put(PageType.QUOTE_REPORT, PRODUCT_H5 + "?url=%s&pdf_link=%s&name=%s&market=%s&symbol=%s&eventId=%s&eventName=%s&eventDate=%s#/report/article");//个股研报页面
            // isHk is a %d slot, so under String.format it needs an integer such as 0 or 1. A
            // Boolean there throws IllegalFormatConversionException.
            put(PageType.QUOTE_GMG_INFO, PRODUCT_H5 + "?market=%s&symbol=%s&name=%s&isHk=%d#/stock-info");//港美股，深港通个股详情页面
            put(PageType.QUOTE_GMG_FINANCE, PRODUCT_H5 + "?market=%s&symbol=%s&name=%s&isHk=%d#/finance");//港美股，深港通个股财务界面
            put(PageType.QUOTE_FINANCE_DETAIL, PRODUCT_H5 + "?market=%s&symbol=%s&stockname=%s&sourceType=%s#hs-finance-detail");//A股，财务数据
            // Seven %s slots; the first four match QUOTE_FINANCE_DETAIL, followed by source, field
            // and precision.
            put(PageType.QUOTE_FINANCE_COURSE_DETAIL, PRODUCT_H5 + "?market=%s&symbol=%s&stockname=%s&sourceType=%s&source=%s&field=%s&precision=%s#/hs-finance-detail/course");//A股，财务数据
            put(PageType.QUOTE_ETF_INTRO, PRODUCT_H5 +"?symbol=%s#/ETF-brief");//行情ETF简介
            put(PageType.HS_FINANCIAL_REPORT, PRODUCT_H5 +"?symbol=%s&market=%s&name=%s&caiwu=%s#/financial-report");//股票财务
            // The static pages from here take no slots and can be used without formatting.
            put(PageType.OTHER_ABOUT_US, PRODUCT_STATIC + "/about-us.html");//关于我们
            put(PageType.OTHER_LOGOUT, PRODUCT_STATIC + "/account-destory.html");//账户注销
            put(PageType.OTHER_PRIVACY_STATEMENT, PRODUCT_STATIC + "/privacy-policy-android.html");//隐私声明
            put(PageType.OTHER_USER_AGREEMENT, PRODUCT_STATIC + "/user-agreement.html");//用户协议
            put(PageType.OTHER_DISCLAIMER, PRODUCT_STATIC + "/disclaimer.html");//免责声明
            put(PageType.OTHER_PRIVACY_POLICY_DISCLAIMER, PRODUCT_STATIC + "/privacy-policy-disclaimer.html");//隐私政策
            // Built on the production host with its own app path rather than PRODUCT_H5. It has
            // three %s slots: app code, protocol code, type.
            put(PageType.PRIVACY_PROMPT, PRODUCTS + "rjhy/common-protocal/protocol.html?appCode=%s&protocolCode=%s&type=%s");//请注意用户协议
            put(PageType.PERMISSION_OPEN_INSTRUCTION, PRODUCT_H5 + "#/permission-open");//权限开启说明页
            // Not a full address but a bare query string with no host and no leading '?'. It has
            // 13 slots, and newDetail, showPermission, toComment, recommedHide and videoPermission
            // are %d. The text is identical in the test table.
            put(PageType.RECOMMEND_ARTICLE, "newsId=%s&applicationCode=%s&userToken=%s&serverId=%s&newDetail=%d&showPermission=%d&toComment=%d&columnCode=%s&recommedHide=%d&sourceType=%s&fromNative=%s&ytxSource=%s&videoPermission=%d");//推荐流文章 新闻请求参数
            // Same as RECOMMEND_ARTICLE plus a trailing welfareCenter %d, making 14 slots in all.
            put(PageType.RECOMMEND_ARTICLE_WELFARE_CENTER, "newsId=%s&applicationCode=%s&userToken=%s&serverId=%s&newDetail=%d&showPermission=%d&toComment=%d&columnCode=%s&recommedHide=%d&sourceType=%s&fromNative=%s&ytxSource=%s&videoPermission=%d&welfareCenter=%d");//福利中心文章 新闻请求参数
            put(PageType.RECOMMEND_US_HK_ARTICLE, PRODUCT_H5 + "?newsType=%s&url=%s&title=%s#/gmg-news-detail");//推荐流文章 港美股详情页
            put(PageType.RECOMMEND_VIDEO_DETAIL, PRODUCT_H5 + "?applicationCode=%s&newsId=%s&userToken=%s&serverId=%s#/videos-detail");//推荐页视频详情
            put(PageType.NEWS_HOT_TOPIC, PRODUCT_H5 + "?newsId=%s#/news/article");//个股详情页热点话题
            put(PageType.RESEARCH_REPORT, PRODUCT_H5 + "?reportId=%s&newsId=%s&name=%s#/research/article");//沪深市场研报
            // Seven slots; isShare is %d while videoPermission is %s here, unlike the %d it takes
            // in RECOMMEND_ARTICLE.
            put(PageType.SPECIAL_TOPIC, PRODUCT_H5 + "?newsId=%s&userToken=%s&subCode=%s&isShare=%d&ytxSource=%s&videoPermission=%s&topHeight=%s#/topicDetail");//原创专题标准模板
            // Uses a different app path under the production host, while the test table points
            // this key at TEST_H5. Changing one entry therefore does not change the other.
            put(PageType.SELECT_STOCK_HOT_EXPLAIN, PRODUCTS + "rjhy/hxg-app-h5/index.html?nounsType=%s#/stock-nouns-explain");//热点名词解释界面
            // Four %s slots: market, stock code, token, app code. The test entry adds a jsapp/
            // segment before the app path.
            put(PageType.AI_EXAMINE_RESULT, PRODUCTS + "rjhy/ai-diagnosis/index.html?market=%s&stockCode=%s&token=%s&appCode=%s#/diagnosis");//个股诊断结果详情页
            //mini小程序
            put(PageType.MINI_INDEX, "pextensions/home/index");//第三方小程序打开入口
            put(PageType.MINI_VIDEO_DETAIL, "/pagesA/video/index?videoId=%s&isApp=true");//小程序视频详情页
            put(PageType.MINI_STOCK_DETAIL, "pmarkets/pages/detail/index?symbol=%s&ei=%s&exchange=%s&market=%s&name=%s");//小程序个股详情
            // The first %s is the page path itself, followed by 15 query slots from hxgPosition
            // through oaid, so a caller supplies 16 arguments with the path first.
            put(PageType.MINI_CONTACT, "%s?hxgPosition=%s&source=%s&bid=%s&channel=%s&appcode=%s&phone=%s&serverid=%s&jfid=%s&sensorsUserId=%s&uid=%s&firstDay=%s&adid=%s&version=%s&imei=%s&oaid=%s");//小程序客服接口
            //交易实盘，模拟资讯
            put(PageType.CHART_DETAIL_F10, "https://td-open.app.example/td-app-h5/index.html?type=%s#/contractProperties");//定义期货详情页炒股F10

            //交易大赛活动
            put(PageType.TD_ACTIVITY_SIMULATE_RULE, PRODUCTS + "rjhy/xlzxg-app-h5/index.html?appVersion=%s#/trade-rules-xl");//交易大赛活动规则模拟
            // type is a %d slot and needs an integer; the other contest pages below have no slots.
            put(PageType.TD_ACTIVITY_RANKING, PRODUCTS + "rjhy/xlzxg-app-h5/index.html?type=%d#/ranking-page");//交易大赛活动排行榜
            put(PageType.TD_ACTIVITY_BONUS, PRODUCTS + "rjhy/xlzxg-app-h5/index.html#/bonus-page");//交易大赛活动奖励
            put(PageType.TD_ACTIVITY_LOTTERY, PRODUCTS + "rjhy/xlzxg-app-h5/index.html#/act-lottery");//交易大赛活动抽奖
            put(PageType.TD_ACTIVITY_LOTTERY_RECORD, PRODUCTS + "rjhy/xlzxg-app-h5/index.html#/act-lottery-record");//交易大赛活动中奖记录
            put(PageType.TD_ACTIVITY_RULE, PRODUCTS + "rjhy/xlzxg-app-h5/index.html#/activity-rule");//交易大赛活动奖励规则

            //进入游戏
            put(PageType.GAME_A_TRADE_RULES, UPLOAD + "integration/rule/agu.html");//进入游戏--股票交易规则
            put(PageType.GAME_GOLD, UPLOAD + "integration/rule/td.html");//进入游戏--白银交易规则
            put(PageType.GAME_RULES, UPLOAD + "integration/rule/game.html");//进入游戏规则
            put(PageType.GAME_A_RANK_INTRODUCTION, UPLOAD+ "integration/rule/sort.html");//个股排行--等级说明
            put(PageType.GAME_SHARE_STOCK_GAME, UPLOAD+ "production/gwzbs_share/gwzbs.html");//模拟炒股“股王争霸赛”分享
            // These PRODUCT_TRADING entries take source as their first slot; GAME_LEADER_BOARD
            // adds nav and tab, for three slots.
            put(PageType.GAME_MY_BONUS, PRODUCT_TRADING+"?source=%s#/trading/myBouns");//个人奖励
            put(PageType.GAME_ACTIVITY_LOTTERY, PRODUCT_TRADING+"?source=%s#/trading/activitylottery");//免费抽奖
            put(PageType.GAME_LEADER_BOARD, PRODUCT_TRADING+"?source=%s&nav=%s&tab=%s#/trading/leaderboard");//本日排行榜
            put(PageType.GAME_INVITE_FRIEND, PRODUCT_TRADING+"?source=%s#/trading/inviteFriend");//邀请好友页面
            put(PageType.GAME_MY_INVITE, PRODUCT_TRADING+"#/trading/myInvite");//我的邀请
            put(PageType.GAME_INVITE_BONUS, PRODUCT_TRADING+"#/trading/inviteBouns");//邀请奖励
            put(PageType.GAME_ACTIVITY_SIGN_IN, PRODUCT_TRADING +"?source=%s#/trading/activitySignin" );//抽奖签到页
            put(PageType.GAME_CASH_RECORD, PRODUCT_TRADING +"#/trading/bounsHistory");//奖金记录


            //福利中心H5地址
            put(PageType.FL_INTEGRAL_DETAIL, PRODUCT_H5+"?userToken=%s#/point");//积分明细
            put(PageType.FL_INTEGRAL_RULE, PRODUCT_H5+"#/point/rule");//积分规则
            put(PageType.FL_STOCK_LIST, PRODUCT_H5+"?userToken=%s#/my/scrip");//股票列表
            put(PageType.FL_STOCK_HISTORY, PRODUCT_H5+"?userToken=%s#/sign/history");//签到记录
            // Built on ARTICLE_URL rather than PRODUCT_H5, with two slots: news id, then
            // application code.
            put(PageType.FL_STOCK_PAGE_INFO,ARTICLE_URL + "hxg/article?newsId=%s&applicationCode=%s");//签到文章
            put(PageType.FL_GUESS_UP_DOWN, PRODUCT_H5+"?userToken=%s#/guessUpDown");//涨跌竞猜
            put(PageType.FL_ELECTRONIC_CARD, PRODUCT_H5+"#/gold/card");//电子卡券
            put(PageType.FL_SIGN_IN, PRODUCT_H5+"?userToken=%s&ytxSource=%s#/sign");//签到页
            put(PageType.FL_SIGN_IN_RULE, PRODUCT_H5+"#/sign/rule");//签到规则

            // Bare host roots that end in '/', so a relative path can be appended directly without
            // formatting.
            put(PageType.UPLOADS, UPLOAD);//小程序文件存储域名
            put(PageType.JIU_FANG, PRODUCTS);//小程序主域名
            put(PageType.FANS_GUIDE, PRODUCT_H5+"#/fansCountGuide");//提升粉丝数指引页面
            // Ends with '?', so a query string appended to it needs no separator; the filled
            // RECOMMEND_ARTICLE text has this key=value form.
            put(PageType.ARTICLE_URL, ARTICLE_URL + "hxg/article?");//文章引导
            put(PageType.SHARE_ARTICLE, PRODUCT_H5+"?newsId=%s#/miniPoint");//文章分享需要跳转的小程序页面
            put(PageType.DJ_WITHDRAW_LIST, PRODUCT_H5+"#/withdrawList");//签到页奖金提现记录页面
            put(PageType.DJ_MY_PRICE, PRODUCT_H5+"#/myPrize");//签到页我的奖品页面
            put(PageType.DJ_SHARE_SUMMIT, PRODUCT_H5+"#/activityOfficial");//峰会分享给好友页面
            put(PageType.DJ_SUMMIT_PREHEAT, PRODUCT_H5+"#/preheat");//峰会预热页面
            // Image addresses on the upload host, taken as plain strings.
            put(PageType.DJ_SHARE_ICON, UPLOAD + "production/hxg-article/assets/mini-share-summit.png");//峰会分享icon
            put(PageType.QUOTA_DESCRIPTION, PRODUCT_H5 + "#/quota-description");//账户总览说明页
            put(PageType.ACCOUNT_HALL, PRODUCT_H5 + "#/openAccount");//开户大厅页
            // Two slots: QR address, then phone. The test table points this key at a different
            // file on the upload host.
            put(PageType.SPREAD_SWITCH, UPLOAD+"production/hxg/judge/stock/spreadSwitch.html?qrUrl=%s&phone=%s");//推广的H5
            put(PageType.BIG_LIVE_SHARE, PRODUCT_H5 + "#/liveBroadcast");//大直播间分享页面
            // Three %s slots followed by a fixed type=videoLive; TEX_LIVE_SHARE below uses
            // type=imgLive with room number, id and name.
            put(PageType.VIDEO_LIVE_SHARE, PRODUCT_H5 + "?roomNo=%s&periodNo=%s&id=%s&type=videoLive#/videoLive");//小直播间分享页面
            put(PageType.TEX_LIVE_SHARE, PRODUCT_H5 + "?roomNo=%s&id=%s&name=%s&type=imgLive#/imgLive");//文字直播间分享页面
            put(PageType.AI_RADAR_DESC, PRODUCT_H5 + "#/radarDescription");//智能盯盘雷达版说明界面
            put(PageType.STOCK_CHANGE_DESC, PRODUCT_H5 + "#/stockDescription");//盯盘说明H5界面
            put(PageType.SHORT_VIDEO_SHARE, PRODUCT_H5 + "?newsId=%s#/short/video");//短视频分享H5
            put(PageType.KLINE_SETTING_DESCRIPTION_PAGE, PRODUCT_H5 + "#/kDescription");//当前周期设置说明页
            put(PageType.INST_TREND, PRODUCT_H5 + "?ytxSource=%s#/trend");//机构趋势页
            put(PageType.SELECTED_BROKERAGE, PRODUCT_H5 + "?stockCode=%s&stockName=%s&tradeCode=%s&ytxSource=%s#/openAccount");//选择开户券商弹窗
            // No slot follows userToken=, so the string is already complete, and String.format
            // would ignore any arguments given.
            put(PageType.MY_DATA, PRODUCT_H5 + "?userToken=#/profile-list");//我的资料
            put(PageType.MY_DATA_DETAIL, PRODUCT_H5 + "?fileUrl=%s&giftName=%s#/profile-detail");//我的资料详情
            put(PageType.TOPIC_SHARE_ICON, UPLOAD + "production/hxg-app/hxg-topic-share-img.png");//专题分享icon
            put(PageType.LIVING_VIDEO_SHARE_ICON, UPLOAD + "production/hxg-app/hxg-video-live-share-img.png");//视频直播间导入微信icon
            put(PageType.LIVING_TEXT_SHARE_ICON, UPLOAD + "production/hxg-app/hxg-text-live-share-img.png");//文字直播间导入微信icon
            put(PageType.LIVING_VIDEO_SHARE_SINA_ICON, UPLOAD + "production/hxg-app/hxg-video-live-share-sina-img.png");//视频直播间导入微博icon
            put(PageType.LIVING_TEXT_SHARE_SINA_ICON, UPLOAD + "production/hxg-app/hxg-text-live-share-sina-img.png");//文字直播间导入微博icon
            put(PageType.WEB_TOURIST_HOME, PRODUCT_H5 + "#/visitor/home");//游客h5首页
            // The route follows an empty query ('?#'), so the page receives no query parameters
            // from this entry.
            put(PageType.ONLINE_CHAT, PRODUCTS+"/rjhy/xlzxg-app-h5/index.html?#/onlineConsultation");//在线咨询
        }
    };

    /**
     * Test table, built the same way as PRODUCT. Entries use TESTS, TEST_H5, TEST_STATIC or
     * TEST_TRADING where production uses the product constants, keeping the same routes and slots,
     * except where an entry below notes otherwise.
     */
    private static Map<PageKey, String> TEST = new HashMap<PageKey, String>() {
        {
            put(PageType.QUOTE_NEWS, TEST_H5 + "?newsUrl=%s&newsId=%s&name=%s&market=%s&exchange=%s&symbol=%s#/news/article");//行情新讯页面
            put(PageType.QUOTE_REPORT, TEST_H5 + "?url=%s&pdf_link=%s&name=%s&market=%s&symbol=%s&eventId=%s&eventName=%s&eventDate=%s#/report/article");//个股研报页面
            put(PageType.QUOTE_GMG_INFO, TEST_H5 + "?market=%s&symbol=%s&name=%s&isHk=%d#/stock-info");//港美股，深港通个股详情页面
            put(PageType.QUOTE_GMG_FINANCE, TEST_H5 + "?market=%s&symbol=%s&name=%s&isHk=%d#/finance");//港美股，深港通个股财务界面
            put(PageType.QUOTE_FINANCE_DETAIL, TEST_H5 + "?market=%s&symbol=%s&stockname=%s&sourceType=%s#hs-finance-detail");//A股，财务数据
            put(PageType.QUOTE_FINANCE_COURSE_DETAIL, TEST_H5 + "?market=%s&symbol=%s&stockname=%s&sourceType=%s&source=%s&field=%s&precision=%s#/hs-finance-detail/course");//A股，财务数据
            put(PageType.QUOTE_ETF_INTRO, TEST_H5 +"?symbol=%s#/ETF-brief");//行情ETF简介
            put(PageType.HS_FINANCIAL_REPORT, TEST_H5 +"?symbol=%s&market=%s&name=%s&caiwu=%s#/financial-report");//股票财务
            put(PageType.OTHER_ABOUT_US, TEST_STATIC + "/about-us.html");//关于我们
            put(PageType.OTHER_LOGOUT, TEST_STATIC + "/account-destory.html");//账户注销
            put(PageType.OTHER_PRIVACY_STATEMENT, TEST_STATIC + "/privacy-policy-android.html");//隐私声明
            put(PageType.OTHER_USER_AGREEMENT, TEST_STATIC + "/user-agreement.html");//用户协议
            put(PageType.OTHER_DISCLAIMER, TEST_STATIC + "/disclaimer.html");//免责声明
            put(PageType.OTHER_PRIVACY_POLICY_DISCLAIMER, TEST_STATIC + "/privacy-policy-disclaimer.html");//隐私政策
            put(PageType.PERMISSION_OPEN_INSTRUCTION, TEST_H5 + "#/permission-open");//权限开启说明页
            put(PageType.PRIVACY_PROMPT, TESTS + "rjhy/common-protocal/protocol.html?appCode=%s&protocolCode=%s&type=%s");//请注意用户协议
            put(PageType.RECOMMEND_ARTICLE, "newsId=%s&applicationCode=%s&userToken=%s&serverId=%s&newDetail=%d&showPermission=%d&toComment=%d&columnCode=%s&recommedHide=%d&sourceType=%s&fromNative=%s&ytxSource=%s&videoPermission=%d");//推荐流文章 新闻请求参数
            put(PageType.RECOMMEND_ARTICLE_WELFARE_CENTER, "newsId=%s&applicationCode=%s&userToken=%s&serverId=%s&newDetail=%d&showPermission=%d&toComment=%d&columnCode=%s&recommedHide=%d&sourceType=%s&fromNative=%s&ytxSource=%s&videoPermission=%d&welfareCenter=%d");//福利中心文章 新闻请求参数
            put(PageType.RECOMMEND_US_HK_ARTICLE, TEST_H5 + "?newsType=%s&url=%s&title=%s#/gmg-news-detail");//推荐流文章 港美股详情页
            put(PageType.RECOMMEND_VIDEO_DETAIL, TEST_H5 + "?applicationCode=%s&newsId=%s&userToken=%s&serverId=%s#/videos-detail");//推荐页视频详情
            put(PageType.NEWS_HOT_TOPIC, TEST_H5 + "?newsId=%s#/news/article");//个股详情页热点话题
            put(PageType.RESEARCH_REPORT, TEST_H5 + "?reportId=%s&newsId=%s&name=%s#/research/article");//沪深市场研报
            put(PageType.SPECIAL_TOPIC, TEST_H5 + "?newsId=%s&userToken=%s&subCode=%s&isShare=%d&ytxSource=%s&videoPermission=%s&topHeight=%s#/topicDetail");//原创专题标准模板
            // Adds a jsapp/ segment before the app path; the slots match production.
            put(PageType.AI_EXAMINE_RESULT, TESTS+ "jsapp/rjhy/ai-diagnosis/index.html?market=%s&stockCode=%s&token=%s&appCode=%s#/diagnosis");//个股诊断结果详情页
            // Points at TEST_H5, whereas production serves this key from a separate app path.
            put(PageType.SELECT_STOCK_HOT_EXPLAIN, TEST_H5 + "?nounsType=%s#/stock-nouns-explain");//热点名词解释界面
            //mini小程序
            put(PageType.MINI_INDEX, "pextensions/home/index");//第三方小程序打开入口
            put(PageType.MINI_VIDEO_DETAIL, "/pagesA/video/index?videoId=%s&isApp=true");//小程序视频详情页
            put(PageType.MINI_STOCK_DETAIL, "pmarkets/pages/detail/index?symbol=%s&ei=%s&exchange=%s&market=%s&name=%s");//小程序个股详情
            put(PageType.MINI_CONTACT, "%s?hxgPosition=%s&source=%s&bid=%s&channel=%s&appcode=%s&phone=%s&serverid=%s&jfid=%s&sensorsUserId=%s&uid=%s&firstDay=%s&adid=%s&version=%s&imei=%s&oaid=%s");//小程序客服接口
            //交易实盘资讯
            put(PageType.CHART_DETAIL_F10, TESTS + "rjhy/td-app-h5/index.html?type=%s#/contractProperties");//定义期货详情页炒股F10

            //交易大赛活动
            put(PageType.TD_ACTIVITY_SIMULATE_RULE, TESTS + "rjhy/xlzxg-app-h5/index.html?appVersion=%s#/trade-rules-xl");//交易大赛活动规则模拟
            put(PageType.TD_ACTIVITY_RANKING, TESTS + "rjhy/xlzxg-app-h5/index.html?type=%d#/ranking-page");//交易大赛活动排行榜
            put(PageType.TD_ACTIVITY_BONUS, TESTS + "rjhy/xlzxg-app-h5/index.html#/bonus-page");//交易大赛活动奖励
            put(PageType.TD_ACTIVITY_LOTTERY, TESTS + "rjhy/xlzxg-app-h5/index.html#/act-lottery");//交易大赛活动抽奖
            put(PageType.TD_ACTIVITY_LOTTERY_RECORD, TESTS + "rjhy/xlzxg-app-h5/index.html#/act-lottery-record");//交易大赛活动中奖记录
            put(PageType.TD_ACTIVITY_RULE, TESTS + "rjhy/xlzxg-app-h5/index.html#/activity-rule");//交易大赛活动奖励规则

            //进入游戏
            put(PageType.GAME_A_TRADE_RULES, UPLOAD + "integration/rule/agu.html");//进入游戏--股票交易规则
            put(PageType.GAME_GOLD, UPLOAD + "integration/rule/td.html");//进入游戏--白银交易规则
            put(PageType.GAME_RULES, UPLOAD + "integration/rule/game.html");//进入游戏规则
            put(PageType.GAME_A_RANK_INTRODUCTION, UPLOAD+ "integration/rule/sort.html");//个股排行--等级说明
            put(PageType.GAME_SHARE_STOCK_GAME, UPLOAD+ "production/gwzbs_share/gwzbs.html");//模拟炒股“股王争霸赛”分享
            put(PageType.GAME_MY_BONUS, TEST_TRADING+"?source=%s#/trading/myBouns");//个人奖励
            put(PageType.GAME_LEADER_BOARD, TEST_TRADING+"?source=%s&nav=%s&tab=%s#/trading/leaderboard");//本日排行榜
            put(PageType.GAME_ACTIVITY_LOTTERY, TEST_TRADING+"?source=%s#/trading/activitylottery");//免费抽奖
            put(PageType.GAME_INVITE_FRIEND, TEST_TRADING+"?source=%s#/trading/inviteFriend");//邀请好友页面
            put(PageType.GAME_MY_INVITE, TEST_TRADING+"#/trading/myInvite");//我的邀请
            put(PageType.GAME_INVITE_BONUS, TEST_TRADING+"#/trading/inviteBouns");//邀请奖励
            put(PageType.GAME_ACTIVITY_SIGN_IN, TEST_TRADING +"?source=%s#/trading/activitySignin" );//抽奖签到页
            put(PageType.GAME_CASH_RECORD, TEST_TRADING +"#/trading/bounsHistory");//奖金记录

            //福利中心H5地址
            put(PageType.FL_INTEGRAL_DETAIL, TEST_H5+"?userToken=%s#/point");//积分明细
            put(PageType.FL_INTEGRAL_RULE, TEST_H5+"#/point/rule");//积分规则
            put(PageType.FL_STOCK_LIST, TEST_H5+"?userToken=%s#/my/scrip");//股票列表
            put(PageType.FL_STOCK_HISTORY, TEST_H5+"?userToken=%s#/sign/history");//签到记录
            // Uses the test host directly in place of the article host; the slots stay news id,
            // then application code.
            put(PageType.FL_STOCK_PAGE_INFO,TESTS + "hxg/article?newsId=%s&applicationCode=%s");//签到文章
            put(PageType.FL_GUESS_UP_DOWN, TEST_H5+"?userToken=%s#/guessUpDown");//涨跌竞猜
            put(PageType.FL_ELECTRONIC_CARD, TEST_H5+"#/gold/card");//电子卡券
            put(PageType.FL_SIGN_IN, TEST_H5+"?userToken=%s&ytxSource=%s#/sign");//签到页
            put(PageType.FL_SIGN_IN_RULE, TEST_H5+"#/sign/rule");//签到规则

            put(PageType.UPLOADS, UPLOAD);//小程序文件存储域名
            // Maps to the production root, as the production table does, so this key does not
            // switch with the flag.
            put(PageType.JIU_FANG, PRODUCTS);//小程序主域名
            put(PageType.FANS_GUIDE, TEST_H5+"#/fansCountGuide");//提升粉丝数指引页面
            // Ends with '?' like its production twin, but sits on the test host.
            put(PageType.ARTICLE_URL, TESTS + "hxg/article?");//文章引导
            put(PageType.SHARE_ARTICLE, TEST_H5+"?newsId=%s#/miniPoint");//文章分享需要跳转的小程序页面
            put(PageType.DJ_WITHDRAW_LIST, TEST_H5+"#/withdrawList");//签到页奖金提现记录页面
            put(PageType.DJ_MY_PRICE, TEST_H5+"#/myPrize");//签到页我的奖品页面
            put(PageType.DJ_SHARE_SUMMIT, TEST_H5+"#/activityOfficial");//峰会分享给好友页面
            put(PageType.DJ_SUMMIT_PREHEAT, TEST_H5+"#/preheat");//峰会预热页面
            put(PageType.DJ_SHARE_ICON, UPLOAD + "production/hxg-article/assets/mini-share-summit.png");//峰会分享icon
            put(PageType.QUOTA_DESCRIPTION, TEST_H5 + "#/quota-description");//账户总览说明页
            put(PageType.ACCOUNT_HALL, TEST_H5 + "#/openAccount");//开户大厅页
            // Points at a different file from production; the two slots, QR address and phone, are
            // the same.
            put(PageType.SPREAD_SWITCH, UPLOAD+"test/hxg/SpreadSwitch041202.html?qrUrl=%s&phone=%s");//推广的H5
            put(PageType.BIG_LIVE_SHARE, TEST_H5 + "#/liveBroadcast");//大直播间分享页面
            put(PageType.VIDEO_LIVE_SHARE, TEST_H5 + "?roomNo=%s&periodNo=%s&id=%s&type=videoLive#/videoLive");//小直播间分享页面
            put(PageType.TEX_LIVE_SHARE, TEST_H5 + "?roomNo=%s&id=%s&name=%s&type=imgLive#/imgLive");//文字直播间分享页面
            put(PageType.AI_RADAR_DESC, TEST_H5 + "#/radarDescription");//智能盯盘雷达版说明界面
            put(PageType.STOCK_CHANGE_DESC, TEST_H5 + "#/stockDescription");//盯盘说明H5界面
            put(PageType.SHORT_VIDEO_SHARE, TEST_H5 + "?newsId=%s#/short/video");//短视频分享H5
            put(PageType.KLINE_SETTING_DESCRIPTION_PAGE, TEST_H5 + "#/kDescription");//当前周期设置说明页
            put(PageType.INST_TREND, TEST_H5 + "?ytxSource=%s#/trend");//机构趋势页
            put(PageType.SELECTED_BROKERAGE, TEST_H5 + "?stockCode=%s&stockName=%s&tradeCode=%s&ytxSource=%s#/openAccount");//选择开户券商弹窗
            put(PageType.MY_DATA, TEST_H5 + "?userToken=#/profile-list");//我的资料
            put(PageType.MY_DATA_DETAIL, TEST_H5 + "?fileUrl=%s&giftName=%s#/profile-detail");//我的资料详情
            put(PageType.TOPIC_SHARE_ICON, UPLOAD + "production/hxg-app/hxg-topic-share-img.png");//专题分享icon
            put(PageType.LIVING_VIDEO_SHARE_ICON, UPLOAD + "production/hxg-app/hxg-video-live-share-img.png");//视频直播间导入微信icon
            put(PageType.LIVING_TEXT_SHARE_ICON, UPLOAD + "production/hxg-app/hxg-text-live-share-img.png");//文字直播间导入微信icon
            put(PageType.LIVING_VIDEO_SHARE_SINA_ICON, UPLOAD + "production/hxg-app/hxg-video-live-share-sina-img.png");//视频直播间导入微博icon
            put(PageType.LIVING_TEXT_SHARE_SINA_ICON, UPLOAD + "production/hxg-app/hxg-text-live-share-sina-img.png");//文字直播间导入微博icon
            put(PageType.WEB_TOURIST_HOME, TEST_H5 + "#/visitor/home");//游客h5首页
            put(PageType.ONLINE_CHAT, TESTS+"/rjhy/xlzxg-app-h5/index.html?#/onlineConsultation");//在线咨询
        }
    };


    /**
     * Returns the table object itself, not a copy: true gives TEST, false gives PRODUCT. Every
     * call with the same flag yields the same map, so a put on the result is seen by later
     * callers. For example, getDomain(false).get(PageType.QUOTE_ETF_INTRO) formatted with 510300
     * gives the production ETF page for that symbol.
     */
    public static Map<PageKey, String> getDomain(boolean isTest) {
        if (isTest) {
            return TEST;
        } else {
            return PRODUCT;
        }
    }
}
