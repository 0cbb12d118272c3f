/*
 * Draws the overlay shown over a portrait short video: the author's name and avatar, a follow
 * icon, the title, like, comment and share counts, a seek bar and an input prompt. bind fills
 * these views from one ShortVideoInfo and hands every tap to shortVideoInfoListener, along with
 * the item and its position. The update and set methods refresh single parts later. The seek bar's
 * own change listener keeps isTracking while the user drags. During a drag it swaps the controls
 * for a time overlay and relays the events to seekListener, and setProgress ignores playback
 * updates. setDurationValue must be called before dragging for the overlay time to be right.
 */
package com.soltetec.newstar.module.headline.shortvideo.widget.cover

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import com.nortevio.silver.R
import com.soltetec.newstar.databinding.ViewShortVideoCoverPortraitBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sina.ggt.httpprovider.data.headline.ShortVideoInfo
import com.tencent.liteav.demo.play.SuperPlayerView
import app.ext.NumberUtils
import androidx.core.content.ContextCompat.getColor
import ext.getString
import app.ext.setGone
import app.ext.setInvisible
import app.ext.setVisible
import ext.throttleClick
import image.glide.loadImageWithOptions
import app.shortvideo2.ShortVideoListener
import app.media.AvatarSvgaLoader
import emoticon.EmoticonHelper
import app.shortvideo3.ShortVideoUtils

