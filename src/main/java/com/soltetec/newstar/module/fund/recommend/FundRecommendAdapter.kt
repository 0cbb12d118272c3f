/*
 * Binds each Product into one recommendation row. The row shows the name with the code in
 * brackets, the first cpzbList entry as a coloured percentage with an optional title, and two
 * times split from recommendReason. It also shows a latest-report line from buttonText and theme
 * labels split on "|". The news image and news text are registered as child click targets, and
 * AdapterProvider's child listener handles them.
 */
package com.soltetec.newstar.module.fund.recommend

import android.text.TextUtils
import app.ext.ColorUtils
import app.stock.format.StockFormatter
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.module.fund.view.FundLabelView
import com.sina.ggt.httpprovider.data.fund.Product
import fund.parsePercent

class FundRecommendAdapter :
    BaseQuickAdapter<Product, BaseViewHolder>(R.layout.layout_fund_recommend_item_view) {

    /**
     * A null product returns early and leaves the recycled row's old content in place.
     */
    override fun convert(holder: BaseViewHolder, product: Product?) {
        product ?: return
        holder.setText(R.id.recommend_item_fund_name, product.name)
        // An empty or null code shows nothing instead of empty brackets; the code "000001" shows
        // "（000001）".
        holder.setText(R.id.recommend_item_fund_code, if (TextUtils.isEmpty(product.productCode)) "" else "（${product.productCode}）")
        val cpzbList = product.cpzbList
        if (!cpzbList.isNullOrEmpty()) {
            // Only the first cpzbList entry is read. A null zbnr is parsed as "", and that parsed
            // value still picks the colour below, while the text shows "--".
            val value = parsePercent(cpzbList[0].zbnr ?: "")
            holder.setText(
                R.id.recommend_item_quote_changed,
                if (TextUtils.isEmpty(cpzbList[0].zbnr)) "--" else StockFormatter.formatPercent2(
                    value,
                    true
                )
            )
            holder.setTextColor(
                R.id.recommend_item_quote_changed,
                StockFormatter.getChangeColor(mContext, value)
            )
            // The title is only overwritten when zbmcbx is non-empty. Otherwise the view keeps the
            // layout's text or a recycled row's title.
            if (!TextUtils.isEmpty(cpzbList[0].zbmcbx)) {
                holder.setText(R.id.recommend_item_quote_title, cpzbList[0].zbmcbx)
            }
        }

        // recommendReason holds "selected time|research time"
        val times = product.recommendReason?.split("|")
        // With no "|" the whole string becomes the selected time, and the research time view is
        // cleared.
        if (!times.isNullOrEmpty()) {
            holder.setText(R.id.recommend_item_recommend_time, "入选时间：${times[0]}")
            // Only the first two parts are used; "a|b|c" shows "a" and "b" and drops "c".
            if (times.size > 1) {
                holder.setText(R.id.recommend_item_research_time, "调研时间：${times[1]}")
            } else {
                holder.setText(R.id.recommend_item_research_time, "")
            }
        }
        holder.setGone(R.id.recommend_item_news_iv, false)
        holder.setGone(R.id.recommend_item_news_content, false)
        // An empty buttonText clears the line instead of showing the bare prefix.
        holder.setText(R.id.recommend_item_news_content, if (!TextUtils.isEmpty(product.buttonText)) "最新报告：${product.buttonText}>>" else "")
        // A non-empty themeLabel "a|b" gives ["a", "b"]. An empty or null one gives an empty list,
        // so the label view is cleared.
        val labels = if (!TextUtils.isEmpty(product.themeLabel)) {
            product.themeLabel?.split("|")
        } else {
            emptyList<String>()
        }

        val fundLabelView = holder.getView<FundLabelView>(R.id.recommend_item_labels)
        fundLabelView.updateLabels(
            list = labels!!,
            isFill = true,
            backgroundColor = ColorUtils.getColor(context = mContext, id = R.color.color_E0EFFF)
        )
        // Without this registration, AdapterProvider's child listener would never receive taps on
        // these two ids.
        holder.addOnClickListener(
            R.id.recommend_item_news_iv,
            R.id.recommend_item_news_content
        )
    }
}
