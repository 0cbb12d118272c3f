/*
 * Shows a list that mixes chart rows and footer rows. Each item's itemType picks the layout
 * registered in init. convert hands every row to bindItem, which fills only chart rows: titles, a
 * similarity percentage, and a chart set up by ChartHelper and fed candles plus the matching
 * section. Footer rows get their layout and nothing else. A tap on a chart is sent to listener
 * with the item found at the holder's position at the moment of the tap.
 */
package com.soltetec.newstar.module.similarKline

import android.content.Context
import android.view.View
import android.widget.TextView
import com.nortevio.support.core.utils.DecimalUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.soltetec.newstar.R
import com.soltetec.newstar.module.similarKline.data.SimViewData
import com.soltetec.newstar.support.widget.similarKline.SimilarKlineChart

class SimilarKlineAdapter(private val context: Context) :
    BaseMultiItemQuickAdapter<MultiItemEntity, SimilarKlineAdapter.SimViewHolder>(null) {

    companion object {
        private val TYPE_CHART = 0
        private val TYPE_FOOTER = 1

        /**
         * These getters expose the private constants, so data classes can report a type that
         * matches the layouts registered below.
         */
        val chartType: Int
            get() = TYPE_CHART
        val footerType: Int
            get() = TYPE_FOOTER
    }

    /**
     * If this is null, taps on charts are ignored.
     */
    var listener: OnSimViewClickListener? = null

    interface OnSimViewClickListener {
        fun onSimViewClick(data: SimViewData)
    }

    init {
        addItemType(TYPE_CHART, R.layout.item_sim_kline_chart)
        addItemType(TYPE_FOOTER, R.layout.item_sim_kline_footer)
    }

    override fun convert(holder: SimViewHolder, item: MultiItemEntity) {
        bindItem(holder, item)
    }

    protected fun bindItem(holder: SimViewHolder, item: MultiItemEntity) {
        if (item.itemType == TYPE_CHART) {
            // This cast relies on SimViewData being the only class that reports the chart type.
            val data = item as SimViewData
            holder.titleView?.let {
                it.text = data.title
            }
            holder.nameView?.let {
                it.text = data.securityName
            }
            // For example, a simRatio of 0.8532 is multiplied to 85.32 and formatted with 2
            // decimals, then a percent sign is appended.
            val ratio = "${DecimalUtils.format(DecimalUtils.multiply(data.simRatio.toDouble(), 100.0), 2)}%"
            holder.similarityView?.let {
                it.text = context.resources.getString(R.string.similarity, ratio)
            }
            holder.chartView?.apply {

                // Holders are reused, so the chart is set up again on every bind before new data
                // is set.
                ChartHelper.initChart(this)

                setChartData(ChartHelper.toCandleData(data.klines), data.simSection)
            }
            // The item is looked up when the tap happens rather than captured here. The type check
            // skips footers or any other non-chart item found at that position.
            holder.chartView?.setOnClickListener {
                var position = holder.adapterPosition
                val data = getItem(position)
                if (data is SimViewData) {
                    listener?.onSimViewClick(data)
                }
            }
        }
    }

    /**
     * The views are looked up once per holder; any id the layout lacks leaves that field null.
     */
    class SimViewHolder(view: View?) : BaseViewHolder(view) {
        val titleView = view?.findViewById(com.nortevio.silver.R.id.tv_title) as TextView?
        val nameView = view?.findViewById(com.nortevio.silver.R.id.quote_name) as TextView?
        val similarityView = view?.findViewById(R.id.tv_similarity) as TextView?
        val chartView = view?.findViewById(com.nortevio.silver.R.id.kline_chart) as SimilarKlineChart?
    }

}
