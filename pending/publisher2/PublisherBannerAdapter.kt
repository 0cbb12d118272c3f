package publisher2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.binding.BaseBindingAdapter
import app.ext.setDebouncedClick
import app.imageloader.loadUrl
import app.ui.viewholder.BindingViewHolder
import com.soltetec.newstar.databinding.PublisherCourseAdLayoutBinding
import com.sina.ggt.httpprovider.data.BannerData

/**
 * Reports each banner click and every attach/detach of a banner row to the owner.
 */
class PublisherBannerAdapter(
    val onItemClick: (BannerData) -> Unit,
    private val onAttachChange: (Boolean) -> Unit
) : BaseBindingAdapter<BannerData, PublisherCourseAdLayoutBinding>() {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): PublisherCourseAdLayoutBinding {
        return PublisherCourseAdLayoutBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(holder: BindingViewHolder<PublisherCourseAdLayoutBinding>, item: BannerData) {
        holder.viewBinding.adView.loadUrl(item.imageUrl)

        // Set on every bind, so a recycled holder reports the item it shows now, not the one it
        // first held.
        holder.viewBinding.adView.setDebouncedClick {
            onItemClick(item)
        }
    }

    override fun onViewAttached(holder: BindingViewHolder<PublisherCourseAdLayoutBinding>) {
        super.onViewAttached(holder)
        onAttachChange.invoke(true)
    }

    /**
     * Fires once per holder, so with several banners a false can arrive while another banner is
     * still attached.
     */
    override fun onViewDetached(holder: BindingViewHolder<PublisherCourseAdLayoutBinding>) {
        super.onViewDetached(holder)
        onAttachChange.invoke(false)
    }
}
