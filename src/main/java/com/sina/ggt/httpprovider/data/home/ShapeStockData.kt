/*
 * Pairs two optional quant models with a required position and optional pattern and quote source
 * strings.
 */
package com.sina.ggt.httpprovider.data.home

import com.sina.ggt.httpprovider.data.patternselect.QuantDataModel

data class ShapeStockData(
    var quantDataModel1: QuantDataModel? = null,
    var quantDataModel2: QuantDataModel? = null,
    var position: Int,
    var patternSource: String? = null,
    var quoteSource: String? = null
)
