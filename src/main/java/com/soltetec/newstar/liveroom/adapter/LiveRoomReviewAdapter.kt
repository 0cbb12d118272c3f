/*
 * Binds one row of the live room review list. The cover image loads through Glide with a gray
 * placeholder and error image, followed by the title, teacher name and start time. A divider is
 * shown between rows but hidden on the last one. Taps on ll_review_layout go to the adapter's
 * child click listener.
 */
package com.soltetec.newstar.liveroom.adapter

import android.content.Context

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.liveroom.R
import com.soltetec.newstar.liveroom.support.widget.LiveRoomAlphaImageView
import com.sina.ggt.httpprovider.data.RecommendVideoInfo

import app.referer.RefererGlideUrlFactory
import app.util.DateFormatter

/**
 * 直播间回顾列表
 */
class LiveRoomReviewAdapter :
    BaseQuickAdapter<RecommendVideoInfo, BaseViewHolder>(R.layout.live_room_item_review) {
    override fun convert(helper: BaseViewHolder, data: RecommendVideoInfo) {
        val context: Context = helper.itemView.context
        val ivImage: LiveRoomAlphaImageView = helper.getView(R.id.iv_image)

        Glide.with(context)
            .load(RefererGlideUrlFactory.createRefererUrl(data.periodCoverImage))
            .placeholder(R.drawable.living_room_glide_gray_bg).error(R.drawable.living_room_glide_gray_bg)
            .into(ivImage)
        helper.setText(R.id.tv_title, data.periodName)
        helper.setText(R.id.tv_teacher_name, data.teacherName)

        // A startTime of 0 shows "--" in place of a formatted date, and any other value goes
        // through formatTimeSmart.
        helper.setText(
            R.id.tv_time, if (data.startTime.toLong() == 0L) {
                "--"
            } else {
                DateFormatter.formatTimeSmart(data.startTime.toLong())
            }
        )
        helper.addOnClickListener(R.id.ll_review_layout)

        // Only the row at itemCount - 1 hides its divider, so the list ends without a trailing
        // line.
        helper.setVisible(R.id.divider_line, helper.adapterPosition != itemCount - 1)
    }


}
