/*
 * Binds each question-and-answer row: the question text, the reply text and a reply-time label
 * built with DateFormatter.formatElapsedHms. Holders are created by inflating
 * board_secretary_item_layout, and convert then reaches their views through
 * NormeToItemLayoutBinding.
 */
package normeto

import adapter.BaseItemAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import ext.dp2px
import app.ext.firstItemPadding
import app.ext.setPaddingTop
import app.util.DateFormatter
import com.nortevio.silver.R
import com.soltetec.newstar.databinding.NormeToItemLayoutBinding
import com.sina.ggt.httpprovider.data.NormeTo

/**
 * 董秘问答列表项
 */
class NormeToAdapter : BaseItemAdapter<NormeTo, NormeToViewHolder>() {

    override fun convert(holder: NormeToViewHolder, item: NormeTo) {
        val binding = NormeToItemLayoutBinding.bind(holder.itemView)

        // Padding is set on every bind because a recycled holder can move between position 0 and
        // later positions. The first row gets firstItemPadding and every other row gets 24 dp.
        holder.itemView.setPaddingTop(
            if (holder.layoutPosition == 0) firstItemPadding() else 24.dp2px()
        )

        binding.titleText.text = item.problemStatement
        binding.answerText.text = item.problemReply

        binding.answerTimeText.text = "答复时间 ${DateFormatter.formatElapsedHms(item.replyDate)}"
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): NormeToViewHolder {
        val view = inflater.inflate(R.layout.board_secretary_item_layout, parent, false)
        return NormeToViewHolder(view)
    }

}
