/*
 * Shows a screen that only sets up the status bar and a back button and binds no data. Other
 * screens open it through the companion start helper.
 */
package com.soltetec.newstar.module.trade

import android.content.Context
import android.content.Intent
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.databinding.ActivityIncomeDetailBinding
import app.ext.setDebouncedClick

class IncomeDetailActivity :
    BaseMVVMActivity<LifecycleViewModel, ActivityIncomeDetailBinding>() {

    override fun initView() {
        initStatusBar()
        binding.titleBar.ivLeft.setDebouncedClick { finish() }

    }
    override fun initViewModel() {
    }

    override fun initData5() {
    }

    companion object {
        fun start(context: Context) {
            // The intent carries no extras, so the screen needs no arguments.
            context.startActivity(Intent(context, IncomeDetailActivity::class.java))
        }
    }
}
