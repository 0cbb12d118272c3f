/*
 * Shows news rows with title, relative date, source and an optional thumbnail on top of
 * BaseNewsAdapter. Every non-footer row is inflated from item_home_hk_us_news and bound to the
 * StockNews at its position. A click reports the item together with the newsType given at
 * construction. Each view reference may be null and is checked before use, so the layout can lack
 * any of them.
 */
package app.headline2

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.referer.RefererGlideUrlFactory
import app.util.DateFormatter
import com.nortevio.silver.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.common.base.Strings
import com.soltetec.newstar.module.NBApplication

class HkUsNewsAdapter(internal var newsType: String) : BaseNewsAdapter() {

    /**
     * getItem returns null at the footer position, so only real news rows of this holder type are
     * bound.
     */
    override fun bindNewsItem(holder: BaseNewsViewHolder?, position: Int) {
        val item = getItem(position)
        if (item != null && holder is HkUsNewsViewHolder) {
            if (holder.titleView != null) {
                holder.titleView.text = item.title
            }
            if (holder.dateView != null) {
                holder.dateView.text = DateFormatter.formatRelativeSpaced(item.publishTime)
            }
            if (holder.sourceView != null) {
                holder.sourceView.text = item.source
            }
            // Without an image URL the thumbnail is GONE, so the text takes its space; the other
            // branch must set VISIBLE again because holders are recycled.
            if (Strings.isNullOrEmpty(item.attribute.imageUrl)) {
                if (holder.thumbnailView != null) {
                    holder.thumbnailView.visibility = View.GONE
                }
            } else if (holder.thumbnailView != null) {
                holder.thumbnailView.visibility = View.VISIBLE
                // The image is decoded at 100 by 75 dp turned into pixels, for example 300 by 225
                // px at density 3. The same drawable is used as placeholder and on error, and
                // thumbnail(0.1f) first shows a tenth-size preview.
                Glide.with(holder.itemView.context)
                        .load(RefererGlideUrlFactory.createRefererUrl(item.attribute.imageUrl))
                        .apply(RequestOptions().override(
                                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100f, NBApplication.getInstance().resources.displayMetrics).toInt(),
                                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75f, NBApplication.getInstance().resources.displayMetrics).toInt())
                                .placeholder(R.drawable.ic_default_image)
                                .error(R.drawable.ic_default_image))
                        .thumbnail(0.1f)
                        .into(holder.thumbnailView)
            }
            // listener is read at click time, so a listener set after binding still receives the
            // click.
            holder.itemView.setOnClickListener { view ->
                listener?.onNewsClick(item, newsType)
            }
            // The last news row, index items.size - 1, hides its divider and keeps its height;
            // both branches are needed because recycled holders keep their old visibility.
            if (position == items.size - 1) {
                if (holder.bottomCutLine != null) {
                    holder.bottomCutLine.visibility = View.INVISIBLE
                }
            } else {
                if (holder.bottomCutLine != null) {
                    holder.bottomCutLine.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun createNewsItem(viewGroup: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(viewGroup?.context).inflate(R.layout.item_home_hk_us_news, viewGroup, false)
        return HkUsNewsViewHolder(itemView)
    }

    /**
     * Looks up all child views once when the holder is created, so binding does no lookups.
     */
    class HkUsNewsViewHolder(itemView: View) : BaseNewsViewHolder(itemView) {
        val titleView: TextView?
        val thumbnailView: ImageView?
        val dateView: TextView?
        val bottomCutLine: View?
        val sourceView: TextView?

        init {
            this.titleView = itemView.findViewById(R.id.tv_title)
            this.thumbnailView = itemView.findViewById(R.id.iv_thumbnail)
            this.dateView = itemView.findViewById(R.id.tv_date)
            this.bottomCutLine = itemView.findViewById(R.id.v_bottom_cut_line)
            this.sourceView = itemView.findViewById(R.id.tv_source)
        }
    }

}
