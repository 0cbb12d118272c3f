/*
 * Shows a grid or list of icon-and-name entries, each built from an AlneLorDataItem, and reports
 * taps back to the constructor's callback. createBinding inflates one row, and onBindViewHolder
 * fills it with an icon and a name, then sets a click listener that passes the item and its
 * current position to callBack.
 */
package app.alnelor

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.binding.BaseBindingAdapter
import app.imageloader.ImageLoader2
import app.ui.viewholder.BindingViewHolder
import com.nortevio.silver.R
import com.soltetec.newstar.databinding.RecyclerviewItemAlneLorBinding
import com.sina.ggt.httpprovider.data.home.AlneLorDataItem

class AlneLorAdapter(val callBack: (item: AlneLorDataItem, position: Int) -> Unit) :
    BaseBindingAdapter<AlneLorDataItem, RecyclerviewItemAlneLorBinding>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<RecyclerviewItemAlneLorBinding>,
        item: AlneLorDataItem
    ) {
        holder.binding.apply {
            // The "more" entry shows a bundled icon instead of a remote one
            if (item.positionType == "kong_kim_more") {
                ImageLoader2.loadResourceDefault(R.mipmap.ic_kong_kim_more,icon)
            }else{
                ImageLoader2.loadUrl(item.iconUrl,icon)
            }
            name.text= item.name

            // The position is read when the tap happens, not when the row is bound, so it follows
            // later moves; it can be RecyclerView.NO_POSITION (-1) while the row is being removed.
            holder.binding.root.setOnClickListener {
                callBack(item,holder.adapterPosition)
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerviewItemAlneLorBinding {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        return RecyclerviewItemAlneLorBinding.inflate(inflater, parent, false)
    }


}
