/*
 * Drives the editable list of quote column heads. setData installs the list and counts its stable
 * heads, binding picks one of two row layouts per view type, and taps or drags reorder that same
 * list in place. Position carries meaning: the last head whose isLabelType is false splits rows
 * marked visible (at or above it) from rows marked hidden (below it). Both toggleHead and
 * onItemDropped reset visibility from that split. Each change ends by calling itemChangeBlock.
 */
package app.quote.optional

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.base.mvvm.BaseViewHolder2
import app.ext.dpi
import app.ext.getColorF
import app.ext.setVisibleWhen
import app.touch.ReorderAdapter
import com.hyphenate.im.R
import com.soltetec.newstar.databinding.LayoutOptionalHeadItemBinding
import com.soltetec.newstar.databinding.LayoutOptionalHeadTitleItemBinding
import com.soltetec.newstar.module.quote.quote.data.OptionLabelHead
import java.util.Collections

/**
 * 自选 表头adapter
 * */
class OptionalHeadAdapter(
    private val itemTouchHelper: ItemTouchHelper,
    private val itemChangeBlock: () -> Unit
) : RecyclerView.Adapter<BaseViewHolder2>(), ReorderAdapter {

    /**
     * setData stores the caller's list itself, not a copy, so taps and drags reorder the caller's
     * list as well.
     */
    private var data: MutableList<OptionLabelHead> = ArrayList()
    /**
     * This counts heads with isStable set and is recomputed only in setData. Rows at positions 0
     * through stableCount get no click or long-press handling.
     */
    var stableCount: Int = 0
        private set

    fun getData(): List<OptionLabelHead> = data

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        return if (isTitleViewType(viewType)) {
            OptionalTitleViewHolder(
                LayoutOptionalHeadTitleItemBinding.inflate(
                    parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                )
            )
        } else {
            OptionalHeadItemViewHolder(
                LayoutOptionalHeadItemBinding.inflate(
                    parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                )
            )
        }
    }

    /**
     * A view type of 3 selects the title layout; every other value uses the head-item layout.
     */
    override fun getItemViewType(position: Int): Int = data[position].getViewType()

    // 3 为指标分组标题类型
    private fun isTitleViewType(viewType: Int): Boolean = viewType == 3

    /**
     * 设置数据
     * */
    fun setData(data: List<OptionLabelHead>) {
        this.data = data as MutableList<OptionLabelHead>
        this.stableCount = data.count { it.isStable }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        if (isTitleViewType(data[position].getViewType())) {
            bindTitleItem(holder.binding as LayoutOptionalHeadTitleItemBinding, position)
        } else {
            bindNormalItem(
                holder,
                holder.binding as LayoutOptionalHeadItemBinding,
                position
            )
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder2,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The base implementation delegates to the full bind, so the row is completely rebound
        // before the payload check below.
        super.onBindViewHolder(holder, position, payloads)
        // The "statusImage" payload comes from onItemDropped and refreshes only the add/delete
        // icon for the new visibility.
        if (payloads.contains("statusImage") && !isTitleViewType(data[position].getViewType())) {
            val binding = holder.binding as LayoutOptionalHeadItemBinding
            binding.statusImage.setImageResource(if (data[position].visible()) com.nortevio.silver.R.mipmap.ic_stock_delete else com.nortevio.silver.R.mipmap.ic_stock_add)
        }
    }

    fun bindTitleItem(
        viewBinding: LayoutOptionalHeadTitleItemBinding,
        position: Int
    ) {
        val headItem = data[position]
        viewBinding.titleText.text = headItem.label
        viewBinding.descriptionText.text = headItem.description
        // The first row gets 16dp of top padding and later group titles get 24dp, separating
        // groups.
        val titleTopPadding = if (position == 0) 16.dpi else 24.dpi
        viewBinding.root.setPadding(0, titleTopPadding, 0, 0)
    }

    private fun bindNormalItem(
        holder: BaseViewHolder2,
        viewBinding: LayoutOptionalHeadItemBinding,
        position: Int
    ) {
        val headItem = data[position]
        val context = viewBinding.root.context
        viewBinding.labelText.text = headItem.label

        // Stable heads get the other text color and no status icon, marking them as fixed.
        val labelColor = if (headItem.isStable) R.color.text_999 else R.color.text_333
        viewBinding.labelText.setTextColor(context.getColorF(labelColor))

        viewBinding.statusImage.setVisibleWhen(!headItem.isStable)
        viewBinding.statusImage.setImageResource(if (headItem.visible()) com.nortevio.silver.R.mipmap.ic_stock_delete else com.nortevio.silver.R.mipmap.ic_stock_add)

        // For example, with stableCount 2, rows 0 to 2 are inert and rows from 3 onward can be
        // tapped and dragged.
        if (position >= stableCount + 1) {
            viewBinding.root.setOnClickListener {
                // The position is read at click time because rows move after binding, so the bound
                // position can be stale.
                val clickPosition = holder.adapterPosition
                if (clickPosition != RecyclerView.NO_POSITION) {
                    toggleHead(headItem, clickPosition)
                }
            }
            bindLongClick(holder, viewBinding, holder.adapterPosition, stableCount)
        } else {
            // Holders are recycled, so listeners from an earlier bind must be cleared here.
            viewBinding.root.setOnClickListener(null)
            viewBinding.root.setOnLongClickListener(null)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindLongClick(
        holder: BaseViewHolder2,
        viewBinding: LayoutOptionalHeadItemBinding,
        adapterPosition: Int,
        from: Int
    ) {
        viewBinding.root.setOnLongClickListener {
            // Returning true consumes the long press, so no click fires after the drag starts.
            itemTouchHelper.startDrag(holder)
            return@setOnLongClickListener true
        }
    }

    private fun toggleHead(headItem: OptionLabelHead, position: Int) {
        // The split is found after removal, so it never counts the moved head itself.
        data.removeAt(position)

        // For example, removing position 5 with the split then at 3 makes the head visible and
        // inserts it at 3, just above the split. Removing position 2 with the split then at 2
        // makes it hidden and inserts it at 3, just below the split.
        val _position = findLastLabelIndex().let {
            headItem.setVisible(position > it)
            if (!headItem.visible()) {
                it + 1
            } else {
                it
            }
        }
        data.add(_position, headItem)
        notifyItemMoved(position, _position)
        // The move alone does not rebind the row, so this redraws its icon for the new state.
        notifyItemChanged(_position)
        itemChangeBlock()
    }

    private fun findLastLabelIndex(): Int = data.indexOfLast {
        !it.isLabelType
    }

    /**
     * This moves one item by adjacent swaps, keeping the others in order. Moving 2 to 5 swaps
     * (2,3), (3,4), (4,5); moving 5 to 2 swaps (5,4), (4,3), (3,2).
     */
    override fun onItemMoved(from: Int, to: Int) {
        if (from < to) {
            for (i in from until to) {
                Collections.swap(data, i, i + 1)
            }
        } else {
            var i = from
            val lastSwapIndex = to + 1
            while (i >= lastSwapIndex) {
                Collections.swap(data, i, i - 1)
                i--
            }
        }
        notifyItemMoved(from, to)
    }

    override fun onItemDropped(pos: Int) {
        if (pos in data.indices) {
            // Dropping at or above the split marks the head visible and dropping below it marks it
            // hidden, matching toggleHead's rule.
            data[pos].setVisible(pos <= findLastLabelIndex())
        }
        // The notify and the callback run even when pos is out of range.
        notifyItemChanged(pos, "statusImage")
        itemChangeBlock()
    }
}
