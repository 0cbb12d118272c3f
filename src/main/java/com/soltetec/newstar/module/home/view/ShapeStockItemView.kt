/*
 * Shows up to two pattern-recognition stock items from a ShapeStockData and keeps their prices
 * live. setData copies the two models, rebuilds the stocks list from them and redraws both rows.
 * subscribeQuotes subscribes that list through ProfitCalculator, and onStockEvent writes each
 * incoming price back into the matching model and redraws only its price row. setData has to come
 * before subscribeQuotes, because subscribing does nothing while the list is empty.
 */
package com.soltetec.newstar.module.home.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.view.updateLayoutParams
import app.ext.ColorUtils
import ext.dp
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisible
import app.kline.PatternKlineDelegate
import app.news2.StockEvent
import app.quote.openStockDetailOrDefault
import app.quote.net.ProfitCalculator
import app.quote.net.TaskGroup
import app.stock.format.StockFormatter
import app.util.DateFormatter
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.soltetec.newstar.databinding.LayoutPatternStokeItemBinding
import com.soltetec.newstar.databinding.LayoutQuantItemBinding
import com.soltetec.newstar.module.select.quantstock.patternselect.detail.PatternDetailActivity
import com.sina.ggt.httpprovider.data.home.ShapeStockData
import com.sina.ggt.httpprovider.data.patternselect.QuantDataModel
import java.util.Locale
import format.NumberFormatUtil
import org.jetbrains.anko.textColor
import pattern.select.formatNumberZero
import stock.convert.getQuoteColorRes
import stock.convert.getSignPrefix
import stock.convert.quantModelToCategory
import app.text.StringUtils

