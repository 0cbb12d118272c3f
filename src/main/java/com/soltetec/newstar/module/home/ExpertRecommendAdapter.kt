/*
 * Binds recommendation cards for a home list. Each row gets a cover image, the first label's name,
 * a title, a source, and a background color that follows the dark-theme flag. Null fields fall
 * back to empty strings.
 */
package com.soltetec.newstar.module.home

import android.graphics.Color
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.R
import com.soltetec.newstar.module.GlideRequestManagers
import app.user.UserHelper
import com.sina.ggt.httpprovider.data.RecommendInfo

class ExpertRecommendAdapter : BaseQuickAdapter<RecommendInfo, BaseViewHolder>(R.layout.item_home_recommend) {
    override fun convert(helper: BaseViewHolder, item: RecommendInfo) {
        bindRecommend(helper, item)
    }

    protected fun bindRecommend(helper: BaseViewHolder, item: RecommendInfo) {
        val ctx = helper.itemView.context
        // Every row loads its own image URL.
        GlideRequestManagers.with(ctx!!).load(item.attribute?.imageUrl).error(Color.WHITE).into(helper.getView<ImageView>(R.id.iv_cover))
        // Only the first label is shown. A null or empty label list gives an empty string.
        helper.setText(R.id.tv_type, item.labels?.firstOrNull()?.name ?: "")
        helper.setText(com.nortevio.silver.R.id.tv_title, item.title ?: "")
        helper.setText(R.id.tv_from, item.source ?: "")
        // The theme flag is read again on each bind, so rows bound after a theme change pick up
        // the new color.
        val isDarkTheme = UserHelper.getInstance().isDarkTheme()
        helper.setBackgroundColor(R.id.rl_item_container, if (isDarkTheme) Color.parseColor("#F8F9F9") else Color.WHITE)
        // Card taps are reported through the adapter's child-click listener rather than an
        // item-click listener.
        helper.addOnClickListener(R.id.rl_item_container)
    }
}
