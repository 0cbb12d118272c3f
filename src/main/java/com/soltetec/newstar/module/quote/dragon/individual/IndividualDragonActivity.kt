/*
 * Hosts IndividualDragonFragment for a single stock. start packs the stock, source, tab title and
 * position into the intent. initParams reads them back, falling back to "other" for source and tab
 * title, and initLazyData reports the entry to WinnerSensorsTracker. initView uses the stock read
 * by initParams; without a stock no fragment is created.
 */
package com.soltetec.newstar.module.quote.dragon.individual

import android.app.Activity
import android.content.Context
import android.content.Intent
import launcher.ActivityLauncher
import hp.WinnerSensorsTracker
import app.util.StatusBarUtils
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.databinding.ActivityIndividualDragonBinding
import com.soltetec.newstar.module.quote.dragon.home.DtRankingActivity

class IndividualDragonActivity : BaseMVVMActivity<LifecycleViewModel, ActivityIndividualDragonBinding>() {

    private var stock: Stock? = null
    private var fragment: IndividualDragonFragment? = null

    private var source = "other"
    private var tabTitle: String? = "other"

    override fun initParams() {
        if (intent != null) {
            stock = intent.getParcelableExtra("individual_dragon")
            source = intent.getStringExtra(DtRankingActivity.sourceKey) ?: "other"
            tabTitle = intent.getStringExtra("tab_title") ?: "other"
        }
    }

    /**
     * Returning true marks state saving as disabled for this screen.
     */
    override fun isStateSaveDisabled(): Boolean {
        return true
    }

    override fun initViewModel() {
    }

    override fun initLazyData() {
        val position = intent.getStringExtra("position")
        WinnerSensorsTracker.trackStockWinnersEnter("stock_winners", source, tabTitle, position)
    }

    override fun initView() {
        StatusBarUtils.setStatusBarMode(true, this)
        if (fragment == null) {
            // The fragment is built only once per activity instance and only when a stock was
            // supplied.
            fragment = stock?.let { IndividualDragonFragment.newInstance(it) }
        }
        fragment?.run {
            // An already added fragment is only shown again, so repeated initView calls do not add
            // a second copy to fragment_container.
            if (isAdded) supportFragmentManager.beginTransaction().show(this).commitAllowingStateLoss()
            else supportFragmentManager.beginTransaction().add(R.id.fragment_container, this).commitAllowingStateLoss()
        }
    }

    override fun initData5() {
    }

    companion object {

        fun start(
            context: Context?,
            stock: Stock,
            source: String? = "other",
            tabTitle: String? = "other",
            position: String? = null
        ) {
            context?.run {
                val value = ActivityLauncher.createIntent(this, IndividualDragonActivity::class.java, arrayOf(
                    "individual_dragon" to stock,
                    DtRankingActivity.sourceKey to source,
                    "tab_title" to tabTitle,
                    "position" to position
                ))
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                if (this !is Activity) {
                    value.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                startActivity(value)
            }
        }
    }
}
