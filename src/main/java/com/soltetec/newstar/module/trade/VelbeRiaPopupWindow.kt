/*
 * Provides a small popup filter menu with three text items: work years, fund size and pay back.
 * Clicking an item sets its flag and clears the other two. It then recolors all three items, brand
 * blue for the selected one and deep black for the rest. Finally it reports the item's index (0, 1
 * or 2) and its text to the registered OnFilterSelectListener. On dismiss, dismissListener runs
 * first and then all three flags are reset. The text colors keep their last state until the next
 * click recolors them.
 */
package com.soltetec.newstar.module.trade

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.TextView
import com.nortevio.silver.R
import app.ext.ColorUtils
import app.util.DensityUtils
import app.ext.setDebouncedClick
import org.jetbrains.anko.textColor
import razerdp.basepopup.BasePopupWindow

class VelbeRiaPopupWindow(context: Context, val dismissListener: () -> Unit) :
    BasePopupWindow(context) {
    private var workYearsSelected = false
    private var fundSizeSelected = false
    private var payBackSelected = false
    /**
     * These hold color resource ids, not resolved colors. getTextColor resolves them against
     * popupContext.
     */
    private val brandBlueColor by lazy { com.hyphenate.im.R.color.common_brand_blue }
    private val deepBlackColor by lazy { com.hyphenate.im.R.color.common_text_deep_black }
    private var listener: OnFilterSelectListener? = null
    private val popupContext = context

    init {
        // The width is fixed at 116dp, converted to pixels for the current screen density.
        setWidth(DensityUtils.dp2px(116f))
        setContentView(
            LayoutInflater.from(popupContext)
                .inflate(R.layout.layout_fund_filter_popupwindow, null)
        )
        // 设置PopupWindow的背景
        setBackgroundColor(Color.TRANSPARENT)
        initContentView()
    }

    private fun initContentView() {
        // 设置PopupWindow的内容
        val tvWorkYears = contentView.findViewById<TextView>(R.id.tv_work_years)
        val tvFundSize = contentView.findViewById<TextView>(R.id.tv_fund_size)
        val tvPayBack = contentView.findViewById<TextView>(R.id.tv_pay_back)
        // The work-years item starts in blue even though no flag is set. The first click on any
        // item recolors all three from the flags.
        tvWorkYears.textColor = ColorUtils.getColor(contentView.context, com.hyphenate.im.R.color.common_brand_blue)
        tvWorkYears.setDebouncedClick {
            // Selecting an item clears the other flags, so only one item is highlighted at a time.
            workYearsSelected = true
            fundSizeSelected = false
            payBackSelected = false
            updateTextColors(tvWorkYears, tvFundSize, tvPayBack)
            // Index 0 identifies the work-years item. Fund size sends 1 and pay back sends 2.
            listener?.onFilterSelected(0, tvWorkYears.text.toString())
        }
        tvFundSize.setDebouncedClick {
            workYearsSelected = false
            fundSizeSelected = true
            payBackSelected = false
            updateTextColors(tvWorkYears, tvFundSize, tvPayBack)
            listener?.onFilterSelected(1, tvFundSize.text.toString())
        }
        tvPayBack.setDebouncedClick {
            workYearsSelected = false
            fundSizeSelected = false
            payBackSelected = true
            updateTextColors(tvWorkYears, tvFundSize, tvPayBack)
            listener?.onFilterSelected(2, tvPayBack.text.toString())
        }
        setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                dismissListener.invoke()
                // The flags are cleared only after dismissListener has been called.
                fundSizeSelected = false
                workYearsSelected = false
                payBackSelected = false
            }

            override fun onDismissAnimationStart() {
                super.onDismissAnimationStart()
            }
        })
    }

    /**
     * Passing null stops selection callbacks. The clicks still update flags and colors.
     */
    fun setOnFilterSelectListener(listener: OnFilterSelectListener?) {
        this.listener = listener
    }

    /**
     * Returns a resolved color int: brand blue when selected, deep black otherwise.
     */
    private fun getTextColor(isSelected: Boolean) =
        ColorUtils.getColor(
            popupContext,
            if (isSelected) brandBlueColor else deepBlackColor
        )

    private fun updateTextColors(
        tvWorkYears: TextView,
        tvFundSize: TextView,
        tvPayBack: TextView
    ) {
        tvWorkYears.textColor = getTextColor(workYearsSelected)
        tvFundSize.textColor = getTextColor(fundSizeSelected)
        tvPayBack.textColor = getTextColor(payBackSelected)
    }


    /**
     * typeIndex 0, 1 and 2 correspond to the work-years, fund-size and pay-back items. tagName is
     * the clicked item's displayed text.
     */
    interface OnFilterSelectListener {
        fun onFilterSelected(typeIndex: Int, tagName: String)
    }
}
