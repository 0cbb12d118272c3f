/*
 * RecyclerView adapter for past-video rows. convert casts each item to NewPreviousVideo, and
 * bindVideo fills in the title, introduction, date and cover, and wires a click that passes the
 * video to the optional listener. Covers are loaded by Glide at 100×75 dp with a placeholder. Rows
 * without an image are cleared, so a recycled view does not keep an old cover. Only the last row
 * hides its divider.
 */
package com.soltetec.newstar.module.live.video.previous.adapter

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.google.common.base.Strings
import com.soltetec.newstar.R
import com.soltetec.newstar.module.NBApplication
import com.soltetec.newstar.support.utils.TimeFormatter
import com.nortevio.silver.support.adapterHeler.BaseRefreshAdapter
import com.sina.ggt.httpprovider.data.NewPreviousVideo

class PreviousVideoListAdapter : BaseRefreshAdapter<Any, PreviousVideoListAdapter.PreviousVideoListViewHolder>(R.layout.item_live_hall_previous_video) {

    var listener: OnVideoClickListener? = null

    override fun convert(helper: PreviousVideoListViewHolder?, item: Any?) {
        // The adapter holds Any, so an item that is not a NewPreviousVideo makes this cast throw;
        // a null item passes through and is skipped.
        bindVideo(helper, item as NewPreviousVideo?)
    }

    protected fun bindVideo(holder: PreviousVideoListViewHolder?, video: NewPreviousVideo?) {
        holder ?: return
        video ?: return

        holder.titleView?.text = video.title
        holder.subtitleView?.text = video.introduction
        // The cover is requested only when Strings.isNullOrEmpty(video.img) is false.
        if (!Strings.isNullOrEmpty(video.img)) {
            Glide.with(holder.itemView.context)
                    .load(video.img)
                    .thumbnail(0.1f)
                    .apply(com.bumptech.glide.request.RequestOptions()
                        .override(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100f, NBApplication.b().resources.displayMetrics).toInt(), TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75f, NBApplication.b().resources.displayMetrics).toInt())
                            .placeholder(R.mipmap.bg_live_hall_hold)
                            .error(R.mipmap.bg_live_hall_hold))
                    .into(holder.coverView!!)
        } else {
            // Clearing this view's Glide request first keeps an earlier load for a recycled view
            // from replacing the placeholder later.
            holder.coverView?.let { Glide.with(holder.itemView.context).clear(it) }
            holder.coverView?.setImageResource(R.mipmap.bg_live_hall_hold)
        }
        holder.itemView?.setOnClickListener({
            listener?.onVideoClick(video)
        })
        // The holder's position is compared with the last data index, so with 5 items only
        // position 4 hides its divider; every other row resets it to visible because views are
        // recycled.
        if (holder.adapterPosition == data.size - 1) {
            holder.divider?.visibility = View.INVISIBLE
        } else {
            holder.divider?.visibility = View.VISIBLE
        }
        holder.timeView?.text = TimeFormatter.formatDate(video.date)
    }

    class PreviousVideoListViewHolder(itemView: View?) : BaseViewHolder(itemView) {
        val coverView: ImageView? = itemView?.findViewById(R.id.iv_course_cover)
        val titleView: TextView? = itemView?.findViewById(R.id.tv_heading)
        val subtitleView: TextView? = itemView?.findViewById(R.id.tv_subheading)
        val divider: View? = itemView?.findViewById(R.id.v_division)
        /**
         * This id comes from a different R class than the other views' ids.
         */
        val timeView: TextView? = itemView?.findViewById(com.nortevio.silver.R.id.tv_time)
    }

    interface OnVideoClickListener {
        fun onVideoClick(video: NewPreviousVideo)
    }
}
