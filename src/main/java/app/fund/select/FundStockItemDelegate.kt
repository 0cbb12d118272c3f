/*
 * Binds fund strategy cards in a list: the name, the count, an optional condition description and
 * at most two stock rows. Tapping a card copies the strategy's saved condition values into the
 * shared label list and opens the selector result screen with those labels. The labels are loaded
 * once when the delegate is built and are changed in place on every tap, so each tap must clear
 * the old selection first.
 */
package app.fund.select

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.mvvm.BaseViewBindingAdapter
import ext.dp
import app.ext.setDebouncedClick
import app.ext.setVisibleWhen
import com.soltetec.newstar.databinding.FundStockItemLayoutBinding
import com.soltetec.newstar.module.select.fund.main.StockInfoItemView
import com.soltetec.newstar.module.select.fund.result.FundSelectorResultActivity
import com.sina.ggt.httpprovider.data.select.fund.FundLabelItem
import com.sina.ggt.httpprovider.data.select.fund.FundMainStockItem
import fund.select.loadConditions
import fund.select.trackSelectStockItem
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.full.memberProperties

class FundStockItemDelegate : BaseViewBindingAdapter<FundMainStockItem, FundStockItemLayoutBinding>() {
    var labels = listOf<FundLabelItem>()
    /**
     * Labels keyed by their dictionary name; a null name becomes the key "", and a later label
     * with the same key replaces an earlier one.
     */
    val labelMap = linkedMapOf<String, FundLabelItem>()

    init {
        labels = loadConditions()
        labels.forEach { item ->
            labelMap[item.dictionary ?: ""] = item
        }
    }

    override fun bindItem(binding: FundStockItemLayoutBinding, item: FundMainStockItem, position: Int) {
        binding.apply {
            bindClickListener(conditionLayout, item)
            stockName.text = item.strategyName
            stockCount.text = item.countDesc
            bindStockList(binding, item)
            stockDescription.text = item.selectedConditionDescription
            stockDescription.setVisibleWhen(!TextUtils.isEmpty(item.selectedConditionDescription))
        }
    }

    private fun bindClickListener(v: ConstraintLayout, item: FundMainStockItem) {
        v.setDebouncedClick {
            applyConditions(item)
            // A null strategy name is tracked as an empty string.
            trackSelectStockItem(item.strategyName ?: "")
            FundSelectorResultActivity.start(
                v.context, labels, true, item.id?.toLong(), item.strategyName
            )
        }
    }

    /**
     * For each label, the old selection is cleared, then the property of fundCondition whose name
     * equals the label's dictionary is read. For a List, each element is applied; an empty list or
     * any type other than Int is ignored. fundCondition must be non-null here.
     */
    private fun applyConditions(item: FundMainStockItem) {
        labels.forEach {
            it.resetClearSelected()
            // find the condition body's property whose name matches the label's dictionary key
            val field = item.fundCondition!!::class.memberProperties.find { f ->
                f.isAccessible = true
                it.dictionary == f.name
            }
            field?.let { f ->
                val value = f.call(item.fundCondition)
                if (value is List<*>) {
                    if (value.isNotEmpty()) {
                        value.forEach { k ->
                            applyConditionValue(it, k)
                        }
                    }
                } else if (value is Int) {
                    applyConditionValue(it, value)
                }
            }
        }
    }

    /**
     * On a new-page label, an option matches on value for any type; on other labels only an Int
     * can match, and it is compared with the key. A matching option is marked selected. With no
     * match, a positive Int becomes the input text (30 becomes "30"), and zero or a negative
     * number leaves the input unchanged.
     */
    private fun applyConditionValue(item: FundLabelItem, value: Any?) {
        val c = item.conditionList?.find { cond ->
            if (item.isNewPage) {
                cond.value == value
            } else {
                value is Int && cond.key == value
            }
        }

        if (c != null) {
            c.isSelect = true
        } else if (value is Int) {
            if (value > 0) {
                item.inputText = value.toString()
            }
        }
    }

    /**
     * Old rows are removed first because bound views are reused. At most the first two stocks are
     * shown, splitting the width equally, with a 20dp gap before the second.
     */
    private fun bindStockList(binding: FundStockItemLayoutBinding, item: FundMainStockItem) {
        binding.stockLayout.removeAllViews()
        item.list?.let { it.take(2) }?.let { rows ->
            rows.forEachIndexed { index, part ->
                val stockView = StockInfoItemView(context)
                stockView.updateWithValues(
                    part.name, part.market, part.symbol, part.pxChangeRate, part.pxChange
                )
                val lp = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f)
                if (index != 0) {
                    lp.marginStart = 20.dp
                }
                binding.stockLayout.addView(stockView, lp)
            }
        }
    }

}
