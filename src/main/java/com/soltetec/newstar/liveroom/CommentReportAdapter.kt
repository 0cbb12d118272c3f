/*
 * Binds each ArticleText to a text cell whose style follows its choice flag: chosen items get a
 * brand border and brand text on a light fill, while the rest get a plain rounded grey background.
 * The activity flips choice and calls notifyItemChanged, and convert redraws the cell from that
 * flag.
 */
package com.soltetec.newstar.liveroom

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.ArticleText
import app.ext.ColorUtils
import app.util.DrawableFactory

class CommentReportAdapter : BaseQuickAdapter<ArticleText, BaseViewHolder>(R.layout.comment_item_report) {
    override fun convert(helper: BaseViewHolder, item: ArticleText) {
        val textView = helper.getView<TextView>(R.id.name)
        textView.text = item.content
        if (item.choice) {
            textView.background = DrawableFactory.createBorderedDrawable(mContext, 4,
                R.color.color_f3f6fe, 1f, R.color.common_brand)
            textView.setTextColor(ColorUtils.getColor(mContext, R.color.common_brand))
        } else {
            textView.background = DrawableFactory.createRoundedDrawable(mContext, 4, R.color.divider_F5F5F5)
            textView.setTextColor(ColorUtils.getColor(mContext, R.color.text_333))
        }
    }
}
