/*
 * Hosts a single HkCapitalPlateMainFragment. start puts its arguments into the intent as extras,
 * and initView reads the tab index and time back (both default to 0), wires the back icon and adds
 * the fragment.
 */
package com.soltetec.newstar.module.select.northwardcapital

import android.content.Context
import com.nortevio.appframework.widget.TitleBar
import com.soltetec.newstar.R
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMActivity
import com.soltetec.newstar.databinding.ActivityHkCapitalFlowPlateBinding
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import org.jetbrains.anko.startActivity

class HkCapitalFlowPlateActivity : BaseMVVMActivity<NorthwardCapitalViewModel, ActivityHkCapitalFlowPlateBinding>() {
    companion object {
        /**
         * The "source" extra is written here, but initView reads only tab_index and current_time.
         */
        fun start(time: Long, tabIndex: Int, activity: Context, source: String) {
            activity.startActivity<HkCapitalFlowPlateActivity>(
                "source" to source,
                "tab_index" to tabIndex,
                "current_time" to time
            )
        }
    }

    private var tabIndex: Int = 0
    private var currentTime: Long = 0

    override fun initView() {
        intent?.apply {
            tabIndex = getIntExtra("tab_index", 0)
            currentTime = getLongExtra("current_time", 0)
        }
        this.binding.apply {
            titleBar.setLeftIconAction {
                finish()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            // After recreation the fragment manager restores the fragment itself, so this check
            // stops a second copy from being added.
            if (supportFragmentManager.findFragmentById(fragmentContainer.id) == null) {
                val fragment = HkCapitalPlateMainFragment.newInstance(currentTime, tabIndex, true)
                // commitAllowingStateLoss does not throw if the activity's state has already been
                // saved.
                supportFragmentManager.beginTransaction().add(fragmentContainer.id, fragment).commitAllowingStateLoss()
            }
        }

    }

    override fun initViewModel() {

    }

    override fun initData5() {

    }
}
