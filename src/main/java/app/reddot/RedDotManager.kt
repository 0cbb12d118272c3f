package app.reddot

import app.message3.SystemMessageEvent
import app.user.UserHelper
import home.feed.ProfitApi
import org.greenrobot.eventbus.EventBus
import rx.Subscription

/**
 * The unread-message red dot: the number of unread system messages comes from the server (the
 * push message list); the dots of the system and official message boxes can be cleared when the
 * user has read them. Every change is announced with SystemMessageEvent.
 */
object RedDotManager {

    private var systemCount = 0
    private var systemRedDotShown = false
    private var officialRedDotShown = false
    private var subscription: Subscription? = null

    /**
     * Asks the server for the unread count (force: even if a count was loaded before). A logged
     * out user has no messages.
     */
    @JvmStatic
    fun requestRedDot(force: Boolean) {
        if (!UserHelper.getInstance().isLogin) {
            update(0)
            return
        }
        subscription?.unsubscribe()
        subscription = ProfitApi.getInstance().pushMessageNotReadLoader.fetchData(force)
            .subscribe({ result ->
                // A failed answer leaves the dot as it was.
                if (result != null && result.isNewSuccess) {
                    update(result.total)
                }
            }, { })
    }

    /** Shows the last known count again, loading it if there is none yet. */
    @JvmStatic
    fun refresh() {
        requestRedDot(false)
    }

    @JvmStatic
    fun getRedDotCount(): Int {
        var count = if (systemRedDotShown) systemCount else 0
        if (officialRedDotShown) count++
        return count
    }

    @JvmStatic
    fun setSystemRedDotShown(shown: Boolean) {
        val before = getRedDotCount()
        systemRedDotShown = shown && systemCount > 0
        if (!shown) {
            // Read: the kept count is out of date, the next refresh asks the server again.
            systemCount = 0
            ProfitApi.getInstance().pushMessageNotReadLoader.clear()
        }
        // Only a change is announced: the system message page reloads on the event and marks its
        // messages read again, which lands here once more.
        if (getRedDotCount() != before) {
            EventBus.getDefault().post(SystemMessageEvent())
        }
    }

    @JvmStatic
    fun setOfficialRedDotShown(shown: Boolean) {
        officialRedDotShown = shown
        EventBus.getDefault().post(SystemMessageEvent())
    }

    private fun update(count: Int) {
        systemCount = count
        systemRedDotShown = count > 0
        EventBus.getDefault().post(SystemMessageEvent())
    }
}
