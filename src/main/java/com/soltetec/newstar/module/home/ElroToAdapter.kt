/*
 * Binds special stock pool cards. Pool name, first label and win rate come straight from the
 * ElroToPool, and the first entry of its stocks list supplies today's rise and the stock name.
 * Missing text falls back to "--", and the rise is colored from its text. UserPermissionManager's
 * SPECIAL_GOLD_STOCK check decides whether the stock name or an unlock image is shown.
 */
package com.soltetec.newstar.module.home

import androidx.constraintlayout.widget.ConstraintLayout
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.R
import com.soltetec.newstar.module.GlideRequestManagers
import app.user.permission.StockCategory
import app.user.permission.UserPermissionManager
import com.sina.ggt.httpprovider.data.ElroToPool

class ElroToAdapter : BaseQuickAdapter<ElroToPool, ElroToAdapter.SpecialViewHolder>(R.layout.item_home_special_stock) {

    override fun convert(helper: SpecialViewHolder, item: ElroToPool) {
        val context = helper.itemView.context
        val res = context?.resources!!
        // Colors are read from resources on every bind, using the getColor overload that takes no
        // theme.
        val redColor = res.getColor(R.color.common_quote_red)
        val greenColor = res.getColor(R.color.common_quote_green)
        val grayColor = res.getColor(R.color.common_quote_gray)

        val poolName = item.renriNexName
        val labels = item.labels
        val winRate = item.rate
        helper.poolNameView?.text = formatText(poolName)
        helper.winRateView?.text = formatText(winRate)
        // Only the first label is shown; a null or empty list, or an empty first entry, gives
        // "--".
        helper.labelView?.text = if (labels != null && labels.isNotEmpty() && !labels[0].isNullOrEmpty()) labels[0] else "--"

        val stocks = item.stocks
        if (stocks != null && !stocks.isEmpty()) {
            val stock = stocks[0]
            val dayRising = stock?.upDownVal
            helper.todayRiseView?.text = formatText(dayRising)
            // The color comes from the literal text: null or exactly "0.00%" is gray, any "-"
            // makes it green, and anything else is red. For example, "-1.25%" is green, "2.10%" is
            // red, and "0.00" without the percent sign is red.
            helper.todayRiseView?.setTextColor(
                    if (dayRising == null || dayRising == "0.00%") grayColor else if (dayRising.contains("-")) greenColor else redColor)
            helper.stockNameView?.text = stock?.name
        } else {
            helper.todayRiseView?.text = "--"
            helper.todayRiseView?.setTextColor(grayColor)
            helper.stockNameView?.text = "--"
        }

        // With permission, the stock name replaces the unlock image; without it, the name is
        // hidden and the unlock image is loaded instead.
        if (UserPermissionManager.getInstance().hasStockAuthorized(StockCategory.SPECIAL_GOLD_STOCK)){
            helper.unlockView?.visibility = View.GONE
            helper.stockNameView?.visibility = View.VISIBLE
        } else {
            helper.unlockView?.visibility = View.VISIBLE
            helper.stockNameView?.visibility = View.GONE
            // The layout must contain iv_unlock, because the non-null assertion throws here for
            // users without permission.
            GlideRequestManagers.with(helper.itemView.context!!).load(R.mipmap.ic_home_stock_unlock).into(helper.unlockView!!)
        }
    }

    /**
     * Turns null or empty input into "--", so the pool name and win rate fields show a placeholder
     * instead of going blank.
     */
    private  fun formatText(text: String?): String {
        return if (TextUtils.isEmpty(text)) "--" else text!!
    }

    class SpecialViewHolder(view: View?) : BaseViewHolder(view) {

        private val contentContainer: ConstraintLayout? = view?.findViewById(R.id.rl_item_container)

        val poolNameView: TextView? = view?.findViewById(R.id.tv_pool_name)

        val labelView: TextView? = view?.findViewById(R.id.tv_label)

        val winRateView: TextView? = view?.findViewById(R.id.tv_strategy_win_rate)

        val todayRiseView: TextView? = view?.findViewById(R.id.tv_today_rise)

        val stockNameView: TextView? = view?.findViewById(R.id.tv_stock_name)

        val unlockView: ImageView? = view?.findViewById(R.id.iv_unlock)

    }

}
