/*
 * Binds recommendation entries into rows of the invest list layout, each with a relative time, a
 * title and an optional column image. The image is loaded through Glide from the first column
 * entry's URL, wrapped by the referer URL factory. Taps on the row container reach the host
 * through the adapter's child-click callback.
 */
package com.soltetec.newstar.module.headline.recommend

import android.view.View
import android.widget.ImageView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.GlideRequestManagers
import com.sina.ggt.httpprovider.data.RecommendInfo
import app.referer.RefererGlideUrlFactory
import app.util.DateFormatter

class RecommendInvestAdapter : BaseQuickAdapter<RecommendInfo, BaseViewHolder>(R.layout.item_recommend_invest_list, emptyList()) {

    override fun convert(helper: BaseViewHolder, item: RecommendInfo) {
        val ctx = helper.itemView.context

        // layoutPosition counts every laid-out row, so only the view at position 0 shows the
        // invest icon.
        helper.getView<View>(R.id.iv_invest).visibility = if (helper.layoutPosition == 0) View.VISIBLE else View.GONE
        helper.setText(R.id.tv_time, DateFormatter.formatRelativeSpaced(item.showTime))
        helper.setText(R.id.tv_title, item.title)

        // With no column entries, no load is started and the image view is hidden below, so a
        // recycled view's old picture is not shown.
        if (item.columnBeans.isNotEmpty()) {
            GlideRequestManagers.getRequestManager(ctx)
                .load(RefererGlideUrlFactory.createRefererUrl(item.columnBeans.first().image))
                .placeholder(R.mipmap.ic_invest_morning)
                .error(R.mipmap.ic_invest_morning)
                .into(helper.getView<ImageView>(R.id.iv_title))
        }

        helper.setVisible(R.id.iv_title, item.columnBeans.isNotEmpty())

        helper.addOnClickListener(R.id.rl_invest_layout)
    }
}
