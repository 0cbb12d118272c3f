/*
 * Keeps one process-wide refresh flag, reached through the lazily created getInstance.
 * updateForContext decides the flag from the current screen: it clears the flag when the context
 * is an Activity whose local class name is in activityNames, and sets it in every other case.
 * requestRefresh and markNeedsRefresh set the flag, clearNeedsRefresh resets it, and callers read
 * it through getNeedsRefresh. Only the instance reference is volatile; the flag itself is read and
 * written without synchronization.
 */
package app.liveroom.guard

import android.app.Activity
import android.content.Context

class LiveRoomGuard {

    // 数据是否需要刷新
    private var needsRefresh = false

    /**
     * Each entry is compared with Activity.getLocalClassName(), and a match clears the flag.
     */
    private val activityNames: List<String> = listOf(
        "com.soltetec.newstar.ralteza.RalteZaActivity"
    )

    val getNeedsRefresh: Boolean
        get() = needsRefresh

    fun clearNeedsRefresh() {
        needsRefresh = false
    }

    /**
     * 当前页面为大直播间时清除刷新标记，否则标记需要刷新
     */
    fun updateForContext(context: Context?) {
        // A null or non-Activity context leaves onRoom false, so the flag ends up true.
        var onRoom = false
        if (context is Activity) {
            for (s in activityNames) {
                if (context.getLocalClassName() == s) {
                    clearNeedsRefresh()
                    onRoom = true
                }
            }
        }
        if (!onRoom) {
            markNeedsRefresh()
        }
    }

    /**
     * 请求刷新
     */
    fun requestRefresh() {
        markNeedsRefresh()
    }

    /**
     * 标记需要刷新
     */
    fun markNeedsRefresh() {
        needsRefresh = true
    }

    companion object {
        @Volatile
        private var instance: LiveRoomGuard? = null

        /**
         * Double-checked locking: the second null check inside the lock stops two threads that
         * both saw null from each creating an instance, so every call after the first returns the
         * same guard.
         */
        val getInstance: LiveRoomGuard?
            get() {
                if (instance == null) {
                    synchronized(LiveRoomGuard::class.java) {
                        if (instance == null) {
                            setInstance(LiveRoomGuard())
                        }
                    }
                }
                return instance
            }

        private fun setInstance(guard: LiveRoomGuard) {
            instance = guard
        }
    }
}
