/*
 * Bundles a success flag, a position, a card code and a show flag, none of which has a default.
 */
package com.sina.ggt.httpprovider.data.home

data class ModifyFunctionCard(
    var isSuccess: Boolean,
    var position: Int,
    var cardCode: String,
    var isShow: Boolean,
)
