package app.quote.optional

import app.base.mvvm.BaseViewHolder2
import com.soltetec.newstar.databinding.LayoutOptionalHeadTitleItemBinding

/**
 * 自选 指标分组头
 * */
class OptionalTitleViewHolder(
    vb: LayoutOptionalHeadTitleItemBinding
) : BaseViewHolder2(vb)
