/*
 * Binds the rows of a publisher's video list on top of PublisherMomentAdapter, adding a
 * live-stream avatar animation, a position-dependent divider, play and like counts, and a 16:9
 * video box. bindVideo shows or hides the SVGA avatar from isLiving() and loads its animation.
 * convertPayloads handles a "notify_live_state" payload for type 4 rows by toggling only that
 * avatar, without a full rebind. The attach and detach callbacks start and stop the avatar
 * animation so that detached rows stop animating. The divider check reads the shared loadMoreView
 * footer state and itemCount when each row is bound.
 */
package com.soltetec.newstar.module.headline.publisher

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.soltetec.newstar.module.main.MainActivity
import com.sina.ggt.httpprovider.data.RecommendInfo
import app.ext.setInvisible
import app.ext.setVisible
import loadmore.LoadMoreView2
import app.media.AvatarSvgaLoader
import recommend.item.RecommendMultiItem2
import util.FundProductPagerAdapter
import app.util.ScreenUtil
import util.formatRelativeSpaced

/**
 * 作者主页点播视频列表adapter(带头像直播)
 */
class PublisherMomentVideoAdapter(
    activity: Activity,
    showAuthor: Boolean = true,
    private var showShare: Boolean = true,
    private val loadMoreView: LoadMoreView2
) : PublisherMomentAdapter(activity, showAuthor) {


    /**
     * Paired with onViewAttachedToWindow, which calls startAnimation() on the same view when the row is
     * attached again.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val avatarSvgaImageView = holder.getView<SVGAImageView>(R.id.svgaAvatar)
        avatarSvgaImageView?.stopAnimation()

    }
    /**
     * Partial-update path: the base implementation runs first, then only the first payload is
     * inspected, and only for item type 4 rows.
     */
    override fun convertPayloads(helper: BaseViewHolder, item: RecommendMultiItem2?, payloads: MutableList<Any>)
    {
        super.convertPayloads(helper, item, payloads)
        if (!payloads.isEmpty() && item != null) {
            if (item.itemType == 4) {
                if (payloads[0] == "notify_live_state") {
                    val avatarSvgaImageView = helper.getView<SVGAImageView>(R.id.svgaAvatar)
                    if (item.recommendInfo.isLiving()) {
                        avatarSvgaImageView.setVisible()
                        avatarSvgaImageView.startAnimation()
                    } else {
                        avatarSvgaImageView.stopAnimation()
                        avatarSvgaImageView.setInvisible()
                    }
                }
            }
        }

    }

    override fun bindVideo(helper: BaseViewHolder, data: RecommendInfo) {
        super.bindVideo(helper, data)
        val divider = helper.getView<View>(R.id.divider)
        // Worked example with itemCount 10: position 9 always hides the divider. When the footer
        // is visible, position 8 also hides it. Every other position shows it.
        if (helper.adapterPosition == itemCount - 1) {
            divider.visibility = View.GONE
        } else {
            divider.visibility = View.VISIBLE
        }
        if (loadMoreView.isFooterVisible() && helper.adapterPosition == itemCount - 2) {
            divider.visibility = View.GONE
        } else if (helper.adapterPosition != itemCount - 1) {
            divider.visibility = View.VISIBLE
        }


        // Routes avatar taps to the adapter's child-click listener rather than the row click.
        helper.addOnClickListener(R.id.iv_avatar)

        // The relative date is shown only when the adapter is hosted by PublisherHomeActivity or
        // MainActivity.
        if (activity !is PublisherHomeActivity && activity !is MainActivity) {
            helper.setVisible(R.id.tv_date, false)
        } else {
            helper.setVisible(R.id.tv_date, true)
            helper.setText(
                R.id.tv_date,
                data.showTime.formatRelativeSpaced()
            )
        }

        helper.setVisible(R.id.iv_share, showShare)
        val string = mContext.getString(
            R.string.video_play_times,
            FundProductPagerAdapter.getReadNum(data.hitCount)
        )
        helper.setText(R.id.tv_times, string)
        var likeString = ""
        // likeString stays empty when praisesCount is zero or negative. That hides both the like
        // label and the video_line separator below.
        if (data.praisesCount > 0) {
            likeString = FundProductPagerAdapter.getLikeNum(data.praisesCount) + "赞"
        }
        if (!TextUtils.isEmpty(likeString)) {
            helper.setText(R.id.like, likeString)
            helper.setVisible(R.id.like, !TextUtils.isEmpty(likeString))
            helper.getView<View>(R.id.video_line).visibility = View.VISIBLE
        } else {
            helper.setVisible(R.id.like, false)
            helper.getView<View>(R.id.video_line).visibility = View.GONE
        }

        val videoContainer = helper.getView<View>(R.id.video_container)
        val containerLayoutParams = videoContainer.layoutParams as FrameLayout.LayoutParams
        // Uses the first element of getScreenSize, and the integer division runs before the
        // multiply. For example, 1080 / 16 = 67, then 67 * 9 = 603, slightly under the exact 607.
        containerLayoutParams.height = ScreenUtil.getScreenSize(activity)[0] / 16 * 9
        videoContainer.layoutParams = containerLayoutParams

        val avatarSvgaImageView = helper.getView<SVGAImageView>(R.id.svgaAvatar)
        helper.addOnClickListener(R.id.svgaAvatar)
        //note. item 视频需要显示直播
        if (data.isLiving()) {
            avatarSvgaImageView.setVisible()
        } else {
            avatarSvgaImageView.setInvisible()
        }
        //svga停止或detach后不清除当前帧
        avatarSvgaImageView.clearsAfterDetached=false
        avatarSvgaImageView.clearsAfterStop=false
        // Without an author, no avatar animation is loaded for this bind.
        if(data.author!=null){
            AvatarSvgaLoader.loadAvatarSvga(mContext,
                data.author.logo,"living_video_list.svga",avatarSvgaImageView,"avatar8")

        }

    }

    /**
     * Restarts the animation on every attach, whether the avatar is currently visible or not.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val avatarSvgaImageView = holder.getView<SVGAImageView>(R.id.svgaAvatar)
        avatarSvgaImageView?.startAnimation()
    }

    /**
     * Maps item types to layouts. Types 0 and 3 share the article layout, and only type 4 uses the
     * video layout that holds the svgaAvatar view.
     */
    init {
        addItemType(3, R.layout.item_recommend_article)
        //note. 原视频item有svga
        addItemType(4, R.layout.item_recommend_video_list)
        addItemType(5, R.layout.item_publisher_audio_list)
        addItemType(99, R.layout.item_recommend_advert)
        addItemType(0, R.layout.item_recommend_article)
    }
}
