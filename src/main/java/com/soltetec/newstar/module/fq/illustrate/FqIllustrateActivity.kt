/*
 * Shows a static screen: it paints the status bar white, applies the StatusBarUtils settings, and
 * wires the back image to close the activity.
 */
package com.soltetec.newstar.module.fq.illustrate

import app.ext.ColorUtils
import app.ext.setDebouncedClick
import app.util.StatusBarUtils
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.databinding.LayoutFqIllustrateActivityBinding

class FqIllustrateActivity :
    BaseMVVMActivity<LifecycleViewModel, LayoutFqIllustrateActivityBinding>() {

    companion object {
    }

    override fun initViewModel() {
    }

    override fun initView() {
        setStatusBarColor3(ColorUtils.getColor(this, android.R.color.white))
        StatusBarUtils.setStatusBar(true, false, this)
        // Debounced so that rapid repeated taps do not call finish more than once.
        binding.imgBack.setDebouncedClick { finish() }
    }

    override fun initData() {
    }
}
