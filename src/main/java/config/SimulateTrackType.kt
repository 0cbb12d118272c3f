package config

/**
 * The "type" value the simulated-trade screens report with their events: "my_simulation" for the
 * trade type (ConfigHelper.TRADE_TYPE_TRADE), "contest_simulation" for every other type.
 */
fun String?.toTrackType(): String {
    return if (ConfigHelper.TRADE_TYPE_TRADE == this) "my_simulation" else "contest_simulation"
}
