/*
 * Custom ConstraintLayout that shows a like icon and a count label. updateLikeState picks the icon
 * and text colour from the like flag, then sets the label from the count.
 */
package com.soltetec.newstar.module.me.eldavio

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.ext.ColorUtils
import app.util.DisplayFormatter
import app.viewbinding.ViewGroupViewBindingDelegate
import com.hyphenate.im.R
import com.soltetec.newstar.databinding.SupportViewBinding

class SupportView constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val viewBinding by ViewGroupViewBindingDelegate(SupportViewBinding::class.java)

    /**
     * Holds the last applied colour, written only by updateLikeState and 0 before its first call.
     */
    private var likeTextColor: Int = 0

    private var likeIconRes: Int = 0

    /**
     * 更新点赞状态
     */
    fun updateLikeState(likeCount: Long, isLike: Boolean) {

        // Liked state uses the pressed drawable with the brand colour, and unliked state uses the
        // normal drawable with the grey colour.
        if (isLike) {
            likeIconRes = R.drawable.circle_like_pressed
            likeTextColor = ColorUtils.getColor(context, com.nortevio.silver.R.color.common_brand)
        } else {
            likeIconRes = R.drawable.circle_like_normal
            likeTextColor = ColorUtils.getColor(context, com.nortevio.silver.R.color.color_BBBBBB)
        }

        viewBinding.ivCollect.setImageResource(likeIconRes)
        viewBinding.tvCollect.setTextColor(likeTextColor)

        // A count of 0 or less shows the fixed label instead of a number, while 12 shows
        // DisplayFormatter's formatting of 12.
        if (likeCount > 0) {
            viewBinding.tvCollect.text = DisplayFormatter.formatAmount(likeCount, false)
        } else {
            viewBinding.tvCollect.text = "点赞"
        }
    }

}
