/*
 * Binds each hot-spot item to one row of layout_search_find_item, showing its title, or empty text
 * when the title is null.
 */
package com.soltetec.newstar.module.search.serachfind

import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.search.HotSpotModelItem

class SearchFindAdapter : BaseQuickAdapter<HotSpotModelItem, BaseViewHolder>(
    R.layout.layout_search_find_item) {

    override fun convert(helper: BaseViewHolder, item: HotSpotModelItem) {
        helper.setText(R.id.item_name, item.title ?: "")
    }
}
