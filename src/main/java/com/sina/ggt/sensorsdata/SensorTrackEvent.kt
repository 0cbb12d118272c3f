/*
 * Holds event-name strings in a companion object so callers refer to them as
 * SensorTrackEvent.NAME. The class has no state or methods, and each value is the lowercase
 * snake-case form of its constant's name.
 */
package com.sina.ggt.sensorsdata

/**
 * 数据记录
 */
class SensorTrackEvent {
    /**
     * These are compile-time constants, so they are inlined where they are used. Changing a string
     * here changes the name that gets recorded, while the Kotlin name can be renamed freely.
     */
    companion object {
        const val ENTER_SIGN_IN ="enter_sign_in"    //签到
        const val CLICK_CONTEST_RULE ="click_contest_rule"    //规则 状态
        const val CLICK_CONTEST_REPORT ="click_contest_report"    //报名结束
        const val CLICK_STOCK_KING_CONTEST ="click_stock_king_contest"    //股王赛报名
        const val CLICK_KING_CONTEST_TAB ="click_king_contest_tab"    //股王赛排行榜
        const val CLICK_MORE_INTERACTION ="click_more_interaction"    //查看更多互动消息
        const val CLICK_NOTICEROOM_URL ="click_noticeroom_url"    //私密广播间
        const val ENTER_PERSONAL_ACHIEVEMENT ="enter_personal_achievement"
        const val CLICK_FAN_VALUE_ICON ="click_fan_value_icon"    //粉士值图标
        const val CLICK_FAN_RANKINGLIST ="click_fan_rankinglist"    //粉士值排行榜
        const val CLICK_MORE_NIUREN ="click_more_niuren"    //更多牛人

        const val ENTER_STOCK_CONTEST ="enter_stock_contest"   //进入荐股赛
        const val CLICK_REGISTRATION ="click_registration"   //点击报名
        const val CLICK_HEADLINE_TAB ="click_headline_tab"   //资讯tab预发布
        const val ACTIVITY_SHARE ="activity_share"   //活动分享
        const val CLICK_WGD_PAGE_SHARE ="click_wgd_page_share"   //价值观投顾详情页分享点击统计
        const val ENTER_MY_BONUS ="enter_my_bonus"   //我的收益
        /**
         * This string differs from CLICK_RED_ENVELOPE in SummitTrack.kt, so the two are recorded
         * as separate events.
         */
        const val CLICK_OPEN_RED_ENVELOPE ="click_open_red_envelope"   //点击开今日红包
        const val CLICK_USE_PEEPED ="click_use_peeped"   //立即偷看
        const val BROADCAST_EFFECT_ON ="broadcast_effect_on"   //开启广播横幅
        const val BROADCAST_EFFECT_OFF ="broadcast_effect_off"   //关闭广播横幅
        const val CLICK_WITHDRAW_RECORD ="click_withdraw_record"   //提现记录点击
        const val ENTER_MYSIMULATION ="enter_mysimulation"  //模拟盘
        const val ENTER_LOTTERY ="enter_lottery"    //抽奖
    }
}
