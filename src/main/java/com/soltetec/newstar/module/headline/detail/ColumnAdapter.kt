/*
 * Binds each special-topic column entry to a list row. It loads the entry's backImage through a
 * referer-wrapped Glide URL, sets the column name, and styles the follow button from isConcern.
 * Taps on the row container and the follow button are registered with BaseQuickAdapter rather than
 * handled here.
 */
package com.soltetec.newstar.module.headline.detail

import android.widget.ImageView
import android.widget.TextView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.GlideRequestManagers
import com.sina.ggt.httpprovider.data.SubjectColumnInfo
import app.referer.RefererGlideUrlFactory
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.textColor

class ColumnAdapter : BaseQuickAdapter<SubjectColumnInfo.SubjectColumns, BaseViewHolder>(R.layout.item_special_topic_column) {
    override fun convert(helper: BaseViewHolder, item: SubjectColumnInfo.SubjectColumns) {
        val context = helper.itemView.context
        // The same default image is used as placeholder and error, so an empty or failing
        // backImage still shows the default artwork.
        GlideRequestManagers.getRequestManager(context)
            .load(RefererGlideUrlFactory.createRefererUrl(item.backImage))
            .placeholder(R.mipmap.ic_special_topic_column_default)
            .error(R.mipmap.ic_special_topic_column_default)
            .into(helper.getView<ImageView>(R.id.iv_image))
        helper.setText(R.id.tv_column_name, item.colName)
        // The owner's item-child click listener receives taps from both the container and the
        // follow button, and must tell them apart by view id.
        helper.addOnClickListener(R.id.rl_column_container)
        val tvFocus = helper.getView<TextView>(R.id.tv_focus)
        helper.addOnClickListener(R.id.tv_focus)
        // Only isConcern == 1 counts as followed, and any other value gets the unfollowed style.
        // Each branch sets text, color and background together, so a recycled row keeps no styling
        // from its previous item.
        if (item.isConcern == 1){
            tvFocus.text = "已关注"
            tvFocus.textColor = context.resources.getColor(com.hyphenate.im.R.color.common_text_grey)
            tvFocus.backgroundResource = R.drawable.bg_subject_home_focus
        }else{
            tvFocus.text = "+ 关注"
            tvFocus.textColor = context.resources.getColor(com.hyphenate.im.R.color.common_brand_blue)
            tvFocus.backgroundResource = R.drawable.bg_subject_home_unfocus
        }
    }

}
