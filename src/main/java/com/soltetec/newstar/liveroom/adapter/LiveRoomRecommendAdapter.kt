/*
 * Binds a recommended video row with its title, teacher name, and a start time that DateFormatter
 * formats from startTime as a Long. Taps on cl_recommend are reported through the adapter's child
 * click listener rather than the item click.
 */
package com.soltetec.newstar.liveroom.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.liveroom.R
import com.sina.ggt.httpprovider.data.RecommendVideoInfo

import app.util.DateFormatter

class LiveRoomRecommendAdapter :
    BaseQuickAdapter<RecommendVideoInfo, BaseViewHolder>(R.layout.live_room_item_recommend) {
    override fun convert(helper: BaseViewHolder, item: RecommendVideoInfo) {
        helper.setText(R.id.tv_recommend_title, item.periodName)
        helper.setText(R.id.tv_teacher_name, item.teacherName)
        helper.setText(R.id.tv_start_time, DateFormatter.formatTimeSmart(item.startTime.toLong()))
        helper.addOnClickListener(R.id.cl_recommend)
    }
}
