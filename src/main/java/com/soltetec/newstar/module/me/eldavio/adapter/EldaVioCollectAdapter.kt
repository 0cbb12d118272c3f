/*
 * Binds CollectData rows into the item_collect_view layout, filling in the title, relative publish
 * time, source, comment count and like state from each row's collectDetail. convert does a full
 * bind. notifyCollectChanged and notifySupportChanged post a payload so that convertPayloads
 * redraws only the collect icon or the like view. The displayMode field is set through
 * setDisplayMode and read on each bind; it decides whether the collect view shows and how far the
 * comment label sits from its neighbour.
 */
package com.soltetec.newstar.module.me.eldavio.adapter

import android.text.TextUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.me.eldavio.CollectView
import com.soltetec.newstar.module.me.eldavio.SupportView
import com.sina.ggt.httpprovider.data.eldavio.CollectData
import ext.dp
import ext.gone
import ext.visible
import app.util.DateFormatter
import util.formatVolume

/**
 * 足迹收藏通用adapter
 */
class EldaVioCollectAdapter : BaseQuickAdapter<CollectData, BaseViewHolder>(R.layout.item_collect_view) {
    /**
     * These tokens are passed to notifyItemChanged, and convertPayloads compares the first payload
     * against them to choose a partial refresh.
     */
    private val collectPayload = 1
    private val supportPayload = 2

    //显示模式:收藏、不显示
    private var displayMode = 0

    override fun convert(helper: BaseViewHolder, item: CollectData) {
        // Registering these ids lets the item-child click listener tell apart taps on the row
        // body, the collect icon, the comment label and the like view.
        helper.addOnClickListener(R.id.ll_main_layout, R.id.collect_view, R.id.tv_comment, R.id.tv_like)

        item.collectDetail?.apply {
            helper.getView<TextView>(com.hyphenate.im.R.id.tv_content).text = title
            val collectView = helper.getView<CollectView>(R.id.collect_view)
            collectView.setCollected(isCollect)
            val tvTime = helper.getView<TextView>(com.hyphenate.im.R.id.tv_time)
            tvTime.text = DateFormatter.formatRelativeSpaced(publishTime)
            helper.setText(R.id.tv_source, source)
            (tvTime.layoutParams as ConstraintLayout.LayoutParams).apply {
                // When source is null or empty, the time moves to the start with no gap; otherwise
                // it keeps a 10dp gap after the source text.
                marginStart = if (TextUtils.isEmpty(source)) 0 else 10F.dp()
                tvTime.layoutParams = this
            }
            val tvComment = helper.getView<TextView>(R.id.tv_comment)
            // A count of zero or less shows the fixed label instead of a formatted number.
            tvComment.text = if (reviewCount > 0) reviewCount.formatVolume() else "评论"
            helper.getView<SupportView>(R.id.tv_like).updateLikeState(supportCount, support())

            // Any other mode leaves the collect view's visibility and the comment margin as the
            // recycled holder last had them.
            when (displayMode) {
                0 -> {
                    collectView.visible()
                    setCommentMargin(tvComment, 24F)
                }
                2 -> {
                    collectView.gone()
                    setCommentMargin(tvComment, 0F)
                }
            }
        }
    }

    override fun convertPayloads(helper: BaseViewHolder, item: CollectData, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.convertPayloads(helper, item, payloads)
        } else {
            // Only the first payload decides which view is refreshed.
            if (payloads[0] == collectPayload) {
                item.collectDetail?.apply {
                    helper.getView<CollectView>(R.id.collect_view).setCollected(isCollect)
                }
            } else if (payloads[0] == supportPayload) {
                item.collectDetail?.apply {
                    helper.getView<SupportView>(R.id.tv_like)
                        .updateLikeState(supportCount, support())
                }
            }
        }
    }

    fun notifyCollectChanged(position:Int){
        notifyItemChanged(position, collectPayload)
    }

    fun notifySupportChanged(position:Int){
        notifyItemChanged(position, supportPayload)
    }

    fun setCommentMargin(tvComment:TextView, margin:Float){
        //margin 24:距离收藏间距  0:距离时间间距
        (tvComment.layoutParams as ConstraintLayout.LayoutParams).apply {
            marginStart = margin.dp()
            tvComment.layoutParams = this
        }
    }

    /**
     * The new mode takes effect only when a row is next bound, so rows already on screen keep
     * their look until they are rebound.
     */
    fun setDisplayMode(mode:Int){
        displayMode = mode
    }
}
