/*
 * Binds a video row with its title, relative time, author avatar and name, cover image and
 * duration. Taps on the row, avatar and name are reported as child clicks.
 */
package com.soltetec.newstar.module.quote.detail.hs.newtrend.adapter

import android.text.TextUtils
import android.widget.ImageView
import app.referer.RefererGlideUrlFactory
import app.util.DateFormatter
import app.util2.AppUtils2
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.GlideRequestManagers
import com.sina.ggt.httpprovider.data.RecommendInfo

/**
 * 视频列表adapter
 */
class SeeVideoAdapter : BaseQuickAdapter<RecommendInfo, BaseViewHolder>(R.layout.item_see_video) {

    override fun convert(helper: BaseViewHolder, data: RecommendInfo) {
        helper.addOnClickListener(
            R.id.ll_container,
            R.id.iv_avatar,
            R.id.tv_name
        )
        helper.setText(R.id.title, data.title)
        helper.setText(R.id.tv_time, DateFormatter.formatRelativeSpaced(data.showTime))
        GlideRequestManagers.getRequestManager(mContext)
            .load(RefererGlideUrlFactory.createRefererUrl(data.author.logo))
            .placeholder(R.mipmap.ic_login_avatar_default)
            .error(R.mipmap.ic_login_avatar_default)
            .into(helper.getView<ImageView>(R.id.iv_avatar))
        // The cover uses the first app image URL wrapped as a referer URL. With a null or empty
        // list, imgUrl keeps its initial value, and Glide still receives the gray placeholder and
        // the default video error drawable.
        var imgUrl: Any = ""
        val appImageUrlList = data.appImageUrlList
        if (appImageUrlList != null && appImageUrlList.isNotEmpty()) {
            imgUrl = RefererGlideUrlFactory.createRefererUrl(appImageUrlList[0])
        }
        GlideRequestManagers.getRequestManager(mContext)
            .load(imgUrl)
            .placeholder(com.hyphenate.im.R.drawable.glide_gray_bg_corner_four)
            .error(com.hyphenate.im.R.drawable.ic_video_default_bg)
            .into(helper.getView<ImageView>(R.id.iv_video_bg))
        // An empty or null author name shows a dash placeholder instead.
        helper.setText(R.id.tv_name, if (TextUtils.isEmpty(data.author.name)) "--" else data.author.name)
        val duration = data.attribute?.videoDuration
        // TextUtils.isEmpty is true for null, so the !! below never sees null; a non-numeric
        // string makes toFloat throw NumberFormatException.
        val durationTime = if (TextUtils.isEmpty(duration)) {
            0f
        } else {
            duration!!.toFloat()
        }
        helper.setText(R.id.tv_duration, AppUtils2.formatDuration(durationTime))
    }
}
