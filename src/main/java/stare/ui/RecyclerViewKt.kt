/*
 * True when the list cannot scroll further up, including when it cannot scroll at all.
 */
package stare.ui

import androidx.recyclerview.widget.RecyclerView

fun isAtTop(recyclerView: RecyclerView): Boolean {
    return !recyclerView.canScrollVertically(-1)
}
