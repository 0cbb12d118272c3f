/*
 * Binds ElroToV2 items into list rows that show either a loading placeholder or the full row,
 * depending on a flag that is stored together with each new data set. setNewDataWithLoading sets
 * the flag before handing the list to the base adapter, so every row bound after that call uses
 * the same mode. In the full mode, labels are inflated anew on each bind, the strategy rate and
 * the selected stock fill their text views, and a permission check decides whether the stock
 * details and add button or an unlock panel show. Taps on the add button and the top view reach
 * the base adapter's child-click listener.
 */
package com.soltetec.newstar.module.home.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.ext.NumberUtils
import app.ext.setVisibleWhen
import app.promo.AppExtendStatus
import app.stock.format.StockFormatter
import app.user.permission.StockCategory
import app.user.permission.UserPermissionManager
import app.util.DateFormatter
import app.util2.StockNavigator
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import com.sina.ggt.httpprovider.data.ElroToV2

class ElroToAdapter :
    BaseQuickAdapter<ElroToV2, ElroToAdapter.SpecialViewHolder>(R.layout.item_home_special_stock) {

    /**
     * Starts true, so rows bound before the first setNewDataWithLoading call show the loading
     * layout.
     */
    private var mLoading = true

    override fun convert(helper: SpecialViewHolder, item: ElroToV2) {
        helper.setGone(R.id.rl_item_container, !mLoading)
        helper.setGone(R.id.rl_item_container_loading, mLoading)

        // In loading mode nothing below runs, so an item used only as a placeholder need not hold
        // any real fields.
        if (mLoading) {
            return
        }

        val renriNexName = item.renriNexName
        val labels = item.labels

        val labelsContainer = helper.getView<LinearLayout>(R.id.ll_label_container)
        // Recycled rows still hold the previous item's label views, so they are cleared first;
        // without this the labels would pile up across binds.
        labelsContainer.removeAllViews()
        labelsContainer.setVisibleWhen(!labels.isNullOrEmpty())

        if (!labels.isNullOrEmpty()) {
            for (labelText in labels) {
                val labelItem = LayoutInflater.from(mContext).inflate(R.layout.layout_special_stock_label_item_index, labelsContainer, false) as TextView
                val label: String = labelText
                labelItem.setText(if (TextUtils.isEmpty(label)) "- -" else label)
                labelsContainer.addView(labelItem)
            }
        }

        // A null or empty name shows as "--".
        helper.poolNameView?.setText(emptyToDash(renriNexName?.toString() ?: ""))
        //策略胜率
        if (item.recordChangeRatio == null) {
            helper.setText(R.id.tv_strategy_win_rate, "- -")
        } else {
            val format = StockFormatter.formatPercentValue(item.recordChangeRatio, 100.0)
            helper.setText(R.id.tv_strategy_win_rate, format)
        }
        // The color uses the ratio as zero when it is null, so the "- -" placeholder gets the same
        // color as a zero change.
        helper.setTextColor(
            R.id.tv_strategy_win_rate,
            StockFormatter.getChangeColor(mContext, NumberUtils.orZero(item.recordChangeRatio))
        )
        val addOptionalView = helper.getView<TextView>(R.id.iv_add_optional)

        val recordStock = item.recordStock
        if (recordStock == null) {
            helper.stockNameView?.setText("--")
            helper.stockCodeView?.setText("--")
            helper.timeView?.setText("入选日期 --")
            addOptionalView.isEnabled = false
        } else {
            helper.stockNameView?.setText(recordStock.name)
            helper.stockCodeView?.setText(recordStock.inst)
            helper.timeView?.setText("入选日期 ${DateFormatter.formatMonthDayOrDash(item.recordTime)}")
            // The add button is enabled only when market followed by inst, for example "sh" and
            // "600000" giving "sh600000", is not already in any optional group.
            addOptionalView.isEnabled = !OptionalManager.isCodeInGroups(recordStock.market + recordStock.inst);
        }
        // Access is granted either by the special gold stock authorization or by the same-job
        // check on the context.
        var hasPermission =
            UserPermissionManager.getInstance().hasStockAuthorized(StockCategory.SPECIAL_GOLD_STOCK)
                    || StockNavigator.isSameJobUser(mContext)

        // The unlock text is replaced only in extend status two and only for users without access.
        if (AppExtendStatus.isExtendStatusTwo() && !hasPermission) {
            helper.setText(R.id.tv_unlock, R.string.time_free)
        }
        helper.unlockLayout?.visibility = if (hasPermission) View.GONE else View.VISIBLE
        helper.stockLayout?.visibility = if (hasPermission) View.VISIBLE else View.GONE
        // The add button is visible only to users with access, just like the stock layout.
        helper.setGone(R.id.iv_add_optional, hasPermission);
        helper.addOnClickListener(R.id.iv_add_optional, R.id.v_top)
    }

    private fun emptyToDash(s: String): String {
        return if (!TextUtils.isEmpty(s)) s else "--"
    }
    /**
     * The flag is set before setNewData so that the rebind triggered by the new data already uses
     * the new mode.
     */
    fun setNewDataWithLoading(mData: MutableList<ElroToV2>, isLoading: Boolean) {
        mLoading = isLoading
        super.setNewData(mData)
    }

    /**
     * Views are looked up once per holder; each is nullable because the view passed in may be
     * null.
     */
    class SpecialViewHolder(view: View?) : BaseViewHolder(view) {
        val poolNameView: TextView? = view?.findViewById(R.id.tv_pool_name)

        val stockNameView: TextView? = view?.findViewById(R.id.tv_stock_name)

        val stockCodeView: TextView? = view?.findViewById(R.id.tv_stock_code)

        val unlockLayout: FrameLayout? = view?.findViewById(R.id.fl_unlock)

        val timeView: TextView? = view?.findViewById(R.id.tvTime)

        val stockLayout: LinearLayout? = view?.findViewById(R.id.ll_stock_layout)
    }
}
