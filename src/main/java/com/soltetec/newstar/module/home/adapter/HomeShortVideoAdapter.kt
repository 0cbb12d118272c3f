/*
 * Binds short-video cards in a two-column grid: convert fills title, author, cover, avatar, like
 * state, a white bordered background and the live badge, then sets horizontal margins by column.
 * Like and live changes arrive later through updateLikeState and refreshLiveState. These call
 * notifyItemChanged with a payload, so convertPayloads redraws only that part of the row. The two
 * payload constants are the keys shared between those callers and convertPayloads.
 */
package com.soltetec.newstar.module.home.adapter

import androidx.recyclerview.widget.RecyclerView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.databinding.ItemRcHomeShortVideoBinding
import com.sina.ggt.httpprovider.data.headline.ShortVideoInfo
import app.data.NewsReadState
import app.util.DensityUtils
import app.ext.NumberUtils
import app.ext.setGone
import app.ext.setVisible
import app.imageloader.loadResource
import app.imageloader.loadUrlWithPlaceholderSize
import app.imageloader.loadUrlWithPlaceholder
import app.util.DrawableFactory

@Suppress("NAME_SHADOWING")
class HomeShortVideoAdapter : BaseQuickAdapter<ShortVideoInfo, BaseViewHolder>(R.layout.item_rc_home_short_video) {

    override fun convert(helper: BaseViewHolder, info: ShortVideoInfo?) {
        // A null item returns before any view is touched.
        val info = info ?: return
        val binding = ItemRcHomeShortVideoBinding.bind(helper.itemView)
        // Even positions are the left column: position 4 is left and position 5 is right.
        val isLeft = helper.adapterPosition % 2 == 0
        binding.tvTitle.text = info.title ?: ""
        binding.tvName.text = info.author?.name ?: ""
        binding.ivIcon.loadUrlWithPlaceholderSize(
            info.shortVideoUrl(),
            placeholder = com.hyphenate.im.R.drawable.glide_gray_bg
        )
        binding.ivAvatar.loadUrlWithPlaceholder(info.author.logo, R.mipmap.ic_login_avatar_default)
        binding.llLike.setLikeState(info)
        val borderDrawable = DrawableFactory.createBorderedDrawable(
            mContext, cornerRadius = 8, colorRes = android.R.color.white,
            strokeWidth = 0.5f, strokeColorRes = R.color.color_80EEEEEE
        )
        binding.clParent.background = borderDrawable
        bindLiveState(binding, info)
        // Registers the like and avatar areas as child-click targets, so taps on them reach the
        // adapter's child-click listener instead of being handled here.
        helper.addOnClickListener(R.id.llLike)
        helper.addOnClickListener(R.id.llAvatar)
        val layoutParams = binding.shadowLayout.layoutParams as RecyclerView.LayoutParams
        // Left cards take the margin on their right side and right cards on their left, so both
        // edges facing the gap between columns get the same adjustment.
        layoutParams.leftMargin = if (isLeft) 0 else this.margin
        layoutParams.rightMargin = if (isLeft) this.margin else 0
        binding.shadowLayout.layoutParams = layoutParams
    }

    override fun convertPayloads(helper: BaseViewHolder, item: ShortVideoInfo, payloads: MutableList<Any>) {
        // Only the first payload decides which partial update runs, and an unknown payload changes
        // nothing.
        when (payloads[0]) {
            PAYLOAD_UPDATE_LIKE -> {
                val binding = ItemRcHomeShortVideoBinding.bind(helper.itemView)
                binding.llLike.setLikeState(item)
            }
            PAYLOAD_UPDATE_LIVE -> {
                val binding = ItemRcHomeShortVideoBinding.bind(helper.itemView)
                bindLiveState(binding, item)
            }
        }
    }

    fun updateLikeState(position: Int, event: NewsReadState?) {
        // A position of -1 means the item was not found, and the update is skipped.
        if (position == -1) return
        // The event's state is written into the stored item before notifying, so a later full bind
        // shows the same like state. A null event changes nothing and sends no notify.
        data[position].apply {
            event?.let { e ->
                isSupport = if (e.read) 1L else 0L
                praisesCount = NumberUtils.toCount(e.publishTime)
                notifyItemChanged(position, PAYLOAD_UPDATE_LIKE)
            }
        }
    }

    fun refreshLiveState(isLiving: Boolean) {
        // Notifies only the rows whose item is currently marked living, and each of those rows
        // rebinds just its badge through PAYLOAD_UPDATE_LIVE.
        data.forEachIndexed { index, shortVideoInfo ->
            if (shortVideoInfo.isLiving) {
                notifyItemChanged(index, PAYLOAD_UPDATE_LIVE)
            }
        }
    }

    private fun bindLiveState(binding: ItemRcHomeShortVideoBinding, info: ShortVideoInfo) {
        if (info.isLiving) {
            binding.ivLiving.setVisible()
            binding.ivLiving.loadResource(R.mipmap.home_short_living)
        } else {
            binding.ivLiving.setGone()
        }
    }

    /**
     * Computed once, on first use, from -1.5 dp. Because it is negative, it pulls each card's
     * inner edge toward the column gap.
     */
    private val margin by lazy { DensityUtils.dpToPx(-1.5) }

    companion object {
        private const val PAYLOAD_UPDATE_LIKE = "notify_like_state"
        private const val PAYLOAD_UPDATE_LIVE = "notify_live_state"
    }
}
