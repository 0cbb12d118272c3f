/*
 * Binds column entries into image tiles of the special-topic top list, loading each image URL
 * through Glide with a referer wrapper. The same default drawable serves as placeholder and error
 * image, so a failed load still shows it.
 */
package com.soltetec.newstar.module.headline.recommend

import android.widget.ImageView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.GlideRequestManagers
import com.sina.ggt.httpprovider.data.ColumnListInfo
import app.referer.RefererGlideUrlFactory

class RecommendSpecialTopicTopAdapter :
    BaseQuickAdapter<ColumnListInfo, BaseViewHolder>(R.layout.item_recommend_special_topic_top_list, emptyList()) {

    override fun convert(helper: BaseViewHolder, item: ColumnListInfo) {
        val context = helper.itemView.context

        GlideRequestManagers.getRequestManager(context)
            .load(RefererGlideUrlFactory.createRefererUrl(item.imageUrl))
            .placeholder(R.mipmap.ic_special_topic_column_default)
            .error(R.mipmap.ic_special_topic_column_default)
            .into(helper.getView<ImageView>(R.id.iv_topic_enter))

        // Taps on the tile reach the host through the child-click callback with the row position.
        helper.addOnClickListener(R.id.iv_topic_enter)
    }

}
