/*
 * A FrameLayout that hosts a RecyclerView driven by ColumnDetailHeaderAdapter. Row taps go out
 * through columnDetailHeaderItemListener as (item, position). Callers replace the whole list with
 * setData, and after changing one item they redraw only that row with refreshItem(position).
 */
package com.soltetec.newstar.module.headline.specialtopic

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.soltetec.newstar.databinding.ColumnDetailHeaderViewBinding
import recommend.item.RecommendSimpleItem

class ColumnDetailHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mBinding by lazy {
        // Inflates straight into this FrameLayout. The init block touches it first, so inflation
        // happens while the view is being built.
        ColumnDetailHeaderViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val columnDetailHeaderAdapter by lazy {
        ColumnDetailHeaderAdapter().apply {
            // This swaps the argument order from the adapter's (position, item) to (item,
            // position). The outer listener is read at tap time, so callers may assign it after
            // construction.
            itemClickListener = { position, item ->
                columnDetailHeaderItemListener?.invoke(item, position)
            }
        }
    }

    var columnDetailHeaderItemListener: ((item: RecommendSimpleItem, position: Int) -> Unit)? = null

    init {
        mBinding.recyclerView.adapter = columnDetailHeaderAdapter
    }

    fun setData(data: List<RecommendSimpleItem>) {
        columnDetailHeaderAdapter.setNewData(data)
    }

    fun refreshItem(position: Int) {
        columnDetailHeaderAdapter.notifyItemChanged(position)
    }
}
