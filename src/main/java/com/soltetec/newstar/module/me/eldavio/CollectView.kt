/*
 * A compound view with a collect icon and the "收藏" label. setCollected switches both between the
 * collected state (brand color) and the uncollected state (gray), and rewrites the label on every
 * call.
 */
package com.soltetec.newstar.module.me.eldavio

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.nortevio.silver.R
import com.soltetec.newstar.databinding.CollectViewBinding
import app.ext.ColorUtils
import app.viewbinding.ViewGroupViewBindingDelegate

class CollectView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val viewBindingDelegate = ViewGroupViewBindingDelegate(CollectViewBinding::class.java)
    private val viewBinding by viewBindingDelegate

    /**
     * Both stay 0 until setCollected first runs and afterwards only hold the last applied values.
     */
    private var iconRes = 0
    private var textColor = 0

    fun setCollected(isCollected: Boolean) {
        viewBinding.run {
            if (isCollected){
                iconRes = R.mipmap.ic_foot_point_collected
                textColor = app.ext.ColorUtils.getColor(context, R.color.common_brand)
            }else{
                iconRes = R.mipmap.ic_foot_point_collect
                textColor = app.ext.ColorUtils.getColor(context, R.color.color_BBBBBB)

            }
            collectIcon.setImageResource(iconRes)
            collectText.setTextColor(textColor)
            collectText.text = "收藏"
        }
    }
}
