/*
 * Binds each VIP column to a card showing its cover, name and summary, plus a red dot that flags
 * unread news.
 */
package com.soltetec.newstar.module.headline.vip

import android.widget.ImageView
import android.widget.TextView

import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.VipColumnInfo

import app.cache.ReadStateCache
import app.ext.setInvisibleWhen
import image.glide.loadImageWithOptions

class ColumnCardAdapter : BaseQuickAdapter<VipColumnInfo, BaseViewHolder>(R.layout.item_vip_column) {
    override fun convert(helper: BaseViewHolder, data: VipColumnInfo) {
        // trackTitle is set from name on every bind, so it always follows the current name.
        data.trackTitle = data.name
        helper.getView<ImageView>(R.id.iv_icon).loadImageWithOptions(
            data.coverImage,
            placeholder = R.drawable.bg_circle_gray
        )
        helper.getView<TextView>(R.id.tv_title).text = data.name
        // A null summary shows an empty line instead of the text "null".
        helper.getView<TextView>(R.id.tv_sub_title).text = data.summary ?: ""

        // No red dot without news or once the news has been read
        helper.getView<ImageView>(R.id.iv_red_dot).setInvisibleWhen(
            data.newsId().isNullOrEmpty() || ReadStateCache.isFileRead(data.newsId())
        )
    }
}
