package app.layout

import app.util.DensityUtils

/** Height of one row in the home page's scrolling program lists. */
const val DEFAULT_ITEM_HEIGHT_DP = 30

/**
 * The default row height in pixels (DEFAULT_ITEM_HEIGHT_DP at the screen's density).
 */
fun getDefaultItemHeight(): Int = DensityUtils.dp2px(DEFAULT_ITEM_HEIGHT_DP)
