/*
 * Binds each FundManagerInfo to one list row, showing the name, two fund labels, fund size, years
 * worked, average yearly return and a head image, with dashes where data is missing. Taps on the
 * main layout go to the adapter's item child click listener.
 */
package com.soltetec.newstar.module.trade.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.fund.FundManagerInfo
import app.ext.orDoubleDash
import ext.safeDouble
import ext.safeLong
import app.stock.format.StockFormatter
import fund.formatLargeNumber
import image.loadImageWithPlaceholder
import java.math.BigDecimal
import app.util.DateFormatter

class FundManagerAdapter : BaseQuickAdapter<FundManagerInfo, BaseViewHolder>(R.layout.layout_trade_fund_manager_item_view) {

    override fun convert(holder: BaseViewHolder, item: FundManagerInfo) {
        holder.addOnClickListener(R.id.ll_main_layout)
        holder.setText(R.id.tv_name, item.ryxm)
        holder.setText(R.id.tv_fund_name, item.dbjz.orDoubleDash())
        holder.setText(R.id.tv_fund_type, item.dbwzflname.orDoubleDash())
        val tvFundSize = holder.getView(R.id.tv_fund_size) as TextView
        val tvWorkYears = holder.getView(R.id.tv_work_years) as TextView
        val tvPayBack = holder.getView(R.id.tv_pay_back) as TextView
        // Fund size shows dashes when jjdmzc is empty or parses to zero or less, so "0" gives
        // 基金规模--, while a positive value is passed through formatLargeNumber.
        if (!TextUtils.isEmpty(item.jjdmzc)) {
            val fundSize = BigDecimal(item.jjdmzc).toDouble()
            if (fundSize > 0) {
                tvFundSize.text = "基金规模${formatLargeNumber(fundSize)}"
            } else {
                tvFundSize.text = "基金规模--"
            }
        } else {
            tvFundSize.text = "基金规模--"
        }
        // Only a null cyrq gives dashes; any other value goes through safeLong and is formatted as
        // elapsed years and days.
        if (item.cyrq == null) {
            tvWorkYears.text = "从业--"
        } else {
            tvWorkYears.text = "从业${DateFormatter.formatElapsedYearsDays(item.cyrq.safeLong())}"
        }
        // Unlike the rows above, the return has no dash branch: rqnjhb is always passed through
        // safeDouble and the percent formatter.
        tvPayBack.text = "从业年均回报${StockFormatter.formatPercent2(item.rqnjhb.safeDouble(), false)}"
        val ivHeadImg = holder.getView(R.id.iv_head_img) as ImageView
        ivHeadImg.loadImageWithPlaceholder(item.pictureUrl, com.hyphenate.im.R.drawable.glide_gray_bg_corner_four)
    }
}
