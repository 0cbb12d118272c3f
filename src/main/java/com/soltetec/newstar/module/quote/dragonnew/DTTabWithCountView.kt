/*
 * Two-option tab header. A click on the left group reports 0 through l, and a click on the right
 * text reports 1. selectLeft and selectRight switch the selected state so the views can style
 * themselves. setCountStock fills in the stock count beside the left label.
 */
package com.soltetec.newstar.module.quote.dragonnew

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ext.setDebouncedClick
import app.ext.setVisibleWhen
import app.viewbinding.ViewGroupViewBindingDelegate
import com.soltetec.newstar.databinding.DtTabWithCountViewBinding

class DTTabWithCountView(
    context: Context,
    attr: AttributeSet?
) : ConstraintLayout(context, attr) {

    var l: ((Int) -> Unit)? = null

    /**
     * The binding comes from the delegate and is already usable inside init.
     */
    private val mViewBind: DtTabWithCountViewBinding by ViewGroupViewBindingDelegate(
        DtTabWithCountViewBinding::class.java
    )

    init {
        mViewBind.llLeft.setDebouncedClick {
            l?.invoke(0)
        }
        mViewBind.tvRight.setDebouncedClick {
            l?.invoke(1)
        }
    }


    fun setCountStock(count: Int?) {
        // Visibility follows whether count is non-null, so the "- -" text applies only in the null
        // case.
        mViewBind.tvLeftCount.setVisibleWhen(count != null)
        if (count == null) {
            mViewBind.tvLeftCount.text = "- -"
        } else {
            // For example, a count of 12 shows "(共12只)".
            mViewBind.tvLeftCount.text = "(共${count}只)"
        }
    }

    /**
     * The left label, its group and its count are all cleared, so only the right option looks
     * selected.
     */
    fun selectRight() {
        mViewBind.llLeft.isSelected = false
        mViewBind.left.isSelected = false
        mViewBind.tvLeftCount.isSelected = false
        mViewBind.tvRight.isSelected = true
    }

    fun selectLeft() {
        mViewBind.llLeft.isSelected = true
        mViewBind.left.isSelected = true
        mViewBind.tvLeftCount.isSelected = true
        mViewBind.tvRight.isSelected = false
    }

}
