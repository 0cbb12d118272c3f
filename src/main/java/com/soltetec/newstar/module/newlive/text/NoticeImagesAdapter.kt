/*
 * Shows each image URL of one bulletin as a thumbnail, loaded through Glide from a referer-wrapped
 * URL.
 */
package com.soltetec.newstar.module.newlive.text

import android.widget.ImageView
import app.referer.RefererGlideUrlFactory
import com.nortevio.silver.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.request.RequestOptions

class NoticeImagesAdapter(imagesData: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_text_live_notice_images){
    init {
        // The list is set once here; the owning row builds a new adapter on every bind instead of
        // updating this one.
        setNewData(imagesData)
    }
    override fun convert(helper: BaseViewHolder, item: String) {
        val ivContentImage = helper.getView<ImageView>(R.id.iv_content)
        Glide.with(ivContentImage.context)
                .load(RefererGlideUrlFactory.createRefererUrl(item))
                .apply(RequestOptions().placeholder(R.mipmap.bg_live_hall_hold).error(R.mipmap.bg_live_hall_hold))
                .into(ivContentImage)
    }
}
