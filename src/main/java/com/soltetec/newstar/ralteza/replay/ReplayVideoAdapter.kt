/*
 * Binds past replay videos into rows that show a cover, title, time and play state. A full bind
 * loads everything, while any non-empty payload refreshes only the title colour and play icon
 * through bindPlayState, so a playing-state change can be shown without reloading the cover image.
 */
package com.soltetec.newstar.ralteza.replay

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import app.ext.ColorUtils
import referer.createRefererUrl
import app.util.DateFormatter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.ralteza.R
import com.sina.ggt.httpprovider.data.NewPreviousVideo

/**
 * @Description: 回顾视频列表
 * */
class ReplayVideoAdapter : BaseQuickAdapter<NewPreviousVideo, BaseViewHolder>(R.layout.layout_replay_video_item_view) {

    /**
     * Null items leave the row unchanged. The cover URL passes through createRefererUrl before
     * Glide loads it, with a gray placeholder while loading and a default image on error.
     */
    override fun convert(holder: BaseViewHolder, item: NewPreviousVideo?) {
        if (item == null) {
            return
        }
        val coverImage = holder.getView<ImageView>(R.id.item_cover)
        Glide.with(coverImage.context).load(item.img.createRefererUrl()).placeholder(R.drawable.glide_gray_bg_corner_four)
            .error(R.drawable.ic_video_default_bg).centerCrop().into(coverImage)
        holder.setText(R.id.item_video_title, item.title)
        holder.setText(R.id.item_video_time, DateFormatter.formatTimeSmart(item.livingTime))
        bindPlayState(coverImage.context, holder, item)
    }

    /**
     * The payload contents are not inspected, so any non-empty payload triggers the
     * play-state-only refresh; empty payloads or a null item fall back to the library's default
     * handling.
     */
    override fun convertPayloads(helper: BaseViewHolder, item: NewPreviousVideo?, payloads: MutableList<Any>) {
        if (item != null && payloads.isNotEmpty()) {
            val view = helper.getView<TextView>(R.id.item_video_title)
            bindPlayState(view.context, helper, item)
        } else {
            super.convertPayloads(helper, item, payloads)
        }
    }

    /**
     * A playing item gets a brand-blue title and the pause icon; otherwise it gets a black title
     * and the play icon.
     */
    private fun bindPlayState(context: Context, helper: BaseViewHolder, item: NewPreviousVideo) {
        helper.setTextColor(
            R.id.item_video_title, ColorUtils.getColor(
                context, if (item.isPlaying) {
                    R.color.common_brand_blue
                } else {
                    R.color.common_text_deep_black
                }
            )
        )
        helper.setImageResource(
            R.id.item_play, if (item.isPlaying) {
                R.mipmap.ic_living_pause
            } else {
                R.mipmap.ic_live_room_living_play
            }
        )
    }
}
