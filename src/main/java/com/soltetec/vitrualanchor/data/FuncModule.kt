/*
 * Models a timed card on the shared progress timeline, deciding from overall progress when it
 * shows and building card parameters from main data.
 */
package com.soltetec.vitrualanchor.data

import com.soltetec.vitrualanchor.logic.data.FuncParams

data class FuncModule(
    val contentCode: String? = null,
    val code: String? = null,
    val startTime: Int? = null,
    val endTime: Int? = null
) {
    private val start: Int
        get() = if (startTime != null && startTime >= 0) startTime else 0

    var hadData: Boolean = false

    fun needShow(totalProgress: Int, isLast: Boolean): Boolean {
        if (endTime == null || endTime <= 0 || totalProgress < start)
            return false
        // With end 50, progress 50 shows the card only for the last module, so the final position
        // stays covered.
        return if (isLast) totalProgress <= endTime else totalProgress < endTime
    }

    fun getCardParams(mainData: VaMainData): FuncParams {
        return FuncParams(
            mainData.name ?: "",
            mainData.symbol ?: "",
            mainData.market ?: "",
            mainData.exchange ?: "",
            mainData.tradingDay ?: 0,
        )
    }

    /**
     * True only when VaBusinessType.from(this) gives something other than UNKNOWN.
     */
    fun haveCard(): Boolean {
        return VaBusinessType.from(this) != VaBusinessType.UNKNOWN
    }
}
