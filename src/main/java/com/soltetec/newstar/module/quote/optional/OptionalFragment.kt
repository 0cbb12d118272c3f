/*
 * Hosts a pager of watch-list market tabs whose adapter is built lazily and reused on every
 * setupPager call. Setting up the pager clears the adapter's titles and binds the adapter to the
 * ViewPager and the tab strip. It also installs a page listener that records currentPosition,
 * tells the adapter and MarketIndexFragment which tab is selected, and posts a MarketIndexHolder
 * over EventBus. The fragment is registered with EventBus only while it is visible, so tab-index
 * and edit events are handled only then. The settings screen opens with the name of the tab at
 * currentPosition.
 */
package com.soltetec.newstar.module.quote.optional

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.quote.avgchart.AvgDataCache
import com.nortevio.silver.R
import com.lorneza.data.Stock
import com.soltetec.newstar.module.quote.optional.welmeVan.BaseSubscribeFragment
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager.MarketType
import com.soltetec.newstar.module.quotation.optional.marketIndex.main.MarketIndexFragment
import com.soltetec.newstar.module.quote.optional.marketIndex.main.MarketIndexType
import com.soltetec.newstar.module.quote.setting.OptionalStockSettingActivity
import com.sina.ggt.sensorsdata.SensorsDataHelper
import events.TabIndexEvent
import app.ext.setDebouncedClick
import kotlinx.android.synthetic.main.fragment_optional.*
import app.market.index.MarketIndexHolder
import app.optional.OptionalEditEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import quote.optional2.OptionalTabPagerAdapter
import presenter.BasePresenter2
import app.news2.StockEvent
import app.util2.StockUtils

class OptionalFragment : BaseSubscribeFragment<BasePresenter2<*, *>>(), View.OnClickListener {

  /**
   * Index of the selected tab. startSettingActivity reads it, and setupPager keeps it when given a
   * negative item unless it is past the tab count.
   */
  private var currentPosition = 0

  private val stockList = ArrayList<Stock>()

  override fun getLayoutResource() = R.layout.fragment_optional

  /**
   * Lazy so requireContext runs only once the fragment is attached. Every setupPager call reuses
   * this single adapter.
   */
  private val adapterLazy: Lazy<OptionalTabPagerAdapter> = lazy {
    OptionalTabPagerAdapter(requireContext(), childFragmentManager)
  }

  private fun getPagerAdapter(): OptionalTabPagerAdapter {
    return adapterLazy.value
  }

  override fun provideStocks(): List<Stock> {
    return stockList
  }

  override fun refreshAdapter() {
  }

  override fun handleStockEvent(event: StockEvent) {
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onTabIndexEvent(event: TabIndexEvent) {
    // Ignores the event once the fragment is detached from its activity.
    if (activity == null) {
      return
    }
    // Runs 50 ms later and checks view_pager_optional again, since the view may be gone by then.
    view?.postDelayed({
      if (view_pager_optional != null) {
        view_pager_optional.currentItem = event.index
      }
    }, 50L)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onJumpOptionalSettingActivity(event: OptionalEditEvent) {
    startSettingActivity(1)
  }

  //是否是全部或者沪HJ选项卡
  private fun isAllOrHjTab(tabName: String): Boolean {
    return MarketType.ALL.label == tabName || MarketType.HJ.label == tabName
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initPager()
    setupSettingIcon()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onUserVisible() {
    super.onUserVisible()

    // Paired with unregister in onUserInvisible, so the fragment receives events only while
    // visible.
    EventBus.getDefault().register(this)
  }

  override fun onUserInvisible() {
    super.onUserInvisible()

    // Cached average-chart data is dropped each time the fragment becomes invisible.
    AvgDataCache.clearCache()

    EventBus.getDefault().unregister(this)
  }

  private fun startSettingActivity(requestCode: Int) {
    val activity = activity ?: return
    // The titles lookup expects currentPosition to be within the adapter's titles.
    val tabName = StockUtils.normalizeHushenjing(getPagerAdapter().titles[currentPosition])
    val intent = OptionalStockSettingActivity.createIntent(requireActivity(), tabName, requestCode)
    activity.startActivity(intent)

    SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
      .withElementContent("click_optinal_management")
      .track()
  }

  private fun setupSettingIcon() {
    iv_optional_setting.setDebouncedClick {
      startSettingActivity(0)
    }
  }

  private fun initPager() {
    setupPager(0)
  }

  fun setupPager(currentItem: Int) {
    getPagerAdapter().clearTitles()
    view_pager_optional.adapter = getPagerAdapter()
    tab_layout_optional?.setViewPager(view_pager_optional, getPagerAdapter().titles)
    getPagerAdapter().notifyDataSetChanged()
    tab_layout_optional?.setSnapOnTabClick(true)
    view_pager_optional?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrollStateChanged(state: Int) {
        //触发状态变化
      }

      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        //滚动过程中触发
      }

      override fun onPageSelected(position: Int) {
        //点击Tab后触发
        currentPosition = position
        view_pager_optional.currentItem = currentPosition
        getPagerAdapter().selectTab(position)
        // The normalized tab name is used both to look up the market index position and to pick
        // the index to post.
        val tabName = StockUtils.normalizeHushenjing(getPagerAdapter().titles[position])
        // indexOf gives -1 when the tab name is not among the market names, and that -1 is passed
        // on unchanged.
        MarketIndexFragment.setCurrentIndex(
          MarketIndexFragment.getMarketNames().indexOf(tabName)
        )

        // On the all or HJ tab, the HS index is posted instead. The !! expects HS to always have a
        // MarketIndexType.
        if (isAllOrHjTab(tabName)) {
            // 沪HJ切换为沪指时，更新沪指
            EventBus.getDefault().post(
                MarketIndexHolder(MarketIndexType.find(MarketType.HS.label)!!.marketIndex)
            )
        } else {
            // If the tab name has no MarketIndexType, the return leaves onPageSelected without
            // posting anything.
            EventBus.getDefault().post(
                MarketIndexHolder((MarketIndexType.find(tabName) ?: return).marketIndex)
            )
        }
      }

    })

    // Keeps every tab page in memory, so switching tabs does not recreate them.
    view_pager_optional.offscreenPageLimit = getPagerAdapter().count
    // A non-negative item is selected as given. A negative one reuses currentPosition, reset to 0
    // if it is out of range; for example, 5 with 4 tabs becomes 0.
    if (currentItem >= 0) {
      view_pager_optional.setCurrentItem(currentItem, false)
      currentPosition = currentItem
    } else {
      if (currentPosition >= getPagerAdapter().count) {
        currentPosition = 0
      }
      view_pager_optional.setCurrentItem(currentPosition, false)
    }
  }

  fun getTabNames(): Array<String>{
    return getPagerAdapter().titles
  }

  override fun onClick(view: View?) {
  }

}
