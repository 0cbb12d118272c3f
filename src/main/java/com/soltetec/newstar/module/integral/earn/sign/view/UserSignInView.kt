/*
 * A sign-in panel combining a horizontal day strip backed by UserSignInAdapter with a sign button,
 * hint text, point totals and links that open web pages. Callers push state in: setData rebuilds
 * the strip from a totals object, and updateStatus applies a successful sign-in by marking one
 * more day. The sign button only forwards taps to signListener, leaving the request to the owner.
 * The button starts in the signed, disabled state until setData reports otherwise.
 */
package com.soltetec.newstar.module.integral.earn.sign.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.welfare.trackCheckOrderClick
import app.analytics.welfare.trackIntegralClick
import app.ext.orZero
import app.ext.setDebouncedClick
import app.ext.setVisibleWhen
import app.viewbinding.ViewGroupViewBindingDelegate
import app.webview.WebViewActivityUtil
import com.nortevio.silver.R
import com.soltetec.newstar.databinding.ViewUserSignInBinding
import com.soltetec.newstar.module.integral.earn.sign.UserSignInAdapter
import com.sina.ggt.httpprovider.data.integral.SignInStatus
import com.sina.ggt.httpprovider.data.integral.SignInTotalCount

class UserSignInView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Set by the owner; while null, taps on the sign button do nothing.
     */
    var signListener: (() -> Unit)? = null

    private val mViewBinding: ViewUserSignInBinding by ViewGroupViewBindingDelegate(
        ViewUserSignInBinding::class.java
    )

    /**
     * Per-day point values, loaded when the adapter is first created.
     */
    private val signArr: Array<String> by lazy {
        context.resources.getStringArray(R.array.user_sign_integral)
    }

    private val mAdapter: UserSignInAdapter by lazy {
        UserSignInAdapter(signArr)
    }

    init {
        mViewBinding.signDesc.setDebouncedClick {
            context.startActivity(WebViewActivityUtil.buildSignInRuleIntent(context))
        }
        // Starts disabled so the button cannot be tapped before the real status arrives through
        // setData.
        setSinged(true)
        mViewBinding.tvSeeStockList.setDebouncedClick {
            trackCheckOrderClick()
            context.startActivity(WebViewActivityUtil.buildStockHistoryIntent(context))
        }
        mViewBinding.tvToSign.setDebouncedClick {
            signListener?.invoke()
        }
        mViewBinding.rlIntegralLayout.setDebouncedClick {
            trackIntegralClick()
            context.startActivity(WebViewActivityUtil.buildIntegralDetailIntent(context))
        }
        // Assigning the adapter here triggers lazy creation of both mAdapter and signArr.
        mViewBinding.rvSignIn.adapter = mAdapter
        mViewBinding.rvSignIn.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    fun setData(totalData: SignInTotalCount) {
        val integralCount = totalData.signCount.orZero()
        // Only an explicit true counts as signed today; null or false enables the button.
        val signStatus = totalData.signStatus == true
        // The first integralCount days are marked, so 3 fills days 1 to 3.
        mAdapter.bindData(integralCount, signStatus)
        setSinged(signStatus)
        mViewBinding.tvSignHint.text = "已连续签到${integralCount}天"
    }

    fun setIntegral(integral: Int) {
        mViewBinding.tvIntegral.text = integral.toString()
    }

    /**
     * true shows the dimmed, disabled signed state; false restores full opacity and enables
     * tapping.
     */
    fun setSinged(isSingle: Boolean) {
        if (isSingle) {
            mViewBinding.tvToSign.alpha = 0.6f
            mViewBinding.tvToSign.isEnabled = false
            mViewBinding.tvToSign.text = "已签到"
        } else {
            mViewBinding.tvToSign.alpha = 1f
            mViewBinding.tvToSign.isEnabled = true
            mViewBinding.tvToSign.text = "立即签到"
        }
    }

    fun setTodayIntegral(todayIntegral: Int) {
        mViewBinding.tvCount.text = "+$todayIntegral"
    }

    fun setType(isZxMode: Boolean) {
        // The points area is visible only when isZxMode is true.
        mViewBinding.rlIntegralLayout.setVisibleWhen(isZxMode)
    }

    /**
     * Applies a sign-in result: a continuousSignDays of 4 marks the fourth day through signAt, and
     * the button stays disabled.
     */
    fun updateStatus(status: SignInStatus) {
        val integralCount = status.continuousSignDays.orZero()
        setSinged(true)
        mAdapter.signAt(integralCount)
        mViewBinding.tvToSign.isEnabled = false
        mViewBinding.tvSignHint.text =
            "已连续签到${status.continuousSignDays.orZero()}天"
    }
}
