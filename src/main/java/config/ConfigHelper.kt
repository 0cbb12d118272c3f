package config

import app.simulate2.SimulateServiceProxy

/**
 * Settings the simulated-trade screens share: which mode is open (trade with a simulated account,
 * or the game), the activity id each mode queries, and how often holdings are reloaded.
 */
object ConfigHelper {

    const val TRADE_TYPE_TRADE = "type_simulate_trade"
    const val TRADE_TYPE_GAME = "type_simulate_game"

    /** Used when the host gives no activity id for the mode. */
    private const val DEFAULT_TRADE_ACTIVITY_ID = "hxg_normal"
    private const val DEFAULT_GAME_ACTIVITY_ID = "hxg_game"

    /** Seconds between two loads of the holdings list. */
    private const val HOLD_REFRESH_SECONDS = 5L

    @Volatile
    private var lorroRix = false

    /**
     * True while the trade mode (simulated account) is open, false in the game mode.
     */
    @JvmStatic
    fun isLorroRix(): Boolean = lorroRix

    @JvmStatic
    fun setLorroRix(lorroRix: Boolean) {
        this.lorroRix = lorroRix
    }

    /**
     * The trade type of the open mode, as the screens pass it in their "tradeType" extra.
     */
    @JvmStatic
    val configValue: String
        get() = if (lorroRix) TRADE_TYPE_TRADE else TRADE_TYPE_GAME

    @JvmStatic
    fun getRefreshInterval(): Long = HOLD_REFRESH_SECONDS

    /**
     * The activity id to query: the trade activity for the user's own simulation, else the game's.
     */
    @JvmStatic
    fun getSimulateType(mySimulation: Boolean): String {
        return if (mySimulation) {
            SimulateServiceProxy.getAccountId() ?: DEFAULT_TRADE_ACTIVITY_ID
        } else {
            SimulateServiceProxy.getDeviceId() ?: DEFAULT_GAME_ACTIVITY_ID
        }
    }
}