class ShapeStockItemView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    /**
     * Null means that row is hidden; these models are changed in place by onStockEvent.
     */
    private var firstModel: QuantDataModel? = null
    private var secondModel: QuantDataModel? = null
    /**
     * Kept so a later subscribe or unsubscribe can cancel the previous group.
     */
    private var quoteSubscription: TaskGroup? = null

    private var patternSource = ""
    private var quoteSource = ""

    /**
     * Order matters: it holds the first model's stock, then the second's, skipping absent ones,
     * and onStockEvent maps list positions back to rows.
     */
    private val stocks = mutableListOf<Stock>()
    private var binding: LayoutQuantItemBinding? = null

    init {
        binding = LayoutQuantItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * 获取昨日收盘价
     */
    private fun Stock.getPreClosePrice(): Double {
        // Missing statistics or quotation read as 0.0 instead of failing.
        return statistics?.preClosePrice ?: 0.0
    }

    /**
     * 获取最新价
     */
    private fun Stock.getLastPrice(): Double {
        return dynaQuotation?.lastPrice ?: 0.0
    }

    /**
     * Only stores state; the list and views are updated by the two steps that follow in setData.
     * Absent sources fall back to "other".
     */
    fun bindData(data: ShapeStockData?) {
        firstModel = data?.quantDataModel1
        secondModel = data?.quantDataModel2
        data?.position
        patternSource = data?.patternSource ?: "other"
        quoteSource = data?.quoteSource ?: "other"
    }

    private fun loadKLine(it: RelativeLayout, model: QuantDataModel) {
        // No K-line is loaded unless both market and symbol are present, and the view's context
        // must be an Activity.
        if (model.market.isNotEmpty() && model.symbol.isNotEmpty()) {
            PatternKlineDelegate(
                quantModelToCategory(model),
                context as Activity,
                "1",
                "1",
                model.startTime,
                model.openTime,
                1
            ).bindToActivity(context, it)
        }
    }

    private fun refreshViews() {
        binding?.apply {
            if (firstModel == null) {
                itemRoot1.root.setGone()
            } else {
                itemRoot1.root.setVisible()
                bindItem(itemRoot1, firstModel!!)
            }

            if (secondModel == null) {
                itemRoot2.root.setGone()
                itemDivider.setGone()
            } else {
                itemRoot2.root.setVisible()
                itemDivider.setVisible()
                bindItem(itemRoot2, secondModel!!)
            }

            // The top margin is 16 dp while either row is shown, and 0 when both are hidden.
            rlParent.updateLayoutParams<RelativeLayout.LayoutParams> {
                topMargin = if (firstModel == null && secondModel == null) 0 else 16.dp()
            }
        }
    }

    private fun updateStockList() {
        stocks.clear()
        firstModel?.let {
            stocks.add(Stock().apply {
                name = it.prodName
                symbol = it.symbol
                // The market is lowercased here so it matches the lowercased market in
                // onStockEvent; the entries carry no price data.
                market = it.market.lowercase(Locale.CHINA)
            })
        }

        secondModel?.let {
            stocks.add(Stock().apply {
                name = it.prodName
                symbol = it.symbol
                market = it.market.lowercase(Locale.CHINA)
            })
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindItem(binding: LayoutPatternStokeItemBinding, model: QuantDataModel) {
        bindHistoryPrice(binding, model)
        binding.tvHistoryName.text = model.prodName
        binding.tvHistoryName.mStrokeWidth = 1.2f
        binding.tvPattern.text = model.shapeName
        val isValidModel = isValidModel(model)
        if (isValidModel) {
            binding.tvPatternTime.text = String.format(context!!.getString(R.string.tv_identify_select), DateFormatter.formatDate(model.openTime()))
            // highestGain is divided by 100 before formatting, so 1234 shows as 12.34 with the
            // sign prefix and a % suffix.
            binding.tvPatternIncrease.text = "${getSignPrefix(model.highestGain.toFloat())}${StockFormatter.formatNumber(model.highestGain * 1.0 / 100, 2)}%"
            binding.tvPatternIncreaseDesc.setVisible()
        } else {
            binding.tvPatternTime.text = ""
            binding.tvPatternIncrease.text = "--"
            binding.tvPatternIncreaseDesc.setGone()
        }
        // The colour is set from highestGain even when the row shows "--".
        binding.tvPatternIncrease.textColor = ColorUtils.getColor(context!!, getQuoteColorRes(model.highestGain.toFloat()))

        binding.rlKLine.apply { loadKLine(this, model) }
        //绑定个股点击跳转
        binding.rlContent.setDebouncedClick {
            PatternDetailActivity.start(context as Activity, model.shapeCode, patternSource)
        }
        // The tapped stock keeps the model's market case as it is and is opened with the whole
        // stocks list.
        binding.rlSub.setDebouncedClick {
            val stock = Stock()
            stock.name = model.prodName
            stock.symbol = model.symbol
            stock.market = model.market
            stock.ei = "-1"
            openStockDetailOrDefault(stock, stocks, context, quoteSource)
        }
    }

    /**
     * A model counts as valid if either market or symbol is non-empty, so a row can show prices
     * with only one of them.
     */
    private fun isValidModel(model: QuantDataModel): Boolean {
        return !StringUtils.isEmpty(model.market) || !StringUtils.isEmpty(model.symbol)
    }

    fun subscribeQuotes() {
        if (stocks.isEmpty()) return
        // Cancels any earlier group first, so repeated calls do not pile up subscriptions.
        unsubscribeQuotes()
        quoteSubscription = ProfitCalculator.subscribe(stocks)
    }

    fun unsubscribeQuotes() {
        // The reference is kept after cancelling, so calling this twice just cancels the same
        // group again.
        quoteSubscription?.cancelAll()
    }

    fun onStockEvent(stockEvent: StockEvent) {
        val stock = stockEvent.stock ?: return
        // Events of type 7 are dropped before any matching.
        if (stockEvent.type == 7) return

        val symbol = stock.symbol
        val market = stock.market?.lowercase(Locale.CHINA)
        for ((index, origin) in stocks.withIndex()) {
            // Symbol must match exactly, and market must match after lowercasing; if both models
            // hold the same stock, each list entry updates its own row.
            if (origin.symbol != symbol || origin.market != market) continue
            val lastClosePrice = stock.getLastPrice()
            val preClosePrice = stock.getPreClosePrice()
            val changeRate = NumberFormatUtil.calculateChangeRate(lastClosePrice.toFloat(), preClosePrice.toFloat())
            // 没有第一条数据时，列表首项对应第二条数据
            if (index == 0 && firstModel != null) {
                firstModel?.lastPx = lastClosePrice
                // The change rate is multiplied by 100 before it is stored, so 0.0123 is stored as
                // 1.23.
                firstModel?.pxChangeRate = (changeRate * 100.0)
                firstModel?.preClosePrice = preClosePrice
                binding?.itemRoot1?.apply { bindHistoryPrice(this, firstModel!!) }
            } else {
                secondModel?.lastPx = lastClosePrice
                secondModel?.pxChangeRate = (changeRate * 100.0)
                secondModel?.preClosePrice = preClosePrice
                binding?.itemRoot2?.apply { bindHistoryPrice(this, secondModel!!) }
            }
        }
    }

    /**
     * Invalid models show "--" in both fields, but their text colour still comes from
     * pxChangeRate.
     */
    private fun bindHistoryPrice(binding: LayoutPatternStokeItemBinding, model: QuantDataModel) {
        if (!isValidModel(model)) {
            binding.tvHistoryPrice.text = "--"
            binding.tvHistoryUp.text = "--"
        } else {
            binding.tvHistoryPrice.text = formatNumberZero(model.lastPx, false, 2)
            binding.tvHistoryUp.text = StockFormatter.formatSignedPercent(model.pxChangeRate)
        }
        val changeColor: Int = StockFormatter.getChangeColor(context, model.pxChangeRate)
        binding.tvHistoryPrice.textColor = changeColor
        binding.tvHistoryUp.textColor = changeColor
    }

    fun setData(data: ShapeStockData?) {
        // The list is rebuilt before the views are refreshed, so click handlers bound in
        // refreshViews see the new stocks.
        bindData(data)
        updateStockList()
        refreshViews()
    }
}
