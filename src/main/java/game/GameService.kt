package game

import android.content.Context
import android.content.Intent
import com.soltetec.newstar.module.main.MainActivity

/**
 * What the stock game asks of its host app: the login state, the quote screens it links to and the
 * ids it reports. The game's own screens are not part of this build: launching opens the main
 * screen's game tab when the main screen has one, and does nothing otherwise.
 */
interface GameService {

    val isLogin: Boolean

    fun openStock(context: Context, source: String)

    fun openLimitPrice(context: Context, source: String, tab: String, subTab: String)

    val serverId: String

    val product: String

    fun launchGame(context: Context, source: String) {
        if (MainActivity.GAME_TAB_INDEX < 0) {
            return
        }
        val intent = Intent(context, MainActivity::class.java)
        intent.putExtra("selected_tab", MainActivity.GAME_TAB_INDEX)
        intent.putExtra("source", source)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
