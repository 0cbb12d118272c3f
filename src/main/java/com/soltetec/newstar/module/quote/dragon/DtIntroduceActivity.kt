/*
 * Hosts the introduction page for the ranking and block-trade features. A caller-supplied source
 * string is passed through the intent, restored into a field defaulting to "other", and reported
 * to tracking. The view setup gives the screen a light status bar and a back action, then places
 * the intro fragment in the container.
 */
package com.soltetec.newstar.module.quote.dragon

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.hyphenate.im.R
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.databinding.ActivityEvviTixIntroduceBinding
import com.soltetec.newstar.module.quote.dragon.home.DtRankingActivity
import app.util.StatusBarUtils
import hp.WinnerSensorsTracker
import launcher.ActivityLauncher

/**
 * Description: 龙虎榜、大宗交易引导介绍界面
 */
class DtIntroduceActivity :
    BaseMVVMActivity<LifecycleViewModel, ActivityEvviTixIntroduceBinding>() {

    companion object {
        fun start(context: Context, source: String?) {
            val intent = ActivityLauncher.createIntent(
                    context,
                    DtIntroduceActivity::class.java,
                    arrayOf(DtRankingActivity.getDtFromName() to source)
            )
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // Android throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private var source: String = "other"

    override fun initParams() {
        // A missing extra and a null source both fall back to "other".
        source = intent?.getStringExtra(DtRankingActivity.getDtFromName()) ?: "other"
    }

    override fun initLazyData() {
        // Uses the source restored in initParams, so that has to run first.
        WinnerSensorsTracker.trackWinnerIntroduceEnter(source)
    }

    override fun isStateSaveDisabled(): Boolean {
        return true
    }

    override fun initViewModel() {
    }

    private fun showIntroFragment() {
        // replace keeps at most one intro fragment in the container, and commitNow attaches it
        // synchronously before initView returns.
        supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, DtIntroduceFragment.newInstance())
                .commitNow()
    }

    override fun initView() {
        StatusBarUtils.setLightStatusBar(true, this)
        binding.titleBar.setLeftIconAction {
            finish()
        }
        showIntroFragment()
    }

    override fun initData() {
    }
}
