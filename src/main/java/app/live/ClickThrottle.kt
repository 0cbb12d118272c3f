/*
 * Returns true for a call 1–799 ms after the last accepted call; rejected calls leave the shared
 * reference time unchanged.
 */
package app.live

class ClickThrottle {
    companion object {
        private var lastClickTime: Long = 0

        fun isFastClick(): Boolean {
            val currentTimeMillis = System.currentTimeMillis()
            val interval = currentTimeMillis - lastClickTime
            if (interval in 1..799) {
                return true
            }
            lastClickTime = currentTimeMillis
            return false
        }
    }
}
