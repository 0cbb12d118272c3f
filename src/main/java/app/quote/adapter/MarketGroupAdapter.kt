/*
 * Binds market group rows that have a display switch. Tapping the switch flips the group's display
 * flag, redraws that row and then tells the caller. The first row gets no switch, so it can't be
 * hidden from this list. The switch image always follows isGroupDisplay at bind time.
 */
package app.quote.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import app.base.binding.BaseBindingAdapter
import ext.gone
import app.ext.setDebouncedClick
import ext.visible
import app.ui.viewholder.BindingViewHolder
import app.util2.StockUtils
import com.nortevio.silver.R
import com.soltetec.newstar.databinding.ListStockMarketItemLayoutBinding
import com.soltetec.newstar.module.quote.optional.manager.GroupStockName

/**
 * 行情分组适配器
 * @property onGroupVisibleChange 更改分组显示项
 */
class MarketGroupAdapter(
    itemTouchHelper: ItemTouchHelper,
    private val onGroupVisibleChange: (GroupStockName) -> Unit,
) : BaseBindingAdapter<GroupStockName, ListStockMarketItemLayoutBinding>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<ListStockMarketItemLayoutBinding>,
        item: GroupStockName,
    ) {
        val binding = holder.binding
        // 首个分组不提供显示开关
        if (holder.layoutPosition == 0) {
            binding.switchButtonLayout.gone()
            // The hidden switch gets an empty click action, so no handler from an earlier bind of
            // this recycled row keeps acting.
            binding.switchButtonLayout.setDebouncedClick { }
        } else {
            binding.switchButtonLayout.visible()
            binding.switchButtonLayout.setOnClickListener {
                // The flag is flipped before the callback runs, so onGroupVisibleChange sees the
                // new value.
                item.setDisplay()
                // Rebinding the row swaps the switch image to match the new flag. The position is
                // read at tap time.
                adapter.notifyItemChanged(holder.bindingAdapterPosition)

                onGroupVisibleChange.invoke(item)
            }
        }
        binding.groupNameText.text = StockUtils.normalizeHushen(item.groupName)
        binding.switchButton.setImageResource(
            if (item.isGroupDisplay()) R.drawable.column_setting_push_open else R.drawable.column_setting_push_close
        )
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): ListStockMarketItemLayoutBinding {
        return ListStockMarketItemLayoutBinding.inflate(inflater, parent, false)
    }
}
