package param

import config.ConfigHelper

/**
 * Request and tracking values of the simulated-trade screens, from their trade type
 * ("type_simulate_trade" or "type_simulate_game").
 */

/** The trade mode, or the game mode for any other value (empty included). */
fun normalize(tradeType: String?): String =
    if (ConfigHelper.TRADE_TYPE_TRADE == tradeType) ConfigHelper.TRADE_TYPE_TRADE else ConfigHelper.TRADE_TYPE_GAME

/** The activity id the hold list is queried with: the user's account in trade mode, else the game's. */
fun wrapParam(tradeType: String): String =
    ConfigHelper.getSimulateType(ConfigHelper.TRADE_TYPE_TRADE == tradeType)

/** The tracked simulation type: "my_simulation" for the trade mode, else "contest_simulation". */
fun typeOf(tradeType: String?): String =
    if (ConfigHelper.TRADE_TYPE_TRADE == tradeType) "my_simulation" else "contest_simulation"
