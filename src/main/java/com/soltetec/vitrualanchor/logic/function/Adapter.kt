/*
 * Binds each ValueScoreItem row of a BaseQuickAdapter list into the va_value_evaluation_score_item
 * layout. The item's name fills a text view. Its integer score either hides the rating bar or is
 * turned by returnRatingNum into the rating shown.
 */
package com.soltetec.vitrualanchor.logic.function

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.vitrualanchor.R
import com.soltetec.vitrualanchor.data.ValueScoreItem
import com.soltetec.vitrualanchor.data.returnRatingNum
import com.soltetec.vitrualanchor.logic.view.rating.AndRatingBar
import app.ext.setGone
import app.ext.setVisible

class Adapter :
    BaseQuickAdapter<ValueScoreItem, BaseViewHolder>(R.layout.va_value_evaluation_score_item) {
    override fun convert(helper: BaseViewHolder, bean: ValueScoreItem) {
        helper.getView<TextView>(R.id.tv_profit_ability).text = bean.name
        // A score of -1 means there is no rating to show
        if (bean.getIntScore() == -1) {
            helper.getView<View>(R.id.rating_bar).setGone()
        } else {
            // Both branches set visibility, because a recycled row may arrive hidden from an
            // earlier item whose score was -1.
            helper.getView<View>(R.id.rating_bar).setVisible()
            helper.getView<AndRatingBar>(R.id.rating_bar)
                .setRating(returnRatingNum(bean.getIntScore()))
        }
    }
}
