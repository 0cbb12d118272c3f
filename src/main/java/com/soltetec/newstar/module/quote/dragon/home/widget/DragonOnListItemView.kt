/*
 * A list header row that inflates its layout through a view-binding delegate, chooses one of two
 * list captions from a styled boolean attribute at construction, and attaches a debounced click
 * handler to its root that reads the stored date.
 */
package com.soltetec.newstar.module.quote.dragon.home.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.soltetec.newstar.R.styleable
import com.soltetec.newstar.databinding.HomeDragonOnListItemViewBinding
import com.soltetec.newstar.module.quote.dragon.home.widget.wheel.data.OnDate
import app.ext.setDebouncedClick
import app.viewbinding.ViewGroupViewBindingDelegate

class DragonOnListItemView : ConstraintLayout {
    private var date: OnDate? = null

    private val viewBindingDelegate = ViewGroupViewBindingDelegate(
        HomeDragonOnListItemViewBinding::class.java
    )

    private val mViewBinding: HomeDragonOnListItemViewBinding by viewBindingDelegate

    constructor(context: Context, resIds: AttributeSet?) : this(context, resIds, 0)

    constructor(
        context: Context,
        resIds: AttributeSet?,
        defaultStyleAttr: Int
    ) : super(context, resIds, defaultStyleAttr) {
        val typedArray = context.obtainStyledAttributes(resIds, styleable.DragonOnListItemView)
        typedArray.apply {
            // Index 0 is read by position in the styleable, so it must match the attribute order
            // there; when the attribute is absent it defaults to true and the five-day caption
            // shows.
            val isRecent = getBoolean(0, true)
            mViewBinding.listName.text = if (isRecent) "近5日上榜" else "近1月上榜"
            // The typed array is recycled inside the apply block, after its one value has been
            // read.
            recycle()
        }
        mViewBinding.root.setDebouncedClick {
            val realDate = date
            if (realDate != null && !TextUtils.isEmpty(realDate.symbol)) {
                // 点击无操作
            }
        }
    }
}
