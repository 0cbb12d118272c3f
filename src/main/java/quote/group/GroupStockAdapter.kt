/*
 * Drives a RecyclerView list of stock groups, with a fixed "new group" row at position 0 and one
 * checkable row for each later entry of data. Row state lives in each GroupStockName's isChecked.
 * A tap writes to that model first and then rebinds the row through a "checkChange" payload.
 * Groups already listed in OptionalManager.groupNames get a disabled icon and ignore taps. The
 * caller hears about row taps through onItemClick and about the new-group row through
 * newGroupCallBack.
 */
package quote.group

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ext.setDebouncedClick
import app.ui.viewholder.BindingViewHolder
import com.nortevio.silver.R
import com.soltetec.newstar.databinding.ListItemStockGroupLayoutBinding
import com.soltetec.newstar.databinding.SelectorNewGroupItemLayoutBinding
import com.soltetec.newstar.module.quote.optional.manager.GroupStockName
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager

class GroupStockAdapter(
        val context: Context,
        var data: MutableList<GroupStockName>,
        val newGroupCallBack: () -> Unit,
        val onItemClick: (index: Int) -> Unit)
    : RecyclerView.Adapter<BindingViewHolder<ViewBinding>>() {

    override fun getItemCount(): Int {
        return data.size
    }

    fun addGroup(groupStockName: GroupStockName) {
        this.data.add(groupStockName)
        // itemCount is read after the add, so with 3 items before, the new row is announced at
        // index 3.
        notifyItemRangeInserted(itemCount - 1, 1)
    }


    fun bindGroupItem(holder: BindingViewHolder<ViewBinding>, position: Int) {
        val bind = holder.binding as ListItemStockGroupLayoutBinding
        // data[0] backs the new-group row, so group rows use data from index 1 on.
        val groupName = data[position]
        bind.groupName.text = groupName.groupName
        if (OptionalManager.groupNames.contains(groupName.groupName)) {
            bind.checkBox.buttonDrawable = context.getDrawable(R.mipmap.ic_add_optional_unclickable)
            bind.root.setDebouncedClick {}
        } else {
            bind.checkBox.buttonDrawable = context.getDrawable(R.drawable.ggt_checkbox_stock_setting)
            bind.checkBox.isChecked = groupName.isChecked
            // Reads holder.layoutPosition at click time rather than position, because the row may have
            // moved since binding. The "checkChange" payload triggers the partial rebind.
            bind.root.setDebouncedClick {
                bind.checkBox.isChecked= !bind.checkBox.isChecked
                groupName.isChecked = bind.checkBox.isChecked
                notifyItemChanged(holder.layoutPosition, "checkChange")
                onItemClick.invoke(holder.layoutPosition)
            }
        }
    }

    fun bindNewGroupItem(holder: BindingViewHolder<ViewBinding>, position: Int) {
        val bind = holder.binding as SelectorNewGroupItemLayoutBinding
        bind.newGroupText.setDebouncedClick {
            newGroupCallBack.invoke()
        }
        // The new-group row takes its opacity from data[0].isChecked: fully opaque when checked,
        // 30% otherwise.
        bind.newGroupText.alpha = if (data[position].isChecked) 1.0f else 0.3f
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ViewBinding>, position: Int) {
        if (position == 0) bindNewGroupItem(holder, position) else bindGroupItem(holder, position)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ViewBinding>, position: Int, payloads: MutableList<Any>) {
        // The default implementation runs the full bind first, so the payload branch only
        // reapplies the checkbox from the model. Here only the group-row click handler sends a
        // payload, so the cast matches.
        super.onBindViewHolder(holder, position, payloads)
        if (payloads.isEmpty()) return
        (holder.binding as ListItemStockGroupLayoutBinding).checkBox.isChecked = data[position].isChecked
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ViewBinding> {
        // View type 0 is returned only for position 0 and inflates the new-group layout; every
        // other type inflates a group row.
        val binding: ViewBinding = when (viewType) {
            0 -> SelectorNewGroupItemLayoutBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, parent, false)
            else -> ListItemStockGroupLayoutBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, parent, false)
        }
        return BindingViewHolder(binding)
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }
}
