/*
 * Hosts a UserAjustRecordFragment in the layout's container and passes on the data, tradeType and
 * weekCode extras given to start, and it records a page-enter stat when lazy data loads.
 */
package com.example.lorrorix.hold

import android.content.Context
import android.content.Intent
import app.stats.trackChangeRecordPageEnter
import com.example.lorrorix.databinding.ActivityUserTradeHoldBinding
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel

/**
 * 用户Ajust记录的页面
 */
class UserAjustHoldActivity : BaseMVVMActivity<LifecycleViewModel, ActivityUserTradeHoldBinding>() {

    companion object {
        /**
         * The weekCode default is "", but an explicit null is stored as a null extra and reaches
         * the fragment as null.
         */
        fun start(context: Context, data: String, tradeType: String, weekCode: String? = "") {
            context.startActivity(
                Intent(context, UserAjustHoldActivity::class.java).apply {
                    putExtra("data", data)
                    putExtra("tradeType", tradeType)
                    putExtra("weekCode", weekCode)
                })
        }
    }

    override fun initData5() {
    }

    override fun initViewModel() {
    }

    override fun initLazyData() {
        trackChangeRecordPageEnter()
    }

    override fun initView() {
        // A missing data or tradeType extra becomes "", and commitAllowingStateLoss lets the
        // replace go through even after state has been saved.
        supportFragmentManager.beginTransaction()
            .replace(
                binding.fragmentContainer.id,
                UserAjustRecordFragment.newInstance(
                    intent.getStringExtra("data") ?: "",
                    intent.getStringExtra("tradeType") ?: "",
                    intent.getStringExtra("weekCode"),
                )
            ).commitAllowingStateLoss()
    }

}
