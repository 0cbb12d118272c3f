package app.data

/**
 * EventBus events of the simulated gold/silver T+D trading screens.
 */

/** The account's funds: what is free to trade and the total asset value. */
class TdFoundEvent(val funds: Float, val totalAsset: Float)

/** A new last price of a T+D contract (e.g. "Au(T+D)"). */
class TdPriceEvent(val name: String?, val price: Double) {
    val contractName: String?
        get() = name
}

/** The floating profit of all holds changed. */
class TdHoldProfitEvent(val profit: Double)

/** The T+D quote and hold lists are to be refreshed. */
class TdRefreshEvent
