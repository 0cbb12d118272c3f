/*
 * Binds each ResetRecord into one row showing its one-based position, its formatted creation time
 * and its reason, with "- -" when a field is null; items of any other type are left unbound.
 */
package com.example.lorrorix.queryorder.reset

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.lorrorix.R
import com.sina.ggt.httpprovider.data.lorrorix.ResetRecord
import date.DateFormatter

class QueryResetAdapter internal constructor() :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_query_reset) {

    public override fun convert(helper: BaseViewHolder, item: Any) {
        if (item !is ResetRecord) {
            return
        }
        val view = helper.itemView

        // The position comes from indexOf, so two equal records both show the first match's
        // number.
        view.findViewById<TextView>(R.id.tv_number).text = "${mData.indexOf(item) + 1}"
        view.findViewById<TextView>(R.id.tv_time).text =
            item.createTime?.let { DateFormatter.formatDateTime(it.toLong()) } ?: "- -"
        view.findViewById<TextView>(R.id.tv_desc).text = item.reason ?: "- -"
    }
}
