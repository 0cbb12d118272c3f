/*
 * A right-hand counterpart of the fund order widget. Label text and background come from
 * FundOrderStyle attributes at construction time, and price and percentage are filled in later
 * through setPriceAndPercent.
 */
package com.soltetec.newstar.module.quote.detail.hkus.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.nortevio.silver.R
import com.soltetec.newstar.databinding.LayoutFundOrderRightViewBinding

/**
 *描述: 资金右侧类别布局
 */
class FundOrderRightView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    //视图绑定
    private val binding by lazy {
        // The inflated views are added to this container. Since init is the first to use binding,
        // the children exist before any setter can run.
        LayoutFundOrderRightViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        //获取属性
        val typedArray: TypedArray = context.obtainStyledAttributes(
            attrs,
            com.soltetec.newstar.R.styleable.FundOrderStyle
        )
        //解析属性
        val name = typedArray.getString(0) ?: ""
        // Index 1 is the second FundOrderStyle attribute. If it is unset, the order_in_big
        // drawable is used, and the TypedArray is recycled only after both reads.
        val bgDrawable =
            typedArray.getDrawable(1) ?: ContextCompat.getDrawable(
                context,
                R.drawable.order_in_big
            )
        //回收资源
        typedArray.recycle()
        //数据填充
        binding.orderRightName.text = name
        binding.orderRightName.setBackgroundDrawable(bgDrawable)
    }

    //设置价格和占比
    fun setPriceAndPercent(price: String, percent: String) {
        // The caller formats these strings; nothing here checks them.
        binding.orderRightPrice.text = price
        binding.orderRightChanged.text = percent
    }
}
