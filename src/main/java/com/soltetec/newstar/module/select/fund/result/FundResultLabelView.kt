/*
 * Builds a header row of column labels for a fund result list, where one label can sit in a fixed
 * title container and the rest go into a second container. loadLabels assembles a fixed set of
 * columns and hands it to setDataList, which rebuilds the label views from scratch on each call.
 * The binding also holds a scroll view, which getNewHorizontalScrollView hands to callers.
 */
package com.soltetec.newstar.module.select.fund.result

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.ext.ColorUtils
import app.util.DensityUtils
import app.fund.list.LabelItem
import app.viewbinding.ViewGroupViewBindingDelegate
import com.hyphenate.im.R
import com.soltetec.newstar.databinding.FundResultStockLabelLayoutBinding
import com.soltetec.newstar.module.quote.quote.quotelist.widget.NewHorizontalScrollView

class FundResultLabelView : FrameLayout {
    private val viewBindingDelegate = ViewGroupViewBindingDelegate(FundResultStockLabelLayoutBinding::class.java)
    private val viewBinding by viewBindingDelegate

    /**
     * Makes a grey 12dp text label; its LinearLayout width, start margin and gravity are all read
     * from fields of the item, so those fields must hold pixel sizes and a Gravity value.
     */
    private fun createLabelView(it: LabelItem) : TextView {
        val tv = TextView(context)
        tv.text = it.labelName
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12F)
        tv.setTextColor(ColorUtils.getColor(tv.context, R.color.text_666))
        tv.layoutParams = LinearLayout.LayoutParams(it.textColor, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            marginStart = it.width
        }
        tv.gravity = it.height
        return tv
    }

    fun loadLabels() {
        val list = mutableListOf<LabelItem>()
        val start = DensityUtils.dp(15)
        val smallWidth = DensityUtils.dp(72)
        val bigWidth = DensityUtils.dp(84)
        // Only this item is marked checked, so the fund name goes to titleLayout and every other
        // column goes to labelLayout.
        list.add(LabelItem("基金名称", DensityUtils.dp(188), start, Gravity.START, true))
        list.add(LabelItem("成立日期", DensityUtils.dp(100), DensityUtils.dp(7), Gravity.START))
        list.add(LabelItem("净值",smallWidth, start, Gravity.START))
        list.add(LabelItem("近1月收益率", smallWidth, start, Gravity.START))
        list.add(LabelItem("近3月收益率", smallWidth, start, Gravity.START))
        list.add(LabelItem("今年以来收益率", bigWidth, start, Gravity.START))
        list.add(LabelItem("近1年收益率", bigWidth, start, Gravity.START))
        list.add(LabelItem("成立以来收益率", bigWidth, start, Gravity.START))
        list.add(LabelItem("近1年最大回撤", bigWidth, start, Gravity.START))
        setDataList(list)
    }

    fun getNewHorizontalScrollView(): NewHorizontalScrollView {
        return viewBinding.scrollView
    }

    /**
     * labelLayout is always cleared up front, but titleLayout is cleared only when a checked item
     * arrives. With several checked items the last one wins, and with none the previous title
     * stays in place.
     */
    fun setDataList(data: List<LabelItem>) {
        viewBinding.labelLayout.removeAllViews()
        data.forEach {
            if(it.checked) {
                viewBinding.titleLayout.removeAllViews()
                viewBinding.titleLayout.addView(createLabelView(it))
            } else {
                viewBinding.labelLayout.addView(createLabelView(it))
            }
        }
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // Reading the property runs the binding delegate during construction instead of on first
        // use.
        viewBinding
    }
}
