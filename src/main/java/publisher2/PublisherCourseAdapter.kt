/*
 * Binds short-video courses to list rows showing a cover, a title and a paid or free state, and
 * reports clicks with the item and its current layout position. When a row is attached to the
 * window, its layout position is reported through onAttachChange.
 */
package publisher2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.binding.BaseBindingAdapter
import app.ext.setDebouncedClick
import app.ext.setVisibleWhen
import app.imageloader.loadUrlWithSize
import app.ui.viewholder.BindingViewHolder
import com.nortevio.silver.R
import com.soltetec.newstar.databinding.PublisherCourseItemLayoutBinding
import com.sina.ggt.httpprovider.data.headline.ShortVideoInfo

class PublisherCourseAdapter(
    val onItemClick: (ShortVideoInfo, Int) -> Unit,
    private val onAttachChange: (Int) -> Unit
) : BaseBindingAdapter<ShortVideoInfo, PublisherCourseItemLayoutBinding>() {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): PublisherCourseItemLayoutBinding {
        return PublisherCourseItemLayoutBinding.inflate(inflater, parent, false)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<PublisherCourseItemLayoutBinding>, item: ShortVideoInfo) {
        holder.binding.apply {
            // A null image list falls back to an empty URL. The corners are rounded by 4 dp, with
            // no placeholder.
            courseImage.loadUrlWithSize(
                item.appImageUrlList?.let { it.firstOrNull() } ?: "",
                placeholder = 0,
                size = 4
            )

            courseTitle.text = item.title ?: ""

            // Paid items hide the play icon and show the paid text with the paid badge; free items
            // show the play icon, hide the text and use the free badge. Both branches set all
            // three views because rows are recycled.
            if (item.isPaid) {
                coursePlayImage.setVisibleWhen(false)
                coursePaidText.setVisibleWhen(true)
                coursePayImage.setImageResource(R.mipmap.ic_publisher_course_paid)
            } else {
                coursePlayImage.setVisibleWhen(true)
                coursePaidText.setVisibleWhen(false)
                coursePayImage.setImageResource(R.mipmap.ic_publisher_course_free)
            }

            root.setDebouncedClick {
                // layoutPosition is read when the tap happens, not at bind time, so it reflects
                // moves made since binding.
                onItemClick(item, holder.layoutPosition)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: BindingViewHolder<PublisherCourseItemLayoutBinding>) {
        super.onViewAttachedToWindow(holder)
        onAttachChange.invoke(holder.layoutPosition)
    }
}