class ShortVideoCoverPortraitView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Receives every tap wired in bind. While it is null, those taps do nothing beyond analytics
     * tracking.
     */
    var shortVideoInfoListener: ShortVideoListener? = null
    private var binding: ViewShortVideoCoverPortraitBinding? = null
    /**
     * Relays progress changes only while the user drags, plus every start and stop of a drag.
     */
    var seekListener: SeekBar.OnSeekBarChangeListener? = null
    /**
     * True from onStartTrackingTouch until onStopTrackingTouch. While it is true, setProgress is
     * ignored, so playback ticks cannot move the thumb away from the user's finger.
     */
    private var isTracking = false
    /**
     * Total length, divided by 1000 for the overlay. It stays 0 until setDurationValue runs, so
     * the overlay shows 0 until then.
     */
    private var duration: Long = 0
    /**
     * Once hideShareLayout sets this, it is never cleared. setControlsVisible then leaves llShare
     * untouched, so share stays invisible for the life of this view.
     */
    private var shareHidden = false

    /**
     * A null info, or one without an author, falls through to the add-follow icon.
     */
    private fun setConcernState(info: ShortVideoInfo?) {
        binding?.run {
            ivConcern?.setImageResource(
                if (info?.run { author }?.isFollowed() == true)
                    R.mipmap.ic_short_video_attention
                else
                    R.mipmap.ic_short_video_attention_add
            )
        }
    }

    /**
     * A null info leaves both the icon and the count unchanged. supports() picks the icon, and
     * likeWithBase is the number formatted into the label.
     */
    private fun setLikeState(info: ShortVideoInfo?) {
        binding?.run {
            info?.run {
                ivLike.setImageResource(
                    if (supports()) {
                        R.mipmap.ic_short_video_portrait_like
                    } else {
                        R.mipmap.ic_short_video_portrait_unlike
                    }
                )
                tvLike.text = ShortVideoUtils.formatCount(
                    likeWithBase.toLong(),
                    context.getString(R.string.short_video_play_like_str)
                )
            }
        }
    }

    /**
     * reviewCount is parsed by NumberUtils.parseLong before formatting. A null info leaves the old
     * text in place.
     */
    fun setCommentCount(info: ShortVideoInfo?) {
        if (info == null) return
        binding?.run {
            tvComment.text = ShortVideoUtils.formatCount(
                NumberUtils.parseLong(info.reviewCount),
                getString(
                    context,
                    R.string.short_video_play_comment
                )
            )
        }
    }

    fun setShareCount(info: ShortVideoInfo?) {
        if (info == null) return
        binding?.run {
            tvShare.text = ShortVideoUtils.formatCount(
                NumberUtils.parseLong(info.shareCount),
                getString(
                    context,
                    R.string.short_video_play_share
                )
            )
        }
    }

    /**
     * Rebinding this view resets texts and click targets, but a share row hidden for a
     * "curriculum" source is not shown again for other sources.
     */
    fun bind(bean: ShortVideoInfo, position: Int, source: String) {
        binding?.run {
            if ("curriculum" == source) {
                hideShareLayout()
            }
            val name = bean.run { author }?.name
            // A null or empty name gives a blank label. Otherwise the label gets an @ prefix, so
            // "Ann" shows as "@Ann".
            tvName.text = if (name.isNullOrEmpty()) "" else "@$name"
            ivAvatar.loadImageWithOptions(
                bean.run { author }?.logo,
                placeholder = R.mipmap.ic_login_avatar_default
            )
            rlAvatar.throttleClick(500L) {
                shortVideoInfoListener?.onShareClick(bean, position, "short_video_touxiang")
            }
            tvName.throttleClick(500L) {
                shortVideoInfoListener?.onCommentSent(bean, position, "short_video_name")
            }
            // An author without a logo passes an empty string. Whether the animated ring shows is
            // decided just after, by updateLivingAvatar.
            AvatarSvgaLoader.loadAvatarSvga(
                svgaAvatar.context,
                bean.run { author }?.logo ?: "",
                "living_short_detail.svga",
                svgaAvatar,
                "avatar4"
            )
            updateLivingAvatar(bean)

            //关注
            setConcernState(bean)
            rlConcern.throttleClick(500L) {
                shortVideoInfoListener?.onItemClick(bean, position)
            }

            //描述
            tvTitle.text = bean.title ?: ""
            tvTitle.setTextColor(getColor(context, android.R.color.white))

            //点赞
            updateLikeState(bean)
            // Reports the tap to the listener first, then records it with the analytics
            // auto-tracker.
            llLike.setOnClickListener {
                shortVideoInfoListener?.onMoreClick(bean, position)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

            //评论
            setCommentCount(bean)
            llComment.setOnClickListener {
                shortVideoInfoListener?.onAttentionClick(bean, position)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

            // The text prompt and the emoticon icon call the same callback. Only the flag differs:
            // false here, true for the emoticon icon.
            tvContent.setOnClickListener {
                shortVideoInfoListener?.onCollectChanged(bean, position, false)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            ivEmotion.setOnClickListener {
                shortVideoInfoListener?.onCollectChanged(bean, position, true)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

            //分享
            setShareCount(bean)
            llShare.setOnClickListener {
                shortVideoInfoListener?.onDislikeClick(bean, position)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    fun setMax(value: Int) {
        binding?.skProgress?.max = value
    }

    /**
     * Calls during a drag are dropped rather than queued, so the bar jumps to the next playback
     * value once the drag ends.
     */
    fun setProgress(value: Int) {
        if (!isTracking) {
            binding?.skProgress?.progress = value
        }
    }

    /**
     * true is the normal playback layout. false is the dragging layout: the time overlay shows,
     * the seek bar gets other drawables, the info group is gone and the input row turns invisible,
     * which keeps its space. The drawables are fetched again on every call.
     */
    fun setControlsVisible(visible: Boolean) {
        binding?.run {
            if (visible) {
                plShadow.setGone()
                skProgress.progressDrawable =
                    ContextCompat.getDrawable(context, R.drawable.progress_white_seekbar)
                skProgress.thumb =
                    ContextCompat.getDrawable(context, R.drawable.progress_white_seekbar_thum)
                gpShortInfo.setVisible()
                if (!shareHidden) {
                    llShare.setVisible()
                }
                llInput.setVisible()
            } else {
                plShadow.setVisible()
                skProgress.progressDrawable =
                    ContextCompat.getDrawable(context, R.drawable.progress_selecte_seekbar)
                skProgress.thumb =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.live_room_tc_super_player_seekbar
                    )
                gpShortInfo.setGone()
                if (!shareHidden) {
                    llShare.setGone()
                }
                llInput.setInvisible()
            }
        }
    }

    fun setDurationValue(duration: Long) {
        this.duration = duration
    }

    /**
     * Inflates the layout into this FrameLayout. The time overlay starts hidden until a drag
     * begins.
     */
    init {
        val inflater = LayoutInflater.from(context)
        binding = ViewShortVideoCoverPortraitBinding.inflate(inflater, this, true).apply {
            plShadow.setGone()
            plShadow.setGestureProgressLayoutParams(false)

            skProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    seekBar?.run {
                        // Progress set by setProgress arrives here with isTracking false, so it is
                        // neither shown in the overlay nor forwarded.
                        if (isTracking) {
                            // This local shadows the field, which is why the next line qualifies
                            // the field with this@. Example: duration 120000, progress 30, max 100
                            // gives 120000 × 0.3 / 1000 = 36, shown against a total of 120.
                            val duration = duration * (progress.toFloat() / max) / 1000
                            plShadow.setDisplayTime(duration.toLong(), this@ShortVideoCoverPortraitView.duration / 1000)
                            seekListener?.onProgressChanged(this, progress, fromUser)
                        }

                    }
                }

                // The flag is set before the controls are hidden, so every setProgress call from
                // then on is ignored.
                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    isTracking = true
                    setControlsVisible(false)
                    seekListener?.onStartTrackingTouch(seekBar)
                }

                // Clears the flag and restores the controls before the listener is told. Any
                // setProgress the listener makes at the end of the drag is therefore applied.
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    isTracking = false
                    setControlsVisible(true)
                    seekListener?.onStopTrackingTouch(seekBar)
                    SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
                }

            })
        }
    }

    fun setSuperPlayer(superPlayerView: SuperPlayerView) {
    }

    fun collapseText() {
        binding?.run {
            tvTitle?.applyExpandState(false)
        }
    }

    /**
     * post defers the collapse to the message queue, so it runs after the configuration change has
     * been handled.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        binding?.tvTitle?.post(this::collapseText)
    }

    /**
     * Uses invisible rather than gone, so the row keeps its space. The flag makes later
     * setControlsVisible calls leave it alone.
     */
    fun hideShareLayout() {
        binding?.run {
            llShare?.run {
                setInvisible()
            }
        }
        shareHidden = true
    }

    /**
     * A null bean counts as not living and hides the animated ring.
     */
    fun updateLivingAvatar(bean: ShortVideoInfo?) {
        binding?.run {
            if (bean?.isLiving() == true) {
                svgaAvatar.setVisible()
            } else {
                svgaAvatar.setInvisible()
            }
        }
    }

    fun updateConcernState(bean: ShortVideoInfo?) {
        setConcernState(bean)
    }

    fun updateLikeState(bean: ShortVideoInfo?) {
        setLikeState(bean)
    }

    //设置输入内容
    fun setInputText(text: String) {
        binding?.run {
            val prefix = getString(context,R.string.short_video_share_save_input_str)
            EmoticonHelper.setEmoticonText(context, tvContent, if (TextUtils.isEmpty(text)) "" else "$prefix$text")
        }
    }

    /**
     * Reverses setInputText by removing the prefix. replace removes every occurrence, including
     * any the user's own text contained.
     */
    fun getInputStr(): String {
        val content = binding?.tvContent?.text.toString()
        if (TextUtils.isEmpty(content)) {
            return ""
        }

        val prefix = getString(context,R.string.short_video_share_save_input_str)
        return content.replace(prefix,"")
    }
}
