/*
 * Wraps a list of image strings in one parameter object.
 */
package com.sina.ggt.httpprovider.data.imports

data class StockRecognitionParamForm(
    val images: List<String>
)
