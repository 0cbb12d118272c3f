/*
 * Shows fans as a row of overlapping avatars, starting from an empty list. Every item except the
 * first gets a negative end margin of 8 dp, so it overlaps its neighbour.
 */
package com.soltetec.newstar.liveroom.adapter

import androidx.recyclerview.widget.RecyclerView

import ext.dpToPx
import app.imageloader.loadAvatar

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.liveroom.R
import com.soltetec.newstar.liveroom.databinding.ItemLiveRoomFansBinding
import com.sina.ggt.httpprovider.data.live.FansRankData

class LiveRoomFansRankAdapter : BaseQuickAdapter<FansRankData, BaseViewHolder>(R.layout.item_live_room_fans,listOf()) {
    override fun convert(helper: BaseViewHolder, item: FansRankData) {
        val binding = ItemLiveRoomFansBinding.bind(helper.itemView)
        val ivAvatar = binding.ivAvatar
        ivAvatar.loadAvatar(item.headUrl)

        binding.flRoot.also {
            val params = it.layoutParams as RecyclerView.LayoutParams
            // The index comes from looking the item up in data by equality. With duplicate equal
            // items, each one takes the index of the first match.
            val index = data.indexOf(item)
            params.marginEnd =
                if (index == 0) {
                    0
                } else {
                    (-8).dpToPx()
                }
            it.layoutParams = params
        }
    }
}
