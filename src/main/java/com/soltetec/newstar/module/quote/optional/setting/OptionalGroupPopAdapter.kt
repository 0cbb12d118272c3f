/*
 * Binds each group name string to the text view of one popup list row inflated from the group pop
 * item layout.
 */
package com.soltetec.newstar.module.quote.optional.setting

import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class OptionalGroupPopAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_optional_group_pop_item_view) {

    override fun convert(holder: BaseViewHolder, item: String?) {
        // A null item leaves the row's text as it was.
        item?.let {
            holder.setText(R.id.tv_pop_group_name, it)
        }
    }
}
