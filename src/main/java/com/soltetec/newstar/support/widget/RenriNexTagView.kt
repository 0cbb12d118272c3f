/*
 * Rebuilds this LinearLayout's children as one inflated text label per string, each with an 8 dp
 * end margin.
 */
package com.soltetec.newstar.support.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.nortevio.silver.R
import app.util.DensityUtils

/**
 * 股票池标签
 */
class RenriNexTagView : LinearLayout {

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    fun setTagView(tags: List<String>) {
        // Clearing first makes repeated calls replace the tags instead of appending to them; an
        // empty list leaves the view empty.
        removeAllViews()
        tags.forEach {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_tag_view, null) as AppCompatTextView
            view.text = it
            addView(view)
            // The view was inflated with a null parent, so it has no params until addView gives it
            // default LinearLayout params; that is why params are read only after addView.
            val params = view.layoutParams as LayoutParams
            params.setMargins(0, 0, DensityUtils.dpToPx(8), 0)
            view.layoutParams = params
        }
    }
}
