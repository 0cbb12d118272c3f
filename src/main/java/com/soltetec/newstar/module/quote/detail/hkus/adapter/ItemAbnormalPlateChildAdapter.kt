/*
 * Binds one stock cell in an alarm group's grid: its name, its signed percentage change coloured
 * from the raw value, and a debounced tap that opens the stock's detail. A cell whose stock has no
 * name is blanked and ignores taps.
 */
package com.soltetec.newstar.module.quote.detail.hkus.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.QuoteAlarm
import app.stock.format.StockFormatter
import java.util.ArrayList
import app.quote.openAlarmStockDetail
import app.util2.ColorUtils
import util.orDash
import app.ext.setDebouncedClick

class ItemAbnormalPlateChildAdapter : BaseQuickAdapter<QuoteAlarm.AlarmStock, BaseViewHolder>(
    R.layout.item_abnormal_sub_gridview_item,
    ArrayList()
) {

    override fun convert(helper: BaseViewHolder, alarmStock: QuoteAlarm.AlarmStock) {
        val mListContainer = helper.getView<ConstraintLayout>(R.id.rl_stock_container)
        val nameTextView = helper.getView<TextView>(R.id.tv_name)
        val rateTextView = helper.getView<TextView>(R.id.tv_stock_rate)
        // A blank cell must still get a listener, because a recycled view would otherwise keep the
        // previous stock's click handler.
        if (TextUtils.isEmpty(alarmStock.Name)) {
            nameTextView.text = ""
            rateTextView.text = ""
            mListContainer.setDebouncedClick(NoOpClickListener)
        } else {
            nameTextView.text = alarmStock.Name.orDash()
            // PriceLimit is a fraction, so 0.0523 becomes 5.23 before it is formatted as a signed
            // percent.
            rateTextView.text = StockFormatter.formatSignedPercent(alarmStock.PriceLimit * 100)
            rateTextView.setTextColor(ColorUtils.getPriceColor(mContext, alarmStock.PriceLimit))
            mListContainer.setDebouncedClick {
                // Passes the adapter's whole data list along with the tapped stock.
                openAlarmStockDetail(alarmStock, data, mContext, "other")
            }
        }
    }

    /**
     * One shared instance serves every blank cell.
     */
    private object NoOpClickListener : (View) -> Unit {
        override fun invoke(item: View) {
            // NO-OP
        }
    }
}
