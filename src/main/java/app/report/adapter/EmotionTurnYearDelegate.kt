/*
 * Binds a yearly turning-point entry into its row: score, date, score30 and type as plain text,
 * with the type colored by its value.
 */
package app.report.adapter

import app.dialog8.ViewHolder
import com.hyphenate.im.R
import com.sina.ggt.httpprovider.data.report.EmotionTurnYear
import delegate.BaseQuoteDelegate

class EmotionTurnYearDelegate : BaseQuoteDelegate<EmotionTurnYear>() {

    override fun convert(viewHolder: ViewHolder, item: EmotionTurnYear) {
        // Colors come from the row's own context resources and are looked up again on every bind.
        val resources = viewHolder.itemView.context.resources
        val red = resources.getColor(R.color.common_quote_red)
        val green = resources.getColor(R.color.common_quote_green)
        viewHolder.setText2(com.nortevio.silver.R.id.tv_score, item.score)
        viewHolder.setText2(com.nortevio.silver.R.id.tv_date, item.date)
        viewHolder.setText2(com.nortevio.silver.R.id.tv_score_30, item.score30)
        viewHolder.setText2(com.nortevio.silver.R.id.tv_turn_type, item.type)
        // Only the exact type "金叉" gets the red quote color; any other value, including null, gets
        // green.
        viewHolder.setTextColor2(com.nortevio.silver.R.id.tv_turn_type, if ("金叉" == item.type) red else green)
    }

    override fun getLayoutId(): Int {
        return com.nortevio.silver.R.layout.item_emotion_turn_year
    }
}
