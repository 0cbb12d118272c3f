/*
 * Maps short indicator codes to tracking names and to stock categories.
 */
package app.quote

import app.user.permission.StockCategory

internal fun getIndexTrackName(index: String): String? {
    return when (index) {
        "MA" -> "ma"
        "RADAR" -> "AI_leida"
        "DK" -> "duokong_zhibiao"
        "TJX" -> "taijixian"
        "TJQ" -> "taijiqu"
        else -> null
    }
}

internal fun getIndexTrackNameOrOthers(index: String): String {
    val name = getIndexTrackName(index)
    // Any code without a tracking name, including an empty one, becomes "others".
    return name ?: "others"
}

internal fun findIndexType(index: String): StockCategory? {
    return if (index == "RADAR") {
        StockCategory.AI_RADAR_STOCK
    } else if (index == "DK") {
        StockCategory.QUOTATION_DK_STOCK
    } else if (index == "TJX") {
        StockCategory.TAI_JI_XIAN_STOCK
    } else if (index == "TJQ") {
        // MA has a tracking name but no category, so it falls through to null like an unknown
        // code.
        StockCategory.TAI_JI_QU_STOCK
    } else null
}
