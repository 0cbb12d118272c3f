/*
 * Binds a horizontal strip of news cards, each showing a background image, a title, a video
 * duration, an optional author source and a formatted time. convert takes the item's ext
 * bgImageUrl as a string and hands it to bindItemContent. bindItemContent sets each of these views
 * on every bind, so recycled cards keep no stale text. The showSource flag switches between
 * showing the author and hiding it with a one-line title, and it also decides the argument passed
 * to the time formatter.
 */
package com.soltetec.newstar.module.headline.mainnews

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import app.util.DensityUtils
import app.ext.setGone
import app.ext.setVisible
import app.referer.RefererGlideUrlFactory
import util.formatTime
import app.util2.AppUtils2
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.GlideRequestManagers
import com.sina.ggt.httpprovider.data.MainNewsInfo

class MainNewsColumnAdapter(dataType: Int, newsList: List<MainNewsInfo>, var showSource: Boolean? = true) :
    BaseQuickAdapter<MainNewsInfo, BaseViewHolder>(
        newsList
    ) {

    init {
        mLayoutResId = R.layout.item_column_video
    }

    override fun convert(helper: BaseViewHolder, item: MainNewsInfo) {
        DensityUtils.getScreenWidth(mContext)
        DensityUtils.dp2px(26)
        // When ext or bgImageUrl is null, Kotlin's nullable toString yields the text "null", and
        // that text is what reaches the URL factory.
        val image = item.ext?.bgImageUrl.toString()
        bindItemContent(image, 0, helper, item)
    }

    private fun bindItemContent(image: String, position: Int, holder: BaseViewHolder, info: MainNewsInfo) {
        GlideRequestManagers.getRequestManager(mContext)
            .load(RefererGlideUrlFactory.createRefererUrl(image))
            .placeholder(R.drawable.glide_gray_bg_corner_four)
            .error(R.drawable.ic_video_default_bg)
            .into(holder.getView<ImageView>(R.id.iv_img))

        holder.getView<TextView>(R.id.tv_title).text = info.newsTitle

        // Cleared before ext is checked, so a card without ext shows no duration.
        holder.getView<TextView>(R.id.tv_duration).text = ""

        info.ext?.let {
            holder.getView<TextView>(R.id.tv_duration).text = String.format(
                "%s",
                AppUtils2.formatDuration(if (TextUtils.isEmpty(it.videoDuration)) 0f else it.videoDuration.toFloat())
                )
        }

        // The label and subject count are always hidden on this card.
        holder.getView<TextView>(R.id.tv_label).setGone()
        holder.getView<TextView>(R.id.tv_subject_count).setGone()

        //是否显示来源
        val sourceView = holder.getView<TextView>(R.id.tv_source)
        // Only an explicit true shows the source. Null or false hides it, and false also limits
        // the title to one line.
        if (showSource == true) {
            if (TextUtils.isEmpty(info.author?.name)) {
                sourceView.setGone()
            } else {
                sourceView.setVisible()
                sourceView.text = info.author?.name
            }
        } else {
            sourceView.setGone()
            holder.getView<TextView>(R.id.tv_title).maxLines = 1
        }

        val timeView = holder.getView<TextView>(R.id.tv_time)
        timeView.setVisible()
        // formatTime receives showSource == false, so a null showSource counts as not false here.
        timeView.text = String.format("%s", info.showTime.formatTime(showSource == false))
    }

}
