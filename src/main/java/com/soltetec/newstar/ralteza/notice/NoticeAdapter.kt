/*
 * Renders each notice link item as one text row showing the item's key.
 */
package com.soltetec.newstar.ralteza.notice

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.ralteza.R
import com.soltetec.newstar.ralteza.data.NoticeLinkItem

class NoticeAdapter : BaseQuickAdapter<NoticeLinkItem, BaseViewHolder>(R.layout.item_notice_link) {
    override fun convert(helper: BaseViewHolder, noticeItem: NoticeLinkItem) {
        helper.getView<TextView>(R.id.tv_link).text = noticeItem.key
        // Registers only the text view, so taps go to the host's item-child listener rather than
        // to a row click listener.
        helper.addOnClickListener(R.id.tv_link)
    }
}
