/*
 * Writes each tag string into the tvTags view of a small item; UpListBuySellAdapter gives each
 * branch row one of these for its tags.
 */
package com.soltetec.newstar.module.quote.dragon.individual.adapter

import android.widget.TextView
import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 重点席位标签
 * */
class IndividualSpTagsAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_individual_dragon_sp_tags) {
    override fun convert(helper: BaseViewHolder, tag: String?) {
        val tvTags = helper.getView<TextView>(R.id.tvTags)
        if (tag != null){
            tvTags.text = tag
        }
    }
}
