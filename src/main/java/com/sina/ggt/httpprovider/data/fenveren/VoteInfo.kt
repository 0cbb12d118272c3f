/*
 * Holds a two-answer poll with vote counts per answer and the user's choice.
 */
package com.sina.ggt.httpprovider.data.fenveren

data class VoteInfo(
    var data: String?,
    var topic: String? = "",
    var description: String? = "",
    var answerA: String? = "",
    var answerACount: Int? = 0,
    var answerB: String? = "",
    var answerBCount: Int? = 0,
    var startTime: String? = "",
    var endTime: String? = "",
    var userChoice: Int? = -1,
    var id: String? = "",
    var isEnd: Boolean? = false
) {
    fun noVote(): Boolean {
        // A null count never equals 0, so any null count makes this false.
        return answerACount == 0 && answerBCount == 0
    }
}
