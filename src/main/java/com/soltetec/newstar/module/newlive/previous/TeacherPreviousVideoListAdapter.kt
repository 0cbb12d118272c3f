/*
 * Binds a two-type list of PreviousVideoItem: video-type rows use item_live_previous_video and
 * ad-type rows use item_teacher_previous_video. For video rows, convert compares each item's
 * periodNo with playingPeriodNo to draw it as playing, with orange styling for non-text broadcasts
 * and blue styling for text ones. Changing playingPeriodNo affects only rows bound after the
 * change. Row clicks are forwarded to the listener given to setListener, and each bind ends by
 * writing the row's date into tv_time.
 */
package com.soltetec.newstar.module.newlive.previous

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.nortevio.silver.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.util.DateFormatter
import image.ImageUrlHelper
import screen.ScreenUtils
import app.video.entity.PreviousVideoItem
import app.ext.setVisible

class TeacherPreviousVideoListAdapter : BaseMultiItemQuickAdapter<PreviousVideoItem, BaseViewHolder>(emptyList()) {
    private var listener: OnItemClickListener? = null
    /**
     * Set by the host; convert matches it against each item's periodNo to choose the playing
     * styling.
     */
    var playingPeriodNo: String = ""

    init {
        addItemType(PreviousVideoItem.getTypeVideo(), R.layout.item_live_previous_video)
        addItemType(PreviousVideoItem.getTypeAd(), R.layout.item_teacher_previous_video)
    }

    override fun convert(helper: BaseViewHolder, item: PreviousVideoItem) {
        // Items without videoData return early, so a recycled holder keeps whatever the previous
        // bind put in its views.
        val data = item.videoData ?: return
        if (item.itemType == PreviousVideoItem.getTypeVideo()) {
            helper.setText(R.id.tv_heading, data.title)
            // Background and heading colour are reset first because recycled holders keep the
            // styling of the last bound row.
            helper.setBackgroundRes(R.id.ll_play_container, 0)
            helper.getView<TextView>(R.id.tv_heading).setTextColor(Color.parseColor("#162641"))
            val context = helper.itemView?.context
            //区分是图文直播还是视频直播
            helper.setGone(R.id.iv_playing, false)
            // Non-text broadcast: the orange container is always shown, and only the icons differ
            // between playing and not playing.
            if (!data.isTextLive) {
                //如果该条数据是正在播放的视频,则要显示为播放中的子项
                if (playingPeriodNo == data.periodNo) {
                    // With no context the tag icon is not loaded, but the rest of the styling
                    // still applies.
                    context?.let {
                        Glide.with(it).load(R.mipmap.play_icon_orig).format(DecodeFormat.PREFER_ARGB_8888).into(helper.getView<ImageView>(R.id.iv_play_tag))
                    }
                    helper.getView<TextView>(R.id.tv_heading).setTextColor(Color.parseColor("#FF007AFF"))

                    // setGone with true shows the view, so a playing row shows the tag icon and
                    // hides iv_playing.
                    helper.setGone(R.id.iv_play_tag, true)
                    helper.setGone(R.id.iv_playing, false)
                } else {
                    helper.setGone(R.id.iv_playing, true)
                    helper.setGone(R.id.iv_play_tag, false)
                }
                helper.setText(R.id.tv_play_tag, "正在直播")
                (helper.setTextColor(R.id.tv_play_tag, Color.parseColor("#FFEC8A46")))
                // Non-text rows hide the time; it stays invisible, so its space is kept.
                helper.setVisible(com.hyphenate.im.R.id.tv_time, false)

                helper.setVisible(R.id.ll_play_container, true)
                helper.setBackgroundRes(R.id.ll_play_container, R.drawable.bg_previous_orig)
            } else {
                //如果该条数据是正在播放的视频,则要显示为播放中的子项
                if (playingPeriodNo == data.periodNo) {
                    // Text broadcast that is playing: blue icon, label, heading and container
                    // background.
                    helper.setGone(R.id.iv_playing, false)
                    helper.setGone(R.id.iv_play_tag, true)
                    helper.itemView?.context?.let {
                        Glide.with(it).load(R.mipmap.play_icon_blue).format(DecodeFormat.PREFER_ARGB_8888).into(helper.getView<ImageView>(R.id.iv_play_tag))
                    }
                    (helper.setVisible(R.id.ll_play_container, true))
                    helper.setText(R.id.tv_play_tag, "正在播放")
                    (helper.setTextColor(R.id.tv_play_tag, Color.parseColor("#FF007AFF")))
                    helper.getView<TextView>(R.id.tv_heading).setTextColor(Color.parseColor("#FF007AFF"))
                    helper.setBackgroundRes(R.id.ll_play_container, R.drawable.bg_previous_blue)
                } else {
                    // INVISIBLE rather than GONE keeps the row height the same as for playing
                    // rows.
                    helper.getView<LinearLayout>(R.id.ll_play_container).visibility = View.INVISIBLE
                }
                helper.setVisible(com.hyphenate.im.R.id.tv_time, true)
            }
            data.introduction
        } else if (item.itemType == PreviousVideoItem.getTypeAd()) {
            helper.setText(R.id.tv_heading, data.title)
            val context = helper.itemView?.context
            val imgView: ImageView = helper.getView(R.id.iv)
            context?.let {
                // The image is requested at 104 by 72 dp converted to pixels, with a grey
                // placeholder while loading and a default picture on failure.
                Glide.with(it)
                    .load(ImageUrlHelper.formatUrl(data.img))
                    .override(ScreenUtils.dpToPx(this.mContext, 104f), ScreenUtils.dpToPx(this.mContext, 72f))
                    .placeholder(com.hyphenate.im.R.drawable.glide_gray_bg_corner_four)
                    .error(com.hyphenate.im.R.drawable.ic_video_default_bg)
                    .into(imgView)
            }
        }
        // The divider is shown on every row that gets past the early return.
        helper.getView<View>(R.id.v_division)?.setVisible()
        // The listener is set again on each bind so the click carries this row's item; with no
        // listener set, clicks do nothing.
        helper.itemView?.setOnClickListener(View.OnClickListener {
            listener?.onItemClick(item)
        })
        // When createTime is null, tv_time is cleared so it does not keep the text from the previous
        // bind.
        val time = data.roomVideo?.createTime?.toLong()
        helper.setText(com.hyphenate.im.R.id.tv_time, time?.let { DateFormatter.monthDayFormat.format(it) } ?: "")
    }

    /**
     * Passing null stops clicks from being reported.
     */
    fun setListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(item: PreviousVideoItem)
    }
}
