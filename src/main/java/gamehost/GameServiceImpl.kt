/*
 * Adapts the host app to the game module's GameService contract: login state comes from
 * UserHelper, stock and limit-price screens open through QuoteEvent, and serverId and product are
 * fixed identifiers.
 */
package gamehost

import android.content.Context
import app.navigation.QuoteEvent
import app.user.UserHelper
import app.util2.DeviceInfo2
import game.GameService

class GameServiceImpl: GameService {

    override val isLogin: Boolean
        get() = UserHelper.getInstance().isLogin

    override fun openStock(context: Context, source: String) {
        QuoteEvent.openStock(context, source)
    }

    override fun openLimitPrice(context: Context, source: String, tab: String, subTab: String) {
        QuoteEvent.openLimitPrice(context, source, tab, subTab)
    }

    /**
     * Reports DeviceInfo2.legacyVersion as text, read again on each access.
     */
    override val serverId: String
        get() = DeviceInfo2.legacyVersion.toString()

    override val product: String
        get() = "hxg_game"
}
