/*
 * Opens the trade screen with a tab index passed in the "index" extra. initParams reads that extra
 * and initView maps it to a TradeTabType, then adds a TradeMainFragment built for that type. The
 * mapping relies on initParams having set tabIndex before initView runs.
 */
package com.soltetec.newstar.module.me

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.databinding.ActivityTradeMainBinding
import com.soltetec.newstar.module.trade.TradeMainFragment
import com.soltetec.newstar.module.trade.TradeTabType
import launcher.ActivityLauncher
import fragments.FragmentHelper

class TradeMainActivity : BaseMVVMActivity<LifecycleViewModel, ActivityTradeMainBinding>() {

    companion object {

        /**
         * 带Tab选项索引的启动方法
         *
         * @param tabType TradeTabType索引
         */
        fun start(context: Context, tabType: Int?) {
            val key = "index"
            val intent = ActivityLauncher.createIntent(context, TradeMainActivity::class.java, arrayOf(
                key to tabType
            ))
            // Starting an activity from a non-Activity context, such as an application context,
            // requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private val tradeFragment: TradeMainFragment by lazy { TradeMainFragment() }

    private var tabIndex: Int = 0

    override fun initParams() {
        intent?.let {
            // A missing extra defaults to 0, which falls through to the financial tab.
            tabIndex = it.getIntExtra("index", 0)
        }
    }

    override fun initData5() {
    }

    override fun initViewModel() {
    }

    override fun initView() {
        // 1 selects the fund type and 2 the trade type; 0 or any other value gives the financial
        // type.
        val tradeType =
            when (tabIndex) {
                1 -> TradeTabType.FUND_TYPE.type
                2 -> TradeTabType.TRADE_TYPE.type
                else -> TradeTabType.FINANCIAL_TYPE.type
            }
        // Adds a new fragment built with newInstance each time initView runs.
        FragmentHelper.addFragment(supportFragmentManager, binding.container.id, TradeMainFragment.newInstance(tradeType))
    }

}
