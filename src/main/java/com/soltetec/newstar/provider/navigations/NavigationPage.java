/*
 * Maps app route paths to pages. Each constant holds a path string and a login flag, and fromPath
 * turns an incoming path into its constant, falling back to UNKNOW when nothing matches. Callers
 * then read getPath, isLoginRequired and isSupported from the result. NuggetNavigationMessage also
 * writes the constants' ordinals into a parcel, so the order of declaration matters beyond this
 * enum.
 */
package com.soltetec.newstar.provider.navigations;

/**
 * Every constant but UNKNOW passes true for requireLogin. So isLoginRequired is true for every
 * matched path and false only for the fallback.
 */
public enum NavigationPage {
  /**
   * UNKNOW is declared first, so its ordinal is 0. fromPath returns it for null, unmatched or
   * differently cased paths, and also for the literal path "-1". Inserting or reordering constants
   * shifts the ordinals that NuggetNavigationMessage parcels, so the writing and reading sides
   * must be built from the same constant order.
   */
  UNKNOW("-1", 1, false),
  AWAKE1("", 1000, true),
  AWAKE2("/", 1000, true),
  INDEX("/index", 1001, true),
  LIVE_TEXT("/live_text", 1002, true),
  LIVE_VIDEO("/live_video", 1003, true),
  SEARCH("/stock_search", 1004, true),
  OPTIONAL_LIST("/optional_list", 1008, true),
  QUOTE_DETAIL_INDIVIDUAL("/stock_detail", 1009, true),
  QUOTE_DETAIL_INDIVIDUAL_GMG("/ggt_stock_detail", 1010, true),
  QUOTE_LIST("/quotation_list", 1011, true),
  CHOICE_LIST("/jx_list", 1012, true),
  MINE("/me", 1013, true),
  WEB("/web", 1014, true),
  HOME_EXCLUSIVE("/home_exclusive_news_list", 1016, true),
  HOME_OPTIONAL("/home_optional_news_list", 1017, true),
  HOME_HK_NEWS("/home_hk_news_list", 1018, true),
  HOME_US_NEWS("/home_us_news_list", 1019, true),
  HOME_DISCOVER("/home_discover_news_list", 1020, true),
  HOME_REAL_TIME_NEWS("/home_7x24_list", 1021, true),
  LOGIN("/login", 1022, true),
  OPEN_ACCOUNT("/home_openAccount", 1023, true),
  LIVE_COMMENTARY("/home_liveCommentary", 1024, true),
  DAILY_BEST_STOCK("/daily_best_stock",1028,true),
  INDEX_CLOUD_MAP("/index_cloud_map", 1029, true),
  LIVE_ROOM("/live_room", 1030, true),
  SECTOR("/sector", 3001, true),//板块
  NORDEBEX("/nordebex", 3002, true),
  AIEXAMINE("/aiexamine", 3003, true),//AI诊股
  CHAT_LIST("/chat_list", 3004, true),
  GOLDWASHINGS("/goldwashings", 3005, true),
  QUANTIZATION("/quantization", 3006, true),
  BULLANDBEAR("/bullandbear", 3007, true),
  AUDIOS("/audios", 3008, true),//音频
  PEOPLE("/people", 3009, true),
  VIDEO("/video", 3010, true),//视频
  VIWEPOINT("/point", 3011, true),
  HOTTOPIC("/hotTopic", 3012, true),//热点
  HOTTOPICDETAIL("/hotTopicDetail", 3013, true),//热点详情
  REPORTCHOICE("/reportChoice", 3014, true),//研报推荐
  REPORTNUGGET("/reportNugget", 3015, true),//研报视角
  SPECIALSTICK("/elroTo", 3016, true),
  SPECIAL_STOCK_GAME("/elroToGame", 30161, true),
  SUBJECT_LIST("/subject", 3017, true),
  AI_CHOOSE("/aiChoose", 3018, true),
  STRATEGY_CHOOSE("/strategyChooseNew", 3019, true),
  /**
   * Paths match exactly, never by prefix, so "/strategyChoose" resolves here while
   * "/strategyChooseNew" resolves to STRATEGY_CHOOSE. In the same way "/live" stays apart from
   * "/live_room" and "/live_text".
   */
  STRATEGY_CHOOSE_OLD("/strategyChoose", 3074, true),
  CHOOSE_STOCK("/chooseStock", 3020, true),
  CONVERSATION_LIST("/conversation_list", 3021, true),
  CHAT("/main_conversation_list", 3022, true),
  SIMULATION_HOME("/simulation_home",3023,true),
  COLUMN_DETAIL("/column", 3024, true),
  LIVE_ROOM_NEW("/live", 3025, true),//直播间
  MINIPROGRAM("/miniprogram", 3026, true),//小程序
  STOCK_PAGE("/stock_page", 3027, true),
  STOCK_TRADE("/stock_trade", 3032, true),
  STOCK_TRADE_GAME("/stock_trade_game",3033,true),
  MY_STOCK_TRADE("/my_stock_trade_center",3034,true),
  WECHAT_SUBSCRIBE_MSG("/auth_wechat_subscribeMsg", 3028, true),//微信订阅消息
  GOD_EYE_RESULT("/nordebex_result", 3029, true),
  PERSONAL_SCORE("/user_result", 3035, true),
  EXCHANGE_TAB("/welfare_center_exchange_tab", 3036, true),
  TASK_TAB("/welfare_center_task_tab", 3037, true),
  WELFARE_CENTER("/welfare_center_page", 3038, true),
  HEADLINES_TAB("/headlines_tab", 3039, true),
  USER_INFO("/userInfo", 3040, true),
  OPTIONAL_STOCK("/optional_stock", 3041, true),
  DOWNLOAD_APP("/download_app", 3042, true),
  /**
   * 形态选股 首页
   */
  PATTERN_SELECT_MAIN("/shapeStockHomePage", 3043, true),
  /**
   * 形态选股 结果页
   */
  PATTERN_SELECT_DETAIL("/shapeStockDetail", 3044, true),
  BIG_LIVE("/bigLive", 3045, true),
  STARE_MARKET("/dingpan", 3046, true),
  STOCK_INDEX("/stockIndex", 3047, true),
  AI_RADAR("/quataLia", 3048, true),
  FUND_MANAGER_LIST("/fundManagerList", 3049, true),
  SHORT_VIDEO("/shortVideo", 3050, true),
  APPLETS("/applets", 3051, true),
  NORTH_WARD_CAPITAL("/northwardCapital", 3052, true),
  FUND_SELECTOR("/fundSelector", 3053, true),
  TINDER_STOCK("/tinderStock",3054,true),
  /**
   * 机构风向
   */
  ORG_ORIENTATION("/orgOrientation",3055,true),
  /**
   * 题材选股
   */
  THEME_CHOICE_STOCK("/themeChoiceStock",3056,true),
  /**
   * 条件选股
   */
  CONDITION_CHOICE_STOCK("/conditionChoiceStock",3057,true),
  /**
   * 自主选股
   */
  SELF_CHOICE_STOCK("/selfChoiceStock",3058,true),
  /**
   * 沪深A股
   */
  STOCK_SH_SZ("/stockSHSZ",3059,true),
  /**
   * 热门版块
   */
  HOT_PLATE("/hotPlate",3060,true),
  /**
   * A股资金方向
   */
  CAPITAL_DIRECTION("/capitalDirection",3061,true),
  /**
   * 涨跌幅排行
   */
  UP_DOWN_RANKING("/upDownRanking",3062,true),
  /**
   * 领涨大板块异动
   */
  BIG_PLATE_EXCEPTION("/bigPlateException",3063,true),
  /**
   * IT-市场
   */
  IT_MARKET("/itMarket",3064,true),
  /**
   * 黄金-市场
   */
  GOLD_MARKET("/goldMarket",3065,true),
  /**
   * 港股-市场
   */
  HONG_KONG_MARKET("/hongKongMarket",3066,true),
  /**
   * 美股-市场
   */
  USA_MARKET("/usaMarket",3067,true),
  /**
   * 股市直播
   */
  STOCK_CHANNEL("/stockChannel",3068,true),
  /**
   * 基金tab
   */
  FUND_TAB("/fundTab",3069,true),
  /**
   * 通用外链跳转
   */
  EXTERNAL_PARAMS_URL("/externalUrls", 3070, true),
  /**
   * 通用外链跳转
   */
  EXTERNAL_LINK("/externalLink", 3071, true),

