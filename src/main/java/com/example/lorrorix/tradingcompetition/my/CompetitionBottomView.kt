/*
 * Holds the competition page's bottom action views and lets the host attach a callback to each one
 * through a matching setter. Each setter wires one view's debounced click to the given callback,
 * which is captured when the setter runs. A null callback is allowed and makes that click do
 * nothing.
 */
package com.example.lorrorix.tradingcompetition.my

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.viewbinding.ViewGroupViewBindingDelegate
import app.ext.setDebouncedClick
import com.example.lorrorix.databinding.CompetitionBottomViewBinding

class CompetitionBottomView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val mViewBind: CompetitionBottomViewBinding by ViewGroupViewBindingDelegate(CompetitionBottomViewBinding::class.java)

    init {
        mViewBind.tvRule.setDebouncedClick {

        }
    }

    /**
     * Runs the callback from the ivTry click, and the same pattern repeats below for the plan,
     * home and share views.
     */
    fun setTry(listener: (() -> Unit)?) {
        mViewBind.ivTry.setDebouncedClick {
            listener?.invoke()
        }
    }

    fun setPlan(listener:(() -> Unit)?){
        mViewBind.tvPlan.setDebouncedClick {
            listener?.invoke()
        }
    }

    fun setGoHome(listener:(() -> Unit)?){
        mViewBind.ivHome.setDebouncedClick {
            listener?.invoke()
        }
    }

    fun setShare(listener:(() -> Unit)?){
        mViewBind.tvShare.setDebouncedClick {
            listener?.invoke()
        }
    }

}
