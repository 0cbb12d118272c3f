/*
 * Binds each ElroTo into a card sized so that three fit across the screen. Each card shows the
 * entry date with a fixed suffix, the change text coloured by its float value, the name, and an
 * icon showing whether the stock is already in an optional group. Taps on the icon and on the card
 * go to the adapter's child-click listener.
 */
package com.soltetec.newstar.module.select.alphaselect

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.ElroTo
import quote.StockColorUtils
import app.util.DateFormatter
import app.util.DensityUtils
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import org.jetbrains.anko.textColor

class AlphaSelectHomeAdapter :
    BaseQuickAdapter<ElroTo, BaseViewHolder>(R.layout.item_home_alpha_select_stock) {

    override fun convert(helper: BaseViewHolder, item: ElroTo) {
        val ll_stock = helper.getView<View>(R.id.ll_stock)
        var params = ll_stock.layoutParams as RecyclerView.LayoutParams
        // Width is (screen width − 30dp) / 3. For example, a 1080px screen where 30dp is 90px
        // gives (1080 − 90) / 3 = 330px per card.
        params.width = (DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(30)) / 3
        ll_stock.layoutParams = params
        helper.setText(
            com.hyphenate.im.R.id.tv_time,
            DateFormatter.shortMonthDayFormat.format(item.inTime) + "-今日涨幅"
        )
        helper.getView<TextView>(R.id.tv_rate).run {
            text = item.upDownVal
            textColor = StockColorUtils.getUpDownColor(mContext, item.upDownFloatVal)
        }
        helper.setText(R.id.tv_stock_name, item.name)
        helper.setImageResource(
            R.id.iv_add_optional,
            if (OptionalManager.isCodeInGroups("${item.market}${item.inst}")) {
                R.mipmap.ic_ai_select_added
            } else {
                R.mipmap.ic_ai_select_add
            }
        )
        helper.addOnClickListener(R.id.iv_add_optional)
        helper.addOnClickListener(R.id.ll_stock)
    }
}
