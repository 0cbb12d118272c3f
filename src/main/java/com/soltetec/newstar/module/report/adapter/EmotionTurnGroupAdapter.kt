/*
 * Fills one row of the yearly sentiment turning-point list with its score, date, 30-day score and
 * turn type. The turn type is tinted red when it is "金叉" and green for any other value.
 */
package com.soltetec.newstar.module.report.adapter

import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.report.EmotionTurnYear

/**
 * 研报情绪拐点-年份组数据
 */
class EmotionTurnGroupAdapter: BaseQuickAdapter<EmotionTurnYear,BaseViewHolder>(R.layout.item_emotion_turn_year) {
    override fun convert(viewHolder: BaseViewHolder, item: EmotionTurnYear) {
        val resources = this.mContext.resources
        val green = resources.getColor(R.color.common_quote_green)
        val red = resources.getColor(R.color.common_quote_red)
        viewHolder.setText(R.id.tv_score, item.score)
        viewHolder.setText(R.id.tv_date, item.date)
        viewHolder.setText(R.id.tv_score_30,item.score30)
        viewHolder.setText(R.id.tv_turn_type,item.type)
        // Only an exact "金叉" gets red, so an empty or unknown type shows green.
        viewHolder.setTextColor(R.id.tv_turn_type,if ("金叉" == item.type) red else green)
    }

}
