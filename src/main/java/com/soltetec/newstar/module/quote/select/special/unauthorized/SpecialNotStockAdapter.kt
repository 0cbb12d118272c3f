/*
 * Binds ElroToV2 items to rows of the special-category list. A loading flag, set together with the
 * data through setStockList, chooses between a placeholder layout and the real content for every
 * row. For content rows, the item's code is mapped through SpecialStrategy.fromCode to get the
 * icon and three description lines. Up to three labels and the record change ratio are taken from
 * the item itself.
 */
package com.soltetec.newstar.module.quote.select.special.unauthorized

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.ElroToV2
import app.stock.format.StockFormatter
import app.ext.NumberUtils
import app.ext.setVisibleWhen
import image.glide.loadResourceImage

class SpecialNotStockAdapter : BaseQuickAdapter<ElroToV2, SpecialNotStockAdapter.SpecialViewHolder>(R.layout.item_special_no_stock) {
    /**
     * This starts true, so rows show the loading placeholder until setStockList is called with
     * isLoading false.
     */
    private var loading =  true

    public override fun convert(helper: SpecialViewHolder, item: ElroToV2) {
        // Exactly one of the two containers is shown: the content when not loading, and the
        // placeholder when loading.
        helper.setGone(R.id.rl_item_container, !loading)
        helper.setGone(R.id.rl_item_container_loading, loading)
        if (!loading) {
            val specialStrategy = SpecialStrategy.fromCode(item.code ?: "")
            val containerLabels = item.labels
            //加载容器
            val containerLayout: LinearLayout = helper.getView(R.id.ll_label_container)
            // Rows are recycled, so old labels are cleared first. Otherwise labels would pile up
            // on each bind.
            containerLayout.removeAllViews()
            containerLayout.setVisibleWhen(!containerLabels.isNullOrEmpty())
            if (!containerLabels.isNullOrEmpty()) {
                // Only the first three labels are shown. Selection alternates by index: with five
                // labels, labels 0 and 2 are selected, label 1 is not, and labels 3 and 4 are
                // dropped.
                for ((index, labelText) in item.labels!!.take(3).withIndex()) {
                    val labelView = LayoutInflater.from(mContext)
                            .inflate(R.layout.layout_special_stock_label_item_change, containerLayout, false) as TextView
                    labelView.text = if (TextUtils.isEmpty(labelText)) {
                        "- -"
                    } else {
                        labelText
                    }
                    labelView.isSelected = index % 2 == 0
                    containerLayout.addView(labelView)
                }
            }

            if (item.recordChangeRatio == null) {
                helper.setText(R.id.tv_strategy_win_rate, "- -")
            } else {
                val recordChangeRatioNullable = StockFormatter.formatPercentValue(item.recordChangeRatio, 100.0)
                // The percent sign is removed from this text. The separate tv_percent view is
                // colored the same way below.
                helper.setText(R.id.tv_strategy_win_rate, recordChangeRatioNullable.replace("%", ""))
            }
            // The color is still computed when the ratio is null, by going through
            // NumberUtils.toSafeDouble.
            val color = StockFormatter.getChangeColor(mContext, NumberUtils.toSafeDouble(item.recordChangeRatio))
            helper.setTextColor(R.id.tv_strategy_win_rate, color)
            helper.setTextColor(R.id.tv_percent, color)
            helper.setText(R.id.tv_desc1, specialStrategy.title)
            helper.setText(R.id.tv_desc2, specialStrategy.subtitle)
            helper.setText(R.id.tv_desc3, specialStrategy.updateNote)
            val imageHolder: ImageView = helper.getView(R.id.iv_bg)
            imageHolder.loadResourceImage(specialStrategy.iconRes)
        }

    }

    /**
     * The flag is set before setNewData so the refresh binds rows in the new mode.
     */
    fun setStockList(elroToList: List<ElroToV2>, isLoading: Boolean) {
        this.loading = isLoading
        setNewData(elroToList)
    }

    class SpecialViewHolder(view: View?) : BaseViewHolder(view) {
        /**
         * This is nullable because the view may be null or may lack this id.
         */
        val todayRiseLabel: TextView? = view?.findViewById(R.id.tv_today_rise_label)
    }
}
