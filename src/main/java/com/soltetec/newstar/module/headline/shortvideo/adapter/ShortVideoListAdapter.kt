/*
 * Binds short-video entries into a staggered grid with a load-more footer, and adds a live
 * animation ring around the author avatar. A full bind fills the row and loads the SVGA avatar
 * animation. Payloads redraw just the like view (LIKE_STATE) or the live ring (LIVE_STATE). Attach
 * and detach start and stop each row's animation. When the row at position headerLayoutCount - 1
 * attaches, the optional lastItemListener runs instead.
 */
package com.soltetec.newstar.module.headline.shortvideo.adapter

import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.soltetec.newstar.databinding.ItemShortVideoListBinding
import com.soltetec.newstar.support.adapter.LoadMoreBaseAdapter
import com.sina.ggt.httpprovider.data.headline.ShortVideoInfo
import app.data.NewsReadState
import app.ext.NumberUtils
import app.ext.setInvisible
import app.ext.setVisible
import image.glide.loadImageWithOptions
import list.StaggeredLoadMoreView
import app.listener.ItemEventListener
import app.media.AvatarSvgaLoader

class ShortVideoListAdapter(status: ItemEventListener, private val lastItemListener: (() -> Unit)?) :
    LoadMoreBaseAdapter<ShortVideoInfo, BaseViewHolder>(R.layout.item_short_video_list, status) {

    override fun initLoadMoreView() {
        setLoadMoreView(StaggeredLoadMoreView())
    }

    override fun convert(helper: BaseViewHolder, item: ShortVideoInfo) {
        val binding = ItemShortVideoListBinding.bind(helper.itemView)

        binding.tvTitle.text = item.title ?: ""
        binding.tvName.text = item.author?.name ?: ""
        // The cover comes from shortVideoUrl(), and the gray drawable shows while it loads.
        binding.ivImage.loadImageWithOptions(
            item.shortVideoUrl(),
            placeholder = R.drawable.glide_gray_bg
        )
        binding.ivAvatar.loadImageWithOptions(
            item.author.logo,
            placeholder = R.mipmap.ic_login_avatar_default
        )
        binding.llLike.setLikeState(item)
        helper.addOnClickListener(R.id.llLike)
        // Avatar taps also reach the host through the child-click callback, next to the like view.
        helper.addOnClickListener(R.id.rlAvatar)
        if (item.isLiving()) {
            binding.svgaAvatar.setVisible()
        } else {
            binding.svgaAvatar.setInvisible()
        }
        // Both flags are off, so the loaded animation stays on the view when it stops or detaches,
        // and startAnimation on reattach can resume it.
        binding.svgaAvatar.clearsAfterDetached = false
        binding.svgaAvatar.clearsAfterStop = false
        // The animation is loaded for every row; non-living rows keep it on an invisible view.
        AvatarSvgaLoader.loadAvatarSvga(
            mContext,
            item.author.logo,
            "living_short_list.svga",
            binding.svgaAvatar,
            "avatar6"
        )
    }

    override fun convertPayloads(helper: BaseViewHolder, item: ShortVideoInfo, payloads: MutableList<Any>) {
        // LIVE_STATE starts the animation when showing the ring and stops it before hiding it, so
        // no hidden row keeps animating.
        if (payloads[0] == LIKE_STATE) {
            val binding = ItemShortVideoListBinding.bind(helper.itemView)
            binding.llLike.setLikeState(item)
        } else if (payloads[0] == LIVE_STATE) {
            val binding = ItemShortVideoListBinding.bind(helper.itemView)
            if (item.isLiving()) {
                binding.svgaAvatar.setVisible()
                binding.svgaAvatar.startAnimation()
            } else {
                binding.svgaAvatar.stopAnimation()
                binding.svgaAvatar.setInvisible()
            }
        }
    }

    /**
     * 点赞
     */
    fun updateLikeState(position: Int, readState: NewsReadState?) {
        if (position == -1) {
            return
        }
        val mData = data[position]
        if (readState != null) {
            mData.isSupport = if (readState.read) {
                1
            } else {
                0
            }
            mData.praisesCount = NumberUtils.toCount(readState.publishTime)
            // Data indexes are shifted by the header count; with one header, data index 3 is
            // adapter position 4.
            notifyItemChanged(position + headerLayoutCount, LIKE_STATE)
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // With one header, position 0 triggers the listener. Every other row, including non-living
        // ones with an invisible ring, starts its animation. The nullable lookup covers rows
        // without svgaAvatar.
        if (holder.layoutPosition == headerLayoutCount - 1) {
            lastItemListener?.invoke()
        } else {
            holder.getView<SVGAImageView?>(R.id.svgaAvatar)?.startAnimation()
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Mirrors the attach rule, so the row that triggers the listener is never stopped here.
        if (holder.layoutPosition != headerLayoutCount - 1) {
            holder.getView<SVGAImageView?>(R.id.svgaAvatar)?.stopAnimation()
        }
    }

    companion object {
        const val LIKE_STATE = "notify_like_state"
        const val LIVE_STATE = "notify_live_state"
    }
}
