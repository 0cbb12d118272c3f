package simulate.common

import config.ConfigHelper

/**
 * Checks on the ids and types the simulated-trade screens pass around.
 */
object StringUtils {

    /** Contest type of a contest that has ended: its holdings are history and get no live quotes. */
    private const val CONTEST_TYPE_HISTORY = 1

    /**
     * True when the activity id is the user's own simulation (the trade activity), false for a
     * contest or the game.
     */
    @JvmStatic
    fun isMySimulation(activityId: String): Boolean {
        return activityId == ConfigHelper.getSimulateType(true)
    }

    @JvmStatic
    fun isHistoryTab(contestType: Int): Boolean {
        return contestType == CONTEST_TYPE_HISTORY
    }
}
