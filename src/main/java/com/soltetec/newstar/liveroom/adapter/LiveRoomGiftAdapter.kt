/*
 * Binds one gift cell in a grid. The background's height is forced to itemWidth, which is a var so
 * the caller can change it before the next bind. The background's selected state follows
 * item.choose. The icon loads through a referer-wrapped URL, and the name and count are filled
 * from the gift.
 */
package com.soltetec.newstar.liveroom.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import app.referer.RefererGlideUrlFactory

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.liveroom.R
import com.sina.ggt.httpprovider.data.gift.Gift

class LiveRoomGiftAdapter(var itemWidth:Int) :
    BaseQuickAdapter<Gift, BaseViewHolder>(R.layout.live_room_item_package_gift) {
    override fun convert(helper: BaseViewHolder, item: Gift) {
        val ivGift = helper.getView<AppCompatImageView>(R.id.iv_gift)
        val clBg = helper.getView<ConstraintLayout>(R.id.cl_bg)
        // This runs on every bind, so a selector background reflects the chosen gift. Changing
        // choose only shows once the item is rebound.
        clBg.isSelected = item.choose
        val size = itemWidth
        val layoutParams = clBg.layoutParams
        layoutParams.height = size
        // Reassigning layoutParams triggers a new layout, so the height change takes effect.
        clBg.layoutParams = layoutParams
        Glide.with(mContext)
            .load(RefererGlideUrlFactory.createRefererUrl(item.giftIcon)).into(ivGift)
        helper.setText(R.id.tv_gift_name,item.giftName)
        helper.setText(R.id.tv_gift_count,item.gainGiftNumber())
    }
}
