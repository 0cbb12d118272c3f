/*
 * Binds each IconListInfo in the form-card list to a card view: the icon URL is wrapped by
 * RefererGlideUrlFactory and loaded with Glide into riv_image, and the name fills tv_title.
 */
package com.soltetec.newstar.module.quote.quatalia.technicalform

import android.widget.ImageView
import com.nortevio.silver.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.IconListInfo
import app.referer.RefererGlideUrlFactory

/**
 * Function:技术形态卡片adapter
 */
class FormCardAdapter : BaseQuickAdapter<IconListInfo, BaseViewHolder>(R.layout.item_form_card_view) {

    override fun convert(helper: BaseViewHolder, data: IconListInfo) {
        Glide.with(mContext)
            .load(RefererGlideUrlFactory.createRefererUrl(data.iconUrl))
            .into(helper.getView<ImageView>(R.id.riv_image))
        helper.setText(R.id.tv_title, data.name)
    }
}
