/*
 * Holds one sortable column's TextView, its current direction string and its field name.
 * toggleSortType flips the direction for repeated taps.
 */
package app.chart3

import android.widget.TextView

/** 排序状态 */
class SortState(
    val textView: TextView,
    var sortType: String,
    var sortField: String,
) {
    /** 切换排序方式："" 和 "asc" 切到 "desc"，"desc" 切到 "asc" */
    fun toggleSortType() {
        // Any other value resets to an empty string, and the next toggle then goes to desc.
        sortType = when (sortType) {
            "" -> "desc"
            "asc" -> "desc"
            "desc" -> {
                "asc"
            }

            else -> {
                ""
            }
        }
    }
}
