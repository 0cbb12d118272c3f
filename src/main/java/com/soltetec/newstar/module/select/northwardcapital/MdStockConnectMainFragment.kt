/*
 * Hosts a three-page pager of Shanghai/Shenzhen connect stock lists under a tab strip, and behaves
 * differently when opened from an activity than when embedded. Opened from an activity, it hides
 * the title, enables pull-to-refresh, and shows the search bar when no keyword was given.
 * Embedded, it shows the title and hides the search bar. Its arguments are set once through
 * newInstance, but while the fragment is visible, event bus messages overwrite the child tab index
 * and update time. Those overwritten values are what a title click passes on to the detail
 * activity.
 */
package com.soltetec.newstar.module.select.northwardcapital

import android.text.TextUtils
import app.chart3.ConnectTimeStockPagerAdapter
import app.ext.setDebouncedClick
import app.ext.setVisibleWhen
import app.reactive.addOnPageSelected
import app.util.DateFormatter
import app.util.MmkvUtils
import app.data.IndexHolder
import app.data.TimeHolder
import event.ShSzRefreshEvent
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.databinding.FragmentMdStockConnectMainBinding
import com.sina.ggt.sensorsdata.clickBeiShangMore
import com.sina.ggt.sensorsdata.clickShSzEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import eventbus.EventBusHelper
import delegate.fragmentProperty

/**
 * 沪深市场
 */
class MdStockConnectMainFragment : BaseMVVMFragment<NorthwardCapitalViewModel, FragmentMdStockConnectMainBinding>() {

    /**
     * Tab labels in pager order; index 0 is the page that pull-to-refresh treats specially and the
     * fallback for page-selection tracking.
     */
    private val tabTitles = arrayOf("全部", "沪股通", "深股通")

    /**
     * Delegated arguments assigned in newInstance; mCurrentTime and mChildTabIndex are later
     * overwritten by the bus handlers below.
     */
    private var mCurrentTime: Long by fragmentProperty()
    private var mKeyword: String by fragmentProperty()
    private var mParentTabIndex: Int by fragmentProperty()
    private var mChildTabIndex: Int by fragmentProperty()
    private var mIsFromActivity: Boolean by fragmentProperty()

    companion object {

        fun newInstance(
            currentTime: Long,
            keyword: String,
            parentTabIndex: Int,
            childTabIndex: Int,
            isFromActivity: Boolean
        ): MdStockConnectMainFragment {
            return MdStockConnectMainFragment().apply {
                this.mCurrentTime = currentTime
                this.mKeyword = keyword
                this.mParentTabIndex = parentTabIndex
                this.mChildTabIndex = childTabIndex
                this.mIsFromActivity = isFromActivity
            }
        }
    }

    override fun initView() {
        with(binding) {
            titleView.setVisibleWhen(!mIsFromActivity)
            refreshLayout.setEnableRefresh(mIsFromActivity)
            refreshLayout.setOnRefreshListener {
                // Only the first page gets a real refresh via the posted event. On any other page,
                // the child index is stored as 0 with the clicked flag set, and the pager jumps to
                // page 0 without animation.
                if (vpShSz.currentItem == 0) {
                    EventBus.getDefault().post(ShSzRefreshEvent())
                } else {
                    MmkvUtils.putBoolean2("com.nortevio.silve", "is_clicked_child_index", true)
                    MmkvUtils.putInt2("com.nortevio.silve", "north_child_index", 0)
                    vpShSz.setCurrentItem(0, false)
                }
                // Called immediately in both branches, so the refresh indicator never waits for
                // data to arrive.
                refreshLayout.finishRefresh()
            }
            // Shown only when both conditions hold: opened from an activity and no keyword passed.
            searchBarBox.setVisibleWhen(TextUtils.isEmpty(mKeyword) && mIsFromActivity)
            searchBarBox.setDebouncedClick {
                ShSzSearchActivity.start(requireContext(), "other")
            }
            titleView.setDebouncedClick {
                clickBeiShangMore("hsgtmore")
                // Forwards the current page plus the latest child tab index and time, so the
                // detail screen opens where this one is.
                StockConnectMainActivity.start(requireContext(), mCurrentTime, vpShSz.currentItem,
                    mChildTabIndex, "other")
            }
            vpShSz.setCanMeasure(!mIsFromActivity)
            val adapter = ConnectTimeStockPagerAdapter(mCurrentTime, childFragmentManager, mKeyword, mChildTabIndex, mIsFromActivity)
            vpShSz.adapter = adapter
            // A limit equal to the page count keeps all three pages alive once created instead of
            // recreating them on swipe.
            vpShSz.offscreenPageLimit = adapter.count
            tlShSz.setViewPager(vpShSz, tabTitles)
            tlShSz.setSnapOnTabClick(true)
            // Set after the tab strip is bound to the pager, so the strip reflects the initial
            // page.
            vpShSz.currentItem = mParentTabIndex

            vpShSz.addOnPageSelected {
                // Maps page index to a tracking id, e.g. page 2 gives "shengutong"; page 0 and any
                // unexpected index fall to "allhushen".
                val elementId = when (it) {
                    1 -> "hugutong"
                    2 -> "shengutong"
                    else -> "allhushen"
                }
                clickShSzEvent(if (mIsFromActivity) "hushen_detail" else "beishang_home", elementId)
            }
        }
    }

    override fun onFragmentVisible(isFirstVisible: Boolean) {
        super.onFragmentVisible(isFirstVisible)
        // Registration is tied to visibility, so the two handlers below only run while the
        // fragment is shown.
        EventBusHelper.register(this)
    }

    override fun onFragmentInvisible(isFirstInvisible: Boolean) {
        super.onFragmentInvisible(isFirstInvisible)
        // Clears the flag that the refresh handler sets to true, so it only stays set while this
        // fragment is visible.
        MmkvUtils.putBoolean2("com.nortevio.silve", "is_clicked_child_index", false)
        EventBusHelper.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shSzChildTabIndexEvent(event: IndexHolder) {
        // Remembered so a later title click opens the detail activity on this child tab.
        mChildTabIndex = event.index
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun shSzUpdateTimeEvent(event: TimeHolder) {
        // Kept for the title click and shown in the title as a formatted date.
        mCurrentTime = event.time
        binding.titleView.setUpdateTimeText(DateFormatter.formatDateOrEmpty(event.time))
    }

    override fun initData() {
    }

    override fun initViewModel() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
