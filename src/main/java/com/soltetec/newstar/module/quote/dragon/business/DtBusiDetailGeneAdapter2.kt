/*
 * Lists GangSale names and opens DtBusiDetailActivity for the tapped entry. The adapter is its own
 * item click listener. A click passes the entry's code and name, the second of
 * HotTopicFilters.getSectorTypes() and "department_winners_list".
 */
package com.soltetec.newstar.module.quote.dragon.business

import android.view.View
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sina.ggt.httpprovider.data.dragon.GangSale
import app.dragon.detail.HotTopicFilters

class DtBusiDetailGeneAdapter2 : BaseQuickAdapter<GangSale, BaseViewHolder>(R.layout.item_dt_busi_detail_gene2), BaseQuickAdapter.OnItemClickListener {

    init {
        onItemClickListener = this
    }

    override fun convert(helper: BaseViewHolder, item: GangSale?) {
        item ?: return
        helper.setText(R.id.tv1, item.name)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // position indexes the adapter's data list directly; a null entry ends the click with no
        // navigation.
        val sale = data[position] ?: return
        DtBusiDetailActivity.start(mContext,
                sale.code,
                HotTopicFilters.getSectorTypes()[1],
                sale.name,
                "department_winners_list"
        )
    }
}
