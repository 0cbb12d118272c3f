/*
 * Binds banner entries to an image view in a RecyclerView, loading each item's image URL and
 * forwarding debounced taps to onItemClick. The attach and detach of each row are reported through
 * onAttachChange as true or false.
 */
package publisher2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.binding.BaseBindingAdapter
import app.ext.setDebouncedClick
import app.imageloader.loadUrl
import app.ui.viewholder.BindingViewHolder
import com.soltetec.newstar.databinding.PublisherCourseAdLayoutBinding
import com.sina.ggt.httpprovider.data.BannerData

class PublisherBannerAdapter(
    val onItemClick: (BannerData) -> Unit,
    private val onAttachChange: (Boolean) -> Unit
) : BaseBindingAdapter<BannerData, PublisherCourseAdLayoutBinding>() {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): PublisherCourseAdLayoutBinding {
        return PublisherCourseAdLayoutBinding.inflate(inflater, parent, false)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<PublisherCourseAdLayoutBinding>, item: BannerData) {
        holder.binding.adView.loadUrl(item.imageUrl)

        // The tap passes the item captured at bind time; repeated taps are filtered by
        // setDebouncedClick.
        holder.binding.adView.setDebouncedClick {
            onItemClick(item)
        }
    }

    override fun onViewAttachedToWindow(holder: BindingViewHolder<PublisherCourseAdLayoutBinding>) {
        super.onViewAttachedToWindow(holder)
        // This fires once per row, so with several rows attached the last call only reflects the
        // most recent row, not whether any banner is visible.
        onAttachChange.invoke(true)
    }

    override fun onViewDetachedFromWindow(holder: BindingViewHolder<PublisherCourseAdLayoutBinding>) {
        super.onViewDetachedFromWindow(holder)
        onAttachChange.invoke(false)
    }
}
