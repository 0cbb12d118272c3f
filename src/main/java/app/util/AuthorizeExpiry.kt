/*
 * Reports whether more than seven days have passed since the authorization time stored in MMKV. A
 * missing time reads as 0, so it counts as expired.
 */
package app.util

/**
 * 授权是否已过期（距上次授权超过 7 天）。
 */
object AuthorizeExpiry {

    private const val AUTHORIZE_SHARE_PREF = "com.nortevio.silve"
    private const val AUTHORIZE_KEY = "authorize_date"
    private const val SEVEN_DAY_MILLI_SEC = 7 * 24 * 3600 * 1000L

    @JvmStatic
    fun isAuthorizeExpired(): Boolean {
        val lastAuthorizeTime = MmkvUtils.getLongOrDefault(
            AUTHORIZE_SHARE_PREF,
            AUTHORIZE_KEY,
            0L
        )
        return System.currentTimeMillis() - lastAuthorizeTime > SEVEN_DAY_MILLI_SEC
    }
}
