/*
 * Binds each AlneLorDataItem into a row with its icon, name and a corner badge. The badge and the
 * tap routing depend on two things: the listener's canLoadMore() state, and whether targetList
 * already holds an entry with the same name. While canLoadMore() is true, entries missing from
 * targetList get the add badge and open details on tap; entries already present get no badge and
 * ignore taps. While it is false, taps report the item with its layout position and long-presses
 * ask the listener to refresh.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.binding.BaseBindingAdapter
import com.nortevio.silver.R
import com.soltetec.newstar.databinding.RecyclerviewItemEditItemAlneLorBinding
import com.sina.ggt.httpprovider.data.home.AlneLorDataItem
import ext.invisible
import ext.visible
import home.AlneLorActionListener
import app.imageloader.ImageLoader2
import app.ui.viewholder.BindingViewHolder

class EditAlneLorAdapter(val targetList: List<AlneLorDataItem>, val listener: AlneLorActionListener)
    : BaseBindingAdapter<AlneLorDataItem, RecyclerviewItemEditItemAlneLorBinding>() {
    override fun onBindViewHolder(holder: BindingViewHolder<RecyclerviewItemEditItemAlneLorBinding>, item: AlneLorDataItem) {
        holder.binding.apply {
            ImageLoader2.loadUrl(item.iconUrl, icon)
            name.text = item.name
            // Uses the same condition as the tap handler below, so the add badge appears exactly
            // on the rows whose tap opens details.
            if (listener.canLoadMore() && !containsItem(item)) {
                corner.visible()
                corner.setImageResource(R.mipmap.ic_kong_kim_add)
            } else {
                corner.invisible()
            }
            // canLoadMore() is read again when the tap happens, so the current state decides the
            // action even if the row was bound under the other state.
            root.setOnClickListener {
                if (listener.canLoadMore() && !containsItem(item)){
                    listener.onItemDetailClick(item)
                }else if (!listener.canLoadMore()){
                    listener.onItemClick(item, holder.layoutPosition)
                }
            }
            root.setOnLongClickListener {
                if (!listener.canLoadMore()) {
                    listener.onRefresh()
                }
                // Returning true consumes the long press, so Android does not also deliver a click
                // for the same gesture.
                true
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerviewItemEditItemAlneLorBinding {
        return RecyclerviewItemEditItemAlneLorBinding.inflate(inflater, parent, false)
    }

    /**
     * Compares by name only, in a linear scan over targetList. Two distinct items sharing a name
     * count as contained, and an empty list always gives false.
     */
    fun containsItem(item: AlneLorDataItem): Boolean {
        val aboveAlneLorData = targetList
        aboveAlneLorData.forEach {
            if (it.name == item.name) {
                return true
            }
        }
        return false
    }
}
