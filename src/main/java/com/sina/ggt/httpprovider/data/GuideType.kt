package com.sina.ggt.httpprovider.data

/**
 * Jump type of a banner; guideType is the value the server sends.
 */
enum class GuideType(@JvmField val guideType: String) {
    NATIVE("native"),
    MINIGRAMP("minigramp"),
    OFFICIAL_ACCOUNT_NOTIFY("official_account_notify")
}
