package com.sina.ggt.httpprovider.data.dragon

/**
 * The stock with the largest rise (isUpType) or fall after a sales department's trades.
 */
data class Sucrate1Data(val stockData: UpDownMaxStock?, val isUpType: Boolean) {

    val key1: UpDownMaxStock?
        get() = stockData

    val isup: Boolean
        get() = isUpType
}
