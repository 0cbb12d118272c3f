/*
 * Binds SpecialNewData rows into the item_news_special_topic1 layout. Each row's subTitle goes
 * into the title text, and its imageUrl is loaded by Glide through a referer URL, with the default
 * image shown while loading and on error. Top padding is 14dp for every row except the first data
 * row, which gets none.
 */
package com.soltetec.newstar.module.headline.specialnew

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ext.dpi
import app.referer.RefererGlideUrlFactory
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.GlideRequestManagers
import com.sina.ggt.httpprovider.data.headline.SpecialNewData
import org.jetbrains.anko.topPadding
import java.util.ArrayList

/**
 * 专题适配器
 */
class SpecialNewAdapter : BaseQuickAdapter<SpecialNewData, BaseViewHolder>(R.layout.item_news_special_topic1, ArrayList()) {

    override fun convert(helper: BaseViewHolder, item: SpecialNewData) {
        bindItemView(helper, item)

    }

    private fun bindItemView(holder: BaseViewHolder, data: SpecialNewData) {
        val layout = holder.getView<ConstraintLayout>(R.id.special_topic_layout)
        // Set on every bind because recycled holders keep the padding from their last row,
        // including the zero given to the first row.
        layout.topPadding = 14.dpi
        // The first data row, at position headerLayoutCount, gets no top padding.
        if (holder.adapterPosition == headerLayoutCount) {

            layout.topPadding = 0

        }
        holder.getView<TextView>(R.id.title).text = data.subTitle
        // Looked up as nullable, so a layout without img1 simply skips loading. When the view
        // exists, it is made visible on every bind.
        val imgV = holder.getView<ImageView>(R.id.img1)
        imgV?.apply {
            visibility = View.VISIBLE
            // The request manager is obtained from the adapter's mContext.
            GlideRequestManagers.getRequestManager(mContext)
                .load(RefererGlideUrlFactory.createRefererUrl(data.imageUrl))
                .placeholder(R.drawable.ic_default_image)
                .error(R.drawable.ic_default_image)
                .into(this)
        }
    }
}
