/*
 * Shows saved fund searches as rounded text chips inside flowLayout. setData rebuilds the chips
 * from the given list, or hides the whole view when the list is empty. The clear button empties
 * FundSearchHistory and hides the view. Tapping a chip opens that fund's web page.
 */
package com.soltetec.newstar.module.fund.search

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.soltetec.newstar.databinding.HistorySearchViewBinding
import com.sina.ggt.httpprovider.data.fund.HistoryInfo
import ext.dp
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisible
import app.fund.search.FundSearchHistory
import app.util.DrawableFactory
import app.viewbinding.ViewGroupViewBindingDelegate
import app.webview.WebViewActivityUtil

/**
 * for 历史搜索结果
 */
class HistorySearchView : LinearLayout {
    /**
     * Pixel sizes converted from dp. They are used for chip padding and spacing.
     */
    private val verticalPadding = 6f.dp
    private val marginTop = 10f.dp
    private val horizontalPadding = 13f.dp

    private val viewBinding by ViewGroupViewBindingDelegate(HistorySearchViewBinding::class.java)

    init {
        setupClearButton()
    }

    private fun setupClearButton() {
        viewBinding.tvClearSearchHistory.setDebouncedClick {
            FundSearchHistory.clearHistory()
            // Hiding the view leaves the old chips in flowLayout until the next setData call
            // replaces them.
            setGone()
        }
    }

    fun setData(history: ArrayList<HistoryInfo>) {
        if (history.isEmpty()) {
            setGone()
        } else {
            setVisible()
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Each chip gets a top and right margin of 10dp, which spaces chips along and between
            // rows. All chips share this single params object.
            layoutParams.setMargins(0, marginTop, marginTop, 0)

            // Clearing first means repeated setData calls replace the chips instead of adding to
            // them.
            viewBinding.flowLayout.removeAllViews()
            history.forEach { his ->
                val textView = TextView(context).apply {
                    setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    text = his.fundName
                    setSingleLine()
                    includeFontPadding = false
                    ellipsize = TextUtils.TruncateAt.END
                    background = DrawableFactory.createRoundedDrawable(
                        this@HistorySearchView.context,
                        15,
                        com.nortevio.silver.R.color.color_f5f5f5
                    )
                }
                textView.layoutParams = layoutParams
                viewBinding.flowLayout.addView(textView, layoutParams)
                textView.setDebouncedClick {
                    val name = textView.text.toString()
                    // The fund code is used only while the chip text still equals the saved fund
                    // name. Otherwise an empty code is passed.
                    val code = if (his.fundName == name) his.fundCode ?: "" else ""
                    context.startActivity(
                        WebViewActivityUtil.buildHowbuyFundIntent(context, code)
                    )
                }
            }
        }
    }

    /**
     * This is the only constructor, taking a context and XML attributes, so the view is meant to
     * be inflated from layout XML.
     */
    constructor(context: Context, set: AttributeSet?) : super(context, set)
}
