/*
 * Works out pixel widths for the columns of the optional-quote list and stores a scroll offset for
 * the right-hand area. updateWidths must run before loadAverageWidth, because the loaded offset
 * falls back to rightWidth. init already calls updateWidths, but it has to be called again when
 * the fixed-column setting changes.
 */
package app.quote.layout

import android.content.Context
import android.text.TextUtils
import app.util.DensityUtils
import zenbemex.AppServices
import app.util.MmkvUtils

class ColumnWidthHelper(
    val context: Context
) {
    private val defaultColumnWidth = DensityUtils.dpToPx(108)
    private val fixedColumnWidth = DensityUtils.dpToPx(136)
    private var fixedColumnEnabled = false
    var columnWidth = 0
        private set
    var contentWidth = 0
        private set
    var rightWidth = 0
        private set
    private var padding = DensityUtils.dpToPx(4)
    var margin = DensityUtils.dpToPx(20)
        private set
    private var availableWidth = 0
    var avgScreenWidth = 0
        private set

    init {
        // This is measured once, from the screen width minus 131dp and the padding, and
        // updateWidths does not recompute it.
        availableWidth = DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(131) - padding
        updateWidths()
    }

    fun updateWidths() {
        fixedColumnEnabled = AppServices.Companion.getInstance().getOptionalQuoteSetting().isFixedColumnEnabled(null)
        columnWidth = if (fixedColumnEnabled) fixedColumnWidth else defaultColumnWidth
        contentWidth = availableWidth - columnWidth
        // For example, a 1080px screen with a 300px column gives a rightWidth of 780, which is the
        // largest offset accepted by isValidAverageWidth.
        rightWidth = DensityUtils.getScreenWidth(context) - columnWidth
    }

    fun loadAverageWidth() {
        val avgScreenStr =
            MmkvUtils.getStringOrDefault(
                "optional_quotation_setting_file",
                "optional_quotation_list_avg_screen",
                rightWidth.toString()
            )
        // If no value is stored, the default rightWidth is used. A stored empty string also falls
        // back to rightWidth.
        avgScreenWidth = if (TextUtils.isEmpty(avgScreenStr)) rightWidth else avgScreenStr.toInt()

    }

    /**
     * Null and out-of-range values are invalid, and both ends of 0..rightWidth are accepted.
     */
    fun isValidAverageWidth(width: Int?): Boolean = width?.let { it in 0..rightWidth } ?: false

    /**
     * True when the rows are not at the average column: an unknown offset (null) or any offset
     * other than avgScreenWidth.
     */
    fun needResetScroll(scrollX: Int?): Boolean = scrollX != avgScreenWidth

    fun saveAverageWidth(width: Int) {
        // An invalid width is stored as rightWidth. With rightWidth at 780, saving 900 or -5
        // stores 780.
        val intVale = if (isValidAverageWidth(width)) width else rightWidth
        MmkvUtils.putString2(
            "optional_quotation_setting_file",
            "optional_quotation_list_avg_screen",
            intVale.toString()
        )
    }
}
