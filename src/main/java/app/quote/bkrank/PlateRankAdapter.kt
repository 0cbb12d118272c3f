package app.quote.bkrank

import app.ext.setDebouncedClick
import app.stock.format.StockFormatter
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.BKPlate
import com.lorneza.data.Stock
import com.soltetec.newstar.module.quote.view.StockCodeWithTagView

/**
 * function: 板块排行列表adapter（板块名称、代码、涨跌幅、领涨股）
 */
class PlateRankAdapter : BaseQuickAdapter<BKPlate, BaseViewHolder>(R.layout.item_quote_rank_plate, mutableListOf()) {

    private var clickListener: ((BKPlate, Int) -> Unit)? = null

    fun setClickListener(listener: (BKPlate, Int) -> Unit) {
        clickListener = listener
    }

    override fun convert(helper: BaseViewHolder, item: BKPlate) {
        val context = helper.itemView.context

        helper.itemView.setDebouncedClick {
            // layoutPosition is read when the click happens, so it reflects the row's current place.
            clickListener?.invoke(item, helper.layoutPosition)
        }

        val name = item.plateName ?: item.name
        helper.setText(R.id.tv_name, if (name.isNullOrEmpty()) "--" else name)
        // tv_code is the layout's StockCodeWithTagView (as ZenriMexPlateAdapter binds it), not a TextView.
        helper.getView<StockCodeWithTagView>(R.id.tv_code).setStock(Stock().apply {
            symbol = if (item.plateCode.isNullOrEmpty()) "--" else item.plateCode
        })
        // Placeholder rows (no plate code yet) show dashes instead of a 0.00% change.
        if (item.plateCode.isNullOrEmpty()) {
            helper.setText(R.id.tv_percent, "--")
        } else {
            helper.setText(R.id.tv_percent, StockFormatter.formatSignedPercent(item.formatPlateRate))
            helper.setTextColor(R.id.tv_percent, StockFormatter.getChangeColor(context, item.formatPlateRate))
        }
        val topName = item.topSecurityName ?: item.maxUp?.maxUpInstruName
        helper.setText(R.id.tv_top_name, if (topName.isNullOrEmpty()) "--" else topName)
    }
}
