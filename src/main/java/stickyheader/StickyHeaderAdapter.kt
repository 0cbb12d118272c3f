package stickyheader

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter whose rows are grouped under headers that stick to the top of the list: rows with
 * the same header id share one header.
 */
interface StickyHeaderAdapter<VH : RecyclerView.ViewHolder> {

    /** The group of the row at [position]; rows with the same id share a header. */
    fun getHeaderId(position: Int): Long

    fun onCreateHeaderViewHolder(parent: ViewGroup): VH

    fun onBindHeaderViewHolder(holder: VH, position: Int)
}
