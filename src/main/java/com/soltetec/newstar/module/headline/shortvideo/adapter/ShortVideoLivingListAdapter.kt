/*
 * Shows each VideoLivingInfo as a list row whose avatar is an SVGA animation carrying the item's
 * teacher image. A full bind loads that animation into the row's SVGAImageView. A partial bind
 * with the "notify_live_state" payload only restarts the animation. refreshLiveState sends that
 * payload to every row, so callers can restart all avatars without reloading them.
 */
package com.soltetec.newstar.module.headline.shortvideo.adapter

import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.soltetec.newstar.databinding.ItemShortVideoHeaderListBinding
import com.sina.ggt.httpprovider.data.headline.VideoLivingInfo
import app.media.AvatarSvgaLoader

class ShortVideoLivingListAdapter : BaseQuickAdapter<VideoLivingInfo, BaseViewHolder>(
    R.layout.item_short_video_header_list
) {

    override fun convert(helper: BaseViewHolder, item: VideoLivingInfo) {
        val itemBinding = ItemShortVideoHeaderListBinding.bind(helper.itemView)
        // Keeps the loaded animation when the view is detached or stopped, so a later
        // startAnimation from the payload path has frames to replay without a new load.
        itemBinding.svgaAvatar.setClearsAfterDetached(false)
        itemBinding.svgaAvatar.setClearsAfterStop(false)
        // A null teacherImage becomes an empty string, and the image is placed under the "avatar1"
        // key of the living_short_header.svga template.
        AvatarSvgaLoader.loadAvatarSvga(
            mContext,
            item.teacherImage.orEmpty(),
            "living_short_header.svga",
            itemBinding.svgaAvatar,
            "avatar1"
        )
    }

    override fun convertPayloads(helper: BaseViewHolder, info: VideoLivingInfo?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, info, payloads)
        // Only the first payload is checked, and any other value matches no branch and leaves the
        // row as it is.
        val payload = payloads[0]
        when (payload) {
           "notify_live_state" -> {
               helper.getView<SVGAImageView>(R.id.svgaAvatar)?.startAnimation()
           }
        }
    }

    /**
     * Re-binds every item with the live-state payload.
     */
    fun refreshLiveState() {
        // A null mData notifies nothing, and each row is notified separately by its index.
        mData?.forEachIndexed { index, videoLivingInfo ->
            notifyItemChanged(index, "notify_live_state")
        }
    }

}
