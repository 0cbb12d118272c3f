/*
 * Binds each custom stock group row. The row shows the group name, sends delete and edit taps to
 * the caller with the row's position, and lets a drag handle start reordering through the shared
 * ItemTouchHelper. The adapter keeps no state of its own beyond the callbacks and the helper.
 */
package app.quote.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import app.base.binding.BaseBindingAdapter
import app.ext.setDebouncedClick
import app.ui.viewholder.BindingViewHolder
import com.soltetec.newstar.databinding.ListStockCutsomItemLayoutBinding
import com.soltetec.newstar.module.quote.optional.manager.GroupStockName

/**
 * 股票分组适配器
 * @property onDeletedBlock 删除股票分组回调
 * @property onModifyBlock 修改股票分组回调
 */
class CustomStockGroupAdapter(
    context: Context,
    val itemTouchHelper: ItemTouchHelper,
    val onDeletedBlock: (GroupStockName, Int) -> Unit,
    val onModifyBlock: (GroupStockName, Int) -> Unit,
) : BaseBindingAdapter<GroupStockName, ListStockCutsomItemLayoutBinding>(

) {
    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): ListStockCutsomItemLayoutBinding {
        return ListStockCutsomItemLayoutBinding.inflate(inflater, parent, false)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ListStockCutsomItemLayoutBinding>,
        item: GroupStockName,
    ) {
        holder.binding.apply {
            groupName.text = item.groupName

            deleteImage.setDebouncedClick {
                // layoutPosition is read when the tap happens, not at bind time. So after a drag
                // reorder, a group moved from place 3 to place 1 reports 1.
                onDeletedBlock.invoke(item, holder.layoutPosition)
            }

            editImage.setDebouncedClick {
                onModifyBlock.invoke(item, holder.layoutPosition)
            }

            // Ties long-press dragging on the handle to this holder. The same ItemTouchHelper
            // instance is passed for every row.
            DragTouchUtils.bindLongPressDrag(dragImage, holder, itemTouchHelper)
        }
    }
}
