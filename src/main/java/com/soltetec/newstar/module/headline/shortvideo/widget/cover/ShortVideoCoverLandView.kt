/*
 * Landscape overlay for a short-video player. It shows a ShortVideoInfo's title, author, like,
 * comment and share counts, and follow and live state, and forwards taps to ShortVideoListener and
 * speedClickListener. Every child comes from a view binding inflated in init, and each method
 * reaches it through a safe call. bindData fills all fields and wires the taps for one item and
 * position, while the update methods refresh single parts. hideControls and
 * updateControlsVisibility toggle the overlay and its top, bottom and seek-bar parts.
 */
package com.soltetec.newstar.module.headline.shortvideo.widget.cover

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.nortevio.silver.R
import com.soltetec.newstar.databinding.ViewShortVideoCoverLandBinding
import com.sina.ggt.httpprovider.data.headline.ShortVideoInfo
import app.ext.ColorUtils
import app.ext.orZero
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setInvisible
import app.ext.setThrottledClick
import app.ext.setVisible
import app.ext.setVisibleWhen
import image.glide.loadImage
import app.shortvideo2.ShortVideoListener
import app.media.AvatarSvgaLoader
import app.shortvideo3.ShortVideoUtils

class ShortVideoCoverLandView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**音视频浮动监听*/
    var shortVideoInfoListener: ShortVideoListener? = null
    /**
     * Assigned once in init and not cleared in this class; callers still go through safe calls.
     */
    var binding: ViewShortVideoCoverLandBinding? = null

    /**
     * Receives the bound item and its position when the speed label is tapped; the handler is
     * wired in bindData.
     */
    var speedClickListener: ((bean: ShortVideoInfo, position: Int) -> Unit)? = null

    init {
        binding = ViewShortVideoCoverLandBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun updateShareCount(bean: ShortVideoInfo?) {
        bean ?: return
        binding?.run {
            // shareCount passes through orZero and toLong, and formatCount then combines it with
            // the localized share label.
            val count: String = ShortVideoUtils.formatCount(
                bean.shareCount.orZero().toLong(),
                ColorUtils.getString(
                    context, R.string.short_video_play_share
                )
            )
            this.tvLandShare.text = count
        }
    }

    fun updateCommentCount(bean: ShortVideoInfo?) {
        bean ?: return
        binding?.run {
            // Same formatting as the share count, using reviewCount and the comment label.
            val count: String = ShortVideoUtils.formatCount(
                bean.reviewCount.orZero().toLong(),
                ColorUtils.getString(
                    context, R.string.short_video_play_comment
                )
            )
            this.tvLandComment.text = count
        }
    }

    fun updateConcernState(bean: ShortVideoInfo?) {
        // Public wrapper over the private setter; a null bean shows the add-follow icon.
        setConcernState(bean)
    }


    fun updateLikeState(bean: ShortVideoInfo) {
        setLikeState(bean)
    }

    /**
     * These getters re-read the binding on each access and yield null if it is null, letting
     * outside code drive the time, progress, play and back views.
     */
    val tvCurrent get() = binding?.tvLandCurrent
    val tvDuration get() = binding?.tvLandDuration
    val tvSeekBarProgress get() = binding?.seekbarProgress
    val smallPlay get() = binding?.ivLandPlayState
    val tvBack get() = binding?.ivLandBack


    private fun setConcernState(bean: ShortVideoInfo?) {
        // A null bean, a null author, or isFollow not being true all show the add-follow icon;
        // only an explicit true shows the followed icon.
        binding?.ivLandConcern?.setImageResource(if (bean?.author?.isFollow == true) R.mipmap.ic_short_video_attention else R.mipmap.ic_short_video_attention_add)
    }

    private fun setLikeState(bean: ShortVideoInfo?) {
        // Unlike setConcernState, a null bean leaves the like views untouched.
        bean ?: return
        binding?.run {
            // The icon follows supports(), while the shown number comes from likeWithBase.
            ivLandLike.setImageResource(if (bean.supports()) R.mipmap.ic_short_video_land_like else R.mipmap.ic_short_video_land_like_no)
            val count: String = ShortVideoUtils.formatCount(
                bean.likeWithBase.toLong(), context.getString(R.string.short_video_play_like_str)
            )
            this.tvLandLike.text = count
        }
    }


    fun bindData(bean: ShortVideoInfo, position: Int) {

        binding?.run {
            // A missing title or name falls back to empty text, so text from a previously bound
            // item is always replaced.
            val title = bean.title ?: ""
            this.tvLandTitle.text = title
            this.ivLandAvatar.loadImage(bean.author?.logo, placeholder = R.mipmap.ic_login_avatar_default)
            val logo = bean.author?.logo ?: ""
            // The animated avatar decoration is loaded on every bind, and updateLivingState
            // decides whether it is visible.
            AvatarSvgaLoader.loadAvatarSvga(
                svgaAvatar.context, logo, "living_short_detail_land.svga", svgaAvatar, "avatar5"
            )
            this.tvLandName.text = bean.author?.name ?: ""
            updateLikeState(bean)
            updateShareCount(bean)
            updateCommentCount(bean)
            updateLivingState(bean)
            setConcernState(bean)
            // Handlers are reassigned on every bind so they capture the current bean and position.
            // The avatar, animated avatar and name are throttled with 500 and report onShareClick,
            // with a tag that tells avatar taps from name taps.
            ivLandAvatar.setThrottledClick(500) {
                shortVideoInfoListener?.onShareClick(bean, position, "short_video_touxiang")
            }
            svgaAvatar.setThrottledClick(500) {
                shortVideoInfoListener?.onShareClick(bean, position, "short_video_touxiang")
            }
            tvLandName.setThrottledClick(500) {
                shortVideoInfoListener?.onShareClick(bean, position, "short_video_name")
            }
            // A tap on the follow icon reports onItemClick.
            ivLandConcern.setThrottledClick(500) {
                shortVideoInfoListener?.onItemClick(bean, position)
            }
            // The like, comment and share rows use debounced clicks and report onMoreClick,
            // onAttentionClick and onDislikeClick respectively.
            llLandLike.setDebouncedClick {
                shortVideoInfoListener?.onMoreClick(bean, position)
            }
            llLandComment.setDebouncedClick {
                shortVideoInfoListener?.onAttentionClick(bean, position)
            }
            llLandShare.setDebouncedClick {
                shortVideoInfoListener?.onDislikeClick(bean, position)
            }
            tvLandSpeed.setDebouncedClick {
                speedClickListener?.invoke(bean, position)
            }
        }

    }

    fun updateLivingState(bean: ShortVideoInfo?) {
        binding?.run {
            // When the item is not live, the SVGA view is made invisible rather than gone, so it
            // keeps its space in the layout.
            if (bean?.isLiving() == true) {
                svgaAvatar.setVisible()
            } else {
                svgaAvatar.setInvisible()
            }
        }
    }

    /**
     * 关闭不用的控件显示
     */
    fun hideControls() {
        binding?.run {
           // Hides the whole overlay along with its top, bottom and seek-bar parts;
           // updateControlsVisibility reverses this.
           this@ShortVideoCoverLandView.setGone()
           cpTop.setGone()
           cpBottom.setGone()
           seekbarProgress.setGone()
        }

    }

    fun hideShareLayout() {
        binding?.run {
            llLandShare?.setInvisible()
        }
    }

    /**
     *  更新显示状态
     */
    fun updateControlsVisibility(isLock: Boolean = false) {
        binding?.run {
            this@ShortVideoCoverLandView.setVisible()
            // For example, isLock = true hides cpTop through setVisibleWhen and makes cpBottom
            // invisible, while seekbarProgress is still shown. With the default false, all three
            // are shown.
            this.cpTop.setVisibleWhen(!isLock)
            if (isLock){
                this.cpBottom.setInvisible()
            }else{
                this.cpBottom.setVisible()
            }
            this.seekbarProgress.setVisible()
        }
    }

    fun setSpeedRateStr(speedRate: String) {
        // Only sets the label; the caller passes the already formatted rate text.
        binding?.tvLandSpeed?.text = speedRate
    }
}
