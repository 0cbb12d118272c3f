/*
 * Binds welfare gift entries into list cards, each showing the gift name, a cover chosen by file
 * extension, spacing to the next card, and a button styled by the item's ready and locked flags. A
 * full bind in convert sets all of this, while a "notify_status" payload reruns only updateState,
 * so a status change refreshes the button and overlays without redoing the cover or margins.
 * Clicks on the button, the cover and the disabled-button overlay are registered as child clicks
 * for the adapter's listener to handle.
 */
package com.soltetec.newstar.liveroom.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.liveroom.R
import com.soltetec.newstar.liveroom.databinding.ItemDialogWelfareBinding
import com.sina.ggt.httpprovider.data.live.WelfareInfo
import app.util.DensityUtils
import app.ext.setGone
import app.ext.setInvisible
import app.ext.setVisible

class LiveRoomWelfareAdapter : BaseQuickAdapter<WelfareInfo, BaseViewHolder>(R.layout.item_dialog_welfare) {
    override fun convert(helper: BaseViewHolder, item: WelfareInfo) {
        val binding = ItemDialogWelfareBinding.bind(helper.itemView)
        binding.name.text = item.giftName
        // Only these four extensions set a cover; for any other fileType no image is set, so a
        // recycled view keeps its previous cover.
        when (item.fileType) {
            ".pdf" -> {
                binding.ivCover.setImageResource(R.mipmap.cover_welfare_pdf)
            }
            ".jpg" -> {
                binding.ivCover.setImageResource(R.mipmap.cover_welfare_jpg)
            }
            ".png" -> {
                binding.ivCover.setImageResource(R.mipmap.cover_welfare_png)
            }
            ".jpeg" -> {
                binding.ivCover.setImageResource(R.mipmap.cover_welfare_jpeg)
            }
        }
        val layoutParams = binding.clRoot.layoutParams as RecyclerView.LayoutParams

        // The margin is one third of the width left beside 334dp of content, measured against a
        // fixed 375dp when isLand is set and against the screen width otherwise; for example, if
        // 334dp is 1002px on a 1080px screen, the margin is (1080 - 1002) / 3 = 26px, with integer
        // division dropping any remainder.
        layoutParams.marginEnd = if (item.isLand) {
            (DensityUtils.dp2px(375) - DensityUtils.dp2px(334)) / 3
        } else {
            (DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(334)) / 3
        }

        // The last entry in data gets no trailing margin, so no space is added after the final
        // card.
        if (data.indexOf(item) == data.size - 1) {
            layoutParams.marginEnd = 0
        }
        binding.clRoot.layoutParams = layoutParams
        helper.addOnClickListener(R.id.tvBtn)
        helper.addOnClickListener(R.id.ivCover)
        helper.addOnClickListener(R.id.viewBtnDisable)

        updateState(binding, item)
    }

    override fun convertPayloads(helper: BaseViewHolder, item: WelfareInfo?, payloads: MutableList<Any>) {
        super.convertPayloads(helper, item, payloads)
        // Only the first payload is checked, and only "notify_status" leads to a state refresh.
        if (payloads[0] == "notify_status" && item != null) {
            val binding = ItemDialogWelfareBinding.bind(helper.itemView)
            updateState(binding, item)
        }
    }

    /**
     * isReady is checked before isLock, so an item with both flags shows the ready look. Every
     * branch sets both overlays and the animation view, so a recycled view never keeps another
     * item's state.
     */
    fun updateState(
        binding: ItemDialogWelfareBinding,
        item: WelfareInfo
    ) {
        binding.tvBtn.text = if (item.isGain == 1) "查看" else "领取"
        if (item.isReady) {
            //就绪：显示按钮遮罩和光效动画
            binding.viewCoverDisable.setGone()
            binding.viewBtnDisable.setVisible()
            binding.lottie.setVisible()
            binding.lottie.playAnimation()
        } else if (item.isLock) {
            //锁定：显示封面和按钮遮罩，隐藏动画
            binding.viewCoverDisable.setVisible()
            binding.viewBtnDisable.setVisible()
            binding.lottie.setInvisible()
        } else {
            //默认
            binding.viewCoverDisable.setGone()
            binding.viewBtnDisable.setGone()
            binding.lottie.setInvisible()
        }
    }
}
