/*
 * Binds one Product to each row of the explosion item layout: its name, two performance figures
 * from the first two cpzbList entries with their titles, the recommend reason and its icon, theme
 * tags, and a trend chart built from fundAccProfit. Every write goes into the given holder, so the
 * adapter keeps no state between rows.
 */
package com.soltetec.newstar.module.fund.explosion

import android.text.TextUtils
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.fund.view.FundLabelView
import com.soltetec.newstar.module.fund.view.FundTrendView
import com.sina.ggt.httpprovider.data.fund.Product
import fund.parsePercent
import app.stock.format.StockFormatter
import fund.getChangeColor

/**
 * 爆款基金数据适配器
 *
 * 将 Product 数据绑定到 layout_fund_explosion_item_view.xml 布局
 */
class FundExplosionAdapter :
    BaseQuickAdapter<Product, BaseViewHolder>(R.layout.layout_fund_explosion_item_view) {

    override fun convert(holder: BaseViewHolder, item: Product?) {
        // Null items are skipped entirely, so the row's views keep whatever they already show.
        if (item == null) return

        // 基金名称
        holder.setText(R.id.explosion_item_fund_name, item.name)

        // 业绩指标：Cpzb[0] 和 成立以来(Cpzb[1])
        item.cpzbList?.takeIf { it.isNotEmpty() }?.let { cpzbList ->
            // 今年以来（取 Cpzb[0]）
            val rate = parsePercent(cpzbList[0].zbnr)
            // An empty zbnr shows "--", but the text colour below is still computed from the
            // parsed rate.
            val resultTxt =
                if (TextUtils.isEmpty(cpzbList[0].zbnr)) "--" else StockFormatter.formatPercent2(rate, true)
            // 💎 显示今年以来涨幅
            holder.setText(
                R.id.explosion_item_quote_changed, resultTxt
            )
            // 根据涨幅设置颜色
            holder.setTextColor(
                R.id.explosion_item_quote_changed, getChangeColor(mContext, rate.toString())
            )
            // 设置今年以来标题
            cpzbList[0].zbmcbx.takeIf { !TextUtils.isEmpty(it) }?.let { zbMcbx ->
                holder.setText(
                    R.id.explosion_item_quote_one_year, zbMcbx
                )
            }

            // 成立以来
            if (cpzbList.size > 1) {
                // The established-since figure is bound only when the list has at least two
                // entries, so a one-entry list leaves that cell untouched.
                val establishedRate = parsePercent(cpzbList[1].zbnr)
                val establishedResultTxt = if (!TextUtils.isEmpty(cpzbList[1].zbnr)) {
                    StockFormatter.formatPercent2(establishedRate, true)
                } else {
                    "--"
                }
                // 显示成立以来涨跌幅
                holder.setText(
                    R.id.explosion_item_established_quote_changed, establishedResultTxt
                )
                // 设置成立以来标题
                cpzbList[1].zbmcbx.takeIf { !TextUtils.isEmpty(it) }?.let { zbMcbx ->
                    holder.setText(
                        R.id.explosion_item_established_title, zbMcbx
                    )
                }
            }
        }

        // 推荐原因
        with(!TextUtils.isEmpty(item.buttonText) || TextUtils.isEmpty(item.productCode)) {
            // Inside with, this is the boolean, so the icon is hidden when button text exists or
            // the product code is empty; it shows only for a coded product without button text.
            holder.setGone(R.id.explosion_item_recommend_iv, this)
        }
        holder.setText(R.id.explosion_item_recommend_reason, item.buttonText)

        // 主题标签
        val tags = if (!TextUtils.isEmpty(item.themeLabel)) {
            // Labels are split on the pipe, so "A|B" gives ["A", "B"]; the non-empty check above
            // also guarantees themeLabel is not null, which the !! below relies on.
            item.themeLabel?.split("|")
        } else {
            emptyList()
        }
        holder.getView<FundLabelView>(R.id.explosion_item_labels).updateLabels(tags!!, true)

        // 走势图
        item.fundAccProfit?.takeIf { it.isNotEmpty() }?.let { fundAccProfitList ->
            try {
                // 从 FundAccProfit 中提取收益率数据
                val profitList = fundAccProfitList.map { profit ->
                    if (TextUtils.isEmpty(profit.accGrowthRate)) 0f
                    else profit.accGrowthRate!!.toFloat()
                }
                // 如果没有数据，不显示
                if (profitList.isNotEmpty()) {
                    // Empty rates map to 0f, so ["1.5", "", "2"] becomes [1.5, 0, 2]; a
                    // non-numeric rate throws from toFloat, and the catch then leaves the chart
                    // unchanged.
                    holder.getView<FundTrendView>(R.id.explosion_item_chart).setTrendData(profitList)
                }
            } catch (e: Exception) {
                // 数据格式错误，不显示图表
            }
        }
    }

}
