package app.quote.optional

import app.base.mvvm.BaseViewHolder2
import com.soltetec.newstar.databinding.LayoutOptionalHeadItemBinding

/**
 * 自选 表头itemViewHolder
 * */
class OptionalHeadItemViewHolder(
    vb: LayoutOptionalHeadItemBinding
) : BaseViewHolder2(vb)
