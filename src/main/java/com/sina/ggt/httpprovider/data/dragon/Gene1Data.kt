package com.sina.ggt.httpprovider.data.dragon

/**
 * One gene item of a sales department: its label, value text and number, rank and rank total.
 */
data class Gene1Data(
        val key: String?,
        val value: String?,
        val valueNum: Double?,
        val rankNum: String?,
        val rankSum: String?,
        val itemType: Int
) {
    val key1: String?
        get() = key

    val key2: String?
        get() = value

    val key2Origin: Double?
        get() = valueNum

    val key3: String?
        get() = rankNum

    val key4: String?
        get() = rankSum

    val pos: Int
        get() = itemType
}
