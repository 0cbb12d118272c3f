/*
 * Binds hot-live cards, and the adapter-wide isLoading flag puts every row in either a loading
 * placeholder state or a content state. In content state, convert fills the teacher name, the
 * avatar through a referer-aware Glide URL, the title and the header image. It then sets the
 * status label and count by roomType and colours the card from two lists indexed by position.
 * HotLiveViewHolder looks up its views once per holder, so convert reads fields instead of
 * searching the view tree on each bind. Because only convert reads isLoading, rows must be rebound
 * after it changes for the switch to show.
 */
package com.soltetec.newstar.module.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.GlideRequestManagers
import com.sina.ggt.httpprovider.data.live.HomeHotLive
import de.hdodenhof.circleimageview.CircleImageView
import ext.getColorCompat
import app.ext.setGone
import app.ext.setVisible
import util.stringOrDash
import image.glide.loadImageWithOptions
import app.referer.RefererGlideUrlFactory
import app.util.DateFormatter
import app.util.DrawableFactory
import app.util.NumberFormatUtils

class HotLiveAdapter : BaseQuickAdapter<HomeHotLive, HotLiveAdapter.HotLiveViewHolder>(R.layout.item_home_hot_live) {

    /**
     * Java callers see the getter as isItemLoading(). It starts true, so every row first shows the
     * loading layout.
     */
    @get:JvmName("isItemLoading")
    var isLoading: Boolean = true
    /**
     * Card backgrounds indexed by adapter position in convert, so position 0 takes the first
     * drawable. They pair with colorResIds through the same index.
     */
    private val drawableResIds = listOf(
        R.drawable.ic_hot_live_1,
        R.drawable.ic_hot_live_2,
        R.drawable.ic_hot_live_3,
        R.drawable.ic_hot_live_4
    )
    private val colorResIds = listOf(
        R.color.hot_living_video,
        R.color.hot_living_text,
        R.color.hot_living_reserve,
        R.color.hot_living_replay
    )

    override fun convert(helper: HotLiveViewHolder, hotLive: HomeHotLive) {
        with(helper) {
            // setGone shows a view when its flag is true, so exactly one of the content and
            // loading layouts is visible at a time.
            setGone(R.id.cl_hot_live_item, !isLoading)
            setGone(R.id.cl_hot_live_item_loading, isLoading)

            if (!isLoading) {
                teacherNameView?.text = hotLive.teacherName.stringOrDash()
                GlideRequestManagers.getRequestManager(mContext)
                    .load(RefererGlideUrlFactory.createRefererUrl(hotLive.photoUrl))
                    .placeholder(com.hyphenate.im.R.mipmap.ic_default_circle_avatar)
                    .error(com.hyphenate.im.R.mipmap.ic_default_circle_avatar)
                    .into(avatarView!!)
                titleView?.text = hotLive.periodName.stringOrDash()
                getView<ImageView>(R.id.iv_header_bg).loadImageWithOptions(hotLive.teacherImage)

                // roomType 0 shows a 预告 label with the start date and hides the count. 1 shows
                // 视频直播 or 图文直播 with an online count, and 2 shows 回放 with a play count. Any other
                // value leaves the label and count as they were last bound.
                when (hotLive.roomType) {
                    0 -> {
                        liveCountView?.setGone()
                        helper.setText(
                            R.id.tv_label_text,
                            "预告 ${DateFormatter.formatTodayOrTomorrow(hotLive.startTime ?: 0L)}"
                        )
                        helper.setGone(R.id.iv_label_live, false)
                    }
                    1 -> {
                        // Both checks run, so an item that reports both kinds ends with the 图文直播
                        // label. If it reports neither, the label keeps its previous text.
                        if (hotLive.isVideoLive()) {
                            helper.setText(R.id.tv_label_text, "视频直播")
                            helper.setGone(R.id.iv_label_live, true)
                        }
                        if (hotLive.isTextLive()) {
                            helper.setText(R.id.tv_label_text, "图文直播")
                            helper.setGone(R.id.iv_label_live, true)
                        }
                        liveCountView?.setVisible()
                        // A null hit counts as 0 before formatPlayCount renders it.
                        liveCountView?.text = "${NumberFormatUtils.formatPlayCount(hotLive.hit?.toLong() ?: 0L)}人在线"
                    }
                    2 -> {
                        liveCountView?.text = "${NumberFormatUtils.formatPlayCount(hotLive.hit?.toLong() ?: 0L)}次播放"
                        helper.setText(R.id.tv_label_text, "回放")
                        helper.setGone(R.id.iv_label_live, false)
                        liveCountView?.setVisible()
                    }
                }

                // Status colours use the same adapter position as the background, so positions 0
                // to 3 each get their own colour, and the count text matches its status pill.
                val radiusDrawable = DrawableFactory.createRoundedDrawable(mContext, cornerRadius = 12, colorRes = colorResIds[helper.adapterPosition])
                statusLayout?.background = radiusDrawable
                liveCountView?.setTextColor(mContext.getColorCompat(colorResIds[helper.adapterPosition]))
                itemLayout?.setBackgroundResource(drawableResIds[helper.adapterPosition])

                // The click target is registered only in content state, and its clicks go to the
                // adapter's child-click listener.
                helper.addOnClickListener(R.id.cl_hot_live_item)
            }
        }
    }

    /**
     * Each view may be null when the inflated layout lacks its id, which is why most uses in
     * convert go through safe calls.
     */
    class HotLiveViewHolder(view: View?) : BaseViewHolder(view) {
        val itemLayout = view?.findViewById<ConstraintLayout>(R.id.cl_hot_live_item)
        val titleView = view?.findViewById<TextView>(R.id.tv_live_title)
        val avatarView = view?.findViewById<CircleImageView>(R.id.civ_teacher_avatar)
        val teacherNameView = view?.findViewById<TextView>(R.id.tv_teacher_name)
        val liveCountView = view?.findViewById<TextView>(R.id.tv_live_count)
        val statusLayout = view?.findViewById<LinearLayout>(R.id.ll_status)
    }
}
