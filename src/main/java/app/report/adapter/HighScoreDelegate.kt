/*
 * Binds a top-score entry into its row layout. Score, stock name, code, date and company text are
 * copied directly into their views with no formatting or visibility changes.
 */
package app.report.adapter

import app.dialog8.ViewHolder
import com.nortevio.silver.R
import com.sina.ggt.httpprovider.data.report.HighScore
import delegate.BaseQuoteDelegate

class HighScoreDelegate : BaseQuoteDelegate<HighScore>() {

    override fun convert(viewHolder: ViewHolder, highScore: HighScore) {
        viewHolder.setText2(R.id.tv_score, highScore.score)
        viewHolder.setText2(R.id.tv_stock_name, highScore.name)
        viewHolder.setText2(R.id.tv_stock_code, highScore.code)
        viewHolder.setText2(R.id.tv_date, highScore.date)
        viewHolder.setText2(R.id.tv_company, highScore.company)
    }

    override fun getLayoutId(): Int {
        return R.layout.item_high_score
    }

}
