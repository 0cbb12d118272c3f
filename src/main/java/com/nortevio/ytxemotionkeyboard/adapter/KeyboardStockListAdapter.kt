/*
 * Binds stock search hints, highlighting the current keyword inside each stock's name and symbol
 * and hiding the divider under the last row. Keyword and compact mode are plain fields read during
 * binding, so changing them affects only rows bound afterwards.
 */
package com.nortevio.ytxemotionkeyboard.adapter

import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nortevio.ytxemotionkeyboard.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorneza.data.Stock
import app.util.DensityUtils

class KeyboardStockListAdapter : BaseQuickAdapter<Stock, BaseViewHolder>(R.layout.item_question_hint) {
    private var keyword = ""
    private var compact = false

    override fun convert(helper: BaseViewHolder, item: Stock) {
        // Each keyword occurrence is wrapped in a colored font tag, and the combined markup is
        // parsed by Html.fromHtml. A null name contributes nothing, while symbol is asserted
        // non-null.
        helper.getView<TextView>(R.id.tv_question).text = Html.fromHtml(
            item.name?.replace(
                keyword,
                "<font color=#346AF1>${keyword}</font>"
            ).orEmpty() + item.symbol!!.replace(keyword, "<font color=#346AF1>${keyword}</font>")
        )
        // indexOf returns the first equal element, so the last row is recognised by equality with
        // the list's final entry.
        if (data.indexOf(item) == data.size - 1) {
            helper.getView<View>(R.id.item_divider).visibility = View.GONE
        } else {
            helper.getView<View>(R.id.item_divider).visibility = View.VISIBLE
        }
        val layoutParams = helper.getView<View>(R.id.clRoot).layoutParams as RecyclerView.LayoutParams
        // Row height is 40dp in compact mode and 50dp otherwise, converted to pixels before being
        // applied to the row's layout params.
        layoutParams.height = if (isCompact()) DensityUtils.dpToPx(40) else DensityUtils.dpToPx(50)
        helper.getView<View>(R.id.clRoot).layoutParams = layoutParams
    }

    fun isCompact(): Boolean {
        return compact
    }

    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    fun setCompact(compact: Boolean) {
        this.compact = compact
    }
}
