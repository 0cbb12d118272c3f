/*
 * Binds one sector row of capital-flow data and nests a short list of that sector's top holdings
 * inside it. The sector's name, two percentage fields with sign-based colors, and the "+n/total"
 * counts are filled from the item. A fresh inner adapter is built for each bind. Taps on the
 * header are left to the owner's child-click listener. Taps on a holding open stock detail
 * directly, with a source tag that depends on the flag set through setFromGangzi.
 */
package com.soltetec.newstar.module.select.northwardcapital

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.HkCapitalFlowPlateInfo
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.StockTopHoldInfo
import app.stock.format.StockFormatter
import app.quote.openStockDetail
import app.ext.NumberUtils
import app.ext.orDashes

class HkCapitalFlowPlateAdapter : BaseQuickAdapter<HkCapitalFlowPlateInfo, BaseViewHolder>(R.layout.item_hk_capital_flow_plate) {
    /**
     * Read only when a holding is tapped, not at bind time, so calling setFromGangzi after rows
     * are bound still changes the tag.
     */
    private var fromGangzi = false

    override fun convert(helper: BaseViewHolder, item: HkCapitalFlowPlateInfo) {
        // Registering the header as a child view routes header taps to the
        // onItemChildClickListener that the fragment sets on this adapter.
        helper.addOnClickListener(R.id.ll_top_layout)
        helper.setText(R.id.tv_plate_name, item.sectorName.orDashes())
        // The raw value and a factor of 100.0 go to formatScaled, and the color is taken from the
        // normalized form of the same field, so the text and its color follow one value.
        helper.setText(R.id.tv_plate_percent, StockFormatter.formatScaled(item.sectorTotalIncrease, 100.0))
        helper.setTextColor(R.id.tv_plate_percent, StockFormatter.getChangeColor(mContext, NumberUtils.normalize(item.sectorTotalIncrease)))
        helper.setText(R.id.tv_increase_ratio, StockFormatter.formatScaled(item.sectorHoldIncreaseNumRatio, 100.0))
        helper.setTextColor(R.id.tv_increase_ratio, StockFormatter.getChangeColor(mContext, NumberUtils.normalize(item.sectorHoldIncreaseNumRatio)))
        // A null count shows "--", and otherwise a plus sign is added, e.g. 5 becomes "+5".
        helper.setText(R.id.tv_increase_count, if (item.sectorHoldIncreaseNum == null) "--" else "+${item.sectorHoldIncreaseNum}")
        // The total is shown after a slash, e.g. "/12", so it reads together with the preceding
        // "+n" as n of total.
        helper.setText(R.id.tv_sh_sz_count, if (item.hstNum == null) "/--" else "/${item.hstNum}")
        helper.getView<RecyclerView>(R.id.rv_list).run {
            // A new layout manager and adapter are created on every bind, so a recycled row never
            // keeps the previous sector's holdings.
            layoutManager = LinearLayoutManager(mContext)
            val itemView = TopHoldAdapter()
            // A null or empty list shows two blank rows. Otherwise at most the first two are
            // shown, e.g. a list of 5 shows 2 and a list of 1 shows 1.
            if (item.stockTopHoldInfo.isNullOrEmpty()) {
                itemView.setNewData(placeholderTopHolds())
            } else {
                itemView.setNewData(item.stockTopHoldInfo?.take(2))
            }
            adapter = itemView
            // The cast assumes the inner adapter's data is StockTopHoldInfo, which holds for both
            // the real and the placeholder lists set above.
            itemView.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { clickedAdapter, view, position ->
                (clickedAdapter.data[position] as StockTopHoldInfo).run {
                    val stock = Stock().apply {
                        name = this@run.name
                        symbol = this@run.symbol
                        market = this@run.market
                    }
                    // Every shown holding, at most two, is passed along as the sibling list for
                    // the detail screen.
                    val stockList = clickedAdapter.data.map {
                        val stockTopHoldInfo = it as StockTopHoldInfo
                        Stock().apply {
                            name = stockTopHoldInfo.name
                            symbol = stockTopHoldInfo.symbol
                            market = stockTopHoldInfo.market
                        }
                    }
                    openStockDetail(stock, stockList, mContext, if (fromGangzi) "gangzi_list" else "bshome_gzlist")
                }
            }
        }
    }

    // Two empty rows shown when a sector has no top holdings
    private fun placeholderTopHolds() = listOf(
            StockTopHoldInfo(null, null, null, null, null),
            StockTopHoldInfo(null, null, null, null, null)
    )

    /**
     * The fragment calls this on every non-empty successful load, right before setting new data.
     */
    fun setFromGangzi(fromGangzi: Boolean) {
        this.fromGangzi = fromGangzi
    }
}
