/*
 * Opens the ZenbeMex main screen for a stock, tagged as coming from the stock detail page, and
 * records the diagnose click.
 */
package app.zenbemex

import android.content.Context
import com.lorneza.data.Stock
import com.soltetec.vitrualanchor.ZenbeMexMainActivity

/**
 * 打开个股的虚拟主播页面，并记录诊股点击埋点。
 */
fun Context.openStockDetailAndTrack(
    stock: Stock?,
    source: String?
) {
    // A null stock skips navigation, but the click is still tracked, and a null source is sent as
    // an empty string.
    if (stock != null) {
        ZenbeMexMainActivity.start(
            this,
            stock,
            "stock_detail_page",
            "click_icon",
            ""
        )
    }
    trackZhenguClick(source ?: "")
}
