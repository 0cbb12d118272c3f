/*
 * Checks whether the first enabled flag names a given also-ask variant. A null or empty list gives
 * false.
 */
package app.util.alsoask

fun isTabAlsoAsk(enabledFlags: List<String>?): Boolean {
    val first = enabledFlags?.firstOrNull()
    return "tab_hudong_alsoask" == first
}

fun isBroadcastVideoAlsoAsk(enabledFlags: List<String>?): Boolean {
    val first = enabledFlags?.firstOrNull()
    return "broadcast_video_alsoask" == first
}
