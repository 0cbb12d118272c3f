/*
 * Fills a LinearLayout with one indicator dot per page, clears any old dots first, and enables
 * only the dot at selectedIndex so its drawable can show the selected state.
 */
package app.stock.format

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import app.util.DensityUtils
import com.nortevio.silver.R

fun setupIndicators(
    context: Context,
    indicatorView: LinearLayout,
    selectedIndex: Int,
    count: Int
) {
    // When selectedIndex is not below count, including count 0, this returns before removeAllViews
    // and the existing dots stay as they were.
    if (selectedIndex >= count) return
    indicatorView.removeAllViews()
    for (i in 0 until count) {
        val indicator = ImageView(context)
        indicator.setImageResource(R.drawable.main_index_indicator)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        if (i != 0) {
            // Only dots after the first get a 4dp left gap, so three dots have two gaps.
            params.leftMargin = DensityUtils.dp2px(4)
        }
        indicator.isEnabled = false
        indicator.layoutParams = params
        indicatorView.addView(indicator)
    }
    indicatorView.getChildAt(selectedIndex).isEnabled = true
}
