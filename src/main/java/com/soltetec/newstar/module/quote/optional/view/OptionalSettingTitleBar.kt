/*
 * Title bar whose layout is bound through a view-binding delegate. It lets callers set the left
 * icon's click action and the group text, and it exposes the group container as an anchor view.
 */
package com.soltetec.newstar.module.quote.optional.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.viewbinding.ViewGroupViewBindingDelegate
import com.soltetec.newstar.databinding.LayoutOptionalSettingTitleBarBinding

class OptionalSettingTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Each read returns llStockGroup from the binding.
     */
    val anchorView: View
        get() {
            return mViewBinding.llStockGroup
        }

    private val mViewBinding by ViewGroupViewBindingDelegate(LayoutOptionalSettingTitleBarBinding::class.java)

    fun setLeftIconAction(listener: OnClickListener) {
        mViewBinding.titleLeftImage.setOnClickListener(listener)
    }

    fun setRightShow(show: Int) {
    }

    fun setRightText(item: String) {
        // Replaces the group label text with item.
        mViewBinding.stockGroupText.text = item
    }
}
