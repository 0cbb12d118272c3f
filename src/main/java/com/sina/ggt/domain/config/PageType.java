package com.sina.ggt.domain.config;

import domain.PageKey;

/**
 * Keys for page addresses, passed on as PageKey. Inserting or reordering constants shifts
 * ordinal() and values() order. Appending at the end keeps existing ordinals.
 */
public enum PageType implements PageKey {
    QUOTE_NEWS,//  行情--快讯web
    QUOTE_REPORT,// 行情--研报
    QUOTE_GMG_INFO,//  行情--gmg资讯
    QUOTE_GMG_FINANCE,//  行情--gmg财经
    QUOTE_FINANCE_DETAIL,//  行情---财经
    QUOTE_FINANCE_COURSE_DETAIL,
    OTHER_ABOUT_US,// 关于我们
    OTHER_LOGOUT,// 注销账号
    OTHER_PRIVACY_STATEMENT,// 隐私声明
    OTHER_USER_AGREEMENT,// 用户服务协议以及隐私保护政策
    OTHER_PRIVACY_POLICY_DISCLAIMER,// 隐私保护政策声明
    PERMISSION_OPEN_INSTRUCTION,
    RECOMMEND_ARTICLE,
    RECOMMEND_ARTICLE_WELFARE_CENTER,//  福利官文章url
    RECOMMEND_US_HK_ARTICLE,
    OTHER_DISCLAIMER,//    免责声明
    AI_EXAMINE_RESULT,// 涨跌检测
    SELECT_STOCK_HOT_EXPLAIN,// 插眼热门解释链接
    RECOMMEND_VIDEO_DETAIL,// 视频直播分享详情页面
    /**
     * 小程序
     */
    MINI_INDEX,// 小程序主页
    MINI_VIDEO_DETAIL,// 小程序视频详情页
    MINI_STOCK_DETAIL,// 小程序个股详情页
    MINI_CONTACT,// 小程序在线客服
    NEWS_HOT_TOPIC,// 热门话题
    RESEARCH_REPORT,// 研报详情
    HS_FINANCIAL_REPORT,// 财报
    CHART_DETAIL_F10,// 个股F10
    /**
     * 模拟大赛
     */
    TD_ACTIVITY_RANKING,// 模拟大赛排行
    TD_ACTIVITY_BONUS,// 模拟大赛奖励
    TD_ACTIVITY_LOTTERY,// 模拟大赛抽奖
    TD_ACTIVITY_LOTTERY_RECORD,// 模拟大赛中奖记录
    TD_ACTIVITY_RULE,// 模拟大赛活动规则
    TD_ACTIVITY_SIMULATE_RULE,// 模拟大赛A股注册规则

    /**
     * 拉新游戏
     */
    GAME_INVITE_FRIEND,// 邀请好友
    GAME_RULES,// 算法竞速活动规则
    GAME_GOLD,// 算法竞速
    GAME_A_TRADE_RULES,// A股交易比赛规则
    GAME_A_RANK_INTRODUCTION,// A股排位赛排行详情
    GAME_ACTIVITY_SIGN_IN,//排位赛活动打卡
    GAME_ACTIVITY_LOTTERY,//排位赛幸运抽奖
    GAME_MY_INVITE,// 我的邀请
    GAME_INVITE_BONUS,// 邀请奖励
    GAME_MY_BONUS,// 我的奖励
    GAME_LEADER_BOARD,// 排行榜页面
    GAME_SHARE_STOCK_GAME,// 涨跌模拟游戏
    GAME_CASH_RECORD,// 现金入帐记录

    /**
     * 飞轮抽奖
     */
    FL_INTEGRAL_DETAIL,//积分明细列表
    FL_INTEGRAL_RULE,//积分规则
    FL_STOCK_LIST,//股票列表
    FL_STOCK_HISTORY,//抽股历史
    FL_ELECTRONIC_CARD,//电子卡券
    FL_STOCK_PAGE_INFO,//抽股说明
    FL_SIGN_IN,//签到说明
    FL_SIGN_IN_RULE,//签到规则
    FL_GUESS_UP_DOWN,//涨跌模拟游戏
    /**
     *个人账户
     */
    ACCOUNT_HALL,//个人账户落地页

    /**
     * 投稿
     */
    UPLOADS,
    JIU_FANG,
    FANS_GUIDE,

    ARTICLE_URL,
    SHARE_ARTICLE,//文章分享

    DJ_WITHDRAW_LIST,//提现列表

    DJ_MY_PRICE,//我的定价列表

    DJ_SHARE_SUMMIT,//峰会分享链接

    DJ_SUMMIT_PREHEAT,//峰会预热链接

    DJ_SHARE_ICON,        //通用分享icon图

    /**
     * 提权转化弹窗
     */
    SPREAD_SWITCH,

    /**
     * 专题
     */
    SPECIAL_TOPIC,

    /**
     * 额度说明
     */
    QUOTA_DESCRIPTION,

    //打赏权益分享
    BIG_LIVE_SHARE,//大直播打赏分享

    VIDEO_LIVE_SHARE,//视频直播分享

    TEX_LIVE_SHARE,

    AI_RADAR_DESC,

    STOCK_CHANGE_DESC,

    SHORT_VIDEO_SHARE,     //短视频分享

    KLINE_SETTING_DESCRIPTION_PAGE, //K线布局安全提示页

    PRIVACY_PROMPT,//隐私提示

    INST_TREND,//机构趋势

    MY_DATA,//我的数据

    MY_DATA_DETAIL,//我的数据详情

    SELECTED_BROKERAGE,//已选券商

    TOPIC_SHARE_ICON,//话题分享icon

    LIVING_VIDEO_SHARE_ICON,//直播分享
    LIVING_TEXT_SHARE_ICON,//图文直播分享

    /**
     * The SINA variants are keys separate from LIVING_TEXT_SHARE_ICON and LIVING_VIDEO_SHARE_ICON,
     * despite carrying the same comments.
     */
    LIVING_TEXT_SHARE_SINA_ICON,//图文直播分享

    LIVING_VIDEO_SHARE_SINA_ICON,//视频直播分享

    WEB_TOURIST_HOME,

    ONLINE_CHAT,

    QUOTE_ETF_INTRO,//行情ETF简介

    EXAMINE_STOCK,//诊股页，页面地址在 STOCKS 服务器下
}
