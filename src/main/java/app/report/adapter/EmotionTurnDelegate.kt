/*
 * Binds an emotion turning-point entry into its row layout. Score, stock name, code, date and
 * score30 text are copied straight into their views with no formatting.
 */
package app.report.adapter

import app.dialog8.ViewHolder
import com.nortevio.silver.R
import com.sina.ggt.httpprovider.data.report.EmotionTurn
import delegate.BaseQuoteDelegate

class EmotionTurnDelegate : BaseQuoteDelegate<EmotionTurn>() {
    override fun getLayoutId(): Int {
        return R.layout.item_emotion_turn
    }

    override fun convert(viewHolder: ViewHolder, emotionTurn: EmotionTurn) {
        viewHolder.setText2(R.id.tv_score, emotionTurn.score)
        viewHolder.setText2(R.id.tv_stock_name, emotionTurn.name)
        viewHolder.setText2(R.id.tv_stock_code,  emotionTurn.code)
        viewHolder.setText2(R.id.tv_date, emotionTurn.date)
        viewHolder.setText2(R.id.tv_score_30, emotionTurn.score30)
    }
}