  WELFARE_CENTER_EARN_PAGE("/welfare_center_earn_page", 3072, true),
  /**
   * 应用市场页
   */
  APPSTORE("/appstore",3074,true),
  /**
   * 股池
   */
  RENRINEX("/renriNex",3075,true),
  /**
   * 龙虎版
   */
  TIGER_AND_DRAGONS("/tigersAndDragons",3076,true),

  OPEN_PUSH_SETTING("/openPushSetting",3076,true),

  TRADE_MAIN("/tradePage", 3073, true),

  STOCK_TRADING_COMPETITION("/stockTradingCompetition", 3077, true),

  TRADE("/trade",3078, true),

  SHARE_FRIEND("/shareFriend", 3079, true),
  /**
   * 收益明细
   */
  CHANGE_RECORD("/incomeDetailPage",3080,true),
  /**
   * 我已兑换
   */
  REDEEMED_GIFTS("/redeemedGifts",3081,true),
  /**
   *只能用手机系统浏览器跳转的外链
   */
  EXTERNAL_LINK_V2("/externalLink_safari", 3082, true),
  /**
  * 设置-意见反馈
  * */
  FEED_BACK("/feedback", 3080, true);


  /**
   * fromPath reads this field on every call, so a reassignment made anywhere changes which path
   * resolves to the constant for the whole process.
   */
  public String path;
  public boolean requireLogin;

  private NavigationPage(String path, int code, boolean requireLogin) {
    this.path = path;
    this.requireLogin = requireLogin;
  }

  /**
   * Scans the constants in declaration order and returns the first one whose path equals the
   * argument, so ties go to the earlier declaration. The comparison is value.path.equals(path), so
   * a null argument never matches and yields UNKNOW. Example: fromPath("/me") stops at MINE, while
   * fromPath("/Me") matches nothing and returns UNKNOW.
   */
  public static NavigationPage fromPath(String path) {
    // values() builds a new array on each call, so every lookup allocates one copy of the
    // constants.
    NavigationPage[] values = NavigationPage.values();
    for (NavigationPage value : values) {
      if (value.path.equals(path)) {
        return value;
      }
    }
    return UNKNOW;
  }

  public String getPath() {
    return this.path;
  }

  public boolean isLoginRequired() {
    return this.requireLogin;
  }

  /**
   * Every page a route can name is supported; only the UNKNOW fallback (an unmatched path) is not.
   */
  public boolean isSupported() {
    return this != UNKNOW;
  }
}
