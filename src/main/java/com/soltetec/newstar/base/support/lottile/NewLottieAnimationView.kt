package com.soltetec.newstar.base.support.lottile

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import app.ext.isVisible
import com.airbnb.lottie.LottieAnimationView

/**
 * @Description LottieAnimationView 替代
 */
class NewLottieAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr) {

    /**
     * Visibility here comes from isVisible() (this view's own visibility), not from the
     * framework's own isShown check.
     */
    override fun isShown(): Boolean {
        return isVisible()
    }
}
