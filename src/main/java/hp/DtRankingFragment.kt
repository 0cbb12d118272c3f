/*
 * Shows a tab strip over a four-page pager built by DtEntrancePagerAdapter, with a title view that
 * opens DtRankingNewActivity and shows the latest trading day when one is known. The view model is
 * created in onCreate, then onViewCreated wires the title click and the tabs, and initViews
 * observes tradingDay. Each tab selection moves the pager and records an analytics event. The
 * caller decides when to call registerEventBus and unregisterEventBus.
 */
package hp

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.flyco.tablayout.listener.OnTabSelectListener
import com.flyco.tablayout.listener.CustomTabEntity
import com.soltetec.newstar.base.provider.framework.mvvm.LifecycleViewModel
import com.soltetec.newstar.databinding.LayoutEvviTixRankBinding
import com.soltetec.newstar.module.quote.dragon.home.viewmodel.DtRankingViewModel
import com.soltetec.newstar.module.quote.dragonnew.DtRankingNewActivity
import app.viewmodel.createViewModel
import app.util.DateUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ext.orZero
import app.ext.setDebouncedClick
import eventbus.EventBusHelper
import app.data.EnabledFlag
import mvvm.BaseMvvmFragment

/**
 * Pages are built on the manager passed in here, kept as pagerFragmentManager, rather than on this
 * fragment's own child manager.
 */
class DtRankingFragment(
    childFragmentManager: FragmentManager
) : BaseMvvmFragment<LifecycleViewModel, LayoutEvviTixRankBinding>(){

    /**
     * Null until onCreate, and stays null if no context is attached then; every read uses a safe
     * call.
     */
    private var rankingViewModel: DtRankingViewModel? = null

    val pagerFragmentManager: FragmentManager = childFragmentManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rankingViewModel = context?.createViewModel(DtRankingViewModel::class.java)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the binding is not ready, so this needs the base class to have inflated
        // it first.
        val titleView = getBinding()?.dragonTitle!!
        titleView.setDebouncedClick {
            DtRankingNewActivity.start(titleView.context, 0, 0, "price_page")
        }
        setupTabs()
    }

    private fun setupTabs() {
        getBinding()?.apply {
            val titles = DtEntrancePagerAdapter.getTabTitles()
            val tabList = ArrayList<CustomTabEntity>()
            titles.forEach {
                tabList.add(WinnerTabItem(tabTitle = it))
            }
            tabLayout.setTabData(tabList)
            // Starts on tab 0 to match the pager's first page.
            tabLayout.currentTab = 0
            tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    viewPager.currentItem = position
                    // 统计tab点击事件
                    val tabName = when (position) {
                        0 -> "all"
                        1 -> "famous"
                        2 -> "first_line"
                        3 -> "mechanism"
                        else -> "other"
                    }
                    WinnerSensorsTracker.trackCustomEvent(
                        "switch_winner_market_page_tab",
                        "main_page",
                        tabName
                    )
                }

                override fun onTabReselect(position: Int) {
                    // 可选：处理重复选中tab时的逻辑
                }
            })
            viewPager.adapter = DtEntrancePagerAdapter(pagerFragmentManager)
        }
    }


    override fun initViews() {
        rankingViewModel?.tradingDay?.observe(requireLifecycleOwner()){
            // Null or 0 hides the update time; any other value is shown through
            // DateUtil.formatShortMonthDay.
            if (it != null && it != 0L){
                getBinding()?.dragonTitle?.setShowUpdateTime(true)
                getBinding()?.dragonTitle?.setUpdateTimeText(DateUtil.formatShortMonthDay(it.orZero()))
            } else {
                getBinding()?.dragonTitle?.setShowUpdateTime(false)
            }
        }
    }

    fun refreshData() {
    }

    fun registerEventBus() {
        EventBusHelper.register(this)
    }

    fun unregisterEventBus() {
        EventBusHelper.unregister(this)
        refreshData()
    }

    /**
     * Delivered on the main thread, and only while registered through registerEventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: EnabledFlag) {
        refreshData()
    }

}
