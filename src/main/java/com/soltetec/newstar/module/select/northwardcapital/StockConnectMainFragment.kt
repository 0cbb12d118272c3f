/*
 * Holds a three-page view pager with a tab strip, a search bar, a title view that opens the full
 * screen, and pull-to-refresh. The arguments shape the layout: mIsFromActivity hides the title
 * view, turns off pager measuring and allows the search bar, which also needs an empty keyword.
 * The fragment registers on the EventBus when shown and unregisters when hidden, so child-tab and
 * update-time events only change it while visible. Hiding and view teardown reset stored
 * preference keys.
 */
package com.soltetec.newstar.module.select.northwardcapital

import app.chart3.ConnectTimeStockPagerAdapter
import android.text.TextUtils
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.databinding.FragmentStockConnectMainBinding
import com.sina.ggt.sensorsdata.clickBeiShangMore
import com.sina.ggt.sensorsdata.clickShSzEvent
import event.ShSzChildTabIndexEvent
import event.ShSzRefreshEvent
import event.ShSzUpdateTimeEvent
import delegate.argument
import eventbus.EventBusHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ext.setDebouncedClick
import app.ext.setVisibleWhen
import app.util.DateFormatter
import app.util.MmkvUtils
import app.reactive.addOnPageSelected

class StockConnectMainFragment : BaseMVVMFragment<NorthwardCapitalViewModel, FragmentStockConnectMainBinding>() {

    /**
     * Title order matches the page indices 0, 1 and 2 used by the page-selected mapping below.
     */
    private val tabTitles = arrayOf("全部", "沪股通", "深股通")
    private var mCurrentTime: Long by argument()
    private var mKeyword: String by argument()
    private var mChildTabIndex: Int by argument()
    private var mParentTabIndex: Int by argument()
    private var mIsFromActivity: Boolean by argument()
    private var mIsCanRefresh: Boolean by argument()

    companion object {
        // apply writes every argument delegate before the instance is returned.
        fun newInstance(time: Long, keyword: String, pTab: Int, cTab: Int, isAct: Boolean, canRef: Boolean) =
            StockConnectMainFragment().apply {
                mCurrentTime = time
                mKeyword = keyword
                mParentTabIndex = pTab
                mChildTabIndex = cTab
                mIsFromActivity = isAct
                mIsCanRefresh = canRef
            }
    }

    override fun initViewModel() {
    }

    override fun initView() {
        val binding = viewBinding

        binding.titleView.setVisibleWhen(!mIsFromActivity)
        binding.refreshLayout.setEnableRefresh(mIsCanRefresh)
        binding.refreshLayout.setOnRefreshListener { _ ->
            EventBus.getDefault().post(ShSzRefreshEvent())
            // The refresh finishes right after the event is posted and does not wait for any
            // reload.
            binding.refreshLayout.finishRefresh()
        }

        binding.searchBarBox.setVisibleWhen(TextUtils.isEmpty(mKeyword) && mIsFromActivity)
        binding.searchBarBox.setDebouncedClick {
            ShSzSearchActivity.Companion.start(requireContext(), "other")
        }

        binding.titleView.setDebouncedClick {
            clickBeiShangMore("hsgtmore")
            // The current page becomes the parent index, and the child index is the one last set
            // by an event, so the full screen opens on the same tabs.
            StockConnectMainActivity.Companion.start(requireContext(), mCurrentTime, binding.viewPager.currentItem, mChildTabIndex, "other")
        }

        binding.viewPager.setCanMeasure(!mIsFromActivity)
        val adapter = ConnectTimeStockPagerAdapter(mCurrentTime, childFragmentManager, mKeyword, mChildTabIndex, mIsFromActivity)
        binding.viewPager.setAdapter(adapter)
        // An offscreen limit equal to the page count keeps every page alive once created.
        binding.viewPager.setOffscreenPageLimit(adapter.count)
        binding.tabLayout.setViewPager(binding.viewPager, tabTitles)
        binding.tabLayout.setSnapOnTabClick(true)
        binding.viewPager.setCurrentItem(mParentTabIndex)

        binding.viewPager.addOnPageSelected { index: Int ->
            val tab = when (index) {
                1 -> "hugutong"
                2 -> "shengutong"
                else -> "allhushen"
            }
            clickShSzEvent(if (mIsFromActivity) "hushen_detail" else "beishang_home", tab)
        }
    }

    override fun onFragmentInvisible(isInvisible: Boolean) {
        super.onFragmentInvisible(isInvisible)
        // On hiding, the click flag and the activity calendar time are reset before unregistering.
        MmkvUtils.putBoolean2("com.nortevio.silve", "is_clicked_child_index", false)
        MmkvUtils.putLong2("com.nortevio.silve", "activity_select_calendar_time", 0L)
        EventBusHelper.unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This key is different from the one reset on hiding, and it is cleared only when the view
        // is destroyed.
        MmkvUtils.putLong2("com.nortevio.silve", "select_calendar_time", 0L)
    }

    override fun onFragmentVisible(isVisible: Boolean) {
        super.onFragmentVisible(isVisible)
        EventBusHelper.register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shSzChildTabIndexEvent(event: ShSzChildTabIndexEvent) {
        // The stored index is used by the next title-view click.
        mChildTabIndex = event.index
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shSzUpdateTimeEvent(event: ShSzUpdateTimeEvent) {
        // The new time is kept for the next full-screen start and also shown as the title view's
        // update text.
        mCurrentTime = event.time
        viewBinding.titleView.setUpdateTimeText(DateFormatter.formatDateOrEmpty(event.time))
    }

    override fun initData() {
    }
}
