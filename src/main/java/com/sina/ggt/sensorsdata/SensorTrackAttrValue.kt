/*
 * Groups tracking values as compile-time constants in a companion object, so Kotlin reads them as
 * SensorTrackAttrValue.NAME and Java sees static final fields.
 */
package com.sina.ggt.sensorsdata

class SensorTrackAttrValue {
    companion object {
        const val SOURCE_RANKING_LIST_HEADS = "ranking_list_heads" //排行榜头像
        const val SOURCE_STOCK_CONTEST = "stock_contest" //股王挑战赛页面的
        const val SOURCE_CONTEST_INTERACTION_HEADS = "contest_interaction_heads"  //跟人互动的头像


        const val OTHERS_ACHIEVEMENT = "others_achievement" //他人成就
        const val PERSONAL_ACHIEVEMENT = "personal_achievement" //个人成就
        const val TODAY_RANK = "today_rank" //今日战况
        const val GOLD_TRADING = "gold_trading" //金币交易
        const val KING_CONTEST = "king_contest" //股王挑战赛
        const val MORE_NIUREN = "more_niuren" //更多牛人
        const val ACTIVITY_ICON = "activity_icon"
        /**
         * The values of WECHATFRIENDS and FRIENDCIRCLE are camelCase, unlike the snake_case values
         * around them, and must be sent exactly as spelled.
         */
        const val WEIBO = "weibo"
        const val WECHATFRIENDS = "wechatFriends"
        const val FRIENDCIRCLE = "friendCircle"

        const val FIRST_REGISTRATION = "first_registration" //首次注册
        const val HEAD_PORTRAIT = "head_portrait"

    }
}
