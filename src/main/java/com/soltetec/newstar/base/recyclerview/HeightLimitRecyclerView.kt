package com.soltetec.newstar.base.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.soltetec.newstar.base.R

/**
 * @description recyclerView 高度限制容器类
 * 它可以限制最大高度
 */
class HeightLimitRecyclerView(context: Context, attributeSet: AttributeSet?) :
        RecyclerView(context, attributeSet) {
    /**
     * Pixel value of limit_height, read once in init; -1 when the attribute is absent.
     */
    var maxHeight: Int = 0

    init {
        readAttributes(context, attributeSet)
    }

    /**
     * 获取设置属性值
     */
    fun readAttributes(context: Context, attributeSet: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.HeightLimitRecyclerView)
        //解析限制最大高度
        maxHeight = typedArray.getDimensionPixelOffset(R.styleable.HeightLimitRecyclerView_limit_height, -1)
        // The TypedArray must be recycled once the value is read.
        typedArray.recycle()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // Height is capped at maxHeight, but never beyond what the parent offers; without a
        // limit the parent's spec is used as is.
        if (maxHeight < 0) {
            super.onMeasure(widthSpec, heightSpec)
            return
        }
        val limit = if (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED) maxHeight
                else minOf(maxHeight, MeasureSpec.getSize(heightSpec))
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST))
    }
}
