/*
 * Arranges the competition header's status area in init, as soon as the delegate inflates the
 * binding. The time view is pushed down below the status bar, and taps on the join view go through
 * LoginHelper.requireLoginOrRun with an empty action.
 */
package com.example.lorrorix.tradingcompetition.my

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.DensityUtils
import app.util.StatusBarUtils
import app.viewbinding.ViewGroupViewBindingDelegate
import app.ext.setDebouncedClick
import app.login.LoginHelper
import com.example.lorrorix.databinding.CompetitionHeaderStatusViewBinding

class CompetitionHeaderStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) :
    ConstraintLayout(context, attrs) {

    private val mViewBind: CompetitionHeaderStatusViewBinding by ViewGroupViewBindingDelegate(CompetitionHeaderStatusViewBinding::class.java)

    init {
        mViewBind.apply {
            (ivTime.layoutParams as LayoutParams).run {
                // The margin is the status bar height plus 48 dp in pixels; for example, a 24 px
                // bar at density 3 gives 24 + 144 = 168 px.
                topMargin = StatusBarUtils.getStatusBarHeight(context) + DensityUtils.dp2px(48)
                // Reassigning the params applies the changed margin, because mutating the object
                // alone does not request a new layout.
                ivTime.layoutParams = this
            }
            ivJoin.setDebouncedClick {
                // The view's context must be an Activity, since it is cast before the call.
                LoginHelper.requireLoginOrRun(context as Activity, "") {

                }
            }
        }
    }


}
