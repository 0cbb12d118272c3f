/*
 * Popup that plays up_enter when shown and down_exit when dismissed, and is built with no Dialog
 * passed to its base.
 */
package com.soltetec.newstar.module.quote.detail.widget

import android.app.Dialog
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.hyphenate.im.R
import razerdp.basepopup.BasePopupWindow

/**
 * 添加选股浮窗
 */
class OptionalAddedFloatLayerWindow protected constructor() : BasePopupWindow(null as Dialog?) {

    /**
     * A new Animation is loaded each time the library asks for one.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationUtils.loadAnimation(context, R.anim.up_enter)
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationUtils.loadAnimation(context, R.anim.down_exit)
    }
}
