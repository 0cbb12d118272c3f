package com.sina.ggt.httpprovider.data.dragon

/**
 * One row of a sales department's fund list: name, amount and date texts, and whether it bought.
 */
data class Fund1Data(
        val key1: String?,
        val key2: String?,
        val key3: String?,
        val isBuy: Boolean
)
