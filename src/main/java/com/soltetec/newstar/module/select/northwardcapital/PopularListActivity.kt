/*
 * Hosts a PopularListFragment built from four values passed in the launching intent. start packs
 * hsgType, calendarTime, currentTime, position and source as extras under string keys, and
 * initView reads all but source back under those same keys. initViewModel and initData are empty,
 * so initView does all setup.
 */
package com.soltetec.newstar.module.select.northwardcapital

import android.content.Context
import com.nortevio.appframework.widget.TitleBar
import com.soltetec.newstar.R
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.databinding.ActivityPopularListBinding
import org.jetbrains.anko.internals.AnkoInternals

class PopularListActivity : BaseMVVMActivity<NorthwardCapitalViewModel, ActivityPopularListBinding>() {

    private var position: Int = 0
    private var currentTime: Long = 0L
    private var calendarTime: Long = 0L
    /**
     * Its default of 1 matches the fallback used when reading the extra.
     */
    private var hsgType: Int = 1

    companion object PopularListLauncher {
        fun start(
            hsgType: Int, calendarTime: Long, currentTime: Long, position: Int, activity: Context, source: String
        ) {
            AnkoInternals.internalStartActivity(
                activity,
                PopularListActivity::class.java,
                arrayOf("source" to source, "position" to position, "current_time" to currentTime, "calendar_time" to calendarTime, "hsg_type" to hsgType)
            )
        }
    }

    override fun initViewModel() {

    }

    override fun initData() {

    }

    override fun initView() {
        // A missing extra falls back to 0, or to 1 for hsg_type.
        intent?.let {
            position = it.getIntExtra("position", 0)
            currentTime = it.getLongExtra("current_time", 0L)
            calendarTime = it.getLongExtra("calendar_time", 0L)
            hsgType = it.getIntExtra("hsg_type", 1)
        }
        binding.titleBar.findViewById<TitleBar>(R.id.titleBar).setLeftIconAction {
            finish()
        }

        // After recreation the container already holds the restored fragment, so a second one is
        // not added.
        if (supportFragmentManager.findFragmentById(binding.fragmentContainer.id) == null) {
            val popularListFragment = PopularListFragment.newInstance(hsgType, calendarTime, currentTime, position, true)
            // This commit does not throw if state was already saved, but the add can then be lost.
            supportFragmentManager.beginTransaction().add(binding.fragmentContainer.id, popularListFragment).commitAllowingStateLoss()
        }
    }
}
