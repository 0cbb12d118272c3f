/*
 * Hosts one fragment full screen. start packs the source, both tab indices and the time into
 * intent extras, and initView reads the indices and time back and hands them to the fragment it
 * adds to the container. The title bar's left icon closes the activity.
 */
package com.soltetec.newstar.module.select.northwardcapital

import android.content.Context
import com.nortevio.appframework.widget.TitleBar
import com.soltetec.newstar.R
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.databinding.ActivityStockConnectMainBinding
import org.jetbrains.anko.internals.AnkoInternals

class StockConnectMainActivity : BaseMVVMActivity<NorthwardCapitalViewModel, ActivityStockConnectMainBinding>() {

    /**
     * These three fields keep 0 when the intent lacks the matching extra.
     */
    private var currentTime = 0L
    private var childTabIndex = 0
    private var parentTabIndex = 0

    companion object {
        fun start(
            activity: Context, currentTime: Long, parentIndex: Int, childIndex: Int, source: String
        ) {
            // These extra keys must match the ones read in initView, or the values fall back to 0.
            AnkoInternals.internalStartActivity(
                activity, StockConnectMainActivity::class.java, arrayOf(
                    "source" to source, "child_tab_index" to childIndex, "parent_tab_index" to parentIndex, "current_time" to currentTime
                )
            )
        }
    }

    override fun initData() {
    }

    override fun initViewModel() {
    }

    override fun initView() {
        intent?.let {
            childTabIndex = it.getIntExtra("child_tab_index", 0)
            parentTabIndex = it.getIntExtra("parent_tab_index", 0)
            currentTime = it.getLongExtra("current_time", 0L)
        }

        val binding = this.binding

        // The left icon only finishes this activity.
        binding.titleBar.findViewById<TitleBar>(R.id.titleBar).setLeftIconAction {
            finish()
        }

        // The fragment gets an empty keyword, the read time and indices, and true as its last
        // argument.
        val fragment = MdStockConnectMainFragment.Companion.newInstance(currentTime, "", parentTabIndex, childTabIndex, true)

        // commitAllowingStateLoss lets the add go through even after state has been saved, and the
        // add is lost if that state is later restored.
        supportFragmentManager.beginTransaction()
            .add(binding.fragmentContainer.id, fragment)
            .commitAllowingStateLoss()
    }
}
