/*
 * Holds one named score; getIntScore truncates it and treats null as 0.
 */
package com.soltetec.vitrualanchor.data

data class ValueScoreItem(
    var name: String = "",
    var score: Float? = 0f
){
    /**转为int，可能会损失精度*/
    fun getIntScore():Int {
        return score?.toInt() ?: 0
    }
}
