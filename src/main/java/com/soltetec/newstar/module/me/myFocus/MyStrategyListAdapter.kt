/*
 * Binds strategy rows with a name, a description, optional label tags and a subscribe button, and
 * registers clicks for the whole row and the button. updateSubscribeStatus changes matching items
 * and sends the update_subscribe payload. convertPayloads answers that payload by restyling only
 * the subscribe button, so the rest of the row is not rebound.
 */
package com.soltetec.newstar.module.me.myFocus

import app.ext.setGone
import app.ext.setVisible
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.base.support.ConcernView
import com.soltetec.newstar.support.widget.RenriNexTagView
import com.sina.ggt.httpprovider.data.select.SpecialStockInfo

class MyStrategyListAdapter : BaseQuickAdapter<SpecialStockInfo, BaseViewHolder>(R.layout.item_my_strategy_list_view) {

    private val updateSubscribePayload = "update_subscribe"

    override fun convert(helper: BaseViewHolder, item: SpecialStockInfo) {
        helper.addOnClickListener(R.id.cl_main_layout)
        helper.addOnClickListener(R.id.tv_subscribe)
        helper.setText(R.id.tv_name, item.name)
        helper.setText(com.hyphenate.im.R.id.tv_desc, item.strategyDesc)

        val tagView = helper.getView<RenriNexTagView>(R.id.tv_tag)
        // Null and empty label lists both hide the tag view. Otherwise labels with a null name are
        // dropped, so three labels where one has no name show two tags.
        if (item.labels.isNullOrEmpty()) {
            tagView.setGone()
        } else {
            tagView.setVisible()
            tagView.setTagView(item.labels!!.mapNotNull { it.name })
        }

        // 订阅按钮状态
        val button = helper.getView<ConcernView>(R.id.tv_subscribe)
        if (item.isSubscribe) {
            button.applySubscribedStyle()
        } else {
            button.applySubscribeStyle()
        }
    }

    override fun convertPayloads(
        helper: BaseViewHolder, item: SpecialStockInfo, payloads: List<Any>
    ) {
        if (payloads.isEmpty()) {
            super.convertPayloads(helper, item, payloads)
        } else if (payloads[0] == updateSubscribePayload) {
            val button = helper.getView<ConcernView>(R.id.tv_subscribe)
            if (item.isSubscribe) {
                button.applySubscribedStyle()
            } else {
                button.applySubscribeStyle()
            }
        }
    }

    /**
     * A null or empty code is ignored. Every row with a matching code is marked subscribed or
     * unsubscribed and then restyled through the payload path.
     */
    fun updateSubscribeStatus(subscribeStatus: Boolean, strategyCode: String?) {
        if (strategyCode.isNullOrEmpty()) {
            return
        }
        data.forEachIndexed { index, strategy ->
            if (strategy.code == strategyCode) {
                strategy.isSubscribe = subscribeStatus
                notifyItemChanged(index, updateSubscribePayload)
            }
        }
    }
}
