/*
 * Lists stocks in a selection popup, highlights the row whose symbol equals the preselected stock,
 * and passes row taps to listener.
 */
package com.example.lorrorix.adapter

import android.graphics.drawable.Drawable
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.lorrorix.R
import com.lorneza.data.Stock

class SelectPopAdapter(val selected: Stock?) : BaseQuickAdapter<Stock, BaseViewHolder>(R.layout.pop_select_item) {

    interface PopSelectListener {
        fun onPopSelect(bean: Stock)
    }
    var listener: PopSelectListener? = null

    override fun convert(helper: BaseViewHolder, item: Stock?) {
        val row = helper.getView<View>(R.id.rl_select_item)
        // Caches the row's original background once per view; wrapping it in an array keeps the
        // tag non-null even when that background is null, so the cache is not overwritten later.
        if (null == row.getTag(R.id.rl_select_item)) row.setTag(R.id.rl_select_item, arrayOf(row.background))
        // Null symbols never match, so with no selection no row is highlighted.
        if (null != selected && null != item && null != item.symbol &&
            item.symbol == selected.symbol) {
            helper.setBackgroundRes(R.id.rl_select_item, R.drawable.bg_my_select_pop)
        } else {
            // A recycled row may still carry the highlight from an earlier item, so the cached
            // original background is put back.
            row.background = (row.getTag(R.id.rl_select_item) as Array<*>)[0] as Drawable?
        }
        helper.setText(R.id.tv_code, item?.symbol)
        helper.setText(R.id.tv_name, item?.name)
        if (null != item) {
            helper.setOnClickListener(R.id.rl_select_item, View.OnClickListener {
                listener?.onPopSelect(item)
            })
        }
    }
}
