/*
 * Builds a horizontal row of tag labels from a list of strings, inflating one text view per string
 * with 5dp side margins.
 */
package com.soltetec.newstar.module.trade

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.util.DensityUtils
import com.nortevio.silver.R

class TradeFundTagView(
    context: Context?,
    attrs: AttributeSet?
) :
    LinearLayout(context, attrs) {
    fun setTagView(tags: List<String>) {
        // Clearing first makes each call replace the earlier tags; an empty list leaves the row
        // empty.
        removeAllViews()
        for (tagText in tags) {
            val textView = LayoutInflater.from(context)
                .inflate(R.layout.layout_trade_fund_tag_view, null) as AppCompatTextView
            textView.text = tagText
            addView(textView)
            // Read after addView because inflating with a null parent leaves no layout params, and
            // addView supplies LinearLayout ones, so this cast holds.
            val layoutParams = textView.layoutParams as LinearLayout.LayoutParams
            layoutParams.setMargins(DensityUtils.dp2px(5), 0, DensityUtils.dp2px(5), 0)
            textView.layoutParams = layoutParams
        }
    }

}
