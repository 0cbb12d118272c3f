/*
 * Binds RecommendInfo rows showing an image, a title, a source and a time. The label and
 * subject-count views are hidden on every bind. convert prepares DensityUtils, turns a null
 * cusImageUrl into a non-null string and hands off to bindItemView, which sets every view on each
 * call so that recycled rows carry nothing over.
 */
package com.soltetec.newstar.module.headline.specialnew

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util.DensityUtils
import app.ext.setGone
import app.ext.setVisible
import app.referer.RefererGlideUrlFactory
import app.util.DisplayFormatter
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.GlideRequestManagers
import com.sina.ggt.httpprovider.data.RecommendInfo

class YtkdItemAdapter : BaseQuickAdapter<RecommendInfo, BaseViewHolder>(R.layout.item_column_ytkd,
    mutableListOf()){
    override fun convert(helper: BaseViewHolder, item: RecommendInfo) {
        // DensityUtils is initialised with the adapter's context on every convert call.
        DensityUtils.init(mContext)
        DensityUtils.dp(26)
        val url = item.cusImageUrl.orEmpty()
        bindItemView(url = url, holder = helper, info = item)
    }

    fun bindItemView(url: String, holder: BaseViewHolder, info: RecommendInfo) {
        //加载图片
        GlideRequestManagers.getRequestManager(mContext)
            .load(RefererGlideUrlFactory.createRefererUrl(url))
            .placeholder(R.drawable.glide_gray_bg_corner_four)
            .error(R.drawable.ic_video_default_bg)
            .into(holder.getView<ImageView>(R.id.iv_img))

        //标题
        holder.getView<TextView>(R.id.tv_title).run {
            text = info.title
        }
        //标签
        holder.getView<View>(R.id.tv_label).setGone()

        holder.getView<View>(R.id.tv_subject_count).setGone()

        //来源
        holder.getView<TextView>(R.id.tv_source).apply {
            // Visibility is set in both branches. Otherwise a recycled row could stay hidden, or
            // show the previous row's source.
            if (TextUtils.isEmpty(info.source)) {
                setGone()
            } else {
                setVisible()
                text = info.source
            }
        }
        //时间
        holder.getView<TextView>(R.id.tv_time).apply {
            // The time is always made visible and formatted from showTime with the flags true,
            // false, which differ from the flags SpecialYtkdAdapter uses.
            setVisible()
            info.showTime.run {
                text = String.format("%s", DisplayFormatter.formatTime(this, true, false))
            }
        }
    }
}
