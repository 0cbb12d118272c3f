/*
 * Binds hot-live cards through view binding. The label, count and notice icon vary with the room
 * type: 0 for preview, 1 for live and 2 for replay. The border drawable and the bottom shadow
 * gradient are built lazily once and shared by every item, so all cards show the same instances.
 * The status colour and icon are chosen by adapter position from four-entry lists. Horizontal
 * padding widens at the first and last positions.
 */
package com.soltetec.newstar.module.home.adapter

import android.graphics.drawable.GradientDrawable
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hyphenate.im.R as ImR
import com.soltetec.newstar.databinding.ItemRcHomeHotLiveBinding
import com.sina.ggt.httpprovider.data.live.HomeHotLive
import util.stringOrDash
import app.ext.ColorUtils
import app.util.DensityUtils
import ext.gone
import ext.toLongOrDefault
import ext.visible

import image.glide.loadImageWithOptions
import app.imageloader.loadResource
import app.imageloader.loadUrlWithPlaceholder
import app.util.DateFormatter
import app.util.DrawableFactory
import util.formatCount

class HomeHotLiveAdapter : BaseQuickAdapter<HomeHotLive, BaseViewHolder>(R.layout.item_rc_home_hot_live) {

    /**
     * Both paddings are converted from dp on first use and then reused.
     */
    private val itemPadding: Int by lazy { DensityUtils.dpToPx(6) }
    private val edgePadding: Int by lazy { DensityUtils.dpToPx(15) }

    /**
     * mContext must already be set when the first item is bound, because this lazy builder reads
     * it on first access.
     */
    private val backgroundDrawable by lazy {
        DrawableFactory.createBuilder(mContext)
                .setStrokeWidth(0.5F)
                .setStrokeColorRes(R.color.color_80EEEEEE)
                .setSolidColorRes(android.R.color.white)
                .setCornerRadius(8F)
                .build()
    }

    private val gradientDrawable by lazy {
        GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                intArrayOf(ColorUtils.getColor(mContext, R.color.color_black_40), ColorUtils.getColor(mContext, android.R.color.transparent))
        ).apply {
            useLevel = true
            gradientType = GradientDrawable.LINEAR_GRADIENT
        }
    }

    private val iconResIds = listOf(
            R.drawable.ic_hot_live_1,
            R.drawable.ic_hot_live_2,
            R.drawable.ic_hot_live_3,
            R.drawable.ic_hot_live_4
    )

    private val colorResIds = listOf(
            R.color.hot_living_video,
            R.color.hot_living_text,
            R.color.hot_living_reserve,
            R.color.hot_living_replay
    )

    public override fun convert(helper: BaseViewHolder, hotLive: HomeHotLive) {
        // Each bind attaches a fresh binding to the item view and does not cache it in the holder.
        val itemBinding = ItemRcHomeHotLiveBinding.bind(helper.itemView)
        val position = helper.adapterPosition
        itemBinding.run {
            tvTeacherName.text = hotLive.teacherName.stringOrDash()
            ivTeacherAvatar.loadUrlWithPlaceholder(hotLive.photoUrl, ImR.mipmap.ic_default_circle_avatar)
            tvTitle.text = hotLive.periodName.stringOrDash()
            ivBg.loadImageWithOptions(hotLive.teacherImage)

            // A roomType other than 0, 1 or 2 leaves the label, count and icons as the recycled
            // view had them.
            when (hotLive.roomType) {
                0 -> {
                    tvLiveCount.gone()
                    // startTime is converted with toLongOrDefault before being formatted as today
                    // or tomorrow.
                    tvLabel.text = "预告 ${DateFormatter.formatTodayOrTomorrow(hotLive.startTime.toLongOrDefault())}"
                    ivLabelLive.gone()
                    ivNotice.gone()
                }

                1 -> {
                    // A live room that is neither video nor text leaves the label text from the
                    // previous bind. The live icon still gets its resource loaded below.
                    if (hotLive.isVideoLive()) {
                        tvLabel.text = "视频直播"
                        ivLabelLive.visible()
                    } else if (hotLive.isTextLive()) {
                        tvLabel.text = "图文直播"
                        ivLabelLive.visible()
                    }
                    ivNotice.gone()
                    tvLiveCount.visible()
                    // A null hit count is shown as 0 before being formatted.
                    tvLiveCount.text = "${(hotLive.hit ?: 0).formatCount()}人在线"
                    ivLabelLive.loadResource(R.mipmap.home_hot_live_living)
                }

                2 -> {
                    tvLiveCount.visible()
                    tvLiveCount.text = "${(hotLive.hit ?: 0).formatCount()}次播放"
                    tvLabel.text = "回放"
                    ivLabelLive.gone()
                    ivNotice.visible()
                }
            }

            // The position indexes the colour list and the icon list in parallel, so item n uses
            // the nth entry of each.
            llStatus.background = DrawableFactory.createRoundedDrawable(mContext, 12, colorResIds[helper.adapterPosition])
            viewBg.setBackgroundResource(iconResIds[helper.adapterPosition])

            clBg.background = backgroundDrawable
            viewShadow.background = gradientDrawable
            // For example, with five items, position 0 gets 15dp on the left, position 4 gets 15dp
            // on the right, and every other side gets 6dp. A single item gets 15dp on both sides.
            shadowLayout.setPadding(
                    if (position == 0) edgePadding else itemPadding,
                    itemPadding,
                    if (position == data.size - 1) edgePadding else itemPadding,
                    itemPadding
            )
        }
    }
}
