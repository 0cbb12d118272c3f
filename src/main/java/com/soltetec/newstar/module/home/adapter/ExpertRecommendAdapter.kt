/*
 * Binds each RecommendInfo to an item_home_recommend row: the cover image, the first label's name,
 * the title and the source, with an empty string wherever a value is null. The row container gets
 * a background that depends on the theme and is registered for child clicks.
 */
package com.soltetec.newstar.module.home.adapter

import android.graphics.Color
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.R
import com.nortevio.silver.ImageLoader
import app.user.UserHelper
import com.sina.ggt.httpprovider.data.RecommendInfo

class ExpertRecommendAdapter : BaseQuickAdapter<RecommendInfo, BaseViewHolder>(R.layout.item_home_recommend) {
    override fun convert(helper: BaseViewHolder, item: RecommendInfo) {
        bindItem(helper, item)
    }

    protected fun bindItem(helper: BaseViewHolder, item: RecommendInfo) {
        // Every row loads its own cover URL.
        ImageLoader.with(helper.itemView.context!!).load(item.attribute?.imageUrl).placeholder(-1).into(helper.getView<ImageView>(R.id.iv_cover));
        // Only the first label is shown, and a null or empty label list leaves the type text
        // empty.
        helper.setText(R.id.tv_type, item.labels?.firstOrNull()?.name?:"")
        helper.setText(R.id.tv_title, item.title?:"")
        helper.setText(R.id.tv_from, item.source?:"")
        // When the dark theme is on, the background is the parsed color constant; otherwise it is
        // plain white.
        helper.setBackgroundColor(R.id.rl_item_container, if(UserHelper.getInstance().isDarkTheme()) Color.parseColor("#F8F9F9") else Color.WHITE)
        // Registering the container as a child-click view means taps on the row reach the
        // adapter's item child click listener.
        helper.addOnClickListener(R.id.rl_item_container)
    }

}
