/*
 * Row of small indicator views for a pager. setup(count) grows or shrinks the list of indicators,
 * keeping the list and the child views in the same order. setItemChecked selects one indicator and
 * clears the one selected before. Each indicator is a 16x4dp view with a selector background and
 * 5dp side margins.
 */
package com.hyphenate.im.chat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.hyphenate.im.R
import com.hyphenate.im.chat.utils.DisplayUtils

class EasePageIndicator: LinearLayout {

    companion object {
        val TAG = "PageIndicator"
    }

    /**
     * Indices match child view indices, which both setItemChecked and the removal loop in setup
     * rely on.
     */
    private var indicators: ArrayList<View> = ArrayList()
    var checkedPosition = 0
        private set

    constructor(context: Context): super(context)

    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int): super(context, attributeSet, defStyleAttr)

    private fun createIndicator(): View {
        val indicator = View(context)
        indicator.layoutParams = ViewGroup.LayoutParams(
                        DisplayUtils.dp2px(context, 16f),  DisplayUtils.dp2px(context, 4f))
        indicator.background = context.resources.getDrawable(R.drawable.em_indicator_selector)
        // Margins are set only after addView. LinearLayout replaces the plain
        // ViewGroup.LayoutParams with its own MarginLayoutParams when the view is added, so the
        // cast would fail before this point.
        addView(indicator)
        (indicator.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
            DisplayUtils.dp2px(context, 5f), 0, DisplayUtils.dp2px(context, 5f), 0
        )
        // The margins changed after the view was added, so a new layout pass is requested.
        indicator.requestLayout()
        return indicator
    }

    fun setItemChecked(checked: Int) {
        if (checked < indicators.size && checked >= 0) {
            // After setup shrinks the list, checkedPosition can point past the end, so it is
            // cleared only if still in range.
            if (checkedPosition > -1 && checkedPosition < indicators.size) {
                indicators[checkedPosition].isSelected = false
            }
            checkedPosition = checked
            indicators[checkedPosition].isSelected = true
        }
    }

    fun setup(count: Int) {
        val counts = if (count < 0) 0 else count
        val diff = counts - indicators.size
        if (diff > 0) {
            for (i in 0 until  diff) {
                indicators.add(createIndicator())
            }
        } else {
            var i = indicators.size - 1
            // mini equals the new count. For example, 5 indicators and count 2 give diff -3, so
            // indices 4, 3 and 2 are removed from the end.
            val mini = indicators.size + diff
            while (i >= mini) {
                indicators.removeAt(i)
                // Uses the same index as the list, which assumes the indicators are the layout's
                // only children.
                removeViewAt(i)
                i--
            }
        }
    }

}
