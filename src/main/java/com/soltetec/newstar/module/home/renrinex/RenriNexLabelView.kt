/*
 * Builds a horizontal row of column header labels, four of which can be tapped to sort.
 * buildLabelItems produces the SortOption list, and setDataList turns each option into a TextView
 * inside the binding's labelLayout. A tap on a sortable label rebuilds the whole row with only
 * that label's order advanced, so every other sortable label goes back to "default". After each
 * rebuild, the field name and new order are passed to sortTypeCallBack, which must be assigned
 * before the first tap.
 */
package com.soltetec.newstar.module.home.renrinex

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.ext.ColorUtils
import app.util.DensityUtils
import app.ext.setPaddingLeft
import app.viewbinding.ViewGroupViewBindingDelegate
import com.hyphenate.im.R
import com.soltetec.newstar.databinding.RenriNexListLabelLayoutBinding
import com.soltetec.newstar.module.home.view.ClickableDrawableTextView
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView
import welmevan.showMaxGainDialog
import renrinex.SortOption
import org.jetbrains.anko.textColor

class RenriNexLabelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Receives the field name from toSortField and the order from toSortOrder. Because it is
     * lateinit, a tap before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var sortTypeCallBack: (labelName: String, sortType: String) -> Unit
    val drawableDefault = ColorUtils.getDrawable(context, com.nortevio.silver.R.mipmap.ic_sort_default)
    val drawableUp = ColorUtils.getDrawable(context, com.nortevio.silver.R.mipmap.ic_sort_ascending)
    val drawableDown = ColorUtils.getDrawable(context, com.nortevio.silver.R.mipmap.ic_sort_descending)
    private val viewBindingDelegate = ViewGroupViewBindingDelegate(RenriNexListLabelLayoutBinding::class.java)
    private val viewBinding: RenriNexListLabelLayoutBinding by viewBindingDelegate
    var activity: Activity? = null
    private val drawablePadding = DensityUtils.dp(5)
    private val marginStart = DensityUtils.dp(12)
    private val widthRank = DensityUtils.dp(64)
    private val widthChangeRate = DensityUtils.dp(72)
    private val widthTriggerTime = DensityUtils.dp(104)
    private val widthSupportPrice = DensityUtils.dp(80)
    private val widthPackCost = DensityUtils.dp(85)
    private val widthHighPct = DensityUtils.dp(94)

    /**
     * Also used as the width of the last, non-sortable label in buildLabelItems.
     */
    private val widthLatestPrice = DensityUtils.dp(106)

    val newHorizontalScrollView: NewHorizontalScrollView
        get() = viewBinding.scrollView

    /**
     * Computes the next order twice from the same old sortType, once for the rebuilt row and once
     * for the callback, so both get the same value. For example, "default" becomes "desc" in the
     * new row and in the callback, and the next tap on the new label turns it into "asc".
     */
    private fun onLabelClick(historyListLabelItem: SortOption, labelView: RenriNexLabelView, clickedView: View) {
        when (historyListLabelItem.labelName) {
            "\u6da8\u8dcc\u5e45" -> {
                labelView.setDataList(labelView.buildLabelItems(orderChangeRate = labelView.toSortOrder(historyListLabelItem.sortType)))
            }

            "\u5165\u9009\u65e5\u671f" -> {
                labelView.setDataList(labelView.buildLabelItems(orderTriggerTime = labelView.toSortOrder(historyListLabelItem.sortType)))
            }

            "\u6700\u5927\u6da8\u5e45" -> {
                labelView.setDataList(labelView.buildLabelItems(orderHighPct = labelView.toSortOrder(historyListLabelItem.sortType)))
            }

            "\u81f3\u4eca\u6da8\u5e45" -> {
                labelView.setDataList(labelView.buildLabelItems(orderPeriodPct = labelView.toSortOrder(historyListLabelItem.sortType)))
            }
        }
        // Updates the option that was tapped even though its view was just removed by setDataList;
        // this keeps the callback's order in step with the rebuilt row.
        historyListLabelItem.sortType = labelView.toSortOrder(historyListLabelItem.sortType)
        labelView.sortTypeCallBack(labelView.toSortField(historyListLabelItem.labelName), historyListLabelItem.sortType)
    }

    /**
     * Each parameter sets the order shown on one sortable column. The three other columns pass no
     * order and keep SortOption's own default. The first entry gets a 5dp start margin and the
     * rest get marginStart (12dp).
     */
    fun buildLabelItems(
        orderChangeRate: String = "default",
        orderPeriodPct: String = "default",
        orderHighPct: String = "default",
        orderTriggerTime: String = "default"
    ): List<SortOption> {
        val list = arrayListOf<SortOption>()
        list.add(SortOption("\u6da8\u8dcc\u5e45", widthChangeRate, DensityUtils.dp(5), Gravity.END, orderChangeRate))
        list.add(SortOption("\u6700\u65b0\u4ef7/\u5165\u9009\u4ef7", widthLatestPrice, marginStart, Gravity.END))
        list.add(SortOption("\u652f\u6491\u4ef7", widthSupportPrice, marginStart, Gravity.END))
        list.add(SortOption("\u81f3\u4eca\u6da8\u5e45", widthChangeRate, marginStart, Gravity.END, orderPeriodPct))
        list.add(SortOption("\u5165\u9009\u65e5\u671f", widthTriggerTime, marginStart, Gravity.END, orderTriggerTime))
        list.add(SortOption("\u6700\u5927\u6da8\u5e45", widthHighPct, marginStart, Gravity.END, orderHighPct))
        list.add(SortOption("\u6240\u5c5e\u884c\u4e1a", widthLatestPrice, marginStart, Gravity.END))
        return list
    }

    /**
     * SortOption's type is used as the label width, order as its start margin and level as its
     * gravity.
     */
    private fun createLabelView(labelItem: SortOption): TextView {
        val labelView = ClickableDrawableTextView(context).apply {
            text = labelItem.labelName
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            textColor = ColorUtils.getColor(context, R.color.text_666)
            val layoutParams = LinearLayout.LayoutParams(labelItem.type, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.marginStart = labelItem.order
            setLayoutParams(layoutParams)
            // This label gets extra left padding to make room for the warning icon added below.
            if (labelItem.labelName == "\u6700\u5927\u6da8\u5e45") {
                setPaddingLeft(DensityUtils.defaultPadding())
            }
            gravity = labelItem.level
        }

        // Only the four sortable labels get a click listener and compound drawables; the others
        // stay plain text.
        if (isSortableLabel(labelItem.labelName)) {
            labelView.compoundDrawablePadding = drawablePadding
            labelView.setOnClickListener {
                onLabelClick(labelItem, this, labelView)
            }
            // The right drawable always shows the current sort order, and only the padded label
            // also gets a left warning icon.
            val leftDrawable = if (labelItem.labelName == "\u6700\u5927\u6da8\u5e45") {
                ColorUtils.getDrawable(labelView.context, com.nortevio.silver.R.drawable.ic_stock_warning)
            } else {
                null
            }

            labelView.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, getLabelDrawable(labelItem), null)
            labelView.drawableClickListener = object : ClickableDrawableTextView.OnDrawableClickListener {
                override fun onDrawableClick(position: ClickableDrawableTextView.DrawablePosition) {
                    // Only the left warning icon opens the dialog; the right sort icon sorts like
                    // a tap on the label. With no activity set, the dialog is skipped.
                    if (position == ClickableDrawableTextView.DrawablePosition.LEFT) {
                        activity?.let { it ->
                            showMaxGainDialog(it)
                        }
                    } else {
                        onLabelClick(labelItem, this@RenriNexLabelView, labelView)
                    }
                }
            }
        }
        return labelView
    }

    /**
     * Resolves the icon for the item's current sortType through getSortIconDrawable.
     */
    fun getLabelDrawable(historyListLabelItem: SortOption): Drawable? {
        var drawable: Drawable? = null
        drawable = getSortIconDrawable(historyListLabelItem.sortType)
        return drawable
    }

    /**
     * Labels not in the list fall back to pxChangeRate.
     */
    fun toSortField(sortField: String): String {
        return when (sortField) {
            "\u6da8\u8dcc\u5e45" -> "pxChangeRate"
            "\u81f3\u4eca\u6da8\u5e45" -> "periodPct"
            "\u6700\u5927\u6da8\u5e45" -> "highPct"
            "\u5165\u9009\u65e5\u671f" -> "triggerTime"
            else -> "pxChangeRate"
        }
    }

    /**
     * Cycles default → desc → asc → desc, so tapping never brings a label back to "default"; only
     * a tap on another label resets it when the row is rebuilt. Unknown values give an empty
     * string.
     */
    fun toSortOrder(sortType: String): String {
        return when (sortType) {
            "default" -> "desc"
            "desc" -> "asc"
            "asc" -> "desc"
            else -> ""
        }
    }

    /**
     * Unknown orders, including the empty string from toSortOrder, fall back to the default icon.
     */
    fun getSortIconDrawable(sortType: String): Drawable {
        return when (sortType) {
            "default" -> drawableDefault
            "desc" -> drawableDown
            "asc" -> drawableUp
            else -> drawableDefault
        }
    }

    /**
     * Must name the same four labels that onLabelClick and toSortField handle; otherwise a
     * clickable label would fire the callback without rebuilding the row.
     */
    fun isSortableLabel(labelName: String): Boolean {
        return when (labelName) {
            "\u6da8\u8dcc\u5e45" -> {
                true
            }
            "\u81f3\u4eca\u6da8\u5e45" -> {
                true
            }
            "\u6700\u5927\u6da8\u5e45" -> {
                true
            }
            "\u5165\u9009\u65e5\u671f" -> {
                true
            }
            else -> {
                false
            }
        }
    }

    /**
     * Replaces every child, so the listeners and icons always come from the list passed last.
     */
    fun setDataList(data: List<SortOption>) {
        viewBinding.labelLayout.removeAllViews()
        data.forEach {
            viewBinding.labelLayout.addView(createLabelView(it))
        }
    }
}
