/*
 * Sends tracking events for the Mine page, each with a single source property: the two share
 * events take the source from the caller, and the profile click always sends MINE.
 */
package com.sina.ggt.sensorsdata

const val MINE = "MINE"
const val MINE_SIGN_IN ="mine_sign_in"
const val MINE_GUESS ="mine_guess"

const val HOME_GUESS_ICON ="home_guess_icon"

//等级点击
const val CLICK_MINE_MY_PROFILE_ICON = "click_mine_my_profile_icon"

//点击分享
const val CLICK_MINE_SIGN_IN_SHARE_ICON = "click_mine_sign_in_share_icon"

//点击分享
const val CLICK_MINE_GUESS_SHARE_ICON = "click_mine_guess_share_icon"
fun clickMineSignInShareIcon(source: String) {
    SensorsBaseEvent.onEvent(CLICK_MINE_SIGN_IN_SHARE_ICON,"source",source)
}

fun clickMineGuessShareIcon(source: String) {
    SensorsBaseEvent.onEvent(CLICK_MINE_GUESS_SHARE_ICON,"source",source)
}

fun clickMineMyProfileIcon() {
    SensorsBaseEvent.onEvent(CLICK_MINE_MY_PROFILE_ICON,"source", MINE)
}
