/*
 * Chooses an arrow resource from the sort type and installs it as the TextView's right drawable at
 * its intrinsic size.
 */
package plate

import android.content.Context
import android.widget.TextView
import com.nortevio.silver.R
import app.ext.ColorUtils

/**
 * 按排序类型在右侧显示降序(0)/升序(1)箭头
 */
fun applySortIcon(context: Context?, tv: TextView, sortType: Int) {
    val idPair = when (sortType) {
        0 -> R.mipmap.ic_sort_descending
        1 -> R.mipmap.ic_sort_ascending
        else -> 0
    }
    // A null context leaves the TextView untouched; otherwise the left, top and bottom drawables
    // are cleared.
    context?.let {
        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, ColorUtils.getDrawable(it, idPair), null)
    }
}
