/*
 * Builds the header of a history result table: a pinned stock-name label in titleLayout and a
 * horizontally scrolling row of column labels in labelLayout. buildLabelItems defines eight
 * columns with fixed dp widths. Three of them (入选时间, 市盈率(TTM), 最大涨幅) can be sorted and carry a
 * sort state. Clicking one rebuilds the whole row with only that column's new state, which resets
 * the others to default. It then reports the mapped field and direction through sortTypeCallBack,
 * which must be assigned before the first click.
 */
package com.soltetec.newstar.module.quote.select.special.historylist

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.graphics.drawable.Drawable
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.ext.ColorUtils
import app.util.DensityUtils
import app.viewbinding.ViewGroupViewBindingDelegate
import com.hyphenate.im.R
import com.soltetec.newstar.databinding.FundResultStockLabelLayoutBinding
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView

/**
 * 选股-特色选股-历史结果表头
 */

class HistoryResultLabelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Loaded once per view; the default icon is also used for any unknown sort state.
     */
    val drawableDefault = ColorUtils.getDrawable(context, com.nortevio.silver.R.mipmap.ic_sort_default)
    val drawableUp = ColorUtils.getDrawable(context, com.nortevio.silver.R.mipmap.ic_sort_ascending)
    val drawableDown = ColorUtils.getDrawable(context, com.nortevio.silver.R.mipmap.ic_sort_descending)

    private val viewBinding: FundResultStockLabelLayoutBinding by ViewGroupViewBindingDelegate(
        FundResultStockLabelLayoutBinding::class.java
    )

    /**
     * DensityUtils.dp converts these to pixels once, at construction, so LabelItem widths and
     * margins are pixel values.
     */
    private val drawablePadding = DensityUtils.dp(3)
    private val labelMargin = DensityUtils.dp(12)
    private val priceWidth = DensityUtils.dp(64)
    private val changeWidth = DensityUtils.dp(72)
    private val maxChangeWidth = DensityUtils.dp(80)
    private val ttmWidth = DensityUtils.dp(85)
    private val tradeDayWidth = DensityUtils.dp(94)
    private val industryWidth = DensityUtils.dp(106)


    val newHorizontalScrollView: NewHorizontalScrollView
        get() = viewBinding.scrollView

    /**
     * Because it is lateinit, a click on a sortable label before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sortTypeCallBack: (sortField: String, sortType: String) -> Unit

    fun createLabelView(labelItem: LabelItem): TextView {
        val textView = TextView(context)
        textView.text = labelItem.labelName
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
        textView.setTextColor(ColorUtils.getColor(textView.context, R.color.text_666))
        val layoutParams = LinearLayout.LayoutParams(labelItem.itemWidth, LayoutParams.WRAP_CONTENT)
        layoutParams.marginStart = labelItem.marginStart
        textView.layoutParams = layoutParams
        textView.gravity = labelItem.gravity
        //判断是否为可排序的项
        if (isSortableLabel(labelItem.labelName)) {
            textView.compoundDrawablePadding = drawablePadding
            // Each click rebuilds every label. The clicked column gets its next state and the
            // other sortable columns go back to default. 最大涨幅 goes from default to down, then up,
            // then down again, and never returns to default.
            textView.setOnClickListener {
               when(labelItem.labelName){
                   "入选时间"->{
                       setDataList(buildLabelItems(orderTradeDay = nextSortType(labelItem.sortType)))
                   }
                   "市盈率(TTM)"->{
                       setDataList(buildLabelItems(orderTtmPeRate = nextSortType(labelItem.sortType)))
                   }
                   "最大涨幅"->{
                       setDataList(buildLabelItems(orderMaxChangeRate = nextSortType(labelItem.sortType)))
                   }
               }
                // The same next state is written into the old LabelItem so the callback matches
                // the rebuilt row, even though that item is no longer on screen.
                labelItem.sortType = nextSortType(labelItem.sortType)
                sortTypeCallBack.invoke(mapSortField(labelItem.labelName), labelItem.sortType)
            }
            // The sort icon sits on the end side of the text, spaced by drawablePadding.
            textView.setCompoundDrawablesWithIntrinsicBounds(
                null, null, sortDrawableOf(labelItem), null
            )
        }
        return textView
    }

    private fun sortDrawableOf(historyListLabelItem: LabelItem): Drawable? =
        getSortDrawable(historyListLabelItem.sortType)

    private fun mapSortField(sortField: String): String {
        // Any unknown label falls back to "maxChangeRate".
        return when (sortField) {
            "入选时间" -> {
                "tradeDay"
            }
            "市盈率(TTM)" -> {
                "ttmPeRate"
            }
            "最大涨幅" -> {
                "maxChangeRate"
            }
            else -> {
                "maxChangeRate"
            }
        }
    }

    /**
     * An unknown state maps to "", which getSortDrawable shows as the default icon and which the
     * callback receives unchanged.
     */
    private fun nextSortType(sortType: String): String {
        return when (sortType) {
            "default" -> {
                "down"
            }
            "down" -> {
                "up"
            }
            "up" -> {
                "down"
            }
            else -> {
                ""
            }
        }
    }

    private fun getSortDrawable(sortType: String): Drawable? {
        return when (sortType) {
            "default" -> {
                drawableDefault
            }
            "down" -> {
                drawableDown
            }
            "up" -> {
                drawableUp
            }
            else -> {
                drawableDefault
            }
        }
    }

    /**
     * These strings must match the labels in buildLabelItems and in the click `when`; renaming one
     * in only one place silently removes sorting for that column.
     */
    private fun isSortableLabel(labelName: String): Boolean {
        return when (labelName) {
            "入选时间" -> {
                true
            }
            "市盈率(TTM)" -> {
                true
            }
            "最大涨幅" -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * sortType is mutable so a click can advance it in place.
     */
    class LabelItem(
        val labelName: String,
        val itemWidth: Int,
        val marginStart: Int,
        val gravity: Int,
        /**
         * 该项内容是否固定在左侧
         */
        val pinned: Boolean = false,
        var sortType: String = "default" //default,up,down
    )


    /**
     * Every parameter defaults to "default", and each click sets only one of them, so only one
     * column shows a sort direction at a time.
     */
    private fun buildLabelItems(
        orderTradeDay: String = "default",
        orderTtmPeRate: String = "default",
        orderMaxChangeRate: String = "default",

        ): MutableList<LabelItem> {
        //1. 股票名称
        //2.入选价
        //3.最新价
        //4.最大涨幅
        //5.涨跌幅
        //6.入选时间
        //7. 市盈率(TTM)
        //8.所属行业
        val itemList = mutableListOf<LabelItem>()
        /**
         * pinned is true, so setDataList places this label in titleLayout rather than the
         * scrolling row.
         */
        itemList.add(LabelItem("股票名称", DensityUtils.dp(80), DensityUtils.dp(52), Gravity.START, true))
        itemList.add(LabelItem("入选价", priceWidth, DensityUtils.dp(5), Gravity.END))
        itemList.add(LabelItem("最新价", priceWidth, labelMargin, Gravity.END))
        itemList.add(LabelItem("最大涨幅", maxChangeWidth, labelMargin, Gravity.END, false, orderMaxChangeRate))
        itemList.add(LabelItem("涨跌幅", changeWidth, labelMargin, Gravity.END))
        itemList.add(LabelItem("入选时间", tradeDayWidth, labelMargin, Gravity.END, false, orderTradeDay))
        itemList.add(LabelItem("市盈率(TTM)", ttmWidth, labelMargin, Gravity.END, false, orderTtmPeRate))
        itemList.add(LabelItem("所属行业", industryWidth, labelMargin, Gravity.END))
        return itemList
    }

    /**
     * Clears labelLayout on every call. titleLayout is cleared only when a pinned item arrives, so
     * just the last pinned item stays, and old pinned labels remain if the list has none.
     */
    fun setDataList(itemList: List<LabelItem>) {
        viewBinding.labelLayout.removeAllViews()
        itemList.forEach {
            if (it.pinned) {
                viewBinding.titleLayout.removeAllViews()
                viewBinding.titleLayout.addView(createLabelView(it))
            } else {
                viewBinding.labelLayout.addView(createLabelView(it))
            }
        }
    }

}
