/*
 * Binds RecommendInfo items into hot-news rows showing the title, a label taken from the first
 * label's name or a fixed fallback, and a label background chosen by the row's adapter position.
 */
package com.soltetec.newstar.module.home.adapter

import com.nortevio.silver.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.soltetec.newstar.databinding.ItemNewsHotBinding
import com.sina.ggt.httpprovider.data.RecommendInfo
import org.jetbrains.anko.backgroundResource

class NewsHotAdapter : BaseQuickAdapter<RecommendInfo, BaseViewHolder>(R.layout.item_news_hot) {

    override fun convert(helper: BaseViewHolder, item: RecommendInfo) {
        val binding = ItemNewsHotBinding.bind(helper.itemView)
        binding.tvTitle.text = item.title ?: ""
        if (item.labels != null && item.labels.isNotEmpty()) {
            binding.tvLabel.text = item.labels[0].name
        } else {
            binding.tvLabel.text = "热议"
        }
        // Only positions 0 to 3 get a background here; later rows keep whatever background their
        // recycled view last had.
        when (helper.adapterPosition) {
            0 -> binding.tvLabel.backgroundResource = R.drawable.label_hot_news
            1 -> binding.tvLabel.backgroundResource = R.drawable.label_hot_jx
            2 -> binding.tvLabel.backgroundResource = R.drawable.label_hot_nr
            3 -> binding.tvLabel.backgroundResource = R.drawable.label_hot_focus
        }
    }


}
