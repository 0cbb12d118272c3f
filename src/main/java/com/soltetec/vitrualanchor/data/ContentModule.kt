/*
 * Models a named segment of a shared progress timeline, converting overall progress into progress
 * within the segment and flagging whether it has played.
 */
package com.soltetec.vitrualanchor.data

data class ContentModule(
    val code: String? = null,
    val name: String? = null,
    val startTime: Int? = null,
    val endTime: Int? = null
) {
    val start: Int
        get() = if (startTime != null && startTime >= 0) startTime else 0

    val duration: Int
        get() {
            // E.g. start 10, end 40 gives 30; an end before the start gives 0.
            val duration = if (endTime != null && endTime > 0) endTime - start else 0
            return if (duration > 0) duration else 0
        }

    fun getProgress(totalProgress: Int): Int {
        if (endTime != null && endTime > 0 && startTime != endTime) {
            val progress = totalProgress - start
            return if (progress > 0) progress else 0
        }
        return 0
    }

    fun getProgressMax(): Int {
        // Zero duration falls back to 100, which keeps the maximum nonzero.
        return if (duration == 0) 100 else duration
    }

    var hadPlay: Boolean = false
}
