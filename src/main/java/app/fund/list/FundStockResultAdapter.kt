/*
 * Binds each row of a fund-screened stock list whose cells sit in a horizontal scroll view handed
 * to the base adapter. A row shows a selection icon, name, market and symbol, price and change,
 * fund counts and several value columns. Tapping most cells opens stock detail with every listed
 * stock as the browsing set. A count above zero calls fundBlock with a flag telling the held count
 * from the newly added count. The icon's item flag is set before the add request and reset if it
 * fails.
 */
package app.fund.list

import android.content.Context
import android.view.View
import android.widget.TextView
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.soltetec.newstar.databinding.FundStockResultItemLayoutBinding
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView
import com.sina.ggt.httpprovider.data.select.fund.FundStockItem
import app.ext.ColorUtils
import app.ext.setDebouncedClick
import app.ext.toSafeDouble as toDoubleOrZero
import app.stock.format.StockFormatter
import fund.select.addStockWithDefaultError
import app.quote.openStockDetail
import ui.quote.scroll.BaseScrollBindingAdapter
import app.util.ToastUtil
import kotlin.math.abs

/**
 * Desc: 筛选结果适配器
 */
class FundStockResultAdapter(val fundBlock:(item:FundStockItem,isBonusCount:Boolean) -> Unit) :
    BaseScrollBindingAdapter<FundStockItem, FundStockResultItemLayoutBinding>() {

    /**
     * Gives the base adapter this row's own scroll view.
     */
    override fun createScrollView(viewBinding: FundStockResultItemLayoutBinding): NewHorizontalScrollView {
        return viewBinding.scrollView
    }

    override fun bindItem(
        viewBinding: FundStockResultItemLayoutBinding,
        item: FundStockItem,
        position: Int
    ) {
        // The base binding runs first, before this row's own fields are filled.
        super.bindItem(viewBinding, item, position)
        viewBinding.selectedImage.setImageResource(
            if (item.hasAddOptionalSelected)
                R.mipmap.ic_fund_selected
            else
                R.mipmap.ic_fund_unselected
        )
        viewBinding.stockCodeMarketView.bindStockInfo(item.name, item.market, item.symbol)
        viewBinding.priceText.text = StockFormatter.formatDecimal(item.lastPrice.toDoubleOrZero())
        viewBinding.percentText.setPercentTextWithBase(
            item.pxChangeRate,
            item.pxChange
        )
        // Must follow setPercentTextWithBase, because the price copies whatever color list the
        // percent text was just given.
        viewBinding.priceText.setTextColor(
            viewBinding.percentText.textColors
        )
        //持有基金数
        viewBinding.fundText.bindCountText(item, true, item.awkwardCnt, fundBlock)
        //新增基金数
        viewBinding.newFundText.bindCountText(item, false, item.addCnt, fundBlock)
        viewBinding.fundValueText.text =
            StockFormatter.formatLargeNumber(item.awkwardValue.toDoubleOrZero(), 1)
        viewBinding.circulateValueText.bindAmountText(item.rateFloats)
        viewBinding.seasonValueText.bindSignedText(item.addValue)
        viewBinding.newRatioText.bindAmountText(item.addRate)
        // The position captured here is the one refreshed after a successful add.
        viewBinding.selectedImage.setDebouncedClick {
            addOptional(context, item, position)
        }
        // fundText and newFundText are left out of this list because bindCountText sets their
        // listeners.
        viewBinding.contentLayout.bindStockClick(item)
        viewBinding.priceText.bindStockClick(item)
        viewBinding.percentText.bindStockClick(item)
        viewBinding.fundValueText.bindStockClick(item)
        viewBinding.seasonValueText.bindStockClick(item)
        viewBinding.circulateValueText.bindStockClick(item)
        viewBinding.newRatioText.bindStockClick(item)
    }

    /**
     * Does nothing once the flag is true. The flag is set before the request, so further taps are
     * ignored while it runs. Success shows a toast and redraws the row so the icon changes.
     * Failure only clears the flag, leaving the icon as it was.
     */
    private fun addOptional(context: Context, item: FundStockItem, position: Int) {
        if (!item.hasAddOptionalSelected) {
            // Always true here, since the branch is only entered when the flag is false.
            val selected = !item.hasAddOptionalSelected
            item.hasAddOptionalSelected = selected
            addStockWithDefaultError(
                context = context,
                selectTitle = item.name,
                market = item.market,
                symbol = item.symbol,
                source = "jijinxuangu_list_jiazixuan",
                onSuccess = {
                    ToastUtil.showToast(context.getString(R.string.text_added))
                    notifyItemChanged(position)
                },
                onFail = {
                    item.hasAddOptionalSelected = false
                }
            )
        }
    }

    /**
     * On a debounced tap, builds a Stock for the tapped item and a Stock list from getData() in
     * adapter order. It passes both, the clicked view's context and a source tag to
     * openStockDetail.
     */
    fun View.bindStockClick(item: FundStockItem) {
        setDebouncedClick {
            val currentStock = Stock().apply {
                name = item.name
                symbol = item.symbol
                market = item.market
            }
            val stockList = getData().map {
                Stock().apply {
                    name = it.name
                    symbol = it.symbol
                    market = it.market
                }
            }
            openStockDetail(
                currentStock,
                stockList,
                it.context,
                "jijinxuangu_list_gegu"
            )
        }
    }

    /**
     * The count is truncated to an int, so 3.7 shows "3". Above zero, the text gets the brand
     * color and a click calls block. Zero or below clears the listener and uses the plain color.
     */
    fun TextView.bindCountText(
        item: FundStockItem,
        isBonusCount: Boolean,
        count: Double?,
        block:(item:FundStockItem,isBonusCount:Boolean) -> Unit
    ) {
        val intCount = count.toDoubleOrZero().toInt()
        text = intCount.toString()
        if (intCount > 0) {
            setTextColor(
                ColorUtils.getColor(
                    this@FundStockResultAdapter.context,
                    R.color.common_brand
                )
            )
            setOnClickListener {
                block(item,isBonusCount)
            }
        } else {
            // Clearing matters because row views are reused, and an earlier row's listener would
            // otherwise stay on a zero count.
            setOnClickListener(null)
            setTextColor(
                ColorUtils.getColor(
                    this@FundStockResultAdapter.context,
                    com.hyphenate.im.R.color.text_333
                )
            )
        }
    }

    /**
     * The value goes to formatPercentValue unchanged, null included.
     */
    fun TextView.bindAmountText(value: Double?) {
        text = StockFormatter.formatPercentValue(value)
    }

    /**
     * A negative value is written as "-" plus the formatted absolute value, so -12345 becomes "-"
     * + formatLargeNumber(12345, 1). Zero and positive values are formatted directly.
     */
    fun TextView.bindSignedText(value: Double?) {
        if (value.toDoubleOrZero() < 0) {
            text =
                "-" + StockFormatter.formatLargeNumber(
                    abs(value.toDoubleOrZero()),
                    1
                )
        } else {
            text =
                StockFormatter.formatLargeNumber(value.toDoubleOrZero(), 1)
        }
    }
}
