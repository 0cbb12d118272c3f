/*
 * Groups two nullable ShapeInfo lists, longShape and shortShape, which stay null unless set.
 */
package com.sina.ggt.httpprovider.data.aisignal

data class ShapeListData(
    var longShape: List<ShapeInfo>? = null,
    var shortShape: List<ShapeInfo>? = null,
)
