/*
 * Binds items into the same row layout as the edit adapter, but picks the badge and tap routing
 * from the listener's canLoadMore() state alone, with no membership check. While it is true, every
 * row shows the delete badge and a tap calls onItemExposed with bindingAdapterPosition. While it
 * is false, the badge is hidden, a tap calls onItemClick with adapterPosition, and a long press
 * calls onRefresh. Both positions are read when the tap happens, not when the row is bound, so
 * they reflect any moves made after binding.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.binding.BaseBindingAdapter
import com.nortevio.silver.R
import com.soltetec.newstar.databinding.RecyclerviewItemEditItemAlneLorBinding
import com.sina.ggt.httpprovider.data.home.AlneLorDataItem
import ext.invisible
import app.ext.setDebouncedClick
import ext.visible
import home.AlneLorActionListener
import app.imageloader.ImageLoader2
import app.ui.viewholder.BindingViewHolder

/**
 * Same item layout as EditAlneLorAdapter, but every entry gets the delete badge while
 * canLoadMore() is true.
 */
class MyApplicationAdapter(myApplicationList: List<AlneLorDataItem>, val listener: AlneLorActionListener)
    : BaseBindingAdapter<AlneLorDataItem, RecyclerviewItemEditItemAlneLorBinding>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<RecyclerviewItemEditItemAlneLorBinding>,
        item: AlneLorDataItem
    ) {
        holder.binding.apply {
            ImageLoader2.loadUrl(item.iconUrl, icon)
            name.text = item.name
            if (listener.canLoadMore()) {
                corner.visible()
                corner.setImageResource(R.mipmap.ic_kong_kim_delete)
            } else {
                corner.invisible()
            }
            // Taps go through setDebouncedClick, unlike the plain click listener in
            // EditAlneLorAdapter.
            root.setDebouncedClick{
                // canLoadMore() is checked again at tap time, so a row bound with the badge under
                // one state is routed by whichever state holds when tapped.
                if (listener.canLoadMore()){
                    listener.onItemExposed(item, holder.bindingAdapterPosition)
                } else {
                    listener.onItemClick(item, holder.adapterPosition)
                }
            }
            root.setOnLongClickListener {
                if (!listener.canLoadMore()) {
                    listener.onRefresh()
                }
                // Consuming the long press keeps a click from also firing for the same gesture.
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

}
