package decoration

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import stickyheader.StickyHeaderAdapter

/**
 * Sticky group headers (sticky-headers-recyclerview) for lists whose adapter is either a
 * StickyRecyclerHeadersAdapter or a project StickyHeaderAdapter (which must also be the list's
 * RecyclerView.Adapter, for the row count).
 */
class HeaderDecoration(adapter: StickyRecyclerHeadersAdapter<*>) : StickyRecyclerHeadersDecoration(adapter) {

    @Suppress("UNCHECKED_CAST")
    constructor(adapter: StickyHeaderAdapter<*>) :
        this(AdapterBridge(adapter as StickyHeaderAdapter<RecyclerView.ViewHolder>))

    /** Drops the cached header views, so they are built again on the next draw. */
    fun invalidateCache() {
        invalidateHeaders()
    }

    private class AdapterBridge(
        private val source: StickyHeaderAdapter<RecyclerView.ViewHolder>
    ) : StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
        override fun getHeaderId(position: Int): Long = source.getHeaderId(position)

        override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            source.onCreateHeaderViewHolder(parent)

        override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
            source.onBindHeaderViewHolder(holder, position)

        override fun getItemCount(): Int = (source as? RecyclerView.Adapter<*>)?.itemCount ?: 0
    }
}
